/*
 * Collects the nickname and an optional avatar for the profile-completion flow and writes both
 * into the `updateUserInfoRequest` object held by the activity-scoped `ImproveViewModel`. Tapping
 * the avatar checks storage permission and then opens `ChooseTakePhotoDialog`. The dialog's
 * gallery or camera choice goes through the base class's crop-enabled `TakePhoto`. `takeSuccess`
 * compresses the picked image, uploads it through `OssManager` and, on success, stores the
 * returned URL on the request and shows the image. Finish hands the request to the view model only
 * when the trimmed nickname is non-empty.
 */
package com.prirara.ball.sport.activity.improveuser.fragment

import android.Manifest
import android.text.InputFilter
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.improveuser.ImproveViewModel
import com.prirara.ball.sport.databinding.FragmentNickInfoBinding
import com.prirara.ball.sport.dialog.ChooseTakePhotoDialog
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.oss.OssManager
import com.prirara.ball.sport.util.CompressUtil
import com.prirara.common.base.fragment.BasePhotoFragment
import com.prirara.common.extension.loadImage
import com.prirara.common.extension.showToastMessage
import com.prirara.common.extension.showToastRes
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.utils.MaxCharacterFilter
import com.prirara.common.utils.clickWithTrigger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import org.devio.takephoto.model.TResult

/**
 * 填写昵称等基础资料
 */
@Route(path = "/imp/input_nickname_info")
class ImpNickInfoFragment : BasePhotoFragment<FragmentNickInfoBinding>(), ChooseTakePhotoDialog.OnTakePhotoClickListener {

    companion object {
        const val TAG = "ImpNickInfoFragment"
    }

    /**
     * The view model comes from the activity's store, so every step fragment edits the same
     * `updateUserInfoRequest`.
     */
    private val viewModel by lazy { ViewModelProvider(activity!!)[ImproveViewModel::class.java] }
    /**
     * `getInt` yields 0 when the key is absent, so this is null only when the fragment has no
     * arguments at all.
     */
    private val index by lazy { arguments?.getInt("index") }
    private var avatarUrl: String? = null
    private val choosePhotoDialog by lazy { ChooseTakePhotoDialog(activity!! as AppCompatActivity) }
    private var ossManager: OssManager? = null
    private val rxPermissions by lazy { RxPermissions(this@ImpNickInfoFragment) }


    /**
     * 上传头像到 OSS
     */
    private fun uploadAvatar(filePath: String) {
        // For example, user id 42 gives "user_avatar/42_" plus `getCurrentTime()` plus ".jpg".
        // With no stored user info the id part is empty: "user_avatar/_…jpg".
        val ossFileName = "user_avatar/${UserInstance.getUserInfo()?.userId ?: ""}_${CurrentTimeUtil.getCurrentTime()}.jpg"
        ossManager = OssManager.Builder(activity!!)
                .setObjectKey(ossFileName)
                .setUploadFilePath(filePath)
                .build()
        ossManager?.push()
        // The callback stores the URL and loads it into the avatar view. Failures are only logged.
        ossManager?.setPushStateListener(object : OssManager.OnPushStateListener {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, url: String?) {
                // Skips all work once the fragment is detached, because `viewModel` and `binding`
                // both depend on it.
                if (activity != null) {
                    avatarUrl = url
                    // `avatarUrl` keeps even an empty or null result, but the request is only
                    // overwritten by a non-empty URL.
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        viewModel.updateUserInfoRequest.avatarUrl = avatarUrl
                    }
                    XLog.d("$TAG onSuccess: $result $url")

                    binding.ivUserAvatar.let { ivUserAvatar ->
                        ivUserAvatar.post {
                            url?.let {
                                ivUserAvatar.loadImage(it, placeholderRes = R.drawable.user_avatar_default_image)
                            }
                        }
                    }
                }
            }

            // On failure `avatarUrl` and the request keep their earlier values.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                XLog.d("$TAG onFailure: $serviceException")
            }
        })
    }

    override fun initData() {
        binding.ivBack.setOnClickListener {
            // Moves the flow one step back, for example from index 2 to 1.
            index?.let {
                viewModel.setChooseIndexFragment(it - 1)
            }
        }
        binding.btnFinish.clickWithTrigger {
            val nickName = binding.edtNickname.text.toString()
            // The check uses the trimmed text, but the stored value is untrimmed. "  " is
            // rejected, while " Tom " is kept with its spaces.
            if (TextUtils.isEmpty(nickName.trim())) {
                showToastMessage(getString(R.string.improve_nickname_is_not_empty))
                return@clickWithTrigger
            }
            viewModel.updateUserInfoRequest.apply {
                this.nickName = nickName
                // Publishing the request is what the activity observes to finish the flow.
                viewModel.setUserInfoRequestLiveData(this)
            }
        }
        binding.tvJump.clickWithTrigger {
            viewModel.setJumpLiveDataBoolean(true)
        }
        choosePhotoDialog.setOnTakePhotoClickListener(this@ImpNickInfoFragment)
        binding.ivUserAvatar.clickWithTrigger { // 选择头像
            // Without storage permission nothing opens. A denied request leaves the tap with no
            // effect.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                choosePhotoDialog.show()
            } else {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            if (it) {
                                choosePhotoDialog.show()
                            }
                        }
            }
        }
    }

    override fun initView() {
        // Restores an earlier nickname and picks the default avatar drawable from `isBody`, since
        // the uploaded avatar is not reloaded here.
        viewModel.updateUserInfoRequest.let {
            if (!TextUtils.isEmpty(it.nickName)) {
                binding.edtNickname.setText(it.nickName)
            }
            if (it.isBody) {
                binding.ivUserAvatar.setImageResource(R.drawable.baby_boy)
            } else {
                binding.ivUserAvatar.setImageResource(R.drawable.baby_girl)
            }
        }
        // Caps the nickname input through `MaxCharacterFilter` with a limit of 16.
        binding.edtNickname.filters = arrayOf<InputFilter>(MaxCharacterFilter(16))
    }

    /**
     * 拍照或选择照片成功后的回调
     */
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        val imagePath = result.image.originalPath
        // If compression returns null, no upload happens and the avatar stays unchanged.
        CompressUtil.compressSingleFile(activity!!, imagePath) { compressFilePath ->
            if (compressFilePath != null) {
                uploadAvatar(compressFilePath)
            }
        }
    }

    /**
     * 选择照片
     */
    override fun onPhotoClick() {
        val uri = createImageUri()
        val cropOptions = getCropOptions()
        // `createImageUri` gives the target file and `getCropOptions` the crop settings. The
        // result returns through `takeSuccess`.
        getTakePhoto()?.onPickFromGalleryWithCrop(uri, cropOptions)
    }

    /**
     * 选择取消
     */
    override fun onCancelClick() {
        choosePhotoDialog.dismiss()
    }

    /**
     * 打开相机进行拍照
     */
    private fun openCamera() {
        val uri = createImageUri()
        val cropOptions = getCropOptions()
        getTakePhoto()?.onPickFromCaptureWithCrop(uri, cropOptions)
    }

    /**
     * 选择照片（相机）
     */
    override fun onCameraClick() {
        // Same flow as the storage check in `initData`, except that a denial shows a toast.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            rxPermissions.request(Manifest.permission.CAMERA).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted: Boolean ->
                        if (granted) {
                            openCamera()
                        } else {
                            // 没有相机权限
                            showToastRes(R.string.please_apply_camera_author)
                        }
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops an upload still in progress when the view goes away.
        ossManager?.cancel()
    }
}
