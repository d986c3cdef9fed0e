package com.app.healthcard.util;

import android.content.Context;

import com.app.healthcard.enums.FormEnumId;

/** The logged-in user's values, read from the same preference keys that the screens read. */
public class SharePrefUtil {

    public static String getUserId(Context context) {
        return SharedPreference.getValue(context, Constants.USER_ID);
    }

    public static String getLanguage(Context context) {
        return SharedPreference.getValue(context, Constants.LANGUAGE);
    }

    public static String getUserDesignation(Context context) {
        return SharedPreference.getValue(context, Constants.DESIGNATION);
    }

    /** The ordinal of the user's DesignationEnum. */
    public static int getUserDesignationLevel(Context context) {
        return SharedPreference.getIntValue(context, Constants.DESIGNATION_LEVEL);
    }

    /** The cached risk-factor dashboard object of a form (ASHA, ANM or MO) and an age band. */
    public static String getRiskFactor(Context context, String formId, String ageType) {
        return SharedPreference.getValue(context, riskFactorKey(formId) + ageType);
    }

    public static void saveRiskFactor(Context context, String formId, String ageType, String riskFactor) {
        SharedPreference.saveValue(context, riskFactorKey(formId) + ageType, riskFactor);
    }

    private static String riskFactorKey(String formId) {
        if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            return Constants.RISK_FACTOR_RESPONSE;
        } else if (FormEnumId.ANM_FORM_ID.equalsName(formId)) {
            return Constants.RISK_FACTOR_ANM_RESPONSE;
        }
        return Constants.MO_DASHBOARD_RESPONSE;
    }
}
