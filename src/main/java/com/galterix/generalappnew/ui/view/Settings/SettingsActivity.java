/*
 * Hosts BoardSelectFragment in the settings holder and starts a server data sync once the activity
 * finishes.
 */
package com.galterix.generalappnew.ui.view.Settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galterix.generalappnew.data.service.ServerSyncService;
import com.galterix.generalappnew.ui.view.Intro.boardselect.BoardSelectFragment;

import in.smize.kilijosiyam.R;

/**
 * Changes the class and board; leaving it starts a server sync, so home reloads for the new choice.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.action_settings);
        // After a rotation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settingsHolder, new BoardSelectFragment()).commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is true only when the activity is closing for good, so a rotation or going
        // to the background starts no sync.
        if (isFinishing()) {
            ServerSyncService.startServerDataSync(this);
        }
    }
}
