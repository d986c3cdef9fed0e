/*
 * Defines a Realm model type with no stored fields or methods.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmNCDMODistrict extends RealmObject {
}
