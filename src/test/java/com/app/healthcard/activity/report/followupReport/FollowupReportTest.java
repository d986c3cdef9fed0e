/*
 * Exercises the follow-up report from its filter screen to its tables and spreadsheet. Tests put
 * follow-up forms on the server, open the filter from the home menu as a given user, pick a year
 * and months in list dialogs and submit. The user's role decides which table opens: a district
 * table for spo1 and a sub-centre table for bmo1. Table counts are checked against the forms, and
 * the filter's refusals against the toasts they show.
 */
package com.app.healthcard.activity.report.followupReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.ReportTest;
import com.app.healthcard.enums.FormEnumId;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowupReportTest extends ReportTest {

    /** Follow-up visits of January and February 2026 in blocks B1 (Sanganer) and B2 (Chaksu), and two that are left out. */
    private void addFollowups() {
        // Counted for January and February: two visits of one male patient (controlled, then
        // uncontrolled), one death, and one B2 visit that was a lifestyle modification rather than
        // a regular follow-up.
        addForm(FormEnumId.FOLLOWUP_FORM_ID, 115011001, "Male", 52, "B1", "U-ANM", "2026-01-10", "{\"q1\":\"Alive\",\"q2\":\"Yes\",\"q3\":\"Controlled\"}");
        addForm(FormEnumId.FOLLOWUP_FORM_ID, 115011001, "Male", 52, "B1", "U-ANM", "2026-02-10", "{\"q1\":\"Alive\",\"q2\":\"Yes\",\"q3\":\"Uncontrolled\"}");
        addForm(FormEnumId.FOLLOWUP_FORM_ID, 115011003, "Male", 61, "B1", "U-MO", "2026-01-20", "{\"q1\":\"Dead\"}");
        addForm(FormEnumId.FOLLOWUP_FORM_ID, 900001, "Female", 40, "B2", "", "2026-02-03", "{\"q1\":\"Alive\",\"q2\":\"No\",\"q4\":\"Lifestyle modification\"}");
        // May and the earlier year fall outside the January–February report; the May visit is the
        // only one that a pick of March and May counts.
        addForm(FormEnumId.FOLLOWUP_FORM_ID, 115011002, "Female", 45, "B1", "U-ANM", "2026-05-10", "{\"q1\":\"Alive\",\"q2\":\"Yes\",\"q3\":\"Controlled\"}");
        addForm(FormEnumId.FOLLOWUP_FORM_ID, 115011002, "Female", 45, "B1", "U-ANM", "2025-01-10", "{\"q1\":\"Alive\",\"q2\":\"Yes\",\"q3\":\"Controlled\"}");
    }

    /** Opens the filter from the home screen's menu as the user. */
    private FollowupFilterActivity filter(String username) throws Exception {
        return openFromMenu(username, R.id.action_followup_report, FollowupFilterActivity.class);
    }

    /** Picks the items of the field's list at the positions, and Done when the list takes several. */
    private static void pick(FollowupFilterActivity filter, int field, int... positions) {
        filter.findViewById(field).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        for (int position : positions) {
            // The view is null and the id equals the position; clicking a month that is already
            // ticked unticks it, as the hint test shows.
            items.performItemClick(null, position, position);
        }
        // The year list needs no Done: one click sets it.
        if (field == R.id.spnMonth) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        }
    }

    /** Picks 2026, January and February, submits, and gives the table that opens. */
    private Intent submit(FollowupFilterActivity filter) throws Exception {
        // Positions count from the list's first year, so 2026 - 2016 is position 10 and the list
        // must start at 2016.
        pick(filter, R.id.spnYear, 2026 - 2016);
        pick(filter, R.id.spnMonth, 0, 1);
        assertEquals("January, February", ((TextView) filter.findViewById(R.id.spnMonth)).getText().toString());
        filter.findViewById(R.id.btnSubmit).performClick();
        return nextStarted(filter);
    }

    @Test
    public void anSpoSeesTheFollowupsOfEachDistrictAndADistrictOpensItsBlocks() throws Exception {
        addFollowups();
        FollowupDistrictTableActivity districts = Robolectric.buildActivity(FollowupDistrictTableActivity.class, submit(filter("spo1"))).setup().get();

        assertEquals(Arrays.asList(
                Arrays.asList("Districts", "Follow-ups done", "Regular follow-up", "Lifestyle modification", "Controlled", "Uncontrolled", "Dead"),
                Arrays.asList("Jaipur", "4", "2", "1", "1", "1", "1")), table(districts));

        // Row 1's first cell is the district name; clicking it starts the block table for that
        // district.
        cell(districts, 1).performClick();
        FollowupBlockTableActivity blocks = Robolectric.buildActivity(FollowupBlockTableActivity.class, shadowOf(districts).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("Chaksu", "1", "0", "1", "0", "0", "0"), table(blocks).get(1));
        // Chaksu holds only the B2 visit and Sanganer the three B1 visits; here Chaksu is row 1
        // and Sanganer row 2.
        assertEquals(Arrays.asList("Sanganer", "3", "2", "0", "1", "1", "1"), table(blocks).get(2));
    }

    @Test
    public void aReportWithNoYearChosenIsRefused() throws Exception {
        FollowupFilterActivity filter = Robolectric.buildActivity(FollowupFilterActivity.class).setup().get();
        pick(filter, R.id.spnMonth, 0);
        filter.findViewById(R.id.btnSubmit).performClick();

        assertEquals("Please select the year", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());
    }

    @Test
    public void backInTheMonthsListKeepsTheMonthsChosenBefore() throws Exception {
        addFollowups();
        FollowupFilterActivity filter = filter("spo1");
        pick(filter, R.id.spnYear, 2026 - 2016);
        pick(filter, R.id.spnMonth, 2, 4);
        filter.findViewById(R.id.spnMonth).performClick();
        // Back on the reopened month dialog must keep the earlier pick of March and May rather
        // than clear it; idling runs what the dismissal posted.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(filter.getMainLooper()).idle();
        assertEquals("March, May", ((TextView) filter.findViewById(R.id.spnMonth)).getText().toString());
        filter.findViewById(R.id.btnSubmit).performClick();

        FollowupDistrictTableActivity districts = Robolectric.buildActivity(FollowupDistrictTableActivity.class, nextStarted(filter)).setup().get();
        // Only the May visit (alive, regular, controlled) falls in March or May, so the row reads
        // 1, 1, 0, 1, 0, 0.
        assertEquals(Arrays.asList("Jaipur", "1", "1", "0", "1", "0", "0"), table(districts).get(1));
    }

    @Test
    public void doneWithEveryMonthUntickedShowsTheHintAndSubmitAsksForTheMonths() throws Exception {
        FollowupFilterActivity filter = Robolectric.buildActivity(FollowupFilterActivity.class).setup().get();
        pick(filter, R.id.spnYear, 2026 - 2016);
        pick(filter, R.id.spnMonth, 2, 4);
        // Picking the same positions again unticks both months, so Done leaves none ticked and the
        // field falls back to its hint.
        pick(filter, R.id.spnMonth, 2, 4);
        assertEquals(filter.getString(R.string.select_month), ((TextView) filter.findViewById(R.id.spnMonth)).getText().toString());
        filter.findViewById(R.id.btnSubmit).performClick();

        assertEquals(filter.getString(R.string.error_select_month), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());
    }

    @Test
    public void aBmoSeesItsHealthWorkersAndTheExportWritesTheTableToASheet() throws Exception {
        addFollowups();
        FollowupSubCenterTableActivity workers = Robolectric.buildActivity(FollowupSubCenterTableActivity.class, submit(filter("bmo1"))).setup().get();
        // Three rows are the header plus one row for each of the two B1 submitters, U-MO and
        // U-ANM.
        waitFor(() -> table(workers).size() == 3);
        assertEquals(Arrays.asList("Dr. Amit Verma", "1", "0", "0", "0", "0", "1"), table(workers).get(1));
        // U-ANM's two visits are both regular, one controlled and one uncontrolled; U-MO's row
        // holds the single death.
        assertEquals(Arrays.asList("Rekha Sharma", "2", "2", "0", "1", "1", "0"), table(workers).get(2));

        // With the storage permission already granted, the export writes at once instead of asking
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        workers.findViewById(R.id.fab).performClick();
        List<List<String>> sheet = sheet("Sub-centres - Follow-up report.xls");
        assertEquals(Arrays.asList("Sub-centres - Follow-up report"), sheet.get(0));
        // Row 0 of the sheet is the title; the remaining rows must equal the screen's table cell
        // for cell.
        assertEquals(table(workers), sheet.subList(1, sheet.size()));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(workers).getNextStartedActivity().getAction());
    }
}
