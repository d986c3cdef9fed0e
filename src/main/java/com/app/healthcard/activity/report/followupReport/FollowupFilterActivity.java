/*
 * Lets the user pick a year and one or more months, checks that both were chosen, then fetches
 * follow-up report data from the server in a chain of requests and opens a table screen that
 * matches the user's designation level. Admin and SPO users run the state, then district, then
 * block requests; CMO, BMO and ANM_ASHA_MO users start at the block request. Each step is started
 * on the UI thread from the previous step's success callback, so the requests run strictly one
 * after another. Each response is stored through RealmController before the next step begins. A
 * chosen value lives in two places on its TextView: the text, which validation compares with the
 * hint strings, and the tag, which holds the actual selection.
 */
package com.app.healthcard.activity.report.followupReport;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.MultiSpinnerList;
import com.app.healthcard.component.FilterPredicate;
import com.app.healthcard.component.MultiSelectItemListDialog;
import com.app.healthcard.component.TextSelectItemListDialog;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.google.common.collect.Collections2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowupFilterActivity extends ParentActivity {

    /**
     * Each view shows either its current selection or its hint string. The tag holds the
     * selection: a String for the year and a List<MultiSpinnerList> for the months.
     */
    private TextView spnYear, spnMonth;
    /**
     * Both lists are rebuilt in preparePartList, and monthList is replaced there by a fixed-size
     * list backed by the resource array.
     */
    private List<String> yearList = new ArrayList<>(), monthList = new ArrayList<>();
    /**
     * Created on first use in getStateFollowupResponse and reused on later submits; it can stay
     * null for users whose chain starts at the block request.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followup_analysis);
        setHeader();

        spnMonth = findViewById(R.id.spnMonth);
        spnYear = findViewById(R.id.spnYear);

        // Must run after both views are looked up, because it attaches their click listeners.
        preparePartList();

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                // Validates the selection and, if it passes, starts the request chain; invalid
                // input only shows a toast.
                prepareList();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Builds the year choices from Constants.START_YEAR up to and including the current calendar
     * year. For example, if START_YEAR is N and the current year is N+2, the list holds N, N+1 and
     * N+2.
     */
    private void preparePartList() {

        monthList = new ArrayList<>();

        yearList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);

        for (int i = Constants.START_YEAR; i <= year; i++) {
            yearList.add(String.valueOf(i));
        }

        monthList = Arrays.asList(getResources().getStringArray(R.array.month));

        // Each item's id is the month's zero-based index in the resource array, so the first month
        // gets id "0". These ids are what prepareList sends to the server. The same list is
        // captured by the click listener and reused every time the dialog opens.
        final List<MultiSpinnerList> spinnerList = new ArrayList<>();
        if (monthList != null && monthList.size() > 0) {
            for (int i = 0; i < monthList.size(); i++) {
                MultiSpinnerList spinnerItem = new MultiSpinnerList();
                spinnerItem.setId(String.valueOf(i));
                spinnerItem.setName(monthList.get(i));
                spinnerList.add(spinnerItem);
            }
        }

        spnYear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSelectionTextList(FollowupFilterActivity.this, spnYear, yearList, getString(R.string.select_year));
            }
        });


        spnMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tag holds the previous selection. A null or empty selection opens the dialog
                // with no preselected items.
                if (view.getTag() != null) {
                    List<MultiSpinnerList> multiSelectedItems = (List<MultiSpinnerList>) view.getTag();
                    if (multiSelectedItems != null && multiSelectedItems.size() != 0)
                        showMultiSelectionList(FollowupFilterActivity.this, spnMonth, spinnerList, getString(R.string.select_month), multiSelectedItems);
                    else
                        showMultiSelectionList(FollowupFilterActivity.this, spnMonth, spinnerList, getString(R.string.select_month), null);

                } else {
                    showMultiSelectionList(FollowupFilterActivity.this, spnMonth, spinnerList, getString(R.string.select_month), null);
                }
            }
        });

    }


    /**
     * Clears the checked flag on every item of the shared list before opening the dialog, so check
     * marks left from an earlier opening do not carry over. What appears selected then depends
     * only on selectedItems. An empty or null item list shows a no-data toast instead of a dialog.
     */
    private void showMultiSelectionList(Context context, final TextView textView, List<MultiSpinnerList> items, final String hint, final List<MultiSpinnerList> selectedItems) {

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }

            MultiSelectItemListDialog dialog = new MultiSelectItemListDialog(context, hint, selectedItems, items, R.layout.pop_up_question_list, new MultiSelectItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog ansPopup, List<MultiSpinnerList> multiSelectedItems) {
                    ansPopup.dismiss();
                    // setSpnValue leaves the old text in place on an empty result, so the hint is
                    // restored explicitly on the next line. The tag is stored even when it is
                    // empty or null, and prepareList then treats that as no months chosen.
                    setSpnValue(textView, multiSelectedItems);
                    if (multiSelectedItems == null || multiSelectedItems.isEmpty()) {
                        textView.setText(hint);
                    }
                    textView.setTag(multiSelectedItems);

                }

                @Override
                public void OnCancelButton(Dialog ansPopup, List<MultiSpinnerList> multiSelectedItems) {
                    ansPopup.dismiss();

                    // Cancel still applies whatever list the dialog hands back, so it behaves like
                    // Done with respect to text and tag.
                    if (multiSelectedItems != null && multiSelectedItems.size() > 0) {
                        setSpnValue(textView, multiSelectedItems);
                    } else {
                        textView.setText(hint);
                    }
                    textView.setTag(multiSelectedItems);

                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {

                }
            });
        } else {
            showToastMessage(getString(R.string.no_data));
        }

    }

    /**
     * Joins the item names with ", ", so items named A and B display as "A, B". A null or empty
     * list changes neither the text nor the tag.
     */
    private void setSpnValue(TextView textView, List<MultiSpinnerList> multiSelectedItems) {
        if (multiSelectedItems != null && multiSelectedItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (MultiSpinnerList part : multiSelectedItems) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(part.getName());
            }
            textView.setText(builder.toString());
            textView.setTag(multiSelectedItems);
        }
    }

    /**
     * Passes the current text as the preselected value. A valid choice sets both text and tag; an
     * invalid one resets the text to the hint but leaves the old tag. An empty list opens nothing
     * and shows no message.
     */
    private void showSelectionTextList(Context context, final TextView textView, List<String> items, final String hint) {

        if (items != null && items.size() > 0) {
            TextSelectItemListDialog dialog = new TextSelectItemListDialog(context, hint, textView.getText().toString().trim(), items, R.layout.pop_up_question_list, new TextSelectItemListDialog.ItemPickerListner() {
                @Override
                public void OnDoneButton(Dialog ansPopup, String selectedItem) {
                    ansPopup.dismiss();

                    if (Utility.isValidString(selectedItem)) {
                        textView.setText(selectedItem);
                        textView.setTag(selectedItem);
                    } else {
                        textView.setText(hint);
                    }
                }

            });

            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {

                }
            });
        }
    }

    private void prepareList() {

        final String strMonth = spnMonth.getText().toString().trim();
        final String strYear = spnYear.getText().toString().trim();

        JSONArray jsonMonthArray = new JSONArray();

        // Validation works only on the displayed text, compared case-insensitively with the hint
        // strings. Choosing neither field shows one combined message instead of two.
        if (getResources().getString(R.string.select_month).equalsIgnoreCase(strMonth) && getResources().getString(R.string.select_year).equalsIgnoreCase(strYear))
            showToastMessage(getString(R.string.error_select_month_year));
        else if (getResources().getString(R.string.select_month).equalsIgnoreCase(strMonth))
            showToastMessage(getString(R.string.error_select_month));
        else if (getResources().getString(R.string.select_year).equalsIgnoreCase(strYear))
            showToastMessage(getString(R.string.error_select_year));
        else {

            // Only the tagged month items that pass filterMultiSpnList contribute their ids. For
            // example, choosing the first and third months gives [0,2] if both items pass. If the
            // tag is null or no item passes, the array stays empty and is still sent.
            if (spnMonth.getTag() != null && Collections2.filter((List<MultiSpinnerList>) spnMonth.getTag(), new FilterPredicate().filterMultiSpnList) != null && Collections2.filter((List<MultiSpinnerList>) spnMonth.getTag(), new FilterPredicate().filterMultiSpnList).size() > 0) {

                Collection<MultiSpinnerList> collection = Collections2.filter((List<MultiSpinnerList>) spnMonth.getTag(), new FilterPredicate().filterMultiSpnList);

                for (MultiSpinnerList list : collection) {
                    jsonMonthArray.put(Integer.parseInt(list.getId()));
                }
            }

            // The level is compared with enum ordinals, so the declaration order of the
            // DesignationEnum constants decides the branch.
            int level = SharePrefUtil.getUserDesignationLevel(this);

            // At this point the text is one of the yearList entries, because the hint case was
            // rejected above.
            int year = Integer.parseInt(strYear);

            // Admin and SPO clear the stored follow-up snapshot and run the full state, district
            // and block chain. BMO and ANM_ASHA_MO go straight to the block request without
            // clearing. CMO clears and then goes to the block request. Any other level starts
            // nothing.
            if (level == DesignationEnum.Admin.ordinal() || level == DesignationEnum.SPO.ordinal()) {
                RealmController controller = new RealmController();
                controller.clearRealmFollowupReportSnapshot();
                getStateFollowupResponse(year, jsonMonthArray);
            } else if (level == DesignationEnum.BMO.ordinal() || level == DesignationEnum.ANM_ASHA_MO.ordinal())
                getBlockFollowupResponse(year, jsonMonthArray);
            else if (level == DesignationEnum.CMO.ordinal()) {
                RealmController controller = new RealmController();
                controller.clearRealmFollowupReportSnapshot();
                getBlockFollowupResponse(year, jsonMonthArray);
            }
        }
    }

    /**
     * First step of the full chain, and the only one that shows the progress dialog. It requests
     * the "State" scope, saves the returned array, and then starts the district step.
     */
    private void getStateFollowupResponse(final int year, final JSONArray jsonMonthArray) {

        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        final JSONObject jsonObject = Utility.getFollowupJsonRequest(this, "State", year, jsonMonthArray);
        try {
            // Sets "year" as a number on the request object before it is turned into the query
            // string.
            jsonObject.put("year", year);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        Request request = APIClient.getRequest(this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getFollowupIndicatorsInfo1?" + APIClient.buildQS(jsonObject));
        // The request is asynchronous and its callbacks run off the UI thread. That is why toasts
        // go through showToastMessageError and the next step is posted with runOnUiThread.
        APIClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {

                    if (response != null) {
                        if (response.isSuccessful()) {
                            // The body can be read only once. If it is not a JSON array, the
                            // JSONArray constructor throws and the catch below shows the
                            // network-error toast and closes the dialog.
                            String respStr = response.body().string();

                                RealmController controller = new RealmController();
                                controller.saveStateFollowupReport(new JSONArray(respStr));

                        } else {
                            // A non-2xx status is routed through onFailure so it gets the same
                            // toast and dismissal, and the return stops the chain.
                            response.close();
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                    }

                    // The progress dialog is left open here; only the final step or a failure
                    // dismisses it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDistrictFollowupResponse(year, jsonMonthArray);
                        }
                    });
                } catch (Exception e) {
                    showToastMessageError(getString(R.string.no_network_error));
                    Utility.catchException(null, e);
                    dismissProgress();
                }

            }
        });
    }

    /**
     * The null check is needed because block-only users never create the dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    /**
     * Same request pattern as the state step with the "District" scope. It does not touch the
     * dialog on success, and it hands off to the block step.
     */
    private void getDistrictFollowupResponse(final int year, final JSONArray jsonMonthArray) {

        final JSONObject jsonObject = Utility.getFollowupJsonRequest(this, "District", year, jsonMonthArray);
        try {
            jsonObject.put("year", year);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        Request request = APIClient.getRequest(this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getFollowupIndicatorsInfo1?" + APIClient.buildQS(jsonObject));
        APIClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {

                    if (response != null) {
                        if (response.isSuccessful()) {
                            String respStr = response.body().string();


                                RealmController controller = new RealmController();
                                controller.saveDistrictFollowupReport(new JSONArray(respStr));

                        } else {
                            response.close();
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBlockFollowupResponse(year, jsonMonthArray);
                        }
                    });
                } catch (Exception e) {
                    showToastMessageError(getString(R.string.no_network_error));
                    dismissProgress();
                    Utility.catchException(null, e);
                }

            }
        });
    }


    /**
     * Last request in every chain, using the "Block" scope. After saving, it opens the report
     * screen on the UI thread.
     */
    private void getBlockFollowupResponse(final int year, final JSONArray jsonMonthArray) {

        final JSONObject jsonObject = Utility.getFollowupJsonRequest(this, "Block", year, jsonMonthArray);
        try {
            jsonObject.put("year", year);
        } catch (JSONException e) {
            Utility.catchException(e);
        }
        Request request = APIClient.getRequest(this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getFollowupIndicatorsInfo1?" + APIClient.buildQS(jsonObject));
        APIClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {

                    if (response != null) {
                        if (response.isSuccessful()) {
                            String respStr = response.body().string();

                                RealmController controller = new RealmController();
                                controller.saveBlockFollowupReport(new JSONArray(respStr));

                        } else {
                            response.close();
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewReportActivity(jsonMonthArray , year);
                        }
                    });
                } catch (Exception e) {
                    showToastMessageError(getString(R.string.no_network_error));
                    Utility.catchException(null, e);
                    dismissProgress();
                }

            }
        });
    }

    /**
     * Closes the progress dialog and re-reads the designation level to choose the table screen.
     * BMO and ANM_ASHA_MO open the sub-centre table with the user's block id, CMO opens the block
     * table with the district id, SPO opens the district table with the state id, and Admin opens
     * the state table with no region id. Any other level opens nothing.
     */
    private void viewReportActivity(JSONArray jsonMonthArray, int year) {

        dismissProgress();
        int levelId = SharePrefUtil.getUserDesignationLevel(this);

        Intent intent = null;

        if (levelId == DesignationEnum.BMO.ordinal()) {
            intent = new Intent(this, FollowupSubCenterTableActivity.class);
            intent.putExtra("blockId", SharedPreference.getValue(this, "userBlockId"));
        } else if (levelId == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            intent = new Intent(this, FollowupSubCenterTableActivity.class);
            intent.putExtra("blockId", SharedPreference.getValue(this, "userBlockId"));
        } else if (levelId == DesignationEnum.CMO.ordinal()) {
            intent = new Intent(this, FollowupBlockTableActivity.class);
            intent.putExtra("districtId", SharedPreference.getValue(this, "userDistrictId"));
        } else if (levelId == DesignationEnum.SPO.ordinal()) {
            intent = new Intent(this, FollowupDistrictTableActivity.class);
            intent.putExtra("stateId", SharedPreference.getValue(this, "userStateId"));
        } else if (levelId == DesignationEnum.Admin.ordinal()) {
            intent = new Intent(this, FollowupStateTableActivity.class);
        }

        if (intent != null) {
            intent.putExtra("formId", FormEnumId.FOLLOWUP_FORM_ID.toString());
            intent.putExtra("dashboards", false);

            // The months travel as JSON text, for example "[0,2]".
            if (jsonMonthArray != null)
                intent.putExtra("month", jsonMonthArray.toString());

            intent.putExtra("dashboardReport", Constants.DASHBOARD_YEAR);
            intent.putExtra("year", year);
            // If the target screen is already in the back stack, the screens above it are closed
            // instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("followupFormActivity", true);
            intent.putExtra("strTitle", getString(R.string.followup_report));
            startActivity(intent);
        }
    }

    /**
     * Lets network callbacks, which run on a background thread, show a toast on the UI thread.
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
