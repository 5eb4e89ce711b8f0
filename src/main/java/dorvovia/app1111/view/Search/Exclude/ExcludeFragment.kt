/*
 * Keeps the excluded names, plus parallel company codes in company mode, and rewrites the stored
 * copies whenever the list changes. The secondary constructors fill the lists. A recreated
 * fragment comes back through the empty constructor instead, and onCreate reads the lists from the
 * saved state. saveExcludeList runs once when the view is built and again after each removal, so
 * the stored values match the list on screen.
 */
package dorvovia.app1111.view.Search.Exclude

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.Search.SearchAdapter.SearchKeywordRecordAdapter

/**
 * 已排除的公司或產業：可逐筆移除。每次移除後把剩下的名稱放在 DataManagerKey.EXCLUDE_LIST；
 * 公司模式另把剩下的公司代號與名稱寫回目前搜尋資料（NOW_SEARCH_DATA），進階條件頁返回時據此更新。
 */
class ExcludeFragment() : JobBaseFragment() {

    private var isCompany = false
    /**
     * Kept in the same order as names in company mode, so one index links a code to its name;
     * empty in industry mode.
     */
    private val companyIds = ArrayList<String>()
    private val names = ArrayList<String>()

    constructor(excludeCompany: String?, excludeCompanyN: String?) : this() {
        isCompany = true
        // Both strings are split on commas and paired by position. For example, "12,,34" with
        // "A,B,C" keeps 12 with A and 34 with C, and drops the blank code together with B. A
        // missing name becomes empty, and null input yields nothing.
        val ids = excludeCompany.orEmpty().split(",")
        val companyNames = excludeCompanyN.orEmpty().split(",")
        ids.forEachIndexed { index, id ->
            if (id.isNotBlank()) {
                companyIds.add(id)
                names.add(companyNames.getOrNull(index).orEmpty())
            }
        }
    }

    constructor(excludeTradeResetList: List<BaseOptionType?>?) : this() {
        isCompany = false
        // Null entries and entries without a name are skipped. Trade codes are not kept, so a
        // removal here only updates EXCLUDE_LIST.
        excludeTradeResetList?.forEach { trade -> trade?.name?.let { names.add(it) } }
    }

    private var adapter: SearchKeywordRecordAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores what a secondary constructor filled, because the system recreates the fragment
        // with the empty constructor; these keys must match the ones in onSaveInstanceState.
        if (savedInstanceState != null) {
            isCompany = savedInstanceState.getBoolean("exclude_is_company")
            companyIds.clear()
            savedInstanceState.getStringArrayList("exclude_company_ids")?.let { companyIds.addAll(it) }
            names.clear()
            savedInstanceState.getStringArrayList("exclude_names")?.let { names.addAll(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exclude_is_company", isCompany)
        outState.putStringArrayList("exclude_company_ids", ArrayList(companyIds))
        outState.putStringArrayList("exclude_names", ArrayList(names))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_search_option_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ic_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(
            if (isCompany) R.string.search_excludedCompanies else R.string.search_excludedIndustries
        )
        // This page only removes entries, so the confirm button is hidden and tapping a row does
        // nothing.
        view.findViewById<View>(R.id.confirm).visibility = View.GONE
        adapter = SearchKeywordRecordAdapter(object : SearchKeywordRecordAdapter.OnItemClickListener {
            override fun onItemClick(text: String) {}
        }, object : SearchKeywordRecordAdapter.OnDeleteButtonClickListener {
            override fun onDeleteButtonClick(text: String) {
                remove(text)
            }
        })
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = this@ExcludeFragment.adapter
        }
        // Each submit passes a new copy, so the adapter never holds the list this fragment edits.
        adapter?.submitList(names.toList())
        saveExcludeList()
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }

    private fun remove(name: String) {
        // indexOf finds the first match, so with duplicate names the first one is removed, along
        // with the company code at the same index.
        val index = names.indexOf(name)
        if (index < 0) return
        names.removeAt(index)
        // The bounds check keeps removeAt in range if a restored code list is shorter than names.
        if (isCompany && index < companyIds.size) companyIds.removeAt(index)
        adapter?.submitList(names.toList())
        saveExcludeList()
    }

    private fun saveExcludeList() {
        DataManager.getInstance(baseActivity).setData(DataManagerKey.EXCLUDE_LIST, ArrayList(names))
        if (isCompany) {
            // Starts a new SearchData when none is stored; an empty list writes empty strings to
            // both fields.
            val nowSearchData = getNowSearchData() ?: SearchData()
            nowSearchData.excludeCompany = companyIds.joinToString(",")
            nowSearchData.excludeCompanyN = names.joinToString(",")
            saveNowSearchData(nowSearchData)
        }
    }
}
