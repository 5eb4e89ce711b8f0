/*
 * Gives the voice resume pages shared helpers on top of JobBaseFragment: tagged debug logging,
 * catch logging under JOB_VOICE_RESUME, an alert dialog, and setup for the assistant logo and a
 * looping loading video. The top-level visibleWithAnim fades any view in or out over 300 ms.
 */
package dorvovia.app1111.view.newResume.ai_import

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.helper.I18nApiLogHelper

/**
 * 語音履歷各頁的共用：提示對話框、標誌與載入中畫面的初始化。
 */
open class VoiceResumeBaseFragment : JobBaseFragment() {

    /** 除錯紀錄，以字串本身為 tag：TAG.d("訊息") */
    fun String.d(message: String) {
        LogInfo.d(this, message)
    }

    /** 語音履歷頁的行為紀錄 */
    fun callApiCatchLog(event: CatchLogEvent = CatchLogEvent.CLICK, eventMessage: String, otd: String? = null) {
        // The log name is fixed, so callers pass only the event, the message and the optional otd.
        I18nApiLogHelper.INSTANCE.callApiCatchLog(baseActivity, CatchLogName.JOB_VOICE_RESUME, event, eventMessage, otd)
    }

    /**
     * 右鍵執行 clickListener01；有 leftString 時另有只關閉對話框的左鍵。isButtonBlock 時不能點外面關閉。
     */
    fun displayDialog(
        title: String,
        content: String,
        rightString: String,
        leftString: String? = null,
        isButtonBlock: Boolean = false,
        clickListener01: () -> Unit = {}
    ) {
        // A non-cancelable dialog ignores the back key and outside taps, so its buttons are the
        // only way out.
        val builder = AlertDialog.Builder(baseActivity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(!isButtonBlock)
            .setPositiveButton(rightString) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs.
                clickListener01()
            }
        if (leftString != null) {
            builder.setNegativeButton(leftString) { dialog, _ -> dialog.dismiss() }
        }
        builder.show()
    }

    /** 顯示 AI 助理標誌 */
    fun initializeLogo(view: View) {
        (view as? ImageView)?.setImageResource(R.drawable.img_assistant_logo)
        view.visibility = View.VISIBLE
    }

    /** 顯示產生中的畫面（循環播放載入動畫） */
    fun initializeLoading(view: View) {
        view.visibility = View.VISIBLE
        (view as? VoiceResumeVideoView)?.let { video ->
            video.volume = 0f
            // The end action calls initializeLoading again, which restarts the muted video, so it
            // plays in a loop.
            video.start(R.raw.resume_generate_importing_ai, videoEndAction = { initializeLoading(video) })
        }
    }
}

/** 以淡入淡出切換顯示 */
fun View.visibleWithAnim(isVisible: Boolean) {
    // Cancelling first stops a running fade-out's end action from setting GONE after a fade-in has
    // begun.
    animate().cancel()
    if (isVisible) {
        // Starting from 0 only when the view is not yet visible avoids a flicker on views that are
        // already showing.
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(300).start()
    } else if (visibility == View.VISIBLE) {
        // Views that are not visible are left alone; GONE is set only once the fade ends.
        animate().alpha(0f).setDuration(300).withEndAction { visibility = View.GONE }.start()
    }
}
