/*
 * Shows follow-up report counts per district in a fixed-header table and lets the user export that
 * table as an .xls file. onCreate reads the filters from the launching intent, builds the column
 * labels and a sorted row list from Realm, and passes both lists to the table adapter. Each row is
 * a stored district report record whose district id is matched against stored districts to get a
 * display name, optionally limited to one state. The export button and the permission callback
 * both write the same two lists, naming the file after the on-screen title.
 */
package com.app.healthcard.activity.report.followupReport;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmReportFollowupDistrict;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.FollowupReportAdapter;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FollowupDistrictTableActivity extends ParentActivity{
    /**
     * Table rows, built by prepareSnapshot and then read by both the adapter and the export
     * without being copied.
     */
    private List<FollowupReport> snapshotList = new ArrayList<>();
    /**
     * District column label first, then the follow-up report column labels, matching the order of
     * the values set on each row.
     */
    private List<String> headerList;
    private String yearReport;
    /**
     * Optional state filter; a valid string restricts both the districts and the report records to
     * that state.
     */
    private String stateId;
    private boolean dashboardTabular;
    private String jsonMonth;
    private int year;
    private String formId;

    /**
     * The same request code is checked in onRequestPermissionsResult to recognise the reply to
     * this screen's storage request.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            yearReport = intent.getStringExtra("dashboardReport");
            // Absent extras leave year at 0, the dashboard flag false and the string fields null.
            year = intent.getIntExtra("year", 0);
            jsonMonth = intent.getStringExtra("month");
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            formId = intent.getStringExtra("formId");
            stateId = intent.getStringExtra("stateId");
        }
        // Headers and rows are built before the adapter because the adapter is given these lists
        // when it is created.
        prepareHeaderList();
        prepareSnapshot();
        setHeader();

        TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        // "isFromDistrict" marks these as district rows for the adapter shared with the block
        // screen, which passes "isFromBlock".
        tableFixHeaders.setAdapter(new FollowupReportAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromDistrict", year, null, jsonMonth));

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.districts) + " - " + getString(R.string.followup_report));

        final View fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    // Reading the title back from the view ties the exported file name and the
                    // share message to the text set a few lines above.
                    String fileNameWithTitle = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    createExcelFileFollowupReport(headerList, snapshotList, fileNameWithTitle.replace("/", "_"), fileNameWithTitle.replace("/", "_") + ".xls", fileNameWithTitle,
                            getResources().getString(R.string.sharetitle) + " of " + fileNameWithTitle + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    // On devices below API 23 no request is made, so a click without permission
                    // has no visible effect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Other request codes reach only the parent's handling.
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // If the request is cancelled, grantResults is empty, and that is treated like a
                // refusal. As on a click, "/" becomes "_", so "A/B" becomes "A_B.xls".
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String fileNameWithTitle = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    createExcelFileFollowupReport(headerList, snapshotList, fileNameWithTitle.replace("/", "_"), fileNameWithTitle.replace("/", "_") + ".xls", fileNameWithTitle,
                            getResources().getString(R.string.sharetitle) + " of " + fileNameWithTitle + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    Toast.makeText(this, getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private void prepareHeaderList() {
        headerList = new ArrayList<>();

        headerList.add(getString(R.string.districts));
        // With this array the table has one more column than the followup_report resource has
        // entries.
        List<String> headerResources = Arrays.asList(getResources().getStringArray(R.array.followup_report));
        headerList.addAll(headerResources);
    }

    private void prepareSnapshot() {
        // Reusing the existing list keeps the reference unchanged for anything that holds it.
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }

        Realm realm = Realm.getDefaultInstance();
        try {
            // distinct("id") leaves at most one district per id, so findFirst below has a single
            // candidate.
            RealmResults<RealmDistricts> districts = realm.where(RealmDistricts.class).distinct("id").findAll();
            int mDesignation = SharePrefUtil.getUserDesignationLevel(this);
            // All district report records are loaded; without a valid stateId, districts of every
            // stored state appear.
            RealmResults<RealmReportFollowupDistrict> realmFollowupDistricts = realm.where(RealmReportFollowupDistrict.class).findAll();

            if (DesignationEnum.Admin.equalsDesignation(mDesignation)) {
            } else if (DesignationEnum.SPO.equalsDesignation(mDesignation)) {
            }

            // Narrowing both sets by the same stateId keeps the names and the counts from one
            // state.
            if (realmFollowupDistricts != null && Utility.isValidString(stateId)) {
                realmFollowupDistricts = realmFollowupDistricts.where().equalTo("stateId", stateId).findAll();
                districts = districts.where().equalTo("stateId", stateId).distinct("id").findAll();
            }

            if (realmFollowupDistricts != null && realmFollowupDistricts.size() > 0) {
                for (int i = 0; i < realmFollowupDistricts.size(); i++) {
                    String id = realmFollowupDistricts.get(i).getDistrictId();
                    // Remains empty when the id has no stored district, so the row is still listed
                    // with its counts but no name.
                    String districtName = "";

                    if (districts != null && districts.where().equalTo("id", id).findAll() != null) {
                        RealmDistricts dPojo = districts.where().equalTo("id", id).findFirst();
                        // a report row may refer to a district that is not stored locally
                        if (dPojo != null) {
                            districtName = dPojo.getDistrictName();
                        }
                    }

                    // Counts are turned into strings with String.valueOf and held in a plain bean,
                    // which stays readable after the Realm is closed in finally.
                    FollowupReport sPojo = new FollowupReport();
                    sPojo.setDistrictId(id);
                    sPojo.setReportName(districtName);
                    sPojo.setTotalfollowupDone(String.valueOf(realmFollowupDistricts.get(i).getTotalfollowupDone()));
                    sPojo.setRegularFollowup(String.valueOf(realmFollowupDistricts.get(i).getRegularFollowup()));
                    sPojo.setLifeStyleModification(String.valueOf(realmFollowupDistricts.get(i).getLifeStyleModification()));
                    sPojo.setControlled(String.valueOf(realmFollowupDistricts.get(i).getControlled()));
                    sPojo.setUnControlled(String.valueOf(realmFollowupDistricts.get(i).getUnControlled()));
                    sPojo.setDead(String.valueOf(realmFollowupDistricts.get(i).getDead()));
                    snapshotList.add(sPojo);
                }
            }
            // Sorting happens after all rows are added; if the list is empty it simply stays
            // empty.
            Collections.sort(snapshotList, Utility.FollowupReportNameComparator);

        } catch (Exception e) {
            // An exception skips the sort, so rows added before the failure remain in the table,
            // unsorted.
            Utility.catchException(e);
        } finally {
            // The finally block closes the Realm whether or not the queries succeeded, and the
            // isClosed check means only an open instance is closed.
            if (!realm.isClosed()) {
                realm.close();
            }
        }
    }
}
