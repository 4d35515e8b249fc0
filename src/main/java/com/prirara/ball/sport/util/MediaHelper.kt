/*
 * Plays raw sound resources through one shared MediaPlayer held in this singleton. play reuses an
 * existing player by resetting it and pointing it at the resource URI, prepares synchronously,
 * then starts. release frees the player and clears the field, so the next play builds a new one.
 * wasPaused records that pause stopped a playing track, so resume restarts only a track this
 * helper paused itself.
 */
package com.prirara.ball.sport.util

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

import java.io.IOException

/**
 * Description : 媒体辅助类
 */
object MediaHelper {

    private var mediaPlayer: MediaPlayer? = null
    private var wasPaused = false

    /**
     * Resetting returns the player to its idle state so the next play can set a new source;
     * returning false also makes MediaPlayer invoke the completion listener.
     */
    private fun onMediaError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        mediaPlayer!!.reset()
        return false
    }

    fun pause() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                wasPaused = true
            }
        }
    }

    fun play(context: Context, resId: Int, listener: MediaPlayer.OnCompletionListener? = null) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, resId)
        } else {
            mediaPlayer!!.reset()
            mediaPlayer!!.setDataSource(context, Uri.parse("android.resource://${context.packageName}/$resId"))
        }

        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        if (listener != null) {
            mediaPlayer?.setOnCompletionListener(listener)
        }

        mediaPlayer?.setOnErrorListener { player, what, extra -> onMediaError(player, what, extra) }

        try {
            mediaPlayer!!.prepare()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            // An IOException, such as an unreadable resource, is rethrown unchecked, unlike the
            // other exceptions, which are only printed.
            throw RuntimeException("读取文件异常：" + e.message)
        }

        mediaPlayer!!.start()

        wasPaused = false
    }

    fun release() {
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
        }
    }

    fun resume() {
        mediaPlayer?.let {
            if (wasPaused) {
                it.start()
                wasPaused = false
            }
        }
    }
}
