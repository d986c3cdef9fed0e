/*
 * Robolectric tests of registering and editing patients. newPatient fills the whole registration
 * form for a given user. Each test then saves and checks one of three things: the record on the
 * test server, the Realm copy on the phone, or the toast that refuses the save. The scenarios
 * cover saving online, saving offline, a BMO registering for a sub-centre ANM, and a patient
 * registered offline and later edited online, which must stay a single record. Unique ids are
 * checked against fixed expected values: 115011005 for asha1's next patient, or 115011055 when
 * that id is already taken.
 */
package com.app.healthcard.activity.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.activity.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends FormTest {

    /**
     * Fills the form but does not save it, so callers choose between save and a plain btnSaveNext
     * click. The Aadhaar number 789012345678 is new, so serverPatient can find the upload by it.
     */
    private RegistrationActivity newPatient(String username) throws Exception {
        MainActivity home = openSearch(username, R.id.action_patient_search);
        home.findViewById(R.id.llReg).performClick();
        RegistrationActivity registration = next(home, RegistrationActivity.class);
        ((EditText) registration.findViewById(R.id.edtName)).setText("Mohan Lal");
        ((EditText) registration.findViewById(R.id.edtFather)).setText("Shyam Lal");
        ((EditText) registration.findViewById(R.id.edtAge)).setText("47");
        registration.findViewById(R.id.radMale).performClick();
        ((EditText) registration.findViewById(R.id.edtAadhar)).setText("789012345678");
        ((EditText) registration.findViewById(R.id.edtMobileNo)).setText("9414012345");
        // District, block and village are picked in that order, each from the picker that the view
        // opens.
        registration.findViewById(R.id.tvDis).performClick();
        pick("Jaipur");
        registration.findViewById(R.id.tvBlock).performClick();
        pick("Sanganer");
        registration.findViewById(R.id.tvVillage).performClick();
        pick("Muhana");
        return registration;
    }

    /**
     * Looks through the server's Patients collection for the given Aadhaar number and returns null
     * when none matches. Tests use that null to prove nothing was uploaded.
     */
    private JsonObject serverPatient(String aadharId) {
        for (JsonElement patient : server.collection("Patients")) {
            if (aadharId.equals(patient.getAsJsonObject().get("aadharId").getAsString())) {
                return patient.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aRegisteredPatientIsSavedOnTheServerWithANewUniqueIdAndTheFormListOpens() throws Exception {
        RegistrationActivity registration = newPatient("asha1");
        save(registration);
        // Other dialogs may appear first, so the test waits for the one whose text starts with the
        // save message.
        waitFor(() -> dialogText() != null && dialogText().startsWith(registration.getString(R.string.save_data_msg)));

        // The saved id follows the message after a space and a line break.
        assertEquals(registration.getString(R.string.save_data_msg) + " \n115011005", dialogText());
        JsonObject patient = serverPatient("789012345678");
        assertEquals(115011005L, patient.get("uniqueId").getAsLong());
        assertEquals("Mohan Lal", patient.get("name").getAsString());
        assertEquals("Muhana", patient.get("villageName").getAsString());
        // submitBy is asha1's user id, the same "U-ASHA" that logging in stores.
        assertEquals("U-ASHA", patient.get("submitBy").getAsString());
        dialogYes();
        HealthWorkerActivity forms = next(registration, HealthWorkerActivity.class);
        assertEquals("Mohan Lal", ((TextView) forms.findViewById(R.id.tvName)).getText().toString());

        // going back from the form list reopens the patient search
        forms.onBackPressed();
        // Going back from the form list must start MainActivity again, titled with the
        // patient_search string.
        MainActivity home = next(forms, MainActivity.class);
        assertEquals(home.getString(R.string.patient_search), ((TextView) home.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void aNewUniqueIdThatAStoredPatientHasIsMovedOnAndSavedAsShown() throws Exception {
        // the server holds a patient, made on no device, under the number that asha1's next patient would take
        JsonObject taken = server.collection("Patients").get(0).deepCopy().getAsJsonObject();
        taken.addProperty("id", "PT5");
        taken.addProperty("uniqueId", 115011005L);
        taken.addProperty("deviceId", 0);
        taken.addProperty("aadharId", "678901234567");
        server.collection("Patients").add(taken);
        RegistrationActivity registration = newPatient("asha1");
        save(registration);
        waitFor(() -> dialogText() != null && dialogText().startsWith(registration.getString(R.string.save_data_msg)));

        // The taken id is moved on to 115011055, and the dialog must show the same id that is
        // stored on the server.
        assertEquals(registration.getString(R.string.save_data_msg) + " \n115011055", dialogText());
        assertEquals(115011055L, serverPatient("789012345678").get("uniqueId").getAsLong());
    }

    @Test
    public void aDuplicateAadhaarNumberAndANineDigitMobileNumberAreRefused() throws Exception {
        RegistrationActivity registration = newPatient("asha1");
        ((EditText) registration.findViewById(R.id.edtAadhar)).setText("234567890123");
        registration.findViewById(R.id.btnSaveNext).performClick();
        assertEquals(registration.getString(R.string.aadha_id_already_exists), ShadowToast.getTextOfLatestToast());
        assertNull(dialogText());

        ((EditText) registration.findViewById(R.id.edtAadhar)).setText("789012345678");
        ((EditText) registration.findViewById(R.id.edtMobileNo)).setText("941401234");
        registration.findViewById(R.id.btnSaveNext).performClick();
        assertEquals(registration.getString(R.string.mobile_not_valid), ShadowToast.getTextOfLatestToast());
        assertNull(dialogText());
        // Neither refused attempt may reach the server.
        assertNull(serverPatient("789012345678"));
    }

    @Test
    public void anEditedMobileNumberIsUpdatedOnTheServerAndShownInTheFormList() throws Exception {
        HealthWorkerActivity forms = formsOf(R.id.action_patient_search, "9829012345");
        forms.findViewById(R.id.tvEdit).performClick();
        // tvEdit starts RegistrationActivity for a result. The test builds that activity from the
        // captured intent so the edit runs against the same request.
        Intent request = shadowOf(forms).getNextStartedActivityForResult().intent;
        RegistrationActivity edit = Robolectric.buildActivity(RegistrationActivity.class, request).setup().get();
        assertEquals("Ramesh Kumar", ((EditText) edit.findViewById(R.id.edtName)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtMobileNo)).setText("9414098765");
        save(edit);
        waitFor(() -> dialogText() != null && dialogText().startsWith(edit.getString(R.string.save_data_msg)));
        dialogYes();

        assertTrue(edit.isFinishing());
        assertEquals("9414098765", serverPatient("234567890123").get("contactNo").getAsString());
        // The name stays as it was, so the edit changes only the mobile number on the stored
        // patient.
        assertEquals("Ramesh Kumar", serverPatient("234567890123").get("name").getAsString());
        // Returning RESULT_OK for the same request makes the form list show the new number.
        shadowOf(forms).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("9414098765", ((TextView) forms.findViewById(R.id.tvPhone)).getText().toString());
    }

    @Test
    public void aBmoRegistersForTheSubCentreAnmThatMustBePicked() throws Exception {
        RegistrationActivity registration = newPatient("bmo1");
        // A BMO's first save, with no sub-centre picked, opens no dialog.
        registration.findViewById(R.id.btnSaveNext).performClick();
        assertNull(dialogText());
        registration.findViewById(R.id.tvSubCentreName).performClick();
        pick("Rekha Sharma");
        save(registration);
        waitFor(() -> serverPatient("789012345678") != null);

        JsonObject patient = serverPatient("789012345678");
        // The record is submitted under the picked ANM's user id, and the BMO's own id goes into
        // mgrSubmissionId.
        assertEquals("U-ANM", patient.get("submitBy").getAsString());
        assertEquals("Rekha Sharma", patient.get("subCentre").getAsString());
        assertEquals("U-BMO", patient.get("mgrSubmissionId").getAsString());
    }

    @Test
    public void offlineAPatientIsKeptOnThePhoneToBeUploaded() throws Exception {
        RegistrationActivity registration = newPatient("asha1");
        goOffline();
        save(registration);

        // Offline, the save dialog appears without waiting and shows the same id an online save
        // would give.
        assertEquals(registration.getString(R.string.save_data_msg) + " \n115011005", dialogText());
        assertNull(serverPatient("789012345678"));
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmPatient patient = realm.where(RealmPatient.class).equalTo("aadharId", "789012345678").findFirst();
            assertEquals("Mohan Lal", patient.getName());
            // isSync false marks the phone's copy as still waiting for upload.
            assertFalse(patient.isSync());
        } finally {
            realm.close();
        }
    }

    @Test
    public void aPatientRegisteredOfflineThenEditedOnlineIsOnePatientOnThePhoneAndTheServer() throws Exception {
        RegistrationActivity registration = newPatient("asha1");
        // The current network info is kept so that it can be restored after goOffline.
        ConnectivityManager connectivity = (ConnectivityManager) registration.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        goOffline();
        save(registration);
        dialogYes();
        HealthWorkerActivity forms = next(registration, HealthWorkerActivity.class);
        // Restoring the saved network info puts the phone back online before the edit.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        forms.findViewById(R.id.tvEdit).performClick();
        RegistrationActivity edit = Robolectric.buildActivity(RegistrationActivity.class, shadowOf(forms).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.edtName)).setText("Mohan Lal Meena");
        save(edit);
        waitFor(() -> dialogText() != null && dialogText().startsWith(edit.getString(R.string.save_data_msg)));

        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmPatient> patients = realm.where(RealmPatient.class).equalTo("aadharId", "789012345678").findAll();
            // Exactly one phone record must hold the new name, with the same id as the server's
            // record, and its sync flag must be set.
            assertEquals(1, patients.size());
            assertEquals("Mohan Lal Meena", patients.get(0).getName());
            assertTrue("nothing waits for the sync to upload it again", patients.get(0).isSync());
            assertEquals(patients.get(0).getId(), serverPatient("789012345678").get("id").getAsString());
        } finally {
            realm.close();
        }
    }
}
