// Stand-in for the android-startup library: the content provider that runs the app's startups.
// Its manifest meta-data names each startup class (value "android.startup") and the config class
// (value "android.startup.provider.config"). Startups named only through dependencies() run too.
package com.rousetime.android_startup.provider;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.rousetime.android_startup.Startup;
import com.rousetime.android_startup.model.CostTimesModel;
import com.rousetime.android_startup.model.LoggerLevel;
import com.rousetime.android_startup.model.StartupConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the startups named in the provider's meta-data, together with everything they depend on,
 * then reports to the config's listener. It differs from the library in two ways. The library runs
 * a background startup on the executor from that startup's createExecutor() and also accepts
 * dependencies given by class name. This stub runs every background startup on one shared cached
 * thread pool and follows only the classes returned by dependencies().
 */
public class StartupProvider extends ContentProvider {
    private static final String TAG = "StartupProvider";

    @Override
    public boolean onCreate() {
        Context context = getContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, getClass()), PackageManager.GET_META_DATA).metaData;
            List<Class<?>> roots = new ArrayList<>();
            StartupConfig config = new StartupConfig.Builder().build();
            for (String key : metaData.keySet()) {
                Object value = metaData.get(key);
                if ("android.startup".equals(value)) {
                    roots.add(Class.forName(key));
                } else if ("android.startup.provider.config".equals(value)) {
                    config = ((StartupProviderConfig) Class.forName(key).newInstance()).getConfig();
                }
            }
            // The startups get the application, as a provider's context is on a device.
            run(context.getApplicationContext(), roots, config);
        } catch (Exception e) {
            throw new IllegalStateException("startups failed", e);
        }
        return true;
    }

    /** Runs every startup after its dependencies, each on the thread it asks for. */
    static void run(Context context, List<Class<?>> roots, StartupConfig config) throws Exception {
        Map<Class<?>, Startup<?>> sorted = new LinkedHashMap<>();
        for (Class<?> root : roots) visit(root, sorted, new ArrayList<>());
        Map<Class<?>, CountDownLatch> done = new LinkedHashMap<>();
        for (Class<?> cls : sorted.keySet()) done.put(cls, new CountDownLatch(1));
        List<CostTimesModel> costs = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger remaining = new AtomicInteger(sorted.size());
        long[] mainCost = {0};
        Handler main = new Handler(Looper.getMainLooper());
        Runnable finished = () -> {
            if (remaining.decrementAndGet() == 0 && config.listener != null) {
                main.post(() -> config.listener.onCompleted(mainCost[0], new ArrayList<>(costs)));
            }
        };
        ExecutorService executor = Executors.newCachedThreadPool();
        for (Startup<?> startup : sorted.values()) {
            if (!startup.callCreateOnMainThread()) {
                executor.execute(() -> create(context, startup, done, costs, config, finished));
            }
        }
        for (Startup<?> startup : sorted.values()) {
            if (startup.callCreateOnMainThread()) {
                mainCost[0] += create(context, startup, done, costs, config, finished);
            }
        }
        for (Startup<?> startup : sorted.values()) {
            if (!startup.callCreateOnMainThread() && startup.waitOnMainThread()) {
                done.get(startup.getClass()).await(config.awaitTimeout, TimeUnit.MILLISECONDS);
            }
        }
        executor.shutdown();
    }

    private static long create(Context context, Startup<?> startup, Map<Class<?>, CountDownLatch> done,
                               List<CostTimesModel> costs, StartupConfig config, Runnable finished) {
        try {
            List<Class<? extends Startup<?>>> dependencies = startup.dependencies();
            if (dependencies != null) {
                for (Class<?> dependency : dependencies) done.get(dependency).await();
            }
            long start = SystemClock.uptimeMillis();
            startup.create(context);
            long cost = SystemClock.uptimeMillis() - start;
            if (config.openStatistics) {
                costs.add(new CostTimesModel(startup.getClass().getName(), startup.callCreateOnMainThread(), cost));
            }
            if (config.loggerLevel == LoggerLevel.DEBUG) {
                Log.d(TAG, startup.getClass().getSimpleName() + " took " + cost + "ms");
            }
            return cost;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            done.get(startup.getClass()).countDown();
            finished.run();
        }
    }

    /** Depth-first: dependencies enter the map before the startups that need them. */
    private static void visit(Class<?> cls, Map<Class<?>, Startup<?>> sorted, List<Class<?>> path) throws Exception {
        if (sorted.containsKey(cls)) return;
        if (path.contains(cls)) throw new IllegalStateException("startup dependency cycle at " + cls.getName());
        path.add(cls);
        Startup<?> startup = (Startup<?>) cls.newInstance();
        List<Class<? extends Startup<?>>> dependencies = startup.dependencies();
        if (dependencies != null) {
            for (Class<?> dependency : dependencies) visit(dependency, sorted, path);
        }
        path.remove(cls);
        sorted.put(cls, startup);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
