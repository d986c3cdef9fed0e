package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

/** A row of the risk-factor report of an area, as the server sends it; the tables sum its fields by name. */
public class RealmReportRiskFactorBlock extends RealmObject {
    private String stateId;
    private String districtId;
    private String blockId;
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
    private int peopleScreenedMale;
    private int peopleScreenedFemale;
    private int peopleScreenedOther;
    private int totalRiskPatientMale;
    private int totalRiskPatientFemale;
    private int totalRiskPatientOther;
}
