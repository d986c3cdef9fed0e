/*
 * Holds one state's risk-factor report row: people screened and patients at risk, in total and
 * split into male, female and other, plus fifteen numbered counts q1 to q15. The formId, year and
 * dashboardAgeType fields tag the row, and with no primary key several rows per state can coexist.
 * Every count has a plain getter that returns it as stored.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmReportRiskFactorState extends RealmObject {
    private String stateId;
    private String formId;
    private int year;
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
    /**
     * The split fields are stored beside the totals rather than computed from them, and nothing
     * here ensures that male, female and other add up to peopleScreened or totalRiskPatient.
     */
    private int peopleScreenedMale;
    private int peopleScreenedFemale;
    private int peopleScreenedOther;
    private int totalRiskPatientMale;
    private int totalRiskPatientFemale;
    private int totalRiskPatientOther;

    public String getStateId() {
        return stateId;
    }

    public int getPeopleScreened() {
        return peopleScreened;
    }

    public int getTotalRiskPatient() {
        return totalRiskPatient;
    }

    /**
     * Each of the fifteen q getters returns its count unchanged; no total across them is kept.
     */
    public int getQ1() {
        return q1;
    }

    public int getQ2() {
        return q2;
    }

    public int getQ3() {
        return q3;
    }

    public int getQ4() {
        return q4;
    }

    public int getQ5() {
        return q5;
    }

    public int getQ6() {
        return q6;
    }

    public int getQ7() {
        return q7;
    }

    public int getQ8() {
        return q8;
    }

    public int getQ9() {
        return q9;
    }

    public int getQ10() {
        return q10;
    }

    public int getQ11() {
        return q11;
    }

    public int getQ12() {
        return q12;
    }

    public int getQ13() {
        return q13;
    }

    public int getQ14() {
        return q14;
    }

    public int getQ15() {
        return q15;
    }

    public int getPeopleScreenedMale() {
        return peopleScreenedMale;
    }

    public int getPeopleScreenedFemale() {
        return peopleScreenedFemale;
    }

    public int getPeopleScreenedOther() {
        return peopleScreenedOther;
    }

    public int getTotalRiskPatientMale() {
        return totalRiskPatientMale;
    }

    public int getTotalRiskPatientFemale() {
        return totalRiskPatientFemale;
    }

    public int getTotalRiskPatientOther() {
        return totalRiskPatientOther;
    }
}
