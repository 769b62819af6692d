/*
 * An intro slide that starts a ServerSyncService data sync when its view is built, and holds the
 * intro until a success broadcast arrives. A receiver registered with LocalBroadcastManager in
 * onCreateView, and removed in onDestroyView, reads an optional AppErrors extra. With an error, it
 * shows a no-internet or a generic error image and text and reveals the retry button. Without one,
 * it shows completion and sets synced, which canMoveFurther returns. Retry restarts the service
 * and puts back the loading state.
 */
package com.galterix.generalappnew.ui.view.Intro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import agency.tango.materialintroscreen.SlideFragment;

import butterknife.ButterKnife;

import com.galterix.generalappnew.data.model.AppErrors;
import com.galterix.generalappnew.data.service.ServerSyncService;
import com.galterix.generalappnew.util.AppPreferences;

import in.smize.kilijosiyam.R;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class ServerSyncSlideFragment extends SlideFragment {

    TextView statusText;
    GifImageView loadingGif;
    FancyButton retryButton;

    BroadcastReceiver syncReceiver;
    /**
     * Set only to true, by a broadcast with no error; a later error broadcast changes the display
     * but leaves this true.
     */
    private boolean synced = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_server_data_sync, container, false);

        ButterKnife.bind(ServerSyncSlideFragment.this, v);

        loadingGif = (GifImageView) v.findViewById(R.id.server_sync_loading);
        statusText = (TextView) v.findViewById(R.id.load_status);
        retryButton = (FancyButton) v.findViewById(R.id.tryAgain);

        // Retry starts hidden and appears only after an error broadcast.
        retryButton.setVisibility(View.GONE);
        loadingGif.setImageResource(R.drawable.loading);
        statusText.setText("Syncing data from server");

        AppPreferences prefs = new AppPreferences(getContext());
        JSONObject selector = new JSONObject();
        try {
            selector.put("board",prefs.getBoard());
            selector.put("class",prefs.getStd());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("", "onReceive: ");
                // A missing "error" extra gives null, and that case counts as a successful sync.
                AppErrors error = (AppErrors) intent.getSerializableExtra("error");
                if(error!=null){
                    // NO_INTERNET gets its own image and message; every other AppErrors value
                    // shares the generic error display.
                    if(error==AppErrors.NO_INTERNET){
                        loadingGif.setImageDrawable(getResources().getDrawable(R.drawable.no_internet));
                        statusText.setText("No Internet Connection. Please connect to internet and try again");
                    }else {
                        loadingGif.setImageDrawable(getResources().getDrawable(R.drawable.loading_error));
                        statusText.setText("Error Syncing data");
                    }
                    retryButton.setVisibility(View.VISIBLE);
                    Log.e("Server Sync Failed", error.toString());
                    //Error occurred
                }else{
                    loadingGif.setImageDrawable(getResources().getDrawable(R.drawable.loading_complete));
                    statusText.setText("Hurray! Sync completed");
                    synced = true;
                    retryButton.setVisibility(View.GONE);

                    //Success
                }
            }
        };

        // Registered before the service is started so a result broadcast sent soon after the start
        // is not missed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(syncReceiver, new IntentFilter(ServerSyncService.SERVER_DATA_SYNC_BROADCAST_ACTION));
        ServerSyncService.startServerDataSync(getContext());
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the sync, then resets the image, button and text; the receiver replaces
                // them again when the new result arrives.
                ServerSyncService.startServerDataSync(getContext());
                loadingGif.setImageResource(R.drawable.loading);
                retryButton.setVisibility(View.GONE);
                statusText.setText("Syncing data from server");
            }
        });

        return v;
    }

    @Override
    public boolean canMoveFurther() {
        // Stays false until the receiver has seen a success, so the intro shows the wait message
        // instead of advancing.
        return synced;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a sync that ends while the app is
        // stopped is still seen.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
    }

    @Override
    public int backgroundColor() {
        return R.color.colorPrimary;
    }

    @Override
    public int buttonsColor() {
        return R.color.colorAccent;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return "Wait for Sync to complete";
    }
}
