/*
 * Shows the saved search records of one record type and lets the user clear them all, delete one,
 * or run one again. The flow starts in onCreate, which reads the record type and a destination
 * code from the arguments. initView then loads the records with setRecordList and hands a reversed
 * list of display strings to HistoricalRecordAdapter together with a callback object. A tap
 * reverses the loaded records the same way so that the tapped position matches, then navigates to
 * a result screen chosen by the destination code. It also calls removeRecord and then
 * SearchHelper.saveSearchRecord for that record. The bottom menu is hidden in onResume and shown
 * again in onDestroyView when FROM_TAB holds true.
 */
package dorvovia.app1111.view.Search

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.api.data.JobData.SearchData
import dorvovia.app1111.InterViewCallback.SearchRecordCallback
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.HistoricalRecordLayoutBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchHistoryHelper
import dorvovia.app1111.view.Search.Data.SearchRecordData
import dorvovia.app1111.view.Search.SearchAdapter.HistoricalRecordAdapter
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.CompanySearchListFragment
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

class HistoricalRecordFragment : SearchBaseFragment() {
    private var _binding: HistoricalRecordLayoutBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so every accessor below also yields null
     * then and the safe calls skip the view work.
     */
    private val binding get() = _binding

    private val noDataLayout get() = binding?.noDataLayout
    private val searchRecordLayout get() = binding?.searchRecordLayout
    private val searchRecordClear get() = binding?.searchRecordClear
    private val recordCount get() = binding?.recordCount
    private val recycleView get() = binding?.searchRecordRecycle

    private var recordType: PreferenceHelper.RecordDataType? = null
    /**
     * Picks the destination in saveDataAndToResultFragment. Only 1, 2, 4, 7 and 9 navigate; any
     * other value, including the 0 that getInt returns for a missing key, does nothing on a tap.
     */
    private var type = 1
    /**
     * Counts the rows still shown, so the delete callback can switch to the empty layout without
     * reloading the records.
     */
    private var searchRecordCount = 0

    /**
     * HTML text with the number 15 wrapped in a font tag; initView turns it into styled text
     * through Html.fromHtml.
     */
    private val reserveCount
        get() = baseActivity.resources.getString(R.string.save_count_1) + "<font color=\"#58C1C0\">15</font>" + baseActivity.resources.getString(R.string.save_count_2)

