package com.idcard;

/**
 * Replacement for the ID-card recogniser's field names (the recogniser SDK is bound to a camera
 * device and cannot be had here). Each field has the label printed on the card.
 */
public enum TFieldID {
    NAME("姓名"),
    NUM("公民身份号码"),
    BIRTHDAY("出生"),
    SEX("性别"),
    ADDRESS("住址"),
    FOLK("民族"),
    ISSUE("签发机关"),
    PERIOD("有效期限");

    private final String label;

    TFieldID(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
