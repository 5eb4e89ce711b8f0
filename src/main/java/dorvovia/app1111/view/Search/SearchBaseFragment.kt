/*
 * Base search fragment that builds bottom-sheet pickers for search conditions, turns SearchData
 * and option lists into display text, keeps search history as JSON in PreferenceHelper, sends
 * analytics events, and resolves an area from GPS. Each sheet builder resets isFirst and canClick,
 * then stores a new CustomBottomSheet and adapter in the shared fields. Adapters report selection
 * counts back through BottomSheetCountListener, which shows, hides, enables or auto-clicks the
 * check button. Confirm listeners read des, write the result into SearchData, store it in
 * DataManager and dismiss the sheet. onCreateView must run before any of this, because it sets
 * dataManager and allSearchConditionTypeData.
 */
package dorvovia.app1111.view.Search

import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.newBaseOptionType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.InterViewCallback.BottomSheetCountListener
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter
import dorvovia.app1111.view.Search.Data.SearchRecordData
import dorvovia.app1111.view.Search.SearchAdapter.BottomSheetOptionAdapter

import java.util.Locale

open class SearchBaseFragment : JobBaseFragment(), BottomSheetCountListener {

    /**
     * Parsed from PreferenceHelper.searchConditionTypeList in onCreateView; if that preference is
     * empty it is never assigned, and any read throws UninitializedPropertyAccessException.
     */
    open lateinit var allSearchConditionTypeData: AllSearchConditionTypeData
    open var searchData: SearchData = SearchData()

    /**
     * Set by the match-type confirm listener so subclasses can tell that the search conditions
     * were edited.
     */
    open var isChange = false
    /**
     * Holds the most recently built sheet; every setCustomBottom* method replaces it, so listeners
     * reading it later see the newest sheet.
     */
    open lateinit var customBottomSheet: CustomBottomSheet
    open lateinit var bottomSheetCheckBoxAdapter: BottomSheetCheckBoxAdapter
    open lateinit var bottomSheetOptionAdapter: BottomSheetOptionAdapter
    /**
     * True until the first count callback after a sheet is built, so that callback can be told
     * apart as reporting the preselected items.
     */
    private var isFirst = true
    /**
     * Becomes true when the first count callback already reports selections, and then keeps the
     * multi-select check button selected.
     */
    open var canClick = false
    open lateinit var dataManager: DataManager
    /**
     * Value compared against fromPage; when it matches, the selection is not saved to DataManager
     * and the job-type list keeps every role.
     */
    open val FROM_MAP = 1

    /**
     * Alias that reads the same field as customBottomSheet, so it always returns the sheet built
     * last.
     */
    val customBottomSheet1: CustomBottomSheet
        @JvmName("getCustomBottomSheet1") get() = customBottomSheet

    /**
     * Returns the entries of workTime whose no appears in the comma-separated data.xjt, falling
     * back to the first entry when none match. For example, with xjt "3,7" and entries numbered 0,
     * 3, 5 and 7, the result is [3, 7]. With xjt "-1", null or blank, the result is [entry 0]. An
     * empty workTime gives an empty list.
     */
    private fun getJobtypeDeslist(data: SearchData, workTime: ArrayList<BaseMenuType>): ArrayList<BaseMenuType> {
        if (workTime.isEmpty()) return arrayListOf()

        // Blank pieces are dropped so that "3,,7" or a trailing comma cannot produce an empty key.
        val xjtSet = data.xjt?.split(",")?.filter { it.isNotBlank() }?.toSet() ?: emptySet()

        val resultList = workTime.filter { it.no.toString() in xjtSet }

        return if (resultList.isEmpty()) {
            arrayListOf(workTime.first())
        } else {
            ArrayList(resultList)
        }
    }

    /**
     * Nothing is assigned when the stored JSON string is empty, so allSearchConditionTypeData
     * stays uninitialized.
     */
    private fun setConditionType() {
        if (PreferenceHelper.searchConditionTypeList.isNotEmpty()) {
            val searchConditionTypeList = PreferenceHelper.searchConditionTypeList
            allSearchConditionTypeData = Gson().fromJson(searchConditionTypeList, AllSearchConditionTypeData::class.java)
        }
    }

