/*
 * Keeps a single horizontal, non-cancelable ProgressDialog in a static field that every method
 * shares. show must run first: before it, and again after the dialog is dismissed, every update
 * method returns without effect. The update methods turn byte counts into whole megabytes, and the
 * dialog clears itself once progress reaches the maximum.
 */
package com.prirara.ball.sport.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class HProgressDialogUtils {

    private HProgressDialogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static ProgressDialog progressDialog;

    public static void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void updateProgress(long total, long progress) {
        if (progressDialog == null) return;
        if (progress == 0) {
            // Integer division into megabytes: a total of 52,428,800 bytes gives a max of 50, and
            // any total under 1,048,576 gives 0.
            progressDialog.setMax((int) total / (1024 * 1024));
        }
        progressDialog.setProgress((int) progress / (1024 * 1024));

        // The dialog closes by itself once the bytes reach the total. Later calls then return
        // early because the field is null.
        if (progress >= total) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void setMax(long max) {
        if (progressDialog != null) {
            progressDialog.setMax((int) max / (1024 * 1024));
        }
    }

    /**
     * Unlike the other updates, the value is used as given, with no megabyte conversion and no
     * automatic dismissal.
     */
    public static void setProgress(int progress) {
        if (progressDialog == null) {
            return;
        }
        progressDialog.setProgress(progress);
    }

    public static void advanceProgress(long progress) {
        if (progressDialog == null) {
            return;
        }
        progressDialog.setProgress((int) progress / (1024 * 1024));
        if (progressDialog.getProgress() >= progressDialog.getMax()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @SuppressLint("NewApi")
    public static void show(Context ctx, String msg, boolean isShowNumProgress) {
        // Dropping any earlier dialog first means at most one exists, so the null check below
        // always passes.
        dismiss();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);

            if (isShowNumProgress) {
                progressDialog.setProgressNumberFormat("%2dMB/%1dMB");
            }
        }

        if (!TextUtils.isEmpty(msg)) {
            progressDialog.setMessage(msg);
        }

        progressDialog.show();
    }
}
