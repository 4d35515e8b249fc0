// Stand-in for the mPaaS push logger, writing to logcat.
package com.alipay.pushsdk.util.log;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "mPush";

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
