/*
 * Adds a match mode to the job search result page. When isFromMatch supplies match data, the
 * parent's initial search is skipped and the header shows the resume name plus a button leading to
 * the match list. loadPage then fetches pages for that resume from the match API. Without match
 * data, every overridden method defers to the parent. The button runs the underage check, and
 * onResult handles the resulting resume list.
 */
package dorvovia.app1111.view.Search.SearchList

import android.view.View
import android.widget.TextView
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.R
import dorvovia.app1111.view.Match.MatchCategoryData
import dorvovia.app1111.view.Match.ResumePairFragmentNew
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

/**
 * 職缺列表：關鍵字、職務連結與媒合結果開啟的列表。
 * 一般模式與搜尋結果頁相同；媒合模式（isFromMatch）顯示某份履歷配對到的職缺，分頁向媒合 API 取得，
 * 「前往我的配對」在滿 18 歲時取得履歷配對清單後開啟我的配對。
 */
class JobSearchListFragment : JobSearchResultFragment() {

    private var matchData: MatchCategoryData? = null

    /**
     * fromKeyword：由關鍵字搜尋開啟
     */
    fun setData(searchData: SearchData, fromKeyword: Boolean) {
        mSearchData = searchData
    }

    fun setData(searchData: SearchData, pageType: Int) {
        mSearchData = searchData
        this.pageType = pageType
    }

    /**
     * 呼叫端已取得的第一批職缺只作為參考，畫面開啟時向媒合 API 取第一頁
     */
    fun isFromMatch(matchData: MatchCategoryData?) {
        this.matchData = matchData
        // The match count seeds totalCount before any page loads. A successful page later replaces
        // it from its first job.
        totalCount = matchData?.matchCount ?: 0
    }

    override fun callApiEnterSearchResult() {
        // In match mode the parent's first search is skipped, because loadPage fetches from the
        // match API instead.
        if (matchData == null) super.callApiEnterSearchResult()
    }

    override fun initView() {
        super.initView()
        val binding = binding ?: return
        // Without match data the parent's header is left as it is.
        val matchData = matchData ?: return
        binding.searchKeywordText.text = matchData.resumeName.orEmpty()
        // Clearing the listener stops the resume name from opening keyword editing.
        binding.searchKeyword.setOnClickListener(null)
        binding.textAdvancedSearch.visibility = View.GONE
        binding.searchNullButton.visibility = View.GONE
        binding.gotoMatchButton.visibility = View.VISIBLE
        binding.gotoMatchButton.addView(TextView(baseActivity).apply { text = getTranslatedText(R.string.home_jobAlert) })
        binding.gotoMatchButton.setOnClickListener {
            checkUnderageState(CheckUnderageStateListener(true, this, null))
        }
    }

    override fun loadPage(page: Int) {
        // Outside match mode, paging is left to the parent.
        val matchData = matchData ?: return super.loadPage(page)
        isLoading = true
        if (page == 1) showProgressView(true)
        ApiManager.getInstance().getMatchListByPageNew(
            20139, userData?.userID, matchData.resumeGuid, "", page, PAGE_SIZE
        ) { result ->
            if (context == null) return@getMatchListByPageNew
            // Elements that aren't JobData are dropped. A result that isn't an array leaves jobs
            // null and takes the failure branch.
            val jobs = (result.rtnData as? Array<*>)?.filterIsInstance<JobData>()
            if (result.rtnCode == 200 && jobs != null) {
                // 總筆數放在每筆職缺的 totalCount
                jobs.firstOrNull()?.let { totalCount = it.totalCount }
                setPageJobs(page, jobs)
            } else {
                isLoading = false
                dismissProgressView()
                binding?.refreshLayout?.isRefreshing = false
                onResult(result)
            }
        }
    }

    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        // Runs after the parent's handling. Only a successful response tagged 20054 acts here: an
        // empty resume list shows a hint, and otherwise the pair page opens in match mode.
        if (data.tag == 20054 && data.rtnCode == 200) {
            dismissProgressView()
            removeCustomViewProgress()
            val resumes = (data.rtnData as? Array<*>)?.filterIsInstance<ResumeData>().orEmpty()
            if (resumes.isEmpty()) {
                showBaseSnackBar(getTranslatedText(R.string.im_msg_hint_no_resume_or_incomplete))
            } else {
                gotoNextPage(ResumePairFragmentNew().apply { isFromMatch(true) })
            }
        }
    }
}
