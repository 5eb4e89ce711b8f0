/*
 * Edits a single resume autobiography, either Chinese or English, and saves it through the legacy
 * request tagged 20076. setData is called first and supplies the text, the language and the
 * callback. The view setup then loads that text into the editor and sets the initial length
 * filters. While the user types, a text watcher marks the page as having unsaved changes,
 * refreshes the counter and re-tunes the length filter. Saving checks the non-space character
 * count, sends the data, and handles the reply in onResult, which calls the callback and leaves
 * the page. It also starts the template and AI-generation flows and resizes the layout when the
 * soft keyboard shows or hides.
 */
package dorvovia.app1111.view.newResume.resumeOptions

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AutobiographyData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.CreateGptAutobiographyResponse
import com.lorderel.newapi.model.GptAutobiographyResponseV5

import dorvovia.app1111.R
import dorvovia.app1111.Data.convertToResumeDetailDefaultViewData
import dorvovia.app1111.InterViewCallback.AutobiographyListener
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.ViewResumeEditAutobiographyBinding
import dorvovia.app1111.extension.accessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.CustomView.AutobiographyBottomSheetDialogFragment
import dorvovia.app1111.view.newResume.AiAutobiographyGeneratingFragment
import dorvovia.app1111.view.newResume.AiAutobiographyListFragment
import dorvovia.app1111.view.newResume.AutobiographyTemplateFragment
import dorvovia.app1111.view.newResume.ResumeBaseFragment
import dorvovia.app1111.view.newResume.ResumeDetailFragment
import dorvovia.app1111.view.newResume.data.AutobiographySecretaryItemData
import dorvovia.app1111.view.newResume.data.CopyData
import dorvovia.app1111.view.newResume.data.convertToAiAutobiographyListData
import dorvovia.app1111.view.newResume.dialog.CustomResumeDialog

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.coroutines.launch

class EditAutobiographyFragment : ResumeBaseFragment() {
    /**
     * Every view getter below reads through this binding, so each one returns null after
     * onDestroyView; that is why all view access uses safe calls.
     */
    private var _binding: ViewResumeEditAutobiographyBinding? = null
    private val binding get() = _binding
    private val mMainLayout: LinearLayout? get() = binding?.mainlayoutAutobiography
    private val title get() = binding?.title
    private val save get() = binding?.save
    private val contentCount get() = binding?.contentCount
    private val editContent get() = binding?.editContent
    private val clearBtn get() = binding?.clearBtn
    private val magicLayout get() = binding?.magicLayout

    /**
     * Text to preload into the editor. setData or a template result sets it, and
     * initAutobiographyData applies it only when it is non-empty.
     */
    private var content: String? = null
    /**
     * Stays 0 until setData runs. At 0 no title is set, the magic layout keeps its inflated
     * visibility, and saving writes neither language field.
     */
    private var language: Int = 0       // 1=中文, 2=英文
    /**
     * Becomes 100 only when the RESUME_NEED_STEP_ALL_WRITE key holds a value. Anything below 100
     * blocks the autobiography secretary and shows the incomplete-resume dialog instead.
     */
    private var sumRequired: Int = 0    // 目前填寫完成率
    /**
     * A copy made in setData. Saving writes the edited text into it, and the same object is handed
     * to the callback after a successful save.
     */
    private var autobiography = AutobiographyData()

    /**
     * The last visible window height seen by the layout listener; 0 means no baseline has been
     * recorded yet.
     */
    private var rootViewVisibleHeight: Int = 0
    private var rootView: View? = null
    private var autobiograplyCallback: AutobiographyListener? = null

    companion object {
        // ##### 自傳秘書 #####
        const val EDIT_AUTOBIOGRAPHY_FRAGMENT_REQUEST_KEY = "edit_autobiography_fragment_request_key"
        const val USE_TEMPLATE = "use_template"
        private const val CHINESE = 1
        private const val ENGLISH = 2
        /**
         * This limit is compared with countWords, which skips spaces. LengthFilter counts every
         * character, so the filter lengths are adjusted to make up the difference.
         */
        private const val AUTOBIOGRAPHY_MAX_COUNT = 8000
        private const val AUTOBIOGRAPHY_MIN_COUNT = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the template and bottom-sheet results are delivered when the
        // user comes back to this page.
        setFragmentResultListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ViewResumeEditAutobiographyBinding.inflate(inflater, container, false)
        userData = UserPreference.getUserData()
        // resumeGuid comes from the stored ResumeData. When nothing is stored it keeps its
        // inherited value, and the API calls then fall back to an empty string.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.RESUME_DATA) != null) {
            resumeGuid =
                (DataManager.getInstance(context).getData(DataManagerKey.RESUME_DATA) as ResumeData).resumeGuid
        }
        if (DataManager.getInstance(context).getData(DataManagerKey.RESUME_NEED_STEP_ALL_WRITE) != null) {
            sumRequired = 100
        }

