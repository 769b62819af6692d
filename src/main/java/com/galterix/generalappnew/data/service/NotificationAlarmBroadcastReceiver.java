/*
 * Handles a scheduled alarm broadcast by logging it, recording an automatic notification-open
 * analytics event, and then rebuilding a ScheduleVO from the intent's extras only to log its text
 * form. The event is tracked before the schedule is built, so it is recorded even if building the
 * schedule fails.
 */
package com.galterix.generalappnew.data.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.data.model.ScheduleVO;

public class NotificationAlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MyApp","Alarm receiver");
        Bundle bundle = intent.getExtras();
        AppUtils.trackEvent(context, "Notification", "Open", "Automatic");
        ScheduleVO schedule = new ScheduleVO(bundle);
        Log.d("MyApp","Alarm receiver: "+" Schedule Name: "+schedule.toString());
    }
}
