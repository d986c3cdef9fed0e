package com.app.healthcard.enums;

/** The server's ids of the forms, and the question id that the ANM form treats apart. */
public enum FormEnumId {
    ASHA_FORM_ID("5c4ea6f1d1c2a3b4c5d6e701"),
    ANM_FORM_ID("5c4ea6f1d1c2a3b4c5d6e702"),
    MO_FORM_ID("5c4ea6f1d1c2a3b4c5d6e703"),
    FOLLOWUP_FORM_ID("5c4ea6f1d1c2a3b4c5d6e704"),
    q6("q6");

    private final String name;

    FormEnumId(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return name;
    }
}
