package com.app.healthcard.synch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.google.gson.Gson;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmModel;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Started by the sync alarm (SyncHealthCards): uploads the patients and the forms that the screens saved
 * offline, marks each one that the server took as synced, then starts SyncHealthCardService for the
 * area's data and stops.
 */
public class SyncHealthcardIntervalService extends Service {

    private static final String CHANNEL_ID = "sync";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle(getString(R.string.app_name)).build());
        SharedPreference.saveBoolValue(this, Constants.SYNC_IN_PROCESS, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // patients first: the forms name them
                    upload(RealmPatient.class, "https://203.0.113.10:3008/api/Patients");
                    upload(RealmNCDInputForm.class, "https://203.0.113.10:3008/api/NCDFormInputDetails");
                } catch (Exception e) {
                    // what is left waits for the next alarm
                    Utility.catchException(e);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreference.saveBoolValue(SyncHealthcardIntervalService.this, Constants.SYNC_IN_PROCESS, false);
                        startService(new Intent(SyncHealthcardIntervalService.this, SyncHealthCardService.class));
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /** Sends the records never uploaded (isSync false) as creates, and those edited since (isUpdate false) as updates. */
    private <E extends RealmModel> void upload(Class<E> clazz, String api) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            List<E> records = realm.copyFromRealm(realm.where(clazz).equalTo(Constants.ISSYNC, false).findAll());
            records.addAll(realm.copyFromRealm(realm.where(clazz).equalTo(Constants.ISSYNC, true).equalTo(Constants.ISUPDATE, false).findAll()));
            for (E record : records) {
                JSONObject json = new JSONObject(new Gson().toJson(record));
                String id = json.getString("id");
                String url = json.getBoolean(Constants.ISSYNC) ? api + "/update?[where][id]=" + id : api + "/";
                json = Utility.formatDateRequest(this, Utility.removeFields(json));
                if (json.has("responses")) {
                    // a form keeps its answers as text; the server takes them as the object that the form sends
                    json.put("responses", new JSONObject(json.getString("responses")));
                }
                Response response = APIClient.getHttpClient().newCall(APIClient.getPostRequest(this, url,
                        RequestBody.create(HealthCardAPI.JSON, json.toString()))).execute();
                try {
                    if (response.isSuccessful()) {
                        // only the flags change: the SMS of an edited form, isSentSms, still waits for the SMS alarm
                        new RealmController().saveSynced(clazz, new JSONArray().put(new JSONObject().put("id", id)));
                    }
                } finally {
                    response.close();
                }
            }
        } finally {
            realm.close();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
