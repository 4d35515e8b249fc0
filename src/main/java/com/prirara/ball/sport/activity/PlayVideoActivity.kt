/*
 * Plays one video full screen from a URL passed in the launching intent, with a back button and no
 * title bar. Player callbacks show and hide the loading indicator, and the lifecycle overrides
 * pause, resume and release the player.
 */
package com.prirara.ball.sport.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.ActivityPlayVideoBinding
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.view.player.VideoPlayerView
import com.qmuiteam.qmui.kotlin.onClick

@Route(path = "/play/play_video_activity")
class PlayVideoActivity : BaseActivity<ActivityPlayVideoBinding>() {

    /**
     * Read once from the "playUrl" extra. It is null if the extra is absent.
     */
    private val playUrl: String? by lazy {
        intent.getStringExtra("playUrl")
    }

    override fun createImmersionBar(): ImmersionBar =
            super.createImmersionBar().statusBarColor(R.color.common_color_000000)

    override fun hasTitleBar(): Boolean = false

    override fun initData() {

        mViewBinding.ivBack.onClick { finish() }

        mViewBinding.videoPlayerView.setPlayerListener(object : VideoPlayerView.OnVideoPlayerListener {

            // A playback error shows the loading indicator, which stays until a later start
            // callback dismisses it.
            override fun onMediaPlayError() {
                showLoading()
            }

            override fun onMediaPlayStart() {
                dismissLoading()
            }

        })

    }

    override fun initView() {
        // Because the screen has no title bar, this keeps the back button clear of the status bar.
        ImmersionBar.setTitleBar(this, mViewBinding.ivBack)
        mViewBinding.videoPlayerView.play(playUrl)

    }

    override fun onDestroy() {
        mViewBinding.videoPlayerView.releaseVideoView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.videoPlayerView.recoverPlayer()
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.videoPlayerView.pause()
    }

}
