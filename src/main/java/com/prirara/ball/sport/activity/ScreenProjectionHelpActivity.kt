/*
 * Shows instructions for screen projection, with two selectable connection modes (wireless and
 * data cable), and then lets the user move on to the game position screen. The lesson is read
 * lazily from the "training_bean_key" extra. When the view is built, its training id is registered
 * with JumpToGameActivityHelpUtil, and both the enter and jump buttons forward the lesson under
 * the same key. updateConnectionMode is the one place that keeps both options, their icon opacity
 * and the help text consistent, and the screen starts in wireless mode.
 */
package com.prirara.ball.sport.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.ball.sport.databinding.ActivityScreenProjectionHelpBinding
import com.prirara.ball.sport.util.JumpToGameActivityHelpUtil
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.utils.ARouterUtil
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 屏幕投射使用说明
 */
@Route(path = "/screen/screen_projection_help_activity")
class ScreenProjectionHelpActivity : BaseActivity<ActivityScreenProjectionHelpBinding>() {

    /**
     * The safe cast turns a missing extra, or one of another type, into null; in that case neither
     * button navigates and no id is registered.
     */
    private val lessonBean by lazy { intent.getSerializableExtra("training_bean_key") as? MainLessonBean }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun initData() {
        binding.llWireLess.onClick {
            updateConnectionMode(true)
        }
        binding.llDataWire.onClick {
            updateConnectionMode(false)
        }
        binding.btnEnterGame.onClick {
            lessonBean?.let {
                ARouterUtil.navigate("/game/mobile_degree_correct_position_activity", "training_bean_key", it)
            }
        }
        binding.btnJump.onClick {
            lessonBean?.let {
                ARouterUtil.navigate("/game/mobile_degree_correct_position_activity", "training_bean_key", it)
            }
        }
    }

    override fun initView() {
        // Registration happens only when both the lesson and its trainingId are non-null.
        lessonBean?.trainingId?.toLong()?.let {
            JumpToGameActivityHelpUtil.addScreenProjectionTrainId(it)
        }
        updateConnectionMode(true)
        titleView?.setTitle(R.string.screen_projection_title)
    }

    /**
     * 设置连接模式 true：无线连接 false：数据线连接
     */
    private fun updateConnectionMode(wireless: Boolean) {
        // Exactly one of the two options is selected at any time.
        binding.llWireLess.isSelected = wireless
        binding.llDataWire.isSelected = !wireless
        binding.tvScreenProjectionContent.setText(if (wireless) R.string.screen_projection_wire_less_content else R.string.screen_projection_data_wire_content)
        // For example, data-cable mode (wireless = false) gives the wireless icon 0.6 opacity and
        // the data-cable icon full opacity.
        binding.ivWireLess.alpha = if (wireless) 1f else 0.6f
        binding.ivDataWire.alpha = if (wireless) 0.6f else 1f
    }
}
