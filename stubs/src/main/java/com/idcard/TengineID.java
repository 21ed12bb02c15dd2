package com.idcard;

/**
 * Replacement for the ID-card recogniser's engine kinds (the recogniser SDK is bound to a
 * camera device and cannot be had here): second-generation ID card, bank card.
 */
public enum TengineID {
    TIDCARD2,
    TIDBANK
}
