/*
 * Stores one form's id and name as a Realm object, with id as the unique primary key.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmForm extends RealmObject {
    @PrimaryKey
    private String id;
    private String formName;

    public String getId() {
        return id;
    }

    public String getFormName() {
        return formName;
    }
}