    /**
     * Adds a second picker for the work-date entries (arrXJT) into the job-type sheet that is
     * already shown. The preselection comes from data.xjt, and confirming it writes both xjt and
     * type.
     */
    private fun workDateType(
        textView: TextView,
        data: SearchData,
        isReset: Boolean,
        fromPage: Int,
        isSingle: Boolean
    ) {
        // Index 0 is a synthetic entry with no 0, labelled with the "all" text. getJobtypeDeslist
        // falls back to it when nothing in xjt matches.
        val menuTypes = ArrayList<BaseMenuType>().apply {
            clear()
            add(0, BaseMenuType(0, getTranslatedText(R.string.searchResult_all)))
            if (allSearchConditionTypeData.arrXJT?.isNotEmpty() == true) {
                addAll(allSearchConditionTypeData.arrXJT!!)
            }
        }

        // 初始化選中項邏輯
        val checkList = getJobtypeDeslist(data, menuTypes)

        // The local adapter below shadows the bottomSheetCheckBoxAdapter field only inside this
        // method. The des property still reads the field, which is the job-type adapter.
        val customRecyclerView = RecyclerView(baseActivity).apply {
            layoutManager = LinearLayoutManager(baseActivity)
        }

        val bottomSheetCheckBoxAdapter = BottomSheetCheckBoxAdapter(
            baseActivity, menuTranslate(menuTypes),
            menuTranslate(checkList), isSingle, this
        )
        customRecyclerView.adapter = bottomSheetCheckBoxAdapter

        // This holds the job-type selections, captured before this sheet's confirm runs. The type
        // label and data.type are built from it, while xjt is built from the local work-date
        // adapter.
        val selectedList = des
        val typeDesText = getTypeDesText(selectedList, data.isFromMapFilter)
        // The sheet title is the chosen job-type labels joined with "/", followed by the job-type
        // caption.
        val customTitle = typeDesText + getTranslatedText(R.string.resume_jobType)
        // 設置按钮点击事件
        customBottomSheet.addView(
            customTitle,
            { view: View? ->
                bottomSheetCheckBoxAdapter.des?.let { des ->
                    data.xjt = des.distinctBy { it.no }.joinToString(separator = ",") { it.no.toString() }
                    // Sums the no of each job-type selection; see getTotalNo for how this is later
                    // read back as a bit mask.
                    data.type = getTotalNo(selectedList)
                }

                // Produces a label such as "TypeA (Day,Night)". With no work-date choice it
                // becomes "TypeA (all)".
                val desText = if (bottomSheetCheckBoxAdapter.des.isEmpty()) getTranslatedText(R.string.searchResult_all) else getDesText(bottomSheetCheckBoxAdapter.des)
                val text = String.format(Locale.getDefault(), "%s (%s)", typeDesText, desText)
                textView.text = text

                // A fromPage of 5 saves to QUICKLY_SEARCH_DATA, FROM_MAP saves nothing, and any
                // other value saves to SEARCH_DATA.
                if (fromPage == 5) {
                    dataManager.setData(DataManagerKey.QUICKLY_SEARCH_DATA, data)
                } else if (fromPage != FROM_MAP) {
                    dataManager.setData(DataManagerKey.SEARCH_DATA, data)
                }
                if (isReset) {
                    val firstText = getString(R.string.g_jobCategoryType)
                    val secondText = getTypeDesText(des, data.isFromMapFilter)!!
                    sendFirebaseEvent(firstText, secondText)
                }
                customBottomSheet1.dismiss()
            },
            typeDesText,
            customRecyclerView,
            true
        )
        // Marks the check button selected at once, because a work-date entry is always preselected
        // by getJobtypeDeslist.
        customBottomSheet.checkButton.isSelected = true
    }

    /**
     * Called by the checkbox and option adapters whenever the selection changes. isCheckCount is
     * the number selected, and a positive moreCount switches the footer from the check button to
     * moreLayout.
     */
    override fun BottomSheetCountListener(isSingle: Boolean, isCheckCount: Int, moreCount: Int) {
        if (isSingle) {
            if (isCheckCount > 0) {
                // In single mode with the check button not visible, a selection commits
                // immediately by firing the button's click listener. If the button is visible, it
                // is only enabled.
                if (customBottomSheet.checkButton == null || customBottomSheet.checkButton.visibility != View.VISIBLE) {
                    customBottomSheet.checkButton?.callOnClick()
                } else {
                    customBottomSheet.checkButton?.isSelected = true
                    customBottomSheet.checkButton?.isClickable = true
                }
            } else {
                customBottomSheet.checkButton?.isSelected = false
                customBottomSheet.checkButton?.isClickable = false
            }
        } else {
            val customBottomSheet = customBottomSheet1
            // Only the first callback after a sheet is built can set canClick, so preselected
            // items keep the button selected even after the user clears them.
            if (isFirst && isCheckCount > 0) {
                canClick = true
            }
            isFirst = false
            if (moreCount > 0) {
                customBottomSheet.checkButton.visibility = View.GONE
                customBottomSheet.moreLayout.visibility = View.VISIBLE
            } else {
                customBottomSheet.checkButton.visibility = View.VISIBLE
                customBottomSheet.moreLayout.visibility = View.GONE
                if (canClick) {
                    customBottomSheet.checkButton.isSelected = true
                } else if (isCheckCount > 0) {
                    customBottomSheet.checkButton.isSelected = true
                    customBottomSheet.checkButton.isClickable = true
                } else {
                    customBottomSheet.checkButton.isSelected = false
                    customBottomSheet.checkButton.isClickable = false
                }
            }
        }
    }

    fun check(appendOK: StringBuilder, string: String, isNoMatter: Boolean) {
        // With isNoMatter, the "no matter" text is skipped. Otherwise values are space-separated:
        // "" then "A" gives "A", and adding "B" gives "A B".
        if (isNoMatter && string == getTranslatedText(R.string.resume_nomatter)) return
        if (appendOK.length > 0 && string.length > 0) {
            appendOK.append(" ")
        }
        appendOK.append(string)
    }

    /**
     * Counts how many of the duty and area conditions are set, giving 0 to 2.
     */
    fun checkData(searchData: SearchData): Int {
        var checkCount = 0
        if (searchData.dutyList.size != 0) checkCount += 1
        if (searchData.areaList.size != 0) checkCount += 1
        return checkCount
    }