        initView()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onFragmentBackPressed(): Boolean {
        // A clickable save button doubles as the unsaved-changes flag. Returning false keeps the
        // page open and shows the leave-without-saving dialog instead.
        return if (save != null && save!!.isClickable) {
            showChangesHaveNotBeenSavedDialog()
            false
        } else {
            super.onFragmentBackPressed()
            true
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Undoes what onResume adds. onResume adds the layout listener and the watcher on
            // every resume, so removing them here prevents duplicate listeners.
            if (rootView != null && rootView!!.viewTreeObserver != null && rootView!!.viewTreeObserver.isAlive) {
                Utils.hideKeyboard(baseActivity)
                rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        editContent?.removeTextChangedListener(textWatcher)
    }

    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        dismissProgressView()
        // API 對接的成功回來
        if (data.tag == 20076 && data.rtnCode == 200 && data.rtnData != null) {
            val result = data.rtnData as? ResumeStatusResult
            if (result != null) {
                if (!result.isStatus) {
                    showErrDialog(result.message)
                    return
                }

                // Save is disabled before leaving, so a later back press does not ask about
                // unsaved changes.
                setSaveButtonEnabled(false)
                showBaseSnackBar(result.message)

                autobiograplyCallback?.autobiograplyCallback(data, autobiography)
                gotoBack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The window only pans; the layout listener below resizes the main layout to fit above the
        // keyboard.
        baseActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        baseActivity.setBackPressedListener(this)
        editContent?.addTextChangedListener(textWatcher)

        rootView = baseActivity.window.decorView
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    @Deprecated("Deprecated in Java")
    override fun onSoftKeyboardHide() {
        super.onSoftKeyboardHide()
        try {
            // The magic layout comes back only for Chinese, matching initView, which hides it for
            // English.
            if (language == CHINESE) {
                magicLayout?.visibility = View.VISIBLE
            }
            contentCount?.visibility = View.VISIBLE
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onSoftKeyboardShow() {
        super.onSoftKeyboardShow()
        contentCount?.visibility = View.GONE
        magicLayout?.visibility = View.GONE
    }

    /**
     * The first call records a baseline height. After that, a drop of more than 200 px counts as
     * the keyboard showing and a rise of more than 200 px counts as it hiding. Smaller changes are
     * ignored and the baseline is kept. Example: baseline 2000, then 1200 gives keyboard shown and
     * a height of 1200; back to 2000 gives hidden. A change from 2000 to 1900 does nothing.
     */
    private val onGlobalLayoutListener = OnGlobalLayoutListener {
        val rect: Rect = Rect()
        rootView?.getWindowVisibleDisplayFrame(rect)
        val visibleHeight: Int = rect.height()
        println("" + visibleHeight)

        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight
            return@OnGlobalLayoutListener
        }

        //檢查rootview是否已知的鍵盤狀態
        if (rootViewVisibleHeight == visibleHeight) {
            return@OnGlobalLayoutListener
        }

        if (rootViewVisibleHeight - visibleHeight > 200) { //鍵盤呈現
            rootViewVisibleHeight = visibleHeight

            // Width matches the parent and height is the visible window height, so the editor area
            // ends just above the keyboard.
            val params: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootViewVisibleHeight))

            mMainLayout?.layoutParams = params
            onSoftKeyboardShow()
            return@OnGlobalLayoutListener
        }

        if (visibleHeight - rootViewVisibleHeight > 200) { //鍵盤隱藏
            rootViewVisibleHeight = visibleHeight

            val params: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootViewVisibleHeight))

            mMainLayout?.layoutParams = params
            onSoftKeyboardHide()
            return@OnGlobalLayoutListener
        }
    }

    // ##################################################
    // region Api
    // ##################################################
    private fun callCreateGptAutobiographyApi(connectListener: ConnectListener) {
        showCustomProgressView(true)
        lifecycleScope.launch {
            UserPreference.getUserData()
                ?.let {
                    it.accessToken?.let { accessToken ->
                        ApiRepository(RetrofitApiManager).createGptAutobiographyV5(accessToken, resumeGuid ?: "", connectListener)
                    }
                }
        }
    }

    /**
     * Fetches any existing AI autobiographies and chooses where to go next based on what the
     * server already holds.
     */
    private fun callGptAutobiographyListApi() {
        showCustomProgressView(true)
        lifecycleScope.launch {
            UserPreference.getUserData()
                ?.let {
                    it.accessToken?.let { accessToken ->
                        ApiRepository(RetrofitApiManager)
                            .getGptAutobiographyListV5(
                                accessToken, resumeGuid ?: "",
                                ConnectListener { data ->
                                    dismissProgressView()
                                    data.handler(baseActivity, {
                                        val dataV5 = data.rtnData as? GptAutobiographyResponseV5
                                        if (dataV5 != null) {
                                            when {
                                                // If any item has a status other than 0, the list
                                                // page opens; if every status is 0, the generating
                                                // page opens. Example: statuses [0, 0] open the
                                                // generating page, while [0, 2] open the list.
                                                dataV5.result.isNullOrEmpty().not() -> {
                                                    val hasStatus = dataV5.result?.any { it.status != 0 }
                                                    if (hasStatus == null || hasStatus) {
                                                        gotoNextPage(
                                                            AiAutobiographyListFragment.newInstance(
                                                                dataV5.convertToAiAutobiographyListData()
                                                            ),
                                                            true
                                                        )
                                                    } else {
                                                        gotoNextPage(AiAutobiographyGeneratingFragment())
                                                    }
                                                }
                                                else -> {
                                                    // 沒撈到AI自傳相關資訊，呼叫產生AI自傳API
                                                    callCreateGptAutobiographyApi(createGptAutobiographyListener)
                                                }
                                            }
                                        }
                                    })
                                }
                            )
                    }
                }
        }
    }

    /**
     * Only status 1 opens the generating page; any other status just dismisses the progress view.
     */
    private val createGptAutobiographyListener = ConnectListener { data ->
        dismissProgressView()
        data.handler(baseActivity, {
            val response = data?.rtnData as? CreateGptAutobiographyResponse
            when (response?.status) {
                1 -> {      // AI自傳產生中
                    gotoNextPage(AiAutobiographyGeneratingFragment())
                }
            }
        })
    }

    // endregion Api

    // ##################################################
    // region Event Handler
    // ##################################################
    private fun onClearButtonClick() {
        // Confirming clears the editor. The text watcher then enables save and shows a count of 0,
        // and saving empty text is allowed.
        showCustomDialog(getTranslatedText(R.string.resume_clean),
            getTranslatedText(R.string.resume_deleteAutobiographyConfirmTips),
            getTranslatedText(R.string.g_sure),
            object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {}

                override fun dataCallBack() {
                    editContent?.setText("")
                }
            },
            getTranslatedText(R.string.g_cancel)) {}
    }

