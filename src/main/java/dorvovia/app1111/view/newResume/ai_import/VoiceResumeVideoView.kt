/*
 * Plays a video from a raw resource and runs a one-shot action when playback finishes.
 * start(resId, action) stores the action and sets the video URI. The prepared listener keeps the
 * MediaPlayer, applies the current volume and starts playback. The completion listener takes the
 * action and clears it before running it. cancelAnimationEndAction drops a pending action.
 */
package dorvovia.app1111.view.newResume.ai_import

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView
import androidx.annotation.RawRes

/**
 * 語音履歷頁的動畫影片（res/raw 的 mp4）：播完時執行 videoEndAction，可先取消；volume 為播放音量。
 */
class VoiceResumeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoView(context, attrs) {

    /**
     * Null until the first prepare; kept so that later volume changes reach the playing video.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var videoEndAction: (() -> Unit)? = null

    var volume: Float = 1f
        set(value) {
            field = value
            mediaPlayer?.setVolume(value, value)
        }

    init {
        setOnPreparedListener { player ->
            mediaPlayer = player
            player.setVolume(volume, volume)
            start()
        }
        setOnCompletionListener {
            val action = videoEndAction
            // Cleared before invoking, so an action that calls start() again keeps its new action
            // instead of having it wiped.
            videoEndAction = null
            action?.invoke()
        }
    }

    /** 播放 res/raw 的影片，播完後執行 videoEndAction */
    fun start(@RawRes resId: Int, videoEndAction: () -> Unit = {}) {
        this.videoEndAction = videoEndAction
        setVideoURI(Uri.parse("android.resource://${context.packageName}/$resId"))
    }

    /** 取消尚未執行的播完動作 */
    fun cancelAnimationEndAction() {
        videoEndAction = null
    }
}
