/*
 * Handles a broadcast only while the network is available, then starts either the health card sync
 * or the SMS sending based on an integer request type from the intent. Values other than 1 and 2
 * do nothing.
 */
package com.app.healthcard.synch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;

public class SyncReceiver extends BroadcastReceiver {

    public static final int REQUEST_CODE = 10101010;
    public static final int REQUEST_CODE_SMS = 20101020;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (Utility.isNetworkAvailable(context)) {

            // 1 = health card sync, 2 = SMS sending
            int requestType = 1;
            // A null intent and a missing extra both fall back to 1, so an untagged broadcast
            // still triggers the health card sync.
            if (intent != null) {
                requestType = intent.getIntExtra(Constants.ALARAM_REQUEST, 1);
            }


            if (requestType == 1) {
                new SyncHealthCards(context);
            } else if (requestType == 2) {
                new SentSmsHealthCard(context);
            }
        }
    }
}
