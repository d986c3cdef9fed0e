package com.app.healthcard.enums;

/**
 * The user's level, highest first. Its ordinal is the designationLevel that the server sends and
 * the app stores.
 */
public enum DesignationEnum {
    Admin, SPO, CMO, BMO, ANM_ASHA_MO;

    public boolean equalsDesignation(int designationLevel) {
        return ordinal() == designationLevel;
    }
}
