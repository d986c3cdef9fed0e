/*
 * Lists the individual patients stored on the device, sorted by name, and takes a tapped patient
 * through an OTP check before opening that patient's report. prepareList copies each
 * RealmPatientIndivdual row into a Patient bean held in responseList. The inner adapter shares
 * that list by reference, so notifyDataSetChanged is enough to refresh it. A tap calls requseOTP
 * with the patient's contact number; success opens RequestOTPDialog, whose six-digit entry goes to
 * verifyOtp; success there calls getPatientAshaRecord, which stores the returned record in
 * SharedPreference and then opens PatientReportActivity. Each network step returns on OkHttp's
 * callback thread and uses runOnUiThread before it touches views or starts the next step.
 */
package com.app.healthcard.activity.individual;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmPatientIndivdual;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.Patient;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.SpacesItemDecoration;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientListActivity extends ParentActivity {

    /**
     * The adapter holds this exact instance, so prepareList clears and refills it instead of
     * reassigning it, which keeps the adapter pointing at live data.
     */
    private List<Patient> responseList = new ArrayList<>();
    private PatientSearchListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_dialog);
        setHeader();
        ((TextView) findViewById(R.id.text_dialog)).setText(getString(R.string.patient_info));
        RecyclerView recyclerView = findViewById(R.id.dialog_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before prepareList runs, so the notifyDataSetChanged call at the
        // end of prepareList finds it non-null.
        adapter = new PatientSearchListAdapter(this, responseList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(16));
        prepareList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress(false);
    }

    /**
     * Rebuilds the whole list from Realm on each call. Values are copied into Patient beans before
     * the Realm instance is closed, because Realm-managed objects can't be read after close.
     */
    private void prepareList() {
        if (responseList == null) {
            responseList = new ArrayList<>();
        }
        responseList.clear();
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<RealmPatientIndivdual> rp = mRealm.where(RealmPatientIndivdual.class)
                .findAll();

        // Realm is closed on both branches: in finally after the copy loop, and in the else branch
        // when there are no rows.
        if (rp != null && rp.size() > 0) {
            try {
                // Returns a new result set ordered ascending by the name field; the unsorted rp is
                // not changed.
                RealmResults<RealmPatientIndivdual> realmResults = rp.sort("name");
                for (int i = 0; i < realmResults.size(); i++) {
                    RealmPatientIndivdual rp1 = realmResults.get(i);
                    Patient patient = new Patient();
                    patient.setId(rp1.getId());
                    patient.setPanchayatName(rp1.getPanchayatName());
                    patient.setBlockName(rp1.getBlockName());
                    patient.setDistrictName(rp1.getDistrictName());
                    // The village name is copied only when it is valid, so otherwise it stays at
                    // the bean's default; the adapter applies the same check to pick a two-part or
                    // three-part location line.
                    if (Utility.isValidString(rp1.getVillageName())) {
                        patient.setVillageName(rp1.getVillageName());
                    }
                    patient.setAadharId(rp1.getAadharId());
                    patient.setName(rp1.getName());
                    patient.setGender(rp1.getGender());
                    patient.setAge(rp1.getAge());
                    patient.setUniqueId(rp1.getUniqueId());
                    patient.setContactNo(rp1.getContactNo());
                    responseList.add(patient);
                }
            } catch (Exception e) {
                Utility.catchException(null, e);
                mRealm.close();
            } finally {
                mRealm.close();
            }
        } else {
            mRealm.close();
        }

        // Runs even when Realm held no rows, so the cleared list also empties the screen.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner, non-static class, so its rows can call getString and requseOTP on the enclosing
     * activity.
     */
    private class PatientSearchListAdapter extends RecyclerView.Adapter<PatientSearchListAdapter.CustomViewHolder> {

        private List<Patient> itemList;
        private final Context context;

        PatientSearchListAdapter(Context context, List<Patient> patientList) {
            this.context = context;
            this.itemList = patientList;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_child_row, null);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            final Patient patient = itemList.get(position);
            holder.tvTitle.setText(patient.getName());
            // A unique id of 0 is treated as absent. For example, 1042 shows the uid label
            // followed by ": 1042", while 0 shows an empty label.
            if (patient.getUniqueId() != 0) {
                holder.tvUID.setText(getString(R.string.uid) + ": " + patient.getUniqueId());
            } else {
                holder.tvUID.setText("");
            }
            // Every text field is either set or blanked, because recycled holders would otherwise
            // keep showing values from an earlier patient.
            if (Utility.isValidString(patient.getContactNo())) {
                holder.tvMobileNo.setText(patient.getContactNo());
            } else {
                holder.tvMobileNo.setText("");
            }
            if (Utility.isValidString(patient.getAadharId())) {
                holder.tvAAdharNo.setText(getString(R.string.aadhar_no) + ": " + patient.getAadharId());
            }
            if (Utility.isValidString(patient.getAadharId())) {
                holder.tvAAdharNo.setText(getString(R.string.aadhar_no) + ": " + patient.getAadharId());
            } else {
                holder.tvAAdharNo.setText("");
            }
            // With district "A", block "B" and village "C" this shows "A-B-C"; without a valid
            // village it shows "A-B".
            if (Utility.isValidString(patient.getVillageName())) {
                holder.tvDistrictName.setText(patient.getDistrictName() + "-" + patient.getBlockName() + "-" + patient.getVillageName());
            } else {
                holder.tvDistrictName.setText(patient.getDistrictName() + "-" + patient.getBlockName());
            }
            holder.relRow.setTag(itemList.get(position));
            holder.relRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.animateView(view);
                    // The numeric id and age are turned into strings here, so 45 becomes "45", and
                    // these strings are passed through every later step unchanged.
                    requseOTP(patient, patient.getContactNo(), String.valueOf(patient.getUniqueId()), patient.getGender(), "" + patient.getAge());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null instead of throwing.
            return (null != itemList ? itemList.size() : 0);
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {

            private TextView tvTitle;
            private TextView tvDistrictName;
            private TextView tvMobileNo;
            private TextView tvAAdharNo;
            private TextView tvUID;
            private RelativeLayout relRow;

            CustomViewHolder(View view) {
                super(view);
                this.tvTitle = view.findViewById(R.id.tvName);
                this.tvUID = view.findViewById(R.id.tvUID);
                this.tvAAdharNo = view.findViewById(R.id.tvAAdharNo);
                this.tvMobileNo = view.findViewById(R.id.tvMobileNo);
                this.tvDistrictName = view.findViewById(R.id.tvDistrictName);
                this.relRow = view.findViewById(R.id.relRow);
            }
        }
    }


    /**
     * Sends the contact number as the mobile query parameter. The response body is only checked
     * for null and is never compared with what the user types; checking the code is left to the
     * server call in verifyOtp.
     */
    private void requseOTP(final Patient patient, final String contactNo, final String pateintId, final String gender, final String age) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("mobile", contactNo);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, "https://203.0.113.10:3008/api//Patients/requestOTP?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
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
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response != null && response.isSuccessful()) {
                        final String otp = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (otp != null) {
                                    // Constants.PATIENT_ID becomes the key, and the patient's
                                    // unique id the value, that getPatientAshaRecord later sends
                                    // as its single query parameter.
                                    new RequestOTPDialog(patient, PatientListActivity.this, Constants.PATIENT_ID, pateintId, contactNo, gender, age).show();
                                }
                            }
                        });
                    } else {
                        // A non-success status shows the no-data toast and closes the body, and no
                        // dialog opens.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastMessage(getString(R.string.no_data));
                            }
                        });
                        response.close();
                    }

                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Builds its view in the constructor and calls show there, then the caller calls show again.
     * The key/value pair and the patient details are only carried through to verifyOtp.
     */
    private class RequestOTPDialog extends Dialog {
        RequestOTPDialog(final Patient patient, final Context context, final String key, final String value, final String contactNo, final String gender, final String age) {
            super(context);
            this.dismiss();
            ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, R.style.app_custom_dialog_theme);
            LayoutInflater layoutInflater;
            layoutInflater = LayoutInflater.from(context);
            final View dialogView = layoutInflater.inflate(R.layout.patient_login_otp, null);
            TextView mTextField = dialogView.findViewById(R.id.tvOtp);
            // The countdown starts as soon as the dialog is built, whether or not the user ever
            // submits a code.
            startTimer(mTextField);
            this.setCanceledOnTouchOutside(false);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditText edtOtp = dialogView.findViewById(R.id.edtOtp);
                    String otp = edtOtp.getText().toString().trim();
                    // Exactly six characters are needed after trimming. For example, "12345" or
                    // "1234567" shows the please-enter-OTP toast and leaves the dialog open.
                    if (Utility.isValidString(otp) && otp.length() == 6) {
                        // The dialog is dismissed before the network check, so with no network the
                        // user gets a toast and has to tap the row again to request a new code.
                        RequestOTPDialog.this.dismiss();
                        if (Utility.isNetworkAvailable(context)) {
                            verifyOtp(patient, contactNo, otp, key, value, gender, age);
                        } else {
                            showToastMessage(getString(R.string.no_network));
                        }
                    } else {
                        showToastMessage(getString(R.string.please_enter_otp));
                    }
                }
            });
            this.setContentView(dialogView);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(themeWrapper);
            dialogBuilder.setView(dialogView);
            dialogBuilder.create();
            this.setCanceledOnTouchOutside(false);
            if (this.isShowing()) {
                RequestOTPDialog.this.dismiss();
            } else {
                RequestOTPDialog.this.show();
            }
        }

        // Shows a ten-minute countdown and closes the dialog when it runs out
        void startTimer(final TextView mTextField) {
            // 600000 ms is ten minutes in total, with a tick every 1000 ms that updates the label.
            new CountDownTimer(600000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Takes the minutes left over after whole hours and the seconds left over
                    // after whole minutes. For example, 125000 ms remaining gives 2 and 5, shown
                    // as "OTP - 02:05".
                    String stringTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    mTextField.setText("OTP" + " - " + stringTime);
                }

                public void onFinish() {
                    try {
                        // The timer keeps running after the screen closes, so it dismisses the
                        // dialog only while the activity is not finishing.
                        if (!PatientListActivity.this.isFinishing()) {
                            RequestOTPDialog.this.dismiss();
                        }
                    } catch (Exception e) {
                        Utility.catchException(e);
                    }
                }

            }.start();
        }
    }

    /**
     * Sends mobile and otp as query parameters. Any successful HTTP status counts as a valid code,
     * and any other status shows the invalid-OTP toast.
     */
    private void verifyOtp(final Patient patient, String contactNo, String otpNumber, final String key, final String value, final String gender, final String age) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("mobile", contactNo);
            jsonObject.put("otp", otpNumber);
        } catch (JSONException e) {
            Utility.catchException(null, e);
        }
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, "https://203.0.113.10:3008/api//Patients/verifyOTP?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Utility.catchException(null, e);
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
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response != null && response.isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getPatientAshaRecord(patient, key, value, gender, age);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastMessage(getString(R.string.invalid_otp));
                            }
                        });
                    }
                    // Closes the body on both branches, after the follow-up work has been posted
                    // to the UI thread.
                    response.close();

                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Queries with the single key/value pair carried from RequestOTPDialog, namely
     * Constants.PATIENT_ID and the patient's unique id.
     */
    private void getPatientAshaRecord(final Patient patient, String key, String value, final String gender, final String age) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(key, value);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getPatientAshaRecord?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Utility.catchException(null, e);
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
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response != null && response.isSuccessful()) {
                        // Stored on the callback thread before navigation is posted, so the record
                        // is in SharedPreference before the report screen starts.
                        String healthRecord = response.body().string();
                        if (healthRecord != null) {
                            SharedPreference.saveValue(PatientListActivity.this, Constants.PATIENT_HEALTH_RECORDS, healthRecord);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gotToReportActivity(patient, gender, age);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastMessage(getString(R.string.no_data));
                            }
                        });
                        response.close();
                    }
                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Passes the patient to the report screen as a Gson JSON string, with gender and age sent as
     * separate string extras.
     */
    private void gotToReportActivity(Patient patient, String gender, String age) {
        Intent reportActivity = new Intent(this, PatientReportActivity.class);
        reportActivity.putExtra(Constants.GENDER, gender);
        reportActivity.putExtra(Constants.AGE, age);
        reportActivity.putExtra(Constants.SELECTED_PATIENT_DVPB, new Gson().toJson(patient));
        startActivity(reportActivity);
    }
}
