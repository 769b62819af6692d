/*
 * Refreshes the app data on the IntentService worker thread and reports the outcome to listeners
 * in the same process by local broadcast. startServerDataSync is the entry point: it tags the
 * intent with a private action, and onHandleIntent acts only on intents carrying that action.
 * handleServerSync asks AppServerDataHandler for the app data and sends
 * SERVER_DATA_SYNC_BROADCAST_ACTION on both success and failure. On failure it adds the AppErrors
 * under the "error" extra, which is how receivers tell the two outcomes apart.
 */
package com.galterix.generalappnew.data.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galterix.generalappnew.MyApplication;
import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.data.model.AppErrors;
import com.galterix.generalappnew.data.model.AppLevelData;

public class ServerSyncService extends IntentService {
    private static final String SERVER_DATA_SYNC = "com.galterix.generalappnew.data.service.action.SERVER_DATA_SYNC";

    /**
     * Public so that receivers, such as the home screen, can register a filter for it; a broadcast
     * without the "error" extra means the fetch succeeded.
     */
    public static final String SERVER_DATA_SYNC_BROADCAST_ACTION = "com.galterix.generalappnew.data.service.action.SERVER_DATA_SYNC_BROADCAST_ACTION";

    public ServerSyncService() {
        super("ServerSyncService");
    }

    public static void startServerDataSync(Context context) {
        Intent intent = new Intent(context, ServerSyncService.class);
        intent.setAction(SERVER_DATA_SYNC);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (SERVER_DATA_SYNC.equals(action)) {
                handleServerSync();
            }
        }
    }


    private void handleServerSync() {
        MyApplication.isActive = true;
        AppServerDataHandler.getInstance(this).getAppData(new AppServerDataHandler.AppDataCallback() {
            @Override
            public void onFetchAppDataSuccess(AppLevelData appLevelData) {
                Intent intent = new Intent(SERVER_DATA_SYNC_BROADCAST_ACTION);
                LocalBroadcastManager.getInstance(ServerSyncService.this).sendBroadcast(intent);
            }

            @Override
            public void onFetchAppDataFailed(AppErrors appErrors) {
                Intent intent = new Intent(SERVER_DATA_SYNC_BROADCAST_ACTION).putExtra("error", appErrors);
                LocalBroadcastManager.getInstance(ServerSyncService.this).sendBroadcast(intent);
            }
        });
        MyApplication.isActive = false;
    }
}
