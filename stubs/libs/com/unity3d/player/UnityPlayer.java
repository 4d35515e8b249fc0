// Stand-in for the UnityPlayer view: a plain FrameLayout (no engine) that hosts the app's
// overlay views. UnitySendMessage records the most recent messages (object, method, argument)
// for inspection and logs each one.
package com.unity3d.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final int KEEP = 100;
    private static final List<String[]> SENT = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public UnityPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        synchronized (SENT) {
            SENT.add(new String[]{gameObject, method, argument});
            if (SENT.size() > KEEP) SENT.remove(0);
        }
        Log.d("UnityPlayer", gameObject + "." + method + "(" + argument + ")");
    }

    /** Copies of the last messages, oldest first, each as {gameObject, method, argument}. */
    public static List<String[]> getSentMessages() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}
