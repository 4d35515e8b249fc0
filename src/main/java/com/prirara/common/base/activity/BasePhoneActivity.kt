/*
 * Extends BaseActivity with TakePhoto image capture and cropping. getTakePhoto lazily builds a
 * TakePhotoImpl wrapped by TakePhotoInvocationHandler, which calls invoke() to check permissions.
 * A request that must wait is stored and later handed to PermissionManager in
 * onRequestPermissionsResult. onCreate, onSaveInstanceState and onActivityResult forward to
 * TakePhoto before calling super, and the success and failure callbacks only log.
 */
package com.prirara.common.base.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.prirara.common.utils.CurrentTimeUtil
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.model.CropOptions
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import java.io.File

abstract class BasePhoneActivity<VB : ViewBinding?> : BaseActivity<VB>(), TakePhoto.TakeResultListener,
    InvokeListener {

    private var takePhoto: TakePhoto? = null
    /**
     * Holds the request whose permission check returned WAIT until the permission result arrives.
     */
    private var pendingInvokeParam: InvokeParam? = null
    /**
     * Always the BasePhoneActivity class name, even in subclasses.
     */
    private val TAG = BasePhoneActivity::class.java.name

    /*************************************************
     * 拍照 start 方法回调
     */
    override fun takeSuccess(result: TResult) {
        // Logs the compressed path; subclasses override it to use the image.
        Log.i(TAG, "takeSuccess：" + result.image.compressPath)
    }
    override fun takeFail(result: TResult?, msg: String) {
        Log.i(TAG, "takeFail:$msg")
    }
    override fun takeCancel() {
    }
    /*************************************************
     * 拍照 end 方法回调
     */

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType? {
        // Checks the permissions the invoked TakePhoto method needs; the returned type tells the
        // handler whether to go ahead.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            pendingInvokeParam = invokeParam
        }
        return type
    }

    fun getCropOptions(): CropOptions? {
        val builder = CropOptions.Builder()
        // The 800:500 aspect matches the 360x225 output, both 1.6:1.
        return builder.setAspectX(800).setAspectY(500)
            .setOutputX(360).setOutputY(225).setWithOwnCrop(true).create()
    }

    fun createImageUri(): Uri? {
        // Builds cacheDir/picture/<current time>.jpg and creates the picture directory if needed;
        // the file itself is not created here.
        val file =
            File(cacheDir.absolutePath + File.separator + "picture/" + CurrentTimeUtil.getCurrentTime() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    /**
     * 获取TakePhoto实例
     */
    open fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        return takePhoto
    }

    /*************************************************
     * 必须有的方法
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // TakePhoto reads camera and gallery results first, then the normal result dispatch runs.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // TakePhoto restores its saved state before BaseActivity.onCreate may run initView.
        getTakePhoto()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Converts the grant results, then hands them with the pending request to
        // PermissionManager to continue or report the TakePhoto call.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Empty defaults, so subclasses override only what they need.
     */
    override fun initData() {}

    override fun initView() {}

}
