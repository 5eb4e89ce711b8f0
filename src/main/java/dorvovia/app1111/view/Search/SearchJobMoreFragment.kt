package dorvovia.app1111.view.Search

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.api.data.JobData.ResumeMatchData
import com.lorderel.api.data.JobData.SearchData
import com.google.gson.Gson
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.helper.PreferenceHelper.RecordDataType
import dorvovia.app1111.databinding.MoreJobLayoutBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.view.Match.MatchJobListener
import dorvovia.app1111.view.Search.Data.ReadData
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment
import kotlinx.coroutines.Job

class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack,
    SalaryDialogListener {

    companion object {
        const val SEARCH_JOB_MORE_FRAGMENT_REQUEST_KEY = "SEARCH_JOB_MORE_FRAGMENT_REQUEST_KEY"
        private const val SEARCH_PAGE_CODE = "SEARCH_PAGE_CODE"
        const val SEARCH_DATA = "SEARCH_DATA"
        const val UPDATED_SEARCH_DATA = "UPDATED_SEARCH_DATA"

        /**
         * The page code is stored only when it is non-null. The search data is stored as Gson JSON
         * under SEARCH_DATA.
         */
        fun newInstance(searchPageCode: Int?, searchData: SearchData?) =
            SearchJobMoreFragment().apply {
                Bundle().let {
                    searchPageCode?.let { code -> it.putInt(SEARCH_PAGE_CODE, code) }
                    searchData?.let { data ->
                        it.putString(
                            SEARCH_DATA, Gson()
                                .toJson(data)
                        )
                    }
                    it
                }.also { arguments = it }
            }
    }

    private var _binding: MoreJobLayoutBinding? = null
    private var searchText: TextView? = null
    private var tvPosition: TextView? = null
    private var tvManagement: TextView? = null
    private var containText: TextView? = null
    private var noContainText: TextView? = null
    private var tvType: TextView? = null
    private var tvArea: TextView? = null
    private var tvIdentityCategory: TextView? = null
    private var tvIndustryCategory: TextView? = null
    private var tvcompanyType: TextView? = null
    private var tvCompanyCapital: TextView? = null
    private var tvWorkTime: TextView? = null
    private var tvHoliday: TextView? = null
    private var tvCertify: TextView? = null
    private var tvEducationText: TextView? = null
    private var tvLanguage: TextView? = null
    private var tvMajor: TextView? = null
    private var searchButton: TextView? = null
    private var tvWorkWelfare: TextView? = null
    private var tvCompSkill: TextView? = null
    private var tvWorkFromHome: TextView? = null
    private var tvInterviewFromHome: TextView? = null
    private var matchTitle: TextView? = null
    private var tvCompanyReply: TextView? = null
    private var tvIndustryCategoryMatch:TextView?= null
    private var tvWorkExperience:TextView?= null
    private var haveKeywordLayout: RelativeLayout? = null
    private var noHaveKeywordLayout: RelativeLayout? = null
    private var guideLayout: RelativeLayout? = null
    private var allSearchTypeLayout: LinearLayout? = null
    private var mCheckSaw: CheckBox?=null
    private var mCheckSend: CheckBox?=null
    private var checkBoxAcceptResume: CheckBox?= null
    private var excludeCompanyText: TextView?=null
    private var excludeIndustryText: TextView?=null
    private var excludeIndustryTextNew: TextView?=null
    private var excludeCompanyTextNew:TextView?=null


    private var filterSearchListener: FilterSearchListener? = null
    private var salaryDialogListener: SalaryDialogListener? = null
    private var searchKey: RelativeLayout? = null
    private var moreLayout: RelativeLayout? = null
    private var tvWorkTreatment:TextView?= null
    private var keyWordListener: KeyWordListener? = null
    private var customDialogCallBack: CustomDialogCallBack? = null
    /**
     * The initializer writes the backing field directly, so the default SearchData gets no change
     * listener. Only objects assigned later through this setter refresh the count.
     */
    private var mSearchData: SearchData = SearchData()
        set(value) {
            field = value
            // 搜尋條件變更時重新取得搜尋筆數(地圖篩選旗標除外)
            value.onPropertyChanged = { propertyName ->
                if (propertyName != "isFromMapFilter") {
                    // Every property change except isFromMapFilter schedules a debounced recount
                    // with the object that was assigned here.
                    debounceGetTotalSearchCount(value)
                }
            }
        }
    private var mSelectString: String = ""
    private var mSelectArray: ArrayList<String> = ArrayList()
    private var isfilter: Boolean = false
    private var mTypePage: Int = 0
    private var isCompany = false
    private var key: String = ""
    private var isContain: Boolean = false
    private var listDataHashMap: HashMap<String, MultiListData> = HashMap<String,MultiListData>()
    private var matchData: ResumeMatchData? = null
    private var isMatch: Boolean = false
    private var isEdit: Boolean = false
    private var matchCallBack: MatchJobListener? = null
    private var onlySave: Boolean = false
    private var isFirstClick:Boolean= true
    private var isFromExclude = false
    private var isFromReset = false
    private var searchDebounceJob: Job? = null


    /**
     * isContain decides which field the dialog edits. The no-argument callback clears that field.
     */
    private val containCallback: CustomDialogCallBack = object : CustomDialogCallBack {
        override fun dataCallBack() {
            if (isContain) {
                containText?.text = ""
            } else noContainText?.text = ""
        }

        override fun dataCallBack(editstr: String) {
            if (isContain) {
                containText?.text = editstr
            } else noContainText?.text = editstr
        }
    }
    private val dialogCallBack: CustomDialogCallBack = object : CustomDialogCallBack {
        override fun dataCallBack() {

        }

        override fun dataCallBack(editstr: String) {
            // An empty name is ignored, so both resumeName and the title keep their previous
            // value.
            if (TextUtils.isEmpty(editstr)) return
            matchData?.resumeName = editstr
            matchTitle?.text = editstr
        }
    }




    private val searchWorkTreatmentHelper by lazy { searchWorkTreatmentHelperLambda() }

    private val searchCallback: SearchCallback
              = SearchCallback {
        jobTypeCode, dutyString ->  searchCallbackLambda(this,jobTypeCode,dutyString)
    }

    private var onClickListener: View.OnClickListener =
        View.OnClickListener { view -> onClickListenerLambda(this,view) }


    /**
     * A false status stops everything, so the title, guid and navigation stay as they were.
     */
    private fun addMatchDataSuccess(result: FeedbackResultData) {
        if (!result.status) return
        if (isMatch) sendFireBaseandGAEvent(
            getString(R.string.event_match_set_add),
            "click",
            false
        )
        // Pages 8 and 9 do not store a search record when a match is saved.
        if (mTypePage != 8 && mTypePage != 9)
            SearchHelper.saveSearchRecord(RecordDataType.SearchJob, mSearchData)
        // The title and the returned guid are copied into matchData before gotoBack. The callback
        // then receives the updated object.
        matchData?.resumeName = matchTitle!!.text.toString()
        matchData?.matchGuid = result.matchGuid
        gotoBack()
        // With onlySave set, the match is stored but no selection callback fires.
        if (!onlySave) {
            matchCallBack?.OnMatchSelectCallBack(matchData)
        }
    }

    /**
     * This keeps mSelectArray free of duplicates while keeping first-insertion order. Adding a, b,
     * a leaves [a, b].
     */
    private fun addSelectString(str: String) {
        if (mSelectArray.size == 0) {
            mSelectArray.add(str)
        } else {
            var isExist = false
            for (i in mSelectArray.indices) {
                if (mSelectArray[i] == str) {
                    isExist = true
                }
            }
            if (!isExist) {
                mSelectArray.add(str)
            }
        }
    }


    /**
     * 職缺檢視搜尋內容是否有必填欄位,若無,則返回上一頁
     * */
    private fun checkViewRequiredFieldAndGoToBack() {
        /**
         * 判斷是否已填入必填值
         * 分別為工作性質、希望地點、希望從事工作類型
         * */
        if (isMatch) {
            // In match mode the required fields are checked in this order: job nature (from the
            // type text), area and duty. Only the first missing one is reported.
            if (tvType!!.text.toString().isEmpty()) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_jobNatureNotFilled),
                    customDialogCallBack
                )
                return
            }
            if (mSearchData.areaCodeListString.isEmpty()) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_jobRegionNotFilled),
                    customDialogCallBack
                )
                return
            }
            if (mSearchData.dutyCodeListString.isEmpty()) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_jobCategoryNotFilled),
                    customDialogCallBack
                )
                return
            }
        }

        // Page 5 checks the same three fields together and shows one combined dialog.
        if (mTypePage == 5) {
            //自訂條件搜尋,必填欄位:工作性質、職務內容、所在地區
            if (tvType!!.text.toString().isEmpty() ||
                mSearchData.areaCodeListString.isEmpty() ||
                mSearchData.dutyCodeListString.isEmpty()
            ) {
                showSingleCustomDialog(
                    getTranslatedText(R.string.g_remind),
                    getTranslatedText(R.string.search_missingRequiredFields),
                    getTranslatedText(R.string.g_sure),
                    customDialogCallBack,
                    true
                )
                return
            }
        }


        if (isfilter && filterSearchListener != null) {
            // The filter path rejects a search only when the keyword is empty, checkData gives 0
            // and type is 0 at the same time.
            if (mSearchData!!.keyword.isEmpty() && checkData(mSearchData!!) == 0 && mSearchData.type == 0) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_pleaseSelectAnotherCondition),
                    customDialogCallBack
                )
                return
            }
            // This appends the entries joined by commas to mSelectString. For entries [a, b] it
            // adds "a,b".
            if (mSelectArray!!.isNotEmpty()) {
                for (i in mSelectArray!!.indices) {
                    if (i != 0) {
                        mSelectString += ","
                    }
                    mSelectString += mSelectArray!![i].toString()
                }
            }
            if (mCheckSaw!!.isChecked) {

                // With no read history, excludeSaw is cleared rather than left holding an earlier
                // value.
                if (loadReadData("DBJob") == null || loadReadData("DBJob").size == 0) {
                    mSearchData!!.excludeSaw = ""
                } else {
                    var bf: StringBuilder? = null
                    val builder = java.lang.StringBuilder()
                    bf = builder

                    //看過的職缺,最多取 100 筆
                    val mReadData: ArrayList<ReadData> = loadReadData("DBJob")
                    // At most 100 read job ids are sent. For 250 entries only the first 100 are
                    // joined.
                    val count = if (mReadData.size < 100) mReadData.size else 100
                    for (i in 0 until count) {
                        // An entry with an empty readId still gets its comma. Ids a, "", c give
                        // "a,,c".
                        if (!TextUtils.isEmpty(mReadData[i].readId)) bf!!.append(mReadData[i].readId)
                        if (i != count - 1) bf.append(",")
                    }
                    mSearchData!!.excludeSaw = bf.toString()
                }
            } else {
                mSearchData!!.excludeSaw = ""
            }

            //保存搜尋紀錄
            if (mTypePage != 5 && mTypePage != 8 && mTypePage != 9) {
                SearchHelper.saveSearchRecord(RecordDataType.SearchJob, mSearchData)
            }
            if (filterSearchListener != null) {
                filterSearchListener!!.onFilterSearch(mSearchData)
            }
            isfilter = false
            saveNowSearchData(mSearchData)
            dataManager.setData(DataManagerKey.SEARCH_DATA, mSearchData)
            sendFireBaseandGAEvent(getString(R.string.event_job_search_select_keyword_submit), "click", true)
            gotoBack()
        } else if (isMatch) {
            // Saving needs checkDefaultData to pass. The progress view is shown only when an API
            // call is actually made.
            if (mSearchData == null) return
            if(checkDefaultData()){
                showProgressView(true)
                if(isEdit){
                    //編輯
                    ApiManager.getInstance().editCustomMatch(20136,
                        userData.getUserID(),
                        matchData?.matchGuid,
                        getMatchData(),this)
                }else{
                    //新增
                    ApiManager.getInstance().addCustomMatchRename(20138,
                        userData.getUserID(),
                        matchTitle?.text.toString(),
                        getMatchData(),this)
                }
            }
        } else {
            if (mSearchData!!.keyword.isEmpty() && checkData(mSearchData!!) == 0 && mSearchData.type == 0) {
                showCustomDialog(
                    getTranslatedText(R.string.search_tooFewConditions),
                    getTranslatedText(R.string.search_enterRequiredFieldForSearch),
                    customDialogCallBack,
                    true
                )
                return
            }
            if (mTypePage == 8) { //進行搜尋

                gotoNextPage(JobSearchResultFragment.newInstance(mSearchData,null,8))

            } else if (mTypePage == 9) {
                // The result carries the JSON of whatever saveSearchRecord returns, not
                // mSearchData itself. Page 9 also saves the record only through this call.
                setFragmentResult(
                    SEARCH_JOB_MORE_FRAGMENT_REQUEST_KEY,
                    bundleOf(
                        UPDATED_SEARCH_DATA to Gson().toJson(
                            SearchHelper.saveSearchRecord(
                                RecordDataType.SearchJob,
                                mSearchData
                            )
                        )
                    )
                )
                gotoBack()
            } else {
                //保存搜尋紀錄
                SearchHelper.saveSearchRecord(RecordDataType.SearchJob, mSearchData)
                // This reads the record list after the save above, so the two steps must stay in
                // this order. last() throws if the list is empty.
                sendFirebaseSearch(getString(R.string.event_job_search_job_title), setRecordList(RecordDataType.SearchJob).last(),false)
                //進行搜尋
                gotoNextPage(JobSearchResultFragment.newInstance(mSearchData))

            }
        }
    }

    /**
     * The checks run in order type, duty list, area list, and only the first failure is shown. A
     * null list counts as missing just like an empty one.
     */
    private fun checkDefaultData():Boolean{
        if(mSearchData.type == 0){
            showCustomDialog(getTranslatedText(R.string.home_reminderMessage),getTranslatedText(R.string.search_jobNatureNotSelected),null)
            return false
        }else if(mSearchData.dutyList==null|| mSearchData.dutyList.size==0){
            showCustomDialog(getTranslatedText(R.string.home_reminderMessage),getTranslatedText(R.string.search_jobCategoryNotSelected),null)
            return false
        }else if(mSearchData.areaList == null || mSearchData.areaList.size == 0){
            showCustomDialog(getTranslatedText(R.string.home_reminderMessage),getTranslatedText(R.string.search_regionNotSelected),null)
            return false
        }
        return true
    }

    //抽取工作福利
    private fun getWorkWelfare() {
        var mWorkWelfareArray: ArrayList<String> = ArrayList()
        // A null or empty code list leaves tvWorkWelfare untouched.
        if (SearchTagHelper.mMoreWorkWelfareCodeArray == null || SearchTagHelper.mMoreWorkWelfareCodeArray!!.size == 0) {
            return
        }
        for (j in SearchTagHelper.mMoreWorkWelfareCodeArray!!.indices) {
            // Codes are looked up with "valueToCode". The label is the text after the last '#', so
            // "a#b#c" shows "c".
            var re = getSearchDataOption(
                KeyCodeValue().SearchDataOption_search_welfare,
                "valueToCode",
                SearchTagHelper.mMoreWorkWelfareCodeArray!![j]
            ).split("#")
            mWorkWelfareArray.add(re[re.size - 1])
        }
        if (tvWorkWelfare != null) {
            tvWorkWelfare!!.text = setArrayToString(mWorkWelfareArray)
        }
    }

    //抽取要求文件
    private fun getCertify(
        mCertifyCodeArray: java.util.ArrayList<String>,
        layout: NormalTagDropDownLayout?

    ) {
        if (mCertifyCodeArray == null || mCertifyCodeArray!!.size == 0) return
        // A first entry of "-1" resets the tag to empty Common text and skips all lookups.
        if (mCertifyCodeArray.get(0) == "-1") {
            layout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            return
        }
        var mCertifyArray: java.util.ArrayList<String> = java.util.ArrayList()
        for (j in mCertifyCodeArray!!.indices) {
            val res = getSearchDataOption(
                KeyCodeValue().SearchDataOption_search_jobAttachment,
                "code",
                mCertifyCodeArray!![j]
            )
            // The shown label is the last '#'-separated segment of the option string.
            val value = res.split("#")
            mCertifyArray.add(value[value.size - 1])
        }
        tvCertify?.let { it.text = setArrayToString(mCertifyArray) }
    }

    //抽取科系
    private fun getMajor(
        mMajorCodeArray: java.util.ArrayList<String>?,
        tagDropDownLayout: NormalTagDropDownLayout?
    ) {
        if (mMajorCodeArray == null || mMajorCodeArray!!.size == 0) return
        if (mMajorCodeArray.get(0) == "-1") {
            tagDropDownLayout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            return
        }
        var mMajorArray: ArrayList<String> = ArrayList()
        for (j in mMajorCodeArray!!.indices) {
            // Major labels use the last '#' segment of the lookup, the same way as certificates.
            val re = getSearchDataOption(KeyCodeValue().SearchDataOption_search_major, "code", mMajorCodeArray!![j])
            val value = re.split("#")
            mMajorArray.add(value[value.size - 1])
        }
        tvMajor?.let { it.text = setArrayToString(mMajorArray) }
    }


    //抽取電腦專長
    private fun getTech(
        mCompSkillCodeArray: java.util.ArrayList<String>,
        tagDropDownLayout: NormalTagDropDownLayout?
    ) {
        if (mCompSkillCodeArray.size === 0) return
        if (mCompSkillCodeArray.get(0) === "-1") {
            if (tagDropDownLayout != null) {
                tagDropDownLayout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            }
            return
        }
        val mCompSkillArray = ArrayList<String>()
        for (j in mCompSkillCodeArray!!.indices) {
            val re = getSearchDataOption(KeyCodeValue().SearchDataOption_search_compSkill, "code", mCompSkillCodeArray!![j])
            val value = re.split("#")
            mCompSkillArray.add(value[value.size - 1])
        }
        if (tagDropDownLayout != null) {
            // Computer skills go to the tag view as Number text. tvCompSkill is not written here.
            tagDropDownLayout!!.setNumberTagViewTextAndShow(setArrayToString(mCompSkillArray)!!, TagTextType.Number)
        }
    }

    //抽取語言能力
    private fun getLanguage(
        mLanguageCodeArray: ArrayList<String>,
        mLanguageTranslateCodeArray: ArrayList<String>,
        tagDropDownLayout: NormalTagDropDownLayout
    ) {
        if (mLanguageCodeArray.size === 0) return
        if (mLanguageCodeArray.get(0) === "-1") {
            if (tagDropDownLayout != null) {
                tagDropDownLayout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            }
        } else {
            val mLanguageLevelArray: ArrayList<String> = ArrayList()
            if (mLanguageTranslateCodeArray == null || mLanguageTranslateCodeArray.size == 0) {
                for (j in mLanguageCodeArray!!.indices) {
                    // Without translate codes, each entry is split on '#'. The language name is
                    // the third segment from the end, and the last segment is an integer index
                    // into that language's level table.
                    val re = mLanguageCodeArray[j].split("#")

                    mLanguageLevelArray.add(
                        re[re.size - 3] +
                                "(" + Language.get(index = Language.LanguageType.valueOf(re[re.size - 3]))?.get(re[re.size - 1].toInt())
                            .toString() + ")"
                    )

                }
            } else {
                // Translate entries are read in parallel with mLanguageCodeArray. Entry j of both
                // lists must exist, and both must have the same segment count, because size comes
                // from the translate entry.
                for (j in mLanguageTranslateCodeArray!!.indices) {
                    val re =
                        mLanguageTranslateCodeArray[j].split("#")!![mLanguageTranslateCodeArray!![j].split("#")!!.size - 1]
                    // A last segment of "1" shows the fixed "不限" label instead of a level lookup.
                    if (re === "1") {

                        val size: Int = mLanguageTranslateCodeArray[j].split("#").size


                        mLanguageLevelArray.add(mLanguageCodeArray[j].split("#")[size - 3] + "(\$不限)")
                    } else {

                        val size: Int = mLanguageTranslateCodeArray[j].split("#").size


                        mLanguageLevelArray.add(
                            mLanguageCodeArray[j].split("#")[size - 3] + "(\$" + Language.get(index = Language.LanguageType.valueOf(mLanguageCodeArray[j].split("#")[size - 3]))!!.get(
                                re
                            ) + ")"
                        )
                    }
                }
            }
            if (tagDropDownLayout != null) {
                tagDropDownLayout!!.setNumberTagViewTextAndShow(setArrayToString(mLanguageLevelArray) + "", TagTextType.Number)
            }
            if (tagDropDownLayout != null) {
                // The tag receives the raw language codes, not the display strings.
                tagDropDownLayout!!.setLanguageData(mLanguageCodeArray)
            }
        }
    }

    //抽取自傳、附件
    private fun getAttachment(mAttachmentCodeArray: ArrayList<String>) {
        if (mAttachmentCodeArray.size === 0) return
        if (mAttachmentCodeArray.get(0) === "-1") {
            return
        }
        val mAttachmentArray = ArrayList<String>()
        for (j in mAttachmentCodeArray.indices) {
            val re = getSearchDataOption(KeyCodeValue().SearchDataOption_10011, "code", mAttachmentCodeArray!![j])
            val value = re.split("#")
            mAttachmentArray.add(value[value.size - 1])
        }
    }

    //抽取視訊
    private fun getVideo(mVideoCodeArray: ArrayList<String>) {
        val mVideoArray = ArrayList<String>()

        if (SearchTagHelper.mVideoCodeArray == null || SearchTagHelper.mVideoCodeArray!!.size == 0) {
            tvInterviewFromHome?.text = ""
            // With no video codes, the text is cleared and videoResume is set to
            // VideoApply_TAG.NO.code. Otherwise it is set to 0.
            mSearchData!!.videoResume = VideoApply_TAG.NO.code
            return
        } else {
            // The source here is SearchTagHelper.mVideoCodeArray. The text is rewritten after each
            // code, so it ends up holding all labels.
            for (j in SearchTagHelper.mVideoCodeArray!!.indices) {
                mSearchData!!.videoResume = 0
                var re = getSearchDataOption(
                    KeyCodeValue().SearchDataOption_10001, "code",
                    SearchTagHelper.mVideoCodeArray!![j]
                ).split("#")
                mVideoArray.add(re[re.size - 1])
                tvInterviewFromHome?.text = setArrayToString(mVideoArray)
            }
        }
    }


    //抽取技能證照
    private fun getLicense(mLicenseCodeArray: ArrayList<String>?, tagDropDownLayout: NormalTagDropDownLayout?) {
        if (mLicenseCodeArray == null || mLicenseCodeArray!!.size == 0) return
        if (mLicenseCodeArray.get(0) === "-1") {
            tagDropDownLayout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            return
        }
        // licenseList is replaced with a new empty list whenever real license codes are present.
        mSearchData!!.licenseList = ArrayList<String?>()
        val mLicenseArray: ArrayList<String?> = ArrayList<String?>()
        for (j in mLicenseCodeArray!!.indices) {
            val re = getSearchDataOption(
                KeyCodeValue().SearchDataOption_search_license,
                "code",
                mLicenseCodeArray!![j]
            )
            // Codes whose lookup is "other", null or empty are shown as the raw code.
            if (re == "other" || re.isNullOrEmpty()) {
                mLicenseArray.add(mLicenseCodeArray[j])
            } else {
                // Other lookups show the fourth '#' segment (index 3), so each option string needs
                // at least four segments.
                mLicenseArray.add(re.split("#")[3])
            }
        }
        if (tagDropDownLayout != null) {
            tagDropDownLayout.setNumberTagViewTextAndShow(
                setArrayToString(
                    mLicenseArray
                )!!, TagTextType.Number
            )
        }
        if (tagDropDownLayout != null) {
            // The tag keeps the original codes, while the display above uses the resolved labels.
            tagDropDownLayout.setLicenseData(mLicenseCodeArray)
        }
    }

}
