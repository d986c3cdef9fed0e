/*
 * Robolectric tests of the per-patient form list, which each test opens for a patient found by
 * mobile number. Each test presses the add button on one form's row and checks the result: an ASHA
 * record saved on the test server, a follow-up form opened for the right patient, or a toast or
 * dialog that stops the add. The server, the search helpers and the dialog helpers all come from
 * the FormTest base, so each test reads as a chain of user actions.
 */
package com.app.healthcard.activity.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.enums.FormEnumId;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthWorkerActivityTest extends FormTest {

    /**
     * RAMESH is the unique id under which records for the patient found by 9829012345 are read and
     * seeded.
     */
    private static final long RAMESH = 115011001L;
    /**
     * ASHA is the row title that formRow matches; both ASHA tests use it.
     */
    private static final String ASHA = "Part 1 - ASHA";

    @Test
    public void anAshaFormAddedFromTheFormListIsSaved() throws Exception {
        HealthWorkerActivity forms = formsOf(R.id.action_patient_search, "9829012345");
        formRow(forms, ASHA).findViewById(R.id.btnAdd).performClick();
        FormActivity form = next(forms, FormActivity.class);
        form.findViewById(R.id.tvAshaName).performClick();
        pick("Sunita Devi");
        answerAll(form, "No");
        save(form);
        // The save finishes asynchronously, so the test waits for the result dialog before it
        // reads the server records.
        waitFor(() -> dialogText() != null);

        // The first ASHA record for RAMESH must carry his Aadhaar number and the answer "No" that
        // answerAll gave to q1.
        JsonObject record = records(FormEnumId.ASHA_FORM_ID, RAMESH).get(0);
        assertEquals("234567890123", record.get("aadharId").getAsString());
        assertEquals("No", record.getAsJsonObject("responses").get("q1").getAsString());
    }

    @Test
    public void theFollowUpSearchFindsOnlyPatientsInFollowUpAndOpensTheirFollowUpForm() throws Exception {
        // The seeded patient at index 2 is Gopal Sharma; setting both status flags puts him in
        // follow-up before the search runs.
        JsonObject gopal = server.collection("Patients").get(2).getAsJsonObject();
        gopal.addProperty("patientStatus", true);
        gopal.addProperty("patientFollowupStatus", true);
        // Gopal Sharma and Kamla Sharma share a mobile number; only he is in follow-up
        HealthWorkerActivity forms = formsOf(R.id.action_followup_search, "9829034567");
        assertEquals("Gopal Sharma", ((TextView) forms.findViewById(R.id.tvName)).getText().toString());
        // A patient in follow-up has a single form row here, while a patient found by the ordinary
        // search has three.
        assertEquals(1, rows(forms, R.id.recycler_view).getAdapter().getItemCount());

        formRow(forms, "Part 4 - Follow Up").findViewById(R.id.btnAdd).performClick();
        FollowupFormActivity form = next(forms, FollowupFormActivity.class);
        // The default of 0 makes a missing "uniqueId" extra fail the check instead of passing
        // silently.
        assertEquals(115011003L, form.getIntent().getLongExtra("uniqueId", 0));
    }

    @Test
    public void theAnmFormWaitsForTheAshaFormAndAFormOfThisYearAsksBeforeItIsFilledAgain() throws Exception {
        // A record dated this month gives Ramesh an ASHA form in the current year, and the later
        // add must see it.
        addRecordOfThisMonth(FormEnumId.ASHA_FORM_ID, RAMESH, "234567890123", "{\"q1\":\"No\"}");
        HealthWorkerActivity forms = formsOf(R.id.action_patient_search, "9829023456");
        formRow(forms, "Part 2 - ANM").findViewById(R.id.btnAdd).performClick();
        // The patient found by 9829023456 has no ASHA record, so the ANM add is refused with a
        // toast and no dialog opens.
        assertEquals(forms.getString(R.string.please_fill_asha_form), ShadowToast.getTextOfLatestToast());
        assertNull(dialogText());

        forms = formsOf(R.id.action_patient_search, "9829012345");
        formRow(forms, ASHA).findViewById(R.id.btnAdd).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The prompt names the submitted form's year span, built from the current calendar year
        // and the next, joined by a hyphen.
        assertTrue(dialogText().startsWith(forms.getString(R.string.asha_form_submitted) + " " + year + "-" + (year + 1)));
        // Answering yes lets the form open even though this year's form exists.
        dialogYes();
        next(forms, FormActivity.class);
    }
}
