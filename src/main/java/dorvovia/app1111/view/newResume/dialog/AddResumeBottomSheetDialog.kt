/*
 * Bottom sheet listing ways to create a resume. newInstance puts the title, flags and AI counts in
 * the arguments, and sets methodList and resumeList directly on the instance. The adapter receives
 * methodList together with isMethodEnabled and onMethodClick. Picking PDF opens the document
 * picker and leaves the sheet open until a file is chosen; then its metadata goes to onPdfImport
 * and the sheet closes. Other methods call their callback and close at once. Closing the sheet
 * also calls callback.onDismiss.
 */
package dorvovia.app1111.view.newResume.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorderel.api.data.JobData.FileData
import com.lorderel.api.data.JobData.ResumeData
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.view.newResume.adapter.AddResumeMethodAdapter

/**
 * 新增履歷方式的底部選單。PDF 匯入由此開啟檔案選擇器，選好後以 onPdfImport 交回；其餘方式直接回呼。
 * 已有匯入中的履歷，或今日 AI 匯入次數已用完時，PDF 與照片匯入不能選。
 */
class AddResumeBottomSheetDialog : BottomSheetDialogFragment() {

    enum class Mode {
        ADD_RESUME,
    }

    enum class FromPage {
        Login,
        ResumeMain;

        companion object {
            @JvmStatic
            fun findMode(ordinal: Int): FromPage = values().getOrNull(ordinal) ?: ResumeMain
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the ones it needs.
     */
    interface AddResumeCallback {
        fun onDismiss() {}
        fun onSimplifiedResume() {}
        fun onImageImport(fromPage: FromPage) {}
        fun onPdfImport(fileData: FileData) {}
        fun onVoiceResume() {}
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_FROM_PAGE = "from_page"
        private const val ARG_TITLE = "title"
        private const val ARG_HAS_IMPORTING_RESUME = "has_importing_resume"
        private const val ARG_MAX_AI_IMPORT_TIMES = "max_ai_import_times"
        private const val ARG_AI_REMAINING_TIMES = "ai_remaining_times"

        @JvmStatic
        fun newInstance(
            mode: Int,
            fromPage: Int,
            title: String,
            resumeList: List<ResumeData>,
            hasImportingResume: Boolean,
            maxAiImportTimes: Int,
            aiRemainingTimes: Int,
            methodList: List<AddResumeMethodAdapter.MethodData>
        ) = AddResumeBottomSheetDialog().apply {
            arguments = bundleOf(
                ARG_MODE to mode,
                ARG_FROM_PAGE to fromPage,
                ARG_TITLE to title,
                ARG_HAS_IMPORTING_RESUME to hasImportingResume,
                ARG_MAX_AI_IMPORT_TIMES to maxAiImportTimes,
                ARG_AI_REMAINING_TIMES to aiRemainingTimes
            )
            this.resumeList = resumeList
            this.methodList = methodList
        }
    }

    private var callback: AddResumeCallback? = null
    private var resumeList: List<ResumeData> = emptyList()
    private var methodList: List<AddResumeMethodAdapter.MethodData> = emptyList()

    /**
     * ResumeMain is used only when arguments is null. If the bundle exists but lacks the key,
     * getInt yields 0, which is Login.
     */
    private val fromPage get() = FromPage.findMode(arguments?.getInt(ARG_FROM_PAGE) ?: FromPage.ResumeMain.ordinal)
    private val hasImportingResume get() = arguments?.getBoolean(ARG_HAS_IMPORTING_RESUME) ?: false
    /**
     * Without arguments both counts read 0, so isMethodEnabled turns both import methods off.
     */
    private val maxAiImportTimes get() = arguments?.getInt(ARG_MAX_AI_IMPORT_TIMES) ?: 0
    private val aiRemainingTimes get() = arguments?.getInt(ARG_AI_REMAINING_TIMES) ?: 0

    /** PDF 檔案選擇器 */
    private val pickPdfLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            val fileData = Utils.dumpMetaData(requireContext(), uri)
            callback?.onPdfImport(fileData)
            dismiss()
        }
    }

    fun setCallback(callback: AddResumeCallback): AddResumeBottomSheetDialog {
        this.callback = callback
        return this
    }

    fun show(fm: FragmentManager): AddResumeBottomSheetDialog {
        // Skipped once the manager's state is saved, since committing the show then would throw.
        // Returns this for chaining.
        if (!fm.isStateSaved) show(fm, AddResumeBottomSheetDialog::class.java.simpleName)
        return this
    }

    private fun isImportMethod(method: AddResumeMethodAdapter.MethodData) =
        method is AddResumeMethodAdapter.MethodData.PdfImportResume ||
            method is AddResumeMethodAdapter.MethodData.ImageImportResume

    /**
     * Methods other than PDF and image import are always enabled. The import methods need no
     * resume being imported and at least one remaining try. For example, hasImportingResume false
     * with aiRemainingTimes 0 disables PDF but keeps voice enabled.
     */
    private fun isMethodEnabled(method: AddResumeMethodAdapter.MethodData): Boolean =
        !isImportMethod(method) || (!hasImportingResume && aiRemainingTimes > 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp in pixels; for example, density 3.0 gives 48px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val language = LanguageHelper.INSTANCE
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, padding, 0, padding)
        }
        root.addView(TextView(context).apply {
            text = arguments?.getString(ARG_TITLE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            gravity = Gravity.CENTER
            setPadding(padding, 0, padding, padding)
        })
        // 不能匯入的原因
        val hint = when {
            methodList.none { isImportMethod(it) } -> null
            hasImportingResume -> language.getTranslatedText(R.string.resume_importingResumeHint)
            aiRemainingTimes <= 0 -> language.getTranslatedText(R.string.resume_aiImportNoRemaining, maxAiImportTimes)
            else -> null
        }
        if (hint != null) {
            root.addView(TextView(context).apply {
                text = hint
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(padding, 0, padding, padding / 2)
            })
        }
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets both function references, so it can ask for each row's enabled
            // state and route its clicks back here.
            adapter = AddResumeMethodAdapter(methodList, ::isMethodEnabled, ::onMethodClick)
        })
        return root
    }

    private fun onMethodClick(method: AddResumeMethodAdapter.MethodData) {
        when (method) {
            is AddResumeMethodAdapter.MethodData.PdfImportResume -> {
                // Returns before dismiss so the sheet stays attached until the picker result
                // arrives; pickPdfLauncher's callback dismisses it. The MIME filter limits the
                // picker to PDF files.
                pickPdfLauncher.launch(arrayOf("application/pdf"))
                return
            }
            is AddResumeMethodAdapter.MethodData.ImageImportResume -> callback?.onImageImport(fromPage)
            is AddResumeMethodAdapter.MethodData.SimplifiedResume -> callback?.onSimplifiedResume()
            is AddResumeMethodAdapter.MethodData.VoiceResume -> callback?.onVoiceResume()
        }
        // Dismisses after the callback, so the callback runs while the sheet is still showing.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, for dismissals from a method click and from the user alike.
        callback?.onDismiss()
    }
}
