/*
 * Fetches and shows the MO NCD breakup rows for one block, one row per health worker who submitted
 * forms, by filling in the table hooks of the parent district table. loadTable draws what is
 * already stored, then sends one request built from the screen's dates, age band, gender and the
 * block id. It saves the rows that the server returns, then redraws the table on the main thread.
 * getRows and getAreas read those saved rows back, and getAreas names each row after its
 * submitting worker.
 */
package com.app.healthcard.activity.report.morisk;

import android.app.ProgressDialog;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmNCDMOSubCenter;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The MO NCD breakup of the block in the extra "blockId", one row per health worker (sub-centre)
 * who submitted the MO forms, fetched from the server when the screen opens: for the extras'
 * fromDate and toDate, or else from the period-to-date start to the end of this year.
 */
public class MOSubCenterTableActivity extends DistrictTableActivity {

    @Override
    protected void loadTable() {
        // Draws the table from what is stored before any request, so the screen has content even
        // when there is no network or the request fails.
        new RealmController().clearRealmReportVillageSnapshot();
        showTable();
        if (!Utility.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.no_network));
            return;
        }
        // Each date falls back on its own: with no fromDate the request starts at
        // Constants.PTD_DATE, and with no toDate it ends on the current year followed by "-12-31".
        JSONObject request = Utility.getNCDBreakupMORequest(this, Utility.isValidString(fromDate) ? fromDate : Constants.PTD_DATE,
                Utility.isValidString(toDate) ? toDate : Calendar.getInstance().get(Calendar.YEAR) + "-12-31", "submitByWise", selectedAge);
        try {
            // The block id comes from the extra named by getParentKey, "blockId". If either put
            // throws, the error is only logged and the request is sent without that field.
            request.put("blockId", getIntent().getStringExtra(getParentKey()));
            request.put("gender", selectedGender);
        } catch (Exception e) {
            Utility.catchException(e);
        }
        // The dialog is shown before the call is queued, and each callback dismisses it, so it
        // never stays open after a reply or a failure.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        // enqueue runs the call on OkHttp's own thread, so both callbacks below run off the main
        // thread.
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getNcdBreakDetailsTabular?" + APIClient.buildQS(request))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged, and the table keeps what the first
                // showTable drew.
                Utility.catchException(e);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only a successful reply's body is parsed as a JSON array and saved. A parse
                    // or save error is logged, and the table is still redrawn below.
                    if (response.isSuccessful()) {
                        new RealmController().saveSubCenterNCDBreakup(new JSONArray(response.body().string()));
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
                // Views may only be touched on the main thread, and this callback runs on OkHttp's
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        showTable();
                    }
                });
            }
        });
    }

    @Override
    protected int getAreaTitle() {
        return R.string.sub_centers;
    }

    @Override
    protected String getLevel() {
        // MOBreakupAdapter has no branch for this level, so a sub-centre row opens nothing.
        return "isFromSubCenter";
    }

    @Override
    protected String getAreaKey() {
        // The field of a saved row that holds the worker id, which is also the key of getAreas.
        return "submitBy";
    }

    @Override
    protected String getParentKey() {
        return "blockId";
    }

    @Override
    protected RealmQuery<? extends RealmModel> getRows(Realm realm) {
        // Every saved sub-centre row, with no block filter, so the rows are those stored by the
        // last successful fetch.
        return realm.where(RealmNCDMOSubCenter.class);
    }

    /** The health workers who submitted, by id, named as in the workers list; a row with no worker is "Other". */
    @Override
    protected Map<String, String> getAreas(Realm realm, String parentId) {
        // A LinkedHashMap keeps the order in which the distinct query returns the workers.
        Map<String, String> names = new LinkedHashMap<>();
        for (RealmNCDMOSubCenter row : realm.where(RealmNCDMOSubCenter.class).distinct("submitBy").findAll()) {
            RealmAUserAshaMO user = realm.where(RealmAUserAshaMO.class).equalTo("id", row.getSubmitBy()).findFirst();
            // A row whose submitBy fails isValidString is named "Other". A valid id with no
            // matching worker gets an empty name.
            names.put(row.getSubmitBy(), !Utility.isValidString(row.getSubmitBy()) ? getString(R.string.other) : user != null ? user.getName() : "");
        }
        return names;
    }

    @Override
    protected void setAreaId(NCDReport report, String id) {
    }
}
