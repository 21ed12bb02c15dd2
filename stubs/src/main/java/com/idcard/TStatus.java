package com.idcard;

/**
 * Replacement for the ID-card recogniser's status codes (the recogniser SDK is bound to a
 * camera device and cannot be had here).
 */
public enum TStatus {
    TR_OK,
    TR_FAIL,
    TR_TIME_OUT
}
