package com.app.healthcard.activity.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.activity.report.common.FollowupHistoryActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.SyncHealthcardIntervalService;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.realm.Realm;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowupFormActivityTest extends FormTest {

    /**
     * Unique ids of two seeded patients, passed to open with their aadhar ids: Ramesh is male and
     * Sita is female.
     */
    private static final long RAMESH = 115011001L;
    private static final long SITA = 115011002L;

    /**
     * The login waits until its screen finishes, so the form is built only after the login has
     * run.
     */
    private FollowupFormActivity open(long uniqueId, String aadharId, String gender) throws Exception {
        logIn("asha1");
        return Robolectric.buildActivity(FollowupFormActivity.class,
                formIntent(FollowupFormActivity.class, FormEnumId.FOLLOWUP_FORM_ID, uniqueId, aadharId, gender)).setup().get();
    }

    @Test
    public void deadStopsThePatientsFollowUp() throws Exception {
        FollowupFormActivity form = open(RAMESH, "234567890123", "Male");
        answer(form, "q1", "Dead");
        save(form);
        // The save_data_msg dialog marks the end of the save, so the server is read only after it
        // shows.
        waitFor(() -> form.getString(R.string.save_data_msg).equals(dialogText()));

        JsonObject record = records(FormEnumId.FOLLOWUP_FORM_ID, RAMESH).get(0);
        assertEquals("Dead", record.getAsJsonObject("responses").get("q1").getAsString());
        // Both sides use Calendar's zero-based month, so January is 0.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), record.get("month").getAsInt());
        // This is the name of the asha1 user who logged in.
        assertEquals("Sunita Devi", record.get("healthWorkerName").getAsString());
        JsonObject patient = server.collection("Patients").get(0).getAsJsonObject();
        assertFalse(patient.get("patientFollowupStatus").getAsBoolean());
        assertEquals("Dead", patient.get("followupStopReason").getAsString());
        assertTrue(patient.has("followupStopDate"));
        // The local Realm copy of the patient must also have its follow-up stopped, not just the
        // server's.
        Realm realm = Realm.getDefaultInstance();
        assertFalse(realm.where(RealmPatient.class).equalTo("uniqueId", RAMESH).findFirst().isPatientFollowupStatus());
        realm.close();
    }

    @Test
    public void anOfflineFormsPatientStatusIsUploadedByTheSync() throws Exception {
        FollowupFormActivity form = open(RAMESH, "234567890123", "Male");
        answer(form, "q1", "Dead");
        // The network goes away after the answer but before the save, so the save takes the
        // offline path and the server has no record yet.
        goOffline();
        save(form);
        waitFor(() -> form.getString(R.string.save_data_msg).equals(dialogText()));
        assertTrue(records(FormEnumId.FOLLOWUP_FORM_ID, RAMESH).isEmpty());

        // Flags 0 and start id 1; the interval sync uploads the pending record.
        Robolectric.buildService(SyncHealthcardIntervalService.class).create().startCommand(0, 1);
        waitFor(() -> !records(FormEnumId.FOLLOWUP_FORM_ID, RAMESH).isEmpty());
        // The record and the patient's stop reason are waited for separately, so the test does not
        // depend on the order they arrive in.
        waitFor(() -> new JsonPrimitive("Dead").equals(server.collection("Patients").get(0).getAsJsonObject().get("followupStopReason")));
        assertFalse(server.collection("Patients").get(0).getAsJsonObject().get("followupStopDate").isJsonNull());
    }

    @Test
    public void eachAnswerShowsTheQuestionsThatFollowItAndAPickedReasonIsSaved() throws Exception {
        FollowupFormActivity form = open(RAMESH, "234567890123", "Male");
        // q2 stays hidden until q1 is answered Alive.
        assertEquals(View.GONE, row(form, "q2").getVisibility());
        answer(form, "q1", "Alive");
        assertEquals(View.VISIBLE, row(form, "q2").getVisibility());
        answer(form, "q2", "Yes");
        assertEquals(View.VISIBLE, row(form, "q3").getVisibility());
        assertEquals(View.GONE, row(form, "q4").getVisibility());
        // Switching q2 from Yes to No hides q3 again and shows q4 in its place.
        answer(form, "q2", "No");
        assertEquals(View.GONE, row(form, "q3").getVisibility());
        assertEquals(View.VISIBLE, row(form, "q4").getVisibility());
        assertEquals(View.GONE, row(form, "q5").getVisibility());
        // q4 is a dropdown: tapping it opens the list dialog that pick reads.
        row(form, "q4").findViewById(R.id.spnSelect).performClick();
        pick("Others");
        assertEquals(View.VISIBLE, row(form, "q5").getVisibility());
        ((EditText) row(form, "q5").findViewById(R.id.edtChild)).setText("Moved to the city");
        save(form);
        waitFor(() -> form.getString(R.string.save_data_msg).equals(dialogText()));

        JsonObject responses = records(FormEnumId.FOLLOWUP_FORM_ID, RAMESH).get(0).getAsJsonObject("responses");
        // The exact string pins that q3, answered Yes while it was shown, is not saved once
        // hidden, and that the answers keep question order.
        assertEquals("{\"q1\":\"Alive\",\"q2\":\"No\",\"q4\":\"Others\",\"q5\":\"Moved to the city\"}", responses.toString());
        assertTrue(server.collection("Patients").get(0).getAsJsonObject().get("patientFollowupStatus").getAsBoolean());
    }

    @Test
    public void theHistoryShowsTheAnswersOfTheMonth() throws Exception {
        addRecordOfThisMonth(FormEnumId.FOLLOWUP_FORM_ID, SITA, "345678901234", "{\"q1\":\"Alive\",\"q2\":\"Yes\",\"q3\":\"Controlled\"}");
        FollowupFormActivity form = open(SITA, "345678901234", "Female");
        assertEquals(form.getString(R.string.update), ((TextView) form.findViewById(R.id.btnSaveNext)).getText().toString());
        form.findViewById(R.id.tvHistory).performClick();
        FollowupHistoryActivity history = Robolectric.buildActivity(FollowupHistoryActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();

        assertEquals("Sita Devi", ((TextView) history.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Patient status: Alive\nTaking treatment regularly?: Yes\nDisease status: Controlled",
                ((TextView) history.findViewById(R.id.tvAnswers)).getText().toString());
    }
}