    companion object {
        private const val KEY_HISTORICAL_SHARED_NAME = "KEY_HISTORICAL_SHARED_NAME"
        private const val KEY_HISTORICAL_TYPE = "KEY_HISTORICAL_TYPE"

        // The values go into the arguments Bundle, which Android restores when it recreates the
        // fragment; onCreate reads them back from there.
        fun newInstance(recordType: PreferenceHelper.RecordDataType, type: Int): HistoricalRecordFragment =
            HistoricalRecordFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_HISTORICAL_SHARED_NAME, recordType)
                    putInt(KEY_HISTORICAL_TYPE, type)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The typed getParcelable overload only exists from API 33 on
            recordType = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(KEY_HISTORICAL_SHARED_NAME, PreferenceHelper.RecordDataType::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(KEY_HISTORICAL_SHARED_NAME) as? PreferenceHelper.RecordDataType
            }
            type = getInt(KEY_HISTORICAL_TYPE)
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = HistoricalRecordLayoutBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        // The value stored under FROM_TAB must be a Boolean, because the cast on the next line is
        // unchecked. The menu is shown again only when that value is true.
        if (dataManager.getData(DataManagerKey.FROM_TAB) != null) {
            val data: Boolean = dataManager.getData(DataManagerKey.FROM_TAB) as Boolean
            if (data) {
                (baseActivity as MainActivity).showBottomMenu(true)
            }
        }
    }

    /**
     * Runs on every return to this screen, so the bottom menu stays hidden while the history is
     * visible. It needs baseActivity to be a MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (baseActivity as MainActivity).showBottomMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding?.titleName?.text = baseActivity?.getString(R.string.search_history)
        binding?.icBack?.setOnClickListener { gotoBack() }
        recordCount?.text = Html.fromHtml(reserveCount)
        // Clearing switches to the empty layout even when recordType is null and nothing was
        // removed.
        searchRecordClear?.setOnClickListener {
            if (recordType != null) {
                removeAllRecord(recordType!!)
            }
            searchRecordLayout?.visibility = View.GONE
            noDataLayout?.visibility = View.VISIBLE
        }
        // With a null recordType neither layout is toggled, so both keep their visibility from the
        // layout file.
        if (recordType != null) {
            val searchRecordData: ArrayList<SearchRecordData> = setRecordList(recordType!!)
            if (searchRecordData.size > 0) {
                searchRecordLayout?.visibility = View.VISIBLE
                noDataLayout?.visibility = View.GONE
                searchRecordCount = searchRecordData.size
                recycleView?.layoutManager = LinearLayoutManager(baseActivity)
                recycleView?.adapter = HistoricalRecordAdapter(
                    getShareNameData(searchRecordData), null,
                    onSearchRecordListener()
                )
            } else {
                searchRecordLayout?.visibility = View.GONE
                noDataLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds one string per record with checkSearchDataNotMatter and then reverses the list. For
     * example, records [A, B, C] become rows [C, B, A]. When recordType is null the result is
     * empty.
     */
    private fun getShareNameData(searchRecordData: ArrayList<SearchRecordData>): ArrayList<String> {
        val sharedName = ArrayList<String>()
        val searchHistoryHelper = SearchHistoryHelper.init(baseActivity)
        if (recordType != null) {
            for (i in searchRecordData.indices)
                sharedName.add(
                    searchHistoryHelper.checkSearchDataNotMatter(
                        recordType,
                        searchRecordData[i]
                    )
                )
        }
        sharedName.reverse()
        return sharedName
    }

    private fun onSearchRecordListener() = object : SearchRecordCallback {
        // pos counts rows in reversed order, so the records are reversed before indexing. With [A,
        // B, C] loaded, pos 0 selects C.
        override fun SearchRecordCallback(pos: Int) {
            recordType?.run {
                val historyData: ArrayList<SearchRecordData> = setRecordList(this)
                if (historyData.size == 0) {
                    // run is inline, so this return leaves the whole callback and no navigation
                    // happens.
                    return
                }
                historyData.reverse()
                val searchRecordData: SearchRecordData = historyData[pos]
                sendFirebaseSearch(
                    getString(R.string.event_job_search_job_title),
                    searchRecordData,
                    false
                )

                val searchData: SearchData = searchRecordData.searchData
                saveDataAndToResultFragment(searchData)
                // Navigation starts first. Then the same reversed-order pos goes to removeRecord,
                // and the record's searchData is passed to saveSearchRecord.
                removeRecord(this, pos)
                SearchHelper.saveSearchRecord(
                    this,
                    searchRecordData.searchData
                )
            }
        }

        override fun SearchRecordDeleteCallback(pos: Int) {
            // Decremented before the removal. The adapter is not refreshed here, so only the
            // layout visibility reacts to the new count.
            searchRecordCount--
            recordType?.run {
                removeRecord(this, pos)
            }
            if (searchRecordCount > 0) {
                searchRecordLayout?.visibility = View.VISIBLE
            } else {
                searchRecordLayout?.visibility = View.GONE
                noDataLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun saveDataAndToResultFragment(searchData: SearchData) {
        // Codes 1 and 9 open the same job result screen, but only code 1 stores SEARCH_DATA first.
        // Code 7 passes 4 as the third argument without storing SEARCH_DATA_WORK. Code 2
        // configures CompanySearchListFragment through setData instead of a factory.
        when (type) {
            1 -> {
                dataManager.setData(DataManagerKey.SEARCH_DATA, searchData)
                gotoNextPage(
                    JobSearchResultFragment.newInstance(searchData)
                )
            }
            2 -> {
                dataManager.setData(DataManagerKey.SEARCH_DATA_COMPANY, searchData)
                val companySearchListFragment = CompanySearchListFragment()
                companySearchListFragment.setData(searchData, false)
                gotoNextPage(companySearchListFragment)
            }
            4 -> {
                dataManager.setData(DataManagerKey.SEARCH_DATA_WORK, searchData)
                gotoNextPage(
                    JobSearchResultFragment.newInstance(searchData, null, type)
                )
            }
            7 -> gotoNextPage(
                JobSearchResultFragment.newInstance(searchData, null, 4)
            )
            9 -> gotoNextPage(
                JobSearchResultFragment.newInstance(searchData)
            )
        }
    }
}
