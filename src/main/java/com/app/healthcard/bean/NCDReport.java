package com.app.healthcard.bean;

import com.app.healthcard.enums.NCDBreakupEnum;

import static com.app.healthcard.enums.NCDBreakupEnum.*;

/**
 * One row of an MO NCD breakup table: the area or health worker and the values of its columns, in
 * the order of R.array.ncd_breakups: people examined (all, male, female, other), NCDs detected (the
 * same four), the percentage detected, then one column per disease.
 */
public class NCDReport extends ReportRow {

    /** The stored field of each column; the percentage (null) is worked out from the first and fifth. */
    public static final NCDBreakupEnum[] COLUMNS = {peopleExamined, TsMale, TsFemale, TsOther,
            ncdDetected, TdMale, TdFemale, TdOther, null,
            CVDSuspect, CVDSuspectOther, CKDSuspect, cancerSuspect, ORALCancerSuspect,
            CervicalCancerSuspect, BreastCancerSuspect, LungCancerSuspect, OtherCancerSuspect,
            DiabetesSuspect, DeafnessSuspect, StrokeSuspect, MentalIllnessSuspect,
            COPDOrAshtmaSuspect, BlindnessSuspect, Epilepsy};

    private String state, distrcitId, blockId, villageId;

    public NCDReport(String name, String peopleExamined, String ncdDetected) {
        super(name, COLUMNS.length);
        columns[0] = peopleExamined;
        columns[4] = ncdDetected;
    }

    /** The id of the row's state, which the district table of the state reads. */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrcitId() {
        return distrcitId;
    }

    public void setDistrcitId(String distrcitId) {
        this.distrcitId = distrcitId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setTsMale(String tsMale) {
        columns[1] = tsMale;
    }

    public void setTsFemale(String tsFemale) {
        columns[2] = tsFemale;
    }

    public void setTsOther(String tsOther) {
        columns[3] = tsOther;
    }

    public void setTdMale(String tdMale) {
        columns[5] = tdMale;
    }

    public void setTdFemale(String tdFemale) {
        columns[6] = tdFemale;
    }

    public void setTdOther(String tdOther) {
        columns[7] = tdOther;
    }

    public void setPerNcds(String perNcds) {
        columns[8] = perNcds;
    }

    public void setCvd(String cvd) {
        columns[9] = cvd;
    }

    public void setCvdOther(String cvdOther) {
        columns[10] = cvdOther;
    }

    public void setCkd(String ckd) {
        columns[11] = ckd;
    }

    public void setCancer(String cancer) {
        columns[12] = cancer;
    }

    public void setOralCancerSuspect(String oralCancerSuspect) {
        columns[13] = oralCancerSuspect;
    }

    public void setCervicalCancerSuspect(String cervicalCancerSuspect) {
        columns[14] = cervicalCancerSuspect;
    }

    public void setBreastCancerSuspect(String breastCancerSuspect) {
        columns[15] = breastCancerSuspect;
    }

    public void setLungCancerSuspect(String lungCancerSuspect) {
        columns[16] = lungCancerSuspect;
    }

    public void setOtherCancerSuspect(String otherCancerSuspect) {
        columns[17] = otherCancerSuspect;
    }

    public void setDiabetes(String diabetes) {
        columns[18] = diabetes;
    }

    public void setDeaf(String deaf) {
        columns[19] = deaf;
    }

    public void setStroke(String stroke) {
        columns[20] = stroke;
    }

    public void setMental(String mental) {
        columns[21] = mental;
    }

    public void setAsthma(String asthma) {
        columns[22] = asthma;
    }

    public void setBlind(String blind) {
        columns[23] = blind;
    }

    public void setEpilepsy(String epilepsy) {
        columns[24] = epilepsy;
    }
}
