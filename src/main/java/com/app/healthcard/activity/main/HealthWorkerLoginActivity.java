/*
 * Logs a health worker in and fills the local database before the home screen opens. login posts
 * the credentials. On success, saveUser stores the token and the user's values and resets the sync
 * counters, then download(0) starts a chain: each request's callback saves its body and calls
 * download for the next index. DOWNLOADS and MODELS are parallel arrays matched by index, and
 * downloadQuery builds each request's filter from the saved designation level. The callbacks run
 * on OkHttp threads, so screen changes go through runOnUiThread, and any failing step ends the
 * chain through Step.
 */
package com.app.healthcard.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.healthcard.BuildConfig;
import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmForm;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPanchyat;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import io.realm.RealmModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The health worker's login: the user and the token are stored, then the forms, the areas and the
 * first page of the area's patients and form records are downloaded before MainActivity opens.
 */
public class HealthWorkerLoginActivity extends ParentActivity {

    /** The downloads, in order. Later pages of patients, villages and form records are the sync service's. */
    private static final String[] DOWNLOADS = {"Forms", "FormSections", "States", "Districts", "Blocks",
            "Panchayats", "Villages", "AppUsers", "Patients", "NCDFormInputDetails"};
    /** The model that stores each download. */
    private static final Class<? extends RealmModel>[] MODELS = new Class[]{RealmForm.class, RealmFormSection.class,
            RealmState.class, RealmDistricts.class, RealmBlock.class, RealmPanchyat.class, RealmVillage.class,
            RealmAUserAshaMO.class, RealmPatient.class, RealmNCDInputForm.class};

