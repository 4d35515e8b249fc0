// Stand-in for the Walle channel reader: reads the distribution channel from a
// META-INF/channel entry in the installed APK, else from the application meta-data "CHANNEL";
// returns null when neither is present.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null && info.sourceDir != null) {
            try (ZipFile apk = new ZipFile(info.sourceDir)) {
                ZipEntry entry = apk.getEntry("META-INF/channel");
                if (entry != null) {
                    try (InputStream in = apk.getInputStream(entry)) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[256];
                        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                        String channel = bytes.toString("UTF-8").trim();
                        if (!channel.isEmpty()) return channel;
                    }
                }
            } catch (Exception ignored) {
                // not a readable APK (e.g. on the JVM): fall back to meta-data
            }
        }
        try {
            ApplicationInfo withMeta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = withMeta.metaData == null ? null : withMeta.metaData.get("CHANNEL");
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