    /**
     * Counts school, area, salary and work time, giving 0 to 4. Work time counts only when its
     * code is non-empty and its type list is null or non-empty.
     */
    fun checkWorkData(searchData: SearchData): Int {
        var checkCount = 0
        if (searchData.schoolData != null) checkCount += 1
        if (searchData.areaList.size != 0) checkCount += 1
        if (searchData.advancedData.salaryData?.des != null) checkCount += 1
        val workTimeTypeList = searchData.advancedData.workTimeTypeList
        if (workTimeTypeList == null || workTimeTypeList.size != 0) {
            if (searchData.advancedData.workTimeCode.isNotEmpty()) checkCount += 1
        }
        return checkCount
    }

    /**
     * Joins nameA with commas and appends the "all" text to layer-1 entries. For example,
     * [Taipei(layer 1), Daan] gives "Taipei<all>,Daan". An empty list gives "".
     */
    fun getApiText(arrayList: ArrayList<BaseOptionType>): String {
        var apiText = ""
        if (arrayList.size != 0) {
            for (i in arrayList.indices) {
                apiText += arrayList[i].nameA
                if (arrayList[i].layer == 1) apiText += getTranslatedText(R.string.searchResult_all)
                if (i != arrayList.size - 1) apiText += ","
            }
        }
        return apiText
    }

    fun getAreaText(data: SearchData): String? {
        val areaText = data.getAreaNameListString(",")
        return areaText.ifEmpty { getTranslatedText(R.string.resume_nomatter) }
    }

