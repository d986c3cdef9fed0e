/*
 * Logs in as an ASHA so that MainActivity schedules its alarms, then fires those alarms by hand
 * and runs the services they start. It checks what reaches the fake server, which Realm flags
 * remain and what status text the home screen shows. The sync helper chains the steps: the sync
 * alarm starts the upload service, which is run by hand; once that starts the download service,
 * the download service is created and the test waits for a final status. Tests that need other
 * HTTP behaviour swap APIClient's static client through reflection for the length of one sync.
 */
package com.app.healthcard.synch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.ServerTest;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.webservice.APIClient;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmModel;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The background work, started by the alarms that the home screen sets after login, as they fire.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncReceiverTest extends ServerTest {

    /**
     * The application gives the alarm manager, the started-service queue and the main looper, so
     * every lookup sees the same shadows.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Set by logInAsAsha; the status text is read from this activity's views.
     */
    private MainActivity home;

    private void logInAsAsha() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class, logIn("asha1")).setup().get();
    }

    /** @return the alarm that the home screen set with the request code, or null */
    private PendingIntent alarm(int requestCode) {
        // Matches on each alarm's PendingIntent request code and returns null when none is
        // scheduled, which the SMS test uses to see that its alarm was cancelled.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                return alarm.operation;
            }
        }
        return null;
    }

    private void fire(int requestCode) throws Exception {
        // Sending the PendingIntent queues the broadcast; idling the main looper delivers it to
        // the receiver before the caller looks for started services.
        alarm(requestCode).send();
        shadowOf(context.getMainLooper()).idle();
    }

    private String syncStatus() {
        return ((TextView) home.findViewById(R.id.tvSyncStatus)).getText().toString();
    }

    /** Fires the sync alarm and runs the services that it starts, the upload and then the download, until the home screen shows the end. */
    private void sync() throws Exception {
        fire(SyncReceiver.REQUEST_CODE);
        Intent upload = shadowOf(context).getNextStartedService();
        assertEquals(SyncHealthcardIntervalService.class.getName(), upload.getComponent().getClassName());
        // The upload service gets one start command by hand, with start id 1.
        Robolectric.buildService(SyncHealthcardIntervalService.class, upload).create().startCommand(0, 1);
        // The download service is started from the upload's work, so the test polls until another
        // service appears in the queue.
        waitFor(() -> shadowOf(context).peekNextStartedService() != null);
        Intent download = shadowOf(context).getNextStartedService();
        assertEquals(SyncHealthCardService.class.getName(), download.getComponent().getClassName());
        // Only create() is called on the download service, so everything the test then waits on
        // runs from its creation.
        Robolectric.buildService(SyncHealthCardService.class, download).create();
        // The sync counts as ended once the status text is neither empty nor the progress message,
        // whether it reports success or an error.
        waitFor(() -> !syncStatus().isEmpty() && !syncStatus().equals(home.getString(R.string.sync_progress)));
    }

    /** Runs the sync with the app's HTTP client in place of its own. */
    private void sync(OkHttpClient client) throws Exception {
        // httpClient is a static field, hence the null target for set; the finally puts null back
        // even when the sync throws, so a later test does not keep this client.
        Field httpClient = APIClient.class.getDeclaredField("httpClient");
        httpClient.setAccessible(true);
        httpClient.set(null, client);
        try {
            sync();
        } finally {
            httpClient.set(null, null);
        }
    }

    private static void save(Class<? extends RealmModel> clazz, String json) {
        // Each record is written in its own transaction on a fresh default instance that is closed
        // after the commit; a record with the same primary key is updated rather than added.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createOrUpdateObjectFromJson(clazz, json);
        realm.commitTransaction();
        realm.close();
    }

    private JsonObject onServer(String collection, String id) {
        // Scans the collection by id and returns the matching record, or null when the id is
        // absent.
        for (JsonElement record : server.collection(collection)) {
            if (record.getAsJsonObject().get("id").getAsString().equals(id)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aPatientAndAFormSavedOfflineReachTheServerWhenTheSyncAlarmFiresAndAreThenSynced() throws Exception {
        logInAsAsha();
        // isSync false marks both records as not yet uploaded; the form's responses are a JSON
        // string inside the JSON, hence the escaped quotes.
        save(RealmPatient.class, "{\"id\":\"offline-patient\",\"uniqueId\":115011005,\"name\":\"Meera Bai\",\"blockId\":\"B1\","
                + "\"birthDate\":\"1970-05-01T00:00:00.000Z\",\"isSync\":false}");
        save(RealmNCDInputForm.class, "{\"id\":\"offline-form\",\"formId\":\"" + FormEnumId.ASHA_FORM_ID + "\",\"patientId\":115011005,"
                + "\"blockId\":\"B1\",\"responses\":\"{\\\"q1\\\":\\\"Yes\\\"}\",\"isSync\":false}");
        sync();

        assertEquals(home.getString(R.string.sync_done), syncStatus());
        JsonObject patient = onServer("Patients", "offline-patient");
        assertEquals("Meera Bai", patient.get("name").getAsString());
        assertEquals("1970-05-01T00:00:00.000Z", patient.get("birthDate").getAsString());
        // The local isSync flag must not be sent with the patient.
        assertFalse(patient.has("isSync"));
        assertEquals("Yes", onServer("NCDFormInputDetails", "offline-form").getAsJsonObject("responses").get("q1").getAsString());
        Realm realm = Realm.getDefaultInstance();
        try {
            for (Class<? extends RealmModel> clazz : Arrays.asList(RealmPatient.class, RealmNCDInputForm.class)) {
                // For each of the two classes, the count of records with isSync false plus those
                // with isUpdate false must be 0 after the sync.
                assertEquals("none waits for an upload", 0, realm.where(clazz).equalTo("isSync", false).count()
                        + realm.where(clazz).equalTo("isUpdate", false).count());
            }
        } finally {
            realm.close();
        }
    }

    @Test
    public void aPatientBeyondTheFirstPageArrivesWithTheSync() throws Exception {
        JsonArray patients = server.collection("Patients");
        // Adds 3000 B1 patients after whatever the collection already holds; only the one at index
        // 2999 is named Last Page, and the first assertion shows the login does not download it.
        for (int i = 0; i < 3000; i++) {
            JsonObject patient = new JsonObject();
            patient.addProperty("id", "page-" + i);
            patient.addProperty("uniqueId", 900000000L + i);
            patient.addProperty("name", i == 2999 ? "Last Page" : "Patient " + i);
            patient.addProperty("blockId", "B1");
            patients.add(patient);
        }
        logInAsAsha();
        Realm realm = Realm.getDefaultInstance();
        try {
            assertNull("the login downloads the first 3000", realm.where(RealmPatient.class).equalTo("name", "Last Page").findFirst());
            sync();
            assertEquals(home.getString(R.string.sync_done), syncStatus());
            // After the sync the last page's patient is in Realm under its id page-2999.
            assertEquals("page-2999", realm.where(RealmPatient.class).equalTo("name", "Last Page").findFirst().getId());
        } finally {
            realm.close();
        }
    }

    @Test
    public void anUploadedOfflineEditOfAnAshaFormSendsItsSmsWhenTheSmsAlarmFiresThenTheSmsAlarmEnds() throws Exception {
        logInAsAsha();
        // what the ASHA form leaves when a synced record is edited offline with a "Yes" answer
        save(RealmNCDInputForm.class, "{\"id\":\"NCD1\",\"responses\":\"{\\\"q1\\\":\\\"Yes\\\",\\\"q2\\\":\\\"Yes\\\"}\",\"isUpdate\":false,"
                + "\"smsFor\":\"Yes\",\"numbers\":\"9829034567\",\"isSentSms\":true}");
        sync();
        assertEquals("Yes", onServer("NCDFormInputDetails", "NCD1").getAsJsonObject("responses").get("q2").getAsString());
        fire(SyncReceiver.REQUEST_CODE_SMS);
        // The SMS alarm is fired once and the test waits until it is no longer scheduled; the
        // outbox must then hold exactly one message, sent to the saved number with the ASHA Yes
        // text.
        waitFor(() -> alarm(SyncReceiver.REQUEST_CODE_SMS) == null);

        assertEquals(1, server.getOutbox().size());
        assertEquals("9829034567", server.getOutbox().get(0).get("mobileNo").getAsString());
        assertEquals(home.getString(R.string.asha_yes_sms), server.getOutbox().get(0).get("message").getAsString());
    }

    @Test
    public void withTheServerUnreachableTheSyncEndsWithItsErrorMessageEvenWhenTheRequestFailsAtOnce() throws Exception {
        logInAsAsha();
        // With the server stopped, every request fails.
        server.stop();
        // the download's request fails inside enqueue, while its service is still being created
        sync(new OkHttpClient.Builder().dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).build());
        assertEquals("Please check internet connection.", syncStatus());
    }

    @Test
    public void aPageThatTheServerDoesNotAnswerEndsTheSyncWithItsError() throws Exception {
        logInAsAsha();
        // Requests for patient pages are set to fail with status 500, and the sync must end with
        // the same message as when the server is down.
        server.fail("Patients?filter", 500);
        sync();
        assertEquals("Please check internet connection.", syncStatus());
    }

    @Test
    public void theSyncAsksForTheVillagesPageOnceAfterTheLastPatientsPage() throws Exception {
        logInAsAsha();
        // The interceptor runs on OkHttp's threads while the test reads the list on its own
        // thread, hence a copy-on-write list.
        List<String> villagePages = new CopyOnWriteArrayList<>();
        sync(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/Villages")) {
                villagePages.add(chain.request().url().queryParameter("filter[skip]"));
            }
            return chain.proceed(chain.request());
        }).build());
        assertEquals(home.getString(R.string.sync_done), syncStatus());
        // Exactly one Villages request, with skip 3000, must be made during the sync.
        assertEquals(Arrays.asList("3000"), villagePages);
    }
}
