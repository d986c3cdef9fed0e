/*
 * Shows one patient's header details, read from Realm by the uniqueId and aadharId intent extras,
 * and lists the form types found in RealmForm. Each row's Add and View taps go through the
 * IFormInput callbacks back into this activity. Add checks the saved RealmNCDInputForm records and
 * the patient's ANM/MO follow-up dates before opening a form screen, asking for confirmation when
 * a record for this period already exists. The followupFormActivity extra decides whether the list
 * holds only the followup form or every other form, and also where goBack returns. View opens a
 * history screen after a network check for Admin/SPO users, or after a local record count for
 * everyone else.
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
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.common.FollowupHistoryActivity;
import com.app.healthcard.activity.report.common.HealthCardHistoryActivity;
import com.app.healthcard.bean.FormInput;
import com.app.healthcard.component.ItemOffsetDecoration;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.IFormInput;
import com.app.healthcard.util.SharePrefUtil;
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
 * Implements IFormInput so the inner adapter can pass Add and View taps back here as addFormInput
 * and viewFormInput calls.
 */
public class HealthWorkerActivity extends ParentActivity implements IFormInput {
    /**
     * Request code for the RegistrationActivity launch in edit; onActivityResult matches on it
     * before it refreshes the header.
     */
    private static final int ID_UPDATE = 1004;
    private RecyclerView recyclerView;
    /**
     * Zero means no patient; setPatientDetails skips the Realm query while it stays 0.
     */
    private long uniqueId = 0;
    private String aadharId;
    private String gender;
    private String designation;
    /**
     * Compared against DesignationEnum ordinals, both here and inside the adapter, to decide who
     * may edit and add.
     */
    private int designationLevel = 0;
    private List<FormInput> formList;
    /**
     * Only its equality with "followupFormActivity" is ever tested; any other value, including
     * null, selects the non-followup mode.
     */
    private String fromFollowup;
    /**
     * Set true only in setPatientDetails, when the patient has a follow-up stop reason; nothing in
     * this class sets it back to false, and the adapter reads it to hide Add buttons.
     */
    private boolean isFollowupStop;

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.removeItemDecoration(new ItemOffsetDecoration(this, R.dimen.view_row_margin));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_healthorker);
        Utility.firebaseLogEvent("/HeathCardInformationList", "/HeathCardInformationList", "/HeathCardInformationList");
        designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        designation = SharePrefUtil.getUserDesignation(this);
        // The edit control is visible for the ANM_ASHA_MO and BMO levels, or when the designation
        // equals "NC" ignoring case; otherwise it is hidden.
        if (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() || designationLevel == DesignationEnum.BMO.ordinal()) {
            findViewById(R.id.tvEdit).setVisibility(View.VISIBLE);
        } else {
            if ("NC".equalsIgnoreCase(designation)) {
                findViewById(R.id.tvEdit).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tvEdit).setVisibility(View.GONE);
            }
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.forms));
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(HealthWorkerActivity.this);
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.view_row_margin));
        // Order matters: setPatientDetails must run before prepareList, which reads fromFollowup,
        // and before the adapter is set, which reads isFollowupStop; it may also hide tvEdit
        // again, overriding the check above.
        setPatientDetails(getIntent());
        prepareList();
        // The adapter is given the same list object that prepareList just filled, and this
        // activity as its callback.
        recyclerView.setAdapter(new FormListAdapter(this, formList, this));
        setHeader();
    }

    //setting on-screen data from realm db
    private void setPatientDetails(Intent intent) {
        // Extras missing from the intent reset uniqueId to 0 and aadharId and fromFollowup to
        // null, and a uniqueId of 0 then skips the patient query below.
        if (intent != null) {
            uniqueId = intent.getLongExtra("uniqueId", 0);
            aadharId = intent.getStringExtra("aadharId");
            fromFollowup = intent.getStringExtra("followupFormActivity");
        }
        // Each call opens its own Realm instance and closes it in finally, so every patient field
        // is copied into views before the close.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmPatient> patientList = null;

        try {
            // Both the numeric uniqueId and the aadharId string must match for a patient to be
            // found.
            if (uniqueId != 0) {
                patientList = realm.where(RealmPatient.class).
                        equalTo("uniqueId", uniqueId)
                        .equalTo("aadharId", aadharId)
                        .findAll();
            }

            if (patientList != null && patientList.size() > 0) {
                // When several records match, only the first one is shown.
                RealmPatient patient = patientList.get(0);
                if (patient != null) {
                    TextView tvName = findViewById(R.id.tvName);
                    tvName.setText(patient.getName());

                    TextView tvID = findViewById(R.id.tvID);
                    tvID.setText("UID:" + patient.getUniqueId());

                    if (Utility.isValidString("" + patient.getAge())) {
                        findViewById(R.id.tvAge).setVisibility(View.VISIBLE);
                        TextView tvAge = findViewById(R.id.tvAge);
                        tvAge.setText(patient.getAge() + " Yrs");
                    } else {
                        findViewById(R.id.tvAge).setVisibility(View.GONE);
                    }
                    TextView tvGender = findViewById(R.id.tvGender);
                    tvGender.setText(patient.getGender());

                    TextView tvAd = findViewById(R.id.tvAd);
                    String adhar = patient.getAadharId();
                    // Masks the Aadhaar number down to its last four characters, e.g. a
                    // 12-character value shows as eight asterisks plus its final four characters.
                    // A value shorter than four characters or null throws, and the catch below
                    // then leaves the remaining fields unset.
                    tvAd.setText("Aadhaar ID:" + "********" + adhar.substring(adhar.length() - 4));

                    TextView tvPhone = findViewById(R.id.tvPhone);
                    String phone = patient.getContactNo();
                    tvPhone.setText(phone);

                    // With a village name the line reads district-block-village; without one it
                    // reads district-block.
                    if (Utility.isValidString(patient.getVillageName())) {
                        TextView tvDistrict = findViewById(R.id.tvDistrict);
                        tvDistrict.setText(patient.getDistrictName() + "-" + patient.getBlockName() + "-" + patient.getVillageName());
                    } else {
                        TextView tvDistrict = findViewById(R.id.tvDistrict);
                        tvDistrict.setText(patient.getDistrictName() + "-" + patient.getBlockName());
                    }
                    // The stop banner appears only when patient status is true, follow-up status
                    // is false and a stop reason is present; in that case editing is hidden and
                    // isFollowupStop later hides every Add button.
                    if (patient.isPatientStatus() && !patient.isPatientFollowupStatus() && Utility.isValidString(patient.getFollowupStopReason())) {
                        findViewById(R.id.relPatientStatus).setVisibility(View.VISIBLE);
                        isFollowupStop=true;
                        TextView tvStatus = findViewById(R.id.tvPatientStatus);
                        tvStatus.setText(patient.getFollowupStopReason());
                        findViewById(R.id.tvEdit).setVisibility(View.GONE);
                    }

                    // Kept only when a patient was found, then passed on to the history and form
                    // screens.
                    gender = patient.getGender();
                }
            }
        } catch (Exception e) {
            // Any failure is handed to Utility.catchException and swallowed, so the header can be
            // left partly filled.
            Utility.catchException(e);
        } finally {
            realm.close();
        }

    }

    //  edit button for  registration
    public void edit(View v) {
        Utility.firebaseLogEvent("Edit", "Edit", "Edit");
        Utility.animateView(v);
        // Only uniqueId is passed to the registration screen; the updated details come back
        // through onActivityResult.
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.putExtra("uniqueId", uniqueId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, ID_UPDATE);
    }

    //getting output from registration screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header is refreshed from the returned intent only on RESULT_OK; the form list is not
        // rebuilt.
        if (requestCode == ID_UPDATE) {
            if (resultCode == RESULT_OK) {
                setPatientDetails(data);
            }
        }
    }

    //list of forms with title, view, add button
   private  void prepareList() {
        // Resets the field; the local formList declared below shadows it, which is why additions
        // use this.formList.
        formList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmForm> formRealmList = realm.where(RealmForm.class).findAll();
                RealmResults<RealmForm> formList = null;
            // Followup mode keeps just the FOLLOWUP_FORM_ID row, any other mode keeps every row
            // except it; ids are compared as FormEnumId strings.
            if ("followupFormActivity".equals(fromFollowup)) {
                formList = formRealmList.where().equalTo("id", FormEnumId.FOLLOWUP_FORM_ID.toString()).findAll();
            } else {
                //if not from followup form activity then it will be ANMASHAMO form page
                formList = formRealmList.where().notEqualTo("id", FormEnumId.FOLLOWUP_FORM_ID.toString()).findAll();
            }
            if (formList != null && formList.size() > 0) {
                // Copies id and name into plain FormInput objects so the adapter can still read
                // them after the Realm instance is closed in finally.
                for (int i = 0; i < formList.size(); i++) {
                    FormInput formInput = new FormInput();
                    formInput.setFormId(formList.get(i).getId());
                    formInput.setFomrName(formList.get(i).getFormName());
                    this.formList.add(formInput);
                }
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }


    }

    @Override
    public void onBackPressed() {
        // Runs the normal back handling first, then goBack, which may finish or start
        // MainActivity.
        super.onBackPressed();
        goBack();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button follows the same return path as the back key.
        if (id == android.R.id.home) {
            Utility.firebaseLogEvent("Home", "Home", "Home");
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBack() {
        // Reads the intent that first launched this screen, not the one returned from
        // registration.
        Intent intent = getIntent();
        //if from patient search activity return to patient search activity
        if (intent != null && "patientSearchIds".equals(intent.getStringExtra("fromScreen"))) {
            finish();
        } else {
            Intent newIntent = new Intent(this, MainActivity.class);
            // MainActivity is told which search view to show: followupSearch for followup mode,
            // PatientSearch otherwise.
            if ("followupFormActivity".equalsIgnoreCase(fromFollowup)) {
                newIntent.putExtra("followupSearch", true);
            } else {
                newIntent.putExtra("PatientSearch", true);
            }
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it are removed.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(newIntent);
        }
    }

    @Override
    public void addFormInput(FormInput formInput) {
        // Called by the adapter's Add button; all checks live in addForm.
        addForm(formInput);
    }

    private void addForm(FormInput formInput) {
        // The followup form skips the yearly ASHA/ANM/MO rules and uses its own monthly check.
        if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formInput.getFormId())) {
            goToFollowupForm(formInput);
        } else {

            // The CY flags record whether a record of that form exists for the current calendar
            // year.
            boolean bAsheCheckSubmitCY = false;//current year
            boolean bAnmCheckSubmitCY = false;
            boolean bMOCheckSubmitCY = false;
            long countAnm = 0;
            long countAsha = 0;
            Calendar c = null;
            Date moNextDate = null;
            Date anmNextDate = null;
            boolean isAnmDue = false;
            boolean isMoDue = false;
            Realm realm = Realm.getDefaultInstance();
            try {
                //calculating anm, mo due from patient table attributes
                c = Calendar.getInstance();
                // Calendar months count from 0, so one is added to compare them on a 1 to 12 scale
                // with the follow-up dates below.
                int month = (c.get(Calendar.MONTH)) + 1;
                int year = c.get(Calendar.YEAR);
                RealmPatient patient = realm.where(RealmPatient.class)
                        .equalTo("uniqueId", uniqueId)
                        .equalTo("aadharId", aadharId)
                        .findFirst();
                if (patient != null) {
                    anmNextDate = patient.getAnmFollowUpDate();
                    moNextDate = patient.getMoFollowUpDate();
                }
                // All saved records for this patient; each count below narrows them with a further
                // where() query.
                RealmResults<RealmNCDInputForm> formList = realm.where(RealmNCDInputForm.class)
                        .equalTo("aadharId", aadharId)
                        .equalTo("patientId", uniqueId)
                        .findAll();
                //asha, anm, mo submitted in current year
                bAsheCheckSubmitCY = formList.where()
                        .equalTo("year", c.get(Calendar.YEAR))
                        .equalTo("formId", FormEnumId.ASHA_FORM_ID.toString())
                        .count() > 0;
                bAnmCheckSubmitCY = formList.where()
                        .equalTo("year", c.get(Calendar.YEAR))
                        .equalTo("formId", FormEnumId.ANM_FORM_ID.toString())
                        .count() > 0;
                bMOCheckSubmitCY = formList.where()
                        .equalTo("year", c.get(Calendar.YEAR))
                        .equalTo("formId", FormEnumId.MO_FORM_ID.toString())
                        .count() > 0;
                // These two counts cover every year and are used only as prerequisites: ANM and MO
                // need an ASHA record, and MO needs an ANM record.
                countAnm = formList.where()
                        .equalTo("formId", FormEnumId.ANM_FORM_ID.toString())
                        .count();
                countAsha = formList.where()
                        .equalTo("formId", FormEnumId.ASHA_FORM_ID.toString())
                        .count();
                // A form is due once the current year and month reach the follow-up date's year
                // and month; the day is ignored. Example: a next date in month 3 of year Y gives
                // due in month 3 of Y, not due in month 2 of Y, and due in any month of Y+1. A
                // null date never becomes due.
                if (anmNextDate != null) {
                    c = Calendar.getInstance();
                    c.setTime(anmNextDate);
                    int anmNextYear = c.get(Calendar.YEAR);
                    int anmNextMonth = (c.get(Calendar.MONTH)) + 1;
                    if ((year > anmNextYear) || (year == anmNextYear && month >= anmNextMonth)) {
                        isAnmDue = true;
                    }
                }
                if (moNextDate != null) {
                    c = Calendar.getInstance();
                    c.setTime(moNextDate);
                    int moNextYear = c.get(Calendar.YEAR);
                    int moNextMonth = (c.get(Calendar.MONTH)) + 1;
                    if ((year > moNextYear) || (year == moNextYear && month >= moNextMonth)) {
                        isMoDue = true;
                    }
                }
            } catch (Exception e) {
                Utility.catchException(e);
            } finally {
                // The decisions below use only the flags, counts and dates read above, after the
                // Realm instance is closed.
                realm.close();
            }
            DateTime dateTime = new DateTime();
            DateTime nextYearDateTime = dateTime.plusYears(1);
            // Builds a span label of the current year and the next one, e.g. "Y-Y+1", for the
            // confirmation messages.
            String currentNextYear = dateTime.getYear() + "-" + nextYearDateTime.getYear();
            // For the ASHA form only bAsheCheckSubmitCY changes the outcome: a record this year
            // asks for confirmation, none opens the form directly. The ANM flag is only passed on.
            if (FormEnumId.ASHA_FORM_ID.equalsName(formInput.getFormId())) {
                if (!bAnmCheckSubmitCY) {
                    if (bAsheCheckSubmitCY) {
                        //asha already submitted this year, ask before modifying
                        showAlert(getString(R.string.asha_form_submitted) + " " + currentNextYear + " " + getString(R.string.form_submiited_wants_to_modified_it), formInput, bAnmCheckSubmitCY);
                    } else {
                        goToForm(formInput, bAnmCheckSubmitCY);
                    }
                } else {
                    if (bAsheCheckSubmitCY) {
                        //asha already submitted this year, ask before modifying
                        showAlert(getString(R.string.asha_form_submitted) + " " + currentNextYear + " " + getString(R.string.form_submiited_wants_to_modified_it), formInput, bAnmCheckSubmitCY);
                    } else {
                        goToForm(formInput, bAnmCheckSubmitCY);
                    }
                }
            } else if (FormEnumId.ANM_FORM_ID.equalsName(formInput.getFormId())) {
                // ANM needs at least one ASHA record from any year before anything else is
                // checked.
                if (countAsha == 0) {
                    //asha form has to be submitted first
                    showToastMessage(getString(R.string.please_fill_asha_form));
                } else {
                    // An ANM record this year can be modified only while no MO record exists this
                    // year; once MO is saved, only a toast is shown.
                    if (bAnmCheckSubmitCY) {
                        if (!bMOCheckSubmitCY) {
                            showAlert(getString(R.string.anm_forrm_submitted) + " " + currentNextYear + " " + getString(R.string.form_submiited_wants_to_modified_it), formInput, bAnmCheckSubmitCY);
                        } else {
                            //mo already submitted this year, anm can't be edited
                            showToastMessage(getString(R.string.you_can_not_edit_anm_form));
                        }
                    } else {
                        // A first ANM entry this year opens only when due; otherwise the due month
                        // is reported, and with no follow-up date nothing is shown.
                        if (isAnmDue) {
                            goToForm(formInput, bAnmCheckSubmitCY);
                        } else {
                            //find anm follow up date month
                            if (anmNextDate != null) {
                                c = Calendar.getInstance();
                                c.setTime(anmNextDate);
                                int year1 = c.get(Calendar.YEAR);
                                // The month name follows the device locale, so the toast reads
                                // like the full month name, a hyphen, then the year.
                                String anmNextMonthName = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                showToastMessage(getString(R.string.anm_cant_submit) + " " + anmNextMonthName + "-" + year1);
                            }
                        }

                    }

                }
            } else if (FormEnumId.MO_FORM_ID.equalsName(formInput.getFormId())) {
                // MO also requires an ASHA record from any year first.
                if (countAsha == 0) {
                    //asha form has to be submitted first
                    showToastMessage(getString(R.string.please_fill_asha_form));
                } else {
                    // An MO record this year always leads to the confirmation dialog, whatever the
                    // due date says.
                    if (bMOCheckSubmitCY) {
                        showAlert(getString(R.string.mo_forrm_submitted) + " " + currentNextYear + " " + getString(R.string.form_submiited_wants_to_modified_it), formInput, bAnmCheckSubmitCY);
                    } else {
                        if (isMoDue) {
                            // A due MO entry also needs at least one ANM record from any year
                            // before the form opens.
                            if (countAnm != 0) {
                                goToForm(formInput, bAnmCheckSubmitCY);
                            } else {
                                showToastMessage(getString(R.string.please_fill_anm_form));
                            }
                        } else {
                            //find mo follow up date month
                            if (moNextDate != null) {
                                c = Calendar.getInstance();
                                c.setTime(moNextDate);
                                int year1 = c.get(Calendar.YEAR);
                                String moNextMonthName = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                showToastMessage(getString(R.string.mo_cant_submit) + " " + moNextMonthName + "-" + year1);
                            }
                        }
                    }

                }

            }
        }

    }


    @Override
    public void viewFormInput(FormInput formInput) {
        // Called by the adapter's View button; the routing lives in viewForm.
        viewForm(formInput);
    }

    private void viewForm(FormInput formInput) {

        // Admin and SPO users go straight to history when the network check passes, with no local
        // record count; a failed check only shows a toast.
        if (designationLevel == DesignationEnum.Admin.ordinal() || designationLevel == DesignationEnum.SPO.ordinal()) {
            if (Utility.isNetworkAvailable(this)) {
                Intent intent = new Intent(this, HealthCardHistoryActivity.class);
                // The followup form has its own history screen; every other form id uses
                // HealthCardHistoryActivity.
                if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formInput.getFormId())) {
                    intent = new Intent(this, FollowupHistoryActivity.class);
                }
                intent.putExtra("formId", formInput.getFormId());
                intent.putExtra("gender", gender);
                intent.putExtra("uniqueId", uniqueId);
                intent.putExtra("aadharId", aadharId);
                startActivity(intent);
            } else {
                showToastMessage(getString(R.string.internet_required_to_view_history));
            }

        } else {
            // Everyone else sees history only if this device holds at least one record of this
            // form for this patient; a failed query leaves count at 0, which shows the no-history
            // toast.
            long count = 0;
            Intent intent = new Intent(this, HealthCardHistoryActivity.class);
            if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formInput.getFormId())) {
                intent = new Intent(this, FollowupHistoryActivity.class);
            }
            Realm realm = Realm.getDefaultInstance();
            try {
                // Matches on formId, patientId and aadharId together, with no year filter, so
                // records from any year count.
                RealmResults<RealmNCDInputForm> formList = realm.where(RealmNCDInputForm.class)
                        .equalTo("formId", formInput.getFormId())
                        .equalTo("patientId", uniqueId)
                        .equalTo("aadharId", aadharId)
                        .findAll();
                count = formList.where()
                        .count();
            } catch (Exception e) {
                Utility.catchException(e);
            } finally {
                realm.close();
            }
            if (count == 0) {
                showToastMessage(getString(R.string.no_history));
            } else {
                intent.putExtra("formId", formInput.getFormId());
                intent.putExtra("gender", gender);
                intent.putExtra("aadharId", aadharId);
                intent.putExtra("uniqueId", uniqueId);
                startActivity(intent);
            }

        }
    }

    //opens the form screen for the selected form
    private void goToForm(FormInput formInput, boolean isAnmFormSubmit) {
        // FormActivity is the default target; the followup id switches to FollowupFormActivity,
        // and both receive the same extras.
        Intent intent1 = new Intent(this, FormActivity.class);

        if (FormEnumId.FOLLOWUP_FORM_ID.equalsName(formInput.getFormId())) {
            intent1 = new Intent(this, FollowupFormActivity.class);

        }
        intent1.putExtra("uniqueId", uniqueId);
        intent1.putExtra("aadharId", aadharId);
        intent1.putExtra("formId", formInput.getFormId());
        // Carries whether an ANM record exists this year, as worked out in addForm; followup calls
        // always pass false.
        intent1.putExtra("isAnmFormSubmit", isAnmFormSubmit);
        intent1.putExtra("gender", gender);
        // The form's display name becomes the title of the opened screen.
        intent1.putExtra("strTitle", formInput.getFomrName());
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
    }

    //FollowupForm operations
    private void goToFollowupForm(FormInput formInput) {


        Calendar calendar = null;
        Realm realm = Realm.getDefaultInstance();
        try {
            calendar = Calendar.getInstance();
            // Constants.formatMonthName formats the current month's text, which is used only in
            // the confirmation message.
            String currentMonth = Constants.formatMonthName.format(calendar.getTime());
            // Calendar.MONTH counts from 0, so January is 0; saved followup records are matched on
            // that same value together with the year.
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            //checking followup current month form previously filled
            long count = realm.where(RealmNCDInputForm.class)
                    .equalTo("formId", formInput.getFormId())
                    .equalTo("month", month)
                    .equalTo("year", year)
                    .equalTo("aadharId", aadharId)
                    .equalTo("patientId", uniqueId)
                    .count();
            // Any followup record for this month and year asks for confirmation before reopening;
            // otherwise the form opens directly.
            if (count > 0) {
                showAlert(getString(R.string.followup_form_submitted) + " " + currentMonth + " " + getString(R.string.form_submiited_wants_to_modified_it), formInput, false);
            } else {
                goToForm(formInput, false);
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * A Yes/No dialog: Yes dismisses it and opens the form with the given arguments, No only
     * dismisses it, and since it is cancelable, back or an outside tap also closes it without
     * action.
     */
    private void showAlert(String strMsg, final FormInput formInput, final boolean isAnmSubmitCY) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog);


        TextView tvDlg = dialog.findViewById(R.id.text_dialog);
        tvDlg.setText(strMsg);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setText(getString(R.string.yes));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                // Dismisses before navigating so the dialog does not stay attached to this
                // activity while the form screen opens.
                goToForm(formInput, isAnmSubmitCY);
            }
        });
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setVisibility(View.VISIBLE);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds one row per FormInput and sends Add and View taps to the IFormInput given at
     * construction.
     */
    private class FormListAdapter extends RecyclerView.Adapter<FormListAdapter.CustomViewHolder> {

        private IFormInput iFormInput;
        private Context context;
        private List<FormInput> itemList;

        private FormListAdapter(Context context, List<FormInput> indicatorList, IFormInput iFormInput) {
            this.context = context;
            // Keeps the caller's list reference, so it shows whatever formList held when the
            // adapter was set.
            this.itemList = indicatorList;
            this.iFormInput = iFormInput;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_child_row, null);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder feedListRowHolder, int position) {
            // Each button is tagged with its row's FormInput, so the click listeners read the item
            // from the tapped view instead of a captured position.
            feedListRowHolder.tvTitle.setText(itemList.get(position).getFomrName());
            feedListRowHolder.btnAdd.setTag(itemList.get(position));
            feedListRowHolder.btnView.setTag(itemList.get(position));
            // Add follows the same role rule as the edit control, and is also hidden for every row
            // once follow-up has been stopped. Each branch sets visibility explicitly because row
            // views are reused.
            if (designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() || designationLevel == DesignationEnum.BMO.ordinal()) {
                if(isFollowupStop){
                    feedListRowHolder.btnAdd.setVisibility(View.GONE);
                }else {
                    feedListRowHolder.btnAdd.setVisibility(View.VISIBLE);
                }
            } else {
                if ("NC".equalsIgnoreCase(designation)) {
                    if(isFollowupStop){
                        feedListRowHolder.btnAdd.setVisibility(View.GONE);
                    }else {
                        feedListRowHolder.btnAdd.setVisibility(View.VISIBLE);
                    }
                } else {
                    feedListRowHolder.btnAdd.setVisibility(View.GONE);
                }
            }
            // A fresh listener is set on every bind; it checks the tag type before casting, then
            // logs and animates before calling back.
            feedListRowHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() != null && view.getTag() instanceof FormInput) {
                        FormInput formInput = (FormInput) view.getTag();
                        Utility.firebaseLogEvent("Add", "Add", "Add");
                        Utility.animateView(view);
                        if (iFormInput != null) {
                            iFormInput.addFormInput(formInput);
                        }
                    }
                }
            });
            // View is never hidden here; the access rules are applied in viewForm.
            feedListRowHolder.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() != null && view.getTag() instanceof FormInput) {
                        Utility.firebaseLogEvent("View History", "View History", "View History");
                        FormInput formInput = (FormInput) view.getTag();
                        if (iFormInput != null) {
                            iFormInput.viewFormInput(formInput);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, giving zero rows.
            return (null != itemList ? itemList.size() : 0);
        }


        /**
         * Looks up the title and both buttons once per row view so binding does not search the
         * view tree again.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            private TextView btnAdd;
            private TextView btnView;
            private TextView tvTitle;

            CustomViewHolder(View view) {
                super(view);
                this.tvTitle = view.findViewById(R.id.tvTitle);
                this.btnAdd = view.findViewById(R.id.btnAdd);
                this.btnView = view.findViewById(R.id.btnView);

            }
        }

    }

}
