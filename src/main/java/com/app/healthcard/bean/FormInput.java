package com.app.healthcard.bean;

/**
 * One form of the patient's form list: its id and its name.
 */
public class FormInput {

    private String formId;
    private String fomrName;

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getFomrName() {
        return fomrName;
    }

    public void setFomrName(String fomrName) {
        this.fomrName = fomrName;
    }
}
