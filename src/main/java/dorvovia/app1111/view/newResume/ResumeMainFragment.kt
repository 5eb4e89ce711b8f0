/*
 * Shows the member's resume list and the ways to create a new one. callApiResumeList fills
 * resumeList from the server when the view is created and each time the hidden fragment is shown
 * again; showResumeList then attaches a new inline adapter over it. The add dialog opens from the
 * header button, from a ShowAddResumeMethodDialog argument on first entry, or from a voice result.
 * addResumeDialog keeps only one dialog open at a time. Its callback sends each choice to its
 * page; a PDF choice goes to an upload that reloads the list.
 */
package dorvovia.app1111.view.newResume

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.FileData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.element.ResumeImportFrom
import com.lorderel.newapi.model.UploadResumePDFResponse
import dorvovia.app1111.Data.CreateSimplifiedResumeViewData
import dorvovia.app1111.Data.ResumeDetailViewData
import dorvovia.app1111.Data.ResumeMainViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.Data.convertToResumeDetailDefaultViewData
import dorvovia.app1111.DataEnum.ResumeCreationMethod
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.utils.Method
import dorvovia.app1111.extension.getNcAccessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.Login.Register.CreateSimplifiedResumeFragment
import dorvovia.app1111.view.newResume.adapter.AddResumeMethodAdapter
import dorvovia.app1111.view.newResume.ai_import.AIImportImageResumeFragment
import dorvovia.app1111.view.newResume.ai_import.VoiceResumeIntroFragment
import dorvovia.app1111.view.newResume.ai_import.VoiceResumeResultFragment
import dorvovia.app1111.view.newResume.dialog.AddResumeBottomSheetDialog
import kotlinx.coroutines.launch

/**
 * 履歷分頁（下方「履歷」）：會員的履歷清單，點一份進入履歷內容；右上「新增履歷」選擇建立方式
 * （簡易履歷、PDF 匯入、照片匯入、語音建立）；每份履歷旁的圖示可下載履歷。
 */
class ResumeMainFragment : JobBaseFragment() {

    companion object {
        /**
         * Key of the ResumeMainViewData parcelable set by newInstance and read once in
         * onViewCreated.
         */
        private const val ARG_VIEW_DATA = "view_data"
        /** 每日 AI 匯入（PDF／照片）次數上限 */
        private const val MAX_AI_IMPORT_TIMES = 3

        @JvmStatic
        fun newInstance(viewData: ResumeMainViewData) = ResumeMainFragment().apply {
            arguments = bundleOf(ARG_VIEW_DATA to viewData)
        }
    }

    /**
     * Read in onResume to show or hide the MainActivity bottom menu. It changes only through
     * setData.
     */
    private var isShowBottomMenu = false
    private var resumeList: List<ResumeData> = emptyList()
    /**
     * Non-null while the add dialog is showing, and cleared by the callback's onDismiss.
     */
    private var addResumeDialog: AddResumeBottomSheetDialog? = null

    private var listView: RecyclerView? = null
    private var emptyText: TextView? = null

    /** 從下方分頁列進入時顯示分頁列 */
    fun setData(isShowBottomMenu: Boolean) {
        this.isShowBottomMenu = isShowBottomMenu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 語音履歷次數用完時改用其他方式新增
        parentFragmentManager.setFragmentResultListener(VoiceResumeResultFragment.REQUEST_KEY, this) { _, bundle ->
            if (bundle.getBoolean(VoiceResumeResultFragment.KEY_SHOW_ADD_METHOD_DIALOG)) {
                showAddResumeDialog()
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.resume_main_fragment, container, false)
        // 版面 id 作為根 view 的 id，setMenu 依此標示「履歷」分頁
        view.id = R.layout.resume_main_fragment
        view.findViewById<TextView>(R.id.resume_main_title).text = getTranslatedText(R.string.resume_myResume)
        view.findViewById<TextView>(R.id.resume_main_add).apply {
            text = getTranslatedText(R.string.resume_addResume)
            setOnClickListener { showAddResumeDialog() }
        }
        emptyText = view.findViewById<TextView>(R.id.resume_main_empty).apply {
            text = getTranslatedText(R.string.resume_noResume)
        }
        listView = view.findViewById(R.id.resume_main_list)
        // Whatever setMenu returns becomes this fragment's view.
        return setMenu(view, container, inflater)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return through the back stack.
        callApiResumeList()
        // API 33 added the typed getParcelable. Older versions use the untyped call, which is
        // deprecated, hence the suppression.
        val viewData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_VIEW_DATA, ResumeMainViewData::class.java)
        } else {
            arguments?.getParcelable(ARG_VIEW_DATA)
        }
        if (viewData is ResumeMainViewData.ShowAddResumeMethodDialog) {
            // 只在第一次進頁時開啟
            arguments?.remove(ARG_VIEW_DATA)
            showAddResumeDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(isShowBottomMenu)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hide/show switch does not recreate the view, so the list is reloaded here when the
        // page becomes visible.
        if (!hidden) callApiResumeList()
    }

    private fun callApiResumeList() {
        // Without a user id nothing is requested and the current list stays.
        val userId = userData?.userID ?: return
        showProgressView(true)
        ApiManager.getInstance().getResumeList(20044, userId, 2) { result ->
            dismissProgressView()
            onResult(result)
            if (result.rtnCode == 200) {
                // Only a 200 code replaces the list. A payload that is not an array, or has no
                // ResumeData elements, gives an empty list and shows the empty text.
                resumeList = (result.rtnData as? Array<*>)?.filterIsInstance<ResumeData>().orEmpty()
                showResumeList()
            }
        }
    }