    private EditText edtUsername;
    private EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_worker_login);
        setHeader();
        edtUsername = findViewById(R.id.edtUsername);
        edtPassword = findViewById(R.id.edtPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                login();
            }
        });
    }

    /**
     * The checks run in order and only the first failure shows a toast. The trimmed username must
     * pass isValidString, but the password is not trimmed, so it only has to be non-empty.
     */
    private void login() {
        String username = edtUsername.getText().toString().trim();
        String password = edtPassword.getText().toString();
        if (!Utility.isValidString(username)) {
            showToastMessage(getString(R.string.please_enter_username));
        } else if (password.isEmpty()) {
            showToastMessage(getString(R.string.please_enter_password));
        } else if (!Utility.isNetworkAvailable(this)) {
            showToastMessage(getString(R.string.no_network));
        } else {
            try {
                JSONObject credentials = new JSONObject().put(Constants.USERNAME, username).put(Constants.PASSWORD, password);
                // The progress stays visible through the whole download chain. Only showError or
                // the end of download hides it.
                showProgress(true);
                // The user is saved before download(0) runs, so downloadQuery can already read the
                // saved level and area ids.
                APIClient.getHttpClient().newCall(APIClient.getPostRequest(this, BuildConfig.API_URL + "AppUsers/login",
                        RequestBody.create(HealthCardAPI.JSON, credentials.toString()))).enqueue(new Step() {
                    @Override
                    void onSuccess(String body) throws JSONException {
                        saveUser(new JSONObject(body));
                        download(0);
                    }
                });
            } catch (JSONException e) {
                Utility.catchException(e);
            }
        }
    }

    /** Stores the token, the user's values that the screens read, and the user; a new user's sync starts over. */
    private void saveUser(JSONObject login) throws JSONException {
        JSONObject user = login.getJSONObject(Constants.USER);
        JSONArray districts = user.optJSONArray("district");
        // The token is the login response's own id, which is separate from the user's id saved
        // next.
        SharedPreference.saveValue(this, Constants.KEY_AUTH, login.getString("id"));
        SharedPreference.saveValue(this, Constants.USER_ID, user.getString("id"));
        SharedPreference.saveValue(this, Constants.USERNAME, user.optString(Constants.USERNAME));
        SharedPreference.saveValue(this, Constants.DESIGNATION, user.optString(Constants.DESIGNATION));
        SharedPreference.saveIntValue(this, Constants.DESIGNATION_LEVEL, user.getInt(Constants.DESIGNATION_LEVEL));
        SharedPreference.saveValue(this, Constants.USER_STATE_ID, areaId(user.optJSONObject("state")));
        // Only the first district in the user's list is kept. A missing list or first entry stores
        // an empty id through areaId.
        SharedPreference.saveValue(this, Constants.USER_DISTRICT_ID, areaId(districts == null ? null : districts.optJSONObject(0)));
        SharedPreference.saveValue(this, Constants.USER_BLOCK_ID, areaId(user.optJSONObject("block")));
        SharedPreference.saveLongValue(this, Constants.DEVICE_CODE, user.optLong(Constants.DEVICE_CODE));
        // Both the done flags and the skip offsets are reset; for example, a previous user's
        // SYNC_PATIENT_SKIP of 3000 goes back to 0.
        for (String key : new String[]{Constants.SYNC_DONE, Constants.SYNC_PATIENT, Constants.SYNC_VILLAGE_DONE}) {
            SharedPreference.saveBoolValue(this, key, false);
        }
        for (String key : new String[]{Constants.SYNC_SKIP, Constants.SYNC_PATIENT_SKIP, Constants.SYNC_VILLAGE_SKIP}) {
            SharedPreference.saveLongValue(this, key, 0);
        }
        // Only the nested user object is passed to the Realm store, as a JSON string.
        new RealmController().saveUser(user.toString());
    }

    /**
     * A missing area object gives an empty id, never null.
     */
    private static String areaId(JSONObject area) {
        return area == null ? "" : area.optString("id");
    }

    /** Downloads DOWNLOADS[index] and the ones after it, then opens MainActivity. */
    private void download(final int index) {
        // ISLOGIN is written only after every download has been saved, so a chain that fails part
        // way leaves the user logged out. The task is cleared so Back cannot return to the login.
        if (index == DOWNLOADS.length) {
            SharedPreference.saveBoolValue(this, Constants.ISLOGIN, true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                    Intent intent = new Intent(HealthWorkerLoginActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            return;
        }
        String collection = DOWNLOADS[index];
        String query = downloadQuery(collection);
        // A null query moves to the next index at once, without a request and on the same thread.
        if (query == null) {
            download(index + 1);
            return;
        }
        // Each request starts only after the previous body has been saved, which keeps the order
        // of DOWNLOADS; Forms at index 0 comes before FormSections at 1.
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, BuildConfig.API_URL + collection + "?" + query)).enqueue(new Step() {
            @Override
            void onSuccess(String body) throws JSONException {
                // A JSONException thrown while saving reaches Step's catch, which ends the chain
                // with login_failed.
                save(index, body);
                download(index + 1);
            }
        });
    }

    /**
     * @return the query of a download: the user's area as SyncHealthCardService asks for it (the state
     * for an SPO, the district for a CMO, the block below them, everything for an Admin), or null for a
     * download that the user's level does not make
     */
    private String downloadQuery(String collection) {
        // Levels are compared with DesignationEnum ordinals. Any level other than Admin, SPO or
        // CMO falls to the block filter.
        int level = SharePrefUtil.getUserDesignationLevel(this);
        String area;
        if (level == DesignationEnum.Admin.ordinal()) {
            area = "";
        } else if (level == DesignationEnum.SPO.ordinal()) {
            // Each area filter ends in "&" so another filter can be appended to it directly. The
            // Admin's empty area adds nothing.
            area = "filter[where][stateId]=" + SharedPreference.getValue(this, Constants.USER_STATE_ID) + "&";
        } else if (level == DesignationEnum.CMO.ordinal()) {
            area = "filter[where][districtId]=" + SharedPreference.getValue(this, Constants.USER_DISTRICT_ID) + "&";
        } else {
            area = "filter[where][blockId]=" + SharedPreference.getValue(this, Constants.USER_BLOCK_ID) + "&";
        }
        switch (collection) {
            case "Forms":
            case "FormSections":
            case "States":
                return "";
            case "Districts":
                // Districts are filtered by the user's state at every level except Admin.
                return level == DesignationEnum.Admin.ordinal() ? "" : "filter[where][stateId]=" + SharedPreference.getValue(this, Constants.USER_STATE_ID);
            case "Blocks":
                // A block's own id is its id field; "filter[where][blockId]=7&" becomes
                // "filter[where][id]=7&", while state and district filters pass through unchanged.
                return area.replace("[blockId]", "[id]");
            // For a CMO, "filter[where][districtId]=5&" becomes "filter[where][district.id]=5&",
            // and only users at the ANM_ASHA_MO level are requested.
            case "AppUsers":
                // a user holds the area as objects: state.id, district.id, block.id
                return area.replace("Id]", ".id]") + "filter[where][designationLevel]=" + DesignationEnum.ANM_ASHA_MO.ordinal();
            case "Patients":
            case "NCDFormInputDetails":
                // Admin and SPO skip patients and form records here. Every other level gets one
                // page of at most 3000 rows, starting at offset 0.
                boolean stateWide = level == DesignationEnum.Admin.ordinal() || level == DesignationEnum.SPO.ordinal();
                return stateWide ? null : area + "filter[limit]=3000&filter[skip]=0";
            default:
                // Panchayats and Villages use the area filter unchanged.
                return area;
        }
    }

    /**
     * The model is looked up by the same index as DOWNLOADS, so the two arrays must stay aligned.
     * Patients and form records have their own save methods; every other model goes to the generic
     * saveResponse with its class.
     */
    private void save(int index, String body) throws JSONException {
        RealmController realmController = new RealmController();
        if (MODELS[index] == RealmPatient.class) {
            realmController.savePatientResponse(body);
        } else if (MODELS[index] == RealmNCDInputForm.class) {
            realmController.saveNCDInputResponse(body);
        } else {
            realmController.saveResponse(MODELS[index], body);
        }
    }

    /** A request of the login: a failure or the server's refusal is shown, and ends the login. */
    private abstract class Step implements Callback {

        /**
         * Runs on the OkHttp callback thread with the response body already read.
         */
        abstract void onSuccess(String body) throws JSONException;

        @Override
        public void onFailure(Call call, IOException e) {
            // Every network failure shows the same message, whichever step it happens in.
            showError(getString(R.string.no_network_error));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read once, before the branch, because an OkHttp response body can be
            // consumed only once.
            String body = response.body().string();
            try {
                if (response.isSuccessful()) {
                    onSuccess(body);
                } else {
                    // The error body is expected as {"error":{"message":...}}. Any other shape
                    // throws and shows login_failed instead.
                    showError(new JSONObject(body).getJSONObject("error").getString("message"));
                }
            } catch (JSONException e) {
                Utility.catchException(e);
                showError(getString(R.string.login_failed));
            }
        }
    }

    /**
     * Callers run on OkHttp threads, so hiding the progress and showing the toast are moved to the
     * UI thread.
     */
    private void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                showToastMessage(message);
            }
        });
    }
}
