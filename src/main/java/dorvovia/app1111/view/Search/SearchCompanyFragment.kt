/*
 * Runs the company search form: a keyword, company areas, industries and company nature, all
 * gathered in one SearchData. The form mirrors that SearchData into DataManager under
 * SEARCH_DATA_COMPANY, so other screens and a recreated view read the same conditions. A
 * full-screen keyword overlay sits on the same binding. As the user types, it asks for
 * company-name suggestions (request 20002) and shows keyword-history chips and popular-search
 * chips. Any change to the conditions triggers a debounced count request whose number is shown on
 * the search button. The search button, a history record or a hot-keyword chip all end by opening
 * CompanySearchListFragment with the chosen SearchData.
 */
package dorvovia.app1111.view.Search

import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CompanyData
import com.lorderel.api.data.JobData.CompanyListData
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobData.TopKeywordData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.geocode.Address_components
import com.lorderel.function.connect.ResultHttpData
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.R
import dorvovia.app1111.Data.SearchKeywordRecordViewData
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.KeywordSearchCallback
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.InterViewCallback.SearchRecordCallback
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.SearchConditionManager
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper.RecordDataType
import dorvovia.app1111.databinding.HotKeywordChipLayoutBinding
import dorvovia.app1111.databinding.KeyChipLayoutBinding
import dorvovia.app1111.databinding.SearchCompanyBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchParamHelper
import dorvovia.app1111.holder.HotKeywordDataHolder
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.SearchAdapter.KeywordAdapter
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.CompanySearchListFragment

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as the search-record, keyword and list-item listener for its own pickers and adapters, so
 * taps in those components come back into the methods below.
 */
