/*
 * Shows a list of options to check and returns the chosen ones to a SearchCallback. One of the
 * setData overloads must run before the view is created, since onViewCreated builds the
 * BottomSheetOptionAdapter from the fields they fill. The adapter then reports checked counts back
 * through BottomSheetCountListener, which updates the count text and the confirm button.
 * Confirming sends the adapter's selection and goes back.
 */
package dorvovia.app1111.view.Search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.newBaseOptionType
import dorvovia.app1111.InterViewCallback.BottomSheetCountListener
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.view.Search.SearchAdapter.BottomSheetOptionAdapter

/**
 * 選項挑選頁（職務、產業、科系、電腦技能、證照、捷運站、學校…）：勾選至多 countMax 項，
 * 按確定以 SearchCallback.searchPosition(searchType, 勾選項) 交回並返回；單選時勾選即交回。
 * searchType 說明欄位：1 職務、3 產業、5 捷運、6 火車、7 商圈、8 學校、10 排除產業、11 科系、12 電腦技能、13 證照。
 */
class SearchJobPositionFragment : JobBaseFragment(), BottomSheetCountListener {

    /**
     * Options and preselected items as last given to setData. Each call refills them instead of
     * appending.
     */
    private val allList = ArrayList<BaseOptionType>()
    private val selectedList = ArrayList<BaseOptionType>()
    private var searchCallback: SearchCallback? = null
    private var searchType = 0
    /**
     * Defaults to 1, so a page whose setData passes isMulti false allows only one choice.
     */
    private var countMax = 1
    /**
     * Only the allOptionSet overload sets this, and the other overloads never reset it. Once true,
     * it stays true on this instance.
     */
    private var allOptionSet = false
    private var isShowBottomMenu = false

    private var adapter: BottomSheetOptionAdapter? = null
    private var confirmButton: TextView? = null
    private var countText: TextView? = null

    /**
     * isMulti 為 false 時只能選一項
     */
    fun setData(
        all: ArrayList<BaseOptionType>, selected: ArrayList<BaseOptionType>?, searchCallback: SearchCallback?,
        searchType: Int, countMax: Int, isMulti: Boolean
    ) {
        // With isMulti false the limit is forced to 1 whatever countMax is; for example, countMax
        // 5 becomes 1.
        setOptions(all, selected, searchCallback, searchType, if (isMulti) countMax else 1)
    }

    fun setData(
        all: ArrayList<BaseOptionType>, selected: ArrayList<BaseOptionType>?, searchCallback: SearchCallback?,
        searchType: Int, countMax: Int
    ) {
        setOptions(all, selected, searchCallback, searchType, countMax)
    }

    /**
     * Renamed for the JVM: after type erasure this signature would clash with the BaseOptionType
     * overload, since both take two ArrayLists, a SearchCallback and two ints.
     */
    @JvmName("setMenuData")
    fun setData(
        all: ArrayList<BaseMenuType?>, selected: ArrayList<BaseOptionType>?, searchCallback: SearchCallback?,
        searchType: Int, countMax: Int
    ) {
        // Null menu entries are dropped, and each remaining entry becomes an option built from its
        // no and des.
        setOptions(all.filterNotNull().map { newBaseOptionType(it.no, it.des) }, selected, searchCallback, searchType, countMax)
    }

    /**
     * allOptionSet：清單最前面加「全部」選項
     */
    @JvmName("setMenuData")
    fun setData(
        all: ArrayList<BaseMenuType?>, selected: ArrayList<BaseOptionType>?, searchCallback: SearchCallback?,
        searchType: Int, countMax: Int, allOptionSet: Boolean
    ) {
        this.allOptionSet = allOptionSet
        // The flag is stored before delegating, because the delegate leaves it unchanged.
        setData(all, selected, searchCallback, searchType, countMax)
    }

    private fun setOptions(
        all: List<BaseOptionType>, selected: List<BaseOptionType>?, searchCallback: SearchCallback?,
        searchType: Int, countMax: Int
    ) {
        // setData replaces instead of adding, so a second call keeps only the second set of
        // options.
        allList.clear()
        allList.addAll(all)
        selectedList.clear()
        selected?.let { selectedList.addAll(it) }
        this.searchCallback = searchCallback
        this.searchType = searchType
        this.countMax = countMax
    }

    fun showBottomMenu(isShow: Boolean) {
        // Only stored here. It takes effect in onResume, where the main activity's bottom menu is
        // shown or hidden.
        isShowBottomMenu = isShow
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_search_option_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ic_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTitle()
        countText = view.findViewById(R.id.sub_title_text)
        confirmButton = view.findViewById<TextView>(R.id.confirm).apply {
            text = getTranslatedText(R.string.g_sure)
            setOnClickListener { confirm() }
        }
        val options = ArrayList<BaseOptionType>()
        // The All entry has number 0 and goes only into the adapter's list, not into allList.
        if (allOptionSet) options.add(newBaseOptionType(0, getTranslatedText(R.string.searchResult_all)))
        options.addAll(allList)
        // selectedList gives the starting checks and countMax the limit. This fragment is the
        // count listener.
        adapter = BottomSheetOptionAdapter(baseActivity, options, selectedList, countMax, this)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = this@SearchJobPositionFragment.adapter
        }
        // Shows the preselected count straight away; for example, 2 preselected with countMax 5
        // shows 2/5.
        showCount(selectedList.size)
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(isShowBottomMenu)
    }

    /**
     * Types not listed here, such as 2, 4 or 9, get an empty title. 1001 shares the department
     * title with 11.
     */
    private fun getTitle(): String = when (searchType) {
        1 -> getTranslatedText(R.string.g_jobCategoryType)
        3 -> getTranslatedText(R.string.g_industryType)
        5 -> getTranslatedText(R.string.mrt_station)
        6 -> getTranslatedText(R.string.train_station)
        7 -> getTranslatedText(R.string.trade_place)
        8 -> getTranslatedText(R.string.scrool)
        10 -> getTranslatedText(R.string.search_excludeIndustry)
        11, 1001 -> getTranslatedText(R.string.g_departmentType)
        12 -> getTranslatedText(R.string.resume_computerSkills)
        13 -> getTranslatedText(R.string.job_certifys)
        else -> ""
    }

    /**
     * The adapter calls this whenever checks change. On later calls the count text follows
     * isCheckCount.
     */
    override fun BottomSheetCountListener(isSingle: Boolean, isCheckCount: Int, moreCount: Int) {
        // 單選時勾選即完成
        if (isSingle && isCheckCount > 0) {
            confirm()
            return
        }
        showCount(isCheckCount)
        // Confirm is enabled only while moreCount is 0.
        confirmButton?.isEnabled = moreCount == 0
    }

    private fun showCount(count: Int) {
        // For single choice (countMax 1) the count is hidden; otherwise it is shown as
        // checked/limit, for example 3/5.
        countText?.visibility = if (countMax > 1) View.VISIBLE else View.GONE
        countText?.text = "$count/$countMax"
    }

    private fun confirm() {
        // Uses the adapter's selection, or selectedList when there is no adapter yet. The new list
        // keeps the callback's copy apart from the adapter's list.
        val chosen = ArrayList(adapter?.des ?: selectedList)
        searchCallback?.searchPosition(searchType, chosen)
        gotoBack()
    }
}
