/*
 * Pages through company search results, reusing the job result layout with the parts only jobs use
 * hidden. startSearch marks the SearchData as a company search, snapshots it as JSON, updates the
 * header and loads page 1. Each response either replaces the list (page 1) or extends it, and
 * reaching the bottom while scrolling down requests the next page. onResume compares the stored
 * SearchData against the snapshot to decide whether to search again. A recreated view with results
 * already held redraws them without a request.
 */
package dorvovia.app1111.view.Search.SearchList.vacanciesResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CompanyData
import com.lorderel.api.data.JobData.CompanyListData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.databinding.ResultSearchJobListLayoutBinding
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment
import dorvovia.app1111.view.Search.SearchAdapter.CompanyListRecycleAdapter
import dorvovia.app1111.view.Search.SearchBaseFragment
import dorvovia.app1111.view.Search.SearchCompanyMoreFragment
import dorvovia.app1111.view.Search.SearchList.ConvertUtils

/**
 * 公司搜尋結果：依條件分頁取得公司（捲到底載入下一頁，直到某頁沒有資料），點選進入公司介紹。
 * 條件與 SearchCompanyFragment 共用 DataManagerKey.SEARCH_DATA_COMPANY，「進階搜尋」改完返回時重新搜尋。
 */
class CompanySearchListFragment : SearchBaseFragment() {

    /**
     * Cleared in onDestroyView; binding returns it, so late callbacks can see that the view is
     * gone.
     */
    private var _binding: ResultSearchJobListLayoutBinding? = null
    private val binding: ResultSearchJobListLayoutBinding?
        get() = _binding

    private var mSearchData: SearchData = SearchData()
    private var isFromInput = false
    private val companyList = ArrayList<CompanyData>()
    private var adapter: CompanyListRecycleAdapter? = null
    /**
     * The last page loaded successfully. The scroll listener asks for pageIndex + 1.
     */
    private var pageIndex = 1
    /**
     * Set from each response. An empty page stops further loads until page 1 is loaded again by a
     * refresh or a new search.
     */
    private var hasNextPage = true
    /**
     * Blocks overlapping requests from repeated scroll events. It is set before each request and
     * cleared when the response arrives.
     */
    private var isLoading = false
    /**
     * JSON of the conditions last searched. It stays empty until the first startSearch, so
     * onResume cannot trigger a search before then.
     */
    private var searchDataJson = ""

