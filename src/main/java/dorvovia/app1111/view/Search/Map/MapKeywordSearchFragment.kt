/*
 * Lets the user choose a map search location in one of three ways: typing a keyword and picking a
 * suggestion, opening one of the fixed filter rows (home address, area or station, school and
 * trade place lists), or tapping a saved history record. Every successful choice follows the same
 * path: it reports coordinates and a label through the shared companion callback `mCallBack`,
 * appends the record to JSON history in `PreferenceHelper.keywordSearchMap`, and returns with
 * `gotoBack`. Keyword suggestions and option lists arrive asynchronously in `onResult`, keyed by
 * request tags. The option lists are cached in preferences and fetched only while their cache is
 * empty. `mSearchData` lives in the companion object, so every instance reads and replaces the
 * same selection state.
 */
package dorvovia.app1111.view.Search.Map

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.utils.BaseUtils
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.MapKeywordItemData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.InterViewCallback.MapSearchItemCallBack
import dorvovia.app1111.InterViewCallback.MapSelectFilterCallBack
import dorvovia.app1111.InterViewCallback.RecordCallBack
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.Data.MapSearchData
import dorvovia.app1111.view.Search.SearchAdapter.KeywordAdapter
import dorvovia.app1111.view.Search.SearchAdapter.MapSearchAdapter
import dorvovia.app1111.view.Search.SearchAdapter.RecordAdapter
import dorvovia.app1111.view.Search.SearchBaseFragment

import java.lang.reflect.Type

/**
 * Listeners and helpers read the view fields with `!!`, so they assume `onCreateView` has already
 * run and found every view.
 */
class MapKeywordSearchFragment : SearchBaseFragment() {
    private var mFirstLayout: RelativeLayout? = null
    private var mKeywordRecycler: RecyclerView? = null
    private var mRecordRecycler: RecyclerView? = null
    /**
     * Holds the two-column grid of filter rows. `checkDataSelect` gives it a new adapter on each
     * call.
     */
    private var addressLayout: RecyclerView? = null
    private var mRecordLayout: RelativeLayout? = null
    private var adapter: RecordAdapter? = null
    private var mEditText: EditText? = null
    /**
     * Holds the last non-empty text typed. `setGetKeyWordSuccess` drops responses while it is
     * empty and hands it to `KeywordAdapter`.
     */
    private var mEditKeyword: String? = null
    private var line: View? = null
    private var removeKeyword: ImageView? = null
    /**
     * Rebuilt from scratch by `checkDataSelect`. The grid adapter receives this same list
     * instance.
     */
    private val mapSearchData = arrayListOf<MapSearchData>()

    /**
     * Set only when the user's city is non-empty. When row 0 is tapped it is reported with
     * coordinates 0.0, 0.0.
     */
    private var homeAddress: String? = null

