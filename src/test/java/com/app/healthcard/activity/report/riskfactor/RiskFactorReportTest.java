/*
 * Checks the risk factor and supplementary reports from filter to tables and spreadsheet. Tests
 * add ASHA forms for the financial year 2026-2027 plus one ANM form, then open the filter from the
 * home menu as a user. They pick the worker level and the last year in the spinner, then submit.
 * The role decides the table: blocks for cmo1, sub-centres for bmo1, states for admin. row pads
 * the expected cells with zeros to the tables' 25 columns.
 */
package com.app.healthcard.activity.report.riskfactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.ReportTest;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RiskFactorReportTest extends ReportTest {

    /** ASHA forms of the financial year 2026-2027 in blocks B1 (Sanganer) and B2 (Chaksu); the seeded one is of 2025-2026. */
    private void addAshaForms() {
        addForm(FormEnumId.ASHA_FORM_ID, 115011001, "Male", 45, "B1", "U-ASHA", "2026-06-15", "{\"q1\":\"Yes\",\"q2\":\"No\",\"q3\":\"Yes\"}");
        addForm(FormEnumId.ASHA_FORM_ID, 115011002, "Female", 28, "B1", "U-ASHA", "2026-07-01", "{\"q1\":\"No\",\"q2\":\"No\"}");
        // February 2027 still belongs to the financial year 2026-2027, so this form counts.
        addForm(FormEnumId.ASHA_FORM_ID, 115011004, "Female", 50, "B1", "U-ASHA2", "2027-02-20", "{\"q1\":\"No\",\"q2\":\"Yes\"}");
        addForm(FormEnumId.ASHA_FORM_ID, 900001, "Male", 60, "B2", "U-ASHA2", "2026-05-02", "{\"q1\":\"Yes\"}");
        // The ANM form counts in none of the tables below; each total covers the four ASHA forms.
        addForm(FormEnumId.ANM_FORM_ID, 115011001, "Male", 45, "B1", "U-ANM", "2026-06-20", "{\"q1\":\"Yes\"}");
    }

    /** Opens the report's filter from the home screen's menu as the user. */
    private RiskFactorFilterActivity filter(String username, int menuItem) throws Exception {
        return openFromMenu(username, menuItem, RiskFactorFilterActivity.class);
    }

    /** Picks the level (1 = ASHA) and the financial year 2026-2027, submits, and gives the table that opens. */
    private Intent submit(RiskFactorFilterActivity filter, int level) throws Exception {
        ((Spinner) filter.findViewById(R.id.spnHealthWorker)).setSelection(level);
        Spinner year = filter.findViewById(R.id.spnYear);
        year.setSelection(year.getCount() - 1);
        // Idling runs the work that the spinner selections posted, so the filter knows both picks
        // when submit is clicked.
        shadowOf(filter.getMainLooper()).idle();
        filter.findViewById(R.id.btnSubmit).performClick();
        return nextStarted(filter);
    }

    private static List<String> row(String... cells) {
        List<String> row = new ArrayList<>(Arrays.asList(cells));
        // Padding lets each assertion list only its leading, mostly non-zero cells.
        while (row.size() < 25) {
            row.add("0");
        }
        return row;
    }

    @Test
    public void aCmoSeesTheRisksOfEachBlockAndABlockOpensItsHealthWorkers() throws Exception {
        addAshaForms();
        RiskBlockTableActivity blocks = Robolectric.buildActivity(RiskBlockTableActivity.class,
                submit(filter("cmo1", R.id.action_risk_report), 1)).setup().get();

        List<List<String>> table = table(blocks);
        assertEquals(Arrays.asList("Blocks", "People screened", "Male", "Female", "Other", "People with a risk"), table.get(0).subList(0, 6));
        assertEquals("Lump in breast", table.get(0).get(23));
        // Chaksu's single male form has q1 Yes: 1 screened, 1 with a risk, 100.0 percent.
        assertEquals(row("Chaksu", "1", "1", "0", "0", "1", "1", "0", "0", "100.0", "1"), table.get(1));
        // Sanganer has three forms, two with a yes (one man, one woman), so 2 / 3 × 100 rounds to
        // 66.67; q1, q2 and q3 each have one yes.
        assertEquals(row("Sanganer", "3", "1", "2", "0", "2", "1", "1", "0", "66.67", "1", "1", "1"), table.get(2));
        // The total adds up the blocks, but its percentage is worked out afresh as 3 / 4 × 100 =
        // 75.0 rather than summed.
        assertEquals(row("Total", "4", "2", "2", "0", "3", "2", "1", "0", "75.0", "2", "1", "1"), table.get(3));

        // Row 2 is Sanganer; its name cell opens the sub-centre table of that block.
        cell(blocks, 2).performClick();
        RiskSubCenterTableActivity workers = Robolectric.buildActivity(RiskSubCenterTableActivity.class,
                shadowOf(blocks).getNextStartedActivity()).setup().get();
        waitFor(() -> table(workers).size() == 4);
        assertEquals("Sub-centres - ASHA risk factors", ((TextView) workers.findViewById(R.id.tvTitle)).getText().toString());
        // U-ASHA2's one form: a woman with q2 Yes.
        assertEquals(row("Kamla Meena", "1", "0", "1", "0", "1", "0", "1", "0", "100.0", "0", "1"), table(workers).get(1));
        // U-ASHA's two forms: one of the two has a risk, so 50.0.
        assertEquals(row("Sunita Devi", "2", "1", "1", "0", "1", "1", "0", "0", "50.0", "1", "0", "1"), table(workers).get(2));
        // Here the total's percentage cell shows '-', unlike the block table's total.
        assertEquals(row("Total", "3", "1", "2", "0", "2", "1", "1", "0", "-", "1", "1", "1"), table(workers).get(3));
    }

    @Test
    public void theSupplementaryReportOfAnAdminShowsItsTitle() throws Exception {
        addAshaForms();
        RiskFactorFilterActivity filter = filter("admin", R.id.action_supplementary_report);
        // In an admin's supplementary report the worker spinner is hidden, so submit passes level
        // 0.
        assertEquals(View.GONE, filter.findViewById(R.id.spnHealthWorker).getVisibility());
        assertEquals("Supplementary report", ((TextView) filter.findViewById(R.id.text_dialog)).getText().toString());

        RiskStateTableActivity states = Robolectric.buildActivity(RiskStateTableActivity.class, submit(filter, 0)).setup().get();
        assertEquals("States - Supplementary report", ((TextView) states.findViewById(R.id.tvTitle)).getText().toString());
        // The state row equals the ASHA total of the block table, so the supplementary report
        // counts the same four forms.
        assertEquals(row("Rajasthan", "4", "2", "2", "0", "3", "2", "1", "0", "75.0", "2", "1", "1"), table(states).get(1));
    }

    @Test
    public void aReportWithNoYearChosenIsRefused() throws Exception {
        // The language is saved before the filter is built, so the toast below comes in Hindi.
        SharedPreference.saveValue(RuntimeEnvironment.getApplication(), Constants.LANGUAGE, LanguageEnum.hindi.toString());
        RiskFactorFilterActivity filter = Robolectric.buildActivity(RiskFactorFilterActivity.class).setup().get();
        ((Spinner) filter.findViewById(R.id.spnHealthWorker)).setSelection(1);
        shadowOf(filter.getMainLooper()).idle();
        filter.findViewById(R.id.btnSubmit).performClick();

        assertEquals("कृपया वर्ष चुनें", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());
    }

    @Test
    public void theExportWritesTheTableToASheetAndOffersToShareIt() throws Exception {
        addAshaForms();
        RiskSubCenterTableActivity workers = Robolectric.buildActivity(RiskSubCenterTableActivity.class,
                submit(filter("bmo1", R.id.action_risk_report), 1)).setup().get();
        waitFor(() -> table(workers).size() == 4);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        workers.findViewById(R.id.fab).performClick();

        List<List<String>> sheet = sheet("Sub-centres - ASHA risk factors.xls");
        assertEquals(Arrays.asList("Sub-centres - ASHA risk factors"), sheet.get(0));
        assertEquals(table(workers), sheet.subList(1, sheet.size()));
        Intent chooser = shadowOf(workers).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared Intent inside the chooser carries the spreadsheet MIME type from Constants.
        assertEquals(Constants.EXCEL_FILE_TYPE, share.getType());
    }
}
