/*
 * Wraps an alarm's extras Bundle and renders every key and value of it as text.
 */
package com.galterix.generalappnew.data.model;

import android.os.Bundle;

/**
 * A notification alarm's schedule, read from the alarm's extras.
 */
public class ScheduleVO {
    private final Bundle extras;

    public ScheduleVO(Bundle extras) {
        // A null Bundle becomes an empty one, so toString gives ScheduleVO{} instead of failing.
        this.extras = extras != null ? extras : new Bundle();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("ScheduleVO{");
        for (String key : extras.keySet()) {
            text.append(key).append('=').append(extras.get(key)).append(", ");
        }
        return text.append('}').toString();
    }
}