    private fun onSaveButtonClick() {
        val humanText: String = editContent?.text.toString()    // 獲取人類可看見的文字(字數與預覽字數跟此相同)
        // The count excludes half-width and non-breaking spaces. Text made only of such spaces
        // gives -1, which matches no branch, so the click then does nothing.
        val char_length: Int = countWords(humanText)

        if (char_length == 0) {                                 // 未輸入任何內容
            saveAutobiographyData()
        } else if (char_length in 1..9) {                   // 介於1-9之間警告顯示，最少10字(含)以上
            showCustomDialog(getTranslatedText(R.string.g_tips),
                getTranslatedText(R.string.resume_autobiographyMinLength),
                null)
        } else if (char_length in 10..8000) {               // 可儲存
            saveAutobiographyData()
        } else if (char_length > 8000) {                    // 大於最大字數警告顯示
            showCustomDialog(getTranslatedText(R.string.g_tips),
                getTranslatedText(R.string.resume_autobiographyMaxLength),
                null)
        }
    }
    // endregion Event Handler

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            // Fires before the text changes, so any edit, even one that restores the earlier text,
            // marks the page as unsaved.
            setSaveButtonEnabled(true)    // 只要有輸入變動先將save button enable
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            var char_length: Int = 0

            val srcText: String = charSequence.toString()
            char_length = countWords(srcText)   // 取得目前輸入的字數(原始輸入)

