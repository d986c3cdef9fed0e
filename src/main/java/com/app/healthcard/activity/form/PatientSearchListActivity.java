/*
 * Loads locally stored patient records from the Realm database according to the "key" and "value"
 * extras of the launching intent, and shows them in a searchable list. onCreate starts task 1030,
 * which runs prepareList to query, narrow, de-duplicate and sort the records, copying them into
 * two shared lists. responseList keeps the full result and arrSearlist holds what is shown; the
 * adapter and the search listener both hold references to these same list objects. Typing in the
 * search view narrows arrSearlist by name. Tapping a row opens HealthWorkerActivity with that
 * patient's identifiers.
 */
package com.app.healthcard.activity.form;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.aync.HealthcardAsynchTask;
import com.app.healthcard.aync.IAsyncTask;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.SpacesItemDecoration;
import com.app.healthcard.util.Utility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PatientSearchListActivity extends ParentActivity implements IAsyncTask {

    /**
     * Full result of the last query; the search listener captured this exact object in onCreate,
     * so it is refilled in place rather than replaced.
     */
    private List<RealmPatient> responseList = new ArrayList<>();
    /**
     * Rows currently displayed; the adapter reads this same object, so it must only be cleared and
     * refilled, never reassigned, or the list on screen stops updating.
     */
    private List<RealmPatient> arrSearlist = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private PatientSearchListAdapter adapter;
    /**
     * Read from the intent in prepareList; "followupFormActivity" limits results to active
     * patients and is passed on to the next screen when a row is tapped.
     */
    private String followup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_dialog);
        Utility.firebaseLogEvent("/HeathCardInformationList", "/HeathCardInformationList", "/HeathCardInformationList");
        // Set Header
        setHeader();
        TextView textView = findViewById(R.id.text_dialog);
        textView.setText(getString(R.string.patient_info_list));
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.dialog_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        recyclerView.addItemDecoration(decoration);
        // The adapter gets the arrSearlist reference itself, not a copy, so later changes show
        // after notifyDataSetChanged.
        adapter = new PatientSearchListAdapter(this, arrSearlist);
        recyclerView.setAdapter(adapter);
        // Query results arrive later through the IAsyncTask callbacks; the listener set up next is
        // already bound to responseList, which is still empty at this point.
        executeAsyncTask();
        setupSearchView(searchView, this.responseList);
    }

    private void setupSearchView(SearchView searchView, final List<RealmPatient> responseList) {

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

        SearchableInfo searchableInfo = searchManager.getSearchableInfo(this.getComponentName());

        if (searchView != null) {

            searchView.setSearchableInfo(searchableInfo);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    filter(newText, responseList);
                    return false;
                }
            });

        }

    }

    /**
     * Rebuilds arrSearlist from the given full list, keeping names that contain the typed text,
     * compared in lower case with the device locale. For example, "ram" keeps "Ramesh" and
     * "Sriram" but drops records with a null name. Empty text restores every record.
     */
    private void filter(String charText, List<RealmPatient> responseList) {
        if (arrSearlist != null && responseList != null) {
            charText = charText.toLowerCase(Locale.getDefault());
            arrSearlist.clear();
            if (charText.length() == 0) {
                arrSearlist.addAll(responseList);
            } else {
                for (RealmPatient wp : responseList) {
                    if (null != wp.getName() && wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        arrSearlist.add(wp);
                    }
                }
            }
        }
        // Called even when either list is null, so the adapter always redraws after a query
        // change.
        adapter.notifyDataSetChanged();
    }

    /**
     * Async Task
     */
    private void executeAsyncTask() {
        showProgressDialog(getString(R.string.loading));
        // 1030 is the task id that doInBackground and onPostExecute check before acting; the false
        // argument is passed through as the task expects.
        new HealthcardAsynchTask(PatientSearchListActivity.this, PatientSearchListActivity.this, 1030, false).execute();

    }

    /**
     * Reuses one dialog for the life of the activity and makes it non-cancelable, so the user
     * cannot dismiss it while loading; show is skipped if it is already visible.
     */
    private void showProgressDialog(String message) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Runs for task 1030. Filters run in a fixed order: active-only for follow-up, then the
     * key-specific match, then the designation limit, then de-duplication and a sort by name. The
     * results are copied out of Realm before the instance is closed.
     */
    private void prepareList() {
        if (null == responseList) {
            responseList = new ArrayList<>();
        }
        // Both lists are cleared rather than recreated so the adapter and search listener keep
        // pointing at the live objects.
        responseList.clear();
        if (null == arrSearlist) {
            arrSearlist = new ArrayList<>();
        }
        arrSearlist.clear();
        Intent intent = getIntent();
        if (intent != null) {
            String key = intent.getStringExtra("key");
            String val = intent.getStringExtra("value");
            String districtId = intent.getStringExtra("districtId");
            String villageId = intent.getStringExtra("villageId");
            String blockId = intent.getStringExtra("blockId");
            followup = intent.getStringExtra("followupFormActivity");
            String response = null;
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmResults<RealmPatient> realmResults = realm.where(RealmPatient.class).findAll();
                if ("followupFormActivity".equals(followup)) {
                    realmResults = realmResults.where().equalTo("patientStatus", true).findAll();
                }
                if (null != realmResults) {
                    RealmResults<RealmPatient> patientRealmResults = null;
                    // Exactly one branch applies per key; an unrecognised key leaves
                    // patientRealmResults null and the list ends up empty.
                    if (key.equals("contactNo")) {
                        patientRealmResults = realmResults.where().equalTo("contactNo", val).findAll();
                    } else if (key.equals("aadharId")) {
                        patientRealmResults = realmResults.where().equalTo("aadharId", val).findAll();
                    } else if (key.equals("uniqueId")) {
                        if (Utility.isValidString(val)) {
                            // uniqueId is stored as a number, so the text is parsed first; a value
                            // that is not numeric throws, which the catch block below reports,
                            // leaving the list empty.
                            long uniqueId = Long.parseLong(val);
                            patientRealmResults = realmResults.where().equalTo("uniqueId", uniqueId).findAll();
                        }
                    } else if (key.equals("AdvancedSearch")) {
                        // Advanced search starts from all remaining records and adds each filter
                        // only when its input is present. Location ids equal to "-1" are skipped,
                        // so passing "-1" for a district leaves every district in the results.
                        patientRealmResults = realmResults.where().findAll();
                        if (Utility.isValidString(val)) {
                            patientRealmResults = patientRealmResults.where().contains("name", val, Case.INSENSITIVE).findAll();
                        }
                        if (Utility.isValidString(villageId) && !"-1".equals(villageId)) {
                            patientRealmResults = patientRealmResults.where().equalTo("villageId", villageId).findAll();
                        }
                        if (Utility.isValidString(districtId) && !"-1".equals(districtId)) {
                            patientRealmResults = patientRealmResults.where().equalTo("districtId", districtId).findAll();
                        }
                        if (Utility.isValidString(blockId) && !"-1".equals(blockId)) {
                            patientRealmResults = patientRealmResults.where().equalTo("blockId", blockId).findAll();
                        }
                    }
                    if (patientRealmResults != null) {
                        RealmResults<RealmUser> realmUser = realm.where(RealmUser.class).findAll();
                        // Only the first stored user row decides the designation level.
                        if (null != realmUser && realmUser.size() > 0) {
                            RealmUser user = realmUser.get(0);
                            int level = user.getDesignationLevel();
                            // Users at the ANM_ASHA_MO level see only the records whose submitBy
                            // matches their stored userId; other levels see every match.
                            if (DesignationEnum.ANM_ASHA_MO.ordinal() == level) {
                                String submitBy = SharedPreference.getValue(this, "userId");
                                patientRealmResults = patientRealmResults.where().equalTo("submitBy", submitBy).findAll();
                            }
                        }
                        // Keeps one record per distinct pair of aadharId and uniqueId, so repeated
                        // submissions of the same patient appear once.
                        patientRealmResults = patientRealmResults.where().distinct("aadharId", "uniqueId").findAll();
                        if (patientRealmResults != null && patientRealmResults.size() > 0) {
                            patientRealmResults = patientRealmResults.sort("name", Sort.ASCENDING);
                            // copyFromRealm detaches the objects and Gson turns them into a JSON
                            // string, so the data still exists after realm.close() in the finally
                            // block.
                            response = new Gson().toJson(realm.copyFromRealm(patientRealmResults));
                        }
                    }
                }
            } catch (Exception ex) {
                Utility.catchException(ex);
            } finally {
                realm.close();
            }
            // A null response, from an empty result or a caught exception, leaves both lists
            // empty.
            if (Utility.isValidString(response)) {
                Gson gson = new Gson();
                List<RealmPatient> list = gson.fromJson(response, new TypeToken<ArrayList<RealmPatient>>() {
                }.getType());
                // Both lists get the same records, so with no search text the screen shows the
                // full result.
                responseList.addAll(list);
                arrSearlist.addAll(list);
            }
        }
    }

    @Override
    public String getMsg(Integer taskId) {
        return null;
    }

    @Override
    public void onPreExecute(Integer taskId) {

    }

    @Override
    public void onPostExecute_NextTask(Integer taskId) {

    }

    @Override
    public void doInBackground(Integer taskId) throws Exception {
        if (taskId == 1030) {
            prepareList();
        }
    }

    @Override
    public void onProgressUpdate(Integer taskId) {

    }

    /**
     * Hides the loading dialog before checking the task id, then redraws the list and shows a "no
     * data" toast when nothing matched.
     */
    @Override
    public void onPostExecute(Integer taskId) {
        dismissProgress();
        if (taskId == 1030) {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            if (arrSearlist != null && arrSearlist.size() == 0) {
                showToastMessage(getString(R.string.no_data));
            }
        }
    }

    private void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onException(Exception ex, Integer taskId) {

    }

    /**
     * Binds each RealmPatient in the shared list to a row showing the name, UID, phone number,
     * masked Aadhaar number and location, and makes the row open the patient's record.
     */
    class PatientSearchListAdapter extends RecyclerView.Adapter<PatientSearchListAdapter.CustomViewHolder> {

        private final List<RealmPatient> itemList;
        private final Context context;

        private PatientSearchListAdapter(Context context, List<RealmPatient> indicatorList) {
            this.context = context;
            this.itemList = indicatorList;
        }

        @Override
        public PatientSearchListAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_child_row, null);
            return new PatientSearchListAdapter.CustomViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final PatientSearchListAdapter.CustomViewHolder holder, final int position) {
            RealmPatient patient = itemList.get(position);
            String text = patient.getName();
            holder.tvTitle.setText(text);
            // A uniqueId of 0 counts as missing, so the UID label is left blank.
            if (patient.getUniqueId() != 0) {
                holder.tvUID.setText("UID: " + patient.getUniqueId());
            } else {
                holder.tvUID.setText("");
            }
            if (Utility.isValidString(patient.getContactNo())) {
                String contactNo = patient.getContactNo();
                holder.tvMobileNo.setText(contactNo);
            } else {
                holder.tvMobileNo.setText("");
            }
            if (Utility.isValidString(patient.getAadharId())) {
                String aadharNo = patient.getAadharId();
                // Only the last four characters are shown after eight asterisks, so "123456789012"
                // appears as "********9012".
                holder.tvAAdharNo.setText(getString(R.string.aadhar_no) + ": " + "********" + aadharNo.substring(aadharNo.length() - 4));
            } else {
                holder.tvAAdharNo.setText("");
            }
            // The village is appended only when present; district and block are always
            // concatenated, even if one of them is null.
            if (Utility.isValidString(patient.getVillageName())) {
                holder.tvDistrictName.setText(patient.getDistrictName() + "-" + patient.getBlockName() + "-" + patient.getVillageName());
            } else {
                holder.tvDistrictName.setText(patient.getDistrictName() + "-" + patient.getBlockName());
            }

            // The patient is stored on the row view so the click handler reads the record bound at
            // that moment, not a captured position.
            holder.relRow.setTag(patient);
            holder.relRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.firebaseLogEvent("List Item Click", "List Item", "List Item Click");
                    Utility.animateView(view);
                    if (view.getTag() instanceof RealmPatient) {
                        RealmPatient realmPatient = (RealmPatient) view.getTag();
                        Intent i = new Intent(context, HealthWorkerActivity.class);
                        i.putExtra("fromScreen", "patientSearchIds");
                        // Forwards the follow-up flag read in prepareList, so the next screen
                        // knows which flow launched this list.
                        i.putExtra("followupFormActivity", followup);
                        i.putExtra("uniqueId", realmPatient.getUniqueId());
                        i.putExtra("aadharId", realmPatient.getAadharId());
                        i.putExtra("id", realmPatient.getId());
                        startActivity(i);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return (null != itemList ? itemList.size() : 0);
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvAAdharNo;
            private final TextView tvTitle;
            private final TextView tvUID;
            private final TextView tvMobileNo;
            private final TextView tvDistrictName;
            private final RelativeLayout relRow;

            CustomViewHolder(View holder) {
                super(holder);
                tvTitle = holder.findViewById(R.id.tvName);
                tvUID = holder.findViewById(R.id.tvUID);
                tvAAdharNo = holder.findViewById(R.id.tvAAdharNo);
                tvMobileNo = holder.findViewById(R.id.tvMobileNo);
                tvDistrictName = holder.findViewById(R.id.tvDistrictName);
                relRow = holder.findViewById(R.id.relRow);
            }
        }
    }
}
