/*
 * Wraps a SoundPool that loads a limited number of named sounds and plays them by name. The
 * constructor builds the pool with audio attributes on API 21 and up, or with the older
 * stream-type constructor below that. It sets remainingStreams to maxStream, which caps both
 * simultaneous streams and the number of loads accepted. loadRaw and loadFile return this for
 * chaining and store each SoundPool id under its name, which play then looks up.
 * onLoadCompleteCallback is read each time a sample finishes loading.
 */
package com.prirara.ball.sport.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build

import androidx.annotation.IntDef
import androidx.annotation.RawRes

/**
 * SoundPool Helper
 */
internal class SoundPoolHelper @JvmOverloads constructor(
    maxStream: Int = 1,
    @TYPE streamType: Int = DEFAULT_STREAM_TYPE,
) {

    @IntDef(DEFAULT_STREAM_TYPE, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE

    private var soundPool: SoundPool? = null

    /**
     * Passed to RingtoneManager when looking up the default ringtone URI; setRingtoneType changes
     * it, and it starts as the notification type.
     */
    private var ringtoneType: Int = NOTIFICATION_TYPE

    private var remainingStreams: Int = 0

    private val soundIds: MutableMap<String, Int> = HashMap()

    var onLoadCompleteCallback: (() -> Unit)? = null

    init {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                soundPool = SoundPool.Builder().setMaxStreams(maxStream).setAudioAttributes(attributes).build()
            } else {
                // streamType is used only on this pre-21 path; newer devices take the stream from
                // the attributes.
                soundPool = SoundPool(maxStream, streamType, 0)
            }
        }
        soundPool?.setOnLoadCompleteListener { _, _, _ ->
            onLoadCompleteCallback?.invoke()
        }
        // Each load uses up one slot; for example, with the default maxStream of 1, a second load
        // returns without loading anything.
        remainingStreams = maxStream
    }

    private fun getDefaultRingtoneUri(context: Context): Uri? {
        return try {
            // Any exception from the lookup yields null instead of propagating.
            RingtoneManager.getActualDefaultRingtoneUri(context, ringtoneType)
        } catch (e: Exception) {
            null
        }
    }

    fun loadRaw(context: Context?, ringtoneName: String, @RawRes resId: Int): SoundPoolHelper {
        if (remainingStreams == 0) {
            return this
        }
        remainingStreams -= 1
        // Reusing a name overwrites the stored id but still uses up a slot.
        soundIds[ringtoneName] = soundPool!!.load(context, resId, 1)
        return this
    }

    fun loadFile(context: Context?, ringtoneName: String, ringtonePath: String): SoundPoolHelper {
        if (remainingStreams == 0) {
            return this
        }
        remainingStreams -= 1
        soundIds[ringtoneName] = soundPool!!.load(ringtonePath, 1)
        return this
    }

    fun play(ringtoneName: String, loop: Boolean = false) {
        if (soundIds.containsKey(ringtoneName)) {
            // A loop value of -1 repeats until stopped and 0 plays once; both channels play at
            // full volume, with priority 1 and normal rate.
            soundPool?.play(soundIds[ringtoneName]!!, 1f, 1f, 1, if (loop) -1 else 0, 1f)
        }
    }

    fun release() {
        soundPool?.release()
    }

    companion object {
        const val DEFAULT_STREAM_TYPE = AudioManager.STREAM_MUSIC
        const val DEFAULT_MAX_STREAMS = 4
        const val DEFAULT_PRIORITY = 2
        const val RINGTONE_TYPE = 1
        const val NOTIFICATION_TYPE = 2
        const val ALARM_TYPE = 4
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(RINGTONE_TYPE, NOTIFICATION_TYPE, ALARM_TYPE)
    annotation class RING_TYPE

    fun setRingtoneType(@RING_TYPE ringtoneType: Int): SoundPoolHelper {
        this.ringtoneType = ringtoneType
        return this
    }
}
