package com.moxie.client.manager;

import android.app.Activity;
import android.content.Context;

/**
 * Replacement for the data-authorisation SDK's page handle (the SDK is not served here). The
 * stand-in opens no page of its own, so it wraps the Activity that started the task.
 */
public class MoxieContext {

    private final Activity activity;
    private boolean finished;

    public MoxieContext(Activity activity) {
        this.activity = activity;
    }

    /** The Activity that started the task. */
    public Context getContext() {
        return activity;
    }

    /** Closes the SDK page; there is none here, so this only records it. */
    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
