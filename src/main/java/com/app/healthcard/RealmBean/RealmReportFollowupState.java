/*
 * Holds one state's follow-up totals: follow-ups done, regular follow-up, lifestyle modification,
 * controlled, uncontrolled and dead counts, keyed only by the stateId string. With no primary key,
 * several rows per state can coexist, and readers decide how to merge them.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmReportFollowupState extends RealmObject {
    private String stateId;
    private int totalfollowupDone;
    private int regularFollowup;
    private int lifeStyleModification;
    private int controlled;
    private int unControlled;
    private int dead;

    public String getStateId() {
        return stateId;
    }

    public int getTotalfollowupDone() {
        return totalfollowupDone;
    }

    public int getRegularFollowup() {
        return regularFollowup;
    }

    public int getLifeStyleModification() {
        return lifeStyleModification;
    }

    public int getControlled() {
        return controlled;
    }

    public int getUnControlled() {
        return unControlled;
    }

    public int getDead() {
        return dead;
    }
}