    /**
     * Because `mSearchData` is a companion field, this assignment replaces the value for every
     * instance. With no arguments, the previous value stays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            mSearchData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(SEARCH_DATA_KEY, SearchData::class.java)
            } else {
                bundle.getSerializable(SEARCH_DATA_KEY) as? SearchData
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.map_filter_keyword, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener {
            gotoBack()
        }
        val mTextView = view.findViewById<TextView>(R.id.record_count)
        // The 5 shown here matches the five-record limit enforced in `getRecordData(latitude,
        // longitude, keyword)`, so change both together.
        val record = baseActivity.resources.getString(R.string.save_count_1) + "<font color=\"#58C1C0\"> 5 </font>" + baseActivity.resources.getString(R.string.save_count_2)
        mTextView.text = Html.fromHtml(record, Html.FROM_HTML_MODE_COMPACT)

        addressLayout = view.findViewById(R.id.address_layout)
        // `GridLayoutManager` extends `LinearLayoutManager`, which allows this declared type. The
        // grid has two columns and scrolls vertically.
        val layoutManager: LinearLayoutManager = GridLayoutManager(context, 2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        addressLayout?.layoutManager = layoutManager

        mFirstLayout = view.findViewById(R.id.map_keyword_search_layout)
        mKeywordRecycler = view.findViewById(R.id.map_keyword_recycler)
        mRecordLayout = view.findViewById(R.id.map_record_layout)
        mRecordRecycler = view.findViewById(R.id.map_record_recycler)
        line = view.findViewById(R.id.line)
        val mRemove = view.findViewById<LinearLayout>(R.id.map_record_clear)
        removeKeyword = view.findViewById(R.id.remove_keyword)
        // Setting empty text triggers the empty branch of `textWatcher`, which restores the
        // history and the filter grid.
        removeKeyword?.setOnClickListener {
            mEditText!!.setText("")
        }
        mRemove.setOnClickListener {
            clearRecords()
        }
        mEditText = view.findViewById(R.id.map_keyword_edittext)
        mEditText?.addTextChangedListener(textWatcher)
        // The filter and history panel is visible only while the field has focus.
        mEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mFirstLayout?.visibility = View.VISIBLE
            } else {
                mFirstLayout?.visibility = View.GONE
            }
        }

        // Any editor action is consumed by returning true. Empty text starts no search.
        mEditText?.setOnEditorActionListener { _, _, _ ->
            if (mEditText?.text.toString().isNotEmpty()) {
                keyWordSearch(mEditText?.text.toString())
            }
            true
        }
        // Must run after `mRecordLayout` and `line` are looked up, because the empty-history
        // branch dereferences both with `!!`.
        getRecordData()
        return view
    }

    /**
     * Resets the text field and empties every filter list in `mSearchData`. `setListClear` then
     * rebuilds the grid rows.
     */
    private fun clearKeywords() {
        sendFireBaseandGAEvent(getString(R.string.map_search_map_clean), "click", false)
        Utils.hideKeyboard(baseActivity)
        mEditText!!.clearFocus()
        mEditText!!.setText("")
        setListClear()
    }

    /**
     * Hides the history. `saveRecordData` stores an empty list as an empty string, which later
     * checks treat as having no records.
     */
    private fun clearRecords() {
        sendFireBaseandGAEvent(getString(R.string.map_search_record_clean), "click", false)
        mRecordLayout!!.visibility = View.GONE
        line!!.visibility = View.GONE
        saveRecordData(emptyList())
    }