    /**
     * Builds one line per entry, separated by "\n". An empty list gives "no matter" when isBasic
     * is false and "please select" when it is true. A null list fails at arrayList!!, the
     * exception is caught, and "" is returned.
     */
    fun getArraysText(arrayList: ArrayList<BaseOptionType>?, isBasic: Boolean, isNameB: Boolean): String {
        var workText = ""
        try {
            if (arrayList != null && arrayList.size == 0) {
                return if (!isBasic) getTranslatedText(R.string.resume_nomatter)
                else getTranslatedText(R.string.g_pleaseSelect)
            }
            for (i in arrayList!!.indices) {
                // With isNameB, entries that are not layer 1 and whose nameA does not already
                // contain the "all" text get a "nameB/" prefix, for example "Parent/Child".
                if (isNameB && arrayList[i].layer != 1 && !arrayList[i].nameA.contains(
                        getTranslatedText(R.string.searchResult_all)
                    )
                ) {
                    workText += arrayList[i].nameB + "/"
                }
                workText += arrayList[i].nameA
                if (arrayList[i].layer == 1) workText += getTranslatedText(R.string.searchResult_all)
                if (i != arrayList.size - 1) workText += "\n"
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return workText
    }

    fun getBasicText(arrayList: ArrayList<BaseOptionType>): String {
        return getArraysText(arrayList, true, false)
    }

    open fun getHasNameBText(arrayList: ArrayList<BaseOptionType>): String? {
        return getArraysText(arrayList, true, true)
    }

    fun getBusinText(data: SearchData): String? {
        return if (data.businList.isNotEmpty()) data.businList[0].nameA else getTranslatedText(R.string.resume_nomatter)
    }

    /**
     * Sums the no values rather than counting the entries.
     */
    fun getCodeCount(arrayList: ArrayList<BaseOptionType>): Int {
        var codeCount = 0
        for (code in arrayList) {
            codeCount += code.no
        }
        return codeCount
    }

    fun getCodeList(arrayList: ArrayList<BaseOptionType>): String {
        return arrayList.joinToString(",") { it.no.toString() }
    }

    /**
     * Asks for the Utils.PERMS_LOCATION permissions with request code 5. The result is delivered
     * to the activity's onRequestPermissionsResult, not to this method.
     */
    fun getCurrentAreaFromGPS() {
        ActivityCompat.requestPermissions(
            baseActivity, Utils.PERMS_LOCATION,
            5
        )
    }

    fun getDesText(str: String?): String? {
        val des = getTranslatedText(R.string.resume_nomatter)
        return if (str != null && str.length > 0) str else des
    }

    /**
     * Current selection of the checkbox adapter in the field. It throws if no sheet has been built
     * yet, because the field is lateinit.
     */
    val des: ArrayList<BaseMenuType>
        get() = bottomSheetCheckBoxAdapter.des

    fun getDutyText(data: SearchData): String? {
        val dutyText = data.getDutyNameListString(",")
        return dutyText.ifEmpty { getTranslatedText(R.string.resume_nomatter) }
    }

    /**
     * A null list gives "", an empty list gives "no matter", and otherwise nameA values are joined
     * with commas.
     */
    fun getExcludeIndustryText(arrayList: ArrayList<BaseOptionType>?): String {
        var tradeApiText = ""
        if (arrayList != null) {
            if (arrayList.size == 0) {
                tradeApiText = getTranslatedText(R.string.resume_nomatter)
            } else {
                for (i in arrayList.indices) {
                    if (i > 0) {
                        tradeApiText += ","
                    }
                    tradeApiText += arrayList[i].nameA
                }
            }
        }
        return tradeApiText
    }

    @JvmOverloads
    fun getIndustryList(arrayList: ArrayList<BaseOptionType>?, isBasic: Boolean? = false, isNameType: Boolean? = false): String? {
        if (arrayList == null || arrayList.size == 0)
            return if (isBasic == false) getTranslatedText(R.string.resume_nomatter)
            else getTranslatedText(R.string.g_pleaseSelect)

        var industryStr = ""
        for (i in arrayList.indices) {
            // With isNameType, entries that are not layer 1 show "nameB/name", layer-1 entries
            // show nameA plus the "all" text, and the rest show nameA. Without it, only name is
            // used. Items are joined by ", ".
            industryStr += if (isNameType == true) {
                if (arrayList[i].layer != 1 && !arrayList[i].nameA.contains(
                        getTranslatedText(
                            R.string.searchResult_all
                        )
                    )
                ) arrayList[i].nameB + "/" + arrayList[i].name
                else if (arrayList[i].layer == 1) arrayList[i].nameA + getTranslatedText(R.string.searchResult_all)
                else arrayList[i].nameA
            } else {
                arrayList[i].name
            }
            if (i + 1 != arrayList.size) industryStr += ", "
        }
        return industryStr
    }

    fun getMRTText(data: SearchData): String? {
        return if (data.mrtList.isNotEmpty()) data.mrtList[0].nameA else getTranslatedText(R.string.resume_nomatter)
    }

    /**
     * Turns the newline-separated output of getArraysText into a comma list. Null or empty input
     * gives "no matter".
     */
    fun getMatchConditionList(str: String?): String? {
        val text = str?.replace("\n", ", ")
        return if (text != null && text.isNotEmpty()) text else getTranslatedText(R.string.resume_nomatter)
    }

    /**
     * Pairs numArray[i] with nameArray[i]. Arrays of different lengths give an empty list, and
     * blank numbers are skipped. A non-numeric entry throws, and the exception is caught, so only
     * the entries parsed before it are returned.
     */
    fun getOptionArray(numArray: Array<String>, nameArray: Array<String>): ArrayList<BaseOptionType> {
        val optionTypeList = ArrayList<BaseOptionType>()
        if (nameArray.size != numArray.size) return ArrayList()
        try {
            for (i in numArray.indices) {
                if (numArray[i].length > 0) {
                    optionTypeList.add(newBaseOptionType(Integer.valueOf(numArray[i]), nameArray[i]))
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return optionTypeList
    }

    fun getOptionDes(): ArrayList<BaseOptionType>? {
        return bottomSheetOptionAdapter.des
    }

    fun getSchoolText(data: SearchData): String? {
        return if (data.schoolList.isNotEmpty()) data.schoolList[0].nameA else getTranslatedText(R.string.resume_nomatter)
    }

    /**
     * Adds up the no values of the selection. With values 1, 2 and 16 the sum is 19, and
     * setJobTypeSelectClick reads each role back with (menu.no and type) > 0.
     */
    fun getTotalNo(des: ArrayList<BaseMenuType>): Int {
        var typeNecessary = 0
        for (menu in des) {
            typeNecessary += menu.no
        }
        return typeNecessary
    }

    fun getTradeText(data: SearchData): String? {
        val apiText = data.getTradeListString(",")
        return apiText.ifEmpty { getTranslatedText(R.string.resume_nomatter) }
    }

    fun getTrainText(data: SearchData): String? {
        return if (data.trainList.isNotEmpty()) data.trainList[0].nameA else getTranslatedText(R.string.resume_nomatter)
    }

    /**
     * Joins the des values with "/", so [A, B] gives "A/B". An empty list gives "no matter" when
     * isNoMatter is set and "please select" when it is not.
     */
    fun getTypeDesText(des: ArrayList<BaseMenuType>, isNoMatter: Boolean): String? {
        var typeDes = ""
        try {
            for (i in des.indices) {
                typeDes += des[i].des + (if (i != des.size - 1) "/" else "")
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return if (isNoMatter) if (typeDes.isEmpty()) getTranslatedText(R.string.resume_nomatter) else typeDes
        else if (typeDes.isEmpty()) getTranslatedText(R.string.g_pleaseSelect) else typeDes
    }

    /**
     * A type of 0 shows "no matter". Any other value is rendered by SearchData.getTypeString.
     */
    fun getTypeText(data: SearchData): String? {
        return if (data.type != 0) data.getTypeString(baseActivity)
        else getTranslatedText(
            R.string.resume_nomatter
        )
    }

    fun getWorkText(arrayList: ArrayList<BaseOptionType>?): String {
        return getArraysText(arrayList, false, false)
    }

    /**
     * A jobExp1 of 1 returns the no-experience text directly. Otherwise the des for jobExp0 and
     * jobExp1 are looked up in their arrays and joined as "A~B". A single match shows alone, and
     * no match gives "no matter".
     */
    fun jobExpText(jobExp0: Int, jobExp1: Int): String? {
        if (jobExp1 == 1) return getTranslatedText(R.string.search_noWorkExperience)
        val arrJobExp0 = ArrayList<BaseMenuType?>()
        allSearchConditionTypeData.arrJobExp0?.let { arrJobExp0.addAll(it) }
        val arrJobExp1 = ArrayList<BaseMenuType?>()
        allSearchConditionTypeData.arrJobExp1?.let { arrJobExp1.addAll(it) }
        var profileExpText = ""
        for (baseMenuType0 in arrJobExp0) {
            if (baseMenuType0!!.no == jobExp0) {
                profileExpText += baseMenuType0.des
                break
            }
        }
        for (baseMenuType1 in arrJobExp1) {
            if (baseMenuType1!!.no == jobExp1) {
                if (profileExpText.isNotEmpty()) profileExpText += "~"
                profileExpText += baseMenuType1.des
                break
            }
        }
        return if (profileExpText.isNotEmpty()) profileExpText else getTranslatedText(R.string.resume_nomatter)
    }

    /**
     * Sets dataManager and loads the condition data before the view is created; the lateinit
     * accesses in the other methods depend on this having run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        baseActivity.window.setBackgroundDrawable(
            ContextCompat.getDrawable(baseActivity, R.drawable.white)
        )
        dataManager = DataManager.getInstance(baseActivity)
        setConditionType()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Stores an empty JSON array for the given record type, clearing that history.
     */
    open fun removeAllRecord(type: PreferenceHelper.RecordDataType) {
        val list = ArrayList<SearchRecordData?>()
        PreferenceHelper.RecordDataType.setRecordData(type, Gson().toJson(list))
    }

    /**
     * position counts from the end of the stored list. With 5 records, position 0 removes index 4
     * and position 4 removes index 0.
     */
    fun removeRecord(type: PreferenceHelper.RecordDataType, position: Int) {
        val list = setRecordList(type)
        list.removeAt(list.size - 1 - position)
        PreferenceHelper.RecordDataType.setRecordData(type, Gson().toJson(list))
    }

    fun salaryDialogListener(tips: String?, callback: CustomDialogCallBack?) {
        showCustomDialog(getTranslatedText(R.string.g_tips), tips, callback, true)
    }

    /**
     * Parses json as a list of BaseMenuType and opens SearchJobPositionFragment with it. Empty
     * json, or json that parses to null, opens nothing.
     */
    fun searchTypeAndTrade(json: String, dataList: ArrayList<BaseOptionType>?, callback: SearchCallback?, searchType: Int, countMax: Int) {
        if (json.isNotEmpty()) {
            val gson = Gson()
            val notebookDataListType = object : TypeToken<ArrayList<BaseMenuType?>?>() {}.type
            val arrayList = gson.fromJson<ArrayList<BaseMenuType?>?>(json, notebookDataListType)
            if (arrayList != null) {
                val fragment = SearchJobPositionFragment()
                fragment.setData(arrayList, dataList, callback, searchType, countMax)
                gotoNextPage(fragment, true)
            }
        }
    }

    /**
     * Sends one event for each line of sub, each named from event_job_search_select_title with
     * "title_line" filled in. This matches the newline-separated text built by getArraysText.
     */
    fun sendFirebaseEvent(title: String, sub: String) {
        val list = sub.split("\n").toTypedArray()
        for (text in list) {
            val firebaseEvent: String = String.format(getString(R.string.event_job_search_select_title), title + "_" + text)
            sendFireBaseandGAEvent(firebaseEvent, "click", true)
        }
    }

    /**
     * Sends one event for the job type, then one for each item in every condition list of the
     * record. Each event name is title + category + "_" + value. A null record, or null lists,
     * send only the job-type event.
     */
    fun sendFirebaseSearch(title: String, historyData: SearchRecordData?, isCompany: Boolean) {
        val searchData = historyData?.searchData
        // Only the exact values 1, 2, 4, 16 and 32 get a specific label; any other value,
        // including a sum of several, falls back to the jobcategory_all text.
        val jobType = when (searchData?.type) {
            1 -> getString(R.string.work_type) + "_" + getString(R.string.jobcategory_full)
            2 -> getString(R.string.work_type) + "_" + getString(com.lorderel.R.string.jobcategory_parttime)
            4 -> getString(R.string.work_type) + "_" + getString(com.lorderel.R.string.jobcategory_workread)
            16 -> getString(R.string.work_type) + "_" + getString(com.lorderel.R.string.jobcategory_highorder)
            32 -> getString(R.string.work_type) + "_" + getString(R.string.resume_role_recomm)
            else -> getString(com.lorderel.R.string.jobcategory_all)
        }
        sendFireBaseandGAEvent("$title$jobType", "click", true)
        searchData?.dutyList?.forEach { dutyType: BaseOptionType? ->
            val duty = getString(R.string.company_duty) + "_" + dutyType!!.nameA
            sendFireBaseandGAEvent("$title$duty", "click", true)
        }
        searchData?.areaList?.let { areaList ->
            val area = getString(if (isCompany) R.string.com_place else R.string.job_area)
            areaList.forEach {
                sendFireBaseandGAEvent("$title$area" + "_" + it.nameA, "click", true)
            }
        }
        searchData?.advanceCompanyData?.staffTypeList?.forEach { baseMenuType: BaseMenuType? ->
            val staff = getString(R.string.job_management) + "_" + baseMenuType!!.des
            sendFireBaseandGAEvent("$title$staff", "click", true)
        }
        searchData?.advancedData?.educationTypeList?.forEach { baseMenuType: BaseMenuType? ->
            val education = getString(R.string.job_grade) + "_" + baseMenuType!!.des
            sendFireBaseandGAEvent("$title$education", "click", true)
        }
        searchData?.advancedData?.experienceTypeList?.forEach { baseMenuType: BaseMenuType? ->
            val jobExp = getString(R.string.job_exp) + "_" + baseMenuType!!.des
            sendFireBaseandGAEvent("$title$jobExp", "click", true)
        }
        searchData?.advancedData?.featureList?.forEach { baseMenuType: BaseMenuType? ->
            val welfare = getString(R.string.work_welfare) + "_" + baseMenuType!!.des
            sendFireBaseandGAEvent("$title$welfare", "click", true)
        }
        searchData?.advancedData?.langList?.forEach { baseMenuType: BaseMenuType? ->
            val language = getString(R.string.foreign_language) + "_" + baseMenuType!!.des
            sendFireBaseandGAEvent("$title$language", "click", true)
        }
        searchData?.advancedData?.salaryData?.let { salaryData ->
            val beginSalary = getString(R.string.work_treatment) + "_" + salaryData.des
            sendFireBaseandGAEvent("$title$beginSalary", "click", true)
        }
        searchData?.advancedData?.vacationTypeList?.forEach { baseMenuType: BaseMenuType? ->
            val vacationSystem = getString(R.string.holiday_system) + "_" + baseMenuType!!.des
            sendFireBaseandGAEvent("$title$vacationSystem", "click", true)
        }
        searchData?.advancedData?.workTimeTypeList?.forEach { baseMenuType: BaseMenuType? ->
            val workTime = getString(R.string.job_time) + "_" + baseMenuType!!.des
            sendFireBaseandGAEvent("$title$workTime", "click", true)
        }
        searchData?.excludeTradeList?.forEach { excludeTradeType: BaseOptionType? ->
            val excludeTrade = getString(R.string.exclude_trade) + "_" + excludeTradeType!!.nameA
            sendFireBaseandGAEvent("$title$excludeTrade", "click", true)
        }
        // The excluded-company text is sent only when it is non-empty.
        searchData?.excludeCompany?.takeIf { it.isNotEmpty() }?.let {
            val excludeCompany = getString(R.string.exclude_company) + "_" + it
            sendFireBaseandGAEvent("$title$excludeCompany", "click", true)
        }
        searchData?.tradeList?.forEach { optionType: BaseOptionType? ->
            val trade = getString(R.string.job_industry_category) + "_" + optionType!!.nameA
            sendFireBaseandGAEvent("$title$trade", "click", true)
        }
        searchData?.advancedData?.characterList?.forEach { characterType: BaseMenuType? ->
            sendFireBaseandGAEvent(
                "$title${getString(R.string.identity_category)}_${characterType!!.des}",
                "click",
                true
            )
        }
    }

    /**
     * Builds a checkbox sheet whose confirm button runs confirmListener. isDefault is passed to
     * the adapter and hides the sheet's clear button.
     */
    open fun setCustomBottomViewSheet(
        title: String?,
        confirmListener: View.OnClickListener?,
        arrays: ArrayList<BaseMenuType>?,
        chooseArrays: ArrayList<BaseMenuType>?,
        isDefault: Boolean
    ) {
        // Reset so the count listener treats the next callback as the first one for this new
        // sheet.
        isFirst = true
        canClick = false

        val customRecyclerView = RecyclerView(baseActivity).apply {
            layoutManager = LinearLayoutManager(baseActivity)
        }
        bottomSheetCheckBoxAdapter = BottomSheetCheckBoxAdapter(
            baseActivity, arrays, chooseArrays, isDefault, this
        )
        customRecyclerView.adapter = bottomSheetCheckBoxAdapter

        customBottomSheet = CustomBottomSheet(
            baseActivity, 8,
            title, confirmListener, customRecyclerView, false
        )
        if (isDefault) {
            customBottomSheet.showClearButton(false)
        }
        // The right-hand text clears every checkbox in the adapter.
        customBottomSheet.rightTextView.setOnClickListener { bottomSheetCheckBoxAdapter.clear() }
    }

    /**
     * Opens the job-type picker for data.type. Confirming either chains into the work-date picker
     * or writes data.type and stores the data. Nothing opens when data, view or arrRole is null.
     */
    fun setJobTypeSelectClick(
        data: SearchData?,
        view: TextView?,
        fromPage: Int,
        isReset: Boolean
    ) {
        if (data == null || view == null || allSearchConditionTypeData.arrRole == null) return
        val arrays = ArrayList<BaseMenuType>()
        val chooseArrays = ArrayList<BaseMenuType>()
        try {
            for (menu in allSearchConditionTypeData.arrRole!!) {
                // The role with no 4 is offered only when fromPage is FROM_MAP or 5.
                if (fromPage == FROM_MAP || fromPage == 5) arrays.add(menu)
                else if (menu.no != 4) arrays.add(menu)
                // Preselects each role whose bit is set in data.type. For example, type 3
                // preselects the roles numbered 1 and 2. A type of 23 skips this and preselects
                // only the synthetic entry added below.
                if (data.type != 23 && (menu.no and data.type) > 0) chooseArrays.add(menu)
            }
            if (fromPage != 5) {
                val title = getTranslatedText(R.string.searchResult_all)
                // For any fromPage other than 5, an entry with no 23 labelled "all" is placed
                // first, and it is preselected when data.type is 23.
                if (data.type == 23) chooseArrays.add(
                    BaseMenuType(
                        23,
                        title
                    )
                )
                arrays.add(
                    0, BaseMenuType(
                        23,
                        title
                    )
                )
            }
            setCustomBottomViewSheet(
                getTranslatedText(R.string.g_jobCategoryType), { v: View? ->
                    try {
                        // With nothing selected, des[0] throws IndexOutOfBoundsException, the
                        // exception is caught, and the sheet stays open.
                        if (bottomSheetCheckBoxAdapter.des[0] != null) {
                            // When the first selected role has no 6, the work-date picker is added
                            // to this same sheet instead of committing.
                            val isGeneral = (bottomSheetCheckBoxAdapter.des[0].no == 6)
                            if (isGeneral) {
                                workDateType(view, data, isReset, fromPage, fromPage == FROM_MAP)
                            } else {
                                val checkList = des
                                view.text = getTypeDesText(checkList, data.isFromMapFilter)
                                data.type = getTotalNo(checkList)
                                // "-1" matches no work-date entry, so getJobtypeDeslist later
                                // falls back to the "all" entry.
                                data.xjt = "-1"
                                if (fromPage != FROM_MAP) {
                                    if (fromPage == 5) dataManager.setData(DataManagerKey.QUICKLY_SEARCH_DATA, data)
                                    else dataManager.setData(DataManagerKey.SEARCH_DATA, data)
                                }
                                if (isReset) {
                                    val tips = getTypeDesText(checkList, data.isFromMapFilter)
                                    // 上方篩選-> 上班型態
                                    if (tips != null) sendFirebaseEvent(getString(R.string.work_type), tips)
                                }
                                customBottomSheet.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                },
                menuTranslate(arrays),
                menuTranslate(chooseArrays),
                true
            )
            customBottomSheet.show()
            // If the saved type is 6 and it is preselected, the confirm button is clicked on the
            // sheet's first display, which opens the work-date picker directly.
            if (!chooseArrays.isEmpty() && customBottomSheet.isFirst && data.type == 6) {
                customBottomSheet.checkButton.callOnClick()
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Opens a multi-select role picker with nothing preselected. Its confirm always saves to
     * SEARCH_DATA and sets isChange.
     */
    fun setMatchTypeSelectClick(data: SearchData?, view: TextView?) {
        if (data == null || view == null || allSearchConditionTypeData.arrRole == null) return
        val arrays = ArrayList<BaseMenuType>()
        val chooseArrays = ArrayList<BaseMenuType>()
        try {
            arrays.addAll(allSearchConditionTypeData.arrRole!!)
            setCustomBottomSheet(arrays, chooseArrays, true, 1)
            val sheet = customBottomSheet1
            sheet.setBottomSheetTitle(getTranslatedText(R.string.g_jobCategoryType))
            sheet.checkButton.setOnClickListener { v: View? ->
                try {
                    isChange = true
                    val checkList = des
                    view.text = getTypeDesText(checkList, data.isFromMapFilter)
                    data.type = getTotalNo(checkList)
                    dataManager.setData(DataManagerKey.SEARCH_DATA, data)
                    sheet.dismiss()
                } catch (e: java.lang.Exception) {
                    e.stackTrace
                }
            }
            sheet.show()
        } catch (e: java.lang.Exception) {
            e.stackTrace
        }
    }

    /**
     * Reads and parses the stored JSON history for the type, returning an empty list when nothing
     * is stored.
     */
    fun setRecordList(type: PreferenceHelper.RecordDataType): ArrayList<SearchRecordData> {
        val list: ArrayList<SearchRecordData>
        if (PreferenceHelper.RecordDataType.getRecordData(type) != null) {
            val recordListDataType = object : TypeToken<ArrayList<SearchRecordData>>() {}.type
            list = Gson().fromJson(PreferenceHelper.RecordDataType.getRecordData(type), recordListDataType)
        } else list = ArrayList()
        return list
    }

    /**
     * Each text change shows removeKeyword only when the text is non-empty, and marks ivSearch and
     * background selected to match.
     */
    fun setSearchTextChange(
        searchText: TextView?,
        removeKeyword: ImageView?,
        ivSearch: ImageView?,
        background: RelativeLayout?
    ) {
        searchText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 有輸入文字時顯示清除按鈕
                val hasText = !s.isNullOrEmpty()
                removeKeyword?.visibility = if (hasText) View.VISIBLE else View.GONE
                ivSearch?.isSelected = hasText
                background?.isSelected = hasText
            }
        })
    }

    /**
     * Shows the current selection joined with commas, or "no matter" when the selection is empty.
     */
    fun setTvDesList(textView: TextView?) {
        textView?.text = getDesText(ArrayList(des))
    }

    /**
     * Reverse-geocodes the current location, sets searchData.areaList to the layer-3 entry whose
     * name equals the district, and returns the text from Utils.addressName. It returns "" when
     * there is no location, no address, no match or no listDataHashMap.
     */
    fun getCurrentAreaFromGPS(
        mLocationManager: LocationManager?, mCityTypeData: ArrayList<BaseOptionType>?,
        listDataHashMap: HashMap<String, MultiListData>?,
        apiText: String?, baseActivity: BaseActivity, searchData: SearchData
    ): String {
        var textCity: String?
        var textArea: String?
        var areaType: BaseOptionType? = null
        val location = if (mLocationManager != null) Utils.areaFramGPS(mLocationManager, baseActivity) else null
        var latitude = ""
        var longitude = ""
        if (location != null) {
            latitude = "" + location.latitude
            longitude = "" + location.longitude
        }
        // Empty coordinates mean no location was obtained, which leads to the location-service
        // error toast at the end.
        if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
            val addresses = Utils.latLonToAddress(latitude.toDouble(), longitude.toDouble())
            if (addresses != null) {
                try {
                    if (addresses.isNotEmpty()) {
                        val address = addresses[0]
                        val cityArea = Utils.getCityArea(context, address)
                        textCity = cityArea.first
                        textArea = cityArea.second
                    } else {
                        textCity = ""
                        textArea = textCity
                    }
                    if (textArea != null && textCity != null && textArea.isNotEmpty() && textCity.isNotEmpty()) {
                        if (mCityTypeData != null) {
                            for (data in mCityTypeData) {
                                // Only layer-3 entries are compared, and the first whose name
                                // equals the district wins.
                                if (data.layer == 3 && data.name == textArea) {
                                    val locationNameList = ArrayList<BaseOptionType>()
                                    locationNameList.add(data)
                                    searchData.areaList = locationNameList
                                    areaType = data
                                    break
                                }
                            }
                        }
                        // searchData.areaList is already replaced at this point, even if
                        // listDataHashMap is null and "" is returned.
                        if (areaType != null) {
                            var name = StringBuilder()
                            if (listDataHashMap != null) {
                                name = Utils.addressName(areaType, listDataHashMap, apiText)
                            }
                            return name.toString()
                        }
                    } else {
                        Toast.makeText(baseActivity, getTranslatedText(R.string.search_failedToGetLocation), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else Toast.makeText(baseActivity, getTranslatedText(R.string.search_locationServiceError), Toast.LENGTH_LONG).show()
        return ""
    }

    /**
     * A null list gives "", an empty list gives "no matter", and otherwise the des values are
     * joined with commas, so [A, B] gives "A,B".
     */
    fun getDesText(arrayList: ArrayList<BaseMenuType>?): String {
        var des = ""
        if (arrayList != null) {
            if (arrayList.size == 0) {
                des = getTranslatedText(R.string.resume_nomatter)
            } else {
                for (i in arrayList.indices) {
                    des += arrayList[i].des
                    if (arrayList.size > 1 && i != arrayList.size - 1) des += ","
                }
            }
        }
        return des
    }

    // 自定義單/多選
    fun searchTypeAndTrade(
        json: String, tradeList: ArrayList<BaseOptionType>?, callBack: SearchCallback?,
        searchType: Int, countMax: Int, allopttionset: Boolean
    ) {
        // Same as the five-argument overload, but also passes allopttionset to
        // SearchJobPositionFragment.setData.
        if (json.isNotEmpty()) {
            val notebookDataListType = object : TypeToken<ArrayList<BaseMenuType?>?>() {}.type
            val arrayList: ArrayList<BaseMenuType?>? = Gson().fromJson(json, notebookDataListType)
            if (arrayList != null) {
                val fragment = SearchJobPositionFragment()
                fragment.setData(arrayList, tradeList, callBack, searchType, countMax, allopttionset)
                gotoNextPage(fragment, true)
            }
        }
    }

    /**
     * Builds a checkbox sheet of the given customType with des preselected. With isDefault, the
     * check button and clear button are hidden.
     */
    open fun setCustomBottomSheet(
        baseMenuTypes: ArrayList<BaseMenuType>,
        des: ArrayList<BaseMenuType>,
        isDefault: Boolean,
        customType: Int
    ) {
        isFirst = true
        canClick = false
        customBottomSheet = CustomBottomSheet(baseActivity, customType)
        bottomSheetCheckBoxAdapter =
            BottomSheetCheckBoxAdapter(baseActivity, baseMenuTypes, des, isDefault, this)
        customBottomSheet.recyclerView?.adapter = bottomSheetCheckBoxAdapter
        if (isDefault) {
            customBottomSheet.checkButton?.visibility = View.GONE
            customBottomSheet.showClearButton(false)
        }
        customBottomSheet.rightTextView?.setOnClickListener { v: View? -> bottomSheetCheckBoxAdapter.clear() }
    }

    /**
     * Variant that limits the selection to countMax through the adapter and setMoreCount, and
     * hides the right-hand text while keeping its space.
     */
    fun setCustomBottomSheet(
        arrays: ArrayList<BaseMenuType>?,
        chooseArrays: ArrayList<BaseMenuType>?,
        isDefault: Boolean,
        countMax: Int,
        customType: Int
    ) {
        isFirst = true
        canClick = false
        customBottomSheet = CustomBottomSheet(baseActivity, customType)
        customBottomSheet.setMoreCount(countMax)
        bottomSheetCheckBoxAdapter =
            BottomSheetCheckBoxAdapter(baseActivity, arrays, chooseArrays, isDefault, countMax, this)
        customBottomSheet.rightTextView?.visibility = View.INVISIBLE
        customBottomSheet.recyclerView?.adapter = bottomSheetCheckBoxAdapter
    }

    /**
     * Option-list variant that uses bottomSheetOptionAdapter. With countMax 1 it hides the check
     * button and the right-hand text; in other cases the right-hand text clears the selection.
     */
    fun setCustomBottomSheet(
        arrays: ArrayList<BaseOptionType>?,
        chooseArrays: ArrayList<BaseOptionType>?, countMax: Int, customType: Int
    ) {
        isFirst = true
        canClick = false
        customBottomSheet = CustomBottomSheet(baseActivity, customType)
        customBottomSheet.setMoreCount(countMax)
        bottomSheetOptionAdapter = BottomSheetOptionAdapter(baseActivity, arrays, chooseArrays, countMax, this)
        customBottomSheet.recyclerView?.adapter = bottomSheetOptionAdapter
        if (countMax == 1) {
            customBottomSheet.checkButton?.visibility = View.GONE
            customBottomSheet.rightTextView?.visibility = View.GONE
        }
        customBottomSheet.rightTextView?.setOnClickListener { v: View? -> bottomSheetOptionAdapter.clear() }
    }

}
