/*
 * Lists the sources a personalized home tab can draw from and records the one the user taps. The
 * label type comes from the arguments. For resume matching, onViewCreated requests the resume list
 * and onResult fills resumeList; for search history, showSearchRecords parses the stored records
 * at once. Both paths feed showList, which shows the titles in a single-choice list and checks the
 * current source. onSourceSelected then either stores the resume GUID and posts it as a fragment
 * result, or writes the record into HomeFragment.targetSearchRecordData, and goes back.
 */
package dorvovia.app1111.view.home.labelSource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Type.LabelType
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.Search.Data.SearchRecordData
import dorvovia.app1111.view.home.HomeFragment

/**
 * 選擇首頁個人化分頁的來源：履歷配對分頁用哪一份履歷，或搜尋紀錄分頁用哪一筆搜尋紀錄。
 * 選了履歷後以 "request_key_resume_match"（"bundle_key_resume_match" = ResumeData）通知首頁。
 */
class HomeLabelSourceFragment : JobBaseFragment() {

    /**
     * Falls back to resume matching when the arguments are missing or hold something other than a
     * LabelType.
     */
    private var labelType = LabelType.RESUME_MATCH
    private var listView: ListView? = null
    private var emptyText: TextView? = null
    /**
     * Both lists are filled in the same order as the rows, so a clicked position indexes directly
     * into them.
     */
    private val resumeList = ArrayList<ResumeData>()
    private val searchRecordList = ArrayList<SearchRecordData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        labelType = (arguments?.getSerializable(ARG_LABEL_TYPE) as? LabelType) ?: LabelType.RESUME_MATCH
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_simple_list, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(
            if (labelType == LabelType.RESUME_MATCH) R.string.home_resumePair else R.string.home_searchRecord
        )
        emptyText = view.findViewById(R.id.empty_text)
        listView = view.findViewById<ListView>(R.id.list_view).apply {
            choiceMode = AbsListView.CHOICE_MODE_SINGLE
            setOnItemClickListener { _, _, position, _ -> onSourceSelected(position) }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (labelType) {
            LabelType.RESUME_MATCH -> {
                showProgressView(true)
                // Passes this fragment as the listener, so the reply arrives in onResult tagged
                // 20044.
                ApiManager.getInstance().getResumeList(20044, userId, 2, this)
            }
            LabelType.SEARCH_HISTORICAL -> showSearchRecords()
        }
    }

    override fun onResult(resultHttpData: ResultHttpData?) {
        super.onResult(resultHttpData)
        dismissProgressView()
        // Replies with any other tag are ignored, although the progress view has already been
        // dismissed.
        if (resultHttpData?.tag != 20044) return
        resumeList.clear()
        // Any code other than 200, or data that isn't an array, leaves the list empty and shows
        // the empty text.
        if (resultHttpData.rtnCode == 200) {
            (resultHttpData.rtnData as? Array<*>)?.filterIsInstance<ResumeData>()?.let { resumeList.addAll(it) }
        }
        // The resume currently targeted by HomeFragment takes priority over the stored GUID. If
        // neither matches a row, indexOfFirst gives -1 and no row is checked.
        val selectedGuid = HomeFragment.targetResumeData?.resumeGuid ?: PreferenceHelper.getSelectedResumeGuid()
        showList(resumeList.map { it.resumeName ?: "" }, resumeList.indexOfFirst { it.resumeGuid == selectedGuid })
    }

    /** 搜尋紀錄由新到舊 */
    private fun showSearchRecords() {
        searchRecordList.clear()
        val recordData = PreferenceHelper.RecordDataType.getRecordData(PreferenceHelper.RecordDataType.SearchJob)
        if (!recordData.isNullOrEmpty()) {
            val type = object : TypeToken<ArrayList<SearchRecordData>>() {}.type
            // The stored list is reversed, so stored [A, B, C] displays as C, B, A and row 0 is C.
            Gson().fromJson<ArrayList<SearchRecordData>>(recordData, type)?.let { searchRecordList.addAll(it.reversed()) }
        }
        val selected = HomeFragment.targetSearchRecordData
        // Each row shows the search keyword, or the record's time when the keyword is null or
        // empty, or else an empty string. The checked row is matched by time, so when two records
        // share a time the first one is checked.
        showList(
            searchRecordList.map { record -> record.searchData?.keyword?.takeIf { it.isNotEmpty() } ?: record.time ?: "" },
            searchRecordList.indexOfFirst { it.time == selected?.time }
        )
    }

    private fun showList(titles: List<String>, checkedPosition: Int) {
        // Returns when the fragment is no longer attached, for example when a network reply
        // arrives after the user has left the page.
        val context = context ?: return
        emptyText?.visibility = if (titles.isEmpty()) View.VISIBLE else View.GONE
        emptyText?.text = getTranslatedText(R.string.string_match_null)
        listView?.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, titles)
        // Callers pass -1 when there is no current source, so no row is checked.
        if (checkedPosition >= 0) listView?.setItemChecked(checkedPosition, true)
    }

    private fun onSourceSelected(position: Int) {
        when (labelType) {
            LabelType.RESUME_MATCH -> {
                // An out-of-range position returns early without leaving the page.
                val resumeData = resumeList.getOrNull(position) ?: return
                PreferenceHelper.setSelectedResumeGuid(resumeData.resumeGuid)
                // The request key and bundle key must match the ones the listener reads; the
                // resume travels as the bundle value.
                parentFragmentManager.setFragmentResult("request_key_resume_match", bundleOf("bundle_key_resume_match" to resumeData))
            }
            LabelType.SEARCH_HISTORICAL -> {
                // Only the shared static field on HomeFragment changes here; no fragment result is
                // posted in this case.
                HomeFragment.targetSearchRecordData = searchRecordList.getOrNull(position) ?: return
            }
        }
        gotoBack()
    }

    companion object {
        private const val ARG_LABEL_TYPE = "ARG_LABEL_TYPE"

        @JvmStatic
        fun newInstance(labelType: LabelType = LabelType.RESUME_MATCH): HomeLabelSourceFragment =
            HomeLabelSourceFragment().apply {
                // bundleOf stores the enum as a Serializable, which onCreate reads back with
                // getSerializable.
                arguments = bundleOf(ARG_LABEL_TYPE to labelType)
            }
    }
}
