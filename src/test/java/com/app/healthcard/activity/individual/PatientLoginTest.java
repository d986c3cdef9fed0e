/*
 * Robolectric tests of a patient's own login. The patient searches by mobile number, picks
 * themselves from the list of matches, gets an OTP that the test server puts in its outbox, and
 * after entering it reads their form answers in PatientReportActivity. openList must run before
 * requestOtp or enterOtp, because it sets the list field those helpers read. Further tests cover
 * the input checks, a wrong OTP, and a scrolled row that must not keep the previous patient's ids.
 */
package com.app.healthcard.activity.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.ServerTest;
import com.app.healthcard.enums.FormEnumId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatientLoginTest extends ServerTest {

    /** Two seeded patients share this number; the first of them has an ASHA form record. */
    private static final String MOBILE = "9829034567";
    private static final String NAME = "Gopal Sharma";

    /**
     * Set by openList; the OTP helpers and the wrong-OTP test read it afterwards.
     */
    private PatientListActivity list;

    @Test
    public void aPatientFindsThemselvesByMobileNumberAndReadsTheirRecordAfterTheOtp() throws Exception {
        // a second section of the ASHA form, whose question the record answers too
        server.collection("FormSections").add(JsonParser.parseString("{\"id\":\"FS1-2\",\"formId\":\"" + FormEnumId.ASHA_FORM_ID
                + "\",\"questions\":{\"q16\":{\"title\":\"Sleeps less than six hours?\",\"displayOrder\":16}}}"));
        server.collection("NCDFormInputDetails").get(0).getAsJsonObject().getAsJsonObject("responses").addProperty("q16", "No");
        Dialog otpDialog = requestOtp();
        List<JsonObject> outbox = server.getOutbox();
        assertEquals(MOBILE, outbox.get(0).get("mobileNo").getAsString());
        // The regex keeps the first six-digit run after any leading non-digits, e.g. "Your OTP is
        // 123456." becomes "123456".
        String otp = outbox.get(0).get("message").getAsString().replaceAll("\\D*(\\d{6}).*", "$1");

        Intent next = enterOtp(otpDialog, otp);
        PatientReportActivity report = Robolectric.buildActivity(PatientReportActivity.class, next).setup().get();
        assertEquals(NAME, text(report, R.id.tvName));
        assertEquals(MOBILE, text(report, R.id.tvMobileNo));
        assertEquals("Part 1 - ASHA", text(report, R.id.tvFormName));
        // Answers are numbered by their displayOrder: the first line is q1 from the first section
        // and the last is q16 from the added one.
        assertTrue(text(report, R.id.tvAnswers).startsWith("1. Do you use tobacco in any form (smoked or smokeless)?: Yes\n"));
        assertTrue(text(report, R.id.tvAnswers).endsWith("\n16. Sleeps less than six hours?: No"));
    }

    @Test
    public void aWrongOtpIsRefused() throws Exception {
        Dialog otpDialog = requestOtp();
        String otp = server.getOutbox().get(0).get("message").getAsString().replaceAll("\\D*(\\d{6}).*", "$1");
        // Adds one and wraps at a million, then pads back to six digits, e.g. "012345" becomes
        // "012346" and "999999" becomes "000000", so the result always differs from the real OTP.
        String wrongOtp = String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000);

        // An empty OTP is refused before any check against the server.
        otpDialog.findViewById(R.id.btnSearch).performClick();
        assertEquals(list.getString(R.string.please_enter_otp), ShadowToast.getTextOfLatestToast());
        ((EditText) otpDialog.findViewById(R.id.edtOtp)).setText(wrongOtp);
        otpDialog.findViewById(R.id.btnSearch).performClick();
        // The OTP check finishes asynchronously, so the test waits for the invalid_otp toast and
        // then checks that no activity started.
        waitFor(() -> list.getString(R.string.invalid_otp).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theSearchValueMustBeGivenWithTheRightLengthAndMatchAPatient() throws Exception {
        PatientLoginActivity login = Robolectric.buildActivity(PatientLoginActivity.class).setup().get();
        // The checks run in turn: an empty value, a five-digit value, then a well-formed number
        // that matches no patient.
        search(login, "");
        assertEquals(login.getString(R.string.please_enter_value_for_search), ShadowToast.getTextOfLatestToast());
        search(login, "98765");
        assertEquals(login.getString(R.string.please_enter_valid_number), ShadowToast.getTextOfLatestToast());
        search(login, "9000000000");
        waitFor(() -> login.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aRowScrolledIntoViewShowsNoIdOfThePatientThatItShowedBefore() throws Exception {
        // three more of the family share the number; the last of them by name has no UID and no Aadhaar number
        for (String name : new String[]{"Mohan Sharma", "Pooja Sharma", "Ravi Sharma"}) {
            // Each copy of Kamla keeps her mobile number and uses the name as its id, so the three
            // copies land at indexes 4 to 6.
            JsonObject patient = server.collection("Patients").get(3).getAsJsonObject().deepCopy();
            patient.addProperty("id", name);
            patient.addProperty("name", name);
            server.collection("Patients").add(patient);
        }
        // Index 6 is Ravi Sharma, the last copy added.
        JsonObject last = server.collection("Patients").get(6).getAsJsonObject();
        last.remove("uniqueId");
        last.remove("aadharId");

        // A 100 px list lays out only a few rows, so twenty 100 px scrolls force rows to be
        // recycled before the last one, Ravi, shows.
        RecyclerView rows = openList(100);
        for (int i = 0; i < 20; i++) {
            rows.scrollBy(0, 100);
        }
        View row = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("Ravi Sharma", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(MOBILE, ((TextView) row.findViewById(R.id.tvMobileNo)).getText().toString());
        // Empty ids show that the recycled row cleared the UID and Aadhaar number of the patient
        // it showed before.
        assertEquals("", ((TextView) row.findViewById(R.id.tvUID)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tvAAdharNo)).getText().toString());
    }

    /** Searches by the shared number, picks the patient from the list and answers the OTP dialog that opens. */
    private Dialog requestOtp() throws Exception {
        // A 3000 px list lays out every match, and exactly the two patients sharing MOBILE must be
        // found.
        RecyclerView rows = openList(3000);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (NAME.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        // Waits for the dialog that holds edtOtp, since another dialog may be the latest one
        // first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edtOtp) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Searches by the shared number and lays out the list of the patients found, the given height high. */
    private RecyclerView openList(int height) throws Exception {
        PatientLoginActivity login = Robolectric.buildActivity(PatientLoginActivity.class).setup().get();
        search(login, MOBILE);
        // Builds the list screen from the intent that the login screen started.
        list = Robolectric.buildActivity(PatientListActivity.class, nextStarted(login)).setup().get();
        RecyclerView rows = list.findViewById(R.id.dialog_recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, height);
        return rows;
    }

    private Intent enterOtp(Dialog otpDialog, String otp) throws Exception {
        ((EditText) otpDialog.findViewById(R.id.edtOtp)).setText(otp);
        otpDialog.findViewById(R.id.btnSearch).performClick();
        // Returns the intent started once the OTP is accepted.
        return nextStarted(list);
    }

    private static void search(PatientLoginActivity login, String value) {
        ((EditText) login.findViewById(R.id.edtSearch)).setText(value);
        login.findViewById(R.id.btnSaveNext).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
