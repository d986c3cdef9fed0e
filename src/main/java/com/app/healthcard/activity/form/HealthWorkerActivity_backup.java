/*
 * Shows one patient's header details and a list of health-card forms read from Realm, and sends
 * each Add or View tap to a form-entry or history screen. onCreate reads the designation level of
 * the first stored user and fills the patient header from the launching intent's uniqueId and
 * aadharId. It then builds the form list: only the follow-up form when launched from the follow-up
 * flow, otherwise every other form. The inner adapter's Add handler counts locally stored
 * submissions and compares follow-up dates with the current month to open a form directly, ask
 * before modifying, or show a message. The adapter reads the designation level, patient fields and
 * follow-up stop flag that the activity sets, so the header has to be loaded before the adapter is
 * built.
 */
package com.app.healthcard.activity.form;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmForm;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.common.FollowupHistoryActivity;
import com.app.healthcard.activity.report.common.HealthCardHistoryActivity;
import com.app.healthcard.bean.FormInput;
import com.app.healthcard.component.ItemOffsetDecoration;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Expects the launching intent to carry a long "uniqueId" and an "aadharId", and optionally
 * "followupFormActivity" and "fromScreen" strings that change the list contents and the back
 * navigation.
 */
public class HealthWorkerActivity_backup extends ParentActivity {

