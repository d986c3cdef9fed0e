/*
 * Starts SyncHealthcardIntervalService when it is not already running and the network is
 * available, tagging the intent with the sync action. When offline, it stores the sync-in-progress
 * preference as false instead. All the work happens in the constructor, so creating an instance is
 * itself the trigger.
 */
package com.app.healthcard.synch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;

class SyncHealthCards {
    private Context context;

    public SyncHealthCards(Context context) {
        this.context = context;

        if (!Utility.isMyServiceRunning(context, SyncHealthcardIntervalService.class)) {
            Log.d("SyncDebug", "SyncStartService");
            if (Utility.isNetworkAvailable(context)) {
                Intent intent = new Intent(context, SyncHealthcardIntervalService.class);
                intent.putExtra(Constants.ACTION, Constants.ALARAM_REQUEST);
                // From API 26 (O), a service started from the background has to go through
                // startForegroundService; older releases use a plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intent);
                } else {
                    context.startService(intent);
                }
            } else {
                SharedPreference.saveBoolValue(context, Constants.SYNC_IN_PROCESS, false);
            }
        }
    }
}
