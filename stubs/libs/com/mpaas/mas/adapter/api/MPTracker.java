// Stand-in for the mPaaS page tracker: each lifecycle hook is kept in an in-memory list
// (getRecords, last 500) and written to logcat, naming the page by its TrackPageConfig spm id
// when it has one.
package com.mpaas.mas.adapter.api;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alipay.mobile.monitor.track.TrackPageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Each lifecycle hook is only kept in a local list and written to logcat. Unlike the mPaaS
 * tracker, nothing is reported to the analytics service.
 */
public final class MPTracker {
    private static final List<String> RECORDS = new ArrayList<>();

    private MPTracker() {
    }

    public static void onActivityCreate(Activity activity) {
        record("onActivityCreate", activity, null);
    }

    public static void onActivityResume(Activity activity) {
        record("onActivityResume", activity, null);
    }

    public static void onActivityPause(Activity activity) {
        record("onActivityPause", activity, null);
    }

    public static void onActivityDestroy(Activity activity) {
        record("onActivityDestroy", activity, null);
    }

    public static void onActivityWindowFocusChanged(Activity activity, boolean hasFocus) {
        record("onActivityWindowFocusChanged", activity, hasFocus);
    }

    public static void onFragmentResume(Fragment fragment) {
        record("onFragmentResume", fragment, null);
    }

    public static void onFragmentPause(Fragment fragment) {
        record("onFragmentPause", fragment, null);
    }

    public static void onFragmentDestroy(Fragment fragment) {
        record("onFragmentDestroy", fragment, null);
    }

    public static void onFragmentHiddenChanged(Fragment fragment, boolean hidden) {
        record("onFragmentHiddenChanged", fragment, hidden);
    }

    public static void onFragmentSetUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        record("onFragmentSetUserVisibleHint", fragment, isVisibleToUser);
    }

    public static List<String> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }

    private static void record(String hook, Object page, Object value) {
        String pageId = page instanceof TrackPageConfig
                ? ((TrackPageConfig) page).getPageSpmId() : page.getClass().getName();
        String entry = hook + " " + pageId + (value == null ? "" : " " + value);
        synchronized (RECORDS) {
            RECORDS.add(entry);
            if (RECORDS.size() > 500) RECORDS.remove(0);
        }
        Log.i("MPTracker", entry);
    }
}
