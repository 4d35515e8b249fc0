/*
 * Opens the Unity game screen for a lesson only once camera permission is held, and keeps a
 * comma-separated list of training ids in MMKV. checkCameraPermissionAndLaunch is the entry point.
 * If permission is already granted it goes straight to openGameActivity; otherwise the request
 * result arrives on the main thread and either opens the game or shows a toast. openGameActivity
 * picks the half-body or full-body route from trainingPlayType and can finish the calling
 * activity. addScreenProjectionTrainId appends ids to the list and isScreenProjectionTrainId
 * searches it.
 */
package com.prirara.ball.sport.util

import android.Manifest

import androidx.fragment.app.FragmentActivity

import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.MMKVUtil
import com.prirara.common.utils.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Description : 处理跳转游戏界面辅助类
 */
object JumpToGameActivityHelpUtil {


    fun checkCameraPermissionAndLaunch(
        activity: FragmentActivity,
        mainLessonBean: MainLessonBean,
        finishActivity: Boolean = false,
    ) {

        // RxPermissions is bound to the given FragmentActivity; for one permission, request emits
        // one Boolean that says whether it was granted.
        val rxPermission = RxPermissions(activity)

        if (!rxPermission.isGranted(Manifest.permission.CAMERA)) {
            rxPermission.request(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    permissionResult(activity, mainLessonBean, finishActivity, it)
                }
        } else {
            openGameActivity(activity, mainLessonBean, finishActivity)
        }
    }

    private fun permissionResult(
        activity: FragmentActivity,
        mainLessonBean: MainLessonBean,
        finishActivity: Boolean,
        isGranted: Boolean
    ) {
        if (isGranted) {
            openGameActivity(activity, mainLessonBean, finishActivity)
        } else {
            ToastUtil.showShort(R.string.please_need_apply_camera_author_can_use)
        }
    }

    private fun openGameActivity(
        activity: FragmentActivity,
        mainLessonBean: MainLessonBean,
        finishActivity: Boolean
    ) {
        //1半身（2全身）
        if (mainLessonBean.trainingPlayType == null || mainLessonBean.trainingPlayType != 2) {
            // Only type 2 means full body; null or any other value, for example 1, goes to the
            // half-body screen.
            ARouterUtil.navigate(
                "/game/game_part_camera_unity_play_activity",
                "training_bean_key",
                mainLessonBean
            )
        } else {//全身游戏
            ARouterUtil.navigate(
                "/game/game_all_camera_unity_play_activity",
                "training_bean_key",
                mainLessonBean
            )
        }
        // Finishing after navigation takes the caller off the back stack once the game screen is
        // launched.
        if (finishActivity) {
            activity.finish()
        }
    }


    /**
     * 是否投屏训练
     */
    fun isScreenProjectionTrainId(trainId: Long?): Boolean {
        val trainIdListStr = MMKVUtil.getString("display_screen_projection_train_id_list") ?: return false
        // Stored text ends with a comma, so split yields an empty last item that matches no id; a
        // null trainId is compared as the text "null".
        val split = trainIdListStr.split(",")
        for (s in split) {
            if (s == trainId.toString()) {
                return true
            }
        }
        return false
    }


    /**
     * 添加可展示投屏的训练ID
     */
    fun addScreenProjectionTrainId(trainId: Long) {
        val trainIdListStr = MMKVUtil.getString("display_screen_projection_train_id_list")
        // Ids are appended as "id," with no duplicate check; for example, adding 5 and then 7
        // stores "5,7,".
        MMKVUtil.put("display_screen_projection_train_id_list", "${trainIdListStr.orEmpty()}$trainId,")
    }
}