    @JvmOverloads
    fun setData(searchData: SearchData, flag: Boolean, fromInput: Boolean = false) {
        mSearchData = searchData
        isFromInput = fromInput
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ResultSearchJobListLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Hides the parts of the shared layout that only the job result page uses.
        listOf(
            binding.aiAssistantView, binding.applicationBoxButton, binding.applicationBoxCount,
            binding.areaOptionLayout, binding.chipCommendButton, binding.chipGroupLayout,
            binding.chipUpToDateButton, binding.conditionLayout, binding.gotoMatchButton,
            binding.imgItemSortingNew, binding.layoutVoiceSearch, binding.moreButton,
            binding.resetFilterLayout, binding.subscriptSuccessLayout, binding.workTypeLayout
        ).forEach { it.visibility = View.GONE }
        binding.icBack.setOnClickListener { gotoBack() }
        binding.titleName.text = getTranslatedText(R.string.search_findCompany)
        // 改關鍵字回到公司搜尋頁
        binding.searchKeyword.setOnClickListener { gotoBack() }
        binding.textAdvancedSearch.text = getTranslatedText(R.string.searchResult_advancedSearch)
        binding.textAdvancedSearch.setOnClickListener { gotoAdvancedSearch() }
        binding.searchNullText.text = getTranslatedText(R.string.string_match_null)
        binding.searchNullButton.text = getTranslatedText(R.string.searchResult_advancedSearch)
        binding.searchNullButton.setOnClickListener { gotoAdvancedSearch() }
        // Pull-to-refresh reloads page 1, which replaces the list when the response arrives.
        binding.refreshLayout.setOnRefreshListener { loadPage(1) }

        adapter = CompanyListRecycleAdapter { gotoNextPage(CompanyDetailFragment.newInstance(it)) }
        val recyclerView = binding.customStickyRecyclerView.getmRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolling, and canScrollVertically(1) being false
                // means the bottom is reached. For example, with pages 1 and 2 loaded, reaching
                // the bottom requests page 3.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && hasNextPage) {
                    loadPage(pageIndex + 1)
                }
            }
        })
        // The adapter is attached through the sticky view wrapper, not directly to the inner
        // RecyclerView.
        binding.customStickyRecyclerView.setStickyViewAdapter(adapter)

        // The fragment keeps companyList across view recreation, for example after returning from
        // company detail. Held results are redrawn without a new request.
        if (companyList.isEmpty()) startSearch() else { showSearchKeyword(); showList() }
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
        // 進階搜尋改過條件時重新搜尋
        val stored = dataManager.getData(DataManagerKey.SEARCH_DATA_COMPANY) as? SearchData
        // The JSON comparison catches a change to any field, such as a benefit added on the
        // advanced page. The non-empty check skips the time before the first search.
        if (stored != null && searchDataJson.isNotEmpty() && Gson().toJson(stored) != searchDataJson) {
            mSearchData = stored
            startSearch()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun startSearch() {
        // The history type is set before the snapshot, so both the snapshot and the request carry
        // it.
        mSearchData.historyType = SearchData.Group.COMPANY
        searchDataJson = Gson().toJson(mSearchData)
        showSearchKeyword()
        loadPage(1)
    }

    private fun showSearchKeyword() {
        // Joins the keyword, areas and trades that aren't blank. For example, keyword "bakery"
        // with area "Taipei" and no trade gives "bakery / Taipei".
        binding?.searchKeywordText?.text =
            listOf(mSearchData.keyword.orEmpty(), mSearchData.getAreaNameListString(","), mSearchData.getTradeListString(","))
                .filter { it.isNotBlank() }
                .joinToString(" / ")
    }

    private fun gotoAdvancedSearch() {
        // Stores the current conditions so the advanced page starts from them, and so onResume can
        // notice changes when it returns.
        dataManager.setData(DataManagerKey.SEARCH_DATA_COMPANY, mSearchData)
        gotoNextPage(SearchCompanyMoreFragment())
    }

    private fun loadPage(page: Int) {
        isLoading = true
        // Only page 1 shows the progress view; later pages load without it.
        if (page == 1) showProgressView(true)
        ApiManager.getInstance().getCompanyDataList(20002, mSearchData, page, userData) { result ->
            onCompanyListResult(result, page)
        }
    }

    private fun onCompanyListResult(result: ResultHttpData, page: Int) {
        isLoading = false
        dismissProgressView()
        binding?.refreshLayout?.isRefreshing = false
        // Loading and refresh state are reset before this check, so they clear even when the view
        // is gone. A response that arrives after onDestroyView stops here.
        if (_binding == null) return
        val listData = result.rtnData as? CompanyListData
        // A non-200 code or a missing list goes to the shared onResult handling, leaving the list,
        // page and hasNextPage unchanged.
        if (result.rtnCode != 200 || listData == null) {
            onResult(result)
            return
        }
        val companies = ConvertUtils.getInstance(baseActivity).convertCompanyDataList(listData)
        // Page 1 replaces the list (a new search or a refresh); any other page appends.
        if (page == 1) companyList.clear()
        companyList.addAll(companies)
        pageIndex = page
        // Paging continues until a page returns no companies. A page with even one company allows
        // another request.
        hasNextPage = companies.isNotEmpty()
        showList()
    }

    private fun showList() {
        val binding = binding ?: return
        val isEmpty = companyList.isEmpty()
        binding.searchNullLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.customStickyRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // Passes the whole list each time; the adapter refills its own list and redraws.
        adapter?.setData(companyList)
    }
}
