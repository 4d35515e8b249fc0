/*
 * Lets the logged-in user edit avatar, nickname, gender and birthday, pre-filling the form from
 * UserInstance. An avatar change runs through a storage-permission check, a camera-or-gallery
 * dialog, capture with crop, compression and an OSS upload, and the resulting URL is kept in
 * avatarUrl. Gender taps and the birthday dialog hold their own pending values. On Finish these
 * are compared with the stored user info, and an update request is sent only when something
 * differs. On success the stored info is replaced, a refresh event is posted and the screen
 * closes.
 */
package com.prirara.ball.sport.activity.editinfo

import android.Manifest
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.AppApplication
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.ActivityEditUserInfoBinding
import com.prirara.ball.sport.dialog.ChooseTakePhotoDialog
import com.prirara.ball.sport.dialog.DateChooseDialog
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.http.service.HttpService
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.UpdateUserInfoRequest
import com.prirara.ball.sport.oss.OssManager
import com.prirara.ball.sport.util.CompressUtil
import com.prirara.common.base.activity.BasePhoneActivity
import com.prirara.common.extension.reportActivityEvent
import com.prirara.common.extension.getColorRes
import com.prirara.common.extension.showToastMessage
import com.prirara.common.extension.showToastRes
import com.prirara.common.extension.loadImage
import com.prirara.common.extension.requestData
import com.prirara.common.http.NetworkApi
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.utils.DateUtil
import com.prirara.common.utils.MaxCharacterFilter
import com.qmuiteam.qmui.kotlin.onDebounceClick
import com.qmuiteam.qmui.kotlin.onClick
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import org.devio.takephoto.model.TResult
import org.greenrobot.eventbus.EventBus

/**
 * Implementing the dialog listener is how the camera, gallery and cancel choices from
 * choosePhotoDialog reach onCameraClick, onPhotoClick and onCancelClick.
 */
