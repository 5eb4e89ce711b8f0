package dorvovia.app1111.view.Search

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.widget.CheckBox
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.AdvancedType
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.newapi.element.WorkToMrtDistanceType

import dorvovia.app1111.R
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchWorkTreatmentHelper

class SearchJobMoreFragment: SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener{
    private var filterSearchListener: FilterSearchListener? = null
    private var tvType: TextView? = null
    private var tvcompanyType: TextView? = null
    private var tvCompanyReply: TextView? = null
    private var tvPosition: TextView? = null
    private var tvArea: TextView? = null
    private var tvWorkTreatment: TextView? = null
    private var tvWorkTime: TextView? = null
    private var tvHoliday: TextView? = null
    private var tvWorkWelfare: TextView? = null
    private var tvIdentityCategory: TextView? = null
    private var tvMajor: TextView? = null
    private var tvWorkExperience: TextView? = null
    private var tvEducationText: TextView? = null
    private var tvLanguage: TextView? = null
    private var tvWorkFromHome: TextView? = null
    private var tvInterviewFromHome: TextView? = null
    private var tvManagement: TextView? = null
    private var tvIndustryCategory: TextView? = null
    private var tvIndustryCategoryMatch: TextView? = null

    private var tvCompanyCapital: TextView? = null
    private var excludeCompanyText: TextView? = null
    private var excludeCompanyTextNew: TextView? = null
    private var excludeIndustryText: TextView? = null
    private var excludeIndustryTextNew: TextView? = null
    private var mTypePage: Int = 0
    private var mSearchData = SearchData()
        set(value) {
            // 确保旧对象的回调被清除
            field.onValueUpdated = null

            val searchDataCopy = value.copy()
            // The callback captures searchDataCopy, so updates report the object actually stored
            // in the field rather than the caller's instance.
            searchDataCopy.onValueUpdated = {
                this.setMSearchDataUpdated(searchDataCopy, it)
            }

            field = searchDataCopy
        }
    private var key: String = ""
    private var mCheckSaw: CheckBox? = null
    private var mCheckSend: CheckBox? = null
    private var isfilter: Boolean = false
    private var searchText: TextView? = null
    private val searchWorkTreatmentHelper by lazy { SearchWorkTreatmentHelper() }

