/*
 * Stores one patient under a unique string id, along with a separate numeric uniqueId and
 * deviceId. The area is kept both as ids (state, district, block, panchayat, village) and as
 * copied names (district, block, village), so a name read from this record stays as it was saved
 * even if an area table changes later. Three follow-up dates, the follow-up stop reason and date,
 * two status flags and the isSync and isUpdate flags complete the record.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmPatient extends RealmObject {
    @PrimaryKey
    private String id;
    /**
     * uniqueId is a long kept apart from the primary key; Realm enforces uniqueness only on id,
     * not on this number.
     */
    private long uniqueId;
    private long deviceId;
    private String aadharId;
    private String name;
    private String husbandOrFatherName;
    /**
     * age and birthDate are stored independently, and nothing here derives one from the other, so
     * the two can disagree.
     */
    private int age;
    private Date birthDate;
    private String gender;
    private String contactNo;
    private String contactPersonName;
    private String contactPersonType;
    private String stateId;
    private String districtId;
    private String districtName;
    private String blockId;
    private String blockName;
    private String panchayatId;
    private String villageId;
    private String villageName;
    private String subCentre;
    private String submitBy;
    private String mgrSubmissionId;
    private Date patientCreatedDate;
    private Date ashaFollowUpDate;
    private Date anmFollowUpDate;
    private Date moFollowUpDate;
    /**
     * patientStatus and patientFollowupStatus are separate flags, and followupStopReason and
     * followupStopDate sit beside them with no check here tying the reason or date to either flag.
     */
    private boolean patientStatus;
    private boolean patientFollowupStatus;
    private String followupStopReason;
    private Date followupStopDate;
    private boolean isSync;
    private boolean isUpdate;

    public String getId() {
        return id;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public String getAadharId() {
        return aadharId;
    }

    public String getName() {
        return name;
    }

    public String getHusbandOrFatherName() {
        return husbandOrFatherName;
    }

    public int getAge() {
        return age;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getGender() {
        return gender;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getContactPersonType() {
        return contactPersonType;
    }

    public String getStateId() {
        return stateId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getPanchayatId() {
        return panchayatId;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getSubCentre() {
        return subCentre;
    }

    public String getSubmitBy() {
        return submitBy;
    }

    public Date getPatientCreatedDate() {
        return patientCreatedDate;
    }

    public Date getAshaFollowUpDate() {
        return ashaFollowUpDate;
    }

    public Date getAnmFollowUpDate() {
        return anmFollowUpDate;
    }

    public Date getMoFollowUpDate() {
        return moFollowUpDate;
    }

    public boolean isPatientStatus() {
        return patientStatus;
    }

    public boolean isPatientFollowupStatus() {
        return patientFollowupStatus;
    }

    public String getFollowupStopReason() {
        return followupStopReason;
    }

    public boolean isSync() {
        return isSync;
    }
}
