package dorvovia.app1111.view.Search

import android.annotation.SuppressLint
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.geocode.Address_components
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MoreJobLayoutBinding
import dorvovia.app1111.helper.SearchHelper

import kotlinx.coroutines.Job

/**
 * Advanced search options screen. It keeps its working SearchData in DataManager under a key
 * chosen by setData, and handles the exclude, salary and location callbacks.
 */
class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener {

    private var _binding: MoreJobLayoutBinding? = null


    private var listDataHashMap: HashMap<String, MultiListData> = HashMap()
    private var customDialogCallBack: CustomDialogCallBack? = null
    private var salaryDialogListener: SalaryDialogListener? = null


    private var isEdit = false
    private var excludeCompanyText: TextView? = null
    private var searchButton: TextView? = null
    private var tvArea: TextView? = null
    private var tvWorkTreatment: TextView? = null
    private var searchDebounceJob: Job? = null
    private var isfilter = false
    private var isFromExclude = false
    private var filterSearchListener: FilterSearchListener? = null
    private var isCompany = false
    private var isFromReset = false


    private var mTypePage = 0
    private var mSearchData = SearchData()

    private var isMatch = false
    private var key = ""


    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the value-update callback before the binding is cleared, so later changes to
        // mSearchData do not reach views that are being destroyed.
        mSearchData.setOnValueUpdated(null)
        //clear

        searchDebounceJob?.cancel()
        searchDebounceJob = null
        _binding = null
        JobBaseFragment.isMore = false

