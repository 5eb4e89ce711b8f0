/*
 * Runs the voice resume start page, adding an intro text, three carry-over checkboxes, a record
 * toggle and a generate button in code to a shared form layout. Recording goes through the shared
 * VoiceResumeAudioRecordUtil instance, so each start–stop adds one segment and segments pile up
 * across toggles. Generate is enabled only when not recording and some segment has audio. Tapping
 * it stops any recording and opens VoiceResumeResultFragment with the three checkbox states.
 * updateButtons runs after every change to the recording state.
 */
package dorvovia.app1111.view.newResume.ai_import

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.R

/**
 * 語音履歷：說明、選擇要沿用的資料（學歷、求職條件、工作經驗），錄音（可分多段），
 * 錄好後進入 VoiceResumeResultFragment 上傳並產生履歷。
 */
class VoiceResumeIntroFragment : VoiceResumeBaseFragment() {

    /**
     * This is the same instance that other voice resume pages use, so recorded segments stay until
     * something calls release.
     */
    private val audioRecordUtil by lazy { VoiceResumeAudioRecordUtil.INSTANCE }

    private var recordButton: TextView? = null
    private var generateButton: TextView? = null
    private var syncEducation: CheckBox? = null
    private var syncJobCondition: CheckBox? = null
    private var syncWorkExperience: CheckBox? = null

    /**
     * Recording starts only when the request returns granted; a denial shows an error snackbar
     * instead.
     */
    private val requestRecordPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            startRecord()
        } else {
            showBaseSnackBar(getTranslatedText(R.string.resume_recordPermissionDenied), SnackBarType.ERROR)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_edit_form, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_addMethodVoice)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        // The form layout's save action is hidden on this page.
        view.findViewById<View>(R.id.save).visibility = View.GONE
        val form = view.findViewById<LinearLayout>(R.id.form_layout)
        form.addView(TextView(baseActivity).apply {
            text = getTranslatedText(R.string.resume_voiceIntro)
            textSize = 16f
        })
        syncEducation = addCheckBox(form, R.string.resume_syncEducation)
        syncJobCondition = addCheckBox(form, R.string.resume_syncJobCondition)
        syncWorkExperience = addCheckBox(form, R.string.resume_syncWorkExperience)
        recordButton = addButton(form) { onRecordButtonClick() }
        generateButton = addButton(form) { onGenerateButtonClick() }.apply {
            text = getTranslatedText(R.string.resume_aiVoiceImportGenerateResume)
        }
        updateButtons()
        return view
    }

    /**
     * Leaving the page stops the current segment so the microphone is not kept open in the
     * background; the segment itself is kept.
     */
    override fun onPause() {
        super.onPause()
        if (audioRecordUtil.isRecording) {
            audioRecordUtil.stopRecord()
            updateButtons()
        }
    }

    private fun addCheckBox(form: LinearLayout, textRes: Int) = CheckBox(baseActivity).apply {
        text = getTranslatedText(textRes)
        // Every carry-over option starts checked.
        isChecked = true
        form.addView(this)
    }

    private fun addButton(form: LinearLayout, onClick: () -> Unit) = TextView(baseActivity).apply {
        textSize = 16f
        setTextColor(ContextCompat.getColor(baseActivity, R.color.blue))
        setPadding(0, 32, 0, 32)
        setOnClickListener { onClick() }
        form.addView(this)
    }

    private fun onRecordButtonClick() {
        if (audioRecordUtil.isRecording) {
            audioRecordUtil.stopRecord()
            updateButtons()
        } else {
            // Permission is requested on every start; when it is already granted, the callback
            // receives true without showing a dialog.
            requestRecordPermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun startRecord() {
        // The boolean result is not read; updateButtons checks isRecording, so a start that fails
        // leaves the button offering start.
        audioRecordUtil.startRecord(baseActivity)
        updateButtons()
    }

    private fun onGenerateButtonClick() {
        // Stopping first closes any open segment so that checkAnySegment sees its final length.
        audioRecordUtil.stopRecord()
        // With no recorded audio, the tap does nothing.
        if (!audioRecordUtil.checkAnySegment()) return
        // 以頁名加入返回堆疊：結果頁「重新嘗試」以 gotoBack(VoiceResumeResultFragment 類別名) 回到錄音
        gotoNextPage(
            VoiceResumeResultFragment.newInstance(
                syncEducation?.isChecked == true,
                syncJobCondition?.isChecked == true,
                syncWorkExperience?.isChecked == true
            ),
            false
        )
    }

    private fun updateButtons() {
        recordButton?.text = getTranslatedText(
            if (audioRecordUtil.isRecording) R.string.resume_stopRecord else R.string.resume_startRecord
        )
        // While recording the button is off; after one stop with audio written, it turns on.
        generateButton?.isEnabled = !audioRecordUtil.isRecording && audioRecordUtil.checkAnySegment()
    }
}
