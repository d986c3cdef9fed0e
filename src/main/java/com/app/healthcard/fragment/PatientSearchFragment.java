/*
 * Searches patients either by one number (Aadhaar, UID or mobile, chosen by a radio group) or by
 * name with an optional district, block and village. It then starts PatientSearchListActivity with
 * the search kind as "key", the text as "value" and, for the advanced search, the three area ids.
 * byKind maps the checked radio button to the right value for each number kind, used alike for
 * labels, length limits, messages and keys. The area pickers keep the picked SpinnerList in their
 * view tag: a child picker reads its parent's tag to narrow its list, and areaId reads the tags on
 * submit.
 */
package com.app.healthcard.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.activity.form.PatientSearchListActivity;
import com.app.healthcard.activity.form.RegistrationActivity;
import com.app.healthcard.bean.SpinnerList;
import com.app.healthcard.component.SelectionItemListDialog;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The health worker's patient search, on the layout that the patient's own login shares: by mobile number,
 * Aadhaar number or UID, or the advanced search by name and area. The results open in
 * PatientSearchListActivity. The follow-up search looks among the patients in follow-up and offers no
 * registration.
 */
public class PatientSearchFragment extends BaseFragment {

    /**
     * The follow-up flag travels in the arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static PatientSearchFragment newInstance(boolean followupSearch) {
        Bundle args = new Bundle();
        args.putBoolean(Constants.FOLLOWUP_SEARCH, followupSearch);
        PatientSearchFragment fragment = new PatientSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.benefishery_reg, container, false);
        final boolean followupSearch = getArguments() != null && getArguments().getBoolean(Constants.FOLLOWUP_SEARCH);
        Utility.firebaseLogEvent("/PatientSearch", "/PatientSearch", "/PatientSearch");
        ((TextView) view.findViewById(R.id.tvName)).setText(followupSearch ? R.string.followup_search : R.string.patient_search);
        final RadioGroup radioGroup = view.findViewById(R.id.radT);
        final EditText edtSearch = view.findViewById(R.id.edtSearch);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing the advanced search swaps the number field for the name and area
                // fields; any other choice shows the number field with the label and maximum
                // length of that kind.
                boolean advanced = checkedId == R.id.radAdv;
                view.findViewById(R.id.llValue).setVisibility(advanced ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.llAdvValue).setVisibility(advanced ? View.VISIBLE : View.GONE);
                ((TextView) view.findViewById(R.id.tvNumber)).setText(byKind(checkedId, R.string.enter_aadhar_id, R.string.enter_unique_id, R.string.enter_mobile_number));
                // Maximum lengths are 12 for Aadhaar, 15 for UID and 10 for mobile; the filter
                // only limits typing, and the minimum is checked on submit.
                edtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(byKind(checkedId, 12, 15, 10))});
            }
        });
        final TextView tvDistrict = view.findViewById(R.id.tvDis);
        final TextView tvBlock = view.findViewById(R.id.tvBlock);
        final TextView tvVillage = view.findViewById(R.id.tvVillage);
        // Each picker lists the pickers below it, so picking a district clears block and village,
        // and picking a block clears village. The block list is narrowed to the picked district's
        // id and the village list to the picked block's.
        setAreaPicker(tvDistrict, R.string.selectDistrict, RealmDistricts.class, "districtName", null, null, tvBlock, tvVillage);
        setAreaPicker(tvBlock, R.string.selectBlock, RealmBlock.class, "blockName", "districtId", tvDistrict, tvVillage);
        setAreaPicker(tvVillage, R.string.selectVillage, RealmVillage.class, "villageName", "blockId", tvBlock);

        view.findViewById(R.id.btnSaveNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no button checked the id is -1, which byKind treats as a mobile search.
                int checkedId = radioGroup.getCheckedRadioButtonId();
                Intent intent = new Intent(getActivity(), PatientSearchListActivity.class);
                if (checkedId == R.id.radAdv) {
                    // The advanced search needs no input: an empty name and unpicked areas ("-1")
                    // are sent as they are.
                    intent.putExtra("key", Constants.ADVANCED_SEARCH)
                            .putExtra("value", ((EditText) view.findViewById(R.id.edtName)).getText().toString().trim())
                            .putExtra("districtId", areaId(tvDistrict))
                            .putExtra("blockId", areaId(tvBlock))
                            .putExtra("villageId", areaId(tvVillage));
                } else {
                    String value = edtSearch.getText().toString().trim();
                    if (!Utility.isValidString(value)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                        return;
                    }
                    // Allowed lengths are exactly 12 for Aadhaar, 8 to 15 for UID and exactly 10
                    // for mobile; for example, a 9-digit mobile number stops here with the mobile
                    // message.
                    if (value.length() < byKind(checkedId, 12, 8, 10) || value.length() > byKind(checkedId, 12, 15, 10)) {
                        showToastMessage(getString(byKind(checkedId, R.string.please_enter_valid_aadhar_id, R.string.please_enter_valid_uid, R.string.please_enter_valid_number)));
                        return;
                    }
                    intent.putExtra("key", byKind(checkedId, Constants.AADHAR_ID, Constants.UNIQUE_ID, Constants.CONTACT_NO))
                            .putExtra("value", value);
                }
                // Marks the search as a follow-up one for the list activity.
                if (followupSearch) {
                    intent.putExtra(Constants.FOLLOWUPFORM, Constants.FOLLOWUPFORM);
                }
                startActivity(intent);
            }
        });

        View llReg = view.findViewById(R.id.llReg);
        llReg.setVisibility(followupSearch ? View.GONE : View.VISIBLE);
        llReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // a new patient: a uniqueId of 0 makes a new one
                startActivity(new Intent(getActivity(), RegistrationActivity.class).putExtra(Constants.FROM_ACT, true).putExtra(Constants.UNIQUE_ID, 0L));
            }
        });
        return view;
    }

    /** @return the value that goes with the kind of number checked: an Aadhaar number, a UID or a mobile number */
    private static <T> T byKind(int checkedId, T aadhaar, T uid, T mobile) {
        // Any id other than the Aadhaar and UID buttons, including -1, picks the mobile value.
        return checkedId == R.id.radAAdhar ? aadhaar : checkedId == R.id.radUid ? uid : mobile;
    }

