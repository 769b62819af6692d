/*
 * Reads an integer resource by id from the given context's resources.
 */
package com.galterix.generalappnew.util;

import android.content.Context;

public class ResourceHelper {
    @SuppressWarnings("deprecation")
    public static int getIntegerResource(Context context, int id) {
        return context.getResources().getInteger(id);
    }
}