    private fun showResumeList() {
        emptyText?.visibility = if (resumeList.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is attached on each load, so every row is rebound.
        listView?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = resumeList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_workexperience, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val resume = resumeList[position]
                // Reuses the work experience item layout. The company name shows the resume name,
                // the position line shows the not-completed marker, the date line shows
                // resumeErrMsg, and the delete icon becomes a PDF download button.
                holder.itemView.findViewById<TextView>(R.id.title_companyname).text = resume.resumeName
                holder.itemView.findViewById<TextView>(R.id.position_name).text =
                    if (resume.isResumeNotCompleted) getTranslatedText(R.string.resume_notCompleted) else ""
                holder.itemView.findViewById<TextView>(R.id.input_daterange).text = resume.resumeErrMsg.orEmpty()
                // 下載履歷
                holder.itemView.findViewById<ImageView>(R.id.item_delete).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.icon_16_file_pdf)
                    setOnClickListener {
                        gotoNextPage(ResumeDownloadFragment().apply { setData(resume) })
                    }
                }
                holder.itemView.setOnClickListener {
                    // resume_type 2／3：PDF／照片匯入、尚待確認內容的履歷
                    val method = when (resume.resume_type) {
                        2 -> ResumeCreationMethod.PDF_IMPORT
                        3 -> ResumeCreationMethod.IMAGE_IMPORT
                        else -> null
                    }
                    gotoNextPage(ResumeDetailFragment.newInstance(method?.let {
                        ResumeDetailViewData.PdfImported(resume.resumeGuid.orEmpty(), resume.resumeName, resume.resumeStep, resume.resumeGuid.orEmpty(), it)
                    } ?: resume.convertToResumeDetailDefaultViewData()))
                }
            }
        }
    }

    private fun showAddResumeDialog() {
        // Stops a second dialog, for example when a header tap and a voice result both ask for
        // one.
        if (addResumeDialog != null) return
        // Passes the current resumeList and offers four methods: simplified, PDF, image and voice.
        addResumeDialog = AddResumeBottomSheetDialog.newInstance(
            AddResumeBottomSheetDialog.Mode.ADD_RESUME.ordinal,
            AddResumeBottomSheetDialog.FromPage.ResumeMain.ordinal,
            getTranslatedText(R.string.resume_addResume),
            resumeList,
            false,
            MAX_AI_IMPORT_TIMES,
            MAX_AI_IMPORT_TIMES,
            methodList = listOf(
                AddResumeMethodAdapter.MethodData.SimplifiedResume(),
                AddResumeMethodAdapter.MethodData.PdfImportResume(),
                AddResumeMethodAdapter.MethodData.ImageImportResume(),
                AddResumeMethodAdapter.MethodData.VoiceResume()
            )
        ).setCallback(addResumeCallback).show(childFragmentManager)
    }

    private val addResumeCallback = object : AddResumeBottomSheetDialog.AddResumeCallback {
        override fun onDismiss() {
            // Clearing this lets showAddResumeDialog open a dialog next time.
            addResumeDialog = null
        }

        override fun onSimplifiedResume() {
            // The default name is the resume label plus one more than the current count; with 2
            // resumes the suffix is 3.
            val name = getTranslatedText(R.string.resume) + (resumeList.size + 1)
            gotoNextPage(CreateSimplifiedResumeFragment.newInstance(CreateSimplifiedResumeViewData.ResumeMain(name)))
        }

        override fun onImageImport(fromPage: AddResumeBottomSheetDialog.FromPage) {
            // The ordinal tells the import page which page opened it.
            gotoNextPage(AIImportImageResumeFragment.newInstance(fromPage.ordinal, MAX_AI_IMPORT_TIMES, MAX_AI_IMPORT_TIMES))
        }

        override fun onPdfImport(fileData: FileData) {
            // If the URI cannot be turned into a file, nothing is uploaded and no message is
            // shown.
            Method.getFileFromUri(baseActivity, fileData.uri)?.let { callApiUploadResumePdf(it) }
        }

        override fun onVoiceResume() {
            // 以頁名加入返回堆疊：語音結果頁以 gotoBack(VoiceResumeIntroFragment 類別名) 回到這裡
            gotoNextPage(VoiceResumeIntroFragment(), false)
        }
    }

    private fun callApiUploadResumePdf(file: java.io.File) {
        showCustomProgressView(true)
        // Runs in lifecycleScope, which is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            ApiRepository(RetrofitApiManager).uploadResumePdf(
                ncAccessToken = UserPreference.getUserData()?.getNcAccessToken() ?: "",
                from = ResumeImportFrom.PDF,
                file = file,
                listener = ConnectListener { data ->
                    dismissProgressView()
                    // Inside the handler's success block, status 1 reloads the list so the
                    // imported resume appears. Any other status, or a missing response, shows the
                    // message as an error snackbar, or empty text when it is null.
                    data.handler(baseActivity, {
                        val response = data.rtnData as? UploadResumePDFResponse
                        if (response?.status == 1) {
                            callApiResumeList()
                        } else {
                            showBaseSnackBar(response?.message ?: "", SnackBarType.ERROR)
                        }
                    })
                }
            )
        }
    }
}
