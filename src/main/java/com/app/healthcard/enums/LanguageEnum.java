package com.app.healthcard.enums;

/** The app's languages, as stored in the language preference. */
public enum LanguageEnum {
    english, hindi
}