@Route(path = "/setting/edit_userInfo_activity")
class EditUserInfoActivity : BasePhoneActivity<ActivityEditUserInfoBinding>(),
    ChooseTakePhotoDialog.OnTakePhotoClickListener {
    // 头像图片url
    private var avatarUrl: String? = null
    //  性别
    private var gender: Int? = null
    /**
     * A new manager is built for every avatar upload, so this holds only the most recent one.
     */
    private var ossManager: OssManager? = null
    /**
     * The lazy delegates create these helpers on first use, after the activity exists, since each
     * needs the activity or its fragment manager.
     */
    private val choosePhotoDialog: ChooseTakePhotoDialog by lazy {
        ChooseTakePhotoDialog(this)
    }
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }
    /**
     * Besides showing the picker, this dialog is where the pending birthday is read back on Finish
     * through getSelectedDate.
     */
    private val dateChooseDialog: DateChooseDialog by lazy {
        DateChooseDialog(supportFragmentManager)
    }

    companion object {
        private val logTag: String = EditUserInfoActivity::class.java.simpleName
        fun getTag() = logTag

        /**
         * Declared as an extension inside the companion so it can call the private
         * capturePhotoWithCrop; onCameraClick passes it the result of the camera permission
         * request.
         */
        private fun EditUserInfoActivity.onCameraPermissionResult(granted: Boolean) {
            if (granted) {
                capturePhotoWithCrop()
            } else {
                showToastRes(R.string.please_apply_camera_author)
            }
        }
    }
    override fun hasTitleBar(): Boolean = true

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)

    }

    override fun initView() {
        titleView?.setTitle(R.string.userinfo_baby_info)
        mViewBinding.edtNickname.filters = arrayOf(MaxCharacterFilter(16))
        showUserInfo()

    }

    private fun showUserInfo() {
        // When no user is logged in the form stays empty, and Finish then only closes the screen
        // because there is no stored info to compare against.
        if (UserInstance.isLoggedIn()) {
            val userInfoBean = UserInstance.getUserInfo()
            userInfoBean?.let {
                // 头像
                if (!TextUtils.isEmpty(it.avatarUrl)) {
                    mViewBinding.ivUserAvatar.loadImage(
                        it.avatarUrl!!,
                        placeholderRes = R.drawable.user_avatar_default_image
                    )
                } else {
                    // An empty avatar URL falls back to the user's defaultAvatar drawable resource
                    // instead of loading a remote image.
                    mViewBinding.ivUserAvatar.setImageResource(it.defaultAvatar)
                }
                // 昵称
                if (!TextUtils.isEmpty(it.nickName)) {
                    mViewBinding.edtNickname.setText(it.nickName)
                }
                // 性别
                it.gender?.let { gender ->
                    setGenderSelected(gender)
                }
                // 生日
                it.birthday?.let { birthday ->
                    mViewBinding.tvBirthday.text = DateUtil.formatDate(birthday)
                    mViewBinding.tvBirthday.setTextColor(getColorRes(R.color.common_color_342F2B))
                }
                // Seeding the dialog with the stored birthday (even when null) makes an untouched
                // birthday equal to it.birthday on Finish, so it does not count as a change.
                dateChooseDialog.setSelectedDate(it.birthday)
            }
        }
    }

    override fun initData() {
        choosePhotoDialog.setOnTakePhotoClickListener(this)
        // Choosing an avatar needs storage permission first; if the user denies it, the tap does
        // nothing.
        mViewBinding.ivUserAvatar.onClick {
            // 检查存储权限
            if (rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                choosePhotoDialog.show()
            } else {
                rxPermission
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                        if (granted) {
                            choosePhotoDialog.show()
                        }
                    }
            }
        }
        // Taps within 1000 ms of the previous one are ignored, so a double tap cannot send two
        // update requests.
        mViewBinding.btnFinish.onDebounceClick(1000L) {
            var needUploadInfo = false
            val newNickname = mViewBinding.edtNickname.text.toString()
            // Only the trimmed text must be non-blank; the untrimmed nickname is what gets
            // compared and sent.
            if (TextUtils.isEmpty(newNickname.trim())) {
                showToastRes(R.string.userinfo_nickname_not_null)
                return@onDebounceClick
            }
            val userInfo = UserInstance.getUserInfo()
            // With no stored user info, needUploadInfo stays false and the screen just finishes.
            userInfo?.let {
                if (newNickname != it.nickName) {
                    needUploadInfo = true
                }
                // avatarUrl becomes non-null only after an OSS upload succeeds, so any finished
                // upload counts as a change.
                if (avatarUrl != null) {
                    needUploadInfo = true
                }
                // Example: stored birthday X seeds the dialog with X, which is not a change;
                // picking Y makes the selection differ from X and triggers an upload.
                if (dateChooseDialog.getSelectedDate() != null && dateChooseDialog.getSelectedDate() != it.birthday) {
                    needUploadInfo = true
                }
                // gender stays null until a gender option is tapped, so only a tapped gender that
                // differs from the stored one counts.
                if (gender != null && gender != it.gender) {
                    needUploadInfo = true
                }
            }
            // 有更改资料时才进行修改，否则直接关闭页面
            if (needUploadInfo) {
                // Nickname is always sent. Avatar, gender and birthday are added whenever they are
                // set, even if only one other field changed.
                val updateUserInfoRequest = UpdateUserInfoRequest()
                updateUserInfoRequest.nickName = newNickname
                if (!TextUtils.isEmpty(avatarUrl)) {
                    updateUserInfoRequest.avatarUrl = avatarUrl
                }
                if (gender != null) {
                    updateUserInfoRequest.gender = gender!!
                }
                if (dateChooseDialog.getSelectedDate() != null) {
                    updateUserInfoRequest.birthday = dateChooseDialog.getSelectedDate()
                }
                uploadUserInfo(updateUserInfoRequest)
            } else {
                finish()
            }
        }
        // Gender is coded as 1 for boy and 2 for girl.
        mViewBinding.llBoy.onClick {
            gender = 1
            setGenderSelected(gender!!)
        }
        mViewBinding.llGirl.onClick {
            gender = 2
            setGenderSelected(gender!!)
        }
        mViewBinding.llBirthday.onClick {
            dateChooseDialog.show()
        }
        // This listener only updates the label; the chosen date itself is read back from the
        // dialog on Finish.
        dateChooseDialog.setTimeSelectListener { date ->
            mViewBinding.tvBirthday.text = DateUtil.formatDate(date)
            mViewBinding.tvBirthday.setTextColor(getColorRes(R.color.common_color_342F2B))
        }
    }

    /**
     * 拍照
     */
    override fun onCameraClick() {
        // Camera permission is checked separately from the storage permission that was needed to
        // open the dialog.
        if (rxPermission.isGranted(Manifest.permission.CAMERA)) {
            capturePhotoWithCrop()
        } else {
            rxPermission
                .request(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onCameraPermissionResult(it) }

        }
    }

    /**
     * 启动裁剪的拍照
     */
    private fun capturePhotoWithCrop() {
        val photoUri = createImageUri()
        val cropOptions = getCropOptions()
        // If getTakePhoto() returns null, no capture starts and no error is shown.
        getTakePhoto()?.onPickFromCaptureWithCrop(photoUri, cropOptions)
    }

    /**
     * 从相册选择
     */
    override fun onPhotoClick() {
        val uri = createImageUri()
        val cropOptions = getCropOptions()
        getTakePhoto()?.onPickFromGalleryWithCrop(uri, cropOptions)
    }

    override fun onCancelClick() {

    }

    /**
     * The original image path is compressed first; a null compressed path skips the upload,
     * leaving avatarUrl and the shown image unchanged.
     */
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        val path = result.image.originalPath
        CompressUtil.compressSingleFile(this, path) {
            it?.let { compressedPath ->
                uploadAvatar(compressedPath)
            }
        }
    }

    /**
     * 上传用户头像到阿里云
     */
    private fun uploadAvatar(path: String) {
        // 用户id拼接图片名称
        val objectName = "user_avatar/${UserInstance.getUserInfo()?.userId ?: ""}" +
                "_${CurrentTimeUtil.getCurrentTime()}.jpg"
        // The object key has the form user_avatar/<userId>_<current time>.jpg; without user info
        // the id part is empty, giving user_avatar/_<time>.jpg.
        ossManager = OssManager.Builder(this)
            .setObjectKey(objectName)
            .setUploadFilePath(path)
            .build()
        ossManager?.push()
        ossManager?.setPushStateListener(object : OssManager.OnPushStateListener {
            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult?,
                url: String?
            ) {
                // The stored URL is what Finish sends. Posting to the image view moves the image
                // load onto the main thread, because this callback may arrive on another thread.
                avatarUrl = url
                mViewBinding.ivUserAvatar.let { imageView ->
                    imageView.post {
                        url?.let {
                            imageView.loadImage(it, placeholderRes = R.drawable.user_avatar_default_image)
                        }
                    }
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // A failed upload is only logged; avatarUrl keeps any earlier value, so Finish
                // proceeds without a new avatar.
                XLog.d("${logTag} onFailure: $serviceException")

            }
        })

    }

    private fun setGenderSelected(gender: Int) {
        // Any value other than 1 selects the girl option, so the two options are never both
        // selected.
        mViewBinding.llBoy.isSelected = gender == 1
        mViewBinding.llGirl.isSelected = gender != 1
    }

    /**
     * 上传修改的用户信息
     */
    private fun uploadUserInfo(updateUserInfoRequest: UpdateUserInfoRequest) {
        // The analytics event and the loading indicator start before the request; both the success
        // and failure paths dismiss the loading indicator.
        reportActivityEvent("editPage_done")
        showLoading()
        requestData(
            {
                // Debug builds call the HTTP service with a blocking execute() and take its body,
                // while other builds go through the RPC proxy; both results are read as the same
                // response with success, data and errorMessage.
                if (AppApplication.isDebugEnabled()) {
                    NetworkApi.create(HttpService::class.java)
                        .saveUserInfo(updateUserInfoRequest).execute().body()
                } else {
                    RequestUtil.getRpcProxy(HttpRequestService::class.java)
                        .updateUserInfo(BaseHttpRequest(updateUserInfoRequest))
                }
            },
            success = { response ->
                dismissLoading()
                response?.apply {
                    // Only an explicit true counts as success; false or null shows errorMessage
                    // when present and keeps the screen open.
                    if (success == true) {
                        // The returned data replaces the cached user info, and
                        // RefreshUserInfoEvent tells subscribers to reload it before this screen
                        // closes.
                        UserInstance.setUserInfo(data)
                        EventBus.getDefault().post(RefreshUserInfoEvent())
                        finish()
                    } else {
                        errorMessage?.let {
                            showToastMessage(it)
                        }
                    }
                }
            },
            fail = {
                dismissLoading()
                it.localizedMessage?.let { message ->
                    showToastMessage(message)
                }
            }
        )
    }
}
