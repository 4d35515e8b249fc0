// Stand-in for the android-startup library: how long one startup took.
package com.rousetime.android_startup.model;

public class CostTimesModel {
    public final String name;
    public final boolean mainThread;
    public final long costMillis;

    public CostTimesModel(String name, boolean mainThread, long costMillis) {
        this.name = name;
        this.mainThread = mainThread;
        this.costMillis = costMillis;
    }
}
