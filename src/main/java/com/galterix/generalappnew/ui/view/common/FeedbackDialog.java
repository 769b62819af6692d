/*
 * Builds an alert dialog around the feedback form, checks the message when Send is tapped and
 * hands email, subject and message to AppServerDataHandler.sendMail. Opened and Sent events go
 * through AppUtils.trackEvent.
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
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.util.AppUtils;

import in.smize.kilijosiyam.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Asks for the sender's email and a message and sends them as feedback mail; an empty message is
 * not sent.
 */
public class FeedbackDialog extends DialogFragment {

    public static void showFeedbackDialog(Context context, Activity host, FragmentManager fragmentManager) {
        // The Opened event is logged before the dialog is shown, so it counts every request to
        // show it.
        AppUtils.trackEvent(context, "Feedback", "Opened", "");
        new FeedbackDialog().show(fragmentManager, "feedback");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        final View form = getActivity().getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.feedback)
                .setView(form)
                .setPositiveButton(R.string.feedbackSend, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Both fields are read when Send is tapped, not when the dialog is built,
                        // and the email is passed on as typed.
                        String email = ((EditText) form.findViewById(R.id.feedbackEmail)).getText().toString();
                        String message = ((EditText) form.findViewById(R.id.feedbackMessage)).getText().toString();
                        // isBlank is true for empty or whitespace-only text; three spaces, for
                        // example, show the feedbackEmpty toast, send nothing and log no Sent
                        // event.
                        if (StringUtils.isBlank(message)) {
                            Toast.makeText(getActivity(), R.string.feedbackEmpty, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The subject joins the fixed Feedback prefix with the app_name string.
                        AppServerDataHandler.getInstance(getActivity()).sendMail(email,
                                "Feedback - " + getString(R.string.app_name), message);
                        AppUtils.trackEvent(getActivity(), "Feedback", "Sent", "");
                    }
                })
                .setNegativeButton(R.string.exitNo, null)
                .create();
    }
}
