/*
 * Builds one ExoPlayer on the first play() call with a non-blank url, attaches it to the layout's
 * player view, and reports playback start and errors to an optional listener. The player field is
 * the shared state. play() creates it and reuses it after that. pause() and recoverPlayer() act on
 * it only while it exists. releaseVideoView() detaches, releases and clears it, so a later play()
 * builds a fresh one.
 */
package com.prirara.common.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.prirara.common.databinding.CommonVideoPlayerViewBinding

/**
 * Plays a video URL with ExoPlayer in the PlayerView of common_video_player_view.
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnVideoPlayerListener {
        fun onMediaPlayStart()
        fun onMediaPlayError()
    }

    private val binding = CommonVideoPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var player: ExoPlayer? = null
    private var listener: OnVideoPlayerListener? = null

    /**
     * Added once per player when it is built. onIsPlayingChanged fires on every change, so
     * onMediaPlayStart can come again after each resume, while a change to not playing reports
     * nothing.
     */
    private val playerEvents = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) listener?.onMediaPlayStart()
        }

        override fun onPlayerError(error: PlaybackException) {
            listener?.onMediaPlayError()
        }
    }

    fun setPlayerListener(listener: OnVideoPlayerListener?) {
        this.listener = listener
    }

    /**
     * Starts playing url from the beginning. A null or blank url plays nothing.
     */
    fun play(url: String?) {
        if (url.isNullOrBlank()) return
        // Reusing the existing player makes repeated play() calls swap the media item instead of
        // stacking players and listeners.
        val player = this.player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(playerEvents)
            binding.playerView.player = it
            this.player = it
        }
        // setMediaItem replaces whatever was queued, so playback starts at the beginning of the
        // new url.
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Resumes after pause(), preparing again first if playback had stopped on an error.
     */
    fun recoverPlayer() {
        val player = this.player ?: return
        if (player.mediaItemCount == 0) return
        // After a playback error the player sits in STATE_IDLE, where play() alone does not load
        // anything; prepare() reloads the current item first.
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.play()
    }

    fun releaseVideoView() {
        // The view is detached before release so it never holds a released player; clearing the
        // field lets the next play() build a new one.
        binding.playerView.player = null
        player?.release()
        player = null
    }
}
