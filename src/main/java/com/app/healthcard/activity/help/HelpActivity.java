/*
 * Shows help entries fetched from the server and lets one particular entry start a backup. On
 * creation a non-cancelable progress dialog appears and an asynchronous OkHttp call requests the
 * list. A non-empty body is saved through RealmController, and then, on the UI thread, prepareList
 * reads every stored RealmHelpData row back into HelpDataModel items for a RecyclerView. Only rows
 * whose status flag is set are shown. Tapping that particular entry asks for write-storage
 * permission on Android M and later and calls backup() once it is granted; below M it calls
 * backup() directly.
 */
package com.app.healthcard.activity.help;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmHelpData;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.HelpListAdapter;
import com.app.healthcard.bean.HelpDataModel;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.IRowItemClick;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HelpActivity extends ParentActivity implements IRowItemClick {

    /**
     * Kept as one instance: prepareList clears and refills it instead of replacing it, and that
     * same list is handed to each new adapter.
     */
    private List<HelpDataModel> infoList = new ArrayList<>();
    private HelpListAdapter helpListAdapter;
    private RecyclerView rvHelpList;
    private ProgressDialog progressDialog;
    /**
     * Request code checked in onRequestPermissionsResult so that only this storage request leads
     * to backup().
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 2007;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setHeader();
        loadingData();
    }


    /**
     * OkHttp runs these callbacks off the UI thread, so toasts and list building are posted with
     * runOnUiThread, while the dialog stays up until the callback dismisses it.
     */
    private void loadingData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, "https://203.0.113.10:3008/api/FAQs")).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // An unsuccessful response closes the body and dismisses the dialog without
                    // showing any message to the user.
                    if (response != null && response.isSuccessful()) {
                        final String helpRes = response.body().string();
                        if (Utility.isValidString(helpRes)) {
                            // A body of exactly "[]" (an empty JSON array) counts as no data and
                            // shows a toast; anything else is stored and the list is rebuilt.
                            if (helpRes != null && !helpRes.equalsIgnoreCase("[]")) {
                                // The save finishes on the callback thread before prepareList is
                                // posted, so the Realm query that follows sees the rows just
                                // stored.
                                new RealmController().saveHelpData(helpRes);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        prepareList();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToastMessage("No data found");
                                    }
                                });
                            }
                        }
                    } else {
                        dismissProgress();
                        response.close();
                    }
                } catch (Exception e) {
                    dismissProgress();
                    Utility.catchException(e);
                } finally {
                    // The finally block dismisses the dialog on every path, including success, so
                    // it closes whichever branch ran.
                    dismissProgress();
                }
            }
        });
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void showToastMessage(String strMsg) {
        Utility.showToastMessage(this, strMsg);
    }

    /**
     * Builds the list from everything stored in Realm rather than from the parsed response. The
     * Realm instance is closed in finally, after the values have been copied into plain beans.
     */
    private void prepareList() {
        if (infoList == null) {
            infoList = new ArrayList<>();
        }
        infoList.clear();
        Realm mRealm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmHelpData> realmHelpDataRealmResults = mRealm.where(RealmHelpData.class).findAll();
            if (realmHelpDataRealmResults != null && realmHelpDataRealmResults.size() > 0) {
                for (RealmHelpData rd : realmHelpDataRealmResults) {
                    if (rd != null) {
                        HelpDataModel helpModel = new HelpDataModel();
                        helpModel.setId(rd.getId());
                        helpModel.setOrderNumber(rd.getOrderNumber());
                        helpModel.setQuestion(rd.getQusetion());
                        helpModel.setAnswer(rd.getAnswer());
                        // Inactive rows are dropped. If every row is inactive the list ends up
                        // empty and displayHelpList leaves the RecyclerView as it was.
                        if (rd.isStatus()) {
                            infoList.add(helpModel);
                        }
                    }
                }
                // Reached only when the query returned at least one row; an empty table leaves any
                // earlier adapter on screen.
                displayHelpList(infoList);
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            mRealm.close();
        }
    }

    /**
     * Each call builds a new adapter and passes this activity as the click listener, so row taps
     * arrive in iRowItemClick.
     */
    private void displayHelpList(List<HelpDataModel> helpDataModelList) {
        if (helpDataModelList.size() > 0) {
            rvHelpList = findViewById(R.id.rvHelpList);
            helpListAdapter = new HelpListAdapter(this, helpDataModelList, this);
            rvHelpList.setLayoutManager(new LinearLayoutManager(this));
            rvHelpList.setHasFixedSize(true);
            rvHelpList.setAdapter(helpListAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void iRowItemClick(HelpDataModel helpDataModel) {
        // This help entry starts a backup, which needs storage permission
        if (helpDataModel != null && "5cc857996dede20c567614d6".equalsIgnoreCase(helpDataModel.getId())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The user's answer comes back asynchronously in onRequestPermissionsResult; below
                // M the permission is granted at install time, so backup runs at once.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
            } else {
                backup();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated as a denial and shows the permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    backup();
                } else {
                    showToastMessage(getString(R.string.please_allow_the_permission_to_share_file));
                }
                break;
        }
    }
}
