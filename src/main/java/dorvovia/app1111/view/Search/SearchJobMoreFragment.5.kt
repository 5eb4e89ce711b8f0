package dorvovia.app1111.view.Search

import android.widget.TextView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.AdvancedType
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.R
import dorvovia.app1111.view.CustomView.CustomRangePicker
import kotlin.jvm.internal.Ref

open class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener {
    private var excludeIndustryText: TextView? = null
    private var filterSearchListener: FilterSearchListener? = null
    private var isfilter = false
    private var tvArea: TextView? = null
    private var tvCertify: TextView? = null
    private var tvCompSkill: TextView? = null
    private var tvCompanyCapital: TextView? = null
    private var tvCompanyReply: TextView? = null
    private var tvEducationText: TextView? = null
    private var tvHoliday: TextView? = null
    private var tvIdentityCategory: TextView? = null
    private var tvIndustryCategory: TextView? = null
    private var tvIndustryCategoryMatch: TextView? = null
    private var tvInterviewFromHome: TextView? = null
    private var tvLanguage: TextView? = null
    private var tvMajor: TextView? = null
    private var tvManagement: TextView? = null
    private var tvPosition: TextView? = null
    private var tvWorkFromHome: TextView? = null
    private var tvWorkTime: TextView? = null
    private var tvWorkWelfare: TextView? = null
    private var tvcompanyType: TextView? = null
    private var mSearchData = SearchData(0, 0, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, 0, null, false, false, null, null,
        null, null, null, -1, 1, null)
    private var key = ""