    /**
     * Posted from `onResume` with a 100 ms delay. It dereferences `mEditText` with `!!`, so it
     * depends on the view still existing when it runs.
     */
    private val runnableShow = Runnable {
        mEditText!!.requestFocus()
        Utils.showKeyboard(baseActivity)
    }

    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()
        // Ensures later code that dereferences `mSearchData!!`, such as `onResult` and
        // `isUnSelect`, has an object to work on when no arguments were given.
        if (mSearchData == null) {
            mSearchData = SearchData()
        }
        checkDataSelect()
        Handler(Looper.getMainLooper()).postDelayed(runnableShow, 100)
    }

    // Item types: 0 home address, 2 area, 5 MRT, 6 train, 7 trade place, 8 school
    private fun checkDataSelect() {
        // The list is cleared first so that repeated `onResume` calls do not stack duplicate rows.
        mapSearchData.clear()
        // The home row is gated on the city being set, but the value it shows and reports is
        // `address`.
        if (!userData?.city.isNullOrEmpty()) {
            homeAddress = userData?.address
            mapSearchData.add(MapSearchData(0, getString(R.string.map_filter_address), homeAddress))
        }
        mSearchData?.let { searchData ->
            mapSearchData.add(MapSearchData(2, getString(R.string.area), getAreaText(searchData)))
            // When the area text equals the `no_stick` string, the stored `MAP_FILTER_DATA` entry
            // is removed so no stale area filter remains.
            if (getAreaText(searchData) == getString(R.string.no_stick)) {
                dataManager.removeData(DataManagerKey.MAP_FILTER_DATA)
            }
            // The grid shows rows in list order, so the order of these adds sets their positions;
            // the tag numbers do not.
            mapSearchData.add(MapSearchData(5, getString(R.string.mrt_station), getMRTText(searchData)))
            mapSearchData.add(MapSearchData(8, getString(R.string.scrool), getSchoolText(searchData)))
            mapSearchData.add(MapSearchData(6, getString(R.string.train_station), getTrainText(searchData)))
            mapSearchData.add(MapSearchData(7, getString(R.string.trade_place), getBusinText(searchData)))

        }
        // Each tag opens its picker, except tag 0, which reports the home address directly. If a
        // list's cached JSON is empty, the fetch is started and the handler returns; the matching
        // `onResult` branch then opens the picker, so the first tap of a list waits on the
        // network.
        val mapSearchItemCallBack = MapSearchItemCallBack { tag ->
            when (tag) {
                0 -> {
                    sendFireBaseandGAEvent(getString(R.string.event_area_address), "click", false)
                    mCallBack?.OnKeyWordCallBack(0.0, 0.0, homeAddress)
                    // The record stores the coordinates as the strings "0.0". Tapping it later
                    // from history reports 0.0, 0.0 again.
                    saveRecordData(getRecordData("0.0", "0.0", homeAddress))
                    gotoBack()
                }
                2 -> {
                    val areaFragment = SearchJobAreaFragment()
                    // The area picker is bound to the `MAP_FILTER_DATA` key and reports back
                    // through `selectMenuSearchListener`.
                    areaFragment.getData(selectMenuSearchListener(), DataManagerKey.MAP_FILTER_DATA, 0)
                    gotoNextPage(areaFragment, true)
                }
                5 -> {
                    if (PreferenceHelper.searchMRTList.isEmpty()) {
                        getMRTList()
                        return@MapSearchItemCallBack
                    }
                    searchTypeAndTrade(PreferenceHelper.searchMRTList, mSearchData?.mrtList, selectMenuSearchListener(), 5, 1)
                }
                8 -> {
                    if (PreferenceHelper.searchSchoolList.isEmpty()) {
                        getSchoolList()
                        return@MapSearchItemCallBack
                    }
                    searchTypeAndTrade(PreferenceHelper.searchSchoolList, mSearchData?.schoolList, selectMenuSearchListener(), 8, 1)
                }
                6 -> {
                    if (PreferenceHelper.searchTrainList.isEmpty()) {
                        getTrainList()
                        return@MapSearchItemCallBack
                    }
                    searchTypeAndTrade(PreferenceHelper.searchTrainList, mSearchData?.trainList, selectMenuSearchListener(), 6, 1)
                }
                7 -> {
                    if (PreferenceHelper.searchBusinessList.isEmpty()) {
                        getBusinList()
                        return@MapSearchItemCallBack
                    }
                    searchTypeAndTrade(PreferenceHelper.searchBusinessList, mSearchData?.businList, selectMenuSearchListener(), 7, 1)
                }
            }
        }

        // A new adapter is built on every call, so row taps always use the freshly built callback.
        val adapter = MapSearchAdapter(context, mapSearchData, mapSearchItemCallBack)
        addressLayout?.adapter = adapter

    }

    private fun getSchoolList() {
        // The tag 20083 matches the school branch in `onResult`, and passing `this` routes the
        // response there. The three methods below follow the same pattern with tags 20114, 20113
        // and 20115.
        ApiManager.getInstance().getSchoolList(20083, this)
    }

    private fun getTrainList() {
        ApiManager.getInstance().getTrainData(20114, this)
    }

    private fun getMRTList() {
        ApiManager.getInstance().getMRTData(20113, this)
    }

    private fun getBusinList() {
        ApiManager.getInstance().getShopData(20115, this)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        // Runs on every keystroke. Non-empty text hides the history and filter grid and sends one
        // suggestion request per change, tagged 20145.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                removeKeyword!!.visibility = View.VISIBLE
                mRecordLayout!!.visibility = View.GONE
                line!!.visibility = View.GONE
                mEditKeyword = s.toString()
                addressLayout!!.visibility = View.GONE
                ApiManager.getInstance().getMapRecommendKey(20145, s.toString(), this@MapKeywordSearchFragment)
            } else {
                // History is reshown only when the stored JSON is non-empty and parses to at least
                // one record.
                if (PreferenceHelper.keywordSearchMap.isNotEmpty()) {
                    mRecordLayout!!.visibility = if (getRecordArray().size == 0) View.GONE else View.VISIBLE
                } else {
                    mRecordLayout!!.visibility = View.GONE
                }
                removeKeyword!!.visibility = View.GONE
                // The filter grid returns only when the user's city is set, which matches the rule
                // for adding the home row.
                userData?.let {
                    if (!it.city.isNullOrEmpty()) {
                        addressLayout!!.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            // The suggestion list shows only for two or more characters; for example, "a" hides it
            // and "ab" shows it. A request is still sent for one character, and its result stays
            // hidden.
            mKeywordRecycler!!.visibility = if (s.isNotEmpty() && s.length > 1) View.VISIBLE else View.GONE
        }
    }

    override fun onResult(resultData: ResultHttpData) {
        super.onResult(resultData)
        // Responses with any other code, or with no data, get only the base class handling.
        if (resultData.rtnCode == 200 && resultData.rtnData != null) {
            when (resultData.tag) {
                20113 -> {
                    if (resultData.rtnData != null) {
                        sendFireBaseandGAEvent(getString(R.string.event_area_mrt), "click", false)
                        // If `rtnData` is not this array type, `as?` gives null and the cache is
                        // left unchanged. The picker then opens with whatever JSON is already
                        // cached.
                        val mtr = resultData.rtnData as? Array<BaseOptionType>
                        if (!mtr.isNullOrEmpty()) {
                            PreferenceHelper.searchMRTList = Gson().toJson(arrayListOf(*mtr))
                        }
                    }
                    // `mSearchData!!` relies on `onResume` having created an object before the
                    // response arrives.
                    searchTypeAndTrade(PreferenceHelper.searchMRTList, mSearchData!!.mrtList, selectMenuSearchListener(), 5, 1)
                }
                20114 -> {
                    if (resultData.rtnData != null) {
                        sendFireBaseandGAEvent(getString(R.string.event_area_train), "click", false)
                        val train = resultData.rtnData as? Array<BaseOptionType>
                        if (!train.isNullOrEmpty()) {
                            PreferenceHelper.searchTrainList = Gson().toJson(arrayListOf(*train))
                        }
                    }
                    searchTypeAndTrade(PreferenceHelper.searchTrainList, mSearchData!!.trainList, selectMenuSearchListener(), 6, 1)
                }
                20115 -> {
                    if (resultData.rtnData != null) {
                        sendFireBaseandGAEvent(getString(R.string.event_area_district), "click", false)
                        val shop = resultData.rtnData as? Array<BaseOptionType>
                        if (!shop.isNullOrEmpty()) {
                            PreferenceHelper.searchBusinessList = Gson().toJson(arrayListOf(*shop))
                        }
                    }
                    searchTypeAndTrade(PreferenceHelper.searchBusinessList, mSearchData!!.businList, selectMenuSearchListener(), 7, 1)
                }
                20083 -> {
                    if (resultData.rtnData != null) {
                        sendFireBaseandGAEvent(getString(R.string.event_area_school), "click", false)
                        val school = resultData.rtnData as? Array<BaseOptionType>
                        if (!school.isNullOrEmpty()) {
                            PreferenceHelper.searchSchoolList = Gson().toJson(arrayListOf(*school))
                        }
                    }
                    searchTypeAndTrade(PreferenceHelper.searchSchoolList, mSearchData!!.schoolList, selectMenuSearchListener(), 8, 1)
                }

                20145 -> {
                    dismissProgressView()
                    // The spread operator copies the response array into an `ArrayList` for
                    // `setGetKeyWordSuccess`.
                    val recommendKeyArray = arrayListOf(*(resultData.rtnData as Array<MapKeywordItemData>))
                    setGetKeyWordSuccess(recommendKeyArray)
                }
            }
        }
    }

    /**
     * Builds the selection callback for every picker. A non-empty selection replaces `mSearchData`
     * with a new `SearchData` that holds only this type's list, so earlier selections of other
     * types are dropped before the result is saved to `dataManager`.
     */
    private fun selectMenuSearchListener(): SearchCallback {
        return SearchCallback { type, idList ->
            var text: String? = getWorkText(idList)
            if (text == null) {
                text = baseActivity.getString(R.string.job_no_matter)
            }

            // An empty selection returns before `mSearchData` is touched, so the previous
            // selection survives.
            if (idList.isEmpty()) {
                return@SearchCallback
            }
            // Only the first item's coordinates are used. For example, "1.5" and "2.5" give
            // Pair(1.5, 2.5), while a blank value gives null, which sends the name to geocoding
            // instead.
            val latLonDouble = getLatLonDouble(idList[0].lat, idList[0].lng)
            val data = SearchData()
            mSearchData = data
            // For area selections the label is `nameB` followed directly by `nameA`. Unknown types
            // get an empty label.
            val selectName = when (type) {
                8 -> run {
                    mSearchData?.schoolList = idList
                    idList[0].nameA
                }
                7 -> {
                    mSearchData?.businList = idList
                    idList[0].nameA
                }
                6 -> {
                    mSearchData?.trainList = idList
                    idList[0].nameA
                }
                5 -> {
                    mSearchData?.mrtList = idList
                    idList[0].nameA
                }
                2 -> {
                    mSearchData?.areaList = idList
                    "${idList[0].nameB}${idList[0].nameA}"
                }
                else -> ""
            }

            dataManager.setData(DataManagerKey.MAP_FILTER_DATA, mSearchData)
            if (!text.contains(baseActivity.getString(R.string.job_no_matter))) {
                // Parsed coordinates skip geocoding. Otherwise `keyWordSearch` looks the label up
                // as an address.
                latLonDouble?.let {
                    searchByLatLon(it.first, it.second, selectName)
                } ?: run {
                    keyWordSearch(selectName)
                }
            }
        }
    }

    private fun keyWordSearch(addressKeyword: String) {
        showCustomProgressView(true)
        // Runs on a worker thread. The progress view is dismissed only after the lookup
        // returns.
        val utils = BaseUtils.getUtils(baseActivity)
        Thread {
            val list = utils.addressToLatLon(addressKeyword)
            Handler(Looper.getMainLooper()).post {
                // The result may arrive after the fragment is detached, and touching it then would
                // fail.
                if (!isAdded) return@post
                dismissProgressView()

                // Only the first match is used. With no match, the page closes without reporting
                // anything or saving a record.
                if (!list.isNullOrEmpty()) {
                    searchByLatLon(list[0].latitude, list[0].longitude, addressKeyword)
                } else {
                    gotoBack()
                }
            }
        }.start()
    }

    /**
     * This is the shared end point for picker and typed searches. Coordinates are saved as
     * `Double.toString` strings; for example, 1.5 is saved as "1.5".
     */
    private fun searchByLatLon(latitude: Double, longitude: Double, addressKeyword: String?) {
        mCallBack?.OnKeyWordCallBack(latitude, longitude, addressKeyword)
        saveRecordData(getRecordData(latitude.toString(), longitude.toString(), addressKeyword))
        gotoBack()
    }

    /**
     * Builds one `KeywordData` per suggestion in the same order, so an adapter position indexes
     * the matching entry in `keywordArray` to get its coordinates.
     */
    private fun setGetKeyWordSuccess(keywordArray: ArrayList<MapKeywordItemData>) {
        if (TextUtils.isEmpty(mEditKeyword))
            return
        val null_data = arrayListOf<KeywordData>()
        keywordArray.forEach {
            val tmpData = KeywordData().apply {
                keyword = it.keyword
            }
            null_data.add(tmpData)

        }
        val mKeywordCallBack = object : ItemLstener {
            override fun ItemListener(position: Int, id: String) {
                try {
                    sendFireBaseandGAEvent(getString(R.string.event_area_keyword), "click", false)
                    val item = keywordArray[position]
                    mCallBack?.OnKeyWordCallBack(item.lat.toDouble(), item.lng.toDouble(), item.keyword)

                    saveRecordData(getRecordData(item.lat, item.lng, item.keyword))
                    gotoBack()
                } catch (e: Exception) {
                    e.stackTrace
                }
            }

            override fun ItemDelivery(position: Int, string: String) {}
        }

        // Every response replaces the adapter and the layout manager.
        val adapter = KeywordAdapter(baseActivity, mEditKeyword, null_data, mKeywordCallBack)
        val layoutmanager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
        mKeywordRecycler!!.layoutManager = layoutmanager
        mKeywordRecycler!!.adapter = adapter
    }

    /**
     * This no-argument overload loads the history when the view is built. With nothing stored, it
     * hides the history and writes the empty state.
     */
    private fun getRecordData() {
        val default = emptyList<MapKeywordItemData>()
        if (PreferenceHelper.keywordSearchMap.isNotEmpty()) {
            setRecordData(getRecordArray())
        } else {
            mRecordLayout!!.visibility = View.GONE
            line!!.visibility = View.GONE
            saveRecordData(default)
        }
    }

    // Appends a record, keeping at most five and one per keyword
    private fun getRecordData(latitude: String, longitude: String, keyword: String?): List<MapKeywordItemData> {
        var keywordArray: ArrayList<MapKeywordItemData> = arrayListOf()
        // Starting from an empty list avoids parsing an empty stored string.
        if (PreferenceHelper.keywordSearchMap.isNotEmpty()) {
            keywordArray = getRecordArray()
        }
        val newKeyword = MapKeywordItemData().apply {
            this.keyword = keyword
            lat = latitude
            lng = longitude
            // The time is stored with the record, but eviction follows list position, not this
            // value.
            this.time = System.currentTimeMillis()
        }

        // Removes any stored entry with the same keyword, then drops the oldest entry before
        // appending, so at most five remain. Repeating a stored keyword moves it to the end with
        // the new coordinates. With A,B,C,D,E stored, searching B gives A,C,D,E,B.
        keywordArray.removeAll { it.keyword == keyword }
        if (keywordArray.size >= 5) {
            keywordArray.removeAt(0)
        }
        keywordArray.add(newKeyword)
        // After `removeAll`, the new keyword is unique, so this pass only drops later repeats
        // among older stored records, keeping the first of each. A null keyword is kept once.
        val set: HashSet<String?> = HashSet()
        val filterList: MutableList<MapKeywordItemData> = mutableListOf()
        for (obj in keywordArray) {
            if (set.add(obj.keyword)) {
                filterList.add(obj)
            }
        }

        return filterList
    }

    /**
     * Any parse failure in either value yields null instead of a partial pair.
     */
    private fun getLatLonDouble(lat: String, long: String) = try {
        val latDouble = lat.toDouble()
        val lonDouble = long.toDouble()
        Pair(latDouble, lonDouble)
    } catch (_: Exception) {
        null
    }

    private fun getRecordArray(): ArrayList<MapKeywordItemData> {
        // The `TypeToken` keeps the generic element type, so Gson builds `MapKeywordItemData`
        // objects. Callers check that the stored string is non-empty before calling.
        val arrayType: Type = object : TypeToken<ArrayList<MapKeywordItemData>>() {}.type
        return Gson().fromJson(PreferenceHelper.keywordSearchMap, arrayType)
    }

    /**
     * Shows the history list, or hides it together with the divider when the list is empty. The
     * callbacks close over this exact list.
     */
    private fun setRecordData(list: ArrayList<MapKeywordItemData>) {
        mRecordLayout?.visibility = if (list.size == 0) View.GONE else View.VISIBLE
        line?.visibility = if (list.size == 0) View.GONE else View.VISIBLE
        val keywordCallBack = object : RecordCallBack {
            override fun SearchRecordCallback(data: MapKeywordItemData) {
                // The record is matched by keyword. If no record matches, the index is -1 in the
                // event name and null values are reported.
                val item = list.firstOrNull { it.keyword == data.keyword }
                val index = list.indexOf(item)
                sendFireBaseandGAEvent(String.format(getString(R.string.map_search_record), index), "click", false)
                // Unlike the other paths, choosing from history does not move the record or save
                // the history again.
                mCallBack?.OnKeyWordCallBack(item?.lat?.toDouble(), item?.lng?.toDouble(), item?.keyword)
                gotoBack()
            }

            // Saves the captured list without any entry whose keyword matches. The captured list
            // and the adapter are not changed here.
            override fun SearchRecordDeleteCallback(data: MapKeywordItemData) {
                mRecordLayout?.visibility = if (list.size == 0) View.GONE else View.VISIBLE
                line?.visibility = if (list.size == 0) View.GONE else View.VISIBLE

                val results = mutableListOf<MapKeywordItemData>()
                for (o in list) {
                    if (o.keyword != data.keyword) {
                        results.add(o)
                    }
                }

                saveRecordData(results)
            }
        }
        adapter = RecordAdapter(baseActivity, keywordCallBack, list)
        // With `reverseLayout` set to true, the last appended record, which is the newest, appears
        // at the top.
        val mLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, true)
        mRecordRecycler?.layoutManager = mLayoutManager
        mRecordRecycler?.adapter = adapter
    }

    private fun saveRecordData(data: List<MapKeywordItemData>) {
        // An empty list is stored as an empty string, not "[]", so `keywordSearchMap.isNotEmpty()`
        // elsewhere means that records exist.
        if (data.isNotEmpty()) {
            PreferenceHelper.keywordSearchMap = Gson().toJson(data)
        } else {
            PreferenceHelper.keywordSearchMap = ""
        }

    }

    /**
     * True only when all five selection lists are empty. It requires `mSearchData` to be non-null.
     */
    private fun isUnSelect(): Boolean {
        return mSearchData!!.run {
            areaList.isEmpty() &&
                    mrtList.isEmpty() &&
                    schoolList.isEmpty() &&
                    trainList.isEmpty() &&
                    businList.isEmpty()
        }
    }

    /**
     * Empties the lists in place on the shared `SearchData`, then rebuilds the grid from it.
     */
    private fun setListClear() {
        mSearchData!!.run {
            areaList.clear()
            mrtList.clear()
            schoolList.clear()
            trainList.clear()
            businList.clear()
        }
        checkDataSelect()
    }

    /**
     * With nothing selected, every button stays clickable. Once something is selected, a button is
     * clickable only if its own list is non-empty; for example, a filled MRT list with an empty
     * school list disables the school button.
     */
    private fun setButtonClickStyle(view: View, list: ArrayList<BaseOptionType>?) {
        if (isUnSelect()) {
            view.run {
                isClickable = true
                background = ContextCompat.getDrawable(baseActivity, R.drawable.background_map_filter_click)
            }
            return
        }
        if (list.isNullOrEmpty()) {
            view.run {
                isClickable = false
                background = ContextCompat.getDrawable(baseActivity, R.drawable.background_map_filter_unclick)
            }
        } else {
            view.run {
                isClickable = true
                background = ContextCompat.getDrawable(baseActivity, R.drawable.background_map_filter_click)
            }
        }
    }

    /**
     * These fields belong to the class, not to an instance. One value is therefore shared by every
     * instance and outlives any single fragment.
     */
    companion object {
        private var mSearchData: SearchData? = null
        private var mCallBack: MapSelectFilterCallBack? = null

        /**
         * Only one callback is kept, and each call replaces the last. Selections made with none
         * registered are still saved and close the page.
         */
        fun addMapSelectFilterCallBack(mapSelectFilterCallBack: MapSelectFilterCallBack?) {
            mCallBack = mapSelectFilterCallBack
        }

        /**
         * Stores the data under `SEARCH_DATA_KEY` for `onCreate` to read. Null data leads
         * `onResume` to create an empty `SearchData`.
         */
        fun newInstance(data: SearchData?): MapKeywordSearchFragment {
            val args = Bundle()
            args.putSerializable(SEARCH_DATA_KEY, data)
            val fragment = MapKeywordSearchFragment()
            fragment.arguments = args
            return fragment
        }


        private const val SEARCH_DATA_KEY = "SEARCH_DATA_KEY"

    }
}
