/*
 * Stores a form section, linked to its form only by the formId string, with all its questions in
 * one string.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFormSection extends RealmObject {
    @PrimaryKey
    private String id;
    private String formId;
    private String questions;

    public String getQuestions() {
        return questions;
    }
}
