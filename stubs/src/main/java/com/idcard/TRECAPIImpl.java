package com.idcard;

import android.content.Context;

import java.io.Serializable;

/**
 * Replacement for the ID-card recogniser engine (the recogniser SDK is bound to a camera device
 * and cannot be had here). Starting always succeeds; the reading itself is done by the form in
 * {@link com.turui.bank.ocr.CaptureActivity}.
 */
public class TRECAPIImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_OK;
    }

    /** The licence key the engine is started with; this engine needs none. */
    public String TR_GetEngineTimeKey() {
        return "";
    }

    /** Releases the engine; there is nothing to release here. */
    public TStatus TR_ClearUP() {
        return TStatus.TR_OK;
    }
}
