/*
 * Base fragment that routes photo capture through the TakePhoto library. getTakePhoto lazily
 * builds one TakePhotoImpl wrapped by TakePhotoInvocationHandler, and the lifecycle overrides
 * forward onCreate, onSaveInstanceState and onActivityResult to it. Permission checks go through
 * invoke, which stores the request when the check must wait. onRequestPermissionsResult later
 * hands that stored request back to PermissionManager. Results are only logged by default, so
 * subclasses override takeSuccess and takeFail to use them.
 */
package com.prirara.common.base.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.prirara.common.utils.CurrentTimeUtil
import java.io.File
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.model.CropOptions
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

abstract class BasePhotoFragment<VB : ViewBinding> : BaseFragment<VB>(), TakePhoto.TakeResultListener,
    InvokeListener {
    private var pendingInvokeParam: InvokeParam? = null
    private var takePhotoInstance: TakePhoto? = null
    private val logTag = BasePhotoFragment::class.java.name

    override fun takeCancel() {}

    /**
     * 获取裁剪参数
     */
    fun getCropOptions(): CropOptions? {
        // Asks for an 800 by 500 crop aspect, the same 8:5 ratio as the 360 by 225 output, and
        // uses the library's own cropper.
        return CropOptions.Builder()
            .setAspectX(800)
            .setAspectY(500)
            .setOutputX(360)
            .setOutputY(225)
            .setWithOwnCrop(true).create()
    }

    /**
     * 获取imageUri
     */
    fun createImageUri(): Uri? {
        // Each file goes in the picture folder under the app cache directory and is named from
        // CurrentTimeUtil.getCurrentTime(); the folder is created when it is missing.
        val path =
            activity!!.cacheDir.absolutePath + File.separator + "picture/${CurrentTimeUtil.getCurrentTime()}.jpg"
        val file = File(path)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    open fun getTakePhoto(): TakePhoto? {
        // Built once and reused, with this fragment acting as both the TakePhotoImpl host and its
        // result listener.
        if (takePhotoInstance == null) {
            takePhotoInstance =
                TakePhotoInvocationHandler.of(this).bind(
                    TakePhotoImpl(
                        this,
                        this
                    )
                ) as TakePhoto
        }
        return takePhotoInstance
    }

    override fun takeSuccess(result: TResult) {
        Log.i(logTag, "takeSuccess：${result.image.compressPath}")
    }

    override fun takeFail(result: TResult?, msg: String) {
        Log.i(logTag, "takeFail:$msg")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores the TakePhoto instance's state from savedInstanceState before the base class's
        // onCreate runs.
        getTakePhoto()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        PermissionManager.handlePermissionsResult(activity, type, pendingInvokeParam, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType? {
        val type = PermissionManager.checkPermission(
            TContextWrap.of(this), invokeParam.method
        )
        // Kept only when the result is WAIT, so that onRequestPermissionsResult can hand it back
        // to PermissionManager.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            pendingInvokeParam = invokeParam
        }
        return type
    }
}
