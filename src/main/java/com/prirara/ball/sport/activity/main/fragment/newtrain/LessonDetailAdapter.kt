/*
 * Binds each lesson into a list row and handles taps on it. convert fills the texts, the cover and
 * the completion level. It then chooses between the lock icon and the diamond count from the login
 * state and the item's lock flag. The tap handler re-checks those same conditions: it sends a
 * logged-out user to login, opens a route for an unlocked lesson, or shows a toast for a locked
 * one.
 */
package com.prirara.ball.sport.activity.main.fragment.newtrain

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.ball.sport.R
import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.util.JumpToGameActivityHelpUtil
import com.prirara.ball.sport.view.DiamondNumView
import com.prirara.common.extension.getColorRes
import com.prirara.common.extension.loadImageUrl
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.ToastUtil

class LessonDetailAdapter(lessons: MutableList<MainLessonBean>) : BaseQuickAdapter<MainLessonBean, BaseViewHolder>(R.layout.new_lesson_detail_item, lessons) {
    override fun convert(holder: BaseViewHolder, item: MainLessonBean) {
        val diamondNumView = holder.getView<DiamondNumView>(R.id.diamond_num)
        val content = holder.getView<TextView>(R.id.tv_content)
        val lockIv = holder.getView<ImageView>(R.id.iv_lock)
        val trainSectionsTv = holder.getView<TextView>(R.id.tv_train_sections)
        holder.setText(R.id.tv_content, item.trainingTitle ?: "")
        val trainingDayText = item.trainingDayText ?: ""
        holder.setText(R.id.tv_lesson_time, trainingDayText)

        // The day label is orange only when its text exactly equals the localized train_today
        // string. Any other text, including empty, gets the grey colour.
        if (trainingDayText == context.getString(R.string.train_today)) {
            holder.setTextColor(R.id.tv_lesson_time, context.getColorRes(R.color.common_color_FF7E48))
        } else {
            holder.setTextColor(R.id.tv_lesson_time, context.getColorRes(R.color.common_color_90897E))
        }

        holder.setText(R.id.tv_train_sections, item.trainingOrderText ?: "")
        holder.setText(R.id.tv_lesson_tag, item.trainingCourageText ?: "")
        // The cover loads only for a non-empty URL. Otherwise this bind leaves the image view
        // untouched.
        if (!TextUtils.isEmpty(item.trainingCoverUrl)) {
            holder.getView<ImageView>(R.id.iv_train_image).loadImageUrl(item.trainingCoverUrl!!, R.drawable.banner_default_image, R.drawable.banner_default_image)
        }

        diamondNumView.setDiamondNumber(item.trainingCompleteLevel)
        // Disabling the text views only changes how they look. The row stays clickable, because
        // the listener is set on itemView.
        content.isEnabled = UserInstance.isLoggedIn()
        trainSectionsTv.isEnabled = UserInstance.isLoggedIn()
        if (UserInstance.isLoggedIn()) {
            // isLock is nullable. Only an explicit false shows the diamond count, so a null flag
            // shows the lock icon.
            if (item.isLock == false) {
                lockIv.visibility = View.GONE
                diamondNumView.visibility = View.VISIBLE
            } else {
                lockIv.visibility = View.VISIBLE
                diamondNumView.visibility = View.GONE
            }
        } else {
            diamondNumView.visibility = View.GONE
            lockIv.visibility = View.VISIBLE
        }

        // The listener is set again on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener { v: View -> onItemClick(item, v) }
    }

    companion object {
        private fun onItemClick(item: MainLessonBean, v: View) {
            if (UserInstance.isLoggedIn()) {
                // A null lock flag reports gymplanPage_course1. It still takes the locked branch
                // below, because that branch needs an explicit false.
                BuyPointUtil.reportEvent(if (item.isLock == true) "gymplanPage_course2" else "gymplanPage_course1")
                if (item.isLock == false) {
                    // Training IDs flagged by the helper go to the mobile_degree_correct_position
                    // route, and all others go to screen_projection_help. Both routes receive the
                    // whole item under training_bean_key.
                    if (JumpToGameActivityHelpUtil.isScreenProjectionTrainId(item.trainingId)) {
                        ARouterUtil.navigate("/game/mobile_degree_correct_position_activity", "training_bean_key", item)
                    } else {
                        ARouterUtil.navigate("/screen/screen_projection_help_activity", "training_bean_key", item)
                    }

                } else {
                    // A non-empty unlock tip from the item replaces the default "please wait"
                    // string.
                    if (!TextUtils.isEmpty(item.unLockTip)) {
                        ToastUtil.showShort(item.unLockTip!!)
                    } else {
                        ToastUtil.showShort(R.string.lesson_no_lock_please_wait)
                    }
                }
            } else {
                ARouterUtil.navigate("/login/login_activity")
            }
        }
    }
}