            setSaveButtonEnabled(true)
            // A count of -1 from all-space text is displayed as 0.
            setAutobiographyWordCount(if (char_length < 0) 0 else char_length)  // 設定字數

            // At 8000 or more counted characters, the filter is pinned to the current full length,
            // so nothing more can be added.
            if (char_length >= AUTOBIOGRAPHY_MAX_COUNT) {   // 輸入字數大於等於8000
                editContent?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(srcText.length))
            } else {                      // 輸入字數小於8000
                if ((editContent?.text?.length ?: 0) >= AUTOBIOGRAPHY_MAX_COUNT) {   // 但貼上的字數超出8000
                    // Spaces are not counted against the limit, so the filter allows the whole
                    // length plus the remaining quota. Example: 8100 characters with 200 spaces
                    // gives a count of 7900 and a limit of 8100 - 7900 + 8000 = 8200.
                    val limitNumber: Int =
                        (editContent?.text?.length ?: 0) - char_length + AUTOBIOGRAPHY_MAX_COUNT    // 只印出前8000
                    editContent?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(limitNumber))
                } else {        // Default
                    editContent?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(AUTOBIOGRAPHY_MAX_COUNT))
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    /**
     * Sets translated labels, applies language-specific UI, wires the buttons and loads the text.
     * This runs before onResume adds the watcher, so the initial setText does not enable save.
     */
    private fun initView() {
        binding?.autobiographySecretaryTitle?.text = getTranslatedText(R.string.resume_autobiographySecretary)
        binding?.autobiographySecretaryDescription?.text = getTranslatedText(R.string.resume_autobiographyTips)
        binding?.goExperienceText?.text = getTranslatedText(R.string.resume_goToTaste)
        binding?.editContent?.hint = getTranslatedText(R.string.resume_writeAnImpressiveAutobiography)

        // ===== 魔法小工具 (僅中文) =====
        if (language == ENGLISH) {
            magicLayout?.visibility = View.GONE
        }
        // ===== 標題顯示 =====
        if (language == CHINESE) {
            title?.text = getTranslatedText(R.string.resume_chineseAutobiography)
        }
        if (language == ENGLISH) {
            title?.text = getTranslatedText(R.string.resume_foreignAutobiography)
        }
        // ===== 儲存 / 清除 =====
        save?.text = getTranslatedText(R.string.resume_save)
        save?.setOnClickListener { onSaveButtonClick() }
        setSaveButtonEnabled(false)
        clearBtn?.text = getTranslatedText(R.string.resume_clean)
        clearBtn?.setOnClickListener { onClearButtonClick() }

        // ===== 自傳秘書_Binding =====
        // "只要填滿分後，即可體驗自傳秘書。"
        binding?.goExperience?.setOnClickListener {
            // Below 100 the user is offered to go and edit the resume. Confirming pops twice and
            // then opens resume detail built from the stored ResumeData; if no ResumeData is
            // stored, it only pops.
            if (sumRequired < 100) {
                // dialog_resumeNoComplete
                val view: View = View.inflate(context, R.layout.resume_dialog_resumenocomplete, null)
                CustomResumeDialog.newInstance(context,
                    view,
                    true,
                    getTranslatedText(R.string.resume_goToModify)) {
                    // 前往編輯履歷表
                    gotoBack()  // 關閉自傳編輯頁
                    gotoBack()

                    // 取得預選履歷表
                    (DataManager.getInstance(baseActivity).getData(DataManagerKey.RESUME_DATA) as? ResumeData)?.let {
                        // 前往編輯
                        val resumeDetailViewData = it.convertToResumeDetailDefaultViewData()
                        gotoNextPage(ResumeDetailFragment.newInstance(resumeDetailViewData))
                    }
                }.show(fragmentManager)
            } else {
                // When sumRequired is at 100, the bottom sheet with the two helper options opens
                // instead.
                showAutobiographySecretaryDialog()
            }
        }

        // ===== 編輯自傳_Binding =====
        val titleBack = binding?.titleBack
        titleBack?.setOnClickListener {
            // The title back button follows the same unsaved-changes rule as the system back
            // press.
            if (save != null && save!!.isClickable) {
                showChangesHaveNotBeenSavedDialog()
            } else {
                gotoBack()
            }
        }

        initAutobiographyData()
    }

    /**
     * 編輯中文自傳
     * 編輯英文自傳
     */
    private fun initAutobiographyData() {
        // Sets the same three filter cases as the text watcher, but when text is loaded. It is
        // also called from the template result while the watcher is attached, which is why that
        // path enables save explicitly.
        if (content != null && content!!.isNotEmpty()) {
            editContent?.setText(content)   // 包含空格
            // Initial 字數
            val char_length = countWords(editContent?.text.toString())
            setAutobiographyWordCount(char_length)

            val whole_length = editContent?.text?.length ?: 0     // 文字包含空格的長度

            if (char_length >= AUTOBIOGRAPHY_MAX_COUNT) {
                editContent?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(whole_length))
            } else {                      // 輸入字數小於8000
                if (whole_length >= AUTOBIOGRAPHY_MAX_COUNT) {   // 但貼上的字數超出8000
                    val limitNumber = whole_length - char_length + AUTOBIOGRAPHY_MAX_COUNT    // 只印出前8000
                    editContent?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(limitNumber))
                } else {        // Default
                    editContent?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(AUTOBIOGRAPHY_MAX_COUNT))
                }
            }
        }
    }

    /**
     * 計算字數(不含半形空白與不換行空白)
     *
     * @param src 來源文字
     * @return 字數；全為空白時回傳 -1
     */
    private fun countWords(src: String): Int {
        var count: Int
        try {
            // Newlines and other whitespace still count; only " " and U+00A0 are removed. Example:
            // "ab c" followed by U+00A0 has length 5, one space and one U+00A0, giving 3. Empty
            // text gives 0, and any exception also gives 0.
            val length = src.length
            val spaceCount = appearNumber(src, " ")
            val nbspCount = appearNumber(src, "\u00a0")
            count = if (length == spaceCount + nbspCount && length != 0) -1 else length - spaceCount - nbspCount
        } catch (e: Exception) {
            e.printStackTrace()
            count = 0
        }
        return count
    }

    /**
     * @param srcText    來源文字
     * @param findText   尋找文字
     * @return 尋找文字出現次數
     */
    private fun appearNumber(srcText: String, findText: String): Int {
        var count: Int = 0
        // findText is compiled as a regular expression. Both callers pass single space characters,
        // which match literally. Counting uses successive non-overlapping find calls.
        val p: Pattern = Pattern.compile /* 編譯正規表達式為樣式，並傳回由樣式 */(findText)

        val m: Matcher = p.matcher /* Creates a matcher that will match the given input against this pattern. */(srcText) /* 指定字串 */
        while (m.find() /* 嘗試尋找輸入序列與模式相符的下一個子序列。*/) {
            count++
        }

        return count
    }

    private fun setFragmentResultListener() {
        // A template result replaces content, reloads the editor and marks the page unsaved.
        setFragmentResultListener(EDIT_AUTOBIOGRAPHY_FRAGMENT_REQUEST_KEY) { requestKey: String, bundle: Bundle ->
            // 使用模板
            if (bundle.containsKey(USE_TEMPLATE)) {
                content = bundle.getString(USE_TEMPLATE, "")
                initAutobiographyData()
                setSaveButtonEnabled(true)
            }
        }

        // Handles clicks from the bottom sheet opened by showAutobiographySecretaryDialog; the ids
        // match the items built there.
        setFragmentResultListener("autobiography_bottom_sheet_dialog_request_key") { requestKey: String, bundle: Bundle ->
            if (bundle.containsKey("click_id")) {
                when (bundle.getString("click_id")) {
                    // click style_template
                    "style_template" -> {
                        sendFireBaseandGAEvent(getString(R.string.event_my_resume_autobiography_try), "click", false)
                        // Before navigating, records in DataManager whether the editor is
                        // currently empty.
                        DataManager.getInstance(baseActivity).setData("is_autobiography_empty", "${editContent?.text}".isEmpty())
                        gotoNextPage(AutobiographyTemplateFragment.newInstance(), true)
                    }
                    // click ai_customization
                    "ai_customization" -> {
                        DataManager.getInstance(baseActivity).setData("is_autobiography_empty", "${editContent?.text}".isEmpty())
                        callGptAutobiographyListApi()       // 呼叫生成後資料
                    }
                }
            }
        }
    }

    /**
     * 設定自傳字數 View
     */
    private fun setAutobiographyWordCount(currentCount: Int) {
        // Shows the current count against the fixed maximum, in the format given by the
        // autobiography_word_count string.
        contentCount?.text = getString(R.string.autobiography_word_count, currentCount, AUTOBIOGRAPHY_MAX_COUNT)
    }

    /**
     * 儲存自傳資料(送 API)
     */
    private fun saveAutobiographyData() {
        val text = editContent?.text.toString()
        // The editor text goes into the field for the current language only, leaving the other
        // field as it was copied in setData.
        if (language == CHINESE) {
            autobiography.autobiography = text
            sendFireBaseandGAEvent(getString(R.string.event_my_resume_chinese_save), "click", false)
        }
        if (language == ENGLISH) {
            autobiography.autobiographyENG = text
            sendFireBaseandGAEvent(getString(R.string.event_my_resume_foreign_language_save), "click", false)
        }
        showProgressView(false)

        // Passing this as the listener routes the reply to onResult under tag 20076.
        ApiManager.getInstance().sendResumeAutobiographyData(
            20076, autobiography, resumeGuid, userData, this)
    }

    /**
     * 未儲存離開
     */
    private fun showChangesHaveNotBeenSavedDialog() {
        // The return-to-save choice runs an empty callback, so the user stays on the page. The
        // trailing lambda, paired with the confirm-exit label, leaves without saving.
        showCustomDialog(
            getTranslatedText(R.string.resume_autobiographySecretary),
            getTranslatedText(R.string.resume_unsavedChanges),
            getTranslatedText(R.string.resume_returnToSave),
            showChangesHaveNotBeenSavedDialogCallBack(),
            getTranslatedText(R.string.resume_confirmExit)
        ) { gotoBack() }
    }

    private fun showChangesHaveNotBeenSavedDialogCallBack(): CustomDialogCallBack {
        return (object : CustomDialogCallBack {
            override fun dataCallBack(editstr: String) {}
            override fun dataCallBack() {}
        })
    }

    /**
     * 編輯自傳前往"體驗自傳秘書"
     */
    private fun showAutobiographySecretaryDialog() {
        val items: ArrayList<AutobiographySecretaryItemData> = ArrayList()
        // The ids of these two items are the click_id values matched in setFragmentResultListener.
        items.add(AutobiographySecretaryItemData(
            "style_template",
            getTranslatedText(R.string.resume_applyStyleTemplate),
            getTranslatedText(R.string.resume_recommendedTempleteTips),
            R.drawable.style_template)
        )
        items.add(AutobiographySecretaryItemData(
            "ai_customization",
            getTranslatedText(R.string.resume_aiCustomization),
            getTranslatedText(R.string.resume_generationTime),
            R.drawable.ai_customization)
        )

        AutobiographyBottomSheetDialogFragment.newInstance(
            getTranslatedText(R.string.resume_autobiographySecretary),
            items
        ).show(baseActivity.supportFragmentManager, "")
    }

    /**
     * 儲存自傳按鈕時，enable 儲存按鈕
     *
     * @param isEnable save button 是否 clickable
     */
    private fun setSaveButtonEnabled(isEnable: Boolean) {
        // Clickability is what the back handling reads as unsaved changes; the colour only
        // reflects that state.
        if (isEnable) {
            save?.isClickable = true
            save?.setTextColor(ContextCompat.getColor(baseActivity, R.color.button_color))
        } else {
            save?.isClickable = false
            save?.setTextColor(ContextCompat.getColor(baseActivity, R.color.gray))
        }
    }

    /**
     * Must run before the view is created, because initView reads language and content. A language
     * value other than 1 or 2 leaves content unchanged and language is stored as given.
     */
    fun setData(autobiographyData: AutobiographyData, languages: Int, mAutobiograplyCallback: AutobiographyListener?) {
        if (languages == CHINESE) {
            content = autobiographyData.autobiography
        }
        if (languages == ENGLISH) {
            content = autobiographyData.autobiographyENG
        }

        // A copy is made so that edits do not touch the caller's object until the callback
        // delivers the saved result.
        autobiography = CopyData.getInstance().copyAutobiographyData(autobiographyData)
        autobiograplyCallback = mAutobiograplyCallback
        language = languages
    }

}
