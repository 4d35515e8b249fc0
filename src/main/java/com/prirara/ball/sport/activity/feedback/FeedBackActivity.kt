/*
 * Runs the feedback screen, where the user types up to a filtered limit of text and attaches up to
 * maxImages pictures. Each picture comes from the camera or gallery through ChooseTakePhotoDialog,
 * is compressed, then uploaded with OssManager; only the returned remote path is added to
 * imagePaths. imagePaths is handed to FeedbackImageAdapter, so every add or remove must be
 * followed by refreshImageViews to redraw the list and update the add button and counter. Submit
 * sends the text plus the comma-joined remote paths in one request and closes the screen on
 * success.
 */
package com.prirara.ball.sport.activity.feedback

import android.Manifest
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.ActivityFeedBackBinding
import com.prirara.ball.sport.dialog.ChooseTakePhotoDialog
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.FeedBackRequest
import com.prirara.ball.sport.oss.OssConfig
import com.prirara.ball.sport.oss.OssManager
import com.prirara.ball.sport.util.CompressUtil
import com.prirara.common.base.activity.BasePhoneActivity
import com.prirara.common.extension.reportActivityEvent
import com.prirara.common.extension.requestData
import com.prirara.common.extension.showToastRes
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.CurrentTimeUtil
import com.prirara.common.utils.MaxCharacterFilter
import com.prirara.common.view.NormalTitleView
import com.qmuiteam.qmui.kotlin.onClick
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlinx.coroutines.launch
import org.devio.takephoto.model.TResult

@Route(path = "/setting/feed_back")
class FeedBackActivity : BasePhoneActivity<ActivityFeedBackBinding>(), ChooseTakePhotoDialog.OnTakePhotoClickListener {


    companion object {
        /**
         * Upper bound on attached images, checked in refreshImageViews to hide the add button.
         */
        const val maxImages = 3
    }

    /**
     * Replaced by a new instance on every upload, so it only ever refers to the most recent one.
     */
    private var ossManager: OssManager? = null

    /**
     * Holds remote paths returned by the upload, not local files, so they can be sent as-is in the
     * request.
     */
    private val imagePaths = arrayListOf<String>()

    private val imageAdapter: FeedbackImageAdapter = FeedbackImageAdapter(imagePaths)

    private val rxPermissions by lazy { RxPermissions(this) }

