// Stand-in for the mPaaS analytics logger: every call is kept in an in-memory list (getRecords,
// last 500) and written to logcat; events carry the channel and user id set so far.
package com.mpaas.mas.adapter.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MPLogger {
    private static final List<String> RECORDS = new ArrayList<>();
    private static volatile String channelId;
    private static volatile String userId;

    private MPLogger() {
    }

    public static void enableAutoLog() {
        record("enableAutoLog");
    }

    public static void setChannelId(String id) {
        channelId = id;
        record("setChannelId " + id);
    }

    public static void setUserId(String id) {
        userId = id;
        record("setUserId " + id);
    }

    public static void event(String logId, String bizType) {
        event(logId, bizType, null);
    }

    public static void event(String logId, String bizType, Map<String, String> params) {
        record("event " + logId + " bizType=" + bizType + " params=" + params
                + " channel=" + channelId + " user=" + userId);
    }

    public static List<String> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }

    private static void record(String entry) {
        synchronized (RECORDS) {
            RECORDS.add(entry);
            if (RECORDS.size() > 500) RECORDS.remove(0);
        }
        Log.i("MPLogger", entry);
    }
}
