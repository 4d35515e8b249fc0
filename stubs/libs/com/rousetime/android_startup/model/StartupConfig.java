// Stand-in for the android-startup library: settings for one startup run.
package com.rousetime.android_startup.model;

import com.rousetime.android_startup.StartupListener;

public class StartupConfig {
    public final LoggerLevel loggerLevel;
    public final long awaitTimeout;
    public final boolean openStatistics;
    public final StartupListener listener;

    private StartupConfig(Builder builder) {
        loggerLevel = builder.loggerLevel;
        awaitTimeout = builder.awaitTimeout;
        openStatistics = builder.openStatistics;
        listener = builder.listener;
    }

    public static class Builder {
        private LoggerLevel loggerLevel = LoggerLevel.NONE;
        private long awaitTimeout = 10_000;
        private boolean openStatistics;
        private StartupListener listener;

        /** Logger level. */
        public Builder setLoggerLevel(LoggerLevel level) {
            loggerLevel = level;
            return this;
        }

        /** How long the main thread waits for the startups it must wait for, in milliseconds. */
        public Builder setAwaitTimeout(long timeoutMillis) {
            awaitTimeout = timeoutMillis;
            return this;
        }

        /** Whether each startup's cost is measured for the listener. */
        public Builder setOpenStatistics(boolean open) {
            openStatistics = open;
            return this;
        }

        /** The listener told when all startups finished. */
        public Builder setListener(StartupListener startupListener) {
            listener = startupListener;
            return this;
        }

        /** Builds the config. */
        public StartupConfig build() {
            return new StartupConfig(this);
        }
    }
}
