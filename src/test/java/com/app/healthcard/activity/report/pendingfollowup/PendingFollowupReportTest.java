/*
 * Checks a BMO's pending follow-up report. Patients with ASHA and ANM follow-up dates go on the
 * server, a period is picked on the ASHA tab, and the village table counts the ASHA follow-ups due
 * within that period.
 */
package com.app.healthcard.activity.report.pendingfollowup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.ReportTest;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PendingFollowupReportTest extends ReportTest {

    /** A patient of the village in block B1 or B2, with its ASHA and ANM follow-up dates. */
    private void addPatient(String blockId, String villageId, String ashaFollowUpDate, String anmFollowUpDate, String followupStopReason) {
        JsonObject patient = new JsonObject();
        // The id is the count before adding, so each patient gets a distinct id: P0, P1 and so on.
        patient.addProperty("id", "P" + server.collection("Patients").size());
        patient.addProperty("stateId", "S1");
        patient.addProperty("districtId", "D1");
        patient.addProperty("blockId", blockId);
        patient.addProperty("villageId", villageId);
        patient.addProperty("ashaFollowUpDate", ashaFollowUpDate + "T00:00:00.000Z");
        patient.addProperty("anmFollowUpDate", anmFollowUpDate + "T00:00:00.000Z");
        patient.addProperty("followupStopReason", followupStopReason);
        server.collection("Patients").add(patient);
    }

    /** Picks the date in the calendar that the date field opens. */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 0 is January.
        calendar.updateDate(year, month, day);
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date that the dialog set reach the field before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAshaTabOfABmoCountsTheFollowupsDueInThePeriodPerVillage() throws Exception {
        addPatient("B1", "V1", "2030-01-01", "2031-01-01", "");
        addPatient("B1", "V1", "2030-01-31", "2031-01-01", "");
        addPatient("B1", "V3", "2030-01-15", "2031-01-01", "");
        // Same date as the row above but with a stop reason, so it must not be counted.
        addPatient("B1", "V3", "2030-01-15", "2031-01-01", "Dead");
        // Only the ANM date lies in the period, and the ASHA tab ignores it.
        addPatient("B1", "V2", "2030-02-01", "2030-01-15", "");
        // This date is one day before the period starts, and the B2 patient below is left out of
        // bmo1's table, so neither counts.
        addPatient("B1", "V4", "2029-12-31", "2030-01-15", "");
        addPatient("B2", "V5", "2030-01-15", "2031-01-01", "");
        ReportFragmentActivity tabs = openFromMenu("bmo1", R.id.action_pending_followup_report, ReportFragmentActivity.class);

        // Fragment 0 is the ASHA tab, as the reportHealthWorker extra confirms.
        View ashaPage = tabs.getSupportFragmentManager().getFragments().get(0).getView();
        pickDate(ashaPage.findViewById(R.id.tvFromDate), 2030, 0, 1);
        pickDate(ashaPage.findViewById(R.id.tvToDate), 2030, 0, 31);
        ashaPage.findViewById(R.id.btnSubmit).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals("ASHA", next.getStringExtra("reportHealthWorker"));
        ReportTableActivity villages = Robolectric.buildActivity(ReportTableActivity.class, next).setup().get();

        waitFor(() -> table(villages).size() == 4);
        // Both ends of the period are inclusive: V1's due dates on the first and last day give
        // Muhana 2, and V3's one live patient gives Goner 1; the second row is blank.
        assertEquals(Arrays.asList(Arrays.asList("Village", "Count"), Arrays.asList("", ""),
                Arrays.asList("Goner", "1"), Arrays.asList("Muhana", "2")), table(villages));
    }
}
