/*
 * Routes in-app codes and web links to app screens. openWebLink trims a link, moves any "agent"
 * query values into ParamsAgentUtil and rewrites parameters through UrlUtils. It then maps known
 * site paths to a code for handleDeepLink, or opens the link as a web page. handleDeepLink matches
 * the code against a chain of substring tests, where the first match wins; it may log an analytics
 * event, check login, store values in DataManager and push a fragment. Work runs inside safeWork,
 * so an exception thrown while a branch runs is reported to Crashlytics instead of crashing the
 * caller.
 */
package dorvovia.app1111.helper

import android.net.Uri

import androidx.lifecycle.lifecycleScope

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.newapi.core.ParamsAgentUtil
import com.lorderel.newapi.core.V5ApiRepository
import com.lorderel.newapi.core.V5RetrofitApiManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogGroup
import com.lorderel.newapi.element.CatchLogName
import com.lorderel.newapi.element.ToOrgan
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.Data.ResumeMainViewData
import dorvovia.app1111.Data.ShareData
import dorvovia.app1111.Data.convertToResumeDetailDefaultViewData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Service.ShortCutKey
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.ShareHelper
import dorvovia.app1111.Utils.UrlUtils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper.isLogin
import dorvovia.app1111.holder.AIAssistantDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.Application.ApplicationBoxFragment
import dorvovia.app1111.view.Application.SimilarJobFragment
import dorvovia.app1111.view.Collection.MyCollectionFragment
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.ForgetPassword.ForgetFirstFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.Match.MatchCategoryData
import dorvovia.app1111.view.Match.ResumePairFragmentNew
import dorvovia.app1111.view.MyInterview.MyInterviewFragment
import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment
import dorvovia.app1111.view.NoticeMessage.NoticeApplicationFragment
import dorvovia.app1111.view.NoticeMessage.NoticeMessageFragment
import dorvovia.app1111.view.Others.FeedbackMainFragment
import dorvovia.app1111.view.QuicklySearch.QuicklySearchMain
import dorvovia.app1111.view.Search.Map.MapJobFragment
import dorvovia.app1111.view.Search.SearchFragment
import dorvovia.app1111.view.Search.SearchList.JobSearchListFragment
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.CompanySearchListFragment
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment
import dorvovia.app1111.view.home.Activity.TaskFragmentK
import dorvovia.app1111.view.home.HomeBaseFragment
import dorvovia.app1111.view.home.setting.ChangePasswordFragment
import dorvovia.app1111.view.home.setting.LockCompanyFragment
import dorvovia.app1111.view.home.setting.LockTradeFragment
import dorvovia.app1111.view.home.setting.SettingFragment
import dorvovia.app1111.view.home.setting.verifyPhoneAndEmail.BindingPhoneEmailFragment
import dorvovia.app1111.view.home.timelyActivity.TimelyActivityFragment
import dorvovia.app1111.view.home.workInformation.WorkInformationFragment
import dorvovia.app1111.view.newResume.ResumeDetailFragment
import dorvovia.app1111.view.newResume.ResumeMainFragment

import java.net.URLDecoder
import java.util.regex.Pattern

import kotlinx.coroutines.launch

/**
 * Singleton: the constructor is private, so callers reach the single instance through INSTANCE.
 */
