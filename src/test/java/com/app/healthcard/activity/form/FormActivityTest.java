package com.app.healthcard.activity.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.SyncHealthcardIntervalService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.realm.Realm;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormActivityTest extends FormTest {

    /** A male patient with no form records; Sita Devi, with the second, has none either. */
    private static final long RAMESH = 115011001L;
    private static final long SITA = 115011002L;
    /**
     * Responses for the records seeded on the server: the first three questions answered No.
     */
    private static final String NO_ANSWERS = "{\"q1\":\"No\",\"q2\":\"No\",\"q3\":\"No\"}";

    /**
     * The date part is printed in the default zone and the time and Z are literal text, so an
     * afternoon prints as that day with 00:00:00.000Z; the server's follow-up dates are compared
     * as these strings.
     */
    private static final DateTimeFormatter DAY = DateTimeFormat.forPattern("yyyy-MM-dd'T'00:00:00.000'Z'");

    private FormActivity open(FormEnumId form, long uniqueId, String aadharId, String gender) {
        return Robolectric.buildActivity(FormActivity.class, formIntent(FormActivity.class, form, uniqueId, aadharId, gender)).setup().get();
    }

    /**
     * The name dialog opens from tvAshaName; pick selects the name from it.
     */
    private FormActivity ashaForm(long uniqueId, String aadharId, String gender) {
        FormActivity form = open(FormEnumId.ASHA_FORM_ID, uniqueId, aadharId, gender);
        form.findViewById(R.id.tvAshaName).performClick();
        pick("Sunita Devi");
        return form;
    }

    @Test
    public void anAshaFormSavedOnlineReachesTheServerAndSetsThePatientsFollowUpDates() throws Exception {
        logIn("asha1");
        FormActivity form = ashaForm(RAMESH, "234567890123", "Male");
        answerAll(form, "No");
        answer(form, "q1", "Yes");
        save(form);
        // With a Yes answer, the closing dialog is please_refer_to_anm instead of save_data_msg.
        waitFor(() -> form.getString(R.string.please_refer_to_anm).equals(dialogText()));

        JsonObject record = records(FormEnumId.ASHA_FORM_ID, RAMESH).get(0);
        assertEquals("Yes", record.getAsJsonObject("responses").get("q1").getAsString());
        assertEquals("No", record.getAsJsonObject("responses").get("q13").getAsString());
        assertFalse("a question only for women", record.getAsJsonObject("responses").has("q14"));
        assertEquals("Sunita Devi", record.get("healthWorkerName").getAsString());
        // U-ASHA is the submitter recorded for the asha1 login's record.
        assertEquals("U-ASHA", record.get("submitBy").getAsString());
        // a "Yes" sends the patient to the ANM and the MO now, and the ASHA sees them again in a year
        DateTime now = new DateTime();
        JsonObject patient = server.collection("Patients").get(0).getAsJsonObject();
        assertEquals(DAY.print(now.plusYears(1)), patient.get("ashaFollowUpDate").getAsString());
        assertEquals(DAY.print(now), patient.get("anmFollowUpDate").getAsString());
        assertEquals(DAY.print(now), patient.get("moFollowUpDate").getAsString());
        Realm realm = Realm.getDefaultInstance();
        // isSync is true because the record reached the server at save time.
        assertTrue(realm.where(RealmNCDInputForm.class).equalTo("patientId", RAMESH).findFirst().isSync());
        realm.close();
    }

    @Test
    public void aRequiredAnswerLeftEmptyIsRefused() throws Exception {
        logIn("asha1");
        FormActivity form = ashaForm(RAMESH, "234567890123", "Male");
        answerAll(form, "No");
        ((android.widget.RadioGroup) row(form, "q5").findViewById(R.id.radChild)).clearCheck();
        form.findViewById(R.id.btnSaveNext).performClick();

        // The refusal is a toast alone: no closing dialog opens and nothing reaches the server.
        assertEquals(form.getString(R.string.fill_required_fields), ShadowToast.getTextOfLatestToast());
        assertNull(dialogText());
        assertTrue(records(FormEnumId.ASHA_FORM_ID, RAMESH).isEmpty());
    }

    @Test
    public void aFormSavedOfflineIsKeptToBeUploadedWithThePatientsNewDates() throws Exception {
        logIn("asha1");
        FormActivity form = ashaForm(RAMESH, "234567890123", "Male");
        answerAll(form, "No");
        goOffline();
        save(form);
        waitFor(() -> form.getString(R.string.save_data_msg).equals(dialogText()));

        Realm realm = Realm.getDefaultInstance();
        RealmNCDInputForm record = realm.where(RealmNCDInputForm.class).equalTo("patientId", RAMESH).findFirst();
        // isSync is false, which marks the record as waiting for upload.
        assertFalse(record.isSync());
        assertEquals("No", new JSONObject(record.getResponses()).getString("q1"));
        String nextYear = DAY.print(new DateTime().plusYears(1));
        // The stored Date is printed in UTC and compared with the local day a year from now, the
        // same string the server later receives.
        assertEquals(nextYear, DAY.withZoneUTC().print(
                realm.where(RealmPatient.class).equalTo("uniqueId", RAMESH).findFirst().getAshaFollowUpDate().getTime()));
        realm.close();
        assertTrue(records(FormEnumId.ASHA_FORM_ID, RAMESH).isEmpty());

        // the sync's upload
        Robolectric.buildService(SyncHealthcardIntervalService.class).create().startCommand(0, 1);
        waitFor(() -> !records(FormEnumId.ASHA_FORM_ID, RAMESH).isEmpty());
        assertEquals(new JsonPrimitive(nextYear), server.collection("Patients").get(0).getAsJsonObject().get("ashaFollowUpDate"));
    }

    @Test
    public void thisYearsRecordIsShownAndUpdatedOnTheServer() throws Exception {
        // Added before the login, so the login downloads this month's record and the form opens in
        // update mode.
        addRecordOfThisMonth(FormEnumId.ASHA_FORM_ID, SITA, "345678901234", NO_ANSWERS);
        logIn("asha1");
        FormActivity form = open(FormEnumId.ASHA_FORM_ID, SITA, "345678901234", "Female");
        assertEquals(form.getString(R.string.update), ((TextView) form.findViewById(R.id.btnSaveNext)).getText().toString());
        // The name is prefilled from the downloaded record, so no pick is needed.
        assertEquals("Sunita Devi", ((TextView) form.findViewById(R.id.tvAshaName)).getText().toString());
        answerAll(form, "No");
        save(form);
        waitFor(() -> form.getString(R.string.save_data_msg).equals(dialogText()));

        List<JsonObject> records = records(FormEnumId.ASHA_FORM_ID, SITA);
        // Still one record: the save replaced the downloaded one instead of adding a second.
        assertEquals(1, records.size());
        // q15 is not in NO_ANSWERS, so its presence shows the server now holds the new responses.
        assertEquals("No", records.get(0).getAsJsonObject("responses").get("q15").getAsString());
    }

    @Test
    public void anOfflineEditOfAnUploadedRecordWaitsWithItsSms() throws Exception {
        addRecordOfThisMonth(FormEnumId.ASHA_FORM_ID, SITA, "345678901234", NO_ANSWERS);
        logIn("asha1");
        FormActivity form = open(FormEnumId.ASHA_FORM_ID, SITA, "345678901234", "Female");
        answerAll(form, "No");
        answer(form, "q2", "Yes");
        goOffline();
        save(form);
        waitFor(() -> form.getString(R.string.please_refer_to_anm).equals(dialogText()));

        Realm realm = Realm.getDefaultInstance();
        // The id is the one addRecordOfThisMonth gave the record; a detached copy is turned into
        // JSON to read its fields by name.
        JsonObject record = new Gson().toJsonTree(realm.copyFromRealm(
                realm.where(RealmNCDInputForm.class).equalTo("id", "NCD-" + SITA).findFirst())).getAsJsonObject();
        realm.close();
        // The offline edit keeps isSync true and isUpdate false, sets isSentSms with smsFor Yes
        // and the phone number, and stores the new q2 answer locally.
        assertTrue(record.get("isSync").getAsBoolean());
        assertFalse(record.get("isUpdate").getAsBoolean());
        assertTrue(record.get("isSentSms").getAsBoolean());
        assertEquals("Yes", record.get("smsFor").getAsString());
        assertEquals("9829023456", record.get("numbers").getAsString());
        assertEquals("Yes", new JSONObject(record.get("responses").getAsString()).getString("q2"));
    }

    @Test
    public void anMoFormRefusesValuesOutOfRangeButNotWithoutAMaximumAndARandomSugarBelowTheFasting() throws Exception {
        // an MO form that asks the random (q3) and the fasting (q4) blood sugar as numbers, and the pulse (q19) with no maximum
        JsonObject questions = server.collection("FormSections").get(2).getAsJsonObject().getAsJsonObject("questions");
        // q3 and q4 become required number boxes with a 0 to 600 range in the third FormSections
        // entry, which the MO form loads.
        for (int q = 3; q <= 4; q++) {
            questions.add("q" + q, JsonParser.parseString("{\"title\":\"Blood sugar (mg/dl)\",\"type\":\"textbox\",\"inputType\":\"number\","
                    + "\"required\":true,\"visibility\":true,\"male\":true,\"minValue\":0,\"maxValue\":600,\"displayOrder\":" + q + "}"));
        }
        // q19 has neither minValue nor maxValue.
        questions.add("q19", JsonParser.parseString("{\"title\":\"Pulse\",\"type\":\"textbox\",\"inputType\":\"number\",\"visibility\":true,\"male\":true,\"displayOrder\":19}"));
        logIn("mo1");
        FormActivity form = open(FormEnumId.MO_FORM_ID, RAMESH, "234567890123", "Male");
        form.findViewById(R.id.tvMOName).performClick();
        pick("Dr. Amit Verma");
        answerAll(form, "No");
        EditText random = row(form, "q3").findViewById(R.id.edtChild);
        random.setText("700");
        // 700 is above the maximum of 600, so the box is emptied as the value is entered.
        assertEquals("", random.getText().toString());
        random.setText("90");
        EditText pulse = row(form, "q19").findViewById(R.id.edtChild);
        pulse.setText("72");
        // With no maximum, 72 is kept.
        assertEquals("72", pulse.getText().toString());
        ((EditText) row(form, "q4").findViewById(R.id.edtChild)).setText("110");
        form.findViewById(R.id.btnSaveNext).performClick();

        assertEquals(form.getString(R.string.rbs_greater_than_fbs), ShadowToast.getTextOfLatestToast());
        assertNull(dialogText());
    }

    /** Fills Ramesh's MO form, every disease answered No but the one given (none: null), and saves it online. */
    private JsonObject savedMoForm(String disease) throws Exception {
        FormActivity form = open(FormEnumId.MO_FORM_ID, RAMESH, "234567890123", "Male");
        form.findViewById(R.id.tvMOName).performClick();
        pick("Dr. Amit Verma");
        answerAll(form, "No");
        if (disease != null) {
            answer(form, disease, "Yes");
        }
        save(form);
        waitFor(() -> form.getString(R.string.save_data_msg).equals(dialogText()));
        return server.collection("Patients").get(0).getAsJsonObject();
    }

    @Test
    public void anMoFormWithADiseasePutsThePatientIntoFollowUpAndOneWithNoneLeavesThemOut() throws Exception {
        // the form opens with a section heading, which has no answer
        server.collection("FormSections").get(2).getAsJsonObject().getAsJsonObject("questions").add("s1",
                JsonParser.parseString("{\"title\":\"Diagnosis\",\"type\":\"subsection\",\"visibility\":true,\"male\":true,\"displayOrder\":0}"));
        logIn("mo1");
        // A Yes to q3 sets both patientStatus and patientFollowupStatus to true.
        JsonObject patient = savedMoForm("q3");
        assertTrue(patient.get("patientStatus").getAsBoolean());
        assertTrue(patient.get("patientFollowupStatus").getAsBoolean());

        // Saving the same patient's MO form again with no disease turns both flags back to false.
        patient = savedMoForm(null);
        assertFalse(patient.get("patientStatus").getAsBoolean());
        assertFalse(patient.get("patientFollowupStatus").getAsBoolean());
    }
}
