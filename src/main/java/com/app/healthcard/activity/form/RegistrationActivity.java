/*
 * Runs a patient registration and edit form. It can fill the fields from a stored RealmPatient. It
 * lets the user pick district, block, panchayat, village, contact person type and, at BMO level, a
 * sub-centre from popup lists, then validates and submits the patient. The save button leads
 * through saveNext, validateFields and a confirmation dialog to submitNewPatient, which posts JSON
 * with OkHttp when a network is available and otherwise writes the record into the default Realm.
 * A successful server reply and a local save both end in showMsg and showDialog, which either
 * finish with RESULT_OK or open HealthWorkerActivity. Each selection TextView keeps the chosen
 * SpinnerList in its tag, and the child lists, validation and the submitted JSON all read those
 * tags, while id, isSync and uniqueId carry the loaded patient's identity from setPatientDetails
 * to submission.
 */
package com.app.healthcard.activity.form;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmPanchyat;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.InputFilterMinMax;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationActivity extends ParentActivity {

    /**
     * Set only by the radio group listener, to "Male", "Female" or "Other". It stays null until a
     * button is checked, and submitNewPatient leaves gender out of the JSON while it is null.
     * validateFields reads the checked button's text into its own local instead of this field.
     */
    private String gender;
    private EditText edtName, edtMobileNo, edtAge, edtAadhar, edtFather, edtCp;
    private TextView tvPanchyat, tvVillage, tvDistrict, tvBlock,tvSubCentre, tvCp, tvBirthDate, tvSubCentreText;

    private RadioGroup radGender;
    /**
     * Copied from the loaded patient. When online, true sends the submit to the update endpoint
     * and false creates a record; when offline, true writes the record with isUpdate false under
     * the existing id.
     */
    private boolean isSync;
    /**
     * Record id of the loaded patient. When offline and not yet synced, submitNewPatient fills it
     * with a random UUID if it is empty, and a later save from this screen reuses that id.
     */
    private String id = null;
    /**
     * Guards the popup lists: each tap handler returns early while it is true and sets it before
     * building a list. It is cleared by the dialog's dismiss listener, by an empty list and on
     * each early return for a missing parent selection; otherwise no list could open again.
     */
    private boolean isPopupVisible;
    /**
     * Zero means a new patient. A nonzero value comes from the "uniqueId" extra or is generated in
     * submitNewPatient. It decides whether the Aadhar duplicate check runs, appears in the success
     * message, and is reset to zero when the success dialog is confirmed.
     */
    private long uniqueId = 0;
    /**
     * True while the review confirmation dialog is open, so repeated save taps do not stack
     * dialogs; both dialog buttons set it back to false.
     */
    private boolean isPressed = false;
    /**
     * Compared with DesignationEnum ordinals; the BMO value turns on the sub-centre label, list,
     * validation and submitBy handling.
     */
    private int designationLevel;

    /**
     * Label views above the inputs; validateFields redraws each through Utility.setTextView,
     * passing true when its field fails and false when it passes.
     */
    private TextView tvUserName,
            tvFatherName,
            tvAge,

    tvGender,

    tvMDistrict,
            tvMBlock,
            tvMPanchayat,
            tvAadharCard,
            tvMobile;

    /**
     * From the "fromAct" extra. True skips loading a stored patient and keeps the new-registration
     * confirmation text even when a uniqueId extra is present.
     */
    private boolean newReg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_form_reg);
        setHeader();

        // uniqueId is read here as well as in setPatientDetails. A new registration that arrives
        // with a uniqueId extra therefore reuses it instead of generating one, and skips the
        // Aadhar duplicate check.
        Intent intentfrom = getIntent();
        if(intentfrom != null) {
            newReg = intentfrom.getBooleanExtra("fromAct", false);
            uniqueId = getIntent().getLongExtra("uniqueId", 0);
        }
        Utility.firebaseLogEvent("/Registration", "/Registration", "/Registration");

        // Read before init(), which uses it to decide whether the sub-centre label is shown.
        designationLevel = SharePrefUtil.getUserDesignationLevel(RegistrationActivity.this);

        Button btnSaveNext = findViewById(R.id.btnSaveNext);
        btnSaveNext.setVisibility(View.VISIBLE);
        // init() only sets up the labels; the input views below must be found before
        // setPatientDetails writes into them.
        init();
        edtAge = findViewById(R.id.edtAge);
        tvBirthDate = findViewById(R.id.tvBirthDate);

        // Opens the date picker seeded with the current text; a valid adult birth date also fills
        // and locks the age field.
        tvBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tvBirthDate.getText().toString().trim(), tvBirthDate, edtAge);
            }
        });

        tvBlock = findViewById(R.id.tvBlock);
        tvDistrict = findViewById(R.id.tvDis);
        tvPanchyat = findViewById(R.id.tvPanchyat);
        tvVillage = findViewById(R.id.tvVillage);
        tvCp = findViewById(R.id.tvCp);
        tvSubCentre = findViewById(R.id.tvSubCentreName);
        edtName = findViewById(R.id.edtName);
        Utility.setEditFilter(edtName, 40, "string", false, true);


        edtCp = findViewById(R.id.edtCp);
        Utility.setEditFilter(edtCp, 40, "string", false, true);


        edtMobileNo = findViewById(R.id.edtMobileNo);
        edtAadhar = findViewById(R.id.edtAadhar);
        edtFather = findViewById(R.id.edtFather);
        edtAadhar = findViewById(R.id.edtAadhar);
        Utility.setEditFilter(edtFather, 40, "string", false, true);

        edtAadhar = findViewById(R.id.edtAadhar);

        radGender = findViewById(R.id.gender);
        // Any checked id other than the male or female button maps to "Other", including the -1
        // the group reports when its check is cleared. This listener is attached before
        // setPatientDetails, so checking a stored gender there also sets the gender field.
        radGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radMale) {
                    gender = "Male";
                } else if (checkedId == R.id.radFemale) {
                    gender = "Female";
                } else {
                    gender = "Other";
                }
            }
        });

        // Age input is bounded by InputFilterMinMax with 0.0 and 125.0; the 18-year minimum is
        // enforced separately in validateFields and the date picker.
        edtAge.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 125.0)});

        designationLevel = SharePrefUtil.getUserDesignationLevel(RegistrationActivity.this);
        // Stored values set the tags on the district and block views here, before any list handler
        // reads them.
        if (!newReg) {
            setPatientDetails();
        }

        // The district list is built once now; block, village and panchayat lists are rebuilt on
        // each tap so they follow the current parent selection.
        prepareDistrictList();
        prepareBlockList();

        prepareVillageList();

        preparePanchayatList();

        prepareContactPersonType();

        // The sub-centre selector exists only for BMO users; for others its tag stays null and
        // submitNewPatient sends the current user as submitBy.
        if (designationLevel == DesignationEnum.BMO.ordinal()) {
            tvSubCentre.setVisibility(View.VISIBLE);
            prepareSubCentreNameANMs();
        }

    }

    /**
     * Finds the label views and draws each one unmarked; must run before validateFields, which
     * redraws them.
     */
    private void init() {
        tvUserName = findViewById(R.id.tvUserName);
        tvFatherName = findViewById(R.id.tvFatherName);
        tvAge = findViewById(R.id.tvAge);

        tvGender = findViewById(R.id.tvGender);

        tvMDistrict = findViewById(R.id.tvDistrict);
        tvMBlock = findViewById(R.id.tvMBlock);
        tvMPanchayat = findViewById(R.id.tvMPanchayat);
        tvAadharCard = findViewById(R.id.tvAadharCard);
        tvMobile = findViewById(R.id.tvMobile);
        tvSubCentreText = findViewById(R.id.tvCSubCentreText);

        Utility.setTextView(getString(R.string.name), tvUserName, false);
        Utility.setTextView(getString(R.string.fathers_husband_name), tvFatherName, false);

        Utility.setTextView(getString(R.string.age), tvAge, false);

        Utility.setTextView(getString(R.string.gender), tvGender, false);

        Utility.setTextView(getString(R.string.district), tvMDistrict, false);
        Utility.setTextView(getString(R.string.block_), tvMBlock, false);
        Utility.setTextView(getString(R.string.panchyat), tvMPanchayat, false);
        Utility.setTextView(getString(R.string.aadhar_no), tvAadharCard, false);
        Utility.setTextView(getString(R.string.mobile), tvMobile, false);
        // The sub-centre label appears only for BMO users, matching the selector that onCreate
        // shows for the same level.
        if(designationLevel == DesignationEnum.BMO.ordinal()) {
            tvSubCentreText.setVisibility(View.VISIBLE);
            Utility.setTextView(getString(R.string.subcenter_name_text), tvSubCentreText, false);
        }
    }

    /**
     * Builds the three fixed contact person types with ids "1" to "3"; only the chosen item's name
     * is sent, as contactPersonType.
     */
    private void prepareContactPersonType() {
        final List<SpinnerList> spnCp = new ArrayList<SpinnerList>();
        SpinnerList sp = new SpinnerList();
        sp.setId("1");
        sp.setName("ASHA");
        spnCp.add(sp);

        sp = new SpinnerList();
        sp.setId("2");
        sp.setName("Self");
        spnCp.add(sp);

        sp = new SpinnerList();
        sp.setId("3");
        sp.setName("Other");
        spnCp.add(sp);
        tvCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPopupVisible)
                    return;
                isPopupVisible = true;
                showSelectionList(RegistrationActivity.this, tvCp, spnCp, getString(R.string.selectContactPersonType));

            }
        });
    }

    /**
     * Looks up the patient by uniqueId in the default Realm and copies its values into the inputs
     * and selection tags. With uniqueId zero no query runs and the inputs stay empty.
     */
    private void setPatientDetails() {
        Intent intent = getIntent();
        if (intent != null) {
            uniqueId = intent.getLongExtra("uniqueId", 0);
        }
        // An existing uniqueId relabels the save button as an update.
        if (uniqueId != 0) {
            Button btnSaveNext = findViewById(R.id.btnSaveNext);
            btnSaveNext.setText(getString(R.string.update));
        }
        // Opened here and closed in the finally block; the patient values are copied into views
        // before closing, so no Realm object is used afterwards.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmPatient> realmPatients = null;
            try {
                if (uniqueId != 0) {
                    realmPatients = realm.where(RealmPatient.class)
                            .equalTo("uniqueId", uniqueId)
                            .findAll();
                }

                if (realmPatients != null) {
                    RealmPatient patient = realmPatients.get(0);

                    if (patient != null) {

                        // Kept for submitNewPatient, which chooses between create and update based
                        // on them.
                        id = patient.getId();
                        isSync = patient.isSync();

                        edtName.setText(patient.getName());
                        edtFather.setText(patient.getHusbandOrFatherName());

                        TextView tvUid = findViewById(R.id.tvUID);
                        tvUid.setText(getString(R.string.uid) + ": " + patient.getUniqueId());
                        findViewById(R.id.tvUID).setVisibility(View.VISIBLE);
                        edtAge.setText("" + patient.getAge());

                        if (Utility.isValidString(patient.getGender())) {

                            // Matching is exact and case-sensitive; any other stored value leaves
                            // all buttons unchecked, which fails the gender check on save.
                            if (patient.getGender().equals("Male")) {
                                RadioButton radBtn = findViewById(R.id.radMale);
                                radBtn.setChecked(true);
                            } else if (patient.getGender().equals("Female")) {
                                RadioButton radBtn = findViewById(R.id.radFemale);
                                radBtn.setChecked(true);
                            } else if (patient.getGender().equals("Other")) {
                                RadioButton radBtn = findViewById(R.id.radOther);
                                radBtn.setChecked(true);
                            }
                        }

                        edtAadhar.setText(patient.getAadharId());
                        edtMobileNo.setText(patient.getContactNo());

                        // Printed with Constants.DATE_FORMAT in English, the same way onDateSet
                        // prints a picked date; showDatePicker parses this text back to seed the
                        // picker.
                        if (patient.getBirthDate() != null) {
                            DateTime date = new DateTime(patient.getBirthDate());
                            DateTimeFormatter dtfOut = DateTimeFormat.forPattern(Constants.DATE_FORMAT).withLocale(Locale.ENGLISH);
                            tvBirthDate.setText(dtfOut.print(date));
                        }

                        edtCp.setText(patient.getContactPersonName());

                        // The restored item carries only a name, which is all submitNewPatient
                        // reads from this tag.
                        if (Utility.isValidString(patient.getContactPersonType())) {
                            SpinnerList sp = new SpinnerList();
                            sp.setName(patient.getContactPersonType());
                            tvCp.setText(patient.getContactPersonType());
                            tvCp.setTag(sp);
                        } else {
                            tvCp.setText(getString(R.string.selectContactPersonType));
                        }

                        // Without a stored village name the tag stays null and submitNewPatient
                        // sends empty villageId and villageName.
                        SpinnerList v = new SpinnerList();
                        if (Utility.isValidString(patient.getVillageName())) {
                            v.setName(patient.getVillageName());
                            v.setId(patient.getVillageId());
                            tvVillage.setText(v.getName());
                            tvVillage.setTag(v);
                        } else {
                            tvVillage.setText(getString(R.string.selectVillage));
                        }

                        // The stored submitBy becomes the item id and subCentre its name, matching
                        // how submitNewPatient writes them for BMO users.
                        if(designationLevel == DesignationEnum.BMO.ordinal()) {
                            if (Utility.isValidString(patient.getSubmitBy())) {
                                SpinnerList sp = new SpinnerList();
                                sp.setName(patient.getSubCentre());
                                sp.setId(patient.getSubmitBy());
                                tvSubCentre.setText(sp.getName());
                                tvSubCentre.setTag(sp);
                            } else {
                                tvSubCentre.setText(getString(R.string.subcenter_name));
                            }
                        }

                        // District and block tags are set even when the stored names are empty,
                        // and validateFields only tests that the tags are non-null.
                        SpinnerList b = new SpinnerList();
                        b.setName(patient.getBlockName());
                        b.setId(patient.getBlockId());
                        tvBlock.setText(b.getName());
                        tvBlock.setTag(b);

                        SpinnerList dis = new SpinnerList();
                        dis.setName(patient.getDistrictName());
                        dis.setId(patient.getDistrictId());
                        tvDistrict.setText(dis.getName());
                        tvDistrict.setTag(dis);
                    } else {
                        findViewById(R.id.tvUID).setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                Utility.catchException(e);
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Builds the district choices once and attaches the tap handler. An MGR at ANM_ASHA_MO level
     * gets every RealmDistricts row sorted by name. Any other user gets the entries of the JSON
     * array stored in its RealmUser district field, read by "id" and "districtName".
     */
    private void prepareDistrictList() {

        Realm realm = Realm.getDefaultInstance();
        try {
            final List<SpinnerList> spnDistrictList = new ArrayList<SpinnerList>();

            SpinnerList sp = new SpinnerList();

            String designation = SharedPreference.getValue(RegistrationActivity.this, "designation");
            int designationLevel = SharePrefUtil.getUserDesignationLevel(RegistrationActivity.this);

            if (designation.equalsIgnoreCase("MGR") && designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {

                RealmResults<RealmDistricts> realmDistrictsResult = realm.where(RealmDistricts.class)
                        .sort("districtName")
                        .findAll();

                for (int i = 0; i < realmDistrictsResult.size(); i++) {
                    sp = new SpinnerList();
                    sp.setName(realmDistrictsResult.get(i).getDistrictName());
                    sp.setId(realmDistrictsResult.get(i).getId());
                    spnDistrictList.add(sp);
                }

            } else {

                String userID = SharedPreference.getValue(RegistrationActivity.this, "userId");

                RealmResults<RealmUser> realmUsers = realm.where(RealmUser.class)
                        .equalTo("id", userID)
                        .findAll();

                if (realmUsers != null && realmUsers.size() > 0) {

                    // If the stored district text is not a JSON array, the exception skips the
                    // listener below, so tapping district does nothing.
                    JSONArray districtArray = new JSONArray(realmUsers.get(0).getDistrict());

                    // isNull(0) is also true for an empty array, so no items are added then.
                    if (!districtArray.isNull(0)) {
                        for (int i = 0; i < districtArray.length(); i++) {
                            sp = new SpinnerList();
                            sp.setId(districtArray.optJSONObject(i).optString("id"));
                            sp.setName(districtArray.optJSONObject(i).optString("districtName"));
                            spnDistrictList.add(sp);
                        }
                    }
                }
            }

            // The list captured by this handler is fixed when the activity is created; later Realm
            // changes are not shown until it is created again.
            tvDistrict.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isPopupVisible)
                        return;
                    isPopupVisible = true;
                    Utility.animateView(v);
                    showSelectionList(RegistrationActivity.this, tvDistrict, spnDistrictList, getString(R.string.selectDistrict));

                }
            });

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }

    }

    /**
     * The panchayat list is built at tap time from RealmPanchyat rows whose blockId equals the
     * selected block's id, sorted by name.
     */
    private void preparePanchayatList() {

        tvPanchyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                if(isPopupVisible)
                    return;
                isPopupVisible = true;

                String selectedBlockId = null;
                if (tvBlock != null && tvBlock.getTag() instanceof SpinnerList) {
                    SpinnerList sp = (SpinnerList) tvBlock.getTag();
                    if (sp != null) {
                        selectedBlockId = sp.getId();
                    }
                }
                // Without a block nothing is queried; the flag is cleared so the next tap can open
                // a list.
                if (!Utility.isValidString(selectedBlockId)) {
                    showToastMessage(getString(R.string.please_select_block));
                    isPopupVisible = false;
                    return;
                }
                final List<SpinnerList> spnPanchayatList = new ArrayList<SpinnerList>();

                SpinnerList sp = new SpinnerList();

                Realm realm = Realm.getDefaultInstance();
                try {
                    RealmResults<RealmPanchyat> realmPanchyatsResult = null;
                    if (selectedBlockId != null) {
                        realmPanchyatsResult = realm.where(RealmPanchyat.class)
                                .equalTo("blockId", selectedBlockId)
                                .sort("panchayatName")
                                .findAll();
                    } else {
                        realmPanchyatsResult = realm.where(RealmPanchyat.class)
                                .sort("panchayatName")
                                .findAll();
                    }
                    for (int i = 0; i < realmPanchyatsResult.size(); i++) {
                        sp = new SpinnerList();
                        sp.setName(realmPanchyatsResult.get(i).getPanchayatName());
                        sp.setId(realmPanchyatsResult.get(i).getId());
                        spnPanchayatList.add(sp);
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                } finally {
                    // Items are plain SpinnerList copies of names and ids, so the list stays
                    // usable after the Realm is closed.
                    realm.close();
                }
                showSelectionList(RegistrationActivity.this, tvPanchyat, spnPanchayatList, getString(R.string.selectPanchyat));
            }
        });
    }

    /**
     * Block choices are rebuilt on each tap in one of three ways. An MGR at ANM_ASHA_MO level, and
     * any user outside the ANM_ASHA_MO and BMO levels, gets the RealmBlock rows of the selected
     * district and must pick a district first. A non-MGR at ANM_ASHA_MO level or a BMO gets one
     * item: the block stored as a JSON object in its RealmUser record.
     */
    private void prepareBlockList() {

        tvBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                if(isPopupVisible)
                    return;
                isPopupVisible = true;
                final List<SpinnerList> spnblockList = new ArrayList<SpinnerList>();

                SpinnerList sp = new SpinnerList();
                // Stays empty when the district tag is missing, which the district checks below
                // treat as no selection.
                String selectedId = "";
                if (tvDistrict != null && tvDistrict.getTag() instanceof SpinnerList) {
                    SpinnerList sp1 = (SpinnerList) tvDistrict.getTag();
                    if (sp1 != null) {
                        selectedId = sp1.getId();
                    }
                }
                Realm realm = Realm.getDefaultInstance();
                try {
                    String userID = SharedPreference.getValue(RegistrationActivity.this, "userId");

                    String designation = SharedPreference.getValue(RegistrationActivity.this, "designation");

                    if (designation.equalsIgnoreCase("MGR") && designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {

                        if (!Utility.isValidString(selectedId)) {
                            showToastMessage(getString(R.string.please_select_district));
                            isPopupVisible = false;
                            // This return still runs the finally block, so the Realm is closed.
                            return;
                        }

                        RealmResults<RealmBlock> realmBlock = null;
                        if (selectedId != null) {
                            realmBlock = realm.where(RealmBlock.class)
                                    .equalTo("districtId", selectedId)
                                    .sort("blockName")
                                    .findAll();
                        } else {
                            realmBlock = realm.where(RealmBlock.class)
                                    .sort("blockName")
                                    .findAll();
                        }

                        for (int i = 0; i < realmBlock.size(); i++) {
                            sp = new SpinnerList();
                            sp.setName(realmBlock.get(i).getBlockName());
                            sp.setId(realmBlock.get(i).getId());
                            spnblockList.add(sp);
                        }


                    } else if ((designationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() && !designation.equalsIgnoreCase("MGR")) || designationLevel == DesignationEnum.BMO.ordinal()) {
                        sp = new SpinnerList();
                        RealmResults<RealmUser> realmUsers = realm.where(RealmUser.class)
                                .equalTo("id", userID)
                                .findAll();
                        if (realmUsers != null && realmUsers.size() > 0) {
                            // The user's block field is parsed as a single JSON object with "id"
                            // and "blockName", not as an array like the district field.
                            JSONObject blockObj = new JSONObject(realmUsers.get(0).getBlock());
                            sp.setId(blockObj.optString("id"));
                            sp.setName(blockObj.optString("blockName"));
                            spnblockList.add(sp);
                        }

                    } else {
                        if (Utility.isValidString(selectedId)) {
                            RealmResults<RealmBlock> realmBlock = null;
                            if (selectedId != null) {
                                realmBlock = realm.where(RealmBlock.class)
                                        .equalTo("districtId", selectedId)
                                        .sort("blockName")
                                        .findAll();
                            } else {
                                realmBlock = realm.where(RealmBlock.class)
                                        .sort("blockName")
                                        .findAll();
                            }
                            for (int i = 0; i < realmBlock.size(); i++) {
                                sp = new SpinnerList();
                                sp.setName(realmBlock.get(i).getBlockName());
                                sp.setId(realmBlock.get(i).getId());
                                spnblockList.add(sp);
                            }
                        } else {
                            showToastMessage(getString(R.string.please_select_district));
                            isPopupVisible = false;
                            return;
                        }
                    }

                } catch (Exception e) {
                    Utility.catchException(e);
                } finally {
                    realm.close();
                }

                showSelectionList(RegistrationActivity.this, tvBlock, spnblockList, getString(R.string.selectBlock));
            }
        });
    }

    /**
     * Village choices come from RealmVillage rows whose blockId equals the selected block's id,
     * sorted by name, and are rebuilt on each tap.
     */
    private void prepareVillageList() {
        tvVillage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                if(isPopupVisible)
                    return;
                isPopupVisible = true;
                String selectedId = "";
                if (tvBlock != null && tvBlock.getTag() instanceof SpinnerList) {
                    SpinnerList sp1 = (SpinnerList) tvBlock.getTag();
                    if (sp1 != null) {
                        selectedId = sp1.getId();
                    }
                }
                // A missing block stops here with a toast and clears the flag, the same as for
                // panchayat.
                if (!Utility.isValidString(selectedId)) {
                    showToastMessage(getString(R.string.please_select_block));
                    isPopupVisible = false;
                    return;
                }
                final List<SpinnerList> spnVillageList = new ArrayList<SpinnerList>();

                SpinnerList sp;

                Realm realm = Realm.getDefaultInstance();
                try {
                    RealmResults<RealmVillage> realmVillage = null;
                    if (selectedId != null) {
                        realmVillage = realm.where(RealmVillage.class)
                                .equalTo("blockId", selectedId)
                                .sort("villageName")
                                .findAll();
                    } else {
                        realmVillage = realm.where(RealmVillage.class)
                                .sort("villageName")
                                .distinct("villageName")
                                .findAll();
                    }

                    for (int i = 0; i < realmVillage.size(); i++) {
                        sp = new SpinnerList();
                        sp.setName(realmVillage.get(i).getVillageName());
                        sp.setId(realmVillage.get(i).getId());
                        spnVillageList.add(sp);
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                } finally {
                    realm.close();
                }
                showSelectionList(RegistrationActivity.this, tvVillage, spnVillageList, getString(R.string.selectVillage));
            }
        });
    }

    /**
     * For BMO users, collects ANM users from RealmAUserAshaMO, sorted by name, whose block JSON
     * "id" equals the "userBlockId" preference, ignoring case. For example, a preference of "b7"
     * keeps a user whose block is {"id":"B7"}. Each chosen item's id later becomes submitBy and
     * its name subCentre.
     */
    private void prepareSubCentreNameANMs() {

        Realm realm = Realm.getDefaultInstance();
        try {
            final List<SpinnerList> spnSubCentreList = new ArrayList<SpinnerList>();

            SpinnerList sp = new SpinnerList();

            String blockID = SharedPreference.getValue(RegistrationActivity.this, "userBlockId");
            int designationLevel = SharePrefUtil.getUserDesignationLevel(RegistrationActivity.this);
            if(designationLevel == DesignationEnum.BMO.ordinal()) {
                RealmResults<RealmAUserAshaMO> realmANMUserResult = realm.where(RealmAUserAshaMO.class)
                        .equalTo("designation", "ANM")
                        .sort("name")
                        .findAll();
                if(realmANMUserResult != null && realmANMUserResult.size() >0) {
                    for (RealmAUserAshaMO obj: realmANMUserResult) {
                            sp = new SpinnerList();
                            // Parsing is tried per user, so one malformed block value drops only
                            // that user from the list.
                            try {
                                    if (Utility.isValidString(obj.getBlock())) {
                                        JSONObject json = new JSONObject(obj.getBlock());
                                        String id = json.optString("id");
                                        if (Utility.isValidString(blockID) && blockID.equalsIgnoreCase(id)) {
                                            sp.setName(obj.getName());
                                            sp.setId(obj.getId());
                                            spnSubCentreList.add(sp);
                                        }

                                    }
                            } catch (Exception e) {
                                Utility.catchException(e);
                            }
                    }
                }
                tvSubCentre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isPopupVisible)
                            return;
                        isPopupVisible = true;
                        Utility.animateView(v);
                        showSelectionList(RegistrationActivity.this, tvSubCentre, spnSubCentreList, getString(R.string.subcenter_name));

                    }
                });
            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Opens SelectionItemListDialog with the current text as the preselected answer. On done, a
     * non-empty answer becomes the text and its item the tag; an empty answer puts back the
     * placeholder text and leaves the tag as it was. Choosing a district clears block, panchayat
     * and village, and choosing a block clears panchayat and village, both text and tags, even
     * when the same item is picked again.
     */
    private void showSelectionList(Context context, final TextView textView, final List<SpinnerList> list, final String defaultMsg) {
        if (list != null && list.size() > 0) {
            SelectionItemListDialog selectionList = new SelectionItemListDialog(context,
                    (defaultMsg), textView.getText().toString().trim(), list,
                    R.layout.pop_up_question_list, new SelectionItemListDialog.ItemPickerListner() {

                @Override
                public void OnDoneButton(Dialog dialog, String strAns, SpinnerList spinnerItem) {
                    dialog.dismiss();
                    if (Utility.isValidString(strAns)) {
                        textView.setText(strAns);
                        textView.setTag(spinnerItem);
                    } else {
                        textView.setText(defaultMsg);
                    }
                    if (textView.getId() == tvDistrict.getId()) {
                        tvBlock.setText(getString(R.string.selectBlock));
                        tvPanchyat.setText(getString(R.string.selectPanchyat));
                        tvVillage.setText(getString(R.string.selectVillage));
                        tvBlock.setTag(null);
                        tvPanchyat.setTag(null);
                        tvVillage.setTag(null);
                    } else if (textView.getId() == tvBlock.getId()) {
                        tvPanchyat.setText(getString(R.string.selectPanchyat));
                        tvVillage.setText(getString(R.string.selectVillage));
                        tvPanchyat.setTag(null);
                        tvVillage.setTag(null);
                    }
                }
            });
            if(!selectionList.isShowing()) {
                selectionList.show();
            }

            // Dismissing, including through the done button, clears the guard so another list can
            // open.
            selectionList.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isPopupVisible = false;
                }
            });
        } else {
            // An empty list opens nothing; the guard is cleared here because no dismiss will
            // follow.
            isPopupVisible = false;
            showToastMessage(getString(R.string.no_data));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Seeds the picker with the displayed date parsed by Constants.formatDisplayDate, or with
     * today while the text is the "dd MMM yyyy" placeholder; a parse failure is logged and also
     * leaves today.
     */
    private void showDatePicker(String dateViewBirth, final TextView tvView, final EditText edtAge) {

        final Calendar c = Calendar.getInstance();
        Date date1 = null;
        try {
            if (!dateViewBirth.equals("dd MMM yyyy")) {
                date1 = Constants.formatDisplayDate.parse(dateViewBirth);
            } else {
                date1 = c.getTime();
            }

        } catch (ParseException e) {
            Utility.catchException(e);
        }


        if (date1 != null) {
            c.setTime(date1);
        }
        final DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                DateTime today = new DateTime();
                DateTime tmpSelectedDate = new DateTime();

                // DatePicker months start at 0 and Joda months at 1, hence the +1; the time of day
                // stays the current time.
                tmpSelectedDate = tmpSelectedDate.withDate(year, monthOfYear + 1, dayOfMonth);

                // The selected DateTime keeps the current time of day and is created after today.
                // Picking today therefore gives a value at least as large, and it is rejected like
                // any future date.
                if (tmpSelectedDate.getMillis() >= today.getMillis()) {
                    showToastMessage(getString(R.string.please_enter_valid_birth_date));
                } else {
                    DateTimeFormatter dtfOut = DateTimeFormat.forPattern(Constants.DATE_FORMAT);
                    tvView.setText(dtfOut.withLocale(Locale.ENGLISH).print(tmpSelectedDate));

                    LocalDate start = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                    LocalDate endDate = new LocalDate();

                    // Counts whole years, so a birth date one day short of its eighteenth
                    // anniversary gives 17.
                    Years period = Years.yearsBetween(start, endDate);

                    // Under 18, the date stays shown but the age is not filled and the field stays
                    // editable. At 18 or more, the age is filled and the field disabled so it
                    // matches the date.
                    if (period.getYears() < 18) {
                        edtAge.setEnabled(true);
                        showToastMessage(getString(R.string.age_not_below_eighteen));
                    } else {
                        edtAge.setText(String.valueOf(period.getYears()));
                        edtAge.setEnabled(false);
                    }
                }
            }


        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Both buttons get the app's labels; the dialog itself is the click listener, so the
        // positive button still delivers onDateSet.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_button), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_button), dialog);

        dialog.show();
    }

    /**
     * Validation runs on every tap so each failing label is marked; isPressed then keeps a second
     * confirmation dialog from opening while one is shown.
     */
    public void saveNext(View view) {
        Utility.firebaseLogEvent("Save & Close", "Save & Close", "Save & Close");
        Utility.hideSoftKeyboard(this);
        if (validateFields()) {
            if (!isPressed) {
                showReviewConfirmAlert(uniqueId);
            }
        }
    }

    private void showReviewConfirmAlert(long uniqueId) {

        isPressed = true;
        final Dialog dialog = new Dialog(RegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled by back or an outside touch; it closes through its two
        // buttons, each of which resets isPressed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(getString(R.string.review_confirm_msg));
        // The update wording is used only for a stored patient, meaning a nonzero uniqueId and
        // newReg false; otherwise the new-registration wording stays.
        if(uniqueId != 0) {
            if(!newReg) {
                text.setText(getString(R.string.review_confirm_msg_update));
            }
        }
        Button button_yes = dialog.findViewById(R.id.btnYes);
        button_yes.setText(getString(R.string.yes));
        button_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPressed = false;
                Utility.animateView(v);
                dialog.dismiss();

                submitNewPatient();

            }
        });

        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setVisibility(View.VISIBLE);
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isPressed = false;
                Utility.animateView(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Success dialog shown after a save. Its button builds the HealthWorkerActivity intent before
     * resetting uniqueId to zero, so the extra still carries the saved id. A non-empty updateId,
     * which comes from a server update or an offline save of a synced patient, finishes with
     * RESULT_OK; otherwise HealthWorkerActivity is started with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void showDialog(Activity activity, String msg, final String updateId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(msg);

        Button dialog_button = dialog.findViewById(R.id.btnYes);
        dialog_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                Intent intent = new Intent(RegistrationActivity.this, HealthWorkerActivity.class);
                intent.putExtra("uniqueId", uniqueId);
                intent.putExtra("aadharId", edtAadhar.getText().toString().trim());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                uniqueId = 0;
                if(Utility.isValidString(updateId)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    startActivity(intent);
                }
            }
        });
        // show can throw when the activity window is already gone; the failure is logged instead
        // of crashing.
        try {
            dialog.show();
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }


    /**
     * Builds the patient JSON from the views and fields, then either calls the server or saves to
     * Realm. Location, contact type and sub-centre values come from the view tags, so only a
     * chosen item is sent. Any exception, such as a failed age parse, ends the method, and it is
     * logged here.
     */
    private void submitNewPatient() {
        try {
            String userId = SharedPreference.getValue(RegistrationActivity.this, "userId");
            JSONObject jsonSubmit = new JSONObject();
            jsonSubmit.put("stateId", SharedPreference.getValue(RegistrationActivity.this, "userStateId"));
            if (tvDistrict.getTag() instanceof SpinnerList) {
                SpinnerList sp = (SpinnerList) tvDistrict.getTag();
                jsonSubmit.put("districtId", sp.getId());
                jsonSubmit.put("districtName", sp.getName());
            }
            if (tvBlock.getTag() instanceof SpinnerList) {
                SpinnerList sp = (SpinnerList) tvBlock.getTag();
                jsonSubmit.put("blockId", sp.getId());
                jsonSubmit.put("blockName", sp.getName());
            }

            // A missing village tag sends empty strings, while a missing panchayat tag leaves
            // panchayatId out altogether.
            if (tvVillage != null && tvVillage.getTag() != null) {
                if (tvVillage.getTag() instanceof SpinnerList) {
                    SpinnerList sp = (SpinnerList) tvVillage.getTag();
                    jsonSubmit.put("villageId", sp.getId());
                    jsonSubmit.put("villageName", sp.getName());
                }
            } else {
                jsonSubmit.put("villageId", "");
                jsonSubmit.put("villageName", "");
            }

            if (tvPanchyat.getTag() instanceof SpinnerList) {
                jsonSubmit.put("panchayatId", ((SpinnerList) tvPanchyat.getTag()).getId());
            }

            if(tvCp.getTag() instanceof SpinnerList) {
                SpinnerList sp = (SpinnerList) tvCp.getTag();
                jsonSubmit.put("contactPersonType", sp.getName());
            } else {
                jsonSubmit.put("contactPersonType","");
            }


            // For BMO users the chosen ANM becomes submitBy, the sub-centre name is that item's
            // name, and the current user is recorded as mgrSubmissionId; other users submit as
            // themselves.
            if(designationLevel == DesignationEnum.BMO.ordinal()) {
                if(tvSubCentre.getTag() instanceof SpinnerList) {
                    SpinnerList sp = (SpinnerList) tvSubCentre.getTag();
                    jsonSubmit.put("submitBy", sp.getId());
                    jsonSubmit.put("subCentre", sp.getName());
                    jsonSubmit.put("mgrSubmissionId", userId);

                }
            } else {
                jsonSubmit.put("submitBy", userId);
            }

            jsonSubmit.put("name", edtName.getText().toString().trim());
            jsonSubmit.put("contactNo", edtMobileNo.getText().toString().trim());
            // parseInt sends age as a number; text that is not an integer throws and is handled by
            // the catch at the end.
            jsonSubmit.put("age", Integer.parseInt(edtAge.getText().toString().trim()));
            jsonSubmit.put("aadharId", edtAadhar.getText().toString().trim());
            jsonSubmit.put("contactPersonName", edtCp.getText().toString().trim());
            jsonSubmit.put("husbandOrFatherName", edtFather.getText().toString().trim());

            // A new patient gets a generated id, bumped once by isUniqueIdExists if it is already
            // taken; the field keeps it for the success message.
            if (uniqueId != 0) {
                jsonSubmit.put("uniqueId", uniqueId);
            } else {
                uniqueId = isUniqueIdExists(generatePatientUniqueId());
                jsonSubmit.put("uniqueId", uniqueId);
             }

            // The display text is converted to Constants.formatIsoMidnight; the placeholder or
            // empty text leaves birthDate out.
            if (Utility.isValidString(tvBirthDate.getText().toString().trim()) && !tvBirthDate.getText().toString().trim().equals("dd MMM yyyy")) {
                Date birthDate = Constants.formatDisplayDate.parse(tvBirthDate.getText().toString().trim());
                jsonSubmit.put("birthDate", Constants.formatIsoMidnight.format(birthDate));
            }

            jsonSubmit.put("deviceId", SharedPreference.getLongValue(RegistrationActivity.this, "deviceCode"));

            if (gender != null) {
                jsonSubmit.put("gender", gender);
            }
            if (Utility.isNetworkAvailable(RegistrationActivity.this)) {
                // Utility.removeFields produces the object that is sent; the offline branch below
                // writes jsonSubmit itself.
                JSONObject jsonObject = Utility.removeFields(jsonSubmit);

                // JSONObject.put returns the same object, so in the else branch the id is also
                // added to the jsonObject passed as the third argument.
                if (isSync) {
                    submitPatientToServer(jsonObject.toString(), id, jsonObject);
                } else {
                    // a patient saved offline keeps its id, so that the server's copy replaces the phone's
                    submitPatientToServer(jsonObject.put("id", id).toString(), null, jsonObject);
                }
            } else {
                // The existing id is passed as updateId, so after the local write the success
                // dialog finishes this screen with RESULT_OK.
                if (isSync) {
                    jsonSubmit.put("id", id);
                    jsonSubmit.put("isUpdate", false);
                    // Update Local Realm
                    savePatientLocalRealm(jsonSubmit.toString(), id);
                } else {
                    // An unsynced patient keeps its id across saves; a first offline save gets a
                    // random UUID and isSync false.
                    if (!Utility.isValidString(id)) {
                        id = String.valueOf(UUID.randomUUID());
                    }
                    jsonSubmit.put("id", id);
                    jsonSubmit.put("isSync", false);
                    // Save Local Realm
                    savePatientLocalRealm(jsonSubmit.toString(), null);
                }
            }

        } catch (Exception e) {
            Utility.catchException(e);

        }
    }

    /**
     * Posts jsonString with the APIClient client and request, showing a progress dialog until the
     * reply. The update endpoint, filtered by the record id, is used only when the patient is
     * synced and updateId is non-empty; otherwise the create endpoint is used. Callbacks run on an
     * OkHttp thread, so UI work goes through runOnUiThread.
     */
    private void submitPatientToServer(final String jsonString, final String updateId, final JSONObject jsonSubmit) {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(RegistrationActivity.this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        String url;

        OkHttpClient httpClient = APIClient.getHttpClient();
        if (httpClient != null) {

            RequestBody requestBody = RequestBody.create(HealthCardAPI.JSON, jsonString);
            if (isSync && Utility.isValidString(updateId)) {
                url = "https://203.0.113.10:3008/api/Patients/update?[where][id]=" + updateId;
            } else {
                url = "https://203.0.113.10:3008/api/Patients/";
            }

            Request request = APIClient.getPostRequest(RegistrationActivity.this, url, requestBody);
            if (request != null) {
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Utility.catchException(e);
                        RegistrationActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                showToastMessage(getString(R.string.no_network_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (response != null && response.isSuccessful()) {
                                // The body can be read only once, so it is kept in strResponse.
                                String strResponse = response.body().string();
                                if (Utility.isValidString(strResponse)) {

                                    JSONObject obj = new JSONObject(strResponse);
                                    int count = obj.optInt("count");
                                    // A positive count saves the submitted JSON into Realm through
                                    // RealmController, but only for a synced update. A reply
                                    // without a positive count, such as a created record, is saved
                                    // to Realm as returned.
                                    if (count > 0) {
                                        if (isSync && Utility.isValidString(updateId)) {
                                            // The submitted JSON gets the server record's id so
                                            // the saved object carries it.
                                            jsonSubmit.put("id", updateId);
                                            RealmController realmController = new RealmController();
                                            realmController.saveRegisterationFormSubmit(jsonSubmit.toString(), updateId);
                                        }
                                    } else {
                                        RealmController realmController = new RealmController();
                                        realmController.saveRegisterationFormSubmit(strResponse, updateId);
                                    }
                                }

                                // The success dialog follows any successful status, even when the
                                // body is empty.
                                RegistrationActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMsg(updateId);
                                    }
                                });
                            } else {
                                // A non-success status shows a server error toast on the UI thread
                                // and closes the response.
                                showToastMessageError(getString(R.string.server_error));
                                response.close();
                            }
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
    }

    /**
     * Builds a new uniqueId by joining, as text, the decimal digits of the user code, the device
     * code and a sequence number. The sequence is the last four digits of the highest uniqueId
     * recorded for this device, or of the highest overall when the device has none, plus one; with
     * no patients or a zero id it starts at 1001. For example, userCode 12, deviceCode 34 and a
     * highest id of 12341005 give 1005 + 1 = 1006 and the id 12341006. The result is also stored
     * in the uniqueId field, and on an exception the field's previous value is returned.
     */
    private long generatePatientUniqueId() {

        Realm realm = Realm.getDefaultInstance();
        int newSequnceId;
        try {
            long deviceCode = SharedPreference.getLongValue(RegistrationActivity.this, "deviceCode");

            String userId = SharePrefUtil.getUserId(RegistrationActivity.this);
            long userCode = 0;
            RealmUser realmUser = realm.where(RealmUser.class).equalTo("id", userId).findFirst();
            if (realmUser != null) {
                userCode = realmUser.getUserCode();
            }
            long lastSequenceId = 0;

            RealmResults<RealmPatient> rUniqueIdList = realm.where(RealmPatient.class).equalTo("deviceId", deviceCode)
                    .sort("uniqueId", Sort.DESCENDING)
                    .findAll();

            if (rUniqueIdList == null || rUniqueIdList.size() == 0) {
                rUniqueIdList = realm.where(RealmPatient.class).sort("uniqueId", Sort.DESCENDING).findAll();
            }

            if (rUniqueIdList != null && rUniqueIdList.size() > 0) {
                lastSequenceId = rUniqueIdList.get(0).getUniqueId();
                if (lastSequenceId != 0) {
                    // The remainder by 10000 keeps the last four digits.
                    int lastId = (int) (lastSequenceId % 10000);
                    newSequnceId = lastId + 1;
                } else
                    newSequnceId = 1001;
            } else {
                newSequnceId = 1001;
            }


            // The parts are joined as strings, so their digit counts decide the length; a joined
            // number too long for a long makes parseLong throw, which the catch logs.
            uniqueId = Long.parseLong(String.valueOf(userCode) + String.valueOf(deviceCode) + String.valueOf(newSequnceId));
        } catch (Exception e) {
            realm.close();
            Utility.catchException(null, e);
        } finally {
            realm.close();
        }
        return uniqueId;
    }

    /**
     * Checks one candidate: if a RealmPatient already has it, 50 is added once and the sum is
     * returned without querying again. For example, a taken 12341006 becomes 12341056. The
     * parameter shadows the uniqueId field.
     */
    private long isUniqueIdExists( long uniqueId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmPatient> rUniqueIdList = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId)
                    .findAll();

            if (rUniqueIdList != null && rUniqueIdList.size() > 0) {
                uniqueId += 50;
            }

        } catch (Exception e) {
            Utility.catchException(null, e);
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }
        return uniqueId;
    }

    /**
     * Writes the JSON into Realm with createOrUpdateObjectFromJson inside one transaction. On an
     * error the transaction is cancelled, so the finally block finds none to commit; otherwise it
     * commits. showMsg then runs whether or not the write succeeded.
     */
    private void savePatientLocalRealm(String jsonSaveLocal, String updateId) {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {


            realm.createOrUpdateObjectFromJson(RealmPatient.class, jsonSaveLocal);


        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            Utility.catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }
        showMsg(updateId);

    }

    /**
     * Reads the uniqueId field, so it must run before the dialog button resets it to zero.
     */
    private void showMsg(String updateId) {
        String msg = getString(R.string.save_data_msg) + " \n" + uniqueId;
        showDialog(RegistrationActivity.this, msg, updateId);
    }


    /**
     * Runs every check without stopping early, so each failing label is marked in one pass, and
     * returns false if any check failed. Aadhar must be present, exactly 12 characters and unused
     * by a stored patient. The mobile number must be 10 characters and not start with "0", so
     * "0123456789" fails while "9123456789" passes. District, block and, for BMO users, the
     * sub-centre must have a tag; age must be present and at least 18; a gender button must be
     * checked.
     */
    private boolean validateFields() {
        boolean flag = true;

        String age = edtAge.getText().toString().trim();
        // Local copy from the checked button's text, separate from the gender field that the
        // submit uses.
        String gender = null;



        // findViewById with the checked id is null when nothing is checked, since the id is then
        // -1.
        if(radGender!=null && radGender.findViewById(radGender.getCheckedRadioButtonId()) != null) {
            int sel_id = radGender.getCheckedRadioButtonId();
            final RadioButton radioGender = radGender
                    .findViewById(sel_id);
            gender =  radioGender.getText().toString().trim();
        }

        if(!Utility.validateEditText(edtName)) {
            Utility.setTextView(getString(R.string.name), tvUserName, true);
            flag = false;
        } else {
            Utility.setTextView(getString(R.string.name), tvUserName, false);
        }

        if(!Utility.validateEditText(edtFather)) {
            Utility.setTextView(getString(R.string.fathers_husband_name), tvFatherName, true);
            flag = false;
        } else {
            Utility.setTextView(getString(R.string.fathers_husband_name), tvFatherName, false);
        }


            if (!Utility.validateEditText(edtAadhar)) {
                Utility.setTextView(getString(R.string.aadhar_no), tvAadharCard, true);
                flag = false;
            } else  if (edtAadhar.getText().toString().trim().length() != 12) {
                showToastMessage(getString(R.string.aadhar_no_not_valid));
                Utility.setTextView(getString(R.string.aadhar_no), tvAadharCard, true);
                flag = false;
            } else if (!isAadharIdExists(edtAadhar.getText().toString().trim())) {
                Utility.setTextView(getString(R.string.aadhar_no), tvAadharCard, false);

            } else {
                showToastMessage(getString(R.string.aadha_id_already_exists));
                Utility.setTextView(getString(R.string.aadhar_no), tvAadharCard, true);
                flag = false;
            }


        if(!Utility.validateEditText(edtMobileNo)) {
            Utility.setTextView(getString(R.string.mobile), tvMobile, true);
            flag = false;
        } else if (edtMobileNo.getText().toString().trim().length() != 10) {
            showToastMessage(getString(R.string.mobile_not_valid));
            Utility.setTextView(getString(R.string.mobile), tvMobile, true);
            flag = false;
        } else if( !edtMobileNo.getText().toString().trim().startsWith("0"))	{
            Utility.setTextView(getString(R.string.mobile), tvMobile, false);
        } else {
            showToastMessage(getString(R.string.mobile_not_start_zero));
            Utility.setTextView(getString(R.string.mobile), tvMobile, true);
            flag = false;
        }

        if(tvDistrict != null && tvDistrict.getTag() == null) {
            Utility.setTextView(getString(R.string.district), tvMDistrict, true);
            flag = false;
        } else {
            Utility.setTextView(getString(R.string.district), tvMDistrict, false);
        }

        if(tvBlock != null && tvBlock.getTag() == null) {
            Utility.setTextView(getString(R.string.block_), tvMBlock, true);
            flag = false;
        } else {
            Utility.setTextView(getString(R.string.block_), tvMBlock, false);
        }

        if(designationLevel == DesignationEnum.BMO.ordinal()) {
            if (tvSubCentre != null && tvSubCentre.getTag() == null) {
                Utility.setTextView(getString(R.string.subcenter_name), tvSubCentreText, true);
                flag = false;
            } else {
                Utility.setTextView(getString(R.string.subcenter_name), tvSubCentreText, false);
            }
        }
            // Panchayat is not required; its label is drawn unmarked here.
            if(tvPanchyat != null) {
                Utility.setTextView(getString(R.string.panchyat), tvMPanchayat, false);
            } else {
                flag = true;
            }


        // Both branches fail on an empty age, whatever the birth date text; an age is compared
        // with 18 only when present.
        if (Utility.isValidString(tvBirthDate.getText().toString().trim())  && tvBirthDate.getText().toString().trim().equals("dd MMM yyyy") && !Utility.validateEditText(edtAge)) {
            Utility.setTextView(getString(R.string.age),tvAge, true);
            flag = false;
        } else  if (!Utility.validateEditText(edtAge)) {
            Utility.setTextView(getString(R.string.age),tvAge, true);
            flag = false;
        } else if (Utility.isValidString(age)) {
            if(Integer.parseInt(age) >= 18) {
                Utility.setTextView(getString(R.string.age),tvAge, false);
            } else {
                showToastMessage(getString(R.string.age_not_below_eighteen));
                Utility.setTextView(getString(R.string.age),tvAge, true);
                flag = false;
            }
        }

        if(gender==null) {
            Utility.setTextView(getString(R.string.gender), tvGender, true);
            flag = false;

        } else {
            Utility.setTextView(getString(R.string.gender), tvGender, false);
        }


        return flag;
    }


    /**
     * Returns false at once when uniqueId is nonzero, so the lookup applies only to registrations
     * without an id. Otherwise it reports whether any RealmPatient has this exact Aadhar text.
     */
    private  boolean isAadharIdExists(String aadharId) {
        boolean exists = false;
        if (uniqueId != 0) {
            return false;
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmResults<RealmPatient> realmPatients = realm.where(RealmPatient.class)
                    .equalTo("aadharId", aadharId)
                    .findAll();

            if (realmPatients != null && realmPatients.size() > 0) {
                exists = true;
            }

        } catch (Exception e) {
            realm.cancelTransaction();
            realm.close();
            Utility.catchException(e);
        }finally {
            realm.commitTransaction();
            realm.close();
        }
        return exists;

    }



    /**
     * Posts the toast to the UI thread; the OkHttp response callback uses it because it runs on a
     * background thread.
     */
    private void showToastMessageError(final String strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(strMsg);
            }
        });
    }
}
