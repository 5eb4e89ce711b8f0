/*
 * Edits the company search's advanced conditions on a two-row page. It loads the stored SearchData
 * and the option lists parsed from preferences, then shows each condition's chosen names. Tapping
 * a row opens a bottom sheet of choices. Confirming a sheet writes the choice into
 * advanceCompanyData, stores the whole SearchData and rebuilds the rows. The page's own confirm
 * button only returns.
 */
package dorvovia.app1111.view.Search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import dorvovia.app1111.InterViewCallback.MapSearchItemCallBack
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.Search.Data.MapSearchData
import dorvovia.app1111.view.Search.SearchAdapter.MapSearchAdapter

/**
 * 找公司的進階條件：員工人數與福利制度，選項來自搜尋條件清單（arrStaff、arrBenefit）。
 * 每次選定即寫回 DataManagerKey.SEARCH_DATA_COMPANY，找公司頁與公司搜尋結果返回時重新讀取。
 */
class SearchCompanyMoreFragment : SearchBaseFragment() {

    /**
     * Starts empty; onViewCreated replaces it with the stored search data.
     */
    private var mSearchData = SearchData()
    private var conditionTypeData: AllSearchConditionTypeData? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_search_option_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing value or one that isn't SearchData falls back to an empty SearchData, so the
        // page opens with nothing chosen.
        mSearchData = dataManager.getData(DataManagerKey.SEARCH_DATA_COMPANY) as? SearchData ?: SearchData()
        // An empty preference string skips parsing and leaves conditionTypeData null. Row taps
        // then open nothing, because showOptionSheet needs a non-empty option list.
        conditionTypeData = PreferenceHelper.getSearchConditionTypeList().takeIf { it.isNotEmpty() }?.let {
            Gson().fromJson(it, AllSearchConditionTypeData::class.java)
        }
        view.findViewById<View>(R.id.ic_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.search_moreConditions)
        view.findViewById<TextView>(R.id.confirm).apply {
            text = getTranslatedText(R.string.g_sure)
            // Nothing is saved here, since each sheet stored its choice when it was confirmed.
            setOnClickListener { gotoBack() }
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(baseActivity)
        }
        showConditions()
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }

    private fun showConditions() {
        val company = mSearchData.advanceCompanyData
        // Rows are rebuilt from the current selections on each call. Tags 0 and 1 route taps to
        // the staff sheet and the benefit sheet.
        val rows = listOf(
            MapSearchData(0, getTranslatedText(R.string.resume_employeeCount), getDesText(company.getStaffNameList(","))),
            MapSearchData(1, getTranslatedText(R.string.benefit), getDesText(company.getBenefitNameListString(",")))
        )
        // A new adapter is set on every call, which is how the updated selection text appears
        // after a sheet is confirmed.
        recyclerView?.adapter = MapSearchAdapter(context, rows, MapSearchItemCallBack { tag ->
            if (tag == 0) {
                showOptionSheet(R.string.resume_employeeCount, conditionTypeData?.arrStaff, company.staffTypeList) {
                    company.staffTypeList = it
                }
            } else {
                showOptionSheet(R.string.benefit, conditionTypeData?.arrBenefit, company.benefitList) {
                    company.benefitList = it
                }
            }
        })
    }

    private fun showOptionSheet(
        titleRes: Int, options: ArrayList<BaseMenuType>?, chosen: ArrayList<BaseMenuType>?,
        onChosen: (ArrayList<BaseMenuType>) -> Unit
    ) {
        // With no options loaded (null or empty), the tap does nothing.
        if (options.isNullOrEmpty()) return
        // Both lists are copied before they are handed to the sheet. A null chosen list starts the
        // sheet with nothing selected.
        setCustomBottomSheet(ArrayList(options), ArrayList(chosen ?: emptyList()), false, CustomBottomSheet.TYPE_LIST)
        val sheet = customBottomSheet
        sheet.setBottomSheetTitle(getTranslatedText(titleRes))
        sheet.checkButton.setOnClickListener {
            // The copied des list is written into the company conditions first, so the SearchData
            // stored next and the rows rebuilt by showConditions both include it.
            onChosen(ArrayList(des))
            dataManager.setData(DataManagerKey.SEARCH_DATA_COMPANY, mSearchData)
            showConditions()
            sheet.dismiss()
        }
        sheet.show()
    }
}
