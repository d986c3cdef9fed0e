/*
 * Stores one submitted form under a unique string id: the patient and area ids, the submitter, the
 * responses as one string, the year and month, and flags for sync, update and SMS state. The
 * creation, update and data-collected times are kept as strings, while the three follow-up dates
 * are Date objects.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmNCDInputForm extends RealmObject {
    @PrimaryKey
    private String id;
    private String formId;
    private long patientId;
    private String aadharId;
    private int age;
    private String gender;
    private String stateId;
    private String districtId;
    private String blockId;
    private String villageId;
    private String panchayatId;
    private String submitBy;
    private String mgrSubmissionId;
    private String healthWorkerName;
    private String responses;
    private int year;
    private int month;
    private String createdAt;
    private String updatedAt;
    private String dataCollectedDate;
    private Date ashaFollowUpDate;
    private Date anmFollowUpDate;
    private Date moFollowUpDate;
    private boolean isSync;
    private boolean isUpdate;
    private boolean isSentSms;
    private String smsFor;
    private String numbers;

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDataCollectedDate() {
        return dataCollectedDate;
    }

    public String getHealthWorkerName() {
        return healthWorkerName;
    }

    public String getNumbers() {
        return numbers;
    }

    public long getPatientId() {
        return patientId;
    }

    public String getResponses() {
        return responses;
    }

    public String getSubmitBy() {
        return submitBy;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isSync() {
        return isSync;
    }

    /**
     * On a managed object this write must happen inside a Realm write transaction; on an unmanaged
     * copy it only changes the in-memory field until that copy is saved.
     */
    public void setSentSms(boolean sentSms) {
        isSentSms = sentSms;
    }
}
