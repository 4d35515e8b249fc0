// Stand-in for the android-startup library: the app's config class, named in the provider's meta-data.
package com.rousetime.android_startup.provider;

import com.rousetime.android_startup.model.StartupConfig;

public interface StartupProviderConfig {
    StartupConfig getConfig();
}