class DeepLinkHelper private constructor() {
  companion object {
    private const val TAG = "DeepLinkHelper"

    @JvmStatic
    val INSTANCE: DeepLinkHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeepLinkHelper() }
  }

  /**
   * Resolved on first use, so Firebase is touched only when something is actually recorded.
   */
  private val crashlytics by lazy { Firebase.crashlytics }

  /**
   * Hosts whose https links are flagged as app web pages when a link falls through to
   * fragment.openUrl. Entries are lowercase and matched exactly, so an unlisted subdomain does not
   * match.
   */
  private val appWebHosts = setOf(
    "1111.com.tw",
    "www.1111.com.tw",
    "event.1111.com.tw",
    "assessment.1111.com.tw",
    "www.hollandexam.com",
    "www.jobsalary.com.tw",
    "salary.1111.com.tw",
    "careermaster.1111.com.tw",
    "www.1111job.com.tw",
    "www.1111tc.com.tw"
  )

  /**
   * Lowercases the host before the set lookup; a null host or an "http" scheme gives false.
   */
  private fun isAppWebLink(link: String): Boolean {
    val uri = Uri.parse(link)
    return uri.scheme.equals("https", ignoreCase = true) && uri.host?.lowercase() in appWebHosts
  }


  private fun removeQueryParam(url: String, keyToRemove: String): Pair<String, List<String>> {
    try {
      val uri = Uri.parse(url)
      // queryParameterNames is a set, so each remaining key is visited once below, and all of its
      // values are kept in order.
      if (!uri.queryParameterNames.contains(keyToRemove)) return url to emptyList()

      val removedValues = uri.getQueryParameters(keyToRemove)

      // Keys and values are re-encoded with Uri.encode because getQueryParameters returns decoded
      // text, and the query is written back with encodedQuery.
      val newQuery = uri.queryParameterNames.filter { it != keyToRemove }
        .flatMap { key ->
          uri.getQueryParameters(key).map { value -> "${Uri.encode(key)}=${Uri.encode(value)}" }
        }.joinToString("&")

      val newUrl = uri.buildUpon().clearQuery()
        .apply {
          // When the removed key was the only parameter, no query is set, so the URL ends without
          // a "?".
          if (newQuery.isNotEmpty()) encodedQuery(newQuery)
        }.build().toString()

      return newUrl to removedValues
    } catch (e: Throwable) {
      crashlytics.recordException(e)
    }
    return url to emptyList()
  }


  /**
   * Shows a progress view, lets checkAIAssistantMessageEvent finish any logging the message needs,
   * then hides the progress and routes the link through openWebLink.
   */
  fun handleAIAssistantDeepLink(fragment: JobBaseFragment, link: String, fullText: String) {
    safeWork(link) {
      fragment.showCustomProgressView(true)
      val baseActivity = fragment.baseActivity
      checkAIAssistantMessageEvent(baseActivity, fullText) {
        // 事件處理完畢，將結果回調
        fragment.dismissProgressView()
        openWebLink(fragment, link)
      }
    }
  }

  /**
   * Invokes completed exactly once on each path. When the trigger text is present, the call waits
   * until the catch-log API invokes its callback. Otherwise it runs at once.
   */
  private fun checkAIAssistantMessageEvent(baseActivity: BaseActivity, fullText: String, completed: () -> Unit) {
    // 如果履歷被修改，而此就會即時配對時
    if (fullText.contains(AIAssistantDataHolder.TriggerEvent.USER_RESUME_UPDATED_GUIDE_IMMEDIATE_MATCH.message.replace("{KEY}", ""))) {
      I18nApiLogHelper.INSTANCE.callApiCatchLog(
        baseActivity,
        CatchLogName.APP_JOB,
        CatchLogEvent.CLICK,
        CatchLogGroup.AI_SECRETARY,
        baseActivity.getString(R.string.event_ai_assistant_resume_pair)
      ) {
        // The active-delivery steps are cleared before step A is recorded, so tracking for this
        // flow restarts from A each time the message is tapped.
        AIAssistantLogHelper.INSTANCE.clearProcessSteps(AIAssistantLogHelper.Event.ProcessActiveDelivery)
        AIAssistantLogHelper.INSTANCE.recordStep(
          AIAssistantLogHelper.Event.ProcessActiveDelivery,
          AIAssistantLogHelper.Event.ActiveDeliveryStep.A
        )
        completed()
      }
    } else {
      completed()
    }
  }

  /**
   * A null code returns without logging. Branch order matters, because each test is a contains
   * check and only the first matching branch runs. Many branches send logged-out users to
   * LoginFragment instead of the target page.
   */
  fun handleDeepLink(fragment: JobBaseFragment, code: String?) {
    if (code == null) return
    val baseActivity = fragment.baseActivity
    val dataManager = DataManager.getInstance(baseActivity)
    safeWork(code) {
      // Clears the back stack rather than pushing a page.
      if (code.contains("A01_01")) {
        FirebaseAnalyticsManager.sendEvent(
          baseActivity.getString(R.string.event_list_page),
          CatchLogEvent.CLICK
        )
        baseActivity.clearBackstack()
      } else if (code.contains(ShortCutKey.FIND_WORKING) || code.contains("A01_02")) {
        FirebaseAnalyticsManager.sendEvent(
          baseActivity.getString(R.string.event_list_search),
          CatchLogEvent.CLICK
        )
        // Resets SEARCH_NUMBER to 0 before opening SearchFragment.
        DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_NUMBER, 0)
        fragment.gotoNextPage(SearchFragment())
      } else if (code.contains("A01_03")) {
        FirebaseAnalyticsManager.sendEvent(
          baseActivity.getString(R.string.event_list_map),
          CatchLogEvent.CLICK
        )
        fragment.gotoNextPage(MapJobFragment.newInstance())
      } else if (code.contains("A01_04")) {
        if (isLogin()) {
          FirebaseAnalyticsManager.sendEvent(
            baseActivity.getString(R.string.event_list_my_match),
            CatchLogEvent.CLICK
          )
          val fragmentNew = ResumePairFragmentNew().apply { this.isFromMatch(true) }
          fragment.gotoNextPage(fragmentNew)
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_05")) {
        if (isLogin()) {
          FirebaseAnalyticsManager.sendEvent(
            baseActivity.getString(R.string.event_list_notice),
            CatchLogEvent.CLICK
          )
          // The page number is taken from a Pn marker in the code. For example, "A01_05_P02"
          // stores 2, and a code without P00–P03 stores 1.
          dataManager.setData(
            DataManagerKey.NOTICE_NUMBER,
            when {
              code.contains("P00") -> 0
              code.contains("P01") -> 1
              code.contains("P02") -> 2
              code.contains("P03") -> 3
              else -> 1
            }
          )
          fragment.gotoNextPage(NoticeMessageFragment())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_06")) {  //履歷
        if (isLogin()) {
          // "P01-addpress" makes the resume page open with the add-resume-method dialog; any other
          // A01_06 code opens the plain resume page.
          if (code.contains("P01-addpress")) {
            fragment.gotoNextPage(ResumeMainFragment.newInstance(ResumeMainViewData.ShowAddResumeMethodDialog))
          } else {
            fragment.gotoNextPage(ResumeMainFragment())
          }
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_07")) {
        if (isLogin()) {
          FirebaseAnalyticsManager.sendEvent(
            baseActivity.getString(R.string.event_list_collect),
            CatchLogEvent.CLICK
          )
          val fragment1 = MyCollectionFragment().apply {
            // Passes true when the code has no "P01" and false when it does.
            setData(!code.contains("P01"))
          }
          fragment.gotoNextPage(fragment1)
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_08")) {
        if (isLogin()) {
          // Same page index as "A01_05_P02", so both open NoticeMessageFragment on page 2.
          dataManager.setData(DataManagerKey.NOTICE_NUMBER, 2)
          fragment.gotoNextPage(NoticeMessageFragment())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains(ShortCutKey.STAR_PUSH) || code.contains("A01_09")) {
        fragment.gotoNextPage(TimelyActivityFragment.newInstance())
      } else if (code.contains("A01_10")) {
        fragment.gotoNextPage(WorkInformationFragment.newInstance())
      } else if (code.contains("A01_11")) {
        fragment.gotoNextPage(FeedbackMainFragment())
      } else if (code.contains("A01_12")) {
        if (isLogin()) {
          FirebaseAnalyticsManager.sendEvent(
            baseActivity.getString(R.string.event_list_setting),
            CatchLogEvent.CLICK
          )
          // "P01" opens member settings; any other A01_12 code opens notification settings.
          val setting = if (code.contains("P01")) SettingFragment.ToPage.MemberSetting else SettingFragment.ToPage.NotificationSetting
          fragment.gotoNextPage(SettingFragment.newInstance(setting))
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_13")) {
        FirebaseAnalyticsManager.sendEvent(
          baseActivity.getString(R.string.event_map_search),
          CatchLogEvent.CLICK
        )
        fragment.gotoNextPage(MapJobFragment.newInstance())
      } else if (code.contains("A01_14")) {
        // Expects "A01_14_P01-<id>": splitting on "-" puts the id at index 1, so "A01_14_P01-123"
        // opens job 123. A code without "-" does nothing.
        if (code.contains("-")) {
          val appCodeAry = code.split("-".toRegex()).toTypedArray()
          if (appCodeAry.size > 1) {
            val fragment1 = JobDetailPageFragment().apply { setId(appCodeAry[1]) }
            fragment.gotoNextPage(fragment1)
          }
        }
      } else if (code.contains("A01_15")) {
        // Same layout as A01_14, with index 1 taken as the company id.
        if (code.contains("-")) {
          val appCodeAry = code.split("-".toRegex()).toTypedArray()
          if (appCodeAry.size > 1) {
            fragment.gotoNextPage(CompanyDetailFragment.newInstance(appCodeAry[1]))
          }
        }
      } else if (code.contains("A01_16")) {
        if (isLogin()) {
          fragment.gotoNextPage(MyInterviewFragment())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_17")) {
        // Opens the task page with the fromFButton entry flag.
        val fragmentK = TaskFragmentK().apply {
          setData(TaskFragmentK.fromFButton)
        }
        fragment.gotoNextPage(fragmentK)
      } else if (code.contains("A01_18")) {
        if (isLogin()) {
          fragment.gotoNextPage(BindingPhoneEmailFragment())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_19")) {
        if (isLogin()) {
          fragment.gotoNextPage(NoticeApplicationFragment())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_20")) {
        if (isLogin()) {
          dataManager.setData(DataManagerKey.NOTICE_NUMBER, 0)
          fragment.gotoNextPage(NoticeMessageFragment())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_22")) { // P03 履歷＿求職條件
        if (isLogin()) {
          // "A01_22_P03-abc" becomes "P03-abc" and then the GUID "abc". Only the P03 form is
          // handled.
          val paramString = code.replace("A01_22_", "")
          if (paramString.startsWith("P03")) {
            val guid = paramString.replace("P03-", "")
            // The resume list is fetched in the fragment's lifecycle scope, so the work is tied to
            // the fragment's lifecycle.
            fragment.lifecycleScope.launch {
              val apiRepository = V5ApiRepository(V5RetrofitApiManager)
              val userId = UserPreference.getUserData()?.userID.orEmpty()
              // Includes hunter resumes through ToOrgan.INCLUDE_HUNTER. Non-ResumeData entries are
              // dropped, and if no GUID matches, nothing opens.
              val response = apiRepository.getResumeList(userId, ToOrgan.INCLUDE_HUNTER)
              (response.rtnData as? Array<*>)?.filterIsInstance<ResumeData>()
                ?.find { it.resumeGuid == guid }?.let {
                  fragment.gotoNextPage(
                    ResumeDetailFragment.newInstance(
                      it.convertToResumeDetailDefaultViewData(false, ResumeRoute.JOB_CONDITION)
                    )
                  )
                }
            }
          }
        }
      } else if (code.contains("A01_24")) {
        if (isLogin()) {
          fragment.gotoNextPage(ApplicationBoxFragment.newInstance(false, true))
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_25")) {    //找相似工作
        if (!isLogin()) {
          fragment.gotoNextPage(LoginFragment())
        } else if (code.contains("-")) {
          // Takes the text after the first "-": "A01_25_P01-987" gives "987". An empty id opens
          // nothing.
          val jobId = code.substringAfter("-", "")
          if (jobId.isNotEmpty()) {
            fragment.gotoNextPage(SimilarJobFragment.newInstance(jobId))
          }
        }
      } else if (code.contains("A01_26")) {  //找相似職缺
        if (!isLogin()) {
          fragment.gotoNextPage(LoginFragment())
        } else if (code.contains("-")) {
          // The resume GUID follows the first "-", as in the A01_25 branch.
          val resumeGuid = code.substringAfter("-", "")
          if (resumeGuid.isNotEmpty()) {
            // The progress view stays up until the match-list callback dismisses it.
            fragment.showCustomProgressView(true)
            ApiManager.getInstance().getMatchListByPageNew(
              20139,
              UserPreference.getUserData()?.userID,
              resumeGuid,
              "",
              1,
              3
            ) {
              val list = (it.rtnData as? Array<*>)?.filterIsInstance<JobData>().orEmpty()
              val dataP = MatchCategoryData().apply {
                this.resumeGuid = resumeGuid
                this.jobArray = ArrayList(list)
                // With an empty result, matchCount keeps its default, but the list page still
                // opens.
                if (list.isNotEmpty()) {
                  this.matchCount = list.first().totalCount
                }
              }
              fragment.dismissProgressView()
              fragment.gotoNextPage(JobSearchListFragment().apply { this.isFromMatch(dataP) })
            }
          }
        }
      } else if (code.contains("A01_27")) { // 忘記密碼
        // Shown only to logged-out users; a logged-in user stays where they are. A01_28 behaves
        // the same way.
        if (!isLogin()) {
          fragment.gotoNextPage(ForgetFirstFragment())
        }
      } else if (code.contains("A01_28")) { // 登入
        if (!isLogin()) {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_29")) { // 密碼 / 安全設定
        if (isLogin()) {
          fragment.gotoNextPage(ChangePasswordFragment.newInstance())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_30")) { // 鎖定個別行業
        if (isLogin()) {
          fragment.gotoNextPage(LockTradeFragment())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_31")) { // 鎖定個別公司
        if (isLogin()) {
          fragment.gotoNextPage(LockCompanyFragment())
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A01_32")) { // AI小秘書
        fragment.gotoNextPage(AIAssistantChatFragment.newInstance())
      } else if (code.contains("A02_P01")) { //找工作-ajbl
        // A pending NOTICE_TITLE turns on NOTICE_SEND_RESUME_FLAG before the search opens. The
        // A02_P03 and A02_P04 branches instead clear NOTICE_TITLE through getUriQueryMap.
        if (dataManager.getData(DataManagerKey.NOTICE_TITLE) != null) {
          dataManager.setData(DataManagerKey.NOTICE_SEND_RESUME_FLAG, true)
        }
        val selectedListNo = ArrayList<Int?>()
        // "A02_P01-3-7" yields [3, 7]. Index 0 is the code itself, and parts that are not integers
        // are skipped.
        val appCodeAry = code.split("-".toRegex()).toTypedArray()

        for (i in appCodeAry.indices) {
          if (i != 0) {
            try {
              selectedListNo.add(Integer.valueOf(appCodeAry[i]))
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }

        // The stored work-type list is parsed from JSON with Gson, and each entry whose no appears
        // in selectedListNo is kept, in stored-list order.
        val listString = PreferenceHelper.getWorkTypeList(1)
        val type = object : TypeToken<ArrayList<BaseOptionType?>?>() {}.type
        val dutyList = Gson().fromJson<ArrayList<BaseOptionType>>(listString, type)
        val selectedDataList = ArrayList<BaseOptionType>()

        for (i in dutyList.indices) {
          for (n in selectedListNo.indices) {
            if (dutyList[i].no == selectedListNo.get(n)) {
              selectedDataList.add(dutyList[i])
            }
          }
        }

        val data = SearchData().apply {
          this.dutyList = selectedDataList
        }

        // The built search is saved under SEARCH_DATA and also handed to the list page.
        DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_DATA, data)
        val searchListFragment = JobSearchListFragment().apply {
          this.setData(data, 1)
        }

        fragment.gotoNextPage(searchListFragment)
      } else if (code.contains("A02_P02")) {
        // 搜尋關鍵字顯示
        if (dataManager.getData(DataManagerKey.NOTICE_TITLE) != null) {
          dataManager.setData(DataManagerKey.NOTICE_SEND_RESUME_FLAG, true)
        }

        val data = SearchData()
        // With no "-", indexOf gives -1, so substring(0) uses the whole code as the keyword.
        val index = code.indexOf("-")
        val queryString = code.substring(index + 1)

        try {
          // If decoding throws, the error is printed and the search opens with no keyword.
          val decodedString = URLDecoder.decode(queryString, "UTF-8")
          data.keyword = decodedString
        } catch (e: Exception) {
          e.printStackTrace()
        }

        val searchListFragment = JobSearchListFragment().apply {
          this.setData(data, 1)
        }

        fragment.gotoNextPage(searchListFragment)
      } else if (code.contains("A02_P03")) {
        // 轉至搜尋工作結果頁
        SearchParamHelper.convertCodeToSearchDataInfo(baseActivity, getUriQueryMap(code, dataManager)) {
          fragment.gotoNextPage(JobSearchResultFragment.newInstance(it))
        }
      } else if (code.contains("A02_P04")) {
        // 轉至搜尋公司結果頁
        SearchParamHelper.convertCompanyCodeToSearchDataInfo(baseActivity, getUriQueryMap(code, dataManager)) {
          // The company search data is saved under SEARCH_DATA_COMPANY before the list page opens.
          dataManager.setData(DataManagerKey.SEARCH_DATA_COMPANY, it)
          val companyFragment = CompanySearchListFragment().apply {
            this.setData(it, false)
          }

          fragment.gotoNextPage(companyFragment)
        }
      } else if (code.contains("A03_P01")) {
        // 更新我的訊息內容、未讀取訊息頁
        if (isLogin()) {
          // Expects "A03_P01-<id>" and passes index 1 to the mail-detail API. Nothing is requested
          // unless the fragment is a HomeBaseFragment.
          if (code.contains("-")) {
            val appCodeAry = code.split("-".toRegex()).toTypedArray()
            if (fragment is HomeBaseFragment) {
              fragment.showProgressView(true)
              ApiManager.getInstance().getMailDetailNew(20120, fragment.getUserId(), appCodeAry[1], fragment)
            }
          }
        } else {
          fragment.gotoNextPage(LoginFragment())
        }
      } else if (code.contains("A05_P01")) { // 我要分享
        // Everything after "A05_P01-" is parsed as ShareData JSON, and its fields feed the share
        // sheet.
        val shareData = Gson().fromJson(code.replace("A05_P01-", ""), ShareData::class.java)
        ShareHelper(baseActivity, shareData.title, shareData.content, shareData.link, shareData.img).share()
      } else if (code.contains("https://www.1111.com.tw/corp/")) {  // 導頁至公司詳細
        // Only digits are captured: ".../corp/12345?x=1" opens company 12345.
        val pattern = Pattern.compile("https://www.1111.com.tw/corp/(\\d+)")
        val matcher = pattern.matcher(code)
        if (matcher.find() && matcher.groupCount() == 1) {
          matcher.group(1)?.let {
            fragment.gotoNextPage(CompanyDetailFragment.newInstance(it))
          }
        }
      } else if (code.contains("https://www.1111.com.tw/job/")) {  // 導頁至職務詳細
        // Digits after "/job/" become the job id, as in the company branch.
        val pattern = Pattern.compile("https://www.1111.com.tw/job/(\\d+)")
        val matcher = pattern.matcher(code)
        if (matcher.find() && matcher.groupCount() == 1) {
          matcher.group(1)?.let {
            fragment.gotoNextPage(JobDetailPageFragment().apply { setId(it) })
          }
        }
      } else if (code.contains(ShortCutKey.FAST_PUSH)) {
        fragment.gotoNextPage(QuicklySearchMain())
      } else {
        // Unknown codes are only reported to Crashlytics; no page opens.
        crashlytics.recordException(Exception("DeepLink 尚未定義：$code"))
      }
    }
  }

  /** 取得 Uri 的 Query Param */
  private fun getUriQueryMap(code: String, dataManager: DataManager): Map<String, String> {
    // NOTICE_TITLE is removed before parsing, so the search pages opened from A02_P03 and A02_P04
    // do not inherit a pending notice title.
    dataManager.removeData(DataManagerKey.NOTICE_TITLE)
    val queryMap = mutableMapOf<String, String>()
    val query = Uri.parse(code).query
    val next = (query?.subSequence(query.indexOf("?") + 1, query.length)?.split("&") ?: mutableListOf())
    for (p in next) {
      val kv = p.split("=")
      queryMap[kv[0]] = kv[1]
    }
    return queryMap
  }

  /**
   * title and isAdd are used only when the link is not turned into a code and falls through to
   * fragment.openUrl.
   */
  fun openWebLink(fragment: JobBaseFragment, link: String, title: String? = null, isAdd: Boolean = false) {
    safeWork(link) {
      // 取得代理店參數
      val (_link, agentParamSet) = removeQueryParam(link.trim(), "agent").let { (newUrl, removedValues) ->
        Pair(newUrl, removedValues.ifEmpty { null })
      }

      // 有參數時記錄下來
      if (agentParamSet != null) {
        // Several agent values are joined with "_", so [a, b] is stored as "a_b". A link without
        // an agent keeps the previous value.
        ParamsAgentUtil.dynamicAgentParams = agentParamSet.joinToString("_")
      }

      // 替換網址中的參數
      val link = UrlUtils.replaceUrlParameters(fragment.baseActivity, _link.toString())

      // Checks run in order and the first matching path decides the code. For example,
      // ".../job/123?x=1" becomes "A01_14_P01-123". A job, company or MatchSet link whose id does
      // not match yields "", so the link opens as a web page.
      val code = if (link.contains("https://www.1111.com.tw/QA/Index")
        || link.contains("https://www.1111.com.tw/help/service.asp")
      ) {
        "A01_11"
      } else if (link.contains("https://www.1111.com.tw/search/job")) {
        "A02_P03-$link"
      } else if (link.contains("https://www.1111.com.tw/search/corp")) {
        "A02_P04-$link"
      } else if (link.contains("https://www.1111.com.tw/job/")) {
        // The id stops at "/", "?" or "#", which keeps query strings and fragments out of the
        // code.
        Regex("https://www\\.1111\\.com\\.tw/job/([^/?#]+)/?")
          .find(link)?.groupValues?.get(1)?.let { "A01_14_P01-$it" } ?: ""
      } else if (link.contains("https://www.1111.com.tw/corp/")) {
        Regex("https://www\\.1111\\.com\\.tw/corp/([^/?#]+)/?")
          .find(link)?.groupValues?.get(1)?.let { "A01_15_P01-$it" } ?: ""
      } else if (link.contains("https://www.1111.com.tw/Resume/Index")) {
        "A01_06"
      } else if (link.contains("https://www.1111.com.tw/CorpNotification/Index")) {
        "A01_05"
      } else if (link.contains("https://www.1111.com.tw/CollectJob/Index")) {
        "A01_07"
      } else if (link.contains("https://www.1111.com.tw/Interview/Index")) {
        "A01_16"
      } else if (link.contains("https://www.1111.com.tw/ApplyRecord/Index")) {
        "A01_19"
      } else if (link.contains("https://www.1111.com.tw/CompanyHistory/Index")) {
        "A01_08"
      } else if (link.contains("https://www.1111.com.tw/?ajbl=")) {
        // The text after the last "ajbl=" is used as the code as-is, so the link must carry a
        // complete code such as "A02_P01-3-7".
        val queryParamStr = link.substringAfterLast("ajbl=")
        queryParamStr
      } else if (link.contains("https://www.1111.com.tw/MatchSet/Jobs/")) {
        Regex("https://www\\.1111\\.com\\.tw/MatchSet/Jobs/([^/?#]+)/?")
          .find(link)?.groupValues?.get(1)?.let { "A01_26_P01-$it" } ?: ""
      } else {
        ""
      }

      // Any non-empty code is routed in-app. Everything else opens as a web page, with
      // isAppWebLink deciding the app-link flag.
      if (code.isNotEmpty()) {
        handleDeepLink(fragment, code)
      } else {
        fragment.openUrl(
          link,
          title,
          isAppWebLink(link),
          isAdd
        )

      }
    }
  }

  /**
   * Catches Exception, not Throwable, and records the link together with the error message and
   * cause. Callers get no signal that the work failed.
   */
  private fun safeWork(link: String, work: () -> Unit) {
    try {
      work()
    } catch (e: Exception) {
      crashlytics.recordException(Exception("DeepLink 跳轉錯誤：$link\n${e.message}\n${e.cause}"))
    }
  }

  /**
   * 履歷的路由列表
   */
  enum class ResumeRoute(val value: String) {
    /**
     * Codes follow the "Pnn" form used in deep-link codes, such as "P03" in A01_22. Only
     * JOB_CONDITION is used in this class.
     */
    BASIC_INFO("P01"),         // 基本資料
    EDUCATION("P02"),          // 學歷資格
    JOB_CONDITION("P03"),      // 求職條件
    WORK_EXPERIENCE("P04"),    // 工作經歷
    SCHOOL_EXPERIENCE("P05"),  // 在校經歷
    LANGUAGE("P06"),           // 語言能力
    SKILL("P07"),              // 特殊能力
    AUTOBIOGRAPHY("P08"),      // 自傳
    RECOMMENDER("P09"),        // 推薦人
    PORTFOLIO("P10")           // 作品集
  }

}
