package com.mpaas.push.external.oppo;

import android.content.Context;

import java.util.TimerTask;

/**
 * A delayed retry of the push registration, scheduled by OppoPushManager.scheduleRetry.
 */
public class RegisterRetryTask extends TimerTask {
    private final Context context;

    public RegisterRetryTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        OppoPushManager.getInstance(context).refreshRegistration();
    }
}