class SearchCompanyFragment : SearchBaseFragment(), SearchRecordCallback, KeyWordListener, ItemLstener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. The nullable getter
     * makes late callbacks, such as a count reply after the view is gone, write nothing instead of
     * failing.
     */
    private var _binding: SearchCompanyBinding? = null
    private val binding: SearchCompanyBinding? get() = _binding
    private var tvArea: TextView? = null
    private var tvIndustryCategory: TextView? = null
    private var tvcompanyType: TextView? = null
    /**
     * Area option data used by Utils.addressName and the GPS lookup to turn an area code into
     * display names. It is filled from DataManager only when SEARCH_AREA_HASHMAP is already
     * cached; otherwise it stays empty for this view.
     */
    private var listDataHashMap: HashMap<String, MultiListData> = HashMap()
    private var mSearchData: SearchData = SearchData()
        set(value) {
            // Detaches the count callback from the outgoing object, so edits made through an old
            // reference no longer trigger count requests.
            field.onValueUpdated = null
            // The field keeps what copy() returns, not the object that was passed in. After each
            // edit, callers write mSearchData back to DataManager, as the click handlers below do.
            val data = value.copy()
            // Any change to the search conditions refreshes the result count on the search button
            data.onValueUpdated = { _ ->
                debounceGetTotalSearchCount(data)
            }
            // From here on, every value update on the stored SearchData runs
            // debounceGetTotalSearchCount with that same object.
            field = data
        }
    private var searchText: TextView? = null

    private var keywordSearchLayout: RelativeLayout? = null
    private var keywordResultList: RecyclerView? = null
    /**
     * Points at the same list as keywordDataArrayList once getkeywordResult runs. ItemListener
     * uses it to map a tapped row position back to its keyword.
     */
    private var keywordDataList: ArrayList<KeywordData>? = null
    private var keywordSearchBar: EditText? = null
    private var callback: KeywordSearchCallback? = null
    private var removeKeyword: ImageView? = null
    private var searchBarLayout: RelativeLayout? = null
    private var keyChip: ChipGroup? = null
    private var chipLayout: LinearLayout? = null
    private var btConfirm: TextView? = null
    private var scrollView: HorizontalScrollView? = null
    private var history: LinearLayout? = null
    /**
     * Records whether the keyword overlay is open. The root back-key handler reads it, and
     * onViewCreated reads it to restore the overlay when the view is recreated.
     */
    private var isShowKeyword: Boolean = false

    /**
     * Mirrors the overlay edit text on every change. setCurrentKeyword commits it, and the
     * suggestion adapter receives it.
     */
    private var keyword: String = ""
    private var keywordDataArrayList: ArrayList<KeywordData> = ArrayList()
    private var keyWordListener: KeyWordListener? = null
    /**
     * The single pending count request. Each new request cancels the previous one, so only the
     * last change in a burst reaches the server.
     */
    private var searchDebounceJob: Job? = null
    /**
     * Debounces the result-count request. It only runs when at least one condition is set:
     * keyword, area codes, trade codes or attribute codes. For example, three edits within 100 ms
     * cancel the first two jobs during delay, so only the third calls getCompanySearchTotalCount.
     */
    private fun debounceGetTotalSearchCount(searchData: SearchData) {
        if ((searchData.keyword.length > 0 || searchData.areaCodeListString.length > 0 || searchData.tradeCodeListString.length > 0 || searchData.advancedData.attributeCodeListString.isNotEmpty())) {
            searchDebounceJob?.cancel()
            searchDebounceJob = lifecycleScope.launch {
                try {
                    delay(100L)
                    if (isAdded()) {
                        SearchHelper.setInputCompanySearch(true)
                        SearchHelper.getCompanySearchTotalCount(
                            baseActivity,
                            searchData
                        ) { searchRecordCount: Int ->
                            if (searchRecordCount != -1) {
                                // Formats the count with locale grouping. With 1234 results the
                                // label becomes the translated search text followed by "(1,234)".
                                // A count of -1 falls back to the plain label.
                                binding?.searchButton?.text = String.format(
                                    Locale.getDefault(),
                                    "%s (%,d)",
                                    getTranslatedText(R.string.search_search),
                                    searchRecordCount
                                )
                            } else {
                                binding?.searchButton?.text =
                                    getTranslatedText(R.string.search_search)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Cancelling the job makes delay throw a CancellationException. That is the
                    // normal debounce path, so only other errors go to Crashlytics.
                    if (e !is CancellationException) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("debounceGetTotalSearchCount 記錄錯誤\n${e.message}\n${e.cause}"))
                    }
                }
            }
        } else {
            // With no conditions there is nothing to count, so any pending request is dropped and
            // the button goes back to its plain label.
            searchDebounceJob?.cancel()
            binding?.searchButton?.text = getTranslatedText(R.string.search_search)
        }
    }

    private var searchCondition: RelativeLayout? = null

    /**
     * Handles every clickable condition row and button. Utils.canClickAgain gates it, so a rapid
     * second tap is ignored before the view id is checked.
     */
    private var onClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (!Utils.canClickAgain()) {
            return@OnClickListener
        }
        when (view.id) {
            R.id.search_area_layout -> {
                // Opens the area picker with 10 as its maximum count. It reports back through
                // searchCallback and works on the SEARCH_DATA_COMPANY entry.
                val searchJobAreaFragment: SearchJobAreaFragment =
                    SearchJobAreaFragment.newInstanceWithMaxCount(
                        searchCallback,
                        DataManagerKey.SEARCH_DATA_COMPANY,
                        10
                    )
                // The FROM_TAB flag is optional in DataManager. The bottom menu is shown only when
                // it is present and true.
                if (dataManager.getData(DataManagerKey.FROM_TAB) != null) {
                    val fromTab = dataManager.getData(DataManagerKey.FROM_TAB) as Boolean
                    if (fromTab) {
                        searchJobAreaFragment.showBottomMenu(true)
                    }
                }
                gotoNextPage(searchJobAreaFragment, true)
            }

            R.id.image_area -> getCurrentAreaFromGPS()


            R.id.industry_category_layout -> {
                // Opens the trade picker over the full trade list with the current tradeList
                // preselected. Picks return through searchCallback, whose type-3 branch stores
                // them.
                searchTypeAndTrade(
                    PreferenceHelper.getTradeList(),
                    mSearchData.tradeList,
                    searchCallback,
                    3,
                    6
                )
            }

            R.id.company_type_layout -> {
                val searchTypeSelectedData: ArrayList<BaseMenuType> = ArrayList()
                val data: ArrayList<BaseMenuType> = ArrayList()

                // Company-nature options come from the shared condition data. Until that data and
                // its attribute list are loaded, the tap does nothing.
                if (allSearchConditionTypeData == null || allSearchConditionTypeData.arrAttribute == null) {
                    return@OnClickListener
                }
                data.clear()
                val attributeList = mSearchData.advancedData?.attributeList
                if (attributeList != null) {
                    data.addAll(attributeList)
                }
                searchTypeSelectedData.clear()
                // Builds the choices as all attributes plus a "no matter" entry with id 0 inserted
                // at index 0. data carries the current selection so the sheet can preselect it.
                searchTypeSelectedData.addAll(allSearchConditionTypeData.arrAttribute)
                searchTypeSelectedData.add(
                    0,
                    BaseMenuType(0, getTranslatedText(R.string.resume_nomatter))
                )
                setCustomBottomSheet(
                    searchTypeSelectedData,
                    data,
                    false,
                    1
                )

                val bottomSheet = customBottomSheet1
                bottomSheet.setBottomSheetTitle(
                    getTranslatedText(
                        R.string.search_companyNature
                    )
                )
                // On confirm, setTvDesList writes the label and fills des. des then replaces the
                // attribute list, and the whole SearchData is stored back into DataManager before
                // the sheet closes.
                bottomSheet.checkButton.setOnClickListener { _ ->
                    setTvDesList(tvcompanyType)
                    val advancedData = mSearchData.advancedData
                    advancedData.attributeList = des
                    mSearchData.advancedData = advancedData
                    DataManager.getInstance(baseActivity)
                        .setData(DataManagerKey.SEARCH_DATA_COMPANY, mSearchData)
                    bottomSheet.dismiss()
                }
                bottomSheet.show()
            }

            R.id.more_job_layout -> {
                sendFireBaseandGAEvent(
                    getString(R.string.search_job_company_more),
                    "click",
                    false
                )
                gotoNextPage(SearchCompanyMoreFragment())
            }

            R.id.search_button -> searchCompany()

            R.id.remove_keyword -> {
                // Clears only the keyword and keeps every other condition. Both the form field and
                // the overlay edit text are emptied so they stay in step.
                mSearchData?.let {
                    it.keyword = ""
                    DataManager.getInstance(baseActivity)
                        .setData(DataManagerKey.SEARCH_DATA_COMPANY, mSearchData)
                }
                searchText?.text = ""
                setKeywordSearchBarText("")
            }

            R.id.search_button_clear -> {
                // Assigning a fresh SearchData goes through the setter, so the new object gets its
                // own count callback before it is stored in DataManager.
                mSearchData = SearchData()
                DataManager.getInstance(baseActivity)
                    .setData(DataManagerKey.SEARCH_DATA_COMPANY, mSearchData)
                val defaultText = getTranslatedText(R.string.resume_nomatter)

                searchText?.text = ""
                setKeywordSearchBarText("")
                tvArea?.setText(defaultText)
                tvIndustryCategory?.setText(defaultText)
                tvcompanyType?.text = getTranslatedText(R.string.g_pleaseSelect)


                // Marks that there is no company search input, which is the reverse of the true
                // set when a count or search is made.
                SearchHelper.setInputCompanySearch(false)

                binding?.searchButton?.text = getTranslatedText(R.string.search_search)

                // Cancelling after the label reset keeps a pending debounced request from putting
                // a count back on the button.
                searchDebounceJob?.cancel()

            }

            R.id.search_keyword -> {
                // Opens the overlay, shows the keyboard after a short delay, and reports code 51
                // to the host callback.
                showKeywordLayout(true)
                showKeyBoard()
                callback?.callBack(true, 51)
            }

            R.id.search_history -> {
                gotoNextPage(
                    HistoricalRecordFragment.newInstance(
                        RecordDataType.SearchCompany,
                        2
                    ), true
                )
            }
        }
    }

    /**
     * Receives picker results. Type 3 replaces the trade list and type 2 replaces the area list.
     * The `!!` requires a non-null list for those types. Any type then saves the current
     * SearchData to DataManager.
     */
    private val searchCallback: SearchCallback = SearchCallback { type, list ->
        when (type) {
            3 -> {
                mSearchData.tradeList = list!!
                tvIndustryCategory?.text = getIndustryList(list) ?: ""
            }

            2 -> {
                mSearchData.areaList = list!!
                tvArea?.text = getIndustryList(list, null, true) ?: ""
            }
        }

        // Update
        DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_COMPANY, mSearchData)
    }

    // ===================================================================================================
    // ==============================================KeyWord==============================================
    // ===================================================================================================

    private var searchRecordCount: Int = 0

    private var hotKeyChip: ChipGroup? = null

    private var topKeywordData: TopKeywordData? = null

    /**
     * Commits the typed keyword into the search conditions and the form field, closes the overlay
     * and reports code 53 to the host.
     */
    private fun setCurrentKeyword() {
        showKeywordLayout(false)
        mSearchData?.keyword = keyword
        searchText?.text = keyword
        callback?.callBack(false, 53)
    }

    /**
     * Swaps the search-bar outline between focused and unfocused drawables. Losing focus also
     * hides the soft keyboard.
     */
    private val onFocusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            searchBarLayout?.background = ContextCompat.getDrawable(
                baseActivity,
                R.drawable.search_hotkey_edit_background
            )
            keywordSearchBar?.setTextColor(
                ContextCompat.getColor(baseActivity, R.color.black_text_color)
            )

        } else {
            searchBarLayout?.background = ContextCompat.getDrawable(
                baseActivity,
                R.drawable.item_border_gray_40
            )
            keywordSearchBar?.setTextColor(
                ContextCompat.getColor(baseActivity, R.color.black_text_color)
            )
            Utils.hideKeyboard(baseActivity, getRootView())
        }
    }

    /**
     * Binds the overlay views and wires their listeners. It must run before anything that reads
     * keywordSearchBar, which is why onViewCreated calls it before showKeywordLayout.
     */
    private fun initKeywordSearch() {
        keywordSearchBar = getKeywordLayout()?.keywordSearchBarEdit
        // Any editor action, such as the keyboard's search key, both commits the keyword and
        // starts the search at once.
        keywordSearchBar?.setOnEditorActionListener { _, _, _ ->
            setCurrentKeyword()
            searchCompany()
            true
        }
        keywordSearchBar?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every non-blank change sends one suggestion request, tagged 20002, built from a
            // fresh SearchData that carries only the keyword, the company group and fieldSort 1.
            // The reply arrives in onResult. A blank or whitespace-only text hides the clear icon
            // and the suggestion list instead.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                keyword = s.toString()
                if (keyword.trim() != "") {
                    if (removeKeyword != null) {
                        removeKeyword!!.visibility = View.VISIBLE
                    }
                    val data = SearchData()
                    data.historyType = SearchData.Group.COMPANY
                    data.fieldSort = 1
                    data.keyword = keyword
                    ApiManager.getInstance().getCompanyDataList(20002, data, 1, userData, this@SearchCompanyFragment)
                } else {
                    if (removeKeyword != null) {
                        removeKeyword!!.visibility = View.GONE
                    }
                    if (keywordResultList != null) {
                        keywordResultList!!.visibility = View.GONE
                    }
                    if (keywordSearchLayout != null) {
                        keywordSearchLayout!!.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // On back, focus moves to the root view, whose key listener from getFocus closes the
        // overlay. Returning false leaves the event unconsumed.
        keywordSearchBar?.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK) {
                getFocus()
            }
            false
        }

        removeKeyword = getKeywordLayout()?.keywordRemoveKeyword
        removeKeyword?.setOnClickListener {
            setKeywordSearchBarText("")
            removeKeyword?.visibility = View.GONE
        }

        searchBarLayout = getKeywordLayout()?.hotKeyLayout

        keywordSearchBar?.onFocusChangeListener = onFocusChangeListener

        // record
        keyChip = getKeywordLayout()?.keywordRecordChip
        chipLayout = getKeywordLayout()?.chipGroupLayout
        btConfirm = getKeywordLayout()?.confirmSearchButton
        btConfirm?.setOnClickListener {
            setCurrentKeyword()
        }

        // Deletes every company keyword record and hides both the record group and its chips.
        val clearKeywordLayout = getKeywordLayout()?.clearKeywordLayout
        clearKeywordLayout?.setOnClickListener {
            removeAllRecord(RecordDataType.KeywordCompany)
            getKeywordRecordLayoutGroup()?.visibility = View.GONE
            keyChip?.visibility = View.GONE
        }

        scrollView = getKeywordLayout()?.scrollView
        // Touching or dragging the chip row takes focus off the edit text, which hides the
        // keyboard. Returning false lets the scroll still happen.
        scrollView?.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    keywordSearchBar?.clearFocus()
                    getFocus()
                }
            }
            false
        }

        // results
        keywordSearchLayout = getKeywordLayout()?.keywordSearching
        keywordResultList = getKeywordLayout()?.cardViewKeywordSearchingList
        keywordResultList?.setOnTouchListener { view, event ->
            keywordSearchBar?.clearFocus()
            getFocus()
            false
        }
        keywordResultList?.setLayoutManager(LinearLayoutManager(baseActivity))
        keywordResultList?.setItemAnimator(DefaultItemAnimator())

        getRecordData()
    }

    /**
     * Makes the root view take focus and installs a back-key handler. On key release it closes the
     * overlay and consumes the event only while isShowKeyword is true; otherwise back passes on.
     */
    private fun getFocus() {
        getRootView()?.isFocusableInTouchMode = true
        getRootView()?.requestFocus()
        getRootView()?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, i: Int, keyEvent: KeyEvent): Boolean {
                if (keyEvent.action == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                    if (isShowKeyword) {
                        showKeywordLayout(false)
                        callback?.callBack(false, 51)
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Handles two replies. Action 20109 carries geocoded address components. Tag 20002 carries the
     * company list for keyword suggestions.
     */
    override fun onResult(resultHttpData: ResultHttpData?) {
        super.onResult(resultHttpData)
        var address = ""
        var city = ""
        if (resultHttpData == null) {
            return
        }

        if (resultHttpData.rtnCode == 200) {

            if (resultHttpData.action == 20109) {
                val addressComponentsArrays =
                    resultHttpData.rtnData as Array<Address_components>
                val empty: Boolean = addressComponentsArrays.isEmpty()
                val addressComponents = ArrayList(addressComponentsArrays.map { it })
                if (!empty && addressComponents.isNotEmpty()) {
                    // Scans the components, taking a level-3 area as address and a level-1 area as
                    // city, and stops once both are found. For components [level_3 "A", level_2,
                    // level_1 "B"], the loop breaks on the third entry with address "A" and city
                    // "B".
                    for (rlst in addressComponents) {
                        val result = rlst.types.toString()
                        if (result.contains("administrative_area_level_3")) {
                            address = rlst.long_name
                        } else if (result.contains("administrative_area_level_1")) {
                            city = rlst.long_name
                        }
                        if (address.isEmpty() || city.isEmpty()) {
                            continue
                        }
                        LogInfo.e(TAG, "Get GPS location, Area: $address, City: $city")
                        break
                    }
                }
                // The label changes only when an area already in areaList has layer 3 and the same
                // name as address. A missing address, a missing city or an empty areaList shows
                // the failure toast instead.
                if (address.isNotEmpty() && city.isNotEmpty() && mSearchData.areaList.isNotEmpty()) {
                    val matchingType = mSearchData.areaList.firstOrNull { type ->
                        type.layer == 3 && type.name == address
                    }
                    if (matchingType != null) {
                        val addressNameList = Utils.addressName(
                            matchingType,
                            listDataHashMap,
                            DataManagerKey.SEARCH_DATA_COMPANY
                        )
                        tvArea?.text = addressNameList.toString()
                    }
                } else {
                    Toast.makeText(
                        context,
                        getTranslatedText(R.string.search_failedToGetLocation),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

            // Each company in the reply becomes one KeywordData holding just its company name.
            // Those names are the suggestion rows.
            if (resultHttpData.tag == 20002) {
                if (resultHttpData.rtnCode == 200) {
                    if (resultHttpData.rtnData != null) {
                        var companyList = CompanyListData()
                        companyList = resultHttpData.rtnData as CompanyListData

                        var value: ArrayList<CompanyData> = arrayListOf()

                        var companyData: ArrayList<CompanyData>? = null
                        if (companyList.list?.size ?: 0 > 0) {
                            companyData = context?.let { context ->
                                ConvertUtils.getInstance(context)
                                    .convertCompanyDataList(companyList)
                            }
                            value.addAll(companyData ?: arrayListOf())
                        }

                        val list = arrayListOf<KeywordData>()
                        value.forEach { item ->
                            val keywordData = KeywordData()
                            keywordData.keyword = item.companyName
                            list.add(keywordData)
                        }

                        getkeywordResult(list)
                    }
                } else if (resultHttpData.rtnCode != -5 && resultHttpData.rtnCode != -2) {
                    showResultFailDialog(resultHttpData.rtnCode)
                }
            }
    }

    /**
     * Shows the suggestion list only when there are results and the current keyword is non-empty.
     * Each reply gets a new KeywordAdapter in layout type 51, with this fragment as its item
     * listener.
     */
    private fun getkeywordResult(value: ArrayList<KeywordData>) {
        keywordDataArrayList = value
        keywordDataList = keywordDataArrayList
        if (context != null) {
            if (keywordDataArrayList.size > 0 && keyword.isNotEmpty()) {
                val adapter = KeywordAdapter(baseActivity, keyword, keywordDataList, this)
                adapter.setLayoutType(51)
                keywordResultList?.adapter = adapter
                keywordResultList?.visibility = View.VISIBLE
                keywordSearchLayout?.visibility = View.VISIBLE
            } else {
                keywordResultList?.visibility = View.GONE
                keywordSearchLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the chip used in the popular-searches group: gray background with blue-green text.
     */
    private fun createChip(): Chip {
        val chip: Chip = LayoutInflater.from(baseActivity).inflate(R.layout.key_chip_layout, null, false) as Chip
        chip.setChipBackgroundColorResource(R.color.chip_gray)
        chip.setTextColor(
            ContextCompat.getColor(baseActivity, R.color.blue_green)
        )

        return chip
    }


    /**
     * Must only be called after initKeywordSearch has bound keywordSearchBar, because the `!!`
     * fails on null.
     */
    fun clearFocus() {
        keywordSearchBar!!.clearFocus()
    }

    /**
     * Replaces the overlay text and puts the cursor at its end.
     */
    private fun setKeywordSearchBarText(text: CharSequence) {
        keywordSearchBar?.setText(text)
        keywordSearchBar?.setSelection(text.length)
    }

    /**
     * A suggestion tap stores the raw keyword in the conditions and the form field. The overlay
     * edit text gets the HTML-parsed version. A position outside the list yields an empty keyword.
     */
    override fun ItemListener(pos: Int, id: String) {

        val keyword = keywordDataList?.getOrNull(pos)?.keyword ?: ""

        mSearchData?.keyword = keyword
        searchText?.text = keyword

        val text = Html.fromHtml(keyword, Html.FROM_HTML_MODE_COMPACT)
        setKeywordSearchBarText(text)
        showKeywordLayout(false)
        callback?.callBack(false, 53)
    }

    /**
     * A null key clears the stored keyword but still sets the form field text to null.
     */
    override fun KeyWordListener(key: String?) {
        searchText?.text = key
        mSearchData.keyword = key ?: ""
    }

    /**
     * Replays a saved search. The list is sorted by time, newest first, so pos follows that order.
     * For times 100, 300 and 200, pos 0 picks the record at 300. Its SearchData becomes the
     * current DataManager entry before the result list opens.
     */
    override fun SearchRecordCallback(pos: Int) {
        val recordList = setRecordList(RecordDataType.SearchCompany)
        // Newest records first
        recordList.sortWith { first, second -> second!!.time.compareTo(first!!.time) }
        sendFirebaseSearch(
            getString(R.string.event_job_search_company_title),
            recordList[pos], true
        )
        DataManager.getInstance(baseActivity)
            .setData(DataManagerKey.SEARCH_DATA_COMPANY, recordList[pos]?.searchData)
        val companySearchListFragment = CompanySearchListFragment()
        companySearchListFragment.setData(recordList[pos]!!.searchData, false)
        gotoNextPage(companySearchListFragment)
    }

    override fun SearchRecordDeleteCallback(pos: Int) {}

    /**
     * Rebuilds the keyword-history chips from the JSON string list stored for KeywordCompany. A
     * missing or unparsable value leaves the list empty, which hides the whole record group.
     */
    private fun getRecordData() {
        val recordJson: String? =
            if (RecordDataType.getRecordData(RecordDataType.KeywordCompany) != null)
                RecordDataType.getRecordData(RecordDataType.KeywordCompany)
            else null
        var recordList: ArrayList<String?> = ArrayList()
        if (recordJson != null) {
            try {
                recordList = Gson().fromJson(
                    recordJson, object : TypeToken<ArrayList<String?>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (recordList.size > 0) {
            getKeywordRecordLayoutGroup()?.visibility = View.VISIBLE
            // Removing old chips first means repeated calls, on show and on unhide, do not pile up
            // duplicates.
            keyChip?.removeAllViews()
            keyChip?.visibility = View.VISIBLE
            for (i in recordList.indices) {
                if (baseActivity != null) {
                    // Each chip is inflated with hotKeyChip as the parent for layout parameters
                    // but is not attached to it. It is added to keyChip instead.
                    val binding =
                        KeyChipLayoutBinding.inflate(
                            LayoutInflater.from(baseActivity), hotKeyChip, false
                        )
                    val chip = binding.chip
                    chip.setChipBackgroundColorResource(R.color.chip_gray)
                    val str = recordList[i] ?: ""
                    chip.text = str

                    keyChip?.addView(chip)
                    // Tapping a history chip logs its index i and applies its text through
                    // setKeyword, which closes the overlay without searching.
                    chip.setOnClickListener {
                        sendFireBaseandGAEvent(
                            String.format(
                                getString(R.string.event_search_keyword_index_home),
                                i
                            ),
                            "click",
                            true
                        )
                        setKeyword(str)
                    }
                    // Sets the group's minimum height to its current measured height, which is 0
                    // before the first layout.
                    keyChip?.minimumHeight = keyChip?.height ?: 0
                }
            }
        } else {
            getKeywordRecordLayoutGroup()?.visibility = View.GONE
        }
    }

    override fun ItemDelivery(pos: Int, keyword: String?) {}

    // ===================================================================================================
    // ============================================KeyWord==END===========================================
    // ===================================================================================================

    private fun searchCompany() {
        // Refuses to search with no condition at all and shows the too-few-conditions dialog
        // instead.
        if (mSearchData.keyword.length > 0 ||
            mSearchData.areaCodeListString.length > 0 ||
            mSearchData.tradeCodeListString.length > 0 ||
            mSearchData.advancedData.attributeCodeListString.isNotEmpty()
        ) {
            // Saves the keyword and the full conditions as history records before navigating. It
            // then reports the last entry of the SearchCompany record list to analytics.
            SearchHelper.saveSearchKeywordRecord(
                RecordDataType.KeywordCompany,
                mSearchData.keyword
            )
            SearchHelper.saveSearchRecord(RecordDataType.SearchCompany, mSearchData)
            val keywordRecordList = setRecordList(RecordDataType.SearchCompany)
            val size: Int = keywordRecordList.size - 1
            sendFirebaseSearch(
                getString(R.string.event_job_search_company_title),
                keywordRecordList[size], true
            )
            val companySearchListFragment = CompanySearchListFragment()
            companySearchListFragment.setData(mSearchData, false)
            SearchHelper.setInputCompanySearch(true)
            gotoNextPage(companySearchListFragment)
        } else {
            showCustomDialog(
                getTranslatedText(R.string.search_tooFewConditions),
                getTranslatedText(R.string.search_pleaseSelectAnotherCondition),
                null)
        }
    }

    /**
     * Fills every label, hint and button in the form and overlay with translated text. It needs
     * the binding, so it is a no-op once the view is destroyed.
     */
    private fun translatedTextOnView() = binding?.apply {
        searchText.hint = getTranslatedText(R.string.home_keywordHint)
        tvHistory.text = getTranslatedText(R.string.search_historyRecords)
        searchArea.text = getTranslatedText(R.string.search_companyLocation)
        searchBarArea.setHint(getTranslatedText(R.string.resume_nomatter))
        searchBarArea.text = getTranslatedText(R.string.resume_nomatter)
        industryCategory.text = getTranslatedText(R.string.search_companyIndustry)
        industryCategoryText.hint = getTranslatedText(R.string.resume_nomatter)
        industryCategoryText.text = getTranslatedText(R.string.resume_nomatter)
        companyType.text = getTranslatedText(R.string.search_companyNature)
        companyTypeText.text = getTranslatedText(R.string.g_pleaseSelect)
        searchButtonClear.text = getTranslatedText(R.string.resume_clean)
        searchButton.text = getTranslatedText(R.string.search_search)
        moreJob.text = getTranslatedText(R.string.searchResult_advancedSearch)
        hotKeyword.text = getTranslatedText(R.string.search_popularSearch)


        keywordLayout.apply {
            keywordSearchBarEdit.hint = getTranslatedText(R.string.home_keywordHint)
            confirmSearchButton.text = getTranslatedText(R.string.g_sure)
            keywordRecord.text = getTranslatedText(R.string.search_keywordHistory)
            keywordClearKeyword.text = getTranslatedText(R.string.resume_clean)
            checkKeywordRecordButton.text = getTranslatedText(R.string.home_viewKeywordHistory)
            searchTrendsList.text = getTranslatedText(R.string.home_popularSearchList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens through the parent fragment for a keyword chosen in SearchKeywordRecordFragment,
        // which gets the same request key in onViewCreated. A bundle without "on_item_click" is
        // ignored.
        parentFragment?.setFragmentResultListener(
            SEARCH_COMPANY_FRAGMENT_RESULT_REQUEST_KEY
        ) { resultKey, bundle ->
            if (bundle.containsKey("on_item_click")) {
                val keyword = bundle.getString("on_item_click", "")
                setKeyword(keyword!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SearchCompanyBinding.inflate(inflater, container, false)
        keyWordListener = this
        // Reuses the company SearchData kept in DataManager when there is one, so conditions
        // survive leaving and returning. Otherwise a fresh one is created and stored.
        if (DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.SEARCH_DATA_COMPANY) != null
        ) {
            mSearchData = DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.SEARCH_DATA_COMPANY) as SearchData
        } else {
            mSearchData = SearchData()
            DataManager.getInstance(baseActivity)
                .setData(DataManagerKey.SEARCH_DATA_COMPANY, mSearchData)
        }
        // Forces the company group on whichever SearchData was loaded.
        mSearchData.historyType = SearchData.Group.COMPANY
        val industryCategoryLayout = binding?.industryCategoryLayout
        val searchAreaLayout = binding?.searchAreaLayout
        val companyTypeLayout = binding?.companyTypeLayout
        val searchKeyword = binding?.searchKeyword


        searchCondition = binding?.searchCondition
        val imageArea = binding?.imageArea

        imageArea?.setOnClickListener(onClickListener)

        val removeKeyword = binding?.removeKeyword
        val searchBarImg = binding?.searchBarImg
        val searchButtonClear = binding?.searchButtonClear
        val searchButton = binding?.searchButton
        removeKeyword?.setOnClickListener(onClickListener)

        searchText = binding?.searchText
        setSearchTextChange(searchText, removeKeyword, searchBarImg, searchKeyword)

        searchButtonClear?.setOnClickListener(onClickListener)
        searchButton?.setOnClickListener(onClickListener)

        val moreJobLayout = binding?.moreJobLayout
        history = binding?.searchHistory
        history?.setOnClickListener(onClickListener)
        tvArea = binding?.searchBarArea
        tvIndustryCategory = binding?.industryCategoryText
        tvcompanyType = binding?.companyTypeText

        moreJobLayout?.setOnClickListener(onClickListener)
        searchAreaLayout?.setOnClickListener(onClickListener)
        industryCategoryLayout?.setOnClickListener(onClickListener)
        companyTypeLayout?.setOnClickListener(onClickListener)
        searchKeyword?.setOnClickListener(onClickListener)
        // When the area map is not cached, loadarealist is called, and listDataHashMap stays empty
        // for this view.
        if (DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.SEARCH_AREA_HASHMAP) == null
        ) {
            SearchConditionManager.loadarealist(context)
        } else {
            listDataHashMap =
                DataManager.getInstance(baseActivity)
                    .getData(DataManagerKey.SEARCH_AREA_HASHMAP) as HashMap<String, MultiListData>
        }
        if (DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.HOT_KEYWORD) != null
        ) {
            topKeywordData = DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.HOT_KEYWORD) as TopKeywordData
        }
        hotKeyChip = binding?.hotKeyKeywordChip

        return binding?.root
    }


    /**
     * Repaints the condition labels and keyword fields from mSearchData on each resume. Nothing is
     * drawn until the shared condition data has loaded.
     */
    override fun onResume() {
        super.onResume()
        if (allSearchConditionTypeData == null) {
            return
        }
        mSearchData?.let {
            if (it.areaList != null) {
                tvArea?.text = getIndustryList(mSearchData?.areaList, null, true)

            }
            if (it.tradeList != null) {
                tvIndustryCategory?.text = getIndustryList(it.tradeList)

            }
            if (it.advancedData.attributeList != null) {
                tvcompanyType?.text = getDesText(it.advancedData.attributeList)
            }
            if (it.keyword != null) {
                searchText?.text = it.keyword
                setKeywordSearchBarText(it.keyword)
                keywordSearchBar?.setSelection(it.keyword.length)
            }
        }
    }

    /**
     * Cancels any pending count so it cannot run against a destroyed view. Then the binding is
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchDebounceJob?.cancel()
        searchDebounceJob = null
        _binding = null
    }

    /**
     * Resolves the current area from the location manager using the city list stored in
     * preferences. The label update is posted to tvArea's thread, and any failure, including JSON
     * parsing, is only printed.
     */
    fun onResultFinish(locationManager: LocationManager?, baseActivity: BaseActivity?) {
        try {
            val arrayType = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            val cityList: ArrayList<BaseOptionType> =
                Gson().fromJson(PreferenceHelper.getCityList(), arrayType)
            val currentAreaFromGPS = Utils.getUtils(baseActivity).getCurrentAreaFromGPS(
                locationManager,
                cityList,
                listDataHashMap,
                DataManagerKey.SEARCH_DATA_COMPANY,
                baseActivity
            )
            if (currentAreaFromGPS != null && currentAreaFromGPS.length > 0) {
                tvArea?.post {
                    tvArea?.text = currentAreaFromGPS
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setListener(callback: KeywordSearchCallback?) {
        this.callback = callback
    }

    /**
     * When opening, the overlay copies the current keyword from the form field into the edit text
     * and refreshes the history chips.
     */
    fun showKeywordLayout(isShow: Boolean) {
        isShowKeyword = isShow
        getKeywordLayout()?.root?.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            keywordSearchBar?.requestFocus()
            val text: CharSequence = searchText?.text ?: ""
            setKeywordSearchBarText(text)
            getRecordData()
        }
    }

    private val runnableShow: Runnable = Runnable {
        Utils.showKeyboard(baseActivity)
    }

    /**
     * Shows the keyboard 100 ms after the caller has opened and focused the overlay.
     */
    private fun showKeyBoard() {
        Handler(Looper.getMainLooper()).postDelayed(runnableShow, 100)
    }

    /**
     * Adds every popular search to the overlay's trend chips. A tap closes the overlay with code
     * 51 and then runs the same search as a hot-keyword chip.
     */
    private fun setKeywordRecordSearchTrends(keyList: List<TopKeywordData.Result.TopKey>) {
        for (i in keyList.indices) {
            val tmpKey = keyList[i]
            val chip = createChip()
            chip.text = tmpKey.msg
            chip.setOnClickListener {
                showKeywordLayout(false)
                callback?.callBack(false, 51)
                onHotKeywordChipClick(i, tmpKey)
            }
            getSearchTrendsChipGroup()?.addView(chip)
        }
    }

    /**
     * Replaces all conditions with a fresh SearchData and resets the labels. It applies the chip's
     * parameters, saves the search as a record and opens the result list with the extra flag set
     * to true.
     */
    private fun onHotKeywordChipClick(i: Int, tmpKey: TopKeywordData.Result.TopKey) {
        sendFireBaseandGAEvent(
            getString(R.string.search_job_hot_word, i),
            "click", false
        )
        mSearchData = SearchData()
        DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA_COMPANY, mSearchData)
        val defaultText = getTranslatedText(R.string.resume_nomatter)

        tvArea?.setText(defaultText)
        tvIndustryCategory?.setText(defaultText)
        tvcompanyType?.text = getTranslatedText(R.string.g_pleaseSelect)
        if (tmpKey.params.isNotEmpty()) {
            for (j in tmpKey.params.indices) {
                SearchParamHelper.setKeySearchData(baseActivity, tmpKey.params, mSearchData)
            }
        } else {
            // A chip with no parameters is treated as a plain keyword search on its own text.
            val param = TopKeywordData.Result.TopKey.Param("keyword", tmpKey.msg)
            val list: MutableList<TopKeywordData.Result.TopKey.Param> = ArrayList()
            list.add(param)
            SearchParamHelper.setKeySearchData(baseActivity, list, mSearchData)
        }

        SearchHelper.saveSearchRecord(RecordDataType.SearchCompany, mSearchData)

        val companySearchListFragment = CompanySearchListFragment()
        companySearchListFragment.setData(mSearchData, false, true)
        gotoNextPage(companySearchListFragment)
    }


    /**
     * Applies a keyword from a history chip or a returned fragment result. It updates the edit
     * text, the form field and the conditions, then closes the overlay with code 53.
     */
    private fun setKeyword(text: String) {

        setKeywordSearchBarText(text)
        searchText?.text = text
        mSearchData.keyword = text
        showKeywordLayout(false)
        callback?.callBack(false, 53)
    }


    private fun getCheckKeywordRecordButton() =
        binding?.keywordLayout?.checkKeywordRecordButton

    private fun getKeywordLayout() =
        binding?.keywordLayout

    private fun getKeywordRecordLayoutGroup() =
        binding?.keywordLayout?.keywordRecordLayoutGroup


    private fun getRootView() = binding?.root

    private fun getSearchTrendsChipGroup() = binding?.keywordLayout?.searchTrendsChipGroup

    /**
     * Fills the main hot-keyword row from the same list. Only topics with non-empty params get a
     * chip added, although every chip is inflated.
     */
    private fun setHotKeyChip(keyList: List<TopKeywordData.Result.TopKey>) {
        for (i in keyList.indices) {
            val tmpKey = keyList[i]
            if (baseActivity != null) {
                val binding =
                    HotKeywordChipLayoutBinding.inflate(
                        LayoutInflater.from(baseActivity), hotKeyChip, false
                    )
                val chip = binding.chip
                chip.text = tmpKey.msg
                chip.setOnClickListener { onHotKeywordChipClick(i, tmpKey) }
                if (tmpKey.params != null && tmpKey.params.isNotEmpty()) {
                    hotKeyChip?.addView(chip)
                }
            }
        }
    }

    /**
     * Refreshes the history chips whenever the fragment is shown again, so records saved while it
     * was hidden appear.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getRecordData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Order matters: text is set first, then initKeywordSearch binds the overlay views that
        // showKeywordLayout uses to restore the overlay state kept in isShowKeyword.
        translatedTextOnView()
        initKeywordSearch()
        showKeywordLayout(isShowKeyword)

        val checkKeywordRecordButton = getCheckKeywordRecordButton()
        checkKeywordRecordButton?.setOnClickListener {
            // Opens the full keyword history. The request key passed here is the one onCreate
            // listens on, so a chosen keyword comes back through setKeyword.
            hideAndGoToNextPage(
                SearchKeywordRecordFragment.newInstance(
                    SearchKeywordRecordViewData(
                        SEARCH_COMPANY_FRAGMENT_RESULT_REQUEST_KEY, RecordDataType.KeywordCompany
                    )
                )
            )
        }


        // The progress view stays up until the company hot keywords arrive. The same list then
        // fills both the main hot-keyword row and the overlay's trend chips.
        showProgressView(true)
        HotKeywordDataHolder.INSTANCE.getCompanyHotKeywords {
            dismissProgressView()
            setHotKeyChip(it)

            setKeywordRecordSearchTrends(it)
        }
    }


    companion object {
        /**
         * Fragment-result key shared between this screen and SearchKeywordRecordFragment for
         * returning a chosen keyword.
         */
        const val SEARCH_COMPANY_FRAGMENT_RESULT_REQUEST_KEY =
            "search_company_fragment_result_request_key"
    }

}
