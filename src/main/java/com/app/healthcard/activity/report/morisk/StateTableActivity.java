/*
 * Shows a per-state table of screening counts and suspected-condition counts read from Realm, with
 * a total row at the end, and lets the user export that table as an .xls file. onCreate reads the
 * report filters from the launching intent, builds the column titles and the rows, then passes
 * both lists to MOBreakupAdapter for a TableFixHeaders view. The header and row lists are fields
 * shared by the display and the export, so the export writes the same rows the adapter was given.
 * Export starts from the floating button, or from the permission callback when storage permission
 * has to be requested first.
 */
package com.app.healthcard.activity.report.morisk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDMOStateAll;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.MOBreakupAdapter;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * <h>StateTableActivity</h>
 * This class will display the state wise data in the table structure.
 * User can export this table to excel sheet.
 */
public class StateTableActivity extends ParentActivity {

    /**
     * Rows of the table: one NCDReport per state, sorted by the report comparator, then one total
     * row added last. The adapter and the export both read this list.
     */
    private List<NCDReport> snapshotList = new ArrayList<>();
    /**
     * Column titles in display order: the states column first, then one entry per item of the
     * ncd_breakups string array.
     */
    private List<String> headerList;
    private String strTitle, fromDate, toDate;
    private String selectedAge,selectedGender;
    /**
     * Dashboard period selector, compared with Constants.DASHBOARD_MONTH and
     * Constants.DASHBOARD_YEAR to choose monthly or yearly records. Any other value, including
     * null, applies no period filter.
     */
    private String yearReport;
    /**
     * When true, rows come from dashboard records filtered by period and age. When false, rows
     * come only from non-dashboard records.
     */
    private boolean dashboardTabular;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches it to decide
     * whether to run the export.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;



  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        // The extras are read before the lists are built, because prepareSnapshot filters on
        // dashboardTabular, yearReport and selectedAge. Missing extras leave the strings null and
        // dashboardTabular false.
        Intent intent = getIntent();
        if (intent!=null){
            yearReport = intent.getStringExtra("dashboardReport");
            dashboardTabular = intent.getBooleanExtra("dashboards",false);
            strTitle = intent.getStringExtra("strTitle");
            fromDate = intent.getStringExtra("fromDate");
            toDate = intent.getStringExtra("toDate");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
        }

        // The order matters: headerList and snapshotList must be filled before the adapter below
        // is created from them.
        prepareHeaderList();
        prepareSnapshot();
        setHeader();

        TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        // The "isFromState" argument and the filter values are passed through so the adapter can
        // tell which screen it serves and use the same filters.
        tableFixHeaders.setAdapter(new MOBreakupAdapter(this, snapshotList, headerList,null,dashboardTabular,"isFromState",
                yearReport,fromDate,toDate,selectedAge,selectedGender));

