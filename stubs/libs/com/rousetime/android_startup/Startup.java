// Stand-in for the android-startup library: one initialisation task run by StartupProvider.
package com.rousetime.android_startup;

import android.content.Context;

import java.util.List;

public interface Startup<T> {
    T create(Context context);

    /** The startups that must finish before this one runs; null for none. */
    List<Class<? extends Startup<?>>> dependencies();

    /** True: create runs on the main thread; false: on a background thread. */
    boolean callCreateOnMainThread();

    /** For a background startup: true makes the main thread wait for it before going on. */
    boolean waitOnMainThread();
}
