// Stand-in for the mPaaS framework bootstrap: setup() keeps the Application (exposed through
// getApplication() for the other stand-ins) and reports completion; there is no container to start.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;
import android.util.Log;

public final class QuinoxlessFramework {
    private static volatile Application application;

    private QuinoxlessFramework() {
    }

    public static void setup(Application app, IInitCallback callback) {
        application = app;
        if (callback != null) callback.onPostInit();
    }

    public static void init() {
        Log.d("QuinoxlessFramework", "init, application set: " + (application != null));
    }

    public static boolean isQuinoxlessMode() {
        return true;
    }

    public static Application getApplication() {
        return application;
    }
}
