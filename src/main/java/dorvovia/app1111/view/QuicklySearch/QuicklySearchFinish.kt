/*
 * Shows how many jobs the quick match found and offers two ways on: open the job search results
 * with the stored quick-match conditions, or clear the back stack to return home. The count
 * arrives through setWorkCount from the caller. If it is still empty when the view is created, a
 * job-list request tagged 20003 fetches it, and onResult passes the formatted total to
 * setWorkCount. workCount keeps the text across view lifetimes, while workCountText is held only
 * between onViewCreated and onDestroyView.
 */
package dorvovia.app1111.view.QuicklySearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobListData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.preference.PreferenceKey
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

/**
 * 快速配對完成：顯示符合的職缺數（快速配對取得後以 setWorkCount 帶入），可前往查看職缺（以快速配對存下的
 * 搜尋條件開啟搜尋結果）或返回首頁。
 */
class QuicklySearchFinish : JobBaseFragment() {

    companion object {
        // PreferenceHelper 所用的 SharedPreferences 檔名
        private const val PREFERENCE_NAME = "app1111_preference"
    }

    /**
     * Empty means the count is not known yet, and that triggers the request in onViewCreated. A
     * value set before the view exists is shown once the view is built.
     */
    private var workCount = ""
    private var workCountText: TextView? = null

    /**
     * A null count becomes empty. The label is updated only while a view exists; otherwise the
     * text waits in workCount.
     */
    fun setWorkCount(count: String?) {
        workCount = count.orEmpty()
        workCountText?.text = workCount
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_quickly_search_finish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ic_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.quickly_match)
        workCountText = view.findViewById<TextView>(R.id.work_count).apply { text = workCount }
        view.findViewById<TextView>(R.id.view_jobs_button).apply {
            text = getTranslatedText(R.string.firstSelectJobConditions_goToViewJobListings)
            // The conditions are read at click time, so the results use whatever was stored last.
            setOnClickListener { gotoNextPage(JobSearchResultFragment.newInstance(getQuickSearchData())) }
        }
        view.findViewById<TextView>(R.id.back_home_button).apply {
            text = getTranslatedText(R.string.back_to_home)
            // Clears the whole back stack instead of popping only this page.
            setOnClickListener { baseActivity.clearBackstack() }
        }
        // 快速配對頁換成此頁後才收到職缺查詢的回應（已離開畫面的頁收不到），筆數未帶入時以存下的條件查詢
        if (workCount.isEmpty()) ApiManager.getInstance().getJobDataList(20003, getQuickSearchData(), 1, userData, this)
    }

    override fun onResult(result: ResultHttpData?) {
        super.onResult(result)
        // Only a response with tag 20003 and rtnCode 200 updates the count. The cast relies on
        // that tag carrying JobListData.
        if (result?.tag == 20003 && result.rtnCode == 200) {
            setWorkCount(Utils.formatTosepara((result.rtnData as JobListData).totalCount()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the label stops a late setWorkCount from writing into a destroyed view;
        // workCount still keeps the value.
        workCountText = null
    }

    override fun onResume() {
        // Runs on every resume, and only when the host is a MainActivity.
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }

    /**
     * 快速配對最後存下的搜尋條件
     */
    private fun getQuickSearchData(): SearchData {
        val json = baseActivity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            .getString(PreferenceKey.QUICK_JOB_SEARCH, null)
        // A missing or empty stored string yields a default SearchData(). Otherwise the JSON is
        // parsed anew on each call.
        return json?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, SearchData::class.java) } ?: SearchData()
    }
}
