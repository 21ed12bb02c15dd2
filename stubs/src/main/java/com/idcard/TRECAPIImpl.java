package com.idcard;

import android.content.Context;

import java.io.Serializable;

/**
 * Replacement for the ID-card recogniser engine (the recogniser SDK is bound to a camera device
 * and cannot be had here). The engine is licensed with a time key that this host does not have,
 * so starting it always answers that the licence has run out ({@link TStatus#TR_TIME_OUT}), and the
 * app's own expiry check stops the scan. Behind that check the reading is done by the form in
 * {@link com.turui.bank.ocr.CaptureActivity}.
 */
public class TRECAPIImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_TIME_OUT;
    }

    /** The licence key the engine is started with; there is none here. */
    public String TR_GetEngineTimeKey() {
        return "";
    }

    /** Releases the engine; there is nothing to release here. */
    public TStatus TR_ClearUP() {
        return TStatus.TR_OK;
    }
}
