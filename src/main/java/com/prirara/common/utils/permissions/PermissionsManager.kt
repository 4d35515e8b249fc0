/*
 * Checks and requests the runtime permissions needed for camera capture and for camera-plus-audio
 * recording. Each check method tests every permission in its set. If any is missing, it starts the
 * system request for the whole set and returns false, so the caller must wait for the Activity's
 * permission result, matched by the request code, before going on. Both sets are fixed once, when
 * the object is first loaded, from AppConfig.isDebuggable.
 */
package com.prirara.common.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.prirara.common.other.AppConfig
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 权限管理
 */
object PermissionsManager {
    const val CAMERA_REQUEST_CODE = 110
    const val RECORD_REQUEST_CODE = 120

    /**
     * Debuggable builds also ask for external storage write access; other builds ask for the
     * camera alone.
     */
    @JvmField
    val CAMERA_STORAGE_PERMISSIONS = if (AppConfig.isDebuggable) arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) else arrayOf(
        Manifest.permission.CAMERA
    )

    @JvmField
    val CAMERA_AUDIO_STORAGE_PERMISSIONS = if (AppConfig.isDebuggable) arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) else arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    @JvmStatic
    fun checkPermissions(activity: Activity): Boolean {
        if (!hasAllPermissions(activity, CAMERA_STORAGE_PERMISSIONS)) {
            requestCameraPermissions(activity)
            return false
        }
        return true
    }


    /**
     * True only when no permission in the array is denied; an empty array gives true.
     */
    private fun hasAllPermissions(activity: Activity, permissions: Array<String>) =
        !permissions.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }

    private fun requestCameraPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(activity, CAMERA_STORAGE_PERMISSIONS, PermissionsManager.CAMERA_REQUEST_CODE)
    }

    private fun requestRecordPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(activity, CAMERA_AUDIO_STORAGE_PERMISSIONS, PermissionsManager.RECORD_REQUEST_CODE)

    }

    fun checkRecordPermissions(activity: Activity): Boolean {
        if (!hasAllPermissions(activity, CAMERA_AUDIO_STORAGE_PERMISSIONS)) {
            requestRecordPermissions(activity)
            return false
        }
        return true
    }

}
