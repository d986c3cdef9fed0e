/*
 * Sends queued SMS texts for synced form records in batches, and cancels the SMS alarm once
 * nothing is left to send. Work starts in the constructor. checkReq asks getPendingSms for the
 * next batch: a map of record id to phone numbers, plus one "smsMessage" entry holding the text.
 * sendSmsIndividual then posts the batch as a single asynchronous request. After a successful
 * response, the batch goes to RealmController and checkReq runs again, so batches go out one after
 * another until a query comes back empty and cancelAlarm runs.
 */
package com.app.healthcard.synch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class SentSmsHealthCard {

    private Context context;

    /**
     * Constructing the object starts the send loop at once; there is no separate start call.
     */
    public SentSmsHealthCard(Context context) {
        this.context = context;
        checkReq();
    }

    private void checkReq(){

        LinkedHashMap<String, String> sms = getPendingSms();
        // An empty map means no group of forms matched, so the alarm registered for SyncReceiver
        // with the SMS request code is cancelled.
        if (sms == null || sms.size()==0) {
            cancelAlarm();
            return;
        }
        Log.d("VruSendSms", "true");
        sendSmsIndividual(sms);
    }

    private void sendSmsIndividual(final LinkedHashMap<String, String> pendingData) {
        final OkHttpClient httpClient = APIClient.getHttpClient();
        StringBuffer stringBuffer = new StringBuffer();
        String smsMessage = "";
        // Splits the map: the "smsMessage" entry gives the text, and every other value is a
        // recipient, joined with commas in insertion order. Example:
        // {"a":"111","b":"222","smsMessage":"Hi"} gives mobileno=111,222 and text=Hi.
        for (Map.Entry<String, String> entry : pendingData.entrySet()) {
            if( "smsMessage".equals( entry.getKey() ) ){
                smsMessage = entry.getValue();
            } else {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(entry.getValue());
            }
        }
        String url = "https://www.commnestsms.com/api/push.json?apikey=YOUR_SMS_API_KEY&route=transactional&sender=HLCARD&mobileno=" + stringBuffer.toString()+ "&text=" + smsMessage;
        Request request = APIClient.getRequest(context,  url);
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            // On a network failure the exception is only logged. The send loop stops here, and the
            // alarm is left in place because cancelAlarm is not reached.
            @Override
            public void onFailure(Call call, IOException e) {
                // Log error here since request failed
                Utility.catchException(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    // An unsuccessful response returns without calling checkReq, which also ends
                    // the loop.
                    if (response == null || !response.isSuccessful()) {
                        return;
                    }
                    // Removing the text entry leaves only id-to-number pairs before the map is
                    // handed to RealmController.
                    pendingData.remove("smsMessage");
                    Log.d("sendSms", "true");
                    RealmController realmController = new RealmController();
                    realmController.saveFormNCDInputResponse(pendingData);
                    // Runs the Realm query again to find the next batch, so sending continues
                    // until getPendingSms returns an empty map.
                    checkReq();
                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Selects one batch of pending forms. Records with isSync, isUpdate and isSentSms all true,
     * sorted by formId, are narrowed in a fixed priority: ASHA forms with smsFor "Yes", then ASHA
     * forms with smsFor "NO", then ANM forms with "Yes", then MO forms whatever their smsFor. Only
     * the first non-empty group is used, so each batch carries a single message text. If nothing
     * matches, an empty map is returned.
     */
    private LinkedHashMap<String, String> getPendingSms() {
        LinkedHashMap<String, String> pendingData = new LinkedHashMap<String, String>();

        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmNCDInputForm> realmResults = realm.where(RealmNCDInputForm.class)
                    .equalTo("isSync", true)
                    .equalTo("isUpdate", true)
                    .equalTo("isSentSms", true)
                    .sort("formId")
                    .findAll();
            if (realmResults != null && realmResults.size() > 0) {
                // The smsFor values are matched as exact strings, "Yes" here and "NO" for the
                // second group.
                RealmResults<RealmNCDInputForm> ashaYesForms = realmResults.where().equalTo("formId", FormEnumId.ASHA_FORM_ID.toString()).equalTo("smsFor", "Yes").findAll();
                if (ashaYesForms != null && ashaYesForms.size() > 0) {
                    // createJsonReq copies ids and numbers into plain strings while the Realm is
                    // still open, so the map stays usable after the finally block closes the
                    // instance.
                    pendingData = createJsonReq(ashaYesForms);
                    pendingData.put("smsMessage", context.getResources().getString(R.string.asha_yes_sms));
                } else {
                    RealmResults<RealmNCDInputForm> ashaNoForms = realmResults.where().equalTo("formId", FormEnumId.ASHA_FORM_ID.toString()).equalTo("smsFor", "NO").findAll();
                    if (ashaNoForms != null && ashaNoForms.size() > 0) {
                        pendingData = createJsonReq(ashaNoForms);
                        pendingData.put("smsMessage", context.getResources().getString(R.string.asha_no_sms));
                    } else {
                        RealmResults<RealmNCDInputForm> anmYesForms = realmResults.where().equalTo("formId", FormEnumId.ANM_FORM_ID.toString()).equalTo("smsFor", "Yes").findAll();
                        if (anmYesForms != null && anmYesForms.size() > 0) {
                            pendingData = createJsonReq(anmYesForms);
                            pendingData.put("smsMessage", context.getResources().getString(R.string.anm_yes_sms));
                        } else  {
                            RealmResults<RealmNCDInputForm> moForms = realmResults.where().equalTo("formId", FormEnumId.MO_FORM_ID.toString()).findAll();
                            if (moForms != null && moForms.size() > 0) {
                                pendingData = createJsonReq(moForms);
                                pendingData.put("smsMessage", context.getResources().getString(R.string.mo_sms));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Closing here and again in finally is guarded by isClosed, so the instance is closed
            // once on every path.
            if(realm != null && !realm.isClosed()){
                realm.close();
            }
            Utility.catchException(null, e);
        } finally {
            if(realm != null && !realm.isClosed()){
                realm.close();
            }
        }
        return pendingData;
    }

    /**
     * Builds the batch map from at most the first 20 results, keyed by record id, with getNumbers
     * as the value. Example: 35 matching forms give 20 entries, and the others can only be sent in
     * a later batch after the query is re-run. A repeated id overwrites the earlier entry.
     * LinkedHashMap keeps query order, which sets the order of the numbers in the request.
     */
    private LinkedHashMap<String, String> createJsonReq(RealmResults<RealmNCDInputForm> realmResults) {
        LinkedHashMap<String, String> pendingData = new LinkedHashMap<String, String>();
        try {
            if (realmResults != null && realmResults.size() > 0) {
                int max = realmResults.size();
                if (max > 20) {
                    max = 20;
                }
                for (int index = 0; index < max; index++) {
                    pendingData.put(realmResults.get(index).getId(), realmResults.get(index).getNumbers());
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
        return pendingData;
    }

    /**
     * AlarmManager.cancel removes an alarm whose PendingIntent matches this receiver class and
     * SyncReceiver.REQUEST_CODE_SMS. FLAG_IMMUTABLE is included because newer Android versions
     * require a mutability flag on every PendingIntent.
     */
    private void cancelAlarm(){

        Intent intent = new Intent(context, SyncReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, SyncReceiver.REQUEST_CODE_SMS, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pendingIntent);
    }
}