    /** @return the id of the area picked in a picker, or "-1" for any */
    private static String areaId(TextView picker) {
        // A cleared or never-picked picker has a null tag, which gives "-1".
        return picker.getTag() instanceof SpinnerList ? ((SpinnerList) picker.getTag()).getId() : "-1";
    }

    /**
     * Makes a text view pick one of the stored areas of a model, within the area picked in the parent
     * picker if any; a pick clears the pickers below it.
     */
    private void setAreaPicker(final TextView picker, final int title, final Class<? extends RealmObject> model, final String nameField,
                               final String parentField, final TextView parent, final TextView... children) {
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again on each tap, so it always follows the current parent
                // pick.
                List<SpinnerList> areas = new ArrayList<SpinnerList>();
                Realm realm = Realm.getDefaultInstance();
                try {
                    RealmQuery<? extends RealmObject> query = realm.where(model);
                    // Without a picked parent the list holds every stored area of the model, for
                    // example all blocks when no district is picked.
                    if (parent != null && parent.getTag() instanceof SpinnerList) {
                        query.equalTo(parentField, ((SpinnerList) parent.getTag()).getId());
                    }
                    // The rows are copied out of Realm and turned into JSON by Gson, so the id and
                    // name can be read by field name for any of the three models. Each model needs
                    // an "id" field and the given name field.
                    for (JsonElement row : new Gson().toJsonTree(realm.copyFromRealm(query.sort(nameField).findAll())).getAsJsonArray()) {
                        SpinnerList area = new SpinnerList();
                        area.setId(row.getAsJsonObject().get("id").getAsString());
                        area.setName(row.getAsJsonObject().get(nameField).getAsString());
                        areas.add(area);
                    }
                } finally {
                    // Closed before the dialog opens; the list holds plain strings, so nothing
                    // still points into the Realm.
                    realm.close();
                }
                new SelectionItemListDialog(getActivity(), getString(title), picker.getText().toString(), areas, R.layout.pop_up_question_list,
                        new SelectionItemListDialog.ItemPickerListner() {
                            @Override
                            public void OnDoneButton(Dialog dialog, String itemText, SpinnerList item) {
                                dialog.dismiss();
                                // The tag, not the text, is what the child pickers and areaId use.
                                picker.setText(itemText);
                                picker.setTag(item);
                                // Clears the lower pickers even when the same area is picked
                                // again.
                                for (TextView child : children) {
                                    child.setText("");
                                    child.setTag(null);
                                }
                            }
                        }).show();
            }
        });
    }
}
