/*
 * Shows and saves a monthly follow-up form for one patient. On creation, prepareQuestionList reads
 * the patient, the form's question definitions and any entry already saved this month from Realm.
 * It builds one row view per question, tags each row with its Questions object, and copies the
 * patient's ids into jsonNCDSubmitReq. Radio and select listeners show, hide and clear the
 * dependent rows q2 to q5 as answers change. saveNext reads answers back from the visible rows,
 * validates them and asks for confirmation. Then either submitAnswers posts the entry or
 * saveNCDResponseLocal stores it offline, and both paths end in updatePatient, which sets the
 * patient's follow-up status and may post the patient before a closing message finishes the
 * activity.
 */
package com.app.healthcard.activity.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.common.FollowupHistoryActivity;
import com.app.healthcard.bean.Questions;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.component.FilterPredicate;
import com.app.healthcard.component.QuestionItemListDialog;
import com.app.healthcard.component.QuestionMapComparator;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.component.TextSelectItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.InputFilterMinMax;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on ParentActivity for setHeader, setToadyDate, showDatePicker, showDialog,
 * showToastMessage, getMonth and getYear, none of which is defined here.
 */
public class FollowupFormActivity extends ParentActivity {

    /**
     * Parent layout holding every question row. Each row's tag is its Questions object, so
     * findViewWithTag(question) finds the row for a map entry; that lookup depends on the map
     * holding the same instances that were set as tags.
     */
    private LinearLayout llFields;
    /**
     * id is one of the keys tried when looking up the patient. userIdAnm holds the id of the ANM
     * picked from the spinner and is sent as submitBy when a BMO submits.
     */
    private String id = null, userIdAnm;
    /**
     * Patient unique id from the intent; 0 when the extra is absent, and in that case the uniqueId
     * lookup is skipped.
     */
    private long uniqueId = 0;
    /**
     * Question id to Questions, in insertion order, later replaced by the sorted map. Listeners
     * and validation change required flags and answers on these same objects, so a change made
     * here is seen by both the rows and validateData.
     */
    private Map<String, Questions> questionsMap;
    /**
     * Question id to typed answer. Rebuilt empty at every saveNext and stored under "responses" in
     * the request.
     */
    private JSONObject jsonAnswers = new JSONObject();
    /**
     * Request body built in steps: patient ids and dates at load, then health worker, collected
     * date, submitter and responses at save. Local and online saves both read the same object.
     */
    private JSONObject jsonNCDSubmitReq = new JSONObject();
    /**
     * gender defaults to "Male" until a patient is found and is passed to the history screen.
     * contact is the patient's number, sent as "numbers" on offline updates.
     */
    private String formId, aadharId, gender = "Male", contact;
    /**
     * designationLevel is compared with DesignationEnum.BMO.ordinal() to switch between the ANM
     * picker and the fixed ANM name. monthIndex and month keep their last values when date parsing
     * fails.
     */
    private int designationLevel, age, monthIndex, month;
    /**
     * isPopupVisible blocks a second picker while one is open. isPressed blocks a second
     * confirmation dialog until Yes or No is pressed.
     */
    private boolean isPopupVisible, isPressed = false;
    /**
     * Created by submitAnswers and dismissed by every result path and by onDestroy.
     */
    private ProgressDialog progressDialog;
    private TextView tvAshaName, tvAnmNameSpinner, tvMoName, tvAnmName, tvDate, tvLastVisitDate, tvSelectReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.act_form_one);
        String name = intent.getStringExtra("strTitle");

        setHeader();

        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(name);

        tvAnmNameSpinner = findViewById(R.id.tvAnmSpinnner);
        tvAshaName = findViewById(R.id.tvAshaName);
        tvMoName = findViewById(R.id.tvMOName);
        tvAnmName = findViewById(R.id.tvANMName);
        tvLastVisitDate = findViewById(R.id.tvLastDate);
        tvDate = findViewById(R.id.tvDate);
        // The collected date starts as today and can be changed by tapping it.
        setToadyDate(tvDate);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker starts from the date currently shown, so an edited or loaded date is
                // kept as the starting point.
                showDatePicker(tvDate.getText().toString().trim(), tvDate, true);
            }
        });
        Utility.setTextView(getString(R.string.data_collected_date), findViewById(R.id.tvTvDateTitle), false);
        // Must be read before prepareQuestionList, which uses it to choose between the BMO and
        // non-BMO header layout.
        designationLevel = SharePrefUtil.getUserDesignationLevel(this);

        prepareQuestionList();

        findViewById(R.id.tvHistory).setVisibility(View.VISIBLE);

    }

    /**
     * Keeps only the ANMs whose block JSON has an "id" equal to the user's stored block id
     * (case-insensitive) and wires the spinner label to a picker over that filtered list. The list
     * is captured by the click listener, so it is built once per screen.
     */
    private void prepareANMName(RealmResults<RealmAUserAshaMO> realmAUserANMs) {
        final List<SpinnerList> spnCp = new ArrayList<>();
        SpinnerList spn;
        // When this stored value is missing, no ANM passes the check below and the picker opens
        // with nothing to choose.
        String userBlockId = SharedPreference.getValue(this, "userBlockId");

        if (realmAUserANMs != null && realmAUserANMs.size() > 0) {
            for (RealmAUserAshaMO anmMO : realmAUserANMs) {
                spn = new SpinnerList();
                try {
                    // A block string that is not valid JSON throws; the catch skips only that ANM
                    // and the loop goes on.
                    if (Utility.isValidString(anmMO.getBlock())) {
                        JSONObject object = new JSONObject(anmMO.getBlock());
                        String blockId = object.optString("id");
                        if (Utility.isValidString(userBlockId) && userBlockId.equalsIgnoreCase(blockId)) {
                            spn.setName(anmMO.getName());
                            spn.setId(anmMO.getId());
                            spnCp.add(spn);
                        }
                    }

                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        }

        tvAnmNameSpinner.setVisibility(View.VISIBLE);
        tvAnmNameSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against opening a second dialog when the label is tapped quickly twice;
                // the flag is reset when the dialog is dismissed or the list is empty.
                if (isPopupVisible) {
                    return;
                }
                isPopupVisible = true;
                showSelectionList(FollowupFormActivity.this, tvAnmNameSpinner, spnCp, getString(R.string.selectAnmName));
            }
        });
    }

    /**
     * Opens a single-choice dialog over spnList. On Done, the label gets the chosen text and the
     * SpinnerList as its tag; validateData later treats a non-null tag as a chosen ANM and
     * saveNext reads its id. An empty choice restores the default message and leaves any earlier
     * tag in place.
     */
    private void showSelectionList(Context context, final TextView tvAnmSpinner, List<SpinnerList> spnList, final String strdefaultMsg) {
        if (spnList != null && spnList.size() > 0) {

            SelectionItemListDialog selectAnm = new SelectionItemListDialog(context, strdefaultMsg, tvAnmSpinner.getText().toString().trim(), spnList, R.layout.pop_up_question_list, new SelectionItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog dialogPicker, String strSelected, SpinnerList selectedItem) {
                    dialogPicker.dismiss();
                    if (Utility.isValidString(strSelected)) {
                        tvAnmSpinner.setText(strSelected);
                        tvAnmSpinner.setTag(selectedItem);
                    } else {
                        tvAnmSpinner.setText(strdefaultMsg);
                    }
                }
            });
            // The listener is set after show(); dismissing by any route clears isPopupVisible.
            if (!selectAnm.isShowing()) {
                selectAnm.show();
            }

            selectAnm.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });

        } else {
            // With nothing to show, the flag set by the caller must be cleared here, or later taps
            // would be ignored.
            isPopupVisible = false;

        }
    }

    /**
     * Same flow as showSelectionList for plain strings: the chosen string becomes both the label's
     * text and its tag.
     */
    private void showSelectionTextList(Context context, final TextView tvLabelSpinner, List<String> spnList, final String strdefaultMsg) {
        if (spnList != null && spnList.size() > 0) {

            TextSelectItemListDialog selectLabel = new TextSelectItemListDialog(context, strdefaultMsg, tvLabelSpinner.getText().toString().trim(), spnList, R.layout.pop_up_question_list, new TextSelectItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog dialogPicker, String strSelected) {
                    dialogPicker.dismiss();
                    if (Utility.isValidString(strSelected)) {
                        tvLabelSpinner.setText(strSelected);
                        tvLabelSpinner.setTag(strSelected);
                    } else {
                        tvLabelSpinner.setText(strdefaultMsg);
                    }
                }
            });
            if (!selectLabel.isShowing()) {
                selectLabel.show();
            }

            selectLabel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });

        } else {
            isPopupVisible = false;

        }
    }

    /**
     * Loads everything the screen needs from one Realm instance, fills jsonNCDSubmitReq, then
     * builds the rows. The Realm is closed in the finally before any view is built, so only
     * detached data (copied records and plain Questions) is used afterwards. Both stages catch
     * their own exceptions, so a failure in one still lets the other run.
     */
    private void prepareQuestionList() {

        Realm realm = Realm.getDefaultInstance();
        String strSelectedDistrict = null;
        formId = null;
        Intent intent = getIntent();
        if (intent != null) {

            uniqueId = intent.getLongExtra("uniqueId", 0);
            aadharId = intent.getStringExtra("aadharId");
            strSelectedDistrict = intent.getStringExtra("SelectedDVPB");

            // formId is set to the follow-up id whenever an intent is present; it stays null only
            // without an intent, and saveNext then shows a message instead of saving.
            formId = FormEnumId.FOLLOWUP_FORM_ID.toString();
        }

        if (FormEnumId.FOLLOWUP_FORM_ID.toString().equals(formId)) {
            // A BMO chooses which ANM the entry is for through the spinner; any other user sees
            // their own name in the fixed ANM row.
            if (designationLevel == DesignationEnum.BMO.ordinal()) {
                Utility.setTextView(getString(R.string.anm_name), findViewById(R.id.tvHealthTitleANM), false);

                tvMoName.setVisibility(View.GONE);
                tvAshaName.setVisibility(View.GONE);
                findViewById(R.id.llANM).setVisibility(View.GONE);
                findViewById(R.id.tvHealthTitle).setVisibility(View.GONE);
                findViewById(R.id.tvHealthTitleANM).setVisibility(View.VISIBLE);

                // All ANM users sorted by name; prepareANMName narrows them to the user's block.
                RealmResults<RealmAUserAshaMO> realmAUserANMs = realm.where(RealmAUserAshaMO.class).equalTo("designation", "ANM").sort("name", Sort.ASCENDING).findAll();
                prepareANMName(realmAUserANMs);

            } else {

                findViewById(R.id.llANM).setVisibility(View.VISIBLE);
                tvMoName.setVisibility(View.GONE);
                tvAshaName.setVisibility(View.GONE);
                findViewById(R.id.tvHealthTitle).setVisibility(View.GONE);
                RealmResults<RealmUser> realmUserRealmResults = realm.where(RealmUser.class).findAll();
                if (realmUserRealmResults != null) {
                    // The name of the first stored user is shown as the health worker.
                    RealmUser user = realmUserRealmResults.get(0);
                    String anmName = user.getName();
                    tvAnmName.setText(anmName);

                }
            }

        }

        llFields = findViewById(R.id.parent);

        questionsMap = new LinkedHashMap<>();

        try {

            if (jsonNCDSubmitReq == null) {
                jsonNCDSubmitReq = new JSONObject();
            }

            RealmResults<RealmPatient> patients = null;

            // The patient is looked up by aadharId when it is set, else by id, else by uniqueId,
            // and the first match is used.
            if (Utility.isValidString(aadharId)) {
                patients = realm.where(RealmPatient.class).equalTo("aadharId", aadharId).findAll();
            } else if (id != null) {
                patients = realm.where(RealmPatient.class).equalTo("id", id).findAll();
            } else if (uniqueId != 0) {
                patients = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).findAll();
            }

            if (patients != null) {
                RealmPatient patientMo = patients.get(0);
                if (patientMo != null) {
                    gender = patientMo.getGender();
                    age = patientMo.getAge();
                    ((TextView) findViewById(R.id.tvPatientName)).setText(patientMo.getName());
                    ((TextView) findViewById(R.id.tvUID)).setText(getString(R.string.uid) + ": " + String.valueOf(patientMo.getUniqueId()));

                    if (Utility.isValidString(strSelectedDistrict)) {
                        ((TextView) findViewById(R.id.tvDistrictName)).setText(strSelectedDistrict);
                    }

                    contact = patientMo.getContactNo();
                    // These ids are copied into the request so the stored or posted entry is
                    // linked to this patient and area.
                    jsonNCDSubmitReq.put("aadharId", patientMo.getAadharId());
                    jsonNCDSubmitReq.put("patientId", patientMo.getUniqueId());
                    jsonNCDSubmitReq.put("districtId", patientMo.getDistrictId());
                    jsonNCDSubmitReq.put("stateId", patientMo.getStateId());
                    jsonNCDSubmitReq.put("blockId", patientMo.getBlockId());
                    jsonNCDSubmitReq.put("villageId", patientMo.getVillageId());
                    jsonNCDSubmitReq.put("panchayatId", patientMo.getPanchayatId());

                }
            }
            if (formId != null) {
                jsonNCDSubmitReq.put("formId", formId);

                RealmResults<RealmFormSection> formSecs = realm.where(RealmFormSection.class).equalTo("formId", formId).findAll();

                // optLong gives 0 when no patient was found, so the query below then matches only
                // entries saved with patientId 0.
                long patientId = jsonNCDSubmitReq.optLong("patientId");

                DateTime dt = new DateTime();
                int year = dt.getYear();

                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, e.g. a March date gives 2, so an existing entry is
                // matched against the zero-based month of the device date.
                int month = calendar.get(Calendar.MONTH);

                RealmResults<RealmNCDInputForm> ncdInputForms;
                JSONObject jsonResponse = new JSONObject();
                // Entries for this form and patient in the current year and month, newest
                // updatedAt first; only the first is used.
                ncdInputForms = realm.where(RealmNCDInputForm.class).equalTo("formId", formId)
                        .equalTo("patientId", patientId).equalTo("year", year)
                        .equalTo("month", month).sort("updatedAt", Sort.DESCENDING).findAll();

                // Last Visit implement
                findViewById(R.id.llLast).setVisibility(View.GONE);

                if (ncdInputForms != null && ncdInputForms.size() > 0) {

                    // Reusing the existing id makes the later save update that entry instead of
                    // creating a second one for the month.
                    jsonNCDSubmitReq.put("id", ncdInputForms.get(0).getId());

                    findViewById(R.id.llLast).setVisibility(View.VISIBLE);
                    // Looks up the ANM who submitted the existing entry so a BMO sees that ANM
                    // already chosen.
                    RealmResults<RealmAUserAshaMO> realmAUserANMs = realm.where(RealmAUserAshaMO.class).equalTo("designation", "ANM")
                            .equalTo("id", ncdInputForms.get(0).getSubmitBy()).sort("name", Sort.ASCENDING).findAll();
                    SpinnerList anmDefaultName = new SpinnerList();
                    anmDefaultName.setName(ncdInputForms.get(0).getHealthWorkerName());

                    if (designationLevel == DesignationEnum.BMO.ordinal()) {
                        if (realmAUserANMs != null && realmAUserANMs.size() > 0) {
                            SpinnerList spn = new SpinnerList();
                            spn.setName(realmAUserANMs.get(0).getName());
                            tvAnmNameSpinner.setText(realmAUserANMs.get(0).getName());
                            // The tag is a SpinnerList with only the name set; a non-null tag is
                            // enough for validateData to accept the ANM.
                            tvAnmNameSpinner.setTag(spn);
                        }
                    }

                    tvAnmName.setText(ncdInputForms.get(0).getHealthWorkerName());
                    String strDate = ncdInputForms.get(0).getUpdatedAt();
                    if (Utility.isValidString(strDate)) {
                        // The stored timestamp is parsed by joda DateTime and reprinted with
                        // Constants.DATE_FORMAT in English, so month names do not depend on the
                        // device language.
                        DateTime datetime = new DateTime(strDate);
                        DateTimeFormatter dtfOut = DateTimeFormat.forPattern(Constants.DATE_FORMAT).withLocale(Locale.ENGLISH);
                        strDate = dtfOut.print(datetime);
                        tvLastVisitDate.setText(strDate);
                    }

                    if (Utility.isValidString(ncdInputForms.get(0).getDataCollectedDate())) {
                        DateTime datetime = new DateTime(ncdInputForms.get(0).getDataCollectedDate());
                        DateTimeFormatter dtfOut = DateTimeFormat.forPattern(Constants.DATE_FORMAT).withLocale(Locale.ENGLISH);
                        strDate = dtfOut.print(datetime);
                        tvDate.setText(strDate);
                    }

                    ((Button) findViewById(R.id.btnSaveNext)).setText(getString(R.string.update));
                    // A detached copy, so saveNext can still read its id and isSync after this
                    // Realm is closed; the tag is what switches the save into update mode.
                    findViewById(R.id.btnSaveNext).setTag(realm.copyFromRealm(ncdInputForms.get(0)));

                    // Saved answers keyed by question id, used to prefill the rows.
                    jsonResponse = new JSONObject(ncdInputForms.get(0).getResponses());

                    // An update keeps the first creation date; a new entry gets today. updatedAt
                    // below is always today.
                    jsonNCDSubmitReq.put("createdAt", ncdInputForms.get(0).getCreatedAt());

                } else {
                    jsonNCDSubmitReq.put("createdAt", Utility.getTodaysDate());
                }
                jsonNCDSubmitReq.put("updatedAt", Utility.getTodaysDate());

                if (formSecs != null && formSecs.size() > 0) {
                    // Only the first section stored for the form supplies the questions.
                    String questions = formSecs.get(0).getQuestions();

                    if (Utility.isValidString(questions)) {
                        JSONObject jsonObjectQuestion = new JSONObject(questions);
                        if (jsonObjectQuestion != null && jsonObjectQuestion.length() > 0) {
                            String key;
                            Iterator<String> keySet = jsonObjectQuestion.keys();
                            while (keySet.hasNext()) {
                                key = keySet.next();
                                // Only object values become questions; other values under a key
                                // are skipped.
                                if (jsonObjectQuestion.get(key) instanceof JSONObject) {

                                    Questions question = new Questions();
                                    JSONObject jsonObjectTemp = (JSONObject) jsonObjectQuestion.get(key);
                                    question.setTitle(jsonObjectTemp.optString("title"));
                                    // optString returns an empty string for a missing key, so
                                    // questions without a saved answer start with an empty answer.
                                    if (jsonResponse.optString(key) != null) {
                                        question.setAnswer(jsonResponse.optString(key));
                                    }
                                    question.setQuestionId(key);
                                    question.setMale(jsonObjectTemp.optBoolean("male"));
                                    question.setDescription(jsonObjectTemp.optString("description"));
                                    question.setInputType(jsonObjectTemp.optString("inputType"));
                                    question.setType(jsonObjectTemp.optString("type"));
                                    question.setDisplayOrder(jsonObjectTemp.optInt("displayOrder"));
                                    question.setOptionValues(jsonObjectTemp.optString("optionValues"));
                                    question.setRequired(jsonObjectTemp.optBoolean("required"));
                                    question.setVisibility(jsonObjectTemp.optBoolean("visibility"));
                                    question.setHindiTitle(jsonObjectTemp.optString("hindiTitle"));
                                    question.setPlaceHolder(jsonObjectTemp.optString("placeholder"));
                                    question.setMaxValueLength(jsonObjectTemp.optInt("maxValueLength"));

                                    questionsMap.put(key, question);

                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }

        try {
            if (questionsMap != null && questionsMap.size() > 0) {
                // Rows are built in the order QuestionMapComparator gives, so both display order
                // and numbering follow that ordering.
                questionsMap = QuestionMapComparator.sortByValue(questionsMap);
                View questionView = null;
                int quesCount = 0;
                for (Map.Entry<String, Questions> entryQues : questionsMap.entrySet()) {
                    Questions questions = entryQues.getValue();

                    // Section rows get no number. Example: subsection, select, blankSection, radio
                    // gives numbers 0, 1, 0, 2, and 0 means no prefix is drawn.
                    if (!"subsection".equals(questions.getType()) && !"blankSection".equals(questions.getType())) {
                        quesCount++;
                        questions.setQuestNum(quesCount);
                    }

                    if (questions.getType().equals("subsection")) {
                        questionView = getLayoutInflater().inflate(R.layout.field_row_section, null);
                    } else if (questions.getType().equals("select")) {
                        questionView = getLayoutInflater().inflate(R.layout.field_row_select, null);
                        TextView tvSelect = questionView.findViewById(R.id.spnSelect);
                        addSingleSelectionView(tvSelect, questions, questionView);
                    } else if (questions.getType().equals("textbox")) {
                        questionView = getLayoutInflater().inflate(R.layout.field_row_edit, null);
                        EditText editText = questionView.findViewById(R.id.edtChild);
                        editText.setText(questions.getAnswer());
                        if ("string".equals(questions.getInputType())) {
                            editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        } else if ("number".equals(questions.getInputType())) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // When a maximum is set, typed values are limited to the range 0 to
                            // that maximum.
                            if (questions.getMaxValue() != 0) {
                                editText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, questions.getMaxValue())});
                            }
                        } else if ("float".equals(questions.getInputType())) {
                            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                            if (questions.getMaxValue() != 0) {
                                editText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, questions.getMaxValue())});
                            }

                        }
                    } else if (questions.getType().equals("textarea")) {
                        questionView = getLayoutInflater().inflate(R.layout.field_row_textarea, null);
                        EditText editText = questionView.findViewById(R.id.edtChild);
                        editText.setText(questions.getAnswer());

                    } else if (questions.getType().equals("radio")) {

                        questionView = getLayoutInflater().inflate(R.layout.field_radio_logical, null);
                        RadioGroup rdGrp = questionView.findViewById(R.id.radChild);
                        // optionValues must be a JSON array of strings; the cast fails on any
                        // other element and the catch below ends row building.
                        JSONArray jArray = new JSONArray(questions.getOptionValues());
                        if (jArray.length() > 0) {
                            // More than two options are stacked vertically; one or two stay side
                            // by side.
                            if (jArray.length() > 2) {
                                rdGrp.setOrientation(LinearLayout.VERTICAL);
                            }
                            for (int i = 0; i < jArray.length(); i++) {
                                addRadioButton((String) jArray.get(i), rdGrp, questions, i);
                            }
                        }
                    } else if (questions.getType().equals("blankSection")) {
                        questionView = getLayoutInflater().inflate(R.layout.field_row_sblank_section, null);
                    } else if ("checkbox".equals(questions.getType())) {

                        questionView = getLayoutInflater().inflate(R.layout.field_checkbox, null);
                        LinearLayout llCheckbox = questionView.findViewById(R.id.llCheckChild);
                        JSONArray jArray = new JSONArray(questions.getOptionValues());
                        if (jArray.length() > 0) {
                            if (jArray.length() > 2) {
                                llCheckbox.setOrientation(LinearLayout.VERTICAL);
                            }
                            for (int i = 0; i < jArray.length(); i++) {
                                // Each option becomes a checkbox, pre-ticked when it appears in
                                // the saved answer.
                                addCheckBoxButton((String) jArray.get(i), llCheckbox, questions, i);
                            }
                        }
                    }

                    if (llFields != null && questionView != null) {
                        // Only rows with a tvChild label get a numbered, language-specific title;
                        // the layout decides whether that label exists.
                        TextView txtChild = questionView.findViewById(R.id.tvChild);
                        if (txtChild != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            if (questions.getQuestNum() != 0) {
                                stringBuilder.append(questions.getQuestNum() + ". ");
                            }
                            // The English title is used when the stored language is English; any
                            // other language uses the Hindi title.
                            if (LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(FollowupFormActivity.this))) {
                                if (Utility.isValidString(questions.getTitle())) {
                                    stringBuilder.append(questions.getTitle());
                                }
                            } else {
                                if (Utility.isValidString(questions.getHindiTitle())) {
                                    stringBuilder.append(questions.getHindiTitle());
                                }
                            }

                            String strTitle = stringBuilder.toString();
                            // Escaping "<" keeps Html.fromHtml from reading title text as markup.
                            strTitle = strTitle.replace("<", "&lt;");

                            // Required questions get a blue asterisk; validateData turns it red
                            // when the answer is empty.
                            if (questions.isRequired()) {
                                txtChild.setText(Html.fromHtml(strTitle + " <font color='#03A9F4';><big> *</big></font>"));
                            } else {
                                txtChild.setText(Html.fromHtml(strTitle));
                            }
                            // The stored title now carries the number and escaping, so later
                            // redraws reuse it as it is without adding the number again.
                            questions.setTitle(strTitle);
                        }
                        TextView tvChildDesc = questionView.findViewById(R.id.tvChildDesc);
                        if (tvChildDesc != null) {
                            if (Utility.isValidString(questions.getDescription())) {
                                tvChildDesc.setVisibility(View.VISIBLE);
                                tvChildDesc.setText(questions.getDescription());
                            } else {
                                tvChildDesc.setVisibility(View.GONE);
                            }
                        }
                        // This tag is how saveNext, validateData, clearView and the listeners find
                        // the row again.
                        questionView.setTag(questions);

                        // This runs after addSingleSelectionView, so its rule decides: hidden
                        // questions are shown anyway when they have a saved answer, so loaded data
                        // is visible.
                        if (questions.isVisibility()) {
                            questionView.setVisibility(View.VISIBLE);
                        } else {
                            questionView.setVisibility(View.GONE);

                            if (Utility.isValidString(questions.getAnswer())) {
                                questionView.setVisibility(View.VISIBLE);
                            }
                        }
                        llFields.addView(questionView);
                    }
                }
            }

        } catch (Exception e) {
            Utility.catchException(e);
        }
    }

    /**
     * Shows the saved answer or the placeholder, turns the option array into SpinnerList items
     * with id and name both equal to the option text, and stores that list as the label's tag.
     * Taps open the picker over the list, and every text change goes to textChange.
     */
    private void addSingleSelectionView(final TextView tvSelect, final Questions question, final View finalQuestionView) {
        // This tag is replaced by the option list below only when optionValues is valid; a select
        // with no options keeps the Questions tag.
        tvSelect.setTag(question);
        if (Utility.isValidString(question.getAnswer())) {
            tvSelect.setText(question.getAnswer());
        } else {
            tvSelect.setText(question.getPlaceHolder());
        }

        String optionValues = question.getOptionValues();
        if (Utility.isValidString(optionValues)) {
            try {
                SpinnerList spn;
                JSONArray array = new JSONArray(optionValues);
                List<SpinnerList> spnList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    spn = new SpinnerList();
                    spn.setId((String) array.get(i));
                    if (Utility.isValidString(question.getAnswer())) {
                        spn.setName((String) array.get(i));
                    } else {
                        spn.setName((String) array.get(i));
                    }
                    spnList.add(spn);
                }
                tvSelect.setTag(spnList);
            } catch (Exception e) {
                Utility.catchException(e);
            }
        }

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the label has no tag.
                if (v.getTag() != null) {
                    if (isPopupVisible) {
                        return;
                    }
                    isPopupVisible = true;
                    List<SpinnerList> spnItemList = (List<SpinnerList>) v.getTag();
                    if (spnItemList != null) {
                        showQuestionSelectionList(FollowupFormActivity.this, tvSelect, spnItemList, question.getPlaceHolder());
                    }
                } else {
                    isPopupVisible = false;
                }
            }
        });

        // Set here for the select row, but the caller sets visibility again afterwards and that
        // later setting is the one that stays.
        if (question.isVisibility()) {
            finalQuestionView.setVisibility(View.VISIBLE);
        } else {
            finalQuestionView.setVisibility(View.GONE);
        }

        // Fires on programmatic changes too: the picker's setText and clearView's placeholder
        // reset both pass through textChange.
        tvSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChange(s.toString(), question);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Adds one checkbox for optValue, ticked when the saved answer, a JSON array string, contains
     * it. Example: answer ["A","C"] with options A, B, C ticks A and C. An answer that is not an
     * array is logged and the box stays unticked.
     */
    private void addCheckBoxButton(String optValue, LinearLayout llChild, final Questions questions, int count) {
        CheckBox ckdbtn = new CheckBox(this);
        ckdbtn.setPadding(2, 2, 2, 2);
        if (Utility.isValidString(questions.getAnswer())) {
            try {
                JSONArray jsonArray = new JSONArray(questions.getAnswer());
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (optValue.equals(jsonArray.optString(i))) {
                            ckdbtn.setChecked(true);
                        }
                    }
                }
            } catch (JSONException e) {
                Utility.catchException(e);
            }
        } else {
            ckdbtn.setChecked(false);
        }

        ckdbtn.setText(optValue);
        // The Questions tag on every checkbox lets the row be found from the question.
        ckdbtn.setTag(questions);
        llChild.addView(ckdbtn);
    }

    /**
     * Handles the select question q4: choosing "Others" shows q5 and makes it required; any other
     * non-empty text hides q5 and drops the requirement. Empty text changes nothing.
     */
    private void textChange(String text, Questions questions) {

        if (text.length() == 0) {
        } else {
            if (RiskFactorEnum.q4.equalsName(questions.getQuestionId())) {
                Questions newQuestions = questionsMap.get(RiskFactorEnum.q5.toString());
                View newView = llFields.findViewWithTag(newQuestions);
                if (newView != null) {
                    if (newView.findViewById(R.id.tvChild) != null) {
                        TextView tvChild = newView.findViewById(R.id.tvChild);
                        // The title is redrawn with the blue asterisk even when q5 is then hidden;
                        // validateData redraws it again from the required flag.
                        tvChild.setText(Html.fromHtml(newQuestions.getTitle() + "<font color='#03A9F4';><big> *</big></font>"));
                    }
                    if (text.equals("Others")) {
                        newQuestions.setRequired(true);
                        newView.setVisibility(View.VISIBLE);
                    } else {
                        newQuestions.setRequired(false);
                        newView.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * Adds one radio option for a question and wires its dependents. The button id is the option
     * index, so ids repeat across groups, but saveNext looks the id up inside its own group.
     * Selecting in q1 shows q2 only for "Alive" and always hides and clears q3, q4 and q5.
     * Selecting in q2 shows q3 for "Yes", otherwise q4.
     */
    private void addRadioButton(String optValue, RadioGroup rdGrp, final Questions questions, int count) {
        final RadioButton rdbtn = new RadioButton(this);
        rdbtn.setId(count);
        // Prefills the saved choice; the text colour is set only for that prefilled button.
        if (Utility.isValidString(questions.getAnswer()) && (questions.getAnswer().equals(optValue))) {
            rdbtn.setChecked(true);
            rdbtn.setTextColor(Color.BLACK);
        } else {
            rdbtn.setChecked(false);
        }

        rdbtn.setTag(questions);
        rdbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The listener also fires for the button being unchecked, and only the newly
                // checked one should drive the dependent rows.
                if (!buttonView.isChecked()) {
                    return;
                }

                if (!(rdbtn.getTag() instanceof Questions)) {
                    return;
                }
                // Hides the keyboard, which may still be open from an earlier text field.
                Utility.hideSoftKeyboard(FollowupFormActivity.this);
                Questions newQuestions = (Questions) rdbtn.getTag();
                if (newQuestions != null && newQuestions.getQuestionId() != null) {

                    if (questionsMap != null && questionsMap.size() > 0 && llFields != null) {
                        if (newQuestions.getQuestionId().equals(RiskFactorEnum.q1.toString())) {
                            Questions livingQuestions = questionsMap.get(RiskFactorEnum.q2.toString());
                            View livingView = llFields.findViewWithTag(livingQuestions);

                            if (buttonView.isChecked()) {
                                if (livingView != null) {
                                    if (livingView.findViewById(R.id.tvChild) != null) {
                                        TextView tvChild = livingView.findViewById(R.id.tvChild);
                                        tvChild.setText(Html.fromHtml(livingQuestions.getTitle() + "<font color='#03A9F4';><big> *</big></font>"));
                                    }
                                    // Only "Alive", ignoring case and spaces, keeps q2; any other
                                    // choice hides q2 and wipes its answer so a stale value is
                                    // neither saved nor validated.
                                    if ("Alive".equalsIgnoreCase(buttonView.getText().toString().trim())) {
                                        livingQuestions.setRequired(true);
                                        livingView.setVisibility(View.VISIBLE);

                                    } else {
                                        livingQuestions.setRequired(false);
                                        livingView.setVisibility(View.GONE);
                                        clearView(livingQuestions, livingView);

                                    }
                                    // The later questions are reset whatever q1 is, so a changed
                                    // q1 forces q2 and its follow-ups to be answered again.
                                    Questions payingQuestions = questionsMap.get(RiskFactorEnum.q3.toString());
                                    Questions has4Ques = questionsMap.get(RiskFactorEnum.q4.toString());
                                    Questions history5Ques = questionsMap.get(RiskFactorEnum.q5.toString());
                                    View payingView = llFields.findViewWithTag(payingQuestions);
                                    View has4View = llFields.findViewWithTag(has4Ques);
                                    View history5View = llFields.findViewWithTag(history5Ques);

                                    if (payingQuestions != null && payingView != null) {
                                        payingQuestions.setRequired(false);
                                        payingView.setVisibility(View.GONE);
                                        clearView(payingQuestions, payingView);
                                    }

                                    if (has4Ques != null && has4View != null) {
                                        has4Ques.setRequired(false);
                                        has4View.setVisibility(View.GONE);
                                        clearView(has4Ques, has4View);
                                    }
                                    if (history5Ques != null && history5View != null) {
                                        history5Ques.setRequired(false);
                                        history5View.setVisibility(View.GONE);
                                        clearView(history5Ques, history5View);
                                    }

                                }
                            }

                        } else if (newQuestions.getQuestionId().equals(RiskFactorEnum.q2.toString())) {
                            Questions dependOnQuestion = questionsMap.get(RiskFactorEnum.q3.toString());
                            Questions dependOnQuestion2 = questionsMap.get(RiskFactorEnum.q4.toString());
                            Questions dependOnQuestion3 = questionsMap.get(RiskFactorEnum.q5.toString());
                            View newView = llFields.findViewWithTag(dependOnQuestion);
                            View newView2 = llFields.findViewWithTag(dependOnQuestion2);
                            View newView3 = llFields.findViewWithTag(dependOnQuestion3);
                            if (buttonView.isChecked()) {
                                if (newView != null) {
                                    if (newView.findViewById(R.id.tvChild) != null) {
                                        TextView tvChild = newView.findViewById(R.id.tvChild);
                                        tvChild.setText(Html.fromHtml(dependOnQuestion.getTitle() + "<font color='#03A9F4';><big> *</big></font>"));
                                    }
                                    // "Yes" keeps q3 and clears q4 and q5. Any other choice clears
                                    // q3 and shows q4; q5 stays as it is until q4's select
                                    // decides.
                                    if ("Yes".equalsIgnoreCase(buttonView.getText().toString().trim())) {
                                        dependOnQuestion.setRequired(true);
                                        dependOnQuestion2.setRequired(false);
                                        dependOnQuestion3.setRequired(false);
                                        newView.setVisibility(View.VISIBLE);
                                        newView2.setVisibility(View.GONE);
                                        newView3.setVisibility(View.GONE);
                                        clearView(dependOnQuestion2, newView2);
                                        clearView(dependOnQuestion3, newView3);
                                    } else {
                                        dependOnQuestion.setRequired(false);
                                        dependOnQuestion2.setRequired(true);
                                        newView.setVisibility(View.GONE);
                                        clearView(dependOnQuestion, newView);
                                        newView2.setVisibility(View.VISIBLE);

                                    }

                                }
                            }
                        }
                    }
                }
            }
        });

        rdbtn.setText(optValue);
        rdGrp.addView(rdbtn);
    }

    /**
     * Resets a row's input to empty by type: text is cleared and the answer set to "", radio and
     * checkbox selections are removed with the answer set to "", and a select gets its placeholder
     * back with every item's check flag turned off.
     */
    private void clearView(Questions question, View questionView) {
        if (question != null && (question.getType().equals("textbox") || question.getType().equals("textarea"))) {
            EditText edtChild = questionView.findViewById(R.id.edtChild);
            if (edtChild != null) {
                edtChild.getText().clear();
                question.setAnswer(edtChild.getText().toString().trim());
            }
        } else if (question != null && question.getType().equals("radio")) {
            RadioGroup rdGroup = questionView.findViewById(R.id.radChild);
            if (rdGroup != null) {
                rdGroup.clearCheck();
                question.setAnswer("");
            }
        } else if (question != null && question.getType().equals("select")) {
            TextView tvSpn = questionView.findViewById(R.id.spnSelect);
            if (tvSpn != null) {
                if (tvSpn.getTag() != null) {
                    // setText fires the TextWatcher, so clearing q4 goes through textChange and
                    // hides q5 unless the placeholder is empty.
                    tvSpn.setText(question.getPlaceHolder());
                    List<SpinnerList> spnList = (List<SpinnerList>) tvSpn.getTag();
                    for (SpinnerList spn : spnList) {
                        spn.setCheck(false);
                    }
                    tvSpn.setTag(spnList);
                }
            }
        } else if (question != null && "checkbox".equals(question.getType())) {
            LinearLayout llCheck = questionView.findViewById(R.id.llCheckChild);
            if (llCheck != null) {
                for (int i = 0; i < llCheck.getChildCount(); i++) {
                    View v = llCheck.getChildAt(i);
                    if (llCheck.getChildAt(i) instanceof CheckBox) {
                        final CheckBox c = (CheckBox) v;
                        c.setChecked(false);
                    }
                }
                question.setAnswer("");
            }
        }
    }

    /**
     * Resets the collected date to today and shows the saved-data message; no data is written
     * here.
     */
    public void saveContinue(View view) {
        clearForm();
    }

    private void clearForm() {
        setToadyDate(tvDate);
        showDialog(this, getString(R.string.save_data_msg), false);

    }

    /**
     * Reads every visible row into jsonAnswers and question answers, adds the date, health worker
     * and submitter to jsonNCDSubmitReq, validates, and opens the confirmation dialog. The clicked
     * view's tag decides between update and create.
     */
    public void saveNext(View view) {

        Utility.animateView(view);

        if (formId == null) {
            showDialog(this, getResources().getString(R.string.save_data_msg), true);
        } else {

            // Set while the confirmation dialog is open, so repeated taps do not stack dialogs.
            if (isPressed) {
                return;
            }
            try {
                jsonAnswers = new JSONObject();
                // Takes whatever tvAnmName shows, which is the user's own name or the name loaded
                // from this month's entry.
                jsonNCDSubmitReq.put("healthWorkerName", tvAnmName.getText().toString());

                if (tvDate != null) {
                    // The literal pattern text counts as no date chosen, and then no date, year or
                    // month is added.
                    if (!tvDate.getText().toString().equals("dd MMM yyyy")) {
                        Date date1 = Constants.formatDisplayDate.parse(tvDate.getText().toString().trim());
                        jsonNCDSubmitReq.put("dataCollectedDate", Constants.formatIsoMidnight.format(date1));

                        try {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date1);

                            // month comes from getMonth on the shown text; if it throws, the
                            // previous monthIndex is sent.
                            monthIndex = getMonth(tvDate.getText().toString());
                            jsonNCDSubmitReq.put("year", calendar.get(Calendar.YEAR));
                        } catch (ParseException e) {
                            Utility.catchException(e);
                        }
                        jsonNCDSubmitReq.put("month", monthIndex);
                    }
                }

                // Only a SpinnerList tag supplies an ANM id; otherwise the last value of userIdAnm
                // is kept.
                if (tvAnmNameSpinner != null && (tvAnmNameSpinner.getTag() instanceof SpinnerList)) {
                    userIdAnm = ((SpinnerList) tvAnmNameSpinner.getTag()).getId();
                }

                llFields = findViewById(R.id.parent);
                if (llFields != null && llFields.getChildCount() > 0) {
                    Questions question;
                    for (Map.Entry<String, Questions> entry : questionsMap.entrySet()) {
                        question = entry.getValue();
                        if (question != null) {
                            if (question.getType().equals("textbox") || question.getType().equals("textarea")) {
                                View view1 = llFields.findViewWithTag(question);
                                if (view1 != null) {
                                    // Hidden rows are skipped, so questions hidden by the
                                    // dependency rules get no key in responses.
                                    if (view1.getVisibility() == View.VISIBLE) {
                                        EditText edtChild = view1.findViewById(R.id.edtChild);
                                        if (edtChild != null) {
                                            question.setAnswer(edtChild.getText().toString().trim());

                                            // Empty numeric fields are sent as 0; "12" becomes the
                                            // integer 12. Text that is not an integer throws and
                                            // the outer catch ends the save without a dialog.
                                            if ("number".equals(question.getInputType())) {
                                                if (Utility.isValidString(question.getAnswer())) {
                                                    jsonAnswers.put(question.getQuestionId(), Integer.parseInt(question.getAnswer()));
                                                } else {
                                                    jsonAnswers.put(question.getQuestionId(), 0);
                                                }
                                            } else if ("float".equals(question.getInputType())) {
                                                if (Utility.isValidString(question.getAnswer())) {
                                                    // Decimal answers go through Utility.round with 2
                                                    // before being sent; an empty field is sent as 0.
                                                    double ans = Utility.round(Double.valueOf(question.getAnswer()), 2);
                                                    jsonAnswers.put(question.getQuestionId(), ans);
                                                } else {
                                                    jsonAnswers.put(question.getQuestionId(), 0);
                                                }
                                            } else if ("string".equals(question.getInputType())) {
                                                jsonAnswers.put(question.getQuestionId(), question.getAnswer());
                                            }
                                        }
                                    }
                                }
                            } else if (question.getType().equals("radio")) {
                                View view1 = llFields.findViewWithTag(question);
                                if (view1 != null) {
                                    if (view1.getVisibility() == View.VISIBLE) {
                                        RadioGroup rdGrp = view1.findViewById(R.id.radChild);
                                        if (rdGrp != null) {
                                            int selectedId = rdGrp.getCheckedRadioButtonId();
                                            // -1 means nothing is selected, and then no answer is
                                            // recorded and the previous one stays.
                                            if (selectedId != -1) {
                                                RadioButton rdSelected = rdGrp.findViewById(selectedId);
                                                question.setAnswer(rdSelected.getText().toString().trim());
                                                jsonAnswers.put(question.getQuestionId(), question.getAnswer());
                                            }
                                        }
                                    }
                                }
                            } else if (question != null && question.getType().equals("select")) {
                                View view1 = llFields.findViewWithTag(question);
                                if (view1 != null) {
                                    if (view1.getVisibility() == View.VISIBLE) {
                                        TextView tvselected = view1.findViewById(R.id.spnSelect);
                                        if (tvselected != null && tvselected.getTag() != null) {
                                            if (Utility.isValidString(tvselected.getText().toString().trim())) {
                                                List<SpinnerList> tempSpnList = (List<SpinnerList>) tvselected.getTag();
                                                if (tempSpnList != null) {
                                                    // Keeps the items accepted by
                                                    // FilterPredicate.predicateSpnList; if several pass,
                                                    // the last one's id wins because each pass
                                                    // overwrites the answer.
                                                    Collection<SpinnerList> tempSpnCollection = Collections2.filter(tempSpnList, new FilterPredicate().predicateSpnList);
                                                    if (tempSpnCollection != null && tempSpnCollection.size() > 0) {
                                                        for (SpinnerList spn : tempSpnCollection) {
                                                            question.setAnswer(spn.getId());
                                                            jsonAnswers.put(question.getQuestionId(), spn.getId());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if ("checkbox".equals(question.getType())) {
                                View view1 = llFields.findViewWithTag(question);
                                if (view1 != null) {
                                    if (view1.getVisibility() == View.VISIBLE) {
                                        LinearLayout llCheck = view1.findViewById(R.id.llCheckChild);
                                        if (llCheck != null) {
                                            JSONArray jsonArray = new JSONArray();

                                            for (int i = 0; i < llCheck.getChildCount(); i++) {
                                                View v = llCheck.getChildAt(i);
                                                if (llCheck.getChildAt(i) instanceof CheckBox) {
                                                    final CheckBox c = (CheckBox) v;
                                                    if (c.isChecked()) {
                                                        String strChecked = c.getText().toString().trim();
                                                        jsonArray.put(strChecked);
                                                    }
                                                }
                                            }
                                            // The stored answer changes only when something is
                                            // ticked, but the array, possibly empty, is always
                                            // sent.
                                            if (jsonArray.length() > 0) {
                                                question.setAnswer(jsonArray.toString());
                                            }

                                            jsonAnswers.put(question.getQuestionId(), jsonArray);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Validation reads the answers just refreshed above, so it must come after the
                // loop.
                boolean isValidData = validateData();

                if (isValidData) {

                    DateTime dt = new DateTime();
                    DateTimeFormatter fmt = DateTimeFormat.forPattern(Constants.ISO_MIDNIGHT_FORMAT).withLocale(Locale.ENGLISH);
                    if (jsonNCDSubmitReq != null) {
                        String strUserId = SharedPreference.getValue(this, "userId");
                        // For a BMO the entry is filed under the chosen ANM and the BMO's own id
                        // goes in mgrSubmissionId; other users submit as themselves.
                        if (designationLevel == DesignationEnum.BMO.ordinal()) {
                            jsonNCDSubmitReq.put("submitBy", userIdAnm);
                            jsonNCDSubmitReq.put("mgrSubmissionId", strUserId);
                        } else {
                            jsonNCDSubmitReq.put("submitBy", strUserId);
                        }
                        jsonNCDSubmitReq.put("responses", jsonAnswers);
                    }

                    String updateId = "";
                    boolean isSync = false;
                    // prepareQuestionList puts the copied entry on btnSaveNext when one exists
                    // this month; a new entry has no such tag and gets an empty updateId.
                    if ((view.getTag() != null) && (view.getTag() instanceof RealmNCDInputForm)) {
                        updateId = (((RealmNCDInputForm) view.getTag()).getId());
                        isSync = ((RealmNCDInputForm) view.getTag()).isSync();
                    }
                    showReviewConfirmAlert(updateId, isSync);
                }
            } catch (Exception e) {
                Utility.catchException(e);

            }
        }
    }

    /**
     * Asks the user to confirm before saving. The second argument is the existing entry's isSync
     * flag (false for a new entry) and chooses the update URL online or the update fields offline.
     * Without a network the entry is stored locally instead of posted.
     */
    private void showReviewConfirmAlert(final String updateId, final boolean isUpdate) {
        // Stays true until Yes or No is pressed; the dialog cannot be cancelled, so one of them
        // always runs.
        isPressed = true;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        final TextView text_dialog = dialog.findViewById(R.id.text_dialog);
        final String strMsg = getString(R.string.review_confirm_msg);
        text_dialog.setText(strMsg);

        final Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setText(getString(R.string.yes));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPressed = false;
                Utility.animateView(v);
                dialog.dismiss();
                if (Utility.isNetworkAvailable(FollowupFormActivity.this)) {
                    submitAnswers(updateId, isUpdate);
                } else {
                    saveNCDResponseLocal(updateId, isUpdate);
                }
            }
        });

        final Button btnNo = dialog.findViewById(R.id.btnNo);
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
     * Stores the entry in Realm while offline, then updates the patient. A new entry gets a random
     * UUID as id. A never-synced entry is marked isSync false; an already-synced one gets isUpdate
     * false, the smsFor flag, the patient's number and isSentSms.
     */
    private void saveNCDResponseLocal(String updateId, boolean isUpdate) {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {

            if (!Utility.isValidString(updateId)) {
                String clientRequestId = String.valueOf(UUID.randomUUID());
                jsonNCDSubmitReq.put("id", clientRequestId);
            }

            if (!isUpdate) {
                jsonNCDSubmitReq.put("isSync", false);
            } else {
                jsonNCDSubmitReq.put("isUpdate", false);

                if (isUpdate) {
                    // smsFor is "Yes" when isPatientSuspect finds a "Yes" answer, otherwise "NO".
                    if (isPatientSuspect()) {
                        try {
                            jsonNCDSubmitReq.put("smsFor", "Yes");
                        } catch (JSONException e) {
                            Utility.catchException(e);
                        }
                    } else {
                        try {
                            jsonNCDSubmitReq.put("smsFor", "NO");
                        } catch (JSONException e) {
                            Utility.catchException(e);
                        }
                    }
                }

                jsonNCDSubmitReq.put("numbers", contact);
                jsonNCDSubmitReq.put("isSentSms", true);
            }

            realm.createOrUpdateObjectFromJson(RealmNCDInputForm.class, jsonNCDSubmitReq);

        } catch (Exception e) {
            // Cancelling here ends the transaction, so the isInTransaction check in finally skips
            // the commit and nothing partial is written.
            realm.cancelTransaction();
            Utility.catchException(e);

        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }

        // Runs after the Realm above is closed, using its own instance.
        updatePatient(updateId);
    }

    /**
     * Sets the patient's follow-up status from q1 inside a Realm transaction, then either posts
     * the updated patient, when it was synced before and a network is available, or goes straight
     * to the closing message. A null request body ends here and no message is shown.
     */
    private void updatePatient(String updateId) {

        if (jsonNCDSubmitReq == null) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        boolean isSync = false;
        try {

            JSONObject jsonPatient = new JSONObject();
            // Both uniqueId and aadharId must match; with no match nothing is written and isSync
            // stays false.
            RealmResults<RealmPatient> realmPatients = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findAll();
            if (realmPatients != null && realmPatients.size() > 0) {
                // Read before the update so the branch below uses the patient's state as it was
                // before this save.
                isSync = realmPatients.get(0).isSync();
                jsonPatient.put("id", realmPatients.get(0).getId());
                // the sync uploads the new status unless the server takes it below
                jsonPatient.put("isUpdate", false);
                Questions questionMo = questionsMap.get(RiskFactorEnum.q1.toString());

                if (questionMo != null) {
                    // An answer of exactly "Dead" stops follow-up with today's date; any other
                    // answer, including empty, marks follow-up as active with no stop reason.
                    // Without a q1 question, only id and isUpdate are written.
                    if ("Dead".equals(questionMo.getAnswer())) {
                        jsonPatient.put("followupStopDate", Utility.getTodaysDate());
                        jsonPatient.put("patientFollowupStatus", false);
                        jsonPatient.put("followupStopReason", "Dead");
                    } else {
                        jsonPatient.put("followupStopDate", null);
                        jsonPatient.put("patientFollowupStatus", true);
                        jsonPatient.put("followupStopReason", "");
                    }
                }

                realm.createOrUpdateObjectFromJson(RealmPatient.class, jsonPatient);
            }

        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            Utility.catchException(e);
        } finally {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.close();
        }

        if (isSync) {
            if (Utility.isNetworkAvailable(FollowupFormActivity.this)) {
                // the instance above is closed, so read the patient from a fresh one
                Realm patientRealm = Realm.getDefaultInstance();
                try {
                    RealmResults<RealmPatient> realmPatients = patientRealm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findAll();
                    if (realmPatients != null && realmPatients.size() > 0) {
                        String patientJson = new Gson().toJson(patientRealm.copyFromRealm(realmPatients.get(0)));
                        updatePatientServer(realmPatients.get(0).getId(), patientJson, updateId);
                    }
                } finally {
                    patientRealm.close();
                }
            } else {
                dismissProgress();
            }
        } else {
            dismissProgress();
        }
    }

    /**
     * Network callbacks run on a background thread, so the dialog work is posted to the UI thread.
     * Every save path ends here with the closing message, whose button finishes the activity.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                showMessageDialog(FollowupFormActivity.this);
            }
        });

    }

    /**
     * Marks missing mandatory inputs and returns false if any is missing, showing one toast. It
     * checks the health worker label for ASHA and MO form ids, the ANM picker tag for a BMO, then
     * every question's required flag against its answer, redrawing each title with a blue or red
     * asterisk.
     */
    private boolean validateData() {
        boolean isValidData = true;
        if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            if (tvAshaName != null) {
                if (tvAshaName.getTag() != null) {
                    Utility.setTextView(getString(R.string.asha_name), findViewById(R.id.tvHealthTitle), false);
                } else {
                    Utility.setTextView(getString(R.string.asha_name), findViewById(R.id.tvHealthTitle), true);
                    isValidData = false;
                }
            }
        } else if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
            if (tvMoName != null) {
                if (tvMoName.getTag() != null) {
                    Utility.setTextView(getString(R.string.mo_name), findViewById(R.id.tvHealthTitle), false);
                } else {
                    Utility.setTextView(getString(R.string.mo_name), findViewById(R.id.tvHealthTitle), true);
                    isValidData = false;
                }
            }
        }

        // A null tag means no ANM was picked and no entry was loaded with one.
        if (designationLevel == DesignationEnum.BMO.ordinal()) {
            if (tvAnmNameSpinner != null && tvAnmNameSpinner.getTag() == null) {
                Utility.setTextView(getString(R.string.anm_name), findViewById(R.id.tvHealthTitleANM), true);
                isValidData = false;
            } else {
                Utility.setTextView(getString(R.string.anm_name), findViewById(R.id.tvHealthTitleANM), false);
            }
        }

        Questions question = null;
        if (questionsMap != null && questionsMap.size() > 0) {
            for (Map.Entry<String, Questions> entry : questionsMap.entrySet()) {
                question = entry.getValue();
                if (question != null) {
                    View view1 = llFields.findViewWithTag(question);
                    if (view1 != null) {
                        TextView childTxt = view1.findViewById(R.id.tvChild);
                        if (childTxt != null) {
                            String strHtml = question.getTitle();
                            if (question.isRequired()) {
                                childTxt.setText(Html.fromHtml(strHtml + " <font color='#03A9F4';><big> *</big></font>"));
                                // Required questions are checked even when hidden, so the
                                // listeners must clear required on the rows they hide.
                                if (!Utility.isValidString(question.getAnswer())) {
                                    childTxt.setText(Html.fromHtml(strHtml + " <font color='#ff0000'><big> *</big</font>"));
                                    isValidData = false;
                                }
                            } else {
                                childTxt.setText(Html.fromHtml(strHtml));
                            }
                        }
                    }
                }
            }

            if (!isValidData) {
                showToastMessage(getString(R.string.fill_required_fields));
            }

            if (isValidData) {
                // For the MO form, q3 and q4 are parsed as whole numbers and q3 below q4 is
                // rejected. Example: q3 "90" and q4 "140" gives 90 < 140, so a toast is shown and
                // false is returned. Answers that are not whole numbers throw.
                if (FormEnumId.MO_FORM_ID.equalsName(formId)) {
                    if (questionsMap != null) {

                        Questions fastingQuestions = questionsMap.get("q3");
                        Questions randomQuestions = questionsMap.get("q4");

                        if (fastingQuestions != null && randomQuestions != null) {
                            if (Utility.isValidString(fastingQuestions.getAnswer()) && Utility.isValidString(randomQuestions.getAnswer())) {
                                Long fbs = Long.parseLong(fastingQuestions.getAnswer());
                                Long rbs = Long.parseLong(randomQuestions.getAnswer());
                                if (fbs < rbs) {
                                    showToastMessage(getString(R.string.rbs_greater_than_fbs));
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

        }

        return isValidData;
    }

    /**
     * Posts jsonNCDSubmitReq asynchronously with a progress dialog. A synced entry goes to the
     * update endpoint filtered by updateId; anything else is created. A reply with count above 0
     * is an update result, and the request itself is stored under updateId; any other reply body
     * is stored as the created entry. Success then updates the patient on the UI thread.
     */
    private void submitAnswers(final String updateId, final boolean isUpdate) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.submittingAnswers));
        progressDialog.show();

        final String url = (isUpdate) ? "https://203.0.113.10:3008/api/NCDFormInputDetails/update?[where][id]=" + updateId : "https://203.0.113.10:3008/api/NCDFormInputDetails";
        OkHttpClient client = APIClient.getHttpClient();

        RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonNCDSubmitReq.toString());
        Request request = APIClient.getPostRequest(this, url, body);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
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

                    if (response != null && response.isSuccessful()) {
                        String strJson = response.body().string();
                        if (Utility.isValidString(strJson)) {
                            boolean isPatientSuspect = isPatientSuspect();
                            // optInt gives 0 when the reply has no count, so a create reply takes
                            // the else branch.
                            int count = new JSONObject(strJson).optInt("count");
                            if (count > 0) {
                                if (isUpdate) {
                                    if (Utility.isValidString(updateId)) {
                                        jsonNCDSubmitReq.put("id", updateId);
                                        new RealmController().saveFormNCDInputResponse(jsonNCDSubmitReq.toString(), isUpdate);
                                    }
                                }
                            } else {
                                new RealmController().saveFormNCDInputResponse(strJson, isUpdate);
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // updatePatient touches views and dialogs, so it runs on the UI
                                // thread; that makes it run after the Realm write above.
                                updatePatient(updateId);
                            }
                        });
                    } else {
                        // A non-success reply shows a server error; the patient is not updated.
                        response.close();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastMessage(getString(R.string.server_error));
                            }
                        });
                    }
                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Utility.catchException(e);
                }
            }
        });
    }


    /**
     * Posts the patient JSON to the patients endpoint; the first argument is the patient's id and
     * selects the update URL, otherwise the create URL is used. The JSON is first passed through
     * Utility.removeFields and Utility.formatDateRequest. Both failure and success end in
     * dismissProgress, so the closing message is always shown.
     */
    private void updatePatientServer(final String updateId, String patientJson, final String ansFormId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(patientJson);
            jsonObject = Utility.removeFields(jsonObject);
            jsonObject = Utility.formatDateRequest(this, jsonObject);
        } catch (Exception e) {
            Utility.catchException(e);
        }

        OkHttpClient client = APIClient.getHttpClient();

        if (client != null) {
            RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonObject.toString());
            final String url = (Utility.isValidString(updateId)) ? "https://203.0.113.10:3008/api/Patients/update?[where][id]=" + updateId : "https://203.0.113.10:3008/api/Patients/";
            Request request = APIClient.getPostRequest(this, url, body);

            if (request != null) {
                final JSONObject finalJsonObject = jsonObject;
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response != null && response.isSuccessful()) {

                                String strJson = response.body().string();
                                if (Utility.isValidString(strJson)) {
                                    JSONObject jsonResponse = new JSONObject(strJson);
                                    int count = jsonResponse.optInt("count");
                                    // A count above 0 is taken as confirmation and the sent
                                    // patient is saved locally under its id.
                                    if (count > 0) {
                                        if (Utility.isValidString(updateId)) {
                                            finalJsonObject.put("id", updateId);
                                            new RealmController().saveRegisterationFormSubmit(finalJsonObject.toString(), updateId);
                                        }
                                    }
                                }
                                dismissProgress();

                            } else {
                                response.close();
                                dismissProgress();

                            }

                        } catch (Exception e) {
                            Utility.catchException(null, e);
                            dismissProgress();
                        }
                    }
                });
            }
        }
    }

    /**
     * Picks the closing message: for a suspect patient, the ASHA form asks to refer to the ANM and
     * the ANM form to the MO; the ANM form always asks to refer to the MO; any other form gets the
     * save message. Pressing the button closes the dialog and finishes the activity.
     */
    private void showMessageDialog(Context context) {
        String strMsg = getResources().getString(R.string.save_data_msg);
        if (isPatientSuspect()) {
            if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
                strMsg = getResources().getString(R.string.please_refer_to_anm);
            } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                strMsg = getResources().getString(R.string.please_refer_to_mo);
            }
        } else {
            if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
                strMsg = getResources().getString(R.string.please_refer_to_mo);
            }
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        final TextView text_dialog = dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(strMsg);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * True only for the ASHA or ANM form ids when any question's answer is "Yes", ignoring case;
     * other forms always give false. Example: an ANM form with answers "No", "yes" returns true at
     * the second one.
     */
    private boolean isPatientSuspect() {
        boolean isSuspect = false;
        if (FormEnumId.ASHA_FORM_ID.equalsName(formId) || FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            if (questionsMap != null && questionsMap.size() > 0) {
                for (Map.Entry<String, Questions> entry : questionsMap.entrySet()) {
                    Questions question = entry.getValue();
                    if (question != null) {
                        if ("Yes".equalsIgnoreCase(question.getAnswer())) {
                            isSuspect = true;
                            break;
                        }
                    }
                }
            }
        }
        return isSuspect;
    }


    /**
     * Opens the history for the patient and the month and year of the shown collected date. Year
     * falls back to the current year and month to its last value when parsing fails.
     */
    public void viewHistory(View v) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        String date = tvDate.getText().toString();
        try {
            month = getMonth(date);
            year = getYear(date);
        } catch (ParseException e) {
            Utility.catchException(e);
        }

        Intent intent = getIntent();
        if (intent != null) {

            // Taken from the intent again so the history uses the extras this screen was opened
            // with.
            uniqueId = intent.getLongExtra("uniqueId", 0);
            aadharId = intent.getStringExtra("aadharId");

        }

        Intent reviewDetail = new Intent(this, FollowupHistoryActivity.class);
        reviewDetail.putExtra("formId", formId);
        reviewDetail.putExtra("gender", gender);
        reviewDetail.putExtra("uniqueId", uniqueId);
        reviewDetail.putExtra("aadharId", aadharId);
        reviewDetail.putExtra("month", month);
        reviewDetail.putExtra("year", year);

        startActivity(reviewDetail);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the activity when it is closed
        // during a request.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens a picker over a select question's options. On Done, the label shows the chosen text,
     * which fires textChange, and its tag becomes the list returned by the dialog; saveNext
     * filters that list to find the answer. The close button and every dismissal clear
     * isPopupVisible.
     */
    private void showQuestionSelectionList(Context context, final TextView textView, final List<SpinnerList> spnListSelected, final String strdefaultMsg) {

        if (spnListSelected != null && spnListSelected.size() > 0) {

            final QuestionItemListDialog selectionPickerDialog = new QuestionItemListDialog(context, strdefaultMsg, textView.getText().toString().trim(), spnListSelected, R.layout.pop_up_question_list, new QuestionItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog dialogPicker, String strSelected, List<SpinnerList> tempReasonlist) {
                    dialogPicker.dismiss();
                    if (Utility.isValidString(strSelected)) {
                        textView.setText(strSelected);
                        textView.setTag(tempReasonlist);
                    } else {
                        textView.setText(strdefaultMsg);
                    }

                }

            });

            if (!selectionPickerDialog.isShowing()) {
                selectionPickerDialog.show();
            }

            selectionPickerDialog.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionPickerDialog.dismiss();
                }
            });

            selectionPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isPopupVisible = false;
                }
            });
        } else {
            isPopupVisible = false;

        }
    }


}
