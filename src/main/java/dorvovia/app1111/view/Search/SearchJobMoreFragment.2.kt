package dorvovia.app1111.view.Search

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.ResumeMatchData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.newBaseOptionType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MoreJobLayoutBinding
import dorvovia.app1111.helper.SearchHelper
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack,SalaryDialogListener {
    companion object {
        fun newInstance(searchPageCode: Int?, searchData: SearchData?): SearchJobMoreFragment {
            return SearchJobMoreFragment().apply {
                arguments = Bundle().apply {
                    if (searchPageCode != null) {
                        putInt("SEARCH_PAGE_CODE", searchPageCode)
                    }
                    if (searchData != null) {
                        // The search data is stored as JSON text in the arguments. A null page
                        // code or null data leaves that key out.
                        putString("SEARCH_DATA", Gson().toJson(searchData))
                    }
                }
            }
        }
    }

    // --- Debounce part ---
    private var searchDebounceJob: Job? = null

    // --- Variable part ---
    private var _binding: MoreJobLayoutBinding? = null
    private val binding get() = _binding

    // ---UI set
    private var noContainText: TextView? = null
    private var containText: TextView? = null
    private var searchButton: TextView? = null
    private var guideLayout: RelativeLayout? = null

    // 自訂條件及存檔資料
    private var matchData: ResumeMatchData? = null
    private var mSearchData = SearchData()

    /**
     * 取得縣市區域別資料清單
     *
     * @return 縣市區域別資料清單
     */
    private val cityList: ArrayList<BaseOptionType>
    private get() {
        val tempClass: Type = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
        // The list is parsed again from preferences on every access; nothing is cached.
        return Gson().fromJson(PreferenceHelper.getCityList(), tempClass)
    }

    /**
     * 取得縣市顯示的列表
     * 說明：選擇全部或是某項
     *
     * @param selectedAreaList 已選的縣市，使用縣市ID
     * @return 選擇區域族群
     */
    private fun getDisplayAreaList(selectedAreaList: ArrayList<BaseOptionType>): ArrayList<BaseOptionType> {
        // 從已選取的縣市ID，找出整體縣市選項資訊
        return cityList
            .filter { selectedAreaList.map { it.no }.contains(it.no) }
            .map {
                newBaseOptionType(it).apply {
                    // Layer-2 entries get the translated "all" text added to their name.
                    if (it.layer == 2) {
                        name = "$name${getTranslatedText(R.string.searchResult_all)}"
                    }
                }
            }.let { ArrayList(it) }
    }

    /**
     * debounce SearchData 進行一次搜尋 選擇完條件需要查詢在選擇一下時
     * @param data  搜尋資料
     */

    private fun debounceGetTotalSearchCount(data : SearchData) {
        // With no keyword, no conditions counted by checkData and a type of 0, no count request is
        // made and the button shows the plain label.
        if(data.keyword.length == 0 && checkData(data) == 0 && data.type == 0){
            searchButton?.text = getTranslatedText(R.string.search_saveAndSearch)
        }else{
            // Cancelling the previous job and waiting 100 ms below means a burst of changes sends
            // only one count request: the last one.
            searchDebounceJob?.cancel()
            searchDebounceJob =lifecycleScope.launch {
                try {
                    delay(100)
                    // The fragment may have been detached during the delay, so the request is
                    // skipped unless it is still added.
                    if (isAdded) {
                        SearchHelper.setInputJobSearch(true)
                        SearchHelper.getJobSearchTotalCount(data){total->
                            Log.d(TAG,"取得職缺數量 Total:$total")
                            // A total of -1 means no count is available, so the button falls back
                            // to the label without a number.
                            if (total != -1) {
                                // With grouping from the default locale, a total of 12345 shows as
                                // "label (12,345)" in an English locale.
                                searchButton?.text =
                                    String.format(
                                        Locale.getDefault(),
                                        "%s (%,d)",
                                        getTranslatedText(R.string.search_saveAndSearch),
                                        total
                                    )
                            } else {
                                searchButton?.text =
                                    getTranslatedText(R.string.search_saveAndSearch)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation is expected whenever a newer change replaces this job, so it is
                    // neither logged nor reported.
                    if (e is CancellationException) {
                        return@launch
                    } else
                        Log.d(
                            TAG,
                            Exception("debounceGetTotalSearchCount 記錄錯誤\n${e.message}\n${e.cause}").apply {
                                // Other failures are sent to Crashlytics, and the same message is
                                // written to the log.
                                FirebaseCrashlytics.getInstance().recordException(this)
                            }.message
                        )
                }
            }
        }
    }

    
    private fun getEditMatchData() {
        // Without a logged-in user, no request is made and no progress view is shown.
        userData ?: return
        if (mSearchData == null) {
            mSearchData = SearchData()
        }
        // The progress view is shown before the request, and the response comes back to this
        // fragment as the callback.
        showCustomProgressView(true)
        ApiManager.getInstance()
            .getCustomMatch(
                20133,
                userData.userID,
                matchData?.matchGuid,
                this
            )
    }

    private fun getGuide() {
        // The flag is set before the guide is shown, so the guide appears only on the first visit.
        if (!PreferenceHelper.getGuideMatch1()) {
            PreferenceHelper.setGuideMatch1(true)
            guideLayout?.background =
                ContextCompat.getDrawable(baseActivity, R.drawable.match_1)
            guideLayout?.visibility = View.VISIBLE
        } else {
            guideLayout?.visibility = View.GONE
        }
    }

    /**
     * 取得自訂條件/工作通知資料
     */
    private fun getMatchData(): String {
            val mCustomMatchData = CustomMatchData()
            mCustomMatchData.setMatchName(matchData?.resumeName)
            // A value of 0 counts as unset, so that field is left out of the saved data.
            if (mSearchData.type != 0) mCustomMatchData.setRole(
                mSearchData.type.toString()
            )
            if (mSearchData.jobtype != 0) mCustomMatchData.setJobtype(
                mSearchData.jobtype
            )
            if (containText != null) {
                // Empty text fields are left out rather than saved as empty strings.
                if (!TextUtils.isEmpty(containText!!.text)) mCustomMatchData.setKeyword(
                    containText!!.text.toString()
                )
            }
            if (noContainText != null) {
                if (!TextUtils.isEmpty(noContainText!!.text)) mCustomMatchData.setAvoidemp(
                    noContainText!!.text.toString()
                )
            }
            if (mSearchData.dutyList != null) {
                mCustomMatchData.setDuty(getCodeList(mSearchData.dutyList))
            }
            if (mSearchData.tradeList != null) {
                mCustomMatchData.setTrade(getCodeList(mSearchData.tradeList))
            }
            if (mSearchData.areaList != null) {
                mCustomMatchData.setCity(getCodeList(mSearchData.areaList))
            }
            val tmpWorkTimes =
                if (mSearchData.advancedData.workTimeTypeList !== null) mSearchData.advancedData
                    .workTimeTypeList else ArrayList()
            val tmpVacations =
                if (mSearchData.advancedData
                        .vacationTypeList !== null
                ) mSearchData.advancedData.vacationTypeList else ArrayList()
            // The selected option numbers are added into one value. For example, items numbered 1
            // and 4 give 5, and a duplicate item would be counted twice.
            if (tmpWorkTimes!!.isNotEmpty()) {
                var workTime = 0
                for (item in tmpWorkTimes) {
                    workTime += item.no
                }
                mCustomMatchData.setWorktime(workTime)
            }
            if (tmpVacations!!.isNotEmpty()) {
                var vacation = 0
                for (item in tmpVacations) {
                    vacation += item.no
                }
                // The vacation total is passed as a string, while the work-time total is passed as
                // an int.
                mCustomMatchData.setVacation(vacation.toString())
            }
            if (mSearchData.advancedData.salaryData != null) {
                mCustomMatchData.setSalaryType(
                    mSearchData.advancedData.salaryData.no.toString()
                )
            }
            // Empty salary, experience, education, language and feature codes are left out, just
            // like nulls.
            if (mSearchData.advancedData.salaryRangeStart != null && mSearchData.advancedData
                    .salaryRangeStart.length > 0
            ) mCustomMatchData.setSalary0(
                mSearchData.advancedData
                    .salaryRangeStart
            )
            if (mSearchData.advancedData.salaryRangeEnd != null && mSearchData.advancedData
                    .salaryRangeEnd.length > 0
            ) mCustomMatchData.setSalary1(mSearchData.advancedData.salaryRangeEnd)
            if (mSearchData.advancedData.experienceCode != null && mSearchData.advancedData
                    .experienceCode.length > 0
            ) mCustomMatchData.setExperience(
                mSearchData.advancedData
                    .experienceCode
            )
            if (mSearchData.advancedData.educationCode != null && mSearchData.advancedData
                    .educationCode.length > 0
            ) mCustomMatchData.setEducation(
                mSearchData.advancedData
                    .educationCode
            )
            if (mSearchData.advancedData.langCode != null && mSearchData.advancedData
                    .langCode.length > 0
            ) mCustomMatchData.setLang(mSearchData.advancedData.langCode)
            if (mSearchData.advancedData.featureCode != null && mSearchData.advancedData
                    .featureCode.length > 0
            ) mCustomMatchData.setEfeature(
                mSearchData.advancedData
                    .featureCode
            )
            if (mSearchData.excludeCompany != null && !mSearchData.excludeCompany.isNullOrEmpty()
            ) mCustomMatchData.setAvoidcorp(mSearchData.excludeCompany)
            if (mSearchData.advanceCompanyData?.staffCode != null
                && !mSearchData.advanceCompanyData?.staffCode.isNullOrEmpty()
            ) mCustomMatchData.setManagement(mSearchData.advanceCompanyData?.staffCode)
            if (mSearchData.excludeTradeList != null) {
                mCustomMatchData.setAvoidtrade(getCodeList(mSearchData.excludeTradeList))
            }
            // Only the fields set above appear in the returned JSON.
            return Gson().toJson(mCustomMatchData)
    }

}
