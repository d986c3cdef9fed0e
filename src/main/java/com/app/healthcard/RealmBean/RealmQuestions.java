/*
 * Declares a Realm model class with no fields, so it stores nothing.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmQuestions extends RealmObject {
}
