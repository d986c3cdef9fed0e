/*
 * Seeds the fake server with forms and patients for two blocks, then logs in as several roles and
 * checks the all-ages dashboard page: its counters, bar and pie charts, target table, share
 * buttons and drill-down screens. The dashboard helper builds MainActivity from a login intent. It
 * returns the view of the fragment whose dashboardAgeType argument is "all", once a chosen text
 * view has filled. A link click is followed by building the activity the click started, from the
 * intent it started, and drillDown repeats this one table level at a time. Every expected number
 * comes from the records that addRecords sets up before each test.
 */
package com.app.healthcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.healthcard.R;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.activity.report.ReportTest;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.activity.report.morisk.BlockTableActivity;
import com.app.healthcard.activity.report.morisk.DistrictTableActivity;
import com.app.healthcard.activity.report.morisk.MOSubCenterTableActivity;
import com.app.healthcard.activity.report.morisk.StateTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskBlockTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskDistrictTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskStateTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskSubCenterTableActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdminDashboardFragmentAllTest extends ReportTest {

    /**
     * today is in yyyy-MM-dd form, so its first four characters give the year used for the forms'
     * date and, plus one, for patient 3's future due dates.
     */
    private final String today = LocalDate.now().toString();
    private final String year = today.substring(0, 4);

    /**
     * This year in block B1: ASHA forms of three patients (two with a risk: q1 both, q3 one), ANM forms of two
     * (one with q1), an MO form finding hypertension and diabetes, and two follow-ups today, by an ASHA and an
     * ANM. An ASHA form in block B2 counts only state-wide. Patient 1's ASHA follow-up and patient 4's ANM
     * follow-up are due; patient 2's was stopped and patient 3's is next year.
     */
    @Before
    public void addRecords() {
        // Removes each element of the array returned for the forms collection, so the counts below
        // come only from the nine forms added here.
        JsonArray records = server.collection("NCDFormInputDetails");
        while (records.size() > 0) {
            records.remove(0);
        }
        // The screening forms are dated the first day of this year, so they count for the year,
        // while the follow-ups dated today also count for the current month.
        String jan = year + "-01-01";
        // The three B1 ASHA forms answer q1 Yes in two and q3 Yes in one, which gives the ASHA
        // chart's 200/3 and 100/3 asserted later.
        addForm(FormEnumId.ASHA_FORM_ID, 115011001, "Male", 52, "B1", "U-ASHA", jan, "{\"q1\":\"Yes\",\"q3\":\"Yes\"}");
        addForm(FormEnumId.ASHA_FORM_ID, 115011002, "Female", 25, "B1", "U-ASHA", jan, "{\"q1\":\"No\"}");
        addForm(FormEnumId.ASHA_FORM_ID, 115011004, "Female", 58, "B1", "U-ASHA2", jan, "{\"q1\":\"Yes\"}");
        // This single B2 form only adds to state-wide figures: four ASHA forms with three q1 Yes
        // answers give the SPO's 75.
        addForm(FormEnumId.ASHA_FORM_ID, 115011003, "Male", 61, "B2", "U-ASHA", jan, "{\"q1\":\"Yes\"}");
        // Of the two ANM forms only this one answers q1 Yes, so the ANM chart shows 50 for q1 at
        // both block and state level.
        addForm(FormEnumId.ANM_FORM_ID, 115011001, "Male", 52, "B1", "U-ANM", jan, "{\"q1\":\"Yes\"}");
        addForm(FormEnumId.ANM_FORM_ID, 115011004, "Female", 58, "B1", "U-ANM", jan, "{\"q2\":\"No\"}");
        // The MO form's two Yes answers become the pie's two slices, diabetes and hypertension, at
        // 50 each.
        addForm(FormEnumId.MO_FORM_ID, 115011001, "Male", 52, "B1", "U-MO", jan, "{\"q1\":\"Yes\",\"q3\":\"Yes\"}");
        // Two follow-ups today, one by an ASHA and one by an ANM; each answer below is given in 1
        // of the 2, so the target rows built from them read 50.0.
        addForm(FormEnumId.FOLLOWUP_FORM_ID, 115011001, "Male", 52, "B1", "U-ASHA", today, "{\"q1\":\"Alive\",\"q2\":\"Yes\",\"q3\":\"Controlled\"}");
        addForm(FormEnumId.FOLLOWUP_FORM_ID, 115011004, "Female", 58, "B1", "U-ANM", today, "{\"q1\":\"Alive\",\"q2\":\"No\",\"q4\":\"Lifestyle modification\"}");
        // Due dates are set by position in the server's patient collection; a past date makes a
        // follow-up due unless a stop reason is set.
        JsonArray patients = server.collection("Patients");
        patients.get(0).getAsJsonObject().addProperty("ashaFollowUpDate", jan + "T00:00:00.000Z");
        patients.get(1).getAsJsonObject().addProperty("ashaFollowUpDate", jan + "T00:00:00.000Z");
        patients.get(1).getAsJsonObject().addProperty("followupStopReason", "Migrated");
        for (String due : new String[]{"ashaFollowUpDate", "anmFollowUpDate", "moFollowUpDate"}) {
            // All three of patient 3's due dates move to the first day of next year, so none of
            // them counts as due.
            patients.get(2).getAsJsonObject().addProperty(due, (Integer.parseInt(year) + 1) + "-01-01T00:00:00.000Z");
        }
        patients.get(3).getAsJsonObject().addProperty("anmFollowUpDate", jan + "T00:00:00.000Z");
    }

    /** Logs in and gives the page of all ages once the text of the view (the last that the page fills) shows. */
    private View dashboard(String username, int loadedId) throws Exception {
        // setup() takes the activity through create, start and resume with the login intent, so
        // its fragments are attached before the loop reads them.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, logIn(username)).setup().get();
        // The first fragment with the "all" argument wins; the caller names the view that is
        // filled last for its role, which is why the ANM test waits on the title instead.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if ("all".equals(page.getArguments().getString("dashboardAgeType"))) {
                waitFor(() -> text(page.getView(), loadedId).length() > 0);
                return page.getView();
            }
        }
        throw new AssertionError("no page of all ages");
    }

    private static String text(View page, int id) {
        // Used both for assertions and, in dashboard, for polling until the text is non-empty.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The bar chart's values from its left bar to its right one. */
    private static float[] bars(View page, int id) {
        BarChart chart = page.findViewById(id);
        // Only the first data set is read; each entry's x value, cast to int, is its slot, so the
        // array follows bar positions whatever order the entries are stored in, and an x outside 0
        // to count minus one would throw.
        float[] values = new float[chart.getData().getDataSetByIndex(0).getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            values[(int) chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getX()] = chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        }
        return values;
    }

    @Test
    public void aBmoSeesTheCountersChartsAndTargetsOfHerBlock() throws Exception {
        // bmo1 sees block B1 only: three ASHA forms, two ANM, one MO, and one due follow-up each
        // for ASHA (patient 1) and ANM (patient 4), patient 2's being stopped.
        View page = dashboard("bmo1", R.id.tvMtdMODone);

        assertEquals("Hello,  Dr. Rajesh Gupta", text(page, R.id.tvUserTitle));
        assertEquals("New/Re: 3", text(page, R.id.tvTotalAshaNew));
        assertEquals("ANM: 2", text(page, R.id.tvTotalAnm));
        assertEquals("MO: 1", text(page, R.id.tvTotalMo));
        assertEquals("ASHA: 1", text(page, R.id.tvASHADue));
        assertEquals("ANM: 1", text(page, R.id.tvAnmDue));
        assertEquals("MO: 0", text(page, R.id.tvMoDue));
        assertEquals("ASHA: 1", text(page, R.id.tvMtdASHADone));
        assertEquals("ANM: 1", text(page, R.id.tvMtdANMDone));
        assertEquals("MO: 0", text(page, R.id.tvMtdMODone));
        // Three B1 ASHA forms are screened, and the two with a Yes answer are counted as referred.
        assertEquals("People screened by ASHA : 3\n\nPeople referred by ASHA : 2", text(page, R.id.tvTotaPeopleScreenedAsha));

        float[] asha = bars(page, R.id.chart_risk_asha);
        // Two of three B1 ASHA forms answer q1 Yes, 200/3 ≈ 66.67; one answers q3 Yes, 100/3 ≈
        // 33.33; slot 13 stays 0.
        assertEquals("q1 on the left end", 200 / 3f, asha[14], 0.01);
        assertEquals("q3", 100 / 3f, asha[12], 0.01);
        assertEquals(0, asha[13], 0);
        assertEquals("ANM q1", 50, bars(page, R.id.chart_anm)[6], 0);
        PieData pie = ((PieChart) page.findViewById(R.id.fpiechart)).getData();
        // The MO form's q1 and q3 Yes give two slices, diabetes first, each half of the two
        // findings, so 50.
        assertEquals(2, pie.getDataSet().getEntryCount());
        assertEquals(page.getContext().getString(R.string.diabetes), pie.getDataSet().getEntryForIndex(0).getLabel());
        assertEquals(page.getContext().getString(R.string.hypertension), pie.getDataSet().getEntryForIndex(1).getLabel());
        assertEquals(50, pie.getDataSet().getEntryForIndex(1).getValue(), 0);

        List<List<String>> targets = table(page.findViewById(R.id.targetTable));
        // Row 1 holds the block's target; the later rows give achievements such as 2 diagnoses
        // from the MO form and each follow-up answer found in 1 of the 2 follow-ups, hence 50.0.
        assertEquals("the block's target", "224000", targets.get(1).get(1));
        assertEquals(Arrays.asList("NCDs detected", "1", "100.0"), targets.get(7));
        assertEquals(Arrays.asList("NCD diseases diagnosed", "2", "200.0"), targets.get(8));
        assertEquals(Arrays.asList("Lifestyle modification", "1", "50.0"), targets.get(10));
        assertEquals(Arrays.asList("Regular follow-up", "1", "50.0"), targets.get(11));
        assertEquals(Arrays.asList("Controlled", "1", "50.0"), targets.get(12));

        // A stored response with moMTDFollowupDone 5 plus a finished-sync broadcast shows whether
        // the page rereads what is stored; idling the main looper delivers the broadcast before
        // the text is read.
        SharedPreference.saveValue(page.getContext(), Constants.NCD_DASHBOARD_RESPONSE_ALL, "[{\"moMTDFollowupDone\":5}]");
        page.getContext().sendBroadcast(new Intent(Constants.SYNC_INDICATORS).putExtra(Constants.SYNC_DONE, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a finished sync redraws the page from what is stored", "MO: 5", text(page, R.id.tvMtdMODone));
    }
    @Test
    public void anSpoSeesTheStateWideFiguresWithTheAnmChartInTheOrderOfItsLabels() throws Exception {
        // spo1's figures span the state, so the B2 form is added: 4 ASHA forms, 3 referred, and q1
        // Yes in 3 of 4, that is 75.
        View page = dashboard("spo1", R.id.tvMtdMODone);

        assertEquals("New/Re: 4", text(page, R.id.tvTotalAshaNew));
        assertEquals("People screened by ASHA : 4\n\nPeople referred by ASHA : 3", text(page, R.id.tvTotaPeopleScreenedAsha));
        assertEquals(75, bars(page, R.id.chart_risk_asha)[14], 0);
        float[] anm = bars(page, R.id.chart_anm);
        assertEquals("q1 at the left end, as for the BMO", 50, anm[6], 0);
        // With q1's 50 at slot 6 and slot 0 at 0, the state page keeps the same ANM bar order as
        // the block page.
        assertEquals(0, anm[0], 0);
        assertEquals(2, ((PieChart) page.findViewById(R.id.fpiechart)).getData().getDataSet().getEntryCount());
        assertEquals("ASHA: 1", text(page, R.id.tvMtdASHADone));
        assertEquals(Arrays.asList("Lifestyle modification", "1", "50.0"), table(page.findViewById(R.id.targetTable)).get(10));
    }

    /** Clicks the first cell of the table's row and builds the screen that it opens, once its rows show. */
    private static <T extends Activity> T drillDown(Activity table, int row, Class<T> screen, int rows) throws Exception {
        // rows is the count that table() returns for the next screen, so the wait ends only once
        // that screen has loaded all its rows.
        cell(table, row).performClick();
        // nextStarted gives the intent that the clicked table started, so the new screen gets the
        // extras that the click put on it.
        T next = Robolectric.buildActivity(screen, nextStarted(table)).setup().get();
        waitFor(() -> table(next).size() == rows);
        return next;
    }

    @Test
    public void anAdminsNcdBreakupLinkOpensTheStatesAndTheirDistrictsBlocksAndSubCentres() throws Exception {
        View page = dashboard("admin", R.id.tvMtdMODone);
        page.findViewById(R.id.tvTable).performClick();
        // The NCD state table is read as soon as it is set up, with no wait for its rows.
        StateTableActivity states = Robolectric.buildActivity(StateTableActivity.class, nextStarted((Activity) page.getContext())).setup().get();
        assertEquals(Arrays.asList("Rajasthan", "1"), table(states).get(1).subList(0, 2));

        DistrictTableActivity districts = drillDown(states, 1, DistrictTableActivity.class, 3);
        assertEquals(Arrays.asList("Jaipur", "1"), table(districts).get(1).subList(0, 2));
        BlockTableActivity blocks = drillDown(districts, 1, BlockTableActivity.class, 3);
        assertEquals(Arrays.asList("Sanganer", "1"), table(blocks).get(1).subList(0, 2));
        MOSubCenterTableActivity subCentres = drillDown(blocks, 1, MOSubCenterTableActivity.class, 3);
        assertEquals(Arrays.asList("Dr. Amit Verma", "1"), table(subCentres).get(1).subList(0, 2));
    }

    @Test
    public void anAdminsAshaTableLinkOpensTheStatesAndTheirDistrictsAndBlocks() throws Exception {
        View page = dashboard("admin", R.id.tvMtdMODone);
        page.findViewById(R.id.tvRiskAshaTable).performClick();
        RiskStateTableActivity states = Robolectric.buildActivity(RiskStateTableActivity.class, nextStarted((Activity) page.getContext())).setup().get();
        // This risk table is read only after its three rows arrive.
        waitFor(() -> table(states).size() == 3);
        // The state row counts the four ASHA forms of this year, three of them referred, as on the
        // SPO page.
        assertEquals(Arrays.asList("Rajasthan", "4", "2", "2", "0", "3"), table(states).get(1).subList(0, 6));

        RiskDistrictTableActivity districts = drillDown(states, 1, RiskDistrictTableActivity.class, 3);
        assertEquals(Arrays.asList("Jaipur", "4"), table(districts).get(1).subList(0, 2));
        // The block level has four rows, the B2 block's single form and B1's three forms sitting
        // in separate rows.
        RiskBlockTableActivity blocks = drillDown(districts, 1, RiskBlockTableActivity.class, 4);
        assertEquals(Arrays.asList("Chaksu", "1"), table(blocks).get(1).subList(0, 2));
        assertEquals(Arrays.asList("Sanganer", "3", "1", "2", "0", "2"), table(blocks).get(2).subList(0, 6));
    }

    @Test
    public void anAshaSeesTheFiguresOfHerOwnRecords() throws Exception {
        View page = dashboard("asha1", R.id.tvMtdMODone);

        // Only the two forms in block B1 count, not the user's B2 form.
        assertEquals("her two forms in her block", "New/Re: 2", text(page, R.id.tvTotalAshaNew));
        // Her due count is 1 because patient 2's stopped follow-up drops out; the ANM's follow-up
        // is not hers, so ANM done is 0 and her one regular follow-up makes 100.0.
        assertEquals("ASHA: 1", text(page, R.id.tvASHADue));
        assertEquals("ASHA: 1", text(page, R.id.tvMtdASHADone));
        assertEquals("ANM: 0", text(page, R.id.tvMtdANMDone));
        assertEquals("her follow-up only", Arrays.asList("Regular follow-up", "1", "100.0"), table(page.findViewById(R.id.targetTable)).get(11));
    }

    @Test
    public void anAnswerThatArrivesAfterLogoutIsNotKept() throws Exception {
        Intent home = logIn("cmo1");
        // The lock is held until the logout menu item has been clicked; after that the test waits
        // for every shown dialog to close before reading what was stored.
        synchronized (server) {
            // the server answers once the user has logged out
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            shadowOf(main).clickMenuItem(R.id.action_logout);
        }
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // Both stored dashboard responses must be the empty string, so neither late answer was
        // saved.
        for (String key : new String[]{Constants.NCD_DASHBOARD_RESPONSE_ALL, Constants.FOLLOWUP_DASHBOARD_RESPONSE_ALL}) {
            assertEquals(key, "", SharedPreference.getValue(RuntimeEnvironment.getApplication(), key));
        }
    }

    @Test
    public void theAshaTableLinkOpensTheBlocksWorkersRiskTable() throws Exception {
        View page = dashboard("bmo1", R.id.tvMtdMODone);
        // For a BMO the same link skips the upper levels and opens the sub-centre risk table of
        // the block, carrying blockId B1 in the intent.
        page.findViewById(R.id.tvRiskAshaTable).performClick();
        Intent intent = nextStarted((Activity) page.getContext());
        assertEquals(RiskSubCenterTableActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("B1", intent.getStringExtra("blockId"));

        RiskSubCenterTableActivity table = Robolectric.buildActivity(RiskSubCenterTableActivity.class, intent).setup().get();
        // Each ASHA user of B1 has a row; the third and fourth values split the user's forms into
        // those without and with a risk: 1 = 0 + 1 and 2 = 1 + 1.
        waitFor(() -> table(table).size() == 4);
        assertEquals(Arrays.asList("Kamla Meena", "1", "0", "1"), table(table).get(1).subList(0, 4));
        assertEquals(Arrays.asList("Sunita Devi", "2", "1", "1"), table(table).get(2).subList(0, 4));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSharedChartIsWrittenAsAPngAndTheTargetTableAsASpreadsheet() throws Exception {
        View page = dashboard("bmo1", R.id.tvMtdMODone);
        // The write permission and a mounted external storage let the share buttons write their
        // report files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page.findViewById(R.id.fabRiskTitle).performClick();

        File png = Utility.getReportFile("ASHA risk factors All.png");
        assertTrue(ImageIO.read(png).getWidth() > 0);
        // The main looper is advanced two seconds before the chooser intent is looked for; the
        // intent it wraps must send an image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent chooser = nextStarted((Activity) page.getContext());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());

        page.findViewById(R.id.fabTargetTitle).performClick();
        // The spreadsheet has one row more above its header than the on-screen table, so sheet row
        // 11 matches table row 10.
        List<List<String>> sheet = sheet("Target_achievement.xls");
        assertEquals(Arrays.asList("Indicator", "Achievement", "Percentage"), sheet.get(1));
        assertEquals(table(page.findViewById(R.id.targetTable)).get(10), sheet.get(11));
    }

    @Test
    public void anAnmSeesThePatientsBehindHerAnmCounter() throws Exception {
        // The ANM's page is waited on through its title view, not the MO counter.
        View page = dashboard("anm1", R.id.tvDashboardTitle);
        page.findViewById(R.id.tvanmTable).performClick();
        Intent intent = nextStarted((Activity) page.getContext());
        PatientReportListActivity list = Robolectric.buildActivity(PatientReportListActivity.class, intent).setup().get();

        ListView patients = list.findViewById(R.id.lvPatients);
        // The two patients behind the counter are the two with ANM forms: patient 1 with q1 Yes is
        // at risk, and patient 4 with only q2 No is not.
        assertEquals(2, patients.getCount());
        assertEquals("Ramesh Kumar, 52, Male - At risk", patients.getItemAtPosition(0));
        assertEquals("Kamla Sharma, 58, Female - No risk", patients.getItemAtPosition(1));
    }
}
