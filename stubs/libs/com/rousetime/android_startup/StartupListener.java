// Stand-in for the android-startup library: told on the main thread once every startup finished.
package com.rousetime.android_startup;

import com.rousetime.android_startup.model.CostTimesModel;

import java.util.List;

public interface StartupListener {
    void onCompleted(long totalMainThreadCost, List<CostTimesModel> costTimesModels);
}
