package com.prirara.ball.sport.constant

import android.content.pm.PackageManager
import com.prirara.common.other.AppConfig

object CommonConstant {

    /**
     * The app's own media, served under the base URL that the manifest's "resource.url" sets.
     */
    object ResourceUrl {
        private val baseUrl: String
            get() = AppConfig.application.packageManager
                .getApplicationInfo(AppConfig.application.packageName, PackageManager.GET_META_DATA)
                .metaData.getString("resource.url", "")

        val projectionTutorialUrl: String
            get() = "$baseUrl/tutorial_projection.mp4"

        val placementTutorialUrl: String
            get() = "$baseUrl/tutorial_placement.mp4"
    }
}