        TextView txtTitle = findViewById(R.id.tvTitle);
        txtTitle.setText(strTitle);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()){
                    // The file name comes from the displayed title, with each "/" replaced by "_"
                    // so the name cannot split into folders. For example, "MO/State" becomes
                    // "MO_State.xls", while the unchanged title is passed as the sheet heading.
                    String title = ((TextView)findViewById(R.id.tvTitle)).getText().toString();
                    createExcelFileNCDReport(headerList, snapshotList,title.replace("/","_"),
                            title.replace("/","_") + ".xls",title,getResources().getString(R.string.sharetitle) +" of "+ title
                                    +"\n\n" + getResources().getString(R.string.thankyou));
                }
                else {
                    // Runtime permission requests exist only from API 23. The result comes back
                    // through onRequestPermissionsResult, which repeats this export call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                    }
                }

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for this screen's own request code are handled. Other codes are left to the
        // superclass call above.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            // A single permission was requested, so only the first result is checked. An empty
            // array, which can happen when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String title = ((TextView)findViewById(R.id.tvTitle)).getText().toString();
                createExcelFileNCDReport(headerList, snapshotList,title.replace("/","_"),
                        title.replace("/","_") + ".xls",title,getResources().getString(R.string.sharetitle) + " of "+ title
                                +"\n\n" + getResources().getString(R.string.thankyou));

            } else {
                // On denial no file is written; the user only sees a toast asking for the
                // permission.
                showToastMessage(getString(R.string.please_allow_the_permission_to_share_file));
            }
        }
    }


    /**
     * This method will prepare the table header list: the states column followed by the NCD breakup columns.
     */
    private void prepareHeaderList() {
        // A new list is built each time, so calling this again does not add duplicate columns. The
        // column count is one more than the length of the ncd_breakups array.
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.states));
        List<String> headers = Arrays.asList(getResources().getStringArray(R.array.ncd_breakups));
        for (int i = 0; i < headers.size(); i++) {
            headerList.add(headers.get(i));
        }
    }

    /**
     * This method is prepare MO data and add into list snapshotList.
     */
    private void prepareSnapshot() {
        String ncdStateId;
        if (snapshotList != null) {
            // Emptying the list first keeps rows from an earlier call from being shown twice.
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        // The Realm instance is closed in the finally block. Every value is therefore copied into
        // NCDReport strings before the method ends, because Realm results cannot be read after
        // their instance is closed.
        Realm pmRealm = Realm.getDefaultInstance();
        try {
            RealmQuery<RealmNCDMOStateAll> query = pmRealm.where(RealmNCDMOStateAll.class);
            RealmResults<RealmNCDMOStateAll> pmRealmResults = query.findAll();

            // Dashboard rows are narrowed step by step: dashboard records only, then the month or
            // year flag when yearReport matches one of the two constants, then the selected age
            // type. selectedGender is not used in this query.
            if (dashboardTabular){
                pmRealmResults = pmRealmResults.where().equalTo("isDashboard",true).findAll();
                if (Constants.DASHBOARD_MONTH.equals(yearReport)) {
                    pmRealmResults = pmRealmResults.where().equalTo("isYear", false).findAll();
                } else if (Constants.DASHBOARD_YEAR.equals(yearReport)) {
                    pmRealmResults = pmRealmResults.where().equalTo("isYear", true).findAll();
                }
                pmRealmResults = pmRealmResults.where().equalTo("dashboardAgeType",selectedAge).findAll();
            }
            else {
                // Outside the dashboard only non-dashboard records are used, and the period and
                // age values are ignored.
                pmRealmResults = pmRealmResults.where().equalTo("isDashboard",false).findAll();
            }

            if (pmRealmResults != null && pmRealmResults.size() > 0) {
                RealmResults<RealmNCDMOStateAll> orgRealmResultsDistinct;
                if (pmRealmResults != null && pmRealmResults.size() > 0) {
                    // distinct keeps one record per stateId, so each state appears once in the
                    // table.
                    orgRealmResultsDistinct = pmRealmResults.where().distinct("stateId").findAll();

                    if (orgRealmResultsDistinct != null && orgRealmResultsDistinct.size() > 0) {
                        for (int i = 0; i < orgRealmResultsDistinct.size(); i++) {
                            // Each state row takes its counts from the one record that distinct
                            // kept for that state. The total row below sums every filtered record,
                            // so the total matches the sum of the state rows only when each state
                            // has a single record.
                            ncdStateId = orgRealmResultsDistinct.get(i).getStateId();
                            // The display name is looked up from the stateId through the record's
                            // own getStateById method.
                            String stateName = orgRealmResultsDistinct.get(i).getStateById(ncdStateId);

                            long totalScreened = orgRealmResultsDistinct.get(i).getPeopleExamined();
                            long totalDetected = orgRealmResultsDistinct.get(i).getNcdDetected();
                            long tdMaleDetected = orgRealmResultsDistinct.get(i).getNcdDetectedMale();
                            long tdfemaleDetected = orgRealmResultsDistinct.get(i).getNcdDetectedFemale();
                            long tdothersDetected = orgRealmResultsDistinct.get(i).getNcdDetectedOther();

                            long tsMaleExamined = orgRealmResultsDistinct.get(i).getPeopleExaminedMale();
                            long tsFemaleExamined = orgRealmResultsDistinct.get(i).getPeopleExaminedFemale();
                            long tsOthersExamined = orgRealmResultsDistinct.get(i).getPeopleExaminedOther();

                            // The per-state NCD percentage is built from this state's examined and
                            // detected counts. It is the only derived value in the row; all others
                            // are copied directly.
                            String percentage = Utility.calPercentage(totalScreened, totalDetected);
                            long cvdother = orgRealmResultsDistinct.get(i).getCVDSuspectOther();
                            long cvd = orgRealmResultsDistinct.get(i).getCVDSuspect();
                            long ckd = orgRealmResultsDistinct.get(i).getCKDSuspect();
                            long cancer = orgRealmResultsDistinct.get(i).getCancerSuspect();
                            long oralcancer = orgRealmResultsDistinct.get(i).getORALCancerSuspect();
                            long cervicalcancer = orgRealmResultsDistinct.get(i).getCervicalCancerSuspect();
                            long breastcancer = orgRealmResultsDistinct.get(i).getBreastCancerSuspect();
                            long lungcancer = orgRealmResultsDistinct.get(i).getLungCancerSuspect();
                            long othercancer = orgRealmResultsDistinct.get(i).getOtherCancerSuspect();
                            long diabetes = orgRealmResultsDistinct.get(i).getDiabetesSuspect();
                            long hearing = orgRealmResultsDistinct.get(i).getDeafnessSuspect();
                            long stroke = orgRealmResultsDistinct.get(i).getStrokeSuspect();
                            long mental = orgRealmResultsDistinct.get(i).getMentalIllnessSuspect();
                            long asthma = orgRealmResultsDistinct.get(i).getCOPDOrAshtmaSuspect();
                            long blind = orgRealmResultsDistinct.get(i).getBlindnessSuspect();
                            long epilepsy = orgRealmResultsDistinct.get(i).getEpilepsy();

                            NCDReport report = new NCDReport(stateName,
                                    String.valueOf(totalScreened), String.valueOf(totalDetected));
                            report.setCvdOther(String.valueOf(cvdother));
                            report.setCvd(String.valueOf(cvd));
                            report.setCkd(String.valueOf(ckd));
                            report.setCancer(String.valueOf(cancer));
                            report.setOralCancerSuspect(String.valueOf(oralcancer));
                            report.setCervicalCancerSuspect(String.valueOf(cervicalcancer));
                            report.setBreastCancerSuspect(String.valueOf(breastcancer));
                            report.setLungCancerSuspect(String.valueOf(lungcancer));
                            report.setOtherCancerSuspect(String.valueOf(othercancer));
                            report.setDiabetes(String.valueOf(diabetes));
                            report.setDeaf(String.valueOf(hearing));
                            report.setStroke(String.valueOf(stroke));
                            report.setMental(String.valueOf(mental));
                            report.setBlind(String.valueOf(blind));
                            report.setEpilepsy(String.valueOf(epilepsy));
                            report.setAsthma(String.valueOf(asthma));
                            report.setPerNcds(String.valueOf(percentage));
                            report.setTsMale(String.valueOf(tsMaleExamined));
                            report.setTsFemale(String.valueOf(tsFemaleExamined));
                            report.setTsOther(String.valueOf(tsOthersExamined));
                            report.setTdMale(String.valueOf(tdMaleDetected));
                            report.setTdFemale(String.valueOf(tdfemaleDetected));
                            report.setTdOther(String.valueOf(tdothersDetected));

                            // The state id is stored alongside the display name, apart from it.
                            report.setState(ncdStateId);

                            snapshotList.add(report);
                        }

                        // Sorting happens before the total row is added, so the total stays last
                        // whatever its name.
                        Collections.sort(snapshotList , Utility.NCDReportNameComparator);

                        // The totals sum the whole filtered result, not the distinct one. Each
                        // NCDBreakupEnum constant's string must name a numeric field of
                        // RealmNCDMOStateAll. An unknown field makes Realm throw, and the catch
                        // below then leaves the state rows without a total row.
                        long totalScreened = pmRealmResults.sum(NCDBreakupEnum.peopleExamined.toString()).longValue();
                        long totalDetected = pmRealmResults.sum(NCDBreakupEnum.ncdDetected.toString()).longValue();

                        String totalasper = Utility.calPercentage(totalScreened, totalDetected);

                        long cvdother = pmRealmResults.sum(NCDBreakupEnum.CVDSuspectOther.toString()).longValue();
                        long cvd = pmRealmResults.sum(NCDBreakupEnum.CVDSuspect.toString()).longValue();
                        long ckd = pmRealmResults.sum(NCDBreakupEnum.CKDSuspect.toString()).longValue();
                        long cancer = pmRealmResults.sum(NCDBreakupEnum.cancerSuspect.toString()).longValue();
                        long oralcancer = pmRealmResults.sum(NCDBreakupEnum.ORALCancerSuspect.toString()).longValue();
                        long cervicalcancer = pmRealmResults.sum(NCDBreakupEnum.CervicalCancerSuspect.toString()).longValue();
                        long breastcancer = pmRealmResults.sum(NCDBreakupEnum.BreastCancerSuspect.toString()).longValue();
                        long lungcancer = pmRealmResults.sum(NCDBreakupEnum.LungCancerSuspect.toString()).longValue();
                        long othercancer = pmRealmResults.sum(NCDBreakupEnum.OtherCancerSuspect.toString()).longValue();
                        long diabetes = pmRealmResults.sum(NCDBreakupEnum.DiabetesSuspect.toString()).longValue();
                        long hearing = pmRealmResults.sum(NCDBreakupEnum.DeafnessSuspect.toString()).longValue();
                        long stroke = pmRealmResults.sum(NCDBreakupEnum.StrokeSuspect.toString()).longValue();
                        long mental = pmRealmResults.sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).longValue();
                        long asthma = pmRealmResults.sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).longValue();
                        long blind = pmRealmResults.sum(NCDBreakupEnum.BlindnessSuspect.toString()).longValue();
                        long epilepsy = pmRealmResults.sum(NCDBreakupEnum.Epilepsy.toString()).longValue();

                        long tdMaleDetected = pmRealmResults.sum(NCDBreakupEnum.TdMale.toString()).longValue();
                        long tdfemaleDetected = pmRealmResults.sum(NCDBreakupEnum.TdFemale.toString()).longValue();
                        long tdothersDetected = pmRealmResults.sum(NCDBreakupEnum.TdOther.toString()).longValue();

                        long tsMaleExamined = pmRealmResults.sum(NCDBreakupEnum.TsMale.toString()).longValue();
                        long tsFemaleExamined = pmRealmResults.sum(NCDBreakupEnum.TsFemale.toString()).longValue();
                        long tsOthersExamined = pmRealmResults.sum(NCDBreakupEnum.TsOther.toString()).longValue();

                        // The total row is labelled with the "total" string resource in place of a
                        // state name, and carries no state id.
                        NCDReport report = new NCDReport(getString(R.string.total),
                                String.valueOf(totalScreened),
                                String.valueOf(totalDetected));
                        report.setCvdOther(String.valueOf(cvdother));
                        report.setCvd(String.valueOf(cvd));
                        report.setCkd(String.valueOf(ckd));
                        report.setCancer(String.valueOf(cancer));
                        report.setOralCancerSuspect(String.valueOf(oralcancer));
                        report.setCervicalCancerSuspect(String.valueOf(cervicalcancer));
                        report.setBreastCancerSuspect(String.valueOf(breastcancer));
                        report.setLungCancerSuspect(String.valueOf(lungcancer));
                        report.setOtherCancerSuspect(String.valueOf(othercancer));
                        report.setDiabetes(String.valueOf(diabetes));
                        report.setDeaf(String.valueOf(hearing));
                        report.setStroke(String.valueOf(stroke));
                        report.setMental(String.valueOf(mental));
                        report.setBlind(String.valueOf(blind));
                        report.setEpilepsy(String.valueOf(epilepsy));
                        report.setAsthma(String.valueOf(asthma));
                        report.setTdMale(String.valueOf(tdMaleDetected));
                        report.setTdFemale(String.valueOf(tdfemaleDetected));
                        report.setTdOther(String.valueOf(tdothersDetected));
                        report.setTsMale(String.valueOf(tsMaleExamined));
                        report.setTsFemale(String.valueOf(tsFemaleExamined));
                        report.setTsOther(String.valueOf(tsOthersExamined));
                        // The total row shows "-" in the percentage column and has an empty
                        // district id.
                        report.setPerNcds("-");
                        report.setDistrcitId("");
                        snapshotList.add(report);

                    }
                }

            }


        } catch (Exception ex) {
            // Any failure while reading is reported through Utility.catchException and then
            // swallowed. The table still opens with whatever rows were added before the failure,
            // and an empty list if nothing matched.
            Utility.catchException(ex);
        } finally {
            // The instance is closed here whether the method succeeds or fails, so every
            // getDefaultInstance call in this method is paired with a close.
            pmRealm.close();
        }

    }
}
