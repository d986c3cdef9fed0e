/*
 * Shows a per-state table of risk-factor survey counts built from Realm rows stored on the device,
 * and lets the user export it as an .xls file. onCreate reads the launch extras into fields,
 * builds the column headers, and fills snapshotList with one of two builders (dashboard or report
 * mode). It then hands both lists to a RiskFactorAdapter on the fixed-header table. In dashboard
 * mode a callback later rebuilds snapshotList and sets the same adapter again. The export button
 * and the permission callback both read the current title and the same headerList and
 * snapshotList, so both lists must already be filled before either runs.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmReportRiskFactorState;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.RiskFactorAdapter;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Screen state is kept in fields so that the dashboard callback, the export button and the
 * permission result can reuse what onCreate set up.
 */
public class RiskStateTableActivity extends ParentActivity {
    /**
     * Column labels: the states label first, then one label per survey column. The same list goes
     * to the adapter and to the export.
     */
    private List<String> headerList;
    /**
     * Table rows: one per stored state row, sorted by name, then a final "Total" row. Both
     * builders clear and refill this same list object.
     */
    private List<RiskFactorReport> snapshotList = new ArrayList<>();
    /**
     * formId picks the header array, the title and the query. selectedAge filters the dashboard
     * rows. financialYear is parsed into the year range and also passed to the adapter, and
     * selectedGender is only passed to the adapter.
     */
    private String yearReport, formId, financialYear, selectedAge, selectedGender;
    private boolean dashboardTabular, isSupplementry;
    /**
     * fromYear and toYear bound the year filter. They stay 0 when no valid financialYear extra
     * arrives, so the filter then matches only rows whose year is 0. year is passed to the adapter
     * and the dashboard loader but is not used for filtering here.
     */
    private int year, fromYear, toYear;
    /**
     * Request code that links the storage request made by the export button to its answer in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves its string null, year at 0 and both flags false.
            yearReport = intent.getStringExtra("dashboardReport");
            year = intent.getIntExtra("year", 0);
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            formId = intent.getStringExtra("formId");
            financialYear = intent.getStringExtra("financialYear");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
            isSupplementry = intent.getBooleanExtra("isSupplementry", false);
            // Expects financialYear in the form "from-to". For example, "2019-2020" splits into
            // fromYear 2019 and toYear 2020, which Realm's between() then treats as an inclusive
            // range.
            if (Utility.isValidString(financialYear)) {
                String[] f = financialYear.split("-");
                fromYear = Integer.parseInt(f[0]);
                toYear = Integer.parseInt(f[1]);
            }
        }
        // Headers must be built before the adapter is created, and they depend on isSupplementry
        // and formId, which are read just above.
        prepareHeaderList();
        // Dashboard mode applies the designation and age filters. Report mode filters only by form
        // and year range.
        if (dashboardTabular) {
            prepareSnapshot();
        } else {
            prepareReportSnapshot();
        }
        setHeader();
        final TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        // The adapter receives the same headerList and snapshotList objects that the builders and
        // the export use.
        final RiskFactorAdapter adapter = new RiskFactorAdapter(this, snapshotList, headerList,formId,dashboardTabular,"isFromState",year,null,financialYear,selectedAge,selectedGender,isSupplementry);
        tableFixHeaders.setAdapter(adapter);
        // Rows are shown at once from what Realm already holds. When loadDashboardRiskRows runs
        // the Runnable, prepareSnapshot refills snapshotList in place, and setting the adapter
        // again makes the table lay out the refreshed rows.
        if (dashboardTabular) {
            loadDashboardRiskRows(RealmReportRiskFactorState.class, formId, "stateWise", year, selectedAge, new Runnable() {
                @Override
                public void run() {
                    prepareSnapshot();
                    tableFixHeaders.setAdapter(adapter);
                }
            });
        }
        // The title follows the same priority as the headers: supplementary first, then ASHA, then
        // ANM. With a null or unmatched formId the layout's own title text stays, and that text
        // then names the export.
        if (null != formId) {
            if (isSupplementry) {
                ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.states) + " - " + getString(R.string.supplementary_report));
            } else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.states) + " - " + getString(R.string.risk_title));
            } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.states) + " - " + getString(R.string.anm_title));
            }
        }

        // The export reads the title text at click time. If storage permission is not held,
        // Android 6.0 and later ask for it and the export resumes in onRequestPermissionsResult;
        // on older versions the click does nothing more.
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                if (isStoragePermissionGranted()) {
                    String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    // Slashes in the title become underscores for the two name arguments, so a
                    // title "A/B" gives "A_B" and "A_B.xls". The unchanged title and a share
                    // message built from string resources are passed as well.
                    createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                    }
                }
            }
        });
    }

    /**
     * Handles the answer to the storage request. An empty grantResults, which Android returns when
     * the request is interrupted, counts as denied and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    // Repeats the export from the button, reading the title again at the moment
                    // permission is granted.
                    createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    Toast.makeText(this, getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Rebuilds headerList from scratch on each call. If the report is not supplementary and formId
     * matches neither form, surveyList stays empty and the table has only the states column.
     */
    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.states));
        List<String> surveyList = new ArrayList<>();
        if (isSupplementry) {
            surveyList = Arrays.asList(getResources().getStringArray(R.array.tb_asha_risks));
        } else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            surveyList = Arrays.asList(getResources().getStringArray(R.array.asha_risks));
        } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            surveyList = Arrays.asList(getResources().getStringArray(R.array.anm));
        }
        headerList.addAll(surveyList);
    }

    /**
     * Builds the dashboard rows. It filters stored state rows by formId, by year range unless the
     * user is Admin or SPO, and by selectedAge. Each row becomes a RiskFactorReport of strings,
     * and a summed Total row is appended. Realm is opened here and closed in finally; every value
     * is turned into a String before the close, so the rows stay usable afterwards.
     */
    private void prepareSnapshot() {
        // Clearing keeps the list object the adapter was given. A new list is made only if the
        // field is null.
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            // State names are looked up by id in this result. distinct("id") keeps one RealmState
            // per id.
            RealmResults<RealmState> stateList = realm.where(RealmState.class).distinct("id").findAll();
            // Read from shared preferences, this value decides whether the year filter below
            // applies.
            int designation = SharePrefUtil.getUserDesignationLevel(this);

            RealmResults<RealmReportRiskFactorState> riskFactorList = realm.where(RealmReportRiskFactorState.class).equalTo("formId", formId).findAll();
            // Admin and SPO see every year; other users only the selected financial year
            if (DesignationEnum.Admin.equalsDesignation(designation) || DesignationEnum.SPO.equalsDesignation(designation)) {
                riskFactorList = riskFactorList;
            } else {
                riskFactorList = riskFactorList.where().between("year", fromYear, toYear).findAll();
            }
            // Applied for every designation after the year step, so Admin and SPO rows are still
            // limited to the chosen age type.
            riskFactorList = riskFactorList.where().equalTo("dashboardAgeType", selectedAge).findAll();
            // With no matching rows, snapshotList stays empty and no Total row is added.
            if (riskFactorList != null && riskFactorList.size() > 0) {
                for (int i = 0; i < riskFactorList.size(); i++) {
                    String stateId = riskFactorList.get(i).getStateId();
                    String state = "";
                    // A stateId with no matching RealmState keeps the empty name instead of
                    // failing.
                    if (stateList != null && stateList.where().equalTo("id", stateId).findFirst() != null) {
                        state = stateList.where().equalTo("id", stateId).findFirst().getStateName();
                    }
                    long peopleScreened;
                    long TotalRiskPatient;
                    peopleScreened = riskFactorList.get(i).getPeopleScreened();
                    TotalRiskPatient = riskFactorList.get(i).getTotalRiskPatient();
                    // The per-row detection percentage comes from Utility.calPercentage, with the
                    // screened count and the at-risk count passed in that order.
                    String perPatientDetected = Utility.calPercentage(peopleScreened, TotalRiskPatient);
                    RiskFactorReport report = new RiskFactorReport(state, String.valueOf(peopleScreened), String.valueOf(TotalRiskPatient));
                    report.setId(stateId);
                    report.setPerRiskDetected(perPatientDetected);
                    // Survey columns q1 to q15, then the male, female and other splits of the
                    // screened and at-risk counts, are each copied as strings with one setter per
                    // column.
                    report.setQ1(String.valueOf(riskFactorList.get(i).getQ1()));
                    report.setQ2(String.valueOf(riskFactorList.get(i).getQ2()));
                    report.setQ3(String.valueOf(riskFactorList.get(i).getQ3()));
                    report.setQ4(String.valueOf(riskFactorList.get(i).getQ4()));
                    report.setQ5(String.valueOf(riskFactorList.get(i).getQ5()));
                    report.setQ6(String.valueOf(riskFactorList.get(i).getQ6()));
                    report.setQ7(String.valueOf(riskFactorList.get(i).getQ7()));
                    report.setQ8(String.valueOf(riskFactorList.get(i).getQ8()));
                    report.setQ9(String.valueOf(riskFactorList.get(i).getQ9()));
                    report.setQ10(String.valueOf(riskFactorList.get(i).getQ10()));
                    report.setQ11(String.valueOf(riskFactorList.get(i).getQ11()));
                    report.setQ12(String.valueOf(riskFactorList.get(i).getQ12()));
                    report.setQ13(String.valueOf(riskFactorList.get(i).getQ13()));
                    report.setQ14(String.valueOf(riskFactorList.get(i).getQ14()));
                    report.setQ15(String.valueOf(riskFactorList.get(i).getQ15()));
                    report.setPsMale(String.valueOf(riskFactorList.get(i).getPeopleScreenedMale()));
                    report.setPsFemale(String.valueOf(riskFactorList.get(i).getPeopleScreenedFemale()));
                    report.setPsOther(String.valueOf(riskFactorList.get(i).getPeopleScreenedOther()));
                    report.setTrpMale(String.valueOf(riskFactorList.get(i).getTotalRiskPatientMale()));
                    report.setTrpFemale(String.valueOf(riskFactorList.get(i).getTotalRiskPatientFemale()));
                    report.setTrpOther(String.valueOf(riskFactorList.get(i).getTotalRiskPatientOther()));
                    snapshotList.add(report);
                }

                // Sorting happens before the Total row is appended, so Total stays the last row
                // wherever its name would sort.
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                // Totals are summed with Realm's sum over the whole filtered result, not over
                // snapshotList. For example, rows screening 120 and 80 people give totalScreened
                // 200.
                long totalScreened = riskFactorList.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                long totalScRisk = riskFactorList.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();
                String resultTotalPercentage = Utility.calPercentage(totalScreened, totalScRisk);
                RiskFactorReport riskFactorReportTotal = new RiskFactorReport("Total", String.valueOf(totalScreened), String.valueOf(totalScRisk));
                // An empty id marks the Total row; state rows carry their stateId.
                riskFactorReportTotal.setId("");
                // The dashboard Total row shows "-" in place of a percentage.
                riskFactorReportTotal.setPerRiskDetected("-");
                // Column sums are narrowed with intValue, while the screened and at-risk totals
                // above use longValue.
                riskFactorReportTotal.setQ1(String.valueOf(riskFactorList.sum(RiskFactorEnum.q1.toString()).intValue()));
                riskFactorReportTotal.setQ2(String.valueOf(riskFactorList.sum(RiskFactorEnum.q2.toString()).intValue()));
                riskFactorReportTotal.setQ3(String.valueOf(riskFactorList.sum(RiskFactorEnum.q3.toString()).intValue()));
                riskFactorReportTotal.setQ4(String.valueOf(riskFactorList.sum(RiskFactorEnum.q4.toString()).intValue()));
                riskFactorReportTotal.setQ5(String.valueOf(riskFactorList.sum(RiskFactorEnum.q5.toString()).intValue()));
                riskFactorReportTotal.setQ6(String.valueOf(riskFactorList.sum(RiskFactorEnum.q6.toString()).intValue()));
                riskFactorReportTotal.setQ7(String.valueOf(riskFactorList.sum(RiskFactorEnum.q7.toString()).intValue()));
                riskFactorReportTotal.setQ8(String.valueOf(riskFactorList.sum(RiskFactorEnum.q8.toString()).intValue()));
                riskFactorReportTotal.setQ9(String.valueOf(riskFactorList.sum(RiskFactorEnum.q9.toString()).intValue()));
                riskFactorReportTotal.setQ10(String.valueOf(riskFactorList.sum(RiskFactorEnum.q10.toString()).intValue()));
                riskFactorReportTotal.setQ11(String.valueOf(riskFactorList.sum(RiskFactorEnum.q11.toString()).intValue()));
                riskFactorReportTotal.setQ12(String.valueOf(riskFactorList.sum(RiskFactorEnum.q12.toString()).intValue()));
                riskFactorReportTotal.setQ13(String.valueOf(riskFactorList.sum(RiskFactorEnum.q13.toString()).intValue()));
                riskFactorReportTotal.setQ14(String.valueOf(riskFactorList.sum(RiskFactorEnum.q14.toString()).intValue()));
                riskFactorReportTotal.setQ15(String.valueOf(riskFactorList.sum(RiskFactorEnum.q15.toString()).intValue()));
                riskFactorReportTotal.setPsMale(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsMale.toString()).intValue()));
                riskFactorReportTotal.setPsFemale(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsFemale.toString()).intValue()));
                riskFactorReportTotal.setPsOther(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsOther.toString()).intValue()));
                riskFactorReportTotal.setTrpMale(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpMale.toString()).intValue()));
                riskFactorReportTotal.setTrpFemale(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpFemale.toString()).intValue()));
                riskFactorReportTotal.setTrpOther(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpOther.toString()).intValue()));

                snapshotList.add(riskFactorReportTotal);
            }
        } catch (Exception e) {
            // The exception is only printed. Rows added before it stay in snapshotList, and no
            // Total row is appended.
            e.printStackTrace();
        } finally {
            // Runs on every exit path, including after an exception, so the Realm opened above is
            // always released.
            if (!realm.isClosed())
                realm.close();
        }
    }

    /**
     * Builds rows for report mode. Row and Total construction match prepareSnapshot, but filtering
     * uses only formId and the inclusive fromYear–toYear range for every user, with no designation
     * or age filter.
     */
    private void prepareReportSnapshot() {
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmState> stateList = realm.where(RealmState.class).distinct("id").findAll();
            // Both filters are applied in one query. When financialYear was missing, the range is
            // 0 to 0.
            RealmResults<RealmReportRiskFactorState> riskFactorList = realm.where(RealmReportRiskFactorState.class).equalTo("formId", formId).between("year", fromYear, toYear).findAll();
            if (riskFactorList != null && riskFactorList.size() > 0) {
                for (int i = 0; i < riskFactorList.size(); i++) {
                    String stateId = riskFactorList.get(i).getStateId();
                    String state = "";
                    if (stateList != null && stateList.where().equalTo("id", stateId).findFirst() != null) {
                        state = stateList.where().equalTo("id", stateId).findFirst().getStateName();
                    }
                    long peopleScreened = riskFactorList.get(i).getPeopleScreened();
                    long TotalRiskPatient = riskFactorList.get(i).getTotalRiskPatient();
                    // Same per-row percentage as in the dashboard builder.
                    String perPatientDetected = Utility.calPercentage(peopleScreened, TotalRiskPatient);
                    RiskFactorReport report = new RiskFactorReport(state, String.valueOf(peopleScreened), String.valueOf(TotalRiskPatient));
                    report.setId(stateId);
                    report.setPerRiskDetected(perPatientDetected);
                    report.setQ1(String.valueOf(riskFactorList.get(i).getQ1()));
                    report.setQ2(String.valueOf(riskFactorList.get(i).getQ2()));
                    report.setQ3(String.valueOf(riskFactorList.get(i).getQ3()));
                    report.setQ4(String.valueOf(riskFactorList.get(i).getQ4()));
                    report.setQ5(String.valueOf(riskFactorList.get(i).getQ5()));
                    report.setQ6(String.valueOf(riskFactorList.get(i).getQ6()));
                    report.setQ7(String.valueOf(riskFactorList.get(i).getQ7()));
                    report.setQ8(String.valueOf(riskFactorList.get(i).getQ8()));
                    report.setQ9(String.valueOf(riskFactorList.get(i).getQ9()));
                    report.setQ10(String.valueOf(riskFactorList.get(i).getQ10()));
                    report.setQ11(String.valueOf(riskFactorList.get(i).getQ11()));
                    report.setQ12(String.valueOf(riskFactorList.get(i).getQ12()));
                    report.setQ13(String.valueOf(riskFactorList.get(i).getQ13()));
                    report.setQ14(String.valueOf(riskFactorList.get(i).getQ14()));
                    report.setQ15(String.valueOf(riskFactorList.get(i).getQ15()));
                    report.setPsMale(String.valueOf(riskFactorList.get(i).getPeopleScreenedMale()));
                    report.setPsFemale(String.valueOf(riskFactorList.get(i).getPeopleScreenedFemale()));
                    report.setPsOther(String.valueOf(riskFactorList.get(i).getPeopleScreenedOther()));
                    report.setTrpMale(String.valueOf(riskFactorList.get(i).getTotalRiskPatientMale()));
                    report.setTrpFemale(String.valueOf(riskFactorList.get(i).getTotalRiskPatientFemale()));
                    report.setTrpOther(String.valueOf(riskFactorList.get(i).getTotalRiskPatientOther()));
                    snapshotList.add(report);
                }

                // As in the dashboard builder, sorting before the append keeps Total last.
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                long totalScreened = riskFactorList.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                long totalScRisk = riskFactorList.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();
                String resultTotalPercentage = Utility.calPercentage(totalScreened, totalScRisk);
                RiskFactorReport riskFactorReportTotal = new RiskFactorReport("Total", String.valueOf(totalScreened), String.valueOf(totalScRisk));
                riskFactorReportTotal.setId("");
                // Unlike the dashboard Total row, this one shows the percentage computed from the
                // summed screened and at-risk counts.
                riskFactorReportTotal.setPerRiskDetected(resultTotalPercentage);
                riskFactorReportTotal.setQ1(String.valueOf(riskFactorList.sum(RiskFactorEnum.q1.toString()).intValue()));
                riskFactorReportTotal.setQ2(String.valueOf(riskFactorList.sum(RiskFactorEnum.q2.toString()).intValue()));
                riskFactorReportTotal.setQ3(String.valueOf(riskFactorList.sum(RiskFactorEnum.q3.toString()).intValue()));
                riskFactorReportTotal.setQ4(String.valueOf(riskFactorList.sum(RiskFactorEnum.q4.toString()).intValue()));
                riskFactorReportTotal.setQ5(String.valueOf(riskFactorList.sum(RiskFactorEnum.q5.toString()).intValue()));
                riskFactorReportTotal.setQ6(String.valueOf(riskFactorList.sum(RiskFactorEnum.q6.toString()).intValue()));
                riskFactorReportTotal.setQ7(String.valueOf(riskFactorList.sum(RiskFactorEnum.q7.toString()).intValue()));
                riskFactorReportTotal.setQ8(String.valueOf(riskFactorList.sum(RiskFactorEnum.q8.toString()).intValue()));
                riskFactorReportTotal.setQ9(String.valueOf(riskFactorList.sum(RiskFactorEnum.q9.toString()).intValue()));
                riskFactorReportTotal.setQ10(String.valueOf(riskFactorList.sum(RiskFactorEnum.q10.toString()).intValue()));
                riskFactorReportTotal.setQ11(String.valueOf(riskFactorList.sum(RiskFactorEnum.q11.toString()).intValue()));
                riskFactorReportTotal.setQ12(String.valueOf(riskFactorList.sum(RiskFactorEnum.q12.toString()).intValue()));
                riskFactorReportTotal.setQ13(String.valueOf(riskFactorList.sum(RiskFactorEnum.q13.toString()).intValue()));
                riskFactorReportTotal.setQ14(String.valueOf(riskFactorList.sum(RiskFactorEnum.q14.toString()).intValue()));
                riskFactorReportTotal.setQ15(String.valueOf(riskFactorList.sum(RiskFactorEnum.q15.toString()).intValue()));
                riskFactorReportTotal.setPsMale(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsMale.toString()).intValue()));
                riskFactorReportTotal.setPsFemale(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsFemale.toString()).intValue()));
                riskFactorReportTotal.setPsOther(String.valueOf(riskFactorList.sum(RiskFactorEnum.PsOther.toString()).intValue()));
                riskFactorReportTotal.setTrpMale(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpMale.toString()).intValue()));
                riskFactorReportTotal.setTrpFemale(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpFemale.toString()).intValue()));
                riskFactorReportTotal.setTrpOther(String.valueOf(riskFactorList.sum(RiskFactorEnum.TrpOther.toString()).intValue()));

                snapshotList.add(riskFactorReportTotal);
            }
        } catch (Exception e) {
            // Failures are only printed, and whatever part of snapshotList was filled is shown as
            // it is.
            e.printStackTrace();
        } finally {
            if (!realm.isClosed())
                realm.close();
        }
    }
}
