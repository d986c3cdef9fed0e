/*
 * Holds the fields of one patient found by a search, with a getter and setter for each field and
 * no logic of its own. It keeps two separate identifiers, the text id and the numeric uniqueId,
 * and it stores the patient's place as the text names of district, block, panchayat and village
 * rather than as ids.
 */
package com.app.healthcard.bean;

/**
 * A patient found by the patient's own login search.
 */
public class Patient {

    private String id;
    /**
     * A primitive long, so it reads 0 until setUniqueId is called.
     */
    private long uniqueId;
    private String aadharId;
    private String name;
    /**
     * A primitive int, so it reads 0 when no age was set.
     */
    private int age;
    private String gender;
    private String contactNo;
    /**
     * The district, block, panchayat and village fields hold display names, not the ids that the
     * report rows use.
     */
    private String districtName;
    private String blockName;
    private String panchayatName;
    private String villageName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getAadharId() {
        return aadharId;
    }

    public void setAadharId(String aadharId) {
        this.aadharId = aadharId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