    //工作時間
    private fun onWorkTimeChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvWorkTime)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setWorkTimeTypeList(des)
        }
        // Writing mSearchData under key each time lets anything reading that key see the new
        // selection.
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        // The analytics event is sent only in filter mode with a listener attached.
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.work_time), tvWorkTime!!.text.toString())
        }
        sheet.dismiss()
    }

    //假期制度
    private fun onHolidayChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvHoliday)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setVacationTypeList(des)
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.holiday_system), tvHoliday!!.text.toString())
        }
        sheet.dismiss()
    }

    //是否可在家上班 tvWorkFromHome
    private fun onWorkFromHomeChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvWorkFromHome)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setWorkFromHomeList(des)//是否可在家上班
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        sheet.dismiss()
    }

    //是否可在家面試 tvInterviewFromHome
    private fun onInterviewFromHomeChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvInterviewFromHome)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setInterviewFromHomeList(des)//是否可在家面試
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        sheet.dismiss()
    }

    //公司類型 tvcompanyType
    private fun onCompanyTypeChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvcompanyType)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            des?.let {
                setAttributeList(it)
                // When attributeCode reads "0" after the list is set, the list is replaced with an
                // empty one.
                if (attributeCode == "0") setAttributeList(arrayListOf())
            }
        }
        sheet.dismiss()
    }

    //公司資本 tvCompanyCapital
    private fun onCompanyCapitalChecked() {
        setTvDesList(tvCompanyCapital)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setCompanyCapitalList(des)//公司資本
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        // Dismisses the shared customBottomSheet, since no sheet is passed in.
        customBottomSheet.dismiss()
    }

    //公司回覆率 tvCompanyReply
    private fun onCompanyReplyChecked() {
        setTvDesList(tvCompanyReply)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setCompanyReplyList(des)//公司回覆率
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        customBottomSheet.dismiss()
    }

    //員工管理 tvManagement
    private fun onManagementChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvManagement)
        mSearchData.advanceCompanyData = mSearchData.advanceCompanyData.apply {
            setStaffTypeList(des)//員工管理
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.employee_count), tvManagement!!.text.toString())
        }
        sheet.dismiss()
    }

    //公司福利 tvWorkWelfare
    private fun onWorkWelfareChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvWorkWelfare)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setFeatureList(des)//公司福利
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.work_welfare), tvWorkWelfare!!.text.toString())
        }
        sheet.dismiss()
    }

    //身份類別 tvIdentityCategory
    private fun onIdentityCategoryChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvIdentityCategory)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setCharacterList(des)//身份類別
        }
        sheet.dismiss()
    }

    // When the first choice has no 2, a min/max years range picker is shown before saving.
    private fun onExperienceChecked(experienceTypes: Ref.ObjectRef<ArrayList<BaseMenuType>>) {
        val mData: AdvancedType = mSearchData.advancedData
        mData.experienceTypeList = des
        // A first choice with no 2 leaves the sheet open and adds a range picker. Any other choice
        // is stored directly, with jobExp0 forced to 0 and the choice's no put in jobExp1.
        if (des != null && des!!.size > 0 && des!![0].no == 2) {
            val mSearchConditionTypeData = allSearchConditionTypeData
            val noMatterType = BaseMenuType(0, getTranslatedText(R.string.resume_nomatter))
            //ItemData
            var title: Array<String?> = arrayOfNulls(0)
            val itemData = ArrayList<BaseMenuType?>()
            if (mSearchConditionTypeData?.arrJobExp0 != null) itemData.addAll(
                mSearchConditionTypeData.arrJobExp0
            )
            // The "no matter" entry (no 0) is inserted at index 0, so picker row 0 always means 0.
            // With three arrJobExp0 entries the picker has four rows. The list is never empty, so
            // the size check below always passes.
            itemData.add(0, noMatterType)
            var onePos = 0
            if (itemData.size > 0) {
                title = arrayOfNulls(itemData.size)
                for (i in itemData.indices) {
                    // Preselects the row whose no equals the current jobExp0. If nothing matches,
                    // the picker opens on row 0; if several match, the last one wins.
                    if (mData.jobExp0 == itemData[i]!!.no) onePos = i
                    title[i] = itemData[i]!!.des
                }
            }
            //ItemData2
            var title2: Array<String?> = arrayOfNulls(0)
            val itemData2 = ArrayList<BaseMenuType?>()
            if (mSearchConditionTypeData?.arrJobExp1 != null) itemData2.addAll(
                mSearchConditionTypeData.arrJobExp1
            )
            itemData2.add(0, noMatterType)
            var tweLastPos = 0
            if (itemData2.size > 0) {
                title2 = arrayOfNulls(itemData2.size)
                for (i in itemData2.indices) {
                    // Same preselection as above, matched against jobExp1 for the upper bound.
                    if (mData.jobExp1 == itemData2[i]!!.no) tweLastPos =
                        i
                    title2[i] = itemData2[i]!!.des
                }
            }
            val mRangePicker = CustomRangePicker(
                baseActivity,
                onePos,
                tweLastPos,
                title,
                title2
            )
            // The check button is marked selected before the picker view is added.
            customBottomSheet.getCheckButton().isSelected = true
            customBottomSheet.addView(getTranslatedText(R.string.search_minMaxYears), { _ ->
                if (mRangePicker.checkPicker()) {
                    // Picker positions index the same lists built above, including the inserted
                    // "no matter" row, so position 0 maps to no 0.
                    mData.jobExp0 = itemData[mRangePicker.onePos]!!.no
                    mData.jobExp1 = itemData2[mRangePicker.twePos]!!.no
                    // When both bounds are "no matter", the list set earlier from des is replaced
                    // with only the first entry of experienceTypes.
                    if (mData.jobExp0 == 0 && mData.jobExp1 == 0) {
                        val arrExperience: ArrayList<BaseMenuType> =
                            ArrayList<BaseMenuType>()
                        arrExperience.add(experienceTypes.element[0])
                        mData.experienceTypeList = arrExperience
                    }
                    setWorkExp(mData)
                    customBottomSheet!!.dismiss()
                } else {
                    showSingleCustomDialog(
                        getTranslatedText(R.string.g_remind),
                        getTranslatedText(R.string.search_maxYearsNotBelowMinYears),
                        getTranslatedText(R.string.g_sure),
                        object : CustomDialogCallBack {
                            // The dialog only informs the user, so both buttons do nothing.
                            override fun onPressNo() {
                            }

                            override fun onPressYes() {
                            }
                        },
                        true
                    )
                }
            }, des!![0].des, mRangePicker, true)
        } else {
            mData.jobExp0 = 0
            mData.jobExp1 = des!![0].no
            setWorkExp(mData)
            customBottomSheet!!.dismiss()
        }
    }

    //最低學歷 tvEducationText
    private fun onEducationChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvEducationText)
        // apply mutates advancedData in place, so the change is kept without reassigning it.
        mSearchData.advancedData.apply {
            setEducationTypeList(des)//最低學歷
        }

        des?.let {
            if (it.isNotEmpty()) {
                // A first choice with no 0 empties educationTypeList on searchData.
                if (it[0].no == 0) {
                    searchData.advancedData.educationTypeList?.clear()
                }
            }
        }

        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.education), tvEducationText!!.text.toString())
        }
        // The total count is refreshed only after education and major changes.
        debounceGetTotalSearchCount(mSearchData)
        sheet.dismiss()
    }

    //外語條件 tvLanguage
    private fun onLanguageChecked(sheet: CustomBottomSheet) {
        setTvDesList(tvLanguage)
        mSearchData.advancedData = mSearchData.advancedData.apply {
            setLangList(des)//外語條件
        }
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
        if (isfilter && filterSearchListener != null) {
            sendFirebaseEvent(getString(R.string.foreign_language), tvLanguage!!.text.toString())
        }
        sheet.dismiss()
    }

    /**
     * type selects the field: 3 industry, 1 position, 2 area, 12 computer skill, 13 certificate,
     * 10 excluded industry, 11 major. Every type except 11 needs a non-null condition. For 11, a
     * null is stored as the major list.
     */
    private fun onSearchCallback(type: Int, condition: ArrayList<BaseMenuType>?) {
        when (type) {
            3 -> {//產業類別
                mSearchData.tradeList = condition!!
                tvIndustryCategory?.text = getIndustryList(condition)
                // The same industry text is shown in both views.
                tvIndustryCategoryMatch?.text = getIndustryList(condition)
                if (isfilter && filterSearchListener != null) {
                    // A null label is sent as an empty string.
                    sendFirebaseEvent(getString(R.string.job_industry_category), getIndustryList(condition) ?: "")
                }
            }
            1 -> {//職務類別
                mSearchData.dutyList = condition!!
                tvPosition?.text = getIndustryList(condition)
                if (isfilter && filterSearchListener != null) {
                    sendFirebaseEvent(getString(R.string.search_job_position), getIndustryList(condition) ?: "")
                }
            }
            2 -> {
                mSearchData.areaList = condition!!
                //工作地區
                tvArea?.text = getIndustryList(condition, isShowAllNo = true)
                if (isfilter && filterSearchListener != null) {
                    sendFirebaseEvent(getString(R.string.job_area), getIndustryList(condition) ?: "")
                }
            }
            12 -> {
                mSearchData.compSkillList = condition!!
                tvCompSkill!!.text = getWorkText(condition)
            }
            13 -> {
                mSearchData.certifyList = condition!!
                tvCertify!!.text = getWorkText(condition)
            }

            10 -> {
                mSearchData.excludeTradeList = condition!!
                excludeIndustryText!!.text = getExcludeIndustryText(condition)
                if (isfilter && filterSearchListener != null) {
                    sendFirebaseEvent(baseActivity.getString(R.string.exclude_trade), getExcludeIndustryText(condition)!!)
                }
            }

            11 -> {
                //科系
                mSearchData.advancedData.majorList = condition
                if (tvMajor != null) tvMajor!!.text = getIndustryList(condition) ?: ""
                debounceGetTotalSearchCount(mSearchData)
            }
        }
        // Runs for every type, including codes not listed above, so the current mSearchData is
        // always written back under key.
        DataManager.getInstance(baseActivity).setData(key, mSearchData)
    }
}
