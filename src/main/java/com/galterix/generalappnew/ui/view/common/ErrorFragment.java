/*
 * Carries an optional message in its arguments and writes it into the error layout when the view
 * is built.
 */
package com.galterix.generalappnew.ui.view.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.smize.kilijosiyam.R;

/**
 * Shows an error message; without one, the general error text.
 */
public class ErrorFragment extends Fragment {
    private static final String MESSAGE = "message";

    /**
     * The message goes into the arguments so it survives the fragment being recreated; create it
     * here, because onCreateView reads getArguments with no null check.
     */
    public static ErrorFragment newInstance(String message) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        String message = getArguments().getString(MESSAGE);
        // A null message leaves the layout's own text in place.
        if (message != null) {
            ((TextView) view.findViewById(R.id.errorMessage)).setText(message);
        }
        return view;
    }
}
