/*
 * Plays a 3, 2, 1, GO countdown on one image, then hides itself and runs the caller's callback.
 * startCountDownAnimation resets countIndex and shows the first image. Each image pulses through
 * playCountAnimation, whose end listener advances countIndex and, after a 700 ms pause, shows the
 * next image until the fourth has played. animatorSet always holds the latest pulse, so detaching
 * can stop it.
 */
package com.prirara.ball.sport.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.GameCountDownViewBinding

class GameCountDownView : ConstraintLayout {
    private lateinit var binding: GameCountDownViewBinding
    private var animatorSet: AnimatorSet? = null

    /**
     * Shown in list order while countIndex walks 0..3. startCountDownAnimation starts again from
     * index 0, and showNextCount sets the image of the current index.
     */
    private var countImages = listOf(
        R.drawable.uicountdown_3, R.drawable.uicountdown_2,
        R.drawable.uicountdown_1, R.drawable.uicountdown_go
    )


    companion object {
        const val ANIMATION_TIME = 150L
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = GameCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reset to 0 when a new countdown starts.
     */
    private var countIndex = 0

    /**
     * Each call sets one image and starts one pulse. The chain continues only through the end
     * listener of that pulse.
     */
    private fun showNextCount(countDownView: GameCountDownView, endCallBack: () -> Unit) {
        countDownView.binding.ivCount.setImageResource(countDownView.countImages[countDownView.countIndex])
        countDownView.playCountAnimation(endCallBack)
    }

    private fun playCountAnimation(endCallBack: () -> Unit) {
        val scaleXAnimator1 = ObjectAnimator.ofFloat(binding.ivCount, "scaleX", 1f, 1.3f)
        val scaleYAnimator1 = ObjectAnimator.ofFloat(binding.ivCount, "scaleY", 1f, 1.3f)
        scaleXAnimator1.duration = ANIMATION_TIME
        scaleYAnimator1.duration = ANIMATION_TIME

        val scaleXAnimator2 = ObjectAnimator.ofFloat(binding.ivCount, "scaleX", 1.3f, 1f)
        val scaleYAnimator2 = ObjectAnimator.ofFloat(binding.ivCount, "scaleY", 1.3f, 1f)
        scaleXAnimator2.duration = ANIMATION_TIME
        scaleYAnimator2.duration = ANIMATION_TIME
        scaleXAnimator2.startDelay = ANIMATION_TIME
        scaleYAnimator2.startDelay = ANIMATION_TIME
        animatorSet = AnimatorSet().apply {
            // All four animators start together. The 150 ms startDelay on the shrink pair makes it
            // follow the grow pair, so one pulse scales 1 to 1.3 and back to 1 over 300 ms.
            play(scaleXAnimator1).with(scaleYAnimator1).with(scaleXAnimator2).with(scaleYAnimator2)
            start()
        }.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    countIndex += 1
                    // Index 3 is the last image, so after GO's pulse countIndex reaches 4 and the
                    // else branch ends the countdown. Each step takes about 300 ms of pulse plus
                    // 700 ms of pause.
                    if (countIndex <= 3) {
                        binding.ivCount.postDelayed({
                            // The delayed task is not removed on detach, so this check keeps a
                            // detached view from starting another pulse.
                            if (isAttachedToWindow) showNextCount(
                                this@GameCountDownView,
                                endCallBack
                            )
                        }, 700L)
                    } else {
                        this@GameCountDownView.visibility = View.GONE
                        endCallBack()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed first, so the cancel neither schedules the next count nor ends it.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
    }


    fun startCountDownAnimation(endCallBack: () -> Unit) {
        // Visibility is not set back here. A view hidden by an earlier run stays hidden unless the
        // caller shows it.
        countIndex = 0
        showNextCount(this, endCallBack)
    }

}
