package io.realm;

/** Stand-in for Realm's Case (see Realm): how text conditions compare letters. */
public enum Case {
    SENSITIVE, INSENSITIVE
}
