package com.app.healthcard.webservice;

import android.content.Context;

import com.app.healthcard.BuildConfig;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dashboard's server calls: each stores the answer where the dashboard reads it (the NCD and
 * follow-up answers under the age band's preference, the risk-factor objects per form and age band)
 * and then tells the caller, on OkHttp's thread.
 */
public class WebserviceUtil {

    private final Context context;
    private final IOkHttpTask okHttpTask;

    /** The callers show their own progress, so isShowProgress (always false) adds none. */
    public WebserviceUtil(Context context, IOkHttpTask okHttpTask, boolean isShowProgress) {
        this.context = context;
        this.okHttpTask = okHttpTask;
    }

    /** The counters of the user's area: NCD forms filled this year, follow-ups due and done this month. */
    public void getDashboardAll(int taskId, JSONObject request, String ageType) {
        call(taskId, "getDashboardData", request, ageDashboardKey(ageType, Constants.NCD_DASHBOARD_RESPONSE_ALL,
                Constants.NCD_DASHBOARD_RESPONSE_BETWEEN, Constants.NCD_DASHBOARD_RESPONSE_GREATER), null);
    }

    /** The same counters for a state level user (SPO or Admin). */
    public void getStateDashboardAll(int taskId, JSONObject request, String ageType) {
        call(taskId, "getStateDashboardData", request, ageDashboardKey(ageType, Constants.NCD_DASHBOARD_RESPONSE_ALL,
                Constants.NCD_DASHBOARD_RESPONSE_BETWEEN, Constants.NCD_DASHBOARD_RESPONSE_GREATER), null);
    }

    /** The follow-up indicators of the user's area this year. */
    public void getFollowupDashboardAll(int taskId, JSONObject request, String ageType) {
        call(taskId, "getFollowupDashboardData", request, ageDashboardKey(ageType, Constants.FOLLOWUP_DASHBOARD_RESPONSE_ALL,
                Constants.FOLLOWUP_DASHBOARD_RESPONSE_BETWEEN, Constants.FOLLOWUP_DASHBOARD_RESPONSE_GREATER), null);
    }

    /** The risk-factor totals of the request's form, one object per age band, each stored for its band. */
    public void getRiskDashboardData(int taskId, JSONObject request) {
        call(taskId, "getRiskFactorDashboardData", request, null, request.optString("formId"));
    }

    private static String ageDashboardKey(String ageType, String all, String between, String greater) {
        if (Constants.BETWEEN.equalsIgnoreCase(ageType) || Constants.BETWEEN_.equalsIgnoreCase(ageType)) {
            return between;
        }
        return Constants.GREATER.equalsIgnoreCase(ageType) ? greater : all;
    }

    /**
     * Sends the request as the query of the action and stores a 2xx answer under key, or per age band for a risk form,
     * unless no user was logged in when it was sent or that user has logged out since.
     */
    private void call(final int taskId, String action, JSONObject request, final String key, final String riskFormId) {
        final String url = BuildConfig.API_URL + "NCDFormInputDetails/" + action + "?" + APIClient.buildQS(request);
        final String userId = SharePrefUtil.getUserId(context);
        APIClient.getHttpClient().newCall(APIClient.getRequest(context, url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okHttpTask.onFailure(taskId, e, url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful() && !userId.isEmpty() && userId.equals(SharePrefUtil.getUserId(context))) {
                    if (key != null) {
                        SharedPreference.saveValue(context, key, body);
                    } else {
                        try {
                            JSONObject bands = new JSONObject(body);
                            for (Iterator<String> ageTypes = bands.keys(); ageTypes.hasNext(); ) {
                                String ageType = ageTypes.next();
                                SharePrefUtil.saveRiskFactor(context, riskFormId, ageType, bands.getJSONObject(ageType).toString());
                            }
                        } catch (JSONException e) {
                            okHttpTask.onFailure(taskId, e, url);
                            return;
                        }
                    }
                }
                okHttpTask.onResponse(taskId, response.isSuccessful(), body, url);
            }
        });
    }
}
