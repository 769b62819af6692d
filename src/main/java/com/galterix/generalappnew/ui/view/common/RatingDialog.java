/*
 * Shows a two-button alert: the positive button stores the rated flag through AppPreferences and
 * then calls AppUtils.rateApp, and the negative one only logs an event.
 */
package com.galterix.generalappnew.ui.view.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.galterix.generalappnew.util.AppPreferences;
import com.galterix.generalappnew.util.AppUtils;

import in.smize.kilijosiyam.R;

/**
 * Asks for a rating: Rate now opens the store page and marks the app rated; Later asks again on a
 * later launch.
 */
public class RatingDialog extends DialogFragment {

    public static void showRatingDialog(Context context, Activity host, FragmentManager fragmentManager) {
        // The rating tag lets the fragment manager find this dialog again, for example after it is
        // recreated.
        new RatingDialog().show(fragmentManager, "rating");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.rateMessage)
                .setPositiveButton(R.string.rateNow, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The flag is written before rateApp is called, so it is stored whatever
                        // rateApp then does.
                        new AppPreferences(getActivity()).setRated(true);
                        AppUtils.rateApp(getActivity());
                    }
                })
                .setNegativeButton(R.string.rateLater, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Later leaves the stored preferences untouched and only logs a Rating
                        // event; dismissing with Back runs neither listener.
                        AppUtils.trackEvent(getActivity(), "Rating", "Later", "");
                    }
                })
                .create();
    }
}
