// Stands in for the native pose engine (JNI over MNN, loaded from the app's .so in the real
// build), which cannot run here. No engine: nativeInitModePath succeeds only when both model
// files exist, and analysisBitmap finds no person, answering a no-person result in the JSON shape
// the callers parse (ActionCheckResult); before a successful init it answers null.
package com.prirara.ball.mnn;

import android.graphics.Bitmap;

import java.io.File;

public final class ActionEngineNative {
    private static volatile boolean modelReady = false;
    private static volatile int currentActionId = 0;

    private ActionEngineNative() {
    }

    /** Loads the person-detection and pose-landmark .mnn models; true when both are there. */
    public static boolean nativeInitModePath(String detectModelPath, String poseModelPath) {
        modelReady = isFile(detectModelPath) && isFile(poseModelPath);
        return modelReady;
    }

    /** Sets the action the following frames are checked against; 0 stops checking. */
    public static void executeAction(int actionId) {
        currentActionId = actionId;
    }

    /** Checks one frame; returns the result JSON, or null while no model is loaded. */
    public static String analysisBitmap(Bitmap bitmap, int width, int height) {
        if (!modelReady) {
            return null;
        }
        return "{\"action_id\":" + currentActionId
                + ",\"person\":false,\"isActionSuccess\":false,\"isPreviewAction\":false"
                + ",\"score\":0,\"keyPoints\":\"\"}";
    }

    private static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }
}
