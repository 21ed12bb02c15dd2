package com.leo.gesturelibrary.enums;

/**
 * Replacement for the gesture-lock library's modes (the library is not served): clear, change,
 * set or check the pattern.
 */
public enum LockMode {
    CLEAR_PASSWORD,
    EDIT_PASSWORD,
    SETTING_PASSWORD,
    VERIFY_PASSWORD
}
