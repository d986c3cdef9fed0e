/*
 * Shows a sub-centre risk-factor report as a fixed-header table and can export it as an .xls file.
 * onCreate reads the report filters from the Intent, builds the column headers, sets the title and
 * shows an empty table. It then fetches the report from the server when a network is available.
 * The server response is stored through RealmController, and prepareSnapshot reads the stored
 * records back on the UI thread into rows plus a Total row. snapshotList and headerList are shared
 * by the table adapter and the export button, so the export always uses whatever rows were last
 * built.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmRiskFactorSubCenter;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.RiskFactorAdapter;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RiskSubCenterTableActivity extends ParentActivity {

    /**
     * Report year from the Intent, 0 when absent; sent as "year" in the query, or as the upper
     * bound of a year array for dashboard requests.
     */
    private int year;
    /**
     * Block filter; its district is looked up in Realm for the query, and it is passed through to
     * the adapter.
     */
    private String blockId;
    /**
     * Rows shown in the table and written by the export. The same list instance is handed to each
     * new adapter, and prepareSnapshot clears and refills it in place.
     */
    private List<RiskFactorReport> snapshotList = new ArrayList<>();
    /**
     * Selects which stored records, header set and title apply. It is compared against FormEnumId
     * values and used as the Realm filter in prepareSnapshot.
     */
    private String formId;
    /**
     * Column labels: the sub-centre column first, then one label per risk column for the chosen
     * form.
     */
    private List<String> headerList;
    private String yearReport;
    private int fromYear;
    private int toYear;
    private String financialYear;
    /**
     * True when opened from a dashboard; together with the user's designation, it decides whether
     * a multi-year array is requested.
     */
    private boolean dashboardTabular;
    private String selectedAge;
    /**
     * Takes precedence over formId when choosing both the header set and the title.
     */
    private boolean isSupplementry;
    private String selectedGender;
    /**
     * Request code matched in onRequestPermissionsResult, so a grant after the prompt continues
     * straight into the export.
     */
    private final static int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);

        final Intent extras = getIntent();
        if (extras != null) {
            yearReport = extras.getStringExtra("dashboardReport");
            formId = extras.getStringExtra("formId");
            year = extras.getIntExtra("year", 0);
            blockId = extras.getStringExtra("blockId");
            financialYear = extras.getStringExtra("financialYear");
            selectedAge = extras.getStringExtra("age");
            selectedGender = extras.getStringExtra("gender");
            dashboardTabular = extras.getBooleanExtra("dashboards", false);
            isSupplementry = extras.getBooleanExtra("isSupplementry", false);
            // financialYear is expected in the form from-to, e.g. "2019-2020" gives fromYear 2019
            // and toYear 2020. Both parts must be integers for parseInt to succeed.
            if (Utility.isValidString(financialYear)) {
                String years[] = financialYear.split("-");
                fromYear = Integer.parseInt(years[0]);
                toYear = Integer.parseInt(years[1]);
            }
        }

        //  prepare header list
        prepareHeaderList();

        setHeader();
        // Shows the table at once with the still-empty snapshotList; it is rebuilt once the server
        // response arrives.
        displayTable();
        // The title is left unchanged when formId is null or matches neither form id. The
        // supplementary check comes first, mirroring prepareHeaderList.
        if (formId != null) {
            if (isSupplementry) {
                ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.sub_centers) + " - " + getString(R.string.supplementary_report));

            } else if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.sub_centers) + " - " + getString(R.string.risk_title));
            } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.sub_centers) + " - " + getString(R.string.anm_title));
            }
        }

        RealmController realmController = new RealmController();
        // Runs before the fetch is started. When offline, no fetch is made and the table keeps the
        // empty list shown above.
        realmController.clearRealmReportVillageSnapshot();

        if (Utility.isNetworkAvailable(this)) {
            getVillageRiskFactorResponse();
        } else {
            showToastMessage(getString(R.string.no_network));
        }

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                // The title is reused for the export: slashes become underscores in the sheet and
                // file names. For example, "Sub Centers - A/B" gives "Sub Centers - A_B.xls",
                // while the unchanged title goes into the share text.
                if (isStoragePermissionGranted()) {
                    String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    // Runtime permission requests exist only from API level M, so on older devices
                    // nothing further happens on this path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                    }
                }
            }
        });
    }

    /**
     * Creates a fresh adapter on every call instead of notifying the old one. That is how the rows
     * rebuilt by prepareSnapshot become visible. "isFromVillage" is passed as a fixed string
     * argument.
     */
    private void displayTable() {
        ((TableFixHeaders) findViewById(R.id.table)).setAdapter(new RiskFactorAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromVillage", year, blockId, financialYear, selectedAge, selectedGender, isSupplementry));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the storage request code is handled. A grant repeats the same export as the button
        // click, with the same title-derived names.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    Toast.makeText(this, getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds one label per table column. If formId is null or matches no form, the list holds only
     * the sub-centre label.
     */
    private void prepareHeaderList() {
        headerList = new ArrayList<>();

        headerList.add(getString(R.string.sub_centers));

        List<String> risks = new ArrayList<>();
        if (formId != null) {
            // Checked first, so a supplementary report uses its own risk labels whatever the
            // formId is.
            if (isSupplementry) {
                risks = Arrays.asList(getResources().getStringArray(R.array.tb_asha_risks));
            } else if (formId.equalsIgnoreCase(FormEnumId.ASHA_FORM_ID.toString())) {
                risks = Arrays.asList(getResources().getStringArray(R.array.asha_risks));
            } else if (formId.equalsIgnoreCase(FormEnumId.ANM_FORM_ID.toString())) {
                risks = Arrays.asList(getResources().getStringArray(R.array.anm));
            }
        }

        // Risk labels are appended after the first column, in their resource-array order.
        for (int i = 0; i < risks.size(); i++) {
            headerList.add(risks.get(i));
        }
    }


    /**
     * Turns the stored records for formId into display rows. Each field is copied into a String on
     * RiskFactorReport while the Realm is open, so the rows remain usable after the Realm is
     * closed in finally. If there are no matching records, the list stays empty and no Total row
     * is added.
     */
    private void prepareSnapshot() {
        if (snapshotList != null)
            snapshotList.clear();
        else
            snapshotList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // All user records are loaded once, to resolve each submitter id to a display name.
            RealmResults<RealmAUserAshaMO> userAshaMOS = realm.where(RealmAUserAshaMO.class).findAll();
            int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
            RealmResults<RealmRiskFactorSubCenter> RealmRiskFactorSubCenterRealmResults = realm.where(RealmRiskFactorSubCenter.class).equalTo("formId", formId).findAll();
            if (DesignationEnum.Admin.equalsDesignation(designationLevel) || DesignationEnum.SPO.equalsDesignation(designationLevel)) {
            }
            if (RealmRiskFactorSubCenterRealmResults != null && Utility.isValidString(blockId)) {
                RealmRiskFactorSubCenterRealmResults = RealmRiskFactorSubCenterRealmResults.where().findAll();
            }
            // One row is built per stored record, in query order. The rows are sorted before the
            // Total row is appended.
            if (RealmRiskFactorSubCenterRealmResults != null && RealmRiskFactorSubCenterRealmResults.size() > 0) {
                for (int i = 0; i < RealmRiskFactorSubCenterRealmResults.size(); i++) {
                    String name = "";
                    String id = RealmRiskFactorSubCenterRealmResults.get(i).getSubmitBy();
                    // A missing submitter id is labelled with the "other" string. An id with no
                    // matching user record keeps the empty name "".
                    if (!Utility.isValidString(id)) {
                        name = getResources().getString(R.string.other);
                    } else if (userAshaMOS != null && userAshaMOS.where().equalTo("id", id).findFirst() != null)
                        name = userAshaMOS.where().equalTo("id", id).findFirst().getName();
                    long screened = RealmRiskFactorSubCenterRealmResults.get(i).getPeopleScreened();
                    long riskDetected = RealmRiskFactorSubCenterRealmResults.get(i).getTotalRiskPatient();
                    // The per-row percentage comes from Utility.calPercentage with screened as the
                    // first argument and risk-detected as the second.
                    String perRiskDetected = Utility.calPercentage(screened, riskDetected);
                    RiskFactorReport riskFactorReport = new RiskFactorReport(name, String.valueOf(screened), String.valueOf(riskDetected));
                    riskFactorReport.setPerRiskDetected(perRiskDetected);
                    riskFactorReport.setQ1(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ1()));
                    riskFactorReport.setQ2(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ2()));
                    riskFactorReport.setQ3(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ3()));
                    riskFactorReport.setQ4(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ4()));
                    riskFactorReport.setQ5(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ5()));
                    riskFactorReport.setQ6(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ6()));
                    riskFactorReport.setQ7(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ7()));
                    riskFactorReport.setQ8(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ8()));
                    riskFactorReport.setQ9(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ9()));
                    riskFactorReport.setQ10(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ10()));
                    riskFactorReport.setQ11(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ11()));
                    riskFactorReport.setQ12(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ12()));
                    riskFactorReport.setQ13(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ13()));
                    riskFactorReport.setQ14(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ14()));
                    riskFactorReport.setQ15(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getQ15()));
                    riskFactorReport.setPsMale(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getPeopleScreenedMale()));
                    riskFactorReport.setPsFemale(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getPeopleScreenedFemale()));
                    riskFactorReport.setPsOther(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getPeopleScreenedOther()));
                    riskFactorReport.setTrpMale(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getTotalRiskPatientMale()));
                    riskFactorReport.setTrpFemale(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getTotalRiskPatientFemale()));
                    riskFactorReport.setTrpOther(String.valueOf(RealmRiskFactorSubCenterRealmResults.get(i).getTotalRiskPatientOther()));
                    // The submitter id is kept on the row. The Total row uses "" for this id
                    // instead.
                    riskFactorReport.setId(id);
                    snapshotList.add(riskFactorReport);
                }
                // Sorting happens before the Total row is added, so Total always stays last
                // whatever the comparator does with its name.
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                // Totals are summed by Realm over the field names given by RiskFactorEnum's
                // toString. These names must match the stored field names, or sum fails and the
                // catch below leaves the list without a Total row.
                long screenedTotal = RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                long riskTotal = RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();
                Utility.calPercentage(screenedTotal, riskTotal);
                RiskFactorReport total = new RiskFactorReport("Total", String.valueOf(screenedTotal), String.valueOf(riskTotal));
                // The Total row shows "-" instead of a computed percentage.
                total.setPerRiskDetected("-");
                total.setQ1(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q1.toString()).intValue()));
                total.setQ2(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q2.toString()).intValue()));
                total.setQ3(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q3.toString()).intValue()));
                total.setQ4(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q4.toString()).intValue()));
                total.setQ5(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q5.toString()).intValue()));
                total.setQ6(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q6.toString()).intValue()));
                total.setQ7(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q7.toString()).intValue()));
                total.setQ8(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q8.toString()).intValue()));
                total.setQ9(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q9.toString()).intValue()));
                total.setQ10(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q10.toString()).intValue()));
                total.setQ11(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q11.toString()).intValue()));
                total.setQ12(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q12.toString()).intValue()));
                total.setQ13(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q13.toString()).intValue()));
                total.setQ14(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q14.toString()).intValue()));
                total.setQ15(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.q15.toString()).intValue()));
                total.setPsMale(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.PsMale.toString()).intValue()));
                total.setPsFemale(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.PsFemale.toString()).intValue()));
                total.setPsOther(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.PsOther.toString()).intValue()));
                total.setTrpMale(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.TrpMale.toString()).intValue()));
                total.setTrpFemale(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.TrpFemale.toString()).intValue()));
                total.setTrpOther(String.valueOf(RealmRiskFactorSubCenterRealmResults.sum(RiskFactorEnum.TrpOther.toString()).intValue()));

                total.setId("");
                snapshotList.add(total);
            }
        } catch (Exception e) {
            // Any failure while reading Realm is reported through Utility.catchException.
            // snapshotList keeps whatever rows were added before the failure.
            Utility.catchException(e);
        } finally {
            if (!realm.isClosed())
                realm.close();
        }
    }


    /**
     * Builds the query parameters as a JSONObject, turns them into a query string, and fetches the
     * report asynchronously. The callback stores the JSON array and then rebuilds the table on the
     * UI thread. The Realm opened here is used only for the block lookup and is closed before the
     * network call is made.
     */
    private void getVillageRiskFactorResponse() {
        Realm realm = Realm.getDefaultInstance();
        JSONObject jObj = new JSONObject();
        try {
            // districtId is sent only when blockId is valid and the block exists in Realm.
            // Otherwise the key is omitted.
            if (Utility.isValidString(blockId)) {
                RealmResults<RealmBlock> blocks = realm.where(RealmBlock.class).equalTo("id", blockId).findAll();
                if (blocks != null && blocks.size() > 0)
                    jObj.put("districtId", blocks.get(0).getDistrictId());
            }
            // The query's designationLevel is always 2, independent of the user's own level read
            // below.
            jObj.put("designationLevel", 2);

            int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
            JSONArray yearArray;

            jObj.put("year", year);
            // Designations are compared by ordinal. For these four designations on a dashboard,
            // "year" is replaced by an array from Constants.START_YEAR to year inclusive. For
            // example, a year two above START_YEAR gives three entries.
            if (designationLevel == DesignationEnum.SPO.ordinal() || designationLevel == DesignationEnum.Admin.ordinal() || designationLevel == DesignationEnum.CMO.ordinal() || designationLevel == DesignationEnum.BMO.ordinal()) {
                if (dashboardTabular) {
                    yearArray = new JSONArray();
                    for (int i = Constants.START_YEAR; i <= year; i++) {
                        yearArray.put(i);
                    }
                    jObj.put("year", yearArray);
                }
            }
            // financialYear and gender are sent only when both are valid strings. The remaining
            // parameters are the same in both branches.
            if (Utility.isValidString(financialYear) && Utility.isValidString(selectedGender)) {
                jObj.put("formId", formId);
                jObj.put("blockId", blockId);
                jObj.put("stateId", SharedPreference.getValue(RiskSubCenterTableActivity.this, "userStateId"));
                // The server is asked for up to 3000 records, starting at offset 0, grouped by
                // submitter.
                jObj.put("numberLimit", 3000L);
                jObj.put("numberSkipped", 0);
                jObj.put("viewData", "submitByWise");
                jObj.put("ageType", selectedAge);
                jObj.put("financialYear", financialYear);
                jObj.put("gender", selectedGender);
            } else {
                jObj.put("formId", formId);
                jObj.put("blockId", blockId);
                jObj.put("stateId", SharedPreference.getValue(RiskSubCenterTableActivity.this, "userStateId"));
                jObj.put("numberLimit", 3000L);
                jObj.put("numberSkipped", 0);
                jObj.put("viewData", "submitByWise");
                jObj.put("ageType", selectedAge);
            }
            // Placed after both branches so that it overwrites the ageType set above. "below30",
            // in any letter case, is sent as "belowAndEqual30".
            if ("below30".equalsIgnoreCase(selectedAge)) {
                jObj.put("ageType", "belowAndEqual30");
            }
        } catch (Exception e) {
            // A failure here still lets the request go ahead, using whichever parameters were
            // added before the exception.
            Utility.catchException(null, e);
        } finally {
            if (!realm.isClosed())
                realm.close();
        }
        // Shown on the UI thread before enqueueing. Every callback path dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_risks));
        progressDialog.show();
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        Request request = APIClient.getRequest(RiskSubCenterTableActivity.this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?" + APIClient.buildQS(jObj));
        // enqueue runs the call off the main thread. Both callbacks therefore run on a background
        // thread, and only the table rebuild is posted back to the UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure, the dialog is dismissed but the table is not rebuilt, so
                // it keeps its previous rows.
                Utility.catchException(null, e);
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {

                    if (response != null && response.isSuccessful()) {
                        // A successful body must be a JSON array. Otherwise, the JSONArray
                        // constructor throws, the catch below dismisses the dialog, and the table
                        // is not rebuilt.
                        String res = response.body().string();
                        RealmController realmController = new RealmController();
                        realmController.saveVillageRiskFactor(new JSONArray(res));
                    } else if (response != null) {
                        // An unsuccessful response is closed without reading. The code still falls
                        // through to rebuild the table from whatever is already stored in Realm.
                        response.close();
                    }
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    // prepareSnapshot and displayTable touch views and the Realm, so they are
                    // posted to the UI thread. The rows come from Realm, not from the response
                    // directly.
                    RiskSubCenterTableActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prepareSnapshot();
                            displayTable();
                        }
                    });
                } catch (Exception e) {
                    // Reached when parsing or saving throws. The dialog is dismissed and the table
                    // keeps its previous rows.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    Utility.catchException(null, e);
                }
            }
        });
    }
}
