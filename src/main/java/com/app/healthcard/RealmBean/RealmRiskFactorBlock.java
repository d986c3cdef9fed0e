/*
 * Declares an empty Realm model class with no stored fields.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmRiskFactorBlock extends RealmObject {
}
