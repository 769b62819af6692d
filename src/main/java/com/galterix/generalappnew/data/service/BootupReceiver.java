/*
 * Starts ad initialization through AdsInitializer whenever this receiver gets a broadcast; the
 * intent's action and extras are not looked at.
 */
package com.galterix.generalappnew.data.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galterix.generalappnew.util.AdsInitializer;

public class BootupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdsInitializer.init(context);
    }
}
