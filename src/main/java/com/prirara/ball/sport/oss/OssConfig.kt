package com.prirara.ball.sport.oss

import android.content.Context
import android.content.pm.PackageManager
import com.prirara.common.other.AppConfig

/**
 * Object storage settings. The endpoint comes from the application meta-data "oss.endpoint" and
 * the bucket from "oss.bucket" (default "ball-sport"). The access keys are placeholders.
 */
class OssConfig private constructor(
    val endpoint: String,
    val bucketName: String,
    val accessKeyId: String,
    val accessKeySecret: String
) {

    /**
     * Path-style URL of an object: endpoint/bucket/objectKey.
     */
    fun objectUrl(objectKey: String): String = "${endpoint.trimEnd('/')}/$bucketName/$objectKey"

    companion object {
        private const val DEFAULT_BUCKET = "ball-sport"

        @Volatile
        private var instance: OssConfig? = null

        /**
         * Reads the meta-data once, from AppConfig.application. Throws IllegalStateException when
         * "oss.endpoint" is missing.
         */
        @JvmStatic
        fun getInstance(): OssConfig =
            instance ?: synchronized(this) {
                instance ?: load(AppConfig.application).also { instance = it }
            }

        private fun load(context: Context): OssConfig {
            val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            val endpoint = metaData?.getString("oss.endpoint")
            check(!endpoint.isNullOrBlank()) { "Missing application meta-data oss.endpoint" }
            val bucket = metaData.getString("oss.bucket")?.takeIf { it.isNotBlank() } ?: DEFAULT_BUCKET
            return OssConfig(endpoint, bucket, "LTAI_PLACEHOLDER_KEY_ID", "PLACEHOLDER_KEY_SECRET")
        }
    }
}