    /**
     * Zero means no patient is selected; setPatientDetails then skips the Realm lookup and leaves
     * the header as the layout defines it.
     */
    private long uniqueId = 0;
    private String id = null, aadharId;
    private String gender, age;
    private List<FormInput> activityList;
    /**
     * Request code for the registration edit screen, matched again in onActivityResult.
     */
    private static final int ID_UPDATE = 1004;
    /**
     * Holds the "followupFormActivity" extra; when it equals the text "followupFormActivity", the
     * list shows only the follow-up form and back navigation asks MainActivity for the follow-up
     * search.
     */
    private String fromFollowup;
    /**
     * Set to true only in setPatientDetails when the patient's follow-up is stopped with a reason;
     * binding then hides every Add button. Nothing in this class sets it back to false.
     */
    private boolean isFollowupStop;
    private RecyclerView recyclerView;
    /**
     * Compared against DesignationEnum ordinals, so it depends on the declaration order of that
     * enum; stays 0 when no user row exists.
     */
    private int designationLevel = 0;


    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.removeItemDecoration(new ItemOffsetDecoration(this, R.dimen.view_row_margin));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        // log event
        Utility.firebaseLogEvent("/HeathCardInformationList", "/HeathCardInformationList", "/HeathCardInformationList");
       //get Designation level
        Realm realm = Realm.getDefaultInstance();
        try {
            // Only the first stored user row is read, on the assumption that the device holds the
            // logged-in user there.
            RealmResults<RealmUser> realmResultsUser = realm.where(RealmUser.class).findAll();
            designationLevel=0;
            if(realmResultsUser!=null && realmResultsUser.size()>0)
                designationLevel = realmResultsUser.get(0).getDesignationLevel();
        } catch (Exception e) {
            realm.close();
            Utility.catchException(e);
        } finally {
            // The Realm instance is closed in finally on both the normal path and the exception
            // path.
            realm.close();
        }
        //Set Visibility of Edit Patient
        if (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() || designationLevel == DesignationEnum.BMO.ordinal()) {
            // This visibility is decided before setPatientDetails runs, so a stopped follow-up can
            // still hide the edit link afterwards; swapping the two steps would let this line show
            // it again.
            findViewById(R.id.tvEdit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tvEdit).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.forms));

        // get the recyclerview
        recyclerView = findViewById(R.id.recycler_view);

        // vertical RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row spacing comes from the view_row_margin dimension resource.
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.view_row_margin));

        // Order matters: setPatientDetails fills tvDistrict, gender and isFollowupStop, and
        // prepareList fills activityList, before the adapter below reads them.
        setPatientDetails(getIntent());
        prepareList();
        // The district text and uniqueId are captured into the adapter at this moment, so later
        // header reloads do not change what the adapter sends.
        recyclerView.setAdapter(new FormListAdapter(this, activityList, id, uniqueId, ((TextView) findViewById(R.id.tvDistrict)).getText().toString().trim()));
        setHeader();
        findViewById(R.id.btnAddPart4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Part 4 uses the activity-level goToForm with no follow-up dates and a null form
                // id, and reads the district text at click time rather than at creation.
                goToForm(null, null, null, null, ((TextView) findViewById(R.id.tvDistrict)).getText().toString().trim(), uniqueId, "Part 4 - Follow Up");

            }
        });
        findViewById(R.id.btnViewPart4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthWorkerActivity_backup.this, HealthCardHistoryActivity.class);
                // An empty formId is passed here, unlike the per-row View buttons, which pass the
                // row's form id.
                intent.putExtra("formId", "");
                intent.putExtra("gender", gender);
                intent.putExtra("uniqueId", uniqueId);
                intent.putExtra("aadharId", aadharId);
                startActivity(intent);

            }
        });
    }

    /**
     * Copies the patient keys from the given intent into fields, then loads the matching patient
     * to fill the header; a null intent keeps the previous key values.
     */
    private void setPatientDetails(Intent intent) {
        if (intent != null) {
            uniqueId = intent.getLongExtra("uniqueId", 0);
            aadharId = intent.getStringExtra("aadharId");
            fromFollowup = intent.getStringExtra("followupFormActivity");
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmPatient> realmResultsPatient = null;

            // With uniqueId 0 no query runs, the results stay null and every header field below is
            // left unchanged.
            if (uniqueId != 0) {
                // Both uniqueId and aadharId must match the same row; only the first match is
                // shown.
                realmResultsPatient = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findAll();
            }
            if (realmResultsPatient != null && realmResultsPatient.size() > 0) {
                RealmPatient patient = realmResultsPatient.get(0);
                if (patient != null) {
                    ((TextView) findViewById(R.id.tvName)).setText(patient.getName());
                    ((TextView) findViewById(R.id.tvID)).setText("UID:" + patient.getUniqueId());
                    if (Utility.isValidString("" + patient.getAge())) {
                        findViewById(R.id.tvAge).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tvAge)).setText(patient.getAge() + " Yrs");
                    } else {
                        findViewById(R.id.tvAge).setVisibility(View.GONE);
                    }

                    ((TextView) findViewById(R.id.tvGender)).setText(patient.getGender());
                    // Shows only the last four characters; for example an ID ending in 5678
                    // appears as "Aadhaar ID:********5678". An ID shorter than four characters
                    // makes substring throw, the catch below logs it, and the fields after this
                    // line are not set.
                    String strAadhaarId = patient.getAadharId();
                    ((TextView) findViewById(R.id.tvAd)).setText("Aadhaar ID:********" + strAadhaarId.substring(strAadhaarId.length() - 4));

                    String strPhone = patient.getContactNo();
                    ((TextView) findViewById(R.id.tvPhone)).setText(strPhone);
                    // The location reads district-block-village, or district-block when there is
                    // no valid village name; the adapter and Part 4 button reuse this text as
                    // "SelectedDVPB".
                    if (Utility.isValidString(patient.getVillageName())) {
                        ((TextView) findViewById(R.id.tvDistrict)).setText(patient.getDistrictName() + "-" + patient.getBlockName() + "-" + patient.getVillageName());
                    } else {
                        ((TextView) findViewById(R.id.tvDistrict)).setText(patient.getDistrictName() + "-" + patient.getBlockName());
                    }

                    // A patient counts as stopped only when active, not in follow-up, and carrying
                    // a valid stop reason; the reason text is then shown in the status bar.
                    if (patient.isPatientStatus() && !patient.isPatientFollowupStatus() && Utility.isValidString(patient.getFollowupStopReason())) {
                        findViewById(R.id.relPatientStatus).setVisibility(View.VISIBLE);
                        isFollowupStop = true;
                        ((TextView) findViewById(R.id.tvPatientStatus)).setText(patient.getFollowupStopReason());
                        // Overrides the designation-based choice made in onCreate, so stopped
                        // patients cannot be edited.
                        findViewById(R.id.tvEdit).setVisibility(View.GONE);
                    }

                    // gender is sent as an extra with every form and history screen opened from
                    // here.
                    gender = patient.getGender();
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Opens registration for the current uniqueId and waits for a result under ID_UPDATE, so the
     * header can be refreshed on return.
     */
    public void edit(View v) {
        // log event
        Utility.firebaseLogEvent("Edit", "Edit", "Edit");
        //Animate view
        Utility.animateView(v);
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.putExtra("uniqueId", uniqueId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, ID_UPDATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ID_UPDATE && resultCode == RESULT_OK) {
            // The header is rebuilt from the returned intent's extras; if they lack "uniqueId" it
            // becomes 0 and no lookup happens. The form list and adapter are not rebuilt.
            setPatientDetails(data);
        }

    }


    /**
     * This method is used to prepare activity list from realm database
     */
    private void prepareList() {
        // A fresh list is made on each call, so a repeated call does not append duplicates.
        activityList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmForm> realmResultsForms = realm.where(RealmForm.class).findAll();

            // Exact, case-sensitive comparison here, while goBack compares the same extra ignoring
            // case.
            if ("followupFormActivity".equals(fromFollowup)) {

                // Follow-up mode narrows the list to the single form whose id matches
                // FOLLOWUP_FORM_ID.
                realmResultsForms = realmResultsForms.where().equalTo("id", FormEnumId.FOLLOWUP_FORM_ID.toString()).findAll();

            } else {
                // Normal mode lists every stored form except the follow-up form.
                realmResultsForms = realmResultsForms.where().notEqualTo("id", FormEnumId.FOLLOWUP_FORM_ID.toString()).findAll();
            }

            if (realmResultsForms != null && realmResultsForms.size() > 0) {
                for (int i = 0; i < realmResultsForms.size(); i++) {
                    FormInput formInput = new FormInput();
                    // Only the id and display name are copied, so rows keep no live Realm
                    // references after the instance is closed.
                    formInput.setFormId(realmResultsForms.get(i).getId());
                    formInput.setFomrName(realmResultsForms.get(i).getFormName());
                    activityList.add(formInput);
                }
            }
        } catch (Exception e) {
            // If the query fails the list stays empty or partly filled and the adapter simply
            // shows fewer rows.
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the parent's back handling, goBack either finishes or starts MainActivity,
        // depending on where this screen was opened from.
        goBack();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // log event
            Utility.firebaseLogEvent("Home", "Home", "Home");
            // The toolbar home button takes the same route as the back key, and the call still
            // falls through to the parent's handling.
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBack() {
        Intent i = getIntent();
        // When opened from the patient search screen this activity just finishes and returns
        // there.
        if (i != null && "patientSearchIds".equals(i.getStringExtra("fromScreen"))) {
            finish();

        } else {
            i = new Intent(this, MainActivity.class);
            // Pass the PatientSearch or followupSearch flag to MainActivity
            if ("followupFormActivity".equalsIgnoreCase(fromFollowup)) {
                i.putExtra("followupSearch", true);
            } else {
                i.putExtra("PatientSearch", true);
            }

            // CLEAR_TOP brings an existing MainActivity forward and removes the activities above
            // it instead of stacking a new copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

    }

    /**
     * Activity-level launcher used only by the Part 4 button; it always opens FormActivity and,
     * unlike the adapter version, sends neither aadharId nor isAnmFormSubmit.
     */
    private void goToForm(Date ashaFollowupDate, Date anmFollowupDate, Date moFollowupDate, String id, String strDVPB, long uid, String strTitle) {
        Intent intent = new Intent(this, FormActivity.class);
        try {

            if (ashaFollowupDate != null) {
                // Dates are sent as text in Constants.formatIsoMidnight form; a formatting failure
                // is logged and the remaining extras are still added.
                intent.putExtra("ashaFollowUpDate", Constants.formatIsoMidnight.format(ashaFollowupDate));
            }
            if (anmFollowupDate != null) {
                intent.putExtra("anmFollowUpDate", Constants.formatIsoMidnight.format(anmFollowupDate));
            }
            if (moFollowupDate != null) {
                intent.putExtra("moFollowUpDate", Constants.formatIsoMidnight.format(moFollowupDate));
            }

        } catch (Exception e) {
            Utility.catchException(e);
        }
        intent.putExtra("SelectedDVPB", strDVPB);
        intent.putExtra("uniqueId", uid);
        intent.putExtra("formId", id);
        intent.putExtra("gender", gender);
        intent.putExtra("strTitle", strTitle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Binds one row per FormInput with Add and View actions. Add runs the submission and follow-up
     * date rules for the ASHA, ANM, MO and follow-up forms; View opens the matching history
     * screen.
     */
    private class FormListAdapter extends RecyclerView.Adapter<FormListAdapter.CustomViewHolder> {
        private List<FormInput> itemList;
        private final Context context;
        private String strId;
        private long uid;
        private String strDVPB;

        /**
         * strId, uid and strDVPB are fixed for this adapter's lifetime; the activity's gender,
         * aadharId and designationLevel are read live from the outer class.
         */
        private FormListAdapter(Context context, List<FormInput> itemList, String strId, long uid, String strDVPB) {
            this.context = context;
            this.itemList = itemList;
            this.strId = strId;
            this.uid = uid;
            this.strDVPB = strDVPB;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_child_row, null);

            // create ViewHolder
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, int position) {
            // Each row's FormInput is stored as the button tag, so the click handlers read the
            // item from the view instead of relying on a bound position.
            holder.tvTitle.setText(itemList.get(position).getFomrName());
            holder.btnAdd.setTag(itemList.get(position));
            holder.btnView.setTag(itemList.get(position));
            // Add is shown only to the ANM_ASHA_MO and BMO levels, and hidden even for them once
            // the patient's follow-up has been stopped.
            if (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() || designationLevel == DesignationEnum.BMO.ordinal()) {
                if (isFollowupStop) {
                    holder.btnAdd.setVisibility(View.GONE);
                } else {
                    holder.btnAdd.setVisibility(View.VISIBLE);
                }
            } else {
                holder.btnAdd.setVisibility(View.GONE);
            }
            holder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on views whose tag is missing or is not a FormInput are ignored.
                    if (view.getTag() != null) {
                        if (view.getTag() instanceof FormInput) {

                            FormInput formInputActivity = (FormInput) view.getTag();

                            // log event
                            Utility.firebaseLogEvent("Add", "Add", "Add");
                            //Animate view
                            Utility.animateView(view);
                            // The follow-up form has its own monthly rule in goToFollowupForm;
                            // every other form goes through the yearly checks below.
                            if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formInputActivity.getFormId())) {

                                goToFollowupForm(formInputActivity);

                            } else {


                                // These defaults apply if the queries fail: every flag stays false
                                // and both counts stay 0, so ANM and MO taps then show the
                                // fill-ASHA-form message.
                                Realm realm = Realm.getDefaultInstance();
                                Date ashaFollowupDate = null;
                                Date anmFollowupDate = null;
                                Date moFollowupDate = null;

                                boolean isAnmSubmitCY = false;
                                boolean isAshaSubmitCY = false;
                                boolean isMoSubmitCY = false;
                                boolean isPastForm = false;
                                boolean isMOEditable = false;
                                long anmCheckFormCount = 0;
                                long ashaCheckFormCount = 0;

                                Calendar calendarCurrent = Calendar.getInstance();
                                try {
                                    int currentyear = calendarCurrent.get(calendarCurrent.YEAR);

                                    // Calendar months are zero-based, so adding one gives 1 to 12
                                    // for comparison with the follow-up month computed the same
                                    // way below.
                                    int currentMonth = calendarCurrent.get(Calendar.MONTH) + 1;
                                    RealmResults<RealmPatient> realmResultsPatient = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId)
                                            .equalTo("aadharId", aadharId)
                                            .findAll();
                                    // Follow-up dates come from the first patient matching both
                                    // keys; without a match they stay null and the month checks
                                    // below are skipped.
                                    if (realmResultsPatient != null && realmResultsPatient.size() > 0) {
                                        ashaFollowupDate = realmResultsPatient.get(0).getAshaFollowUpDate();
                                        anmFollowupDate = realmResultsPatient.get(0).getAnmFollowUpDate();
                                        moFollowupDate = realmResultsPatient.get(0).getMoFollowUpDate();
                                    }
                                    // Each of the three counts covers the current calendar year
                                    // for this patient and Aadhaar ID; a count above zero means
                                    // that form was already submitted this year.
                                    long ashaFormCount = realm.where(RealmNCDInputForm.class)
                                            .equalTo("formId", FormEnumId.ASHA_FORM_ID.toString())
                                            .equalTo("year", calendarCurrent.get(Calendar.YEAR))
                                            .equalTo("aadharId", aadharId)
                                            .equalTo("patientId", uniqueId)
                                            .count();

                                    if (ashaFormCount > 0) {
                                        isAshaSubmitCY = true;
                                    }
                                    long anmFormCount = realm.where(RealmNCDInputForm.class)
                                            .equalTo("formId", FormEnumId.ANM_FORM_ID.toString())
                                            .equalTo("year", calendarCurrent.get(calendarCurrent.YEAR))
                                            .equalTo("aadharId", aadharId)
                                            .equalTo("patientId", uniqueId)
                                            .count();
                                    if (anmFormCount > 0) {
                                        isAnmSubmitCY = true;
                                    }
                                    long moFormCount = realm.where(RealmNCDInputForm.class)
                                            .equalTo("formId", FormEnumId.MO_FORM_ID.toString())
                                            .equalTo("year", calendarCurrent.get(calendarCurrent.YEAR))
                                            .equalTo("aadharId", aadharId)
                                            .equalTo("patientId", uniqueId)
                                            .count();
                                    if (moFormCount > 0) {
                                        isMoSubmitCY = true;
                                    }

                                    //Fetching of ANM Form Submit
                                    anmCheckFormCount = realm.where(RealmNCDInputForm.class).equalTo("patientId", uniqueId)
                                            .equalTo("formId", FormEnumId.ANM_FORM_ID.toString()).count();
                                    //Fetching of ASHA Form Submit
                                    ashaCheckFormCount = realm.where(RealmNCDInputForm.class).equalTo("patientId", uniqueId)
                                            .equalTo("formId", FormEnumId.ASHA_FORM_ID.toString()).count();

                                    // ANM follow-up month reached
                                    Calendar anmFollowUpCalendar = Calendar.getInstance();
                                    if (anmFollowupDate != null) {
                                        anmFollowUpCalendar.setTime(anmFollowupDate);
                                        int anmFollowUpYear = anmFollowUpCalendar.get(anmFollowUpCalendar.YEAR);
                                        int anmFollowUpMonth = anmFollowUpCalendar.get(Calendar.MONTH) + 1;
                                        // The ANM follow-up month counts as reached when the
                                        // current year is later, or the same year with the current
                                        // month equal or later. For example, current month 5 with
                                        // follow-up month 5 or 3 of the same year passes, while
                                        // follow-up month 6 does not.
                                        if ((currentyear > anmFollowUpYear) || ((currentyear == anmFollowUpYear) && (currentMonth >= anmFollowUpMonth))) {
                                            isPastForm = true;
                                        }
                                    }

                                    // MO follow-up month reached
                                    Calendar moFollowUpCalendar = Calendar.getInstance();
                                    if (moFollowupDate != null) {
                                        moFollowUpCalendar.setTime(moFollowupDate);
                                        int moFollowUpYear = moFollowUpCalendar.get(moFollowUpCalendar.YEAR);
                                        int moFollowUpMonth = moFollowUpCalendar.get(Calendar.MONTH) + 1;

                                        // Same month rule for the MO follow-up date; isMOEditable
                                        // is used only by the MO branch, as isPastForm is used
                                        // only by the ANM branch.
                                        if ((currentyear > moFollowUpYear) || ((currentyear == moFollowUpYear) && (currentMonth >= moFollowUpMonth))) {
                                            isMOEditable = true;
                                        }

                                    }

                                } catch (Exception e) {
                                    Utility.catchException(e);
                                } finally {
                                    realm.close();
                                }

                                DateTime presentDateTime = new DateTime();
                                DateTime nextDate = presentDateTime.plusYears(1);
                                // Built from calendar years, so a current year Y gives the label
                                // "Y-(Y+1)" that is placed inside the already-submitted messages.
                                String upcomingFinancialYear = (presentDateTime.getYear()) + "-" + (nextDate.getYear());

                                // In both arms of this check, an ASHA form already submitted this
                                // year leads to the confirm-modify dialog, and otherwise the form
                                // opens directly.
                                if (FormEnumId.ASHA_FORM_ID.equalsName(formInputActivity.getFormId())) {
                                    if (!isAnmSubmitCY) {

                                        if (isAshaSubmitCY) {
                                            showAlert(getString(R.string.asha_form_submitted)
                                                    + " " + upcomingFinancialYear + " " + getString(R.string.form_submiited_wants_to_modified_it), ashaFollowupDate, anmFollowupDate, moFollowupDate, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), isAnmSubmitCY);
                                        } else {
                                            goToForm(ashaFollowupDate, anmFollowupDate, moFollowupDate, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), isAnmSubmitCY);

                                        }

                                    } else {

                                        if (isAshaSubmitCY) {
                                            showAlert(getString(R.string.asha_form_submitted)
                                                    + " " + upcomingFinancialYear + " " + getString(R.string.form_submiited_wants_to_modified_it), ashaFollowupDate, anmFollowupDate, moFollowupDate, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), isAnmSubmitCY);
                                        } else {
                                            goToForm(ashaFollowupDate, anmFollowupDate, moFollowupDate, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), isAnmSubmitCY);
                                        }
                                    }

                                } else if (FormEnumId.ANM_FORM_ID.equalsName(formInputActivity.getFormId())) {
                                    // ANM order: at least one ASHA form ever; then a current-year
                                    // ANM form may be modified only while no MO form exists this
                                    // year; then a reached follow-up month opens the form.
                                    if (ashaCheckFormCount == 0) {
                                        showToastMessage(context.getString(R.string.please_fill_asha_form));
                                    } else if (isAnmSubmitCY) {
                                        if (!isMoSubmitCY)
                                            showAlert(getString(R.string.anm_forrm_submitted)
                                                    + " " + upcomingFinancialYear + " " + getString(R.string.form_submiited_wants_to_modified_it), ashaFollowupDate, anmFollowupDate, moFollowupDate, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), isAnmSubmitCY);
                                        else
                                            showToastMessage(context.getString(R.string.you_can_not_edit_anm_form));

                                    } else if (isPastForm) {
                                        goToForm(ashaFollowupDate, anmFollowupDate, moFollowupDate, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), isAnmSubmitCY);

                                    } else if (anmFollowupDate != null) {

                                        // Reuses calendarCurrent, now set to the follow-up date,
                                        // to name its month in the default locale. If there is no
                                        // ANM date and nothing earlier matched, the tap does
                                        // nothing.
                                        calendarCurrent.setTime(anmFollowupDate);

                                        String year = "" + calendarCurrent.get(calendarCurrent.YEAR);
                                        String month = calendarCurrent.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

                                        showToastMessage(context.getString(R.string.anm_cant_submit) + " " + month + "-" + year);
                                    }

                                } else if (FormEnumId.MO_FORM_ID.equalsName(formInputActivity.getFormId())) {

                                    // MO order: at least one ASHA form ever; a current-year MO
                                    // form leads to the modify dialog; otherwise the follow-up
                                    // month must be reached and an ANM form must exist in some
                                    // year.
                                    if (ashaCheckFormCount == 0) {
                                        showToastMessage(context.getString(R.string.please_fill_asha_form));
                                    } else if (isMoSubmitCY) {

                                        showAlert(getString(R.string.mo_forrm_submitted)
                                                + " " + upcomingFinancialYear + " " + getString(R.string.form_submiited_wants_to_modified_it), ashaFollowupDate, anmFollowupDate, moFollowupDate, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), isAnmSubmitCY);

                                    } else if (isMOEditable) {
                                        if (anmCheckFormCount == 0) {
                                            showToastMessage(context.getString(R.string.please_fill_anm_form));
                                        } else {
                                            goToForm(ashaFollowupDate, anmFollowupDate, moFollowupDate, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), isAnmSubmitCY);
                                        }

                                    } else {
                                        // Before the MO follow-up month, the message names that
                                        // month and year; without an MO date the tap does nothing.
                                        if (moFollowupDate != null) {

                                            calendarCurrent.setTime(moFollowupDate);

                                            String year = "" + calendarCurrent.get(calendarCurrent.YEAR);
                                            String month = calendarCurrent.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

                                            showToastMessage(context.getString(R.string.mo_cant_submit) + " " + month + "-" + year);

                                        }
                                    }

                                }
                            }

                        }
                    }
                }
            });

            // View history is open to every designation level, with no check on the stop flag.
            holder.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        if (v.getTag() instanceof FormInput) {
                            FormInput formInputActivity = (FormInput) v.getTag();
                            // Admin and SPO need a network connection and skip the local count,
                            // since their history is not checked against local records.
                            if (designationLevel == DesignationEnum.Admin.ordinal() || designationLevel == DesignationEnum.SPO.ordinal()) {

                                if (!Utility.isNetworkAvailable(HealthWorkerActivity_backup.this)) {
                                    showToastMessage(getString(R.string.internet_required_to_view_history));
                                } else {
                                    Intent intent = new Intent(HealthWorkerActivity_backup.this, HealthCardHistoryActivity.class);
                                    // The follow-up form has its own history screen; every other
                                    // form uses HealthCardHistoryActivity.
                                    if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formInputActivity.getFormId())) {
                                        intent = new Intent(HealthWorkerActivity_backup.this, FollowupHistoryActivity.class);
                                    }
                                    intent.putExtra("formId", formInputActivity.getFormId());
                                    intent.putExtra("gender", gender);
                                    intent.putExtra("uniqueId", uid);
                                    intent.putExtra("aadharId", aadharId);
                                    intent.putExtra("id", strId);
                                    startActivity(intent);
                                }

                            } else {
                                // log event
                                Utility.firebaseLogEvent("View History", "View History", "View History");
                                Intent intent = new Intent(HealthWorkerActivity_backup.this, HealthCardHistoryActivity.class);
                                if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formInputActivity.getFormId())) {
                                    intent = new Intent(HealthWorkerActivity_backup.this, FollowupHistoryActivity.class);
                                }

                                long ncdCount = 0;
                                Realm realm = Realm.getDefaultInstance();
                                try {
                                    // Counts local submissions of this form for the patient across
                                    // all years; the Aadhaar ID is not part of this filter.
                                    ncdCount = realm.where(RealmNCDInputForm.class).equalTo("formId", formInputActivity.getFormId())
                                            .equalTo("patientId", uid).count();

                                } catch (Exception e) {
                                    Utility.catchException(e);
                                } finally {
                                    realm.close();
                                }

                                // A zero count, including after a failed query, shows a no-history
                                // message instead of opening an empty screen.
                                if (ncdCount == 0) {
                                    showToastMessage(getString(R.string.no_history));
                                } else {
                                    intent.putExtra("formId", formInputActivity.getFormId());
                                    intent.putExtra("gender", gender);
                                    intent.putExtra("aadharId", aadharId);
                                    intent.putExtra("uniqueId", uid);
                                    intent.putExtra("id", strId);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return (null != itemList ? itemList.size() : 0);
        }

        /**
         * Holds the title and the Add and View views of one inflated activity_child_row.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;
            private TextView btnAdd;
            private TextView btnView;

            CustomViewHolder(View view) {
                super(view);
                this.tvTitle = view.findViewById(R.id.tvTitle);
                this.btnAdd = view.findViewById(R.id.btnAdd);
                this.btnView = view.findViewById(R.id.btnView);
            }
        }

        /**
         * Picks FollowupFormActivity for the follow-up form and FormActivity for everything else,
         * then passes the dates, location text, patient keys, form id and title as extras.
         */
        private void goToForm(Date ashaFollowupDate, Date anmFollowupDate, Date moFollowupDate, String id, String strDVPB, long uid, String strTitle, boolean isAnmFromSubmit) {
            Intent intent = new Intent(HealthWorkerActivity_backup.this, FormActivity.class);
            if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(id)) {
                intent = new Intent(HealthWorkerActivity_backup.this, FollowupFormActivity.class);

            }
            try {

                if (ashaFollowupDate != null) {
                    // Same date formatting as the activity-level launcher; a formatting failure is
                    // logged and the other extras are still sent.
                    intent.putExtra("ashaFollowUpDate", Constants.formatIsoMidnight.format(ashaFollowupDate));
                }
                if (anmFollowupDate != null) {
                    intent.putExtra("anmFollowUpDate", Constants.formatIsoMidnight.format(anmFollowupDate));
                }
                if (moFollowupDate != null) {
                    intent.putExtra("moFollowUpDate", Constants.formatIsoMidnight.format(moFollowupDate));
                }

            } catch (Exception e) {
                Utility.catchException(e);
            }
            intent.putExtra("SelectedDVPB", strDVPB);
            intent.putExtra("uniqueId", uid);
            intent.putExtra("aadharId", aadharId);
            intent.putExtra("formId", id);
            // Carries the current-year ANM submission flag to the form screen; the follow-up path
            // always passes false.
            intent.putExtra("isAnmFormSubmit", isAnmFromSubmit);
            intent.putExtra("gender", gender);
            intent.putExtra("strTitle", strTitle);
            // CLEAR_TOP reuses an existing form activity of the same class and clears any
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        /**
         * Allows one follow-up submission per calendar month: if one already exists this month the
         * user is asked before modifying it, otherwise the form opens directly.
         */
        private void goToFollowupForm(FormInput formInputActivity) {
            Realm realm = Realm.getDefaultInstance();
            try {
                Calendar calendar = Calendar.getInstance();
                String monthName = Constants.formatMonthName.format(calendar.getTime());
                // Calendar's zero-based month (0 for January) is compared directly with the stored
                // "month" field, so the form screen must store months the same way.
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                //getting number of follow-up forms submitted this month
                long count = realm.where(RealmNCDInputForm.class).equalTo("formId", formInputActivity.getFormId())
                        .equalTo("month", month)
                        .equalTo("year", year)
                        .equalTo("aadharId", aadharId)
                        .equalTo("patientId", uniqueId)
                        .count();
                // Unlike the yearly messages, this one names the current month from
                // Constants.formatMonthName rather than a year range.
                if (count > 0) {

                    showAlert(getString(R.string.followup_form_submitted) + " " + monthName + " " + getString(R.string.form_submiited_wants_to_modified_it), null, null, null, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), false);

                } else {
                    goToForm(null, null, null, formInputActivity.getFormId(), strDVPB, uid, formInputActivity.getFomrName(), false);
                }
            } catch (Exception e) {
                // On a query failure nothing opens and the error is only logged; the Realm
                // instance is still closed in finally.
                Utility.catchException(e);
            } finally {
                realm.close();
            }
        }

        /**
         * Shows a yes/no dialog with the given message and keeps every argument needed to reopen
         * the form, so Yes can call goToForm later without running the queries again.
         */
        private void showAlert(String strMsg, final Date ashaFollowupDate, final Date anmFollowupDate, final Date moFollowupDate, final String id, final String strDVPB, final long uid, final String strTitle, final boolean isAnmSubmitCY) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap closes the dialog without opening anything,
            // the same as No.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog);
            TextView tvMsg = dialog.findViewById(R.id.text_dialog);
            tvMsg.setText(strMsg);
            Button btnYes = dialog.findViewById(R.id.btnYes);
            btnYes.setText(getString(R.string.yes));
            btnYes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //Animate view
                    Utility.animateView(v);
                    // The dialog is dismissed before navigating so it does not stay attached to
                    // this activity while the form screen opens.
                    dialog.dismiss();
                    goToForm(ashaFollowupDate, anmFollowupDate, moFollowupDate, id, strDVPB, uid, strTitle, isAnmSubmitCY);

                }
            });
            Button btnNo = dialog.findViewById(R.id.btnNo);
            // No is made visible explicitly, which suggests the shared dialog layout can also be
            // used with a single button.
            btnNo.setVisibility(View.VISIBLE);
            btnNo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //Animate view
                    Utility.animateView(v);
                    dialog.dismiss();
                }
            });
            // Nothing blocks here; the choice is handled entirely in the two click listeners
            // above.
            dialog.show();
        }


    }
}
