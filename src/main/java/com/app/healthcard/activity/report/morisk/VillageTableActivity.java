/*
 * Builds a per-village table of NCD screening counts for one block from stored Realm records,
 * shows it in a fixed-header table and lets the user export it as an .xls file. onCreate reads the
 * intent extras, builds the header row, fills snapshotList through prepareSnapshot and only then
 * hands both lists to the table adapter. prepareSnapshot narrows the block's rows by dashboard
 * period, or to rows whose currentMonth is false, and makes one NCDReport per distinct village.
 * The same headerList and snapshotList feed the export, which runs on a button click if storage
 * permission is already held, or later from the permission callback once it is granted.
 */
package com.app.healthcard.activity.report.morisk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDBreakupDetail;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.MOBreakupAdapter;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VillageTableActivity extends ParentActivity {
    /**
     * Filled by prepareSnapshot and read by both the table adapter and the Excel export.
     */
    private List<NCDReport> snapshotList = new ArrayList<>();
    private List<String> headerList;
    private String blockId, yearReport, strTitle, selectedAge, selectedGender;
    private String fromDate, toDate;
    private boolean dashboardTabular;
    /**
     * Request code checked in onRequestPermissionsResult to pick out the storage request.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        // A missing extra leaves its string field null and dashboardTabular false; yearReport is
        // read only here, so prepareSnapshot depends on this block running first.
        if (intent != null) {
            blockId = intent.getStringExtra("blockId");
            yearReport = intent.getStringExtra("dashboardReport");
            dashboardTabular = getIntent().getBooleanExtra("dashboards", false);
            strTitle = intent.getStringExtra("strTitle");
            selectedAge = intent.getStringExtra("age");
            selectedGender = intent.getStringExtra("gender");
        }
        // Both lists must be built before the adapter is created below, because the adapter
        // receives them as constructor arguments.
        prepareHeaderList();
        prepareSnapshot();
        setHeader();

        TableFixHeaders tableFixHeaders = findViewById(R.id.table);


        tableFixHeaders.setAdapter(new MOBreakupAdapter(this, snapshotList, headerList, null, dashboardTabular, "isFromVillage", yearReport, fromDate, toDate, selectedAge, selectedGender));

        TextView viewTitle = findViewById(R.id.tvTitle);
        viewTitle.setText(strTitle);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // With permission held, the export runs at once. Otherwise, on API 23 and above, a
                // request is made and the export resumes in onRequestPermissionsResult. Below API
                // 23 a failed check makes the click do nothing.
                if (isStoragePermissionGranted()) {
                    String headerTitle = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    // The title is read back from the TextView, and slashes become underscores in
                    // the sheet and file names, e.g. "A/B" gives sheet "A_B" and file "A_B.xls".
                    // The share text joins the sharetitle string, " of ", the title and the
                    // thankyou string.
                    createExcelFileNCDReport(headerList,
                            snapshotList,
                            headerTitle.replace("/", "_"),
                            headerTitle.replace("/", "_") + ".xls",
                            headerTitle,
                            getResources().getString(R.string.sharetitle) + " of " + headerTitle + "\n\n" + getResources().getString(R.string.thankyou));
                } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled; any other code just passes through to super.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // An empty grantResults array, as when the request is cancelled, is treated as a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String headerTitle = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    // Slashes in the title become underscores in the sheet and file names, as on a click.
                    createExcelFileNCDReport(headerList,
                            snapshotList,
                            headerTitle.replace("/", "_"),
                            headerTitle.replace("/", "_") + ".xls",
                            headerTitle,
                            getResources().getString(R.string.sharetitle) + " of " + headerTitle + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    Toast.makeText(this, getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Column 0 holds the villages label and is followed by every entry of the ncd_breakups array
     * in order, so there is one column more than the array has entries.
     */
    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.villages));

        List<String> list = Arrays.asList(getResources().getStringArray(R.array.ncd_breakups));
        for (int i = 0; i < list.size(); i++) {
            headerList.add(list.get(i));
        }
    }

    private void prepareSnapshot() {
        // blockId and dashboardTabular are read again from the intent here, but yearReport is not,
        // so this relies on onCreate having set it.
        Intent intent = getIntent();
        if (intent != null) {
            blockId = intent.getStringExtra("blockId");
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
        }

        // Clearing first keeps a repeated call from appending duplicate village rows.
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }

        // When blockId fails Utility.isValidString no query runs, and the table gets only its
        // header row.
        if (Utility.isValidString(blockId)) {
            // The instance is closed at the end of this block. Every count is copied into a String
            // before that, so nothing live outlives the close.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<RealmNCDBreakupDetail> realmMOBreakupDAOS = realm.where(RealmNCDBreakupDetail.class).equalTo("blockId", blockId).findAll();
            RealmResults<RealmNCDBreakupDetail> realmMOBreakupDAOSByFilter = null;

            // In dashboard mode, DASHBOARD_MONTH keeps rows with isYear false, DASHBOARD_YEAR
            // keeps rows with isYear true, and any other value keeps all of the block's rows.
            // Outside dashboard mode only rows with currentMonth false are kept.
            if (dashboardTabular) {
                if (Constants.DASHBOARD_MONTH.equals(yearReport)) {
                    realmMOBreakupDAOSByFilter = realmMOBreakupDAOS.where().equalTo("isYear", false).findAll();
                } else if (Constants.DASHBOARD_YEAR.equals(yearReport)) {
                    realmMOBreakupDAOSByFilter = realmMOBreakupDAOS.where().equalTo("isYear", true).findAll();
                } else {
                    realmMOBreakupDAOSByFilter = realmMOBreakupDAOS.where().findAll();
                }
            } else
                realmMOBreakupDAOSByFilter = realmMOBreakupDAOS.where().equalTo("currentMonth", false).findAll();


            if (realmMOBreakupDAOSByFilter != null && realmMOBreakupDAOSByFilter.size() > 0) {

                // Distinct on villageId yields one representative row per village, and each pass
                // of the loop builds that village's NCDReport.
                RealmResults<RealmNCDBreakupDetail> villagelist = realmMOBreakupDAOSByFilter.where().distinct("villageId").findAll();
                if (villagelist != null && villagelist.size() > 0) {
                    for (int i = 0; i < villagelist.size(); i++) {
                        String villageId = villagelist.get(i).getVillageId();
                        // The name is looked up from the id, and a name that fails the validity
                        // check is shown as the "other" string.
                        String villageName = villagelist.get(i).getVillageNameById(villageId);
                        if (!Utility.isValidString(villageName)) {
                            villageName = getResources().getString(R.string.other);
                        }
                        // total counts distinct patientIds in the village, so a patient with
                        // several rows counts once.
                        long total = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).distinct("patientId").findAll().size();
                        long notSuspected = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).distinct("patientId").findAll().size();

                        // patients of the village without any suspected condition
                        RealmResults<RealmNCDBreakupDetail> realmNCDBreakupDetailSuspect = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).distinct("patientId").findAll();
                        // If the village has rows, notSuspected is replaced by the count of
                        // distinct-patient rows whose listed flags are all 0; otherwise it keeps
                        // the value from above.
                        if (realmNCDBreakupDetailSuspect != null && realmNCDBreakupDetailSuspect.size() > 0)
                            notSuspected = realmNCDBreakupDetailSuspect.where()
                                    .equalTo(NCDBreakupEnum.cancerSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.CVDSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.CVDSuspectOther.toString(), 0)
                                    .equalTo(NCDBreakupEnum.CKDSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.cancerSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.DiabetesSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.DeafnessSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.StrokeSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.MentalIllnessSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.COPDOrAshtmaSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.BlindnessSuspect.toString(), 0)
                                    .equalTo(NCDBreakupEnum.Epilepsy.toString(), 0)
                                    .count();

                        // Each condition column is a sum of that field over every filtered row of
                        // the village rather than over distinct patients, so a patient whose flag
                        // is set on two rows adds 2.
                        long cvdOther = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.CVDSuspectOther.toString()).longValue();
                        long cvd = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.CVDSuspect.toString()).longValue();
                        long ckd = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.CKDSuspect.toString()).longValue();
                        long cancer = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.cancerSuspect.toString()).longValue();
                        long diabetes = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.DiabetesSuspect.toString()).longValue();
                        long deafness = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.DeafnessSuspect.toString()).longValue();
                        long stroke = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.StrokeSuspect.toString()).longValue();
                        long mentalIllness = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).longValue();
                        long COPDorAshtma = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).longValue();
                        long blindness = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.BlindnessSuspect.toString()).longValue();
                        long epilepsy = realmMOBreakupDAOSByFilter.where().equalTo("villageId", villageId).sum(NCDBreakupEnum.Epilepsy.toString()).longValue();
                        // For example, a total of 10 with 7 patients not suspected gives 3.
                        long suspected = total - notSuspected;

                        // Every count is converted to a String because NCDReport is built and
                        // filled with text values.
                        NCDReport ncdReport = new NCDReport(villageName, String.valueOf(total), String.valueOf(suspected));
                        ncdReport.setCvdOther(String.valueOf(cvdOther));
                        ncdReport.setCvd(String.valueOf(cvd));
                        ncdReport.setCkd(String.valueOf(ckd));
                        ncdReport.setCancer(String.valueOf(cancer));
                        ncdReport.setDiabetes(String.valueOf(diabetes));
                        ncdReport.setDeaf(String.valueOf(deafness));
                        ncdReport.setStroke(String.valueOf(stroke));
                        ncdReport.setMental(String.valueOf(mentalIllness));
                        ncdReport.setBlind(String.valueOf(blindness));
                        ncdReport.setEpilepsy(String.valueOf(epilepsy));
                        ncdReport.setAsthma(String.valueOf(COPDorAshtma));
                        // The village and block ids travel with the row alongside its display
                        // values.
                        ncdReport.setVillageId(villageId);
                        ncdReport.setBlockId(blockId);
                        // A village is skipped only when both total and suspected are 0.
                        if (total != 0 || suspected != 0)
                            snapshotList.add(ncdReport);
                    }
                }

            }
            // Closed only after every query and sum for all villages has finished.
            realm.close();

        }
    }

}
