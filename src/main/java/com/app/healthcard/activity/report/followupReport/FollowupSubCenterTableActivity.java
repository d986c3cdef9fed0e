/*
 * Shows a fixed-header table of follow-up indicator counts per sub-center and lets the user export
 * it as an .xls file. onCreate reads the report parameters from the launching intent, builds the
 * column headers and binds an initially empty list to the table. When the device is online it then
 * requests the sub-center follow-up data from the server. The reply is saved to Realm through
 * RealmController, after which prepareSnapshot reads the stored rows back, resolves submitter
 * names from the user table and sorts them, and displayTable rebinds the adapter. The export
 * button and the permission callback both pass headerList and snapshotList to
 * createExcelFileFollowupReport.
 */
package com.app.healthcard.activity.report.followupReport;

import android.Manifest;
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
import com.app.healthcard.RealmBean.RealmReportFollowupSubCenter;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.FollowupReportAdapter;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.SharePrefUtil;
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
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowupSubCenterTableActivity extends ParentActivity {

    //members
    private List<String> headerList;
    /**
     * Rows shown by the table and exported to the spreadsheet; prepareSnapshot clears and refills
     * this same list rather than replacing it, unless it is null.
     */
    private List<FollowupReport> snapshotList = new ArrayList<>();
    /**
     * Intent extras. jsonMonth must be JSON array text because the request builder parses it with
     * new JSONArray, and a valid blockId limits the rows to one block.
     */
    private String yearReport, formId, jsonMonth, blockId;
    /**
     * Request code matched in onRequestPermissionsResult, so only this storage request triggers
     * the export.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;
    private int year;
    private boolean dashboardTabular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        //read report parameters from intent
        final Intent intent = getIntent();
        if (intent != null) {
            yearReport = intent.getStringExtra("dashboardReport");
            formId = intent.getStringExtra("formId");
            // Defaults to 0 when the extra is absent, and that value is then sent as the request
            // year.
            year = intent.getIntExtra("year", 0);
            jsonMonth = intent.getStringExtra("month");
            blockId = intent.getStringExtra("blockId");
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
        }
        //prepare arraylist
        prepareHeaderList();
        // Headers must exist before displayTable builds the adapter; the table first shows the
        // empty snapshot list and is refilled after the network reply.
        setHeader();
        displayTable();
        //set title
        final TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.sub_centers) + " - " + getString(R.string.followup_report));
        new RealmController().clearRealmReportVillageSnapshot();
        // Without network no fetch happens, and the table stays on the empty list bound above.
        if (Utility.isNetworkAvailable(this)) {
            getSubCenterFollowupResponse();
        } else
            showToastMessage(getString(R.string.no_network));

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                //check storage permission
                if (isStoragePermissionGranted()) {
                    //create file
                    String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    // Slashes in the title become underscores for the sheet and file name, so a
                    // title "A/B" gives the file "A_B.xls"; the unchanged title and a share
                    // message built from it are passed alongside.
                    createExcelFileFollowupReport(headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, FollowupSubCenterTableActivity.this.getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + FollowupSubCenterTableActivity.this.getResources().getString(R.string.thankyou));
                } else {
                    // Below API 23 nothing is requested here, so a failed check just does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        FollowupSubCenterTableActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            }
        });
    }

    /**
     * Creates a fresh adapter on each call, so calling it again after prepareSnapshot is what
     * makes new rows appear.
     */
    private void displayTable() {
        ((TableFixHeaders) findViewById(R.id.table)).setAdapter(new FollowupReportAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromVillage", year, blockId, jsonMonth));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //create file
                    final String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    // Same export as the button, run once the user grants the write permission.
                    createExcelFileFollowupReport(headerList, snapshotList, title.replace("/", "_"), title.replace("/", "_") + ".xls", title, FollowupSubCenterTableActivity.this.getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + FollowupSubCenterTableActivity.this.getResources().getString(R.string.thankyou));
                } else {
                    // Permission Denied
                    Toast.makeText(FollowupSubCenterTableActivity.this, getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private void prepareHeaderList() {
        this.headerList = new ArrayList<>();
        // The first column holds the sub-center name, and the remaining columns follow the order
        // of the followup_report string array, so six entries there give seven headers.
        this.headerList.add(getString(R.string.sub_centers));

        //add report columns
        final List<String> columnsList = Arrays.asList(getResources().getStringArray(R.array.followup_report));
        this.headerList.addAll(columnsList);
    }

    /**
     * Rebuilds snapshotList from the Realm copy of the sub-center follow-up report, joining each
     * row's submitter id to a user record for its display name; it is called on the UI thread
     * after the server reply has been handled.
     */
    private void prepareSnapshot() {
        if (this.snapshotList != null)
            this.snapshotList.clear();
        else {
            this.snapshotList = new ArrayList<>();
        }
        // Opens its own Realm instance, which is closed in finally so it is released even when
        // mapping throws.
        final Realm realm = Realm.getDefaultInstance();
        try {
            final RealmResults<RealmAUserAshaMO> userRealmResults = realm.where(RealmAUserAshaMO.class).findAll();
            final int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
            RealmResults<RealmReportFollowupSubCenter> collectionRealmResults = realm.where(RealmReportFollowupSubCenter.class).findAll();
            if (DesignationEnum.Admin.equalsDesignation(designationLevel)) {

            } else if (DesignationEnum.SPO.equalsDesignation(designationLevel)) {

            }
            // A valid blockId narrows the rows to that block; otherwise all stored rows are used.
            if (collectionRealmResults != null && Utility.isValidString(blockId)) {
                collectionRealmResults = collectionRealmResults.where().equalTo("blockId", blockId).findAll();
            }
            if (collectionRealmResults != null && collectionRealmResults.size() > 0) {
                for (int index = 0; index < collectionRealmResults.size(); index++) {
                    String id = collectionRealmResults.get(index).getSubmitBy();
                    String name = "";
                    // An invalid submitter id is labelled with the "other" string, while a valid
                    // id with no matching user keeps the empty name.
                    if (!Utility.isValidString(id)) {
                        name = getResources().getString(R.string.other);
                    } else {
                        // The same lookup runs twice, once to test for a match and once to read
                        // the name.
                        if (userRealmResults != null && userRealmResults.where().equalTo("id", id).findFirst() != null) {
                            name = userRealmResults.where().equalTo("id", id).findFirst().getName();
                        }
                    }
                    FollowupReport followupReport = new FollowupReport();
                    {
                        // The submitter id is also stored as the row's sub-center id.
                        followupReport.setSubCenterId(id);
                        followupReport.setReportName(name);
                        // Counts are turned into text, so a stored 12 becomes "12", because the
                        // report bean holds strings.
                        followupReport.setTotalfollowupDone(String.valueOf(collectionRealmResults.get(index).getTotalfollowupDone()));
                        followupReport.setRegularFollowup(String.valueOf(collectionRealmResults.get(index).getRegularFollowup()));
                        followupReport.setLifeStyleModification(String.valueOf(collectionRealmResults.get(index).getLifeStyleModification()));
                        followupReport.setControlled(String.valueOf(collectionRealmResults.get(index).getControlled()));
                        followupReport.setUnControlled(String.valueOf(collectionRealmResults.get(index).getUnControlled()));
                        followupReport.setDead(String.valueOf(collectionRealmResults.get(index).getDead()));
                    }

                    this.snapshotList.add(followupReport);
                }
            }
            // Sorting runs even when no rows were added; an exception leaves the partly filled
            // list in place.
            Collections.sort(this.snapshotList, Utility.FollowupReportNameComparator);
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            if (!realm.isClosed())
                realm.close();
        }
    }

    /**
     * Builds the query for the SubCenter level, sends it asynchronously and stores the JSON array
     * reply through RealmController before redrawing the table.
     */
    private void getSubCenterFollowupResponse() {
        final Realm realm = Realm.getDefaultInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            // If jsonMonth is null or not a JSON array, the exception is logged and jsonObject
            // stays the empty object created above, and the request is still sent with it.
            jsonObject = Utility.getFollowupJsonRequest(this, "SubCenter", year, new JSONArray(jsonMonth));
            try {
                // The year is added to the query object here as well.
                jsonObject.put("year", year);
            } catch (JSONException e) {
                Utility.catchException(e);
            }
        } catch (Exception e) {
            if (!realm.isClosed())
                realm.close();
            Utility.catchException(null, e);
        } finally {
            if (!realm.isClosed())
                realm.close();
        }
        // Shown on the UI thread before the call is enqueued; each callback path dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        // The query string is built from the entries of jsonObject.
        final Request request = APIClient.getRequest(this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getFollowupIndicatorsInfo1?" + APIClient.buildQS(jsonObject));
        APIClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the table is not refreshed.
                Utility.catchException(null, e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null && response.isSuccessful()) {
                        //save response in database
                        final String responseString = response.body().string();
                        RealmController realmController = new RealmController();
                        // The body is parsed as a JSON array; a body that is not an array throws,
                        // is caught below, and the refresh is skipped.
                        realmController.saveSubCenterFollowupReport(new JSONArray(responseString));
                    } else if (response != null) {
                        // A non-successful status only closes the response, and the table is still
                        // rebuilt below from whatever Realm already holds.
                        response.close();
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // OkHttp callbacks run off the main thread, so the Realm read and the adapter
                    // swap are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prepareSnapshot();
                            displayTable();
                        }
                    });
                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Utility.catchException(null, e);
                }
            }
        });
    }
}