        // The exclude-change flag is removed only when it is true. A stored false is left in
        // place.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA) != null) {
            val havechange: Boolean =
                DataManager.getInstance(baseActivity).getData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA) as Boolean

            if (havechange) {
                DataManager.getInstance(baseActivity).removeData(DataManagerKey.HAVE_CHANGE_EXCLUDE_DATA)
            }
        }


        // Pages 8 and 9 discard both the shared search data and the data under the current key, so
        // their edits do not carry over to the next screen.
        if (mTypePage == 8 || mTypePage == 9) {
            DataManager.getInstance(baseActivity).removeData(DataManagerKey.SEARCH_DATA)
            DataManager.getInstance(baseActivity).removeData(key)
        }


    }

    override fun onFragmentBackPressed(): Boolean {
        super.onFragmentBackPressed()
        // Always reports the back press as handled once the base handling has run.
        return true
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This runs whatever the grant results are. Any failure in parsing the city list or
        // resolving the place is caught, and the area text then stays unchanged.
        try {

            val cityList = Gson().fromJson(
                PreferenceHelper.cityList,
                object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            ) as ArrayList<BaseOptionType>

            val locationManager =
                baseActivity.getSystemService(BaseActivity.LOCATION_SERVICE) as LocationManager
            val place = getCurrentAreaFromGPS(
                locationManager, cityList,
                listDataHashMap, key, baseActivity, mSearchData
            )
            // An empty place leaves the existing area text as it is.
            if (place.isNotEmpty()) {
                baseActivity.findViewById<TextView>(R.id.search_bar_area).text = place
            }

        } catch (e: Exception) {
            e.stackTrace
        }
    }

    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        // Only successful responses that carry a payload are handled.
        if (data.rtnData == null || data.rtnCode != 200) {
            return
        }

        when (data.action) {
            20109 -> {
                val dataArray: Array<Address_components> = data.rtnData as Array<Address_components>

                var area = ""
                var city = ""

                if (dataArray.isNotEmpty()) {
                    val list: ArrayList<Address_components> = ArrayList(dataArray.asIterable().toList())
                    if (list.isNotEmpty()) {
                        // A component whose types match level 3 becomes the area and is not also
                        // checked for level 1. The scan stops as soon as both area and city are
                        // set.
                        for (address_components in list) {
                            if (address_components.types.toString()
                                    .contains("administrative_area_level_3")
                            ) {
                                area = address_components.long_name
                            } else if (address_components.types.toString()
                                    .contains("administrative_area_level_1")
                            ) {
                                city = address_components.long_name
                            }
                            if (area.isNotEmpty() && city.isNotEmpty()) {
                                LogInfo.e(TAG, "Get GPS location, Area: $area, City: $city")
                                break
                            }
                        }
                    }
                }

                // The failure toast appears only when area, city or the area list is missing. If
                // those are present but no option matches, the text stays unchanged and no toast
                // is shown.
                if (area.isNotEmpty() && city.isNotEmpty() && mSearchData.areaList != null && mSearchData.areaList.size > 0) {
                    var select: BaseOptionType? = null
                    for (map in mSearchData.areaList) {
                        // Only layer-3 options are compared, by exact name. The first match wins.
                        if (map.layer == 3 && map.name == area) {
                            select = map
                            break
                        }
                    }

                    if (select != null) {
                        val areaText: String =
                            Utils.addressName(select, listDataHashMap, key).toString()
                        tvArea?.text = areaText
                    }

                } else {
                    Toast.makeText(
                        context,
                        getTranslatedText(R.string.search_failedToGetLocation),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            20133 -> {
                dismissProgressView()
                this.getMatchDataSuccess(data.rtnData as CustomMatchData)
            }

            20136, 20138 ->{
                dismissProgressView()
                this.addMatchDataSuccess(data.rtnData as FeedbackResultData)
            }

        }

    }

    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()

        if (!isEdit) {
            setRecordData()
        }

        // The flag is cleared before anything else, so this merge runs once for each return from
        // the exclude screen. If no list is stored, the early return also skips setNearMrtSwitch.
        if (isfilter && isFromExclude) {
            isFromExclude = false
            if (dataManager.getData(DataManagerKey.EXCLUDE_LIST) == null) {
                return
            }
            val excludeList =
                dataManager.getData(DataManagerKey.EXCLUDE_LIST) as ArrayList<String>
            if (isCompany) {
                if (nowSearchData != null) {
                    mSearchData.excludeCompany = nowSearchData!!.excludeCompany
                    mSearchData.excludeCompanyN = nowSearchData!!.excludeCompanyN
                }
            } else {
                // Keeps only the trade entries whose name is in the exclude list, in their
                // existing order. A name listed twice adds its entry twice.
                val data = mSearchData.excludeTradeResetList
                val resultData: ArrayList<BaseOptionType> = ArrayList()
                for (i in data.indices) {
                    for (j in excludeList.indices) {
                        if (data[i].name == excludeList[j]) {
                            resultData.add(data[i])
                        }
                    }
                }
                mSearchData.excludeTradeResetList = resultData
            }
            setExcludeCount()
        }
        setNearMrtSwitch()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translatedTextOnView()
        searchButton?.text =
            getTranslatedText(if (mTypePage == 9) R.string.g_sure else R.string.search_saveAndSearch)
    }


    override fun salaryDialogListener(text: String?) {
        showCustomDialog(
            getTranslatedText(R.string.g_tips),
            text,
            customDialogCallBack,
            true
        )
    }

    @SuppressLint("SetTextI18n")
    fun salaryRange() {
        val advancedData = mSearchData.advancedData

        val startSalary = advancedData.salaryRangeStart
        val endSalary = advancedData.salaryRangeEnd

        // A salary option number of 0 shows the "no matter" text.
        if (mSearchData.advancedData.salaryData.no == 0) {
            tvWorkTreatment?.text = getTranslatedText(R.string.resume_nomatter)
        } else {
            SearchHelper.getWorkTreatmentText(
                baseActivity, advancedData.salaryName,
                startSalary, endSalary
            )
        }

        // The updated search data is stored under the current key in both branches.
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
    }

    fun setData(page: Int, match: Boolean) {
        this.isMatch = match
        // isEdit is reset only for non-match searches. A match search keeps its previous edit
        // state.
        if (match) {
            key = DataManagerKey.SEARCH_DATA_MATCH //match search
        } else {
            key = DataManagerKey.SEARCH_DATA
            isEdit = false
        }
        mTypePage = page
        // the quick search page keeps its data under its own key
        if (page == 5) {
            // This overrides whichever key was chosen above, for both match and non-match
            // searches.
            key = DataManagerKey.QUICKLY_SEARCH_DATA
        }
    }

    fun setFilter(filter: Boolean, filterSearchListener: FilterSearchListener?) {
        this.isfilter = filter
        this.filterSearchListener = filterSearchListener
    }


    fun setFromReset(isFromReset: Boolean) {
        this.isFromReset = isFromReset
    }

    override fun dataCallBack(editstr: String?) {
        // Null input becomes an empty string, and an empty string shows the "no matter" text.
        mSearchData.excludeCompanyString = editstr ?: ""
        if (mSearchData.excludeCompanyString == null || mSearchData.excludeCompanyString.isEmpty()) {
            excludeCompanyText?.text = getTranslatedText(R.string.resume_nomatter)
        } else {
            excludeCompanyText?.text = mSearchData.excludeCompanyString
        }

        if (isfilter && filterSearchListener != null) {
            val id = getString(R.string.exclude_company)
            // The event sends the displayed text. For empty input this is the translated
            // placeholder, not an empty value.
            val content: String? = excludeCompanyText!!.text.toString()
            sendFirebaseEvent(id, content)
        }
    }

    companion object {
        fun newInstance(
            searchPageCode: Int?, searchData: SearchData?
        ): SearchJobMoreFragment {
            val fragment = SearchJobMoreFragment()
            val bundle = Bundle()
            // Each argument is written only when it is non-null, so readers of the bundle must
            // handle a missing entry.
            if (searchPageCode != null) {
                bundle.putInt("SEARCH_PAGE_CODE", searchPageCode)
            }

            if (searchData != null) {
                // The search data travels as JSON rather than as a parcelable.
                bundle.putString("SEARCH_DATA", Gson().toJson(searchData))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
