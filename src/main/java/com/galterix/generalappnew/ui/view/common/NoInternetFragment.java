/*
 * Inflates the no-internet layout and forwards the Retry tap to its host activity through the
 * nested OnRetryListener interface.
 */
package com.galterix.generalappnew.ui.view.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.smize.kilijosiyam.R;

/**
 * Tells that there is no internet connection; Retry calls the host's OnRetryListener.
 */
public class NoInternetFragment extends Fragment {
    public static NoInternetFragment newInstance() {
        return new NoInternetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_internet, container, false);
        // The host is cast when Retry is tapped, not on attach, so a host without OnRetryListener
        // fails with ClassCastException only at that tap.
        view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnRetryListener) getActivity()).onRetry();
            }
        });
        return view;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