    private fun setExcludeCount() {
        //不想知道的單位名稱
        if (!mSearchData.excludeCompanyString.isNullOrEmpty()) {
            excludeCompanyText?.text = mSearchData.excludeCompanyString
        } else {
            excludeCompanyText?.text = getTranslatedText(R.string.resume_nomatter)
        }
        //不想看到的單位名稱
        if (!mSearchData.excludeCompany.isNullOrEmpty()) {
            // The count is the number of comma-separated entries, so "a,b" shows 2.
            val filteredList = mSearchData.excludeCompany?.split(Regex(","))
            excludeCompanyTextNew?.text = filteredList?.size.toString()
            excludeCompanyTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_green))
        } else {
            excludeCompanyTextNew?.text = "0"
            excludeCompanyTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.line_gray))
        }

        // 不想知道的產業
        val excludeTradeList = mSearchData.excludeTradeList
        // 重設
        val excludeTradeResetList = mSearchData.excludeTradeResetList

        // In filter mode the reset list is shown, otherwise the saved exclude list. When the
        // chosen list is empty, only the count is reset and excludeIndustryText keeps its previous
        // text.
        if (!isfilter && excludeTradeList != null && excludeTradeList.isNotEmpty()) {
            excludeIndustryText?.text = getExcludeIndustryText(excludeTradeList)
            excludeIndustryTextNew?.text = excludeTradeList.size.toString()
            excludeIndustryTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_green))
        } else if (isfilter && excludeTradeResetList != null && excludeTradeResetList.isNotEmpty()) {
            excludeIndustryText?.text = getExcludeIndustryText(excludeTradeResetList)
            excludeIndustryTextNew?.text = excludeTradeResetList.size.toString()
            excludeIndustryTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_green))
        } else {
            excludeIndustryTextNew?.text = "0"
            excludeIndustryTextNew?.setTextColor(ContextCompat.getColor(baseActivity, R.color.line_gray))
        }

    }

    /**
     * 依 workToMRTDistance 設定近捷運開關，並在切換時更新搜尋條件
     */
    private fun setNearMrtSwitch() {
        getNearMrtSwitch()?.let {
            it.isChecked = !mSearchData.workToMRTDistance.isNullOrEmpty()
        }
        // The listener is attached only after the initial isChecked is set, so restoring the state
        // does not write workToMRTDistance back.
        getNearMrtSwitch()?.setOnCheckedChangeListener { _, this_checked ->
            if (this_checked) {
                mSearchData.workToMRTDistance = WorkToMrtDistanceType.SHORT_DISTANCE.value
            } else {
                // An empty string means off, matching the isNullOrEmpty check that sets the
                // switch.
                mSearchData.workToMRTDistance = ""
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRecordData() {
        // An exception at any step stops the remaining fields from being filled.
        try {
            getAllSearchConditionTypeData()?.let { typeData ->
                mSearchData?.let {
                    val searchType = ArrayList<BaseMenuType>()
                    if ((mTypePage == 5 && it.type != 23) ||
                        (mTypePage != 5 && it.type != 23)) {
                        typeData.arrRole.forEach { item ->
                            if ((item.no and it.type) > 0) {
                                searchType.add(item)
                            }
                        }
                    } else {
                        // When type equals 23, a single catch-all entry is shown instead of
                        // individual roles. Page 5 uses the "no matter" wording, other pages use
                        // "all".
                        val allText = if (mTypePage == 5) {
                            getTranslatedText(R.string.resume_nomatter)
                        } else {
                            getTranslatedText(R.string.searchResult_all)
                        }
                        searchType.add(BaseMenuType(it.type, allText))
                    }
                    var typeText = menuTranslate(searchType).getTypeDesText(false).toString()

                    // 如果有选择细类，将选择的细类追加到 typeText
                    val xjtList = typeData.arrXJT
                    if (!xjtList.isNullOrEmpty()) {
                        // xjt is a comma-separated list of ids, and blank entries are dropped, so
                        // "3,,7" gives {"3","7"}. Ids are compared against no as strings.
                        val selectedXjt = it.xjt?.split(",")?.filter { xjt -> xjt.isNotBlank() }?.toSet() ?: emptySet()
                        val selectedXjtItems = xjtList.filter { selectedXjt.contains(it.no.toString()) }
                        val translatedXjtItems = menuTranslate(ArrayList(selectedXjtItems))
                        if (translatedXjtItems.isNotEmpty()) {
                            // Selected sub-types are appended in parentheses, for example
                            // "X(A,B)". A null des becomes an empty entry.
                            typeText += "(${translatedXjtItems.joinToString(",") { item -> item.des ?: "" }})"
                        }
                    }

                    tvType?.text = typeText

                    var adData = it.advancedData
                    var asData = it.advanceCompanyData
                    it.keyword?.let {
                        searchText?.text = it
                    }
                    it.dutyList?.let { list ->
                        tvPosition?.text = getIndustryList(list, true)
                    }

                    it.areaList?.let { areaList ->
                        if (areaList.size != 0) {
                            // This writes the display form of the areas back into the search data
                            // before rendering it.
                            it.areaList = getDisplayAreaList(areaList)
                            tvArea?.text = getIndustryList(it.areaList, true, true)
                        }
                    }
                    adData.salaryData?.let { salary ->
                        if (salary.no != 0 && !salary.des.equals(getTranslatedText(R.string.resume_nomatter))) {
                            tvWorkTreatment?.text = SearchHelper.getWorkTreatmentText(baseActivity, adData.salaryName, adData.salaryRangeStart, adData.salaryRangeEnd)
                        } else {
                            tvWorkTreatment?.text = getTranslatedText(R.string.resume_nomatter)
                        }
                    }

                    tvWorkTime?.text = adData.workTimeTypeList.getDesText()
                    tvHoliday?.text = adData.vacationTypeList.getDesText()
                    tvWorkWelfare?.text = adData.featureList.getDesText()
                    tvIdentityCategory?.text = adData.characterList.getDesText()
                    tvMajor?.text = getIndustryList(it.advancedData.majorList)
                    tvWorkExperience?.text = jobExpText(adData.jobExp0, adData.jobExp1)
                    tvEducationText?.text = adData.educationTypeList.getDesText()
                    tvLanguage?.text = adData.langList.getDesText()

                    // Empty names leave the previous text in place rather than clearing it.
                    if (adData.workFromHomeName.isNullOrEmpty() == false) {
                        tvWorkFromHome?.text = adData.workFromHomeName
                    }
                    if (adData.interviewFromHomeName.isNullOrEmpty() == false) {
                        tvInterviewFromHome?.text = adData.interviewFromHomeName
                    }
                    adData.attributeList?.let {
                        tvcompanyType?.text = it.getDesText()
                    }
                    adData.companyReplyList?.let {
                        tvCompanyReply?.text = it.getDesText()
                    }
                    tvManagement?.text = asData.staffTypeList.getDesText()
                    it.tradeList?.let {
                        tvIndustryCategory?.text = getIndustryList(it)
                        tvIndustryCategoryMatch?.text = getIndustryList(it)
                    }
                    tvCompanyCapital?.text = adData.companyCapitalList.getDesText()

                    // Any non-empty excludeSaw string counts as checked.
                    mCheckSaw?.isChecked = (it.excludeSaw.length>0)
                    mCheckSend?.isChecked = it.isExcludeSend
                    setExcludeCount()
                }
            }
        } catch (ex: Exception) {
            ex.stackTrace
        }
    }

    /**
     * 回傳 Advanced 資料
     */

    private fun setWorkExp(adData: AdvancedType) {
        mSearchData.advancedData = adData
        tvWorkExperience?.text = jobExpText(adData.jobExp0, adData.jobExp1)
        // Search data is stored under key after every experience change, so it persists beyond
        // this screen.
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        // The event is sent only in filter mode with a listener set, and it reports the text just
        // set above.
        if (isfilter && filterSearchListener != null) {
            val eventName = getString(R.string.work_experience)
            sendFirebaseEvent(eventName, tvWorkExperience!!.text.toString())
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setCheckBox() {
        // States and colors pair by index. The negated state_checked matches unchecked boxes,
        // which get the line color, and checked boxes get blue_green.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(baseActivity, R.color.line),
            ContextCompat.getColor(baseActivity, R.color.blue_green)
        )
        val list = ColorStateList(states, colors)
        mCheckSaw?.buttonTintList = list
        mCheckSend?.buttonTintList = list
    }
}
