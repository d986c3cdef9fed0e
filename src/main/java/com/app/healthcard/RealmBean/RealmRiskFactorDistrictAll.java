/*
 * Holds one district's risk-factor counts for a form and dashboardAgeType, tagged by state and
 * district ids: people screened, patients at risk and q1 to q15, with no gender split. Only the
 * two totals have getters, and there is no primary key.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmRiskFactorDistrictAll extends RealmObject {
    private String formId;
    private String stateId;
    private String districtId;
    private String dashboardAgeType;
    private int peopleScreened;
    private int totalRiskPatient;
    private int q1;
    private int q2;
    private int q3;
    private int q4;
    private int q5;
    private int q6;
    private int q7;
    private int q8;
    private int q9;
    private int q10;
    private int q11;
    private int q12;
    private int q13;
    private int q14;
    private int q15;

    public int getPeopleScreened() {
        return peopleScreened;
    }

    public int getTotalRiskPatient() {
        return totalRiskPatient;
    }
}