    private val choosePhotoDialog by lazy { ChooseTakePhotoDialog(this) }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar()
            .statusBarColor(R.color.common_color_ffffff)
    }

    override fun hasTitleBar(): Boolean = true

    override fun initView() {
        val titleView: NormalTitleView? = titleView
        if (null != titleView) {
            titleView.setTitle(getString(R.string.setting_feedback))
        }
        // Both counters start at 0 because no text or image exists yet.
        mViewBinding.tvLeftPicture.text = getString(R.string.feedback_left_picture, 0)
        mViewBinding.tvLeftNumber.text = getString(R.string.feedback_left_number, 0)
        // Caps input at 300 using the same filter whose measureWidth drives the counter below.
        mViewBinding.edtFeedbackContent.filters = arrayOf(MaxCharacterFilter(300))
        initImageList()
    }


    private fun initImageList() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        mViewBinding.rvImage.layoutManager = linearLayoutManager
        mViewBinding.rvImage.adapter = imageAdapter
    }


    override fun initData() {
        choosePhotoDialog.setOnTakePhotoClickListener(this)
        mViewBinding.ivAdd.onClick {

            // The picker dialog opens only once storage permission is held; if the request is
            // denied nothing is shown.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                choosePhotoDialog.show()
            } else {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                        if (granted) {
                            choosePhotoDialog.show()
                        }
                    }
            }

        }

        mViewBinding.btnSubmit.onClick {
            val feedbackContent = mViewBinding.edtFeedbackContent.text.toString()
            // Submission needs text or at least one uploaded image, so an image-only feedback is
            // accepted.
            val isHasImg = imagePaths.size > 0
            if (TextUtils.isEmpty(feedbackContent) && !isHasImg) {
                showToast(getString(R.string.feedback_content_is_not_empty))
            } else {
                reportActivityEvent("advisePage_sub")
                // The loading shown here is dismissed only by the last callback passed to
                // requestData in submitFeedback.
                showLoading()
                submitFeedback(feedbackContent)
            }
        }

        mViewBinding.edtFeedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (TextUtils.isEmpty(s)) {
                    mViewBinding.tvLeftNumber.text = getString(R.string.feedback_left_number, 0)
                }
                // The counter is set from MaxCharacterFilter.measureWidth(s) on every change, so
                // it follows the filter's measure rather than the raw string length.
                mViewBinding.tvLeftNumber.text =
                    getString(R.string.feedback_left_number, MaxCharacterFilter.measureWidth(s))

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        imageAdapter.setOnItemClickListener(object : FeedbackImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Ignores positions past the end of the list, so a stale position cannot remove
                // the wrong entry.
                if (position < imagePaths.size) {
                    imagePaths.removeAt(position)
                    refreshImageViews()
                }
            }
        })

    }

    /**
     * 提交意见反馈内容
     */
    private fun submitFeedback(feedbackContent: String) {
        requestData({
            // Joins paths with a trailing comma, e.g. ["a","b"] gives "a,b," and no images gives
            // an empty string.
            val updateImagePath = StringBuffer()
            for (item in imagePaths) {
                updateImagePath.append(item).append(",")
            }

            RequestUtil.getRpcProxy(HttpRequestService::class.java)
                .feedBack(
                    BaseHttpRequest(
                        FeedBackRequest(
                            feedbackContent,
                            updateImagePath.toString()
                        )
                    )
                )
        }, {
            // Closes the screen, then shows the success toast.
            finish()
            showToast(getString(R.string.feedback_content_success))
        }, {
            dismissLoading()
        })

    }


    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        val imagePath = result.image.originalPath
        // The callback may give null when compression fails, in which case nothing is uploaded.
        CompressUtil.compressSingleFile(this, imagePath) {
            it?.let { compressedPath -> uploadPicture(compressedPath) }
        }

    }

    private fun uploadPicture(imagePath: String) {

        // Builds the object key as feedback/<userId>/<time>.jpg; with no logged-in user the id
        // part is empty, giving feedback//<time>.jpg.
        val ossFilePath =
            "feedback/${UserInstance.getUserInfo()?.userId ?: ""}${File.separator}${CurrentTimeUtil.getCurrentTime()}.jpg"

        ossManager =
            OssManager.Builder(this)
                .setObjectKey(ossFilePath)
                .setUploadFilePath(imagePath)
                .build(OssConfig.getInstance())
        ossManager?.push()
        
        ossManager?.setPushStateListener(object : OssManager.OnPushStateListener {
            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult?,
                remoteFilePath: String?
            ) {
                // lifecycleScope runs on the main thread, so the list change and view refresh are
                // kept off the upload callback's thread and tied to this screen's lifecycle.
                lifecycleScope.launch {
                    if (remoteFilePath != null) {
                        // A null remote path adds nothing but the views are still refreshed.
                        imagePaths.add(remoteFilePath)
                    }
                    refreshImageViews()
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {

            }
        })
    }

    override fun onCameraClick() {

        // Camera capture needs CAMERA permission; the gallery path in onPhotoClick asks for none.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            launchTakePhoto()
        } else {
            rxPermissions.request(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { granted ->
                    onCameraPermissionResult(granted)
                }
        }

    }

    override fun onPhotoClick() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun onCancelClick() {
    }


    /**
     * Call after every change to imagePaths so the list, add button and counter agree with it.
     */
    private fun refreshImageViews() {

        imageAdapter.notifyDataSetChanged()

        // For example, with 3 images the add button is hidden; removing one brings it back.
        if (imagePaths.size >= maxImages) {
            mViewBinding.ivAdd.visibility = View.GONE
        } else {
            mViewBinding.ivAdd.visibility = View.VISIBLE
        }

        // The list is hidden entirely when no image is attached.
        if (imagePaths.size == 0) {
            mViewBinding.rvImage.visibility = View.GONE
        } else {
            mViewBinding.rvImage.visibility = View.VISIBLE
        }

        mViewBinding.tvLeftPicture.text = getString(R.string.feedback_left_picture, imagePaths.size)

    }

    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            launchTakePhoto()
        } else {
            // A denied camera permission only shows a toast; the dialog is not reopened.
            showToastRes(R.string.please_apply_camera_author)
        }
    }

    private fun launchTakePhoto() {

        // Captures into a new URI from createImageUri; the result arrives in takeSuccess.
        getTakePhoto()?.onPickFromCapture(createImageUri())
    }
}
