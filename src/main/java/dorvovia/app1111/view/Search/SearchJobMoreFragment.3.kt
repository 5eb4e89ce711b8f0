package dorvovia.app1111.view.Search

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.ViewNearMrtBinding

open class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener {

    /**
     * Reused across calls, so any field whose match value is null or empty keeps what an earlier
     * call put there.
     */
    private var mSearchData:SearchData = SearchData()
    private var containText: TextView? = null
    private var noContainText: TextView? = null
    private val searchWorkTreatmentHelper by lazy { searchWorkTreatmentHelperInit() }

    /**
     * Fills the search conditions from the given match data, stores them and refreshes the record.
     */
    private fun getMatchDataSuccess(matchData: CustomMatchData){
        matchData.keyword?.let {
            if (it.isNotEmpty()) containText?.text = matchData.keyword
        }
        matchData.avoidemp?.let {
            if (it.isNotEmpty()) noContainText?.text = matchData.avoidemp
        }
        matchData.role?.let {
            // toInt() throws NumberFormatException if role is not a plain integer.
            if (it.isNotEmpty()) mSearchData.type = matchData.role.toInt()
        }
        matchData.duty?.let {
            // There is no empty check here, so an empty duty string splits into one empty code.
            // Codes and names are split separately and paired by position, so both lists must be
            // in the same order.
            val dutyNo = it.split(",").toTypedArray()
            val dutyArray = matchData.dutyN.split(",").toTypedArray()
            mSearchData.dutyList = getOptionArray(dutyNo, dutyArray)
        }
        matchData.trade?.let {
            val tradeNo = it.split(",").toTypedArray()
            val tradeArray = matchData.tradeN.split(",").toTypedArray()
            mSearchData.tradeList = getOptionArray(tradeNo, tradeArray)
        }
        matchData.city?.let {
            val cityNo = it.split(",").toTypedArray()
            // The city list is parsed from the JSON stored in preferences on every call. Each
            // entry is copied rather than reused.
            val cityType = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            val localCityRes: ArrayList<*> =
                Gson().fromJson<Any>(PreferenceHelper.getCityList(), cityType) as ArrayList<*>
            val localList: ArrayList<BaseOptionType> = ArrayList()
            for (arr in localCityRes) {
                val baseOptionType = arr as BaseOptionType
                // Output order follows the stored list, not cityNo. A code listed twice adds the
                // same city twice.
                for (codePosition in cityNo) {
                    // Integer.valueOf throws NumberFormatException on a code that is not numeric.
                    if (baseOptionType.no == Integer.valueOf(codePosition)) {
                        val data = BaseOptionType(
                            baseOptionType.no, baseOptionType.layer,
                            baseOptionType.nameA,
                            baseOptionType.nameB, baseOptionType.nameC
                        )
                        localList.add(data)
                    }
                }
            }
            mSearchData.areaList = localList
        }
        // Work times are matched by display name, not number. Names with no match are dropped, and
        // an empty string still replaces the list with an empty one.
        matchData.worktimeN?.let { worktimeN->
            val tempList = ArrayList<BaseMenuType>()
            val worktimeNS = worktimeN.split(",").toTypedArray()
            for (item in worktimeNS) {
                for (worktime in allSearchConditionTypeData.getArrWorktime()) {
                    if (item == worktime.des) {
                        val baseMenuType = BaseMenuType(worktime.no, item)
                        tempList.add(baseMenuType)
                    }
                }
            }
            mSearchData.getAdvancedData().setWorkTimeTypeList(tempList)
        }
        // Matched by display name in the same way as work time.
        matchData.vacationN?.let { vacationN->
            val tempList = ArrayList<BaseMenuType>()
            val vacationArr = vacationN.split(",").toTypedArray()
            for (item in vacationArr) {
                for (vacation in allSearchConditionTypeData.getArrVacation()) {
                    if (item == vacation.des) {
                        val baseMenuType = BaseMenuType(vacation.no, item)
                        tempList.add(baseMenuType)
                    }
                }
            }
            mSearchData.getAdvancedData().setVacationTypeList(tempList)
        }
        // toInt() throws if salaryType is not numeric. The salaryTypeN name is stored alongside
        // it.
        matchData.salaryType?.let {
            if (it.isNotEmpty()) mSearchData.getAdvancedData().setSalaryData(
                BaseMenuType(matchData.salaryType.toInt(), matchData.salaryTypeN))
        }
        matchData.salary0?.let {
            if (it.isNotEmpty()) mSearchData.getAdvancedData().setSalaryRangeStart(matchData.salary0)
        }
        matchData.salary1?.let {
            if (it.isNotEmpty()) mSearchData.getAdvancedData().setSalaryRangeEnd(matchData.salary1)
        }
        // Matched by number string; codes with no option are dropped. For example, "1,3" against
        // options 1 and 2 gives a list with only option 1.
        matchData.experience?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<BaseMenuType>()
                val experienceNo = it.split(",").toTypedArray()
                for (item in experienceNo) {
                    for (experience in allSearchConditionTypeData.getArrExperience()) {
                        if (item == experience.no.toString()) {
                            val baseMenuType = BaseMenuType(experience.no, experience.des)
                            tempList.add(baseMenuType)
                        }
                    }
                }
                mSearchData.getAdvancedData().setExperienceTypeList(tempList)
            }
        }
        matchData.education?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<BaseMenuType>()
                val educationNo = it.split(",").toTypedArray()
                for (item in educationNo) {
                    for (education in allSearchConditionTypeData.getArrEducation()) {
                        if (item == education.no.toString()) {
                            val baseMenuType = BaseMenuType(education.no, education.des)
                            tempList.add(baseMenuType)
                        }
                    }
                }
                mSearchData.getAdvancedData().setEducationTypeList(tempList)
            }
        }
        matchData.lang?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<BaseMenuType>()
                val langNo = it.split(",").toTypedArray()
                for (item in langNo) {
                    for (lang in allSearchConditionTypeData.getArrLang()) {
                        if (item == lang.no.toString()) {
                            val baseMenuType = BaseMenuType(lang.no, lang.des)
                            tempList.add(baseMenuType)
                        }
                    }
                }
                mSearchData.getAdvancedData().setLangList(tempList)
            }
        }
        matchData.efeature?.let {
            if (it.isNotEmpty()) {
                val tempList = ArrayList<BaseMenuType>()
                val eFeatureNo = it.split(",").toTypedArray()
                for (item in eFeatureNo) {
                    for (feature in allSearchConditionTypeData.getArrFeature()) {
                        if (item == feature.no.toString()) {
                            val baseMenuType = BaseMenuType(feature.no, feature.des)
                            tempList.add(baseMenuType)
                        }
                    }
                }
                mSearchData.getAdvancedData().setFeatureList(tempList)
            }
        }
        // Stored as the whole comma-separated string, without splitting.
        matchData.avoidcorp?.let{
            if(it.isNotEmpty())
                mSearchData.setExcludeCompany(matchData.avoidcorp)
        }
        matchData.avoidtrade?.let{
            if(it.isNotEmpty()){
                val avoidtrade =it.split(",").toTypedArray()
                // Paired by position with the avoidtrade codes, as for duty.
                val avoidtradeN = matchData.avoidtradeN.split(",").toTypedArray()
                mSearchData.setExcludeTradeList(getOptionArray(avoidtrade,avoidtradeN))
            }
        }
        matchData.management?.let{
            if(it.isNotEmpty()){
                val staffTypeList = ArrayList<BaseMenuType>()
                val managementNo = matchData.management.split(",").toTypedArray()
                for (item in managementNo) {
                    for (staff in allSearchConditionTypeData.getArrStaff()) {
                        if (item == staff.no.toString()) {
                            val baseMenuType = BaseMenuType(staff.no, staff.des)
                            staffTypeList.add(baseMenuType)

                        }
                    }
                }
                // The staff list is set only when advance company data exists; otherwise the
                // parsed list is discarded.
                mSearchData.getAdvanceCompanyData()?.let {
                    it.staffTypeList = staffTypeList
                }
            }
        }
        // Stored before setRecordData() runs, so the record is refreshed after the data manager
        // holds the updated conditions.
        getDataManager().setData(DataManagerKey.SEARCH_DATA, mSearchData)
        setRecordData()
    }
    private fun getNearMRTLayout(): ViewNearMrtBinding? = getBinding()?.nearMrtLayout
    private fun getNearMrtSwitch(): SwitchCompat? = getNearMRTLayout()?.nearMrtSwitch
}
