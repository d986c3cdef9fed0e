package com.app.healthcard.bean;

import com.app.healthcard.enums.RiskFactorEnum;

import static com.app.healthcard.enums.RiskFactorEnum.*;

/**
 * One row of a risk-factor table: the area or health worker and the values of its columns, in the
 * order of R.array.asha_risks: people screened (all, male, female, other), people with a risk (the
 * same four), the percentage with a risk, then one column per question.
 */
public class RiskFactorReport extends ReportRow {

    /** The stored field of each column; the percentage (null) is worked out from the first and fifth. */
    public static final RiskFactorEnum[] COLUMNS = {peopleScreened, PsMale, PsFemale, PsOther,
            totalRiskPatient, TrpMale, TrpFemale, TrpOther, null,
            q1, q2, q3, q4, q5, q6, q7, q8, q9, q10, q11, q12, q13, q14, q15};
    private static final int FIRST_QUESTION = 9;

    private String id;

    public RiskFactorReport(String name, String peopleScreened, String totalRiskPatient) {
        super(name, COLUMNS.length);
        columns[0] = peopleScreened;
        columns[4] = totalRiskPatient;
    }

    /** The id of the area or of the health worker, empty for the Total row. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPsMale(String psMale) {
        columns[1] = psMale;
    }

    public void setPsFemale(String psFemale) {
        columns[2] = psFemale;
    }

    public void setPsOther(String psOther) {
        columns[3] = psOther;
    }

    public void setTrpMale(String trpMale) {
        columns[5] = trpMale;
    }

    public void setTrpFemale(String trpFemale) {
        columns[6] = trpFemale;
    }

    public void setTrpOther(String trpOther) {
        columns[7] = trpOther;
    }

    public void setPerRiskDetected(String perRiskDetected) {
        columns[8] = perRiskDetected;
    }

    public void setQ1(String q1) {
        columns[FIRST_QUESTION] = q1;
    }

    public void setQ2(String q2) {
        columns[FIRST_QUESTION + 1] = q2;
    }

    public void setQ3(String q3) {
        columns[FIRST_QUESTION + 2] = q3;
    }

    public void setQ4(String q4) {
        columns[FIRST_QUESTION + 3] = q4;
    }

    public void setQ5(String q5) {
        columns[FIRST_QUESTION + 4] = q5;
    }

    public void setQ6(String q6) {
        columns[FIRST_QUESTION + 5] = q6;
    }

    public void setQ7(String q7) {
        columns[FIRST_QUESTION + 6] = q7;
    }

    public void setQ8(String q8) {
        columns[FIRST_QUESTION + 7] = q8;
    }

    public void setQ9(String q9) {
        columns[FIRST_QUESTION + 8] = q9;
    }

    public void setQ10(String q10) {
        columns[FIRST_QUESTION + 9] = q10;
    }

    public void setQ11(String q11) {
        columns[FIRST_QUESTION + 10] = q11;
    }

    public void setQ12(String q12) {
        columns[FIRST_QUESTION + 11] = q12;
    }

    public void setQ13(String q13) {
        columns[FIRST_QUESTION + 12] = q13;
    }

    public void setQ14(String q14) {
        columns[FIRST_QUESTION + 13] = q14;
    }

    public void setQ15(String q15) {
        columns[FIRST_QUESTION + 14] = q15;
    }
}
