/*
 * Downloads a file with OkHttp into a directory and reports progress percentages while streaming
 * it to disk. It then passes the saved file to InstallApp.installApk before reporting success.
 * download only enqueues the request, so every listener call happens later on OkHttp's callback
 * thread, not on the caller's thread. getInstance creates one instance lazily and reuses it, so
 * all downloads share a single OkHttpClient.
 */
package com.prirara.common.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AppDownloadUtil private constructor() {
    private val client: OkHttpClient = OkHttpClient()
    private var context: Context? = null
    private val TAG = "AppDownloadUtil"

    companion object {
        private var instance: AppDownloadUtil? = null

        fun getInstance(): AppDownloadUtil? {
            if (instance == null) {
                instance = AppDownloadUtil()
            }
            return instance
        }

    }


    /**
     * mkdirs returns false when the directory already exists, and createNewFile then leaves the
     * existing path untouched. The absolute path is returned either way.
     */
    private fun prepareSaveDir(saveDir: String): String {
        val downloadFile = File(saveDir)
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile()
        }
        val savePath = downloadFile.absolutePath
        Log.w(TAG, "下载目录：$savePath")
        return savePath
    }


    interface OnDownloadListener {
        fun onSuccess(path: String)
        fun onFailure()
        fun onProgress(progress: Int)
    }

    /**
     * Returns its argument unchanged; download passes the file name through it.
     */
    fun resolveUrl(url: String):String {
        return url
    }

    fun download(
        context: Context?, url: String?,
        saveDir: String, fileName: String, listener: OnDownloadListener
    ) {
        // The callback below reads the captured context parameter, not this field.
        this.context = context
        val request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Connection-level failures land here, while HTTP error codes arrive in onResponse
                // instead.
                listener.onFailure()
                Log.e(TAG, "onFailure fail：" + e.message)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                var `is`: InputStream? = null
                val buf = ByteArray(2048)
                var len: Int
                var fos: FileOutputStream? = null
                var savePath = prepareSaveDir(saveDir)
                Log.w(TAG, "存储下载目录：$savePath")
                try {
                    // An error answer (e.g. 404) is no APK: it fails instead of being installed.
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                    `is` = response.body()!!.byteStream()
                    val total = response.body()!!.contentLength()
                    val file = File(savePath, resolveUrl(fileName))
                    Log.w(TAG, "最终路径：$file")
                    fos = FileOutputStream(file)
                    var sum: Long = 0
                    // Reads up to 2048 bytes per pass until read returns -1 at the end of the
                    // stream.
                    while (`is`.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                        sum += len
                        // For example, 512 bytes of a 2048-byte body gives 512 / 2048 * 100 = 25.
                        val progress = (sum * 1.0f / total * 100).toInt()
                        // Without a content length (-1) the share is unknown, so none is reported.
                        if (total > 0) listener.onProgress(progress)
                    }
                    fos.flush()
                   // Installation runs before onSuccess. A null context throws here, and the catch
                   // below reports it through onFailure.
                   InstallApp.installApk(context!!,file.absolutePath)
                    listener.onSuccess(file.absolutePath)


                } catch (e: Exception) {
                    listener.onFailure()
                    Log.e(TAG, "download fail：" + e.message)
                } finally {
                    try {
                        `is`?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

}
