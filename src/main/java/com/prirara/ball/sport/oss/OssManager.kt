/*
 * Uploads one local file to an object-storage bucket under a given key, using settings from
 * OssConfig and built through Builder. push starts an asynchronous put, and both outcomes are
 * posted to the main thread. There the listener is looked up at delivery time and skipped if
 * cancel has been called. The client is created once per instance, so one instance can push again,
 * and each push resets the cancelled flag.
 */
package com.prirara.ball.sport.oss

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * Uploads one local file to object storage. The listener is called on the main thread; after
 * cancel() it is not called any more.
 */
class OssManager private constructor(
    context: Context,
    private val config: OssConfig,
    private val objectKey: String,
    private val uploadFilePath: String
) {

    interface OnPushStateListener {
        /**
         * url is the object's path-style URL, see OssConfig.objectUrl.
         */
        fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, url: String?)

        fun onFailure(
            request: PutObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        )
    }

    /**
     * The client authenticates with the config's plain key pair. The application context is
     * preferred so the client does not keep an activity alive.
     */
    @Suppress("DEPRECATION")
    private val client = OSSClient(
        context.applicationContext ?: context,
        config.endpoint,
        OSSPlainTextAKSKCredentialProvider(config.accessKeyId, config.accessKeySecret)
    )
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: OnPushStateListener? = null
    private var task: OSSAsyncTask<PutObjectResult>? = null

    @Volatile
    private var cancelled = false

    fun setPushStateListener(listener: OnPushStateListener?) {
        this.listener = listener
    }

    fun push() {
        // Clearing the flag lets a push made after cancel deliver its result again.
        cancelled = false
        val request = PutObjectRequest(config.bucketName, objectKey, uploadFilePath)
        // Only the latest task is kept, so cancel stops only the most recent push.
        task = client.asyncPutObject(request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    deliver { it.onSuccess(request, result, config.objectUrl(objectKey)) }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    deliver { it.onFailure(request, clientException, serviceException) }
                }
            })
    }

    fun cancel() {
        // The flag is set before the task is cancelled, so results already posted but not yet run
        // on the main thread are also suppressed.
        cancelled = true
        task?.cancel()
    }

    private fun deliver(call: (OnPushStateListener) -> Unit) {
        mainHandler.post {
            // The flag and the listener are read when the posted block runs. A listener replaced
            // or cleared after the upload finished therefore decides whether anyone is called.
            if (!cancelled) listener?.let(call)
        }
    }

    class Builder(private val context: Context) {
        private var objectKey: String? = null
        private var uploadFilePath: String? = null

        /**
         * Key of the object in the bucket, e.g. "user_avatar/42_1700000000000.jpg".
         */
        fun setObjectKey(objectKey: String): Builder = apply { this.objectKey = objectKey }

        fun setUploadFilePath(uploadFilePath: String): Builder =
            apply { this.uploadFilePath = uploadFilePath }

        /**
         * The config defaults to the shared OssConfig, which reads the meta-data on first use and
         * throws if the endpoint is missing. requireNotNull throws IllegalArgumentException when
         * either setter was skipped.
         */
        fun build(config: OssConfig = OssConfig.getInstance()): OssManager = OssManager(
            context,
            config,
            requireNotNull(objectKey) { "setObjectKey was not called" },
            requireNotNull(uploadFilePath) { "setUploadFilePath was not called" }
        )
    }
}
