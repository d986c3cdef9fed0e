/*
 * Holds one follow-up table row: the six counts go into the inherited columns array at fixed
 * indices 0 to 5, and the row's name is set later through setReportName. The state, district,
 * block and sub-center ids are kept beside the row and are not columns.
 */
package com.app.healthcard.bean;

/**
 * One row of a follow-up table: the area or health worker and its counts, in the order of
 * R.array.followup_report: follow-ups done, regular follow-up, lifestyle modification, controlled,
 * uncontrolled and dead.
 */
public class FollowupReport extends ReportRow {

    /**
     * Ids of the area the row stands for; any of them stays null unless set.
     */
    private String stateId, districtId, blockId, subCenterId;

    public FollowupReport() {
        // Starts with no name and six empty columns, one slot for each count setter below.
        super(null, 6);
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setSubCenterId(String subCenterId) {
        this.subCenterId = subCenterId;
    }

    /**
     * Goes through ReportRow's protected setName, so getName returns this text as the first
     * column.
     */
    public void setReportName(String reportName) {
        setName(reportName);
    }

    public void setTotalfollowupDone(String totalfollowupDone) {
        columns[0] = totalfollowupDone;
    }

    public void setRegularFollowup(String regularFollowup) {
        columns[1] = regularFollowup;
    }

    public void setLifeStyleModification(String lifeStyleModification) {
        columns[2] = lifeStyleModification;
    }

    public void setControlled(String controlled) {
        columns[3] = controlled;
    }

    public void setUnControlled(String unControlled) {
        columns[4] = unControlled;
    }

    public void setDead(String dead) {
        columns[5] = dead;
    }
}
