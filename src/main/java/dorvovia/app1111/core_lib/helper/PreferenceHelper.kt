/*
 * Wraps one private SharedPreferences file in typed getters and setters, each tied to a
 * PreferenceKey constant. initialized puts the file into a lateinit field that every accessor
 * reads, so any call made before it throws UninitializedPropertyAccessException. Nullable string
 * setters write null as "", and reads return "", false or 0 for an absent key unless a method
 * passes its own default. Pairs are kept as two-element JSON string arrays. Every write goes
 * through apply(), so setters return before the value reaches disk.
 */
package dorvovia.app1111.core_lib.helper

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Parcelable
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import dorvovia.app1111.core_lib.preference.PreferenceKey
import kotlinx.parcelize.Parcelize

/**
 * App 的 SharedPreferences 存取，所有 key 來自 PreferenceKey。
 * initialized 必須在 MainApplication.onCreate 先呼叫，之後才能讀寫。
 *
 * Several keys are read both as a Kotlin property and through getX()/setX(); those properties keep
 * their accessors under other JVM names so they do not clash with the functions.
 */
object PreferenceHelper {

    /**
     * The file name of the store; changing it makes every accessor read a different, empty file
     * while earlier values stay in the old one.
     */
    private const val PREFERENCE_NAME = "app1111_preference"

    /**
     * Assigned only by initialized; every accessor below, including those in RecordDataType's
     * companion, depends on it.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * Taking applicationContext means that passing in an Activity does not tie the stored
     * reference to that Activity; a second call only replaces the reference with one for the same
     * file.
     */
    fun initialized(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The elvis keeps the result non-null even if the store hands back null.
     */
    private fun getString(key: String, default: String = ""): String = preferences.getString(key, default) ?: default
    private fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    /**
     * An absent key gives false unless the caller passes a default, as getAiAssistantDisplay does
     * with true.
     */
    private fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)
    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    /**
     * An absent key gives 0 unless a default is passed; getLoginWay passes -1 and getSystemTheme
     * passes MODE_NIGHT_NO.
     */
    private fun getInt(key: String, default: Int = 0): Int = preferences.getInt(key, default)
    private fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    // (first, second) 以 JSON 陣列存放
    private fun getStringPair(key: String): Pair<String, String>? {
        // An empty string means nothing was stored, or that putStringPair was given null.
        val json = getString(key).takeIf { it.isNotEmpty() } ?: return null
        // Gson returns null for a JSON null; malformed JSON makes Gson throw, and the exception
        // reaches the caller of the public getter.
        val array = Gson().fromJson(json, Array<String>::class.java) ?: return null
        // Any other length, such as ["a"] or ["a","b","c"], reads as no pair.
        return if (array.size == 2) Pair(array[0], array[1]) else null
    }

    private fun putStringPair(key: String, pair: Pair<String, String>?) {
        // Null is written as "", which getStringPair reads back as null; ("a", "b") is written as
        // ["a","b"].
        putString(key, pair?.let { Gson().toJson(arrayOf(it.first, it.second)) } ?: "")
    }

    /**
     * 是否登入
     */
    fun isLogin(): Boolean = getBoolean(PreferenceKey.IS_LOGIN)
    /**
     * Writes only this flag; user data, ids and password keep their stored values.
     */
    fun setLogin(isLogin: Boolean) = putBoolean(PreferenceKey.IS_LOGIN, isLogin)

    /**
     * 登入方式 0 帳號, 1 FB, 2 Google, 3 Line；未登入過為 -1
     */
    fun getLoginWay(): Int = getInt(PreferenceKey.LOGIN_WAY, -1)
    /**
     * Any int is stored as given; the -1 default from getLoginWay appears only until the first
     * write.
     */
    fun setLoginWay(loginWay: Int) = putInt(PreferenceKey.LOGIN_WAY, loginWay)

    /**
     * 使用者資訊 (UserData JSON)，讀取請用 prefs.UserPreference
     */
    fun getUserData(): String = getString(PreferenceKey.USER_DATA)
    /**
     * Like the other nullable setters here, null is written as "", so readers cannot tell a
     * cleared value from one that was never set.
     */
    fun setUserData(json: String?) = putString(PreferenceKey.USER_DATA, json ?: "")

    fun getPassword(): String = getString(PreferenceKey.PASSWORD)
    fun setPassword(password: String?) = putString(PreferenceKey.PASSWORD, password ?: "")

    fun getUserId(): String = getString(PreferenceKey.USER_ID)
    fun setUserId(userId: String?) = putString(PreferenceKey.USER_ID, userId ?: "")

    fun getDeviceId(): String = getString(PreferenceKey.DEVICE_ID)
    fun setDeviceId(deviceId: String?) = putString(PreferenceKey.DEVICE_ID, deviceId ?: "")
    /**
     * Property form of getDeviceId/setDeviceId; both routes read and write the same key, and the
     * renamed accessors avoid clashing with those functions on the JVM.
     */
    var deviceId: String
        @JvmName("deviceIdProp") get() = getDeviceId()
        @JvmName("setDeviceIdProp") set(value) = setDeviceId(value)

    fun getFcmTokenId(): String = getString(PreferenceKey.FCM_TOKEN_ID)
    fun setFcmTokenId(tokenId: String?) = putString(PreferenceKey.FCM_TOKEN_ID, tokenId ?: "")
    var fcmTokenId: String
        @JvmName("fcmTokenIdProp") get() = getFcmTokenId()
        @JvmName("setFcmTokenIdProp") set(value) = setFcmTokenId(value)

    /**
     * The flag is stored under its own key; setFcmTokenId does not change it, so callers update it
     * themselves.
     */
    fun isFcmTokenRefresh(): Boolean = getBoolean(PreferenceKey.FLAG_FCM_TOKEN_ID_REFRESH)
    fun setFcmTokenRefresh(refresh: Boolean) = putBoolean(PreferenceKey.FLAG_FCM_TOKEN_ID_REFRESH, refresh)

    /**
     * Each provider id has its own key, so storing one leaves the others in place.
     */
    fun getFbId(): String = getString(PreferenceKey.FB_ID)
    fun setFbId(id: String?) = putString(PreferenceKey.FB_ID, id ?: "")
    fun getGoogleId(): String = getString(PreferenceKey.GOOGLE_ID)
    fun setGoogleId(id: String?) = putString(PreferenceKey.GOOGLE_ID, id ?: "")
    fun getLineId(): String = getString(PreferenceKey.LINE_ID)
    fun setLineId(id: String?) = putString(PreferenceKey.LINE_ID, id ?: "")

    /**
     * 手機型號：未另外存過時為裝置型號
     */
    var phoneModel: String
        get() = getString(PreferenceKey.PHONE_MODEL, Build.MODEL ?: "")
        set(value) = putString(PreferenceKey.PHONE_MODEL, value)

    /**
     * Age and sex are stored as plain ints with no range check; 0 comes back when nothing was
     * stored.
     */
    fun getUserAge(): Int = getInt(PreferenceKey.USER_AGE)
    fun setUserAge(age: Int) = putInt(PreferenceKey.USER_AGE, age)
    fun getUserSex(): Int = getInt(PreferenceKey.USER_SEX)
    fun setUserSex(sex: Int) = putInt(PreferenceKey.USER_SEX, sex)

    // 選項清單 (JSON)
    fun getCityList(): String = getString(PreferenceKey.CITY_LIST)
    fun setCityList(json: String?) = putString(PreferenceKey.CITY_LIST, json ?: "")
    /**
     * The same pattern as deviceId: the property and getCityList/setCityList share one key.
     */
    var cityList: String
        @JvmName("cityListProp") get() = getCityList()
        @JvmName("setCityListProp") set(value) = setCityList(value)

    fun getTradeList(): String = getString(PreferenceKey.TRADE_LIST)
    fun setTradeList(json: String?) = putString(PreferenceKey.TRADE_LIST, json ?: "")
    var tradeList: String
        @JvmName("tradeListProp") get() = getTradeList()
        @JvmName("setTradeListProp") set(value) = setTradeList(value)

    fun getMajorList(): String = getString(PreferenceKey.MAJOR_LIST)
    fun setMajorList(json: String?) = putString(PreferenceKey.MAJOR_LIST, json ?: "")
    var majorList: String
        @JvmName("majorListProp") get() = getMajorList()
        @JvmName("setMajorListProp") set(value) = setMajorList(value)

    fun getNationList(): String = getString(PreferenceKey.NATION_LIST)
    fun setNationList(json: String?) = putString(PreferenceKey.NATION_LIST, json ?: "")

    fun getCertifyList(): String = getString(PreferenceKey.CERTIFY_LIST)
    fun setCertifyList(json: String?) = putString(PreferenceKey.CERTIFY_LIST, json ?: "")

    fun getComputerSkillList(): String = getString(PreferenceKey.COMPUTER_SKILL_LIST)
    fun setComputerSkillList(json: String?) = putString(PreferenceKey.COMPUTER_SKILL_LIST, json ?: "")

    fun setSchoolList(json: String?) = putString(PreferenceKey.SCHOOL_LIST, json ?: "")

    fun setBenefitList(json: String?) = putString(PreferenceKey.BENEFIT_LIST, json ?: "")

    fun getWorkabilityList(): String = getString(PreferenceKey.WORKABILITY_LIST)
    fun setWorkabilityList(json: String?) = putString(PreferenceKey.WORKABILITY_LIST, json ?: "")

    fun getSearchConditionTypeList(): String = getString(PreferenceKey.SEARCH_CONDITION_TYPE_LIST)
    fun setSearchConditionTypeList(json: String?) = putString(PreferenceKey.SEARCH_CONDITION_TYPE_LIST, json ?: "")
    var searchConditionTypeList: String
        @JvmName("searchConditionTypeListProp") get() = getSearchConditionTypeList()
        @JvmName("setSearchConditionTypeListProp") set(value) = setSearchConditionTypeList(value)

    fun setMatchConditionTypeList(json: String?) = putString(PreferenceKey.MATCH_CONDITION_TYPE_LIST, json ?: "")

    /**
     * 職務類別清單，依工作型態分別存放 ("WorkType_" + type)
     */
    fun getWorkTypeList(type: Int): String = getString(PreferenceKey.WORK_TYPE + type)
    /**
     * The number is appended to the key string, so each type value gets an independent entry and a
     * negative type keeps its minus sign in the key.
     */
    fun setWorkTypeList(type: Int, json: String?) = putString(PreferenceKey.WORK_TYPE + type, json ?: "")

    /**
     * 履歷選單資料，依 typeId 分別存放
     */
    fun getAnalysisAndSaveToDB(typeId: Int): String = getString(PreferenceKey.ANALYSIS_AND_SAVE_TO_DB + typeId)
    /**
     * Keyed the same way as getWorkTypeList: one entry per typeId.
     */
    fun setAnalysisAndSaveToDB(typeId: Int, json: String?) = putString(PreferenceKey.ANALYSIS_AND_SAVE_TO_DB + typeId, json ?: "")

    fun getResumeSalaryType(): String = getString(PreferenceKey.RESUME_SALARY_TYPE)
    fun setResumeSalaryType(json: String?) = putString(PreferenceKey.RESUME_SALARY_TYPE, json ?: "")

    fun getSearchSchoolList(): String = getString(PreferenceKey.SEARCH_SCHOOL_LIST)
    fun setSearchSchoolList(json: String?) = putString(PreferenceKey.SEARCH_SCHOOL_LIST, json ?: "")
    var searchSchoolList: String
        @JvmName("searchSchoolListProp") get() = getSearchSchoolList()
        @JvmName("setSearchSchoolListProp") set(value) = setSearchSchoolList(value)

    fun setSearchMRTList(json: String?) = putString(PreferenceKey.SEARCH_MRT_LIST, json ?: "")
    /**
     * Only the setter is renamed, because setSearchMRTList(String?) already exists while no
     * getSearchMRTList function does, so the default getter name does not clash.
     */
    var searchMRTList: String
        get() = getString(PreferenceKey.SEARCH_MRT_LIST)
        @JvmName("setSearchMRTListProp") set(value) = setSearchMRTList(value)

    fun setSearchTrainList(json: String?) = putString(PreferenceKey.SEARCH_TRAIN_LIST, json ?: "")
    /**
     * Named on the JVM the same way as searchMRTList.
     */
    var searchTrainList: String
        get() = getString(PreferenceKey.SEARCH_TRAIN_LIST)
        @JvmName("setSearchTrainListProp") set(value) = setSearchTrainList(value)

    fun setSearchBusinessList(json: String?) = putString(PreferenceKey.SEARCH_BUSINESS_LIST, json ?: "")
    /**
     * Named on the JVM the same way as searchMRTList.
     */
    var searchBusinessList: String
        get() = getString(PreferenceKey.SEARCH_BUSINESS_LIST)
        @JvmName("setSearchBusinessListProp") set(value) = setSearchBusinessList(value)

    fun setQuickJobSearch(value: String?) = putString(PreferenceKey.QUICK_JOB_SEARCH, value ?: "")

    // 參數版本 JSON
    fun setParamEMPVersionJson(json: String?) = putString(PreferenceKey.PARAM_EMP_VISION_JSON, json ?: "")
    fun setParamResumeVersionJson(json: String?) = putString(PreferenceKey.PARAM_RESUME_VISION_JSON, json ?: "")
    fun setParamFindVersionJson(json: String?) = putString(PreferenceKey.PARAM_FIND_VISION_JSON, json ?: "")

    // 通知徽章
    fun getNewActBadgeCount(): Int = getInt(PreferenceKey.NEW_ACT_BADGE_COUNT)
    /**
     * Counts are stored exactly as given; nothing here keeps them non-negative.
     */
    fun setNewActBadgeCount(count: Int) = putInt(PreferenceKey.NEW_ACT_BADGE_COUNT, count)
    fun getNewSystemBadgeCount(): Int = getInt(PreferenceKey.NEW_SYSTEM_BADGE_COUNT)
    fun setNewSystemBadgeCount(count: Int) = putInt(PreferenceKey.NEW_SYSTEM_BADGE_COUNT, count)

    fun getNewJobMatchNotify(): Boolean = getBoolean(PreferenceKey.NEW_JOB_MATCH_NOTIFY)
    fun setNewJobMatchNotify(notify: Boolean) = putBoolean(PreferenceKey.NEW_JOB_MATCH_NOTIFY, notify)
    /**
     * Property form of getNewJobMatchNotify/setNewJobMatchNotify over the same key.
     */
    var newJobMatchNotify: Boolean
        @JvmName("newJobMatchNotifyProp") get() = getNewJobMatchNotify()
        @JvmName("setNewJobMatchNotifyProp") set(value) = setNewJobMatchNotify(value)

    fun setNewInterviewNotify(notify: Boolean) = putBoolean(PreferenceKey.NEW_INTERVIEW_NOTIFY, notify)

    /**
     * Properties like this one, with no matching get/set functions, keep their default JVM
     * accessor names.
     */
    var futureInterview: Boolean
        get() = getBoolean(PreferenceKey.FUTURE_INTERVIEW)
        set(value) = putBoolean(PreferenceKey.FUTURE_INTERVIEW, value)

    var passInterview: Boolean
        get() = getBoolean(PreferenceKey.PASS_INTERVIEW)
        set(value) = putBoolean(PreferenceKey.PASS_INTERVIEW, value)

    fun getNoticeDetail(): Boolean = getBoolean(PreferenceKey.NOTICE_DETAIL)
    fun setNoticeDetail(value: Boolean) = putBoolean(PreferenceKey.NOTICE_DETAIL, value)

    /**
     * 第一次開啟 App 的日期 (yyyy-MM-dd)，未存過為 ""
     */
    fun isFirstToStartAppDate(): String = getString(PreferenceKey.IS_FIRST_TO_START_APP_DATE)
    /**
     * The date string is stored as given; neither this setter nor its getter checks its format.
     */
    fun setFirstToStartAppDate(date: String) = putString(PreferenceKey.IS_FIRST_TO_START_APP_DATE, date)

    // 導覽是否已看過
    fun getGuideHome2(): Boolean = getBoolean(PreferenceKey.GUIDE_HOME_2)
    fun setGuideHome2(value: Boolean) = putBoolean(PreferenceKey.GUIDE_HOME_2, value)
    fun getGuideHome3(): Boolean = getBoolean(PreferenceKey.GUIDE_HOME_3)
    fun setGuideHome3(value: Boolean) = putBoolean(PreferenceKey.GUIDE_HOME_3, value)
    fun getGuideVoiceSearch1(): Boolean = getBoolean(PreferenceKey.GUIDE_VOICE_SEARCH_1)
    fun setGuideVoiceSearch1(value: Boolean) = putBoolean(PreferenceKey.GUIDE_VOICE_SEARCH_1, value)
    fun getGuideVoiceSearch2(): Boolean = getBoolean(PreferenceKey.GUIDE_VOICE_SEARCH_2)
    fun setGuideVoiceSearch2(value: Boolean) = putBoolean(PreferenceKey.GUIDE_VOICE_SEARCH_2, value)
    fun getGuideVoiceSearch3(): Boolean = getBoolean(PreferenceKey.GUIDE_VOICE_SEARCH_3)
    fun setGuideVoiceSearch3(value: Boolean) = putBoolean(PreferenceKey.GUIDE_VOICE_SEARCH_3, value)

    fun getGuideMatch1(): Boolean = getBoolean(PreferenceKey.GUIDE_MATCH_1)
    fun setGuideMatch1(value: Boolean) = putBoolean(PreferenceKey.GUIDE_MATCH_1, value)
    var guideMatch1: Boolean
        @JvmName("guideMatch1Prop") get() = getGuideMatch1()
        @JvmName("setGuideMatch1Prop") set(value) = setGuideMatch1(value)

    /**
     * A plain property with no function form; it reads false until it is first set.
     */
    var guideMatch2: Boolean
        get() = getBoolean(PreferenceKey.GUIDE_MATCH_2)
        set(value) = putBoolean(PreferenceKey.GUIDE_MATCH_2, value)

    /**
     * 系統語言 (顯示名稱, 語系代碼)；未選過時兩者皆為 ""
     */
    fun getSystemLanguage(): Pair<String, String> = getStringPair(PreferenceKey.SYSTEM_LANGUAGE) ?: Pair("", "")
    /**
     * LanguageRepository reads the second element as the current language code, so storing a
     * different code makes the repository reload both maps on its next lookup.
     */
    fun setSystemLanguage(language: Pair<String, String>) = putStringPair(PreferenceKey.SYSTEM_LANGUAGE, language)

    /**
     * 系統主題 AppCompatDelegate.MODE_NIGHT_YES / MODE_NIGHT_NO
     */
    fun getSystemTheme(): Int = getInt(PreferenceKey.SYSTEM_THEME, AppCompatDelegate.MODE_NIGHT_NO)
    /**
     * MODE_NIGHT_NO applies only while no theme is stored; any int passed here is stored
     * unchecked.
     */
    fun setSystemTheme(theme: Int) = putInt(PreferenceKey.SYSTEM_THEME, theme)

    /**
     * AI 小助手是否顯示，預設顯示
     */
    fun getAiAssistantDisplay(): Boolean = getBoolean(PreferenceKey.AI_ASSISTANT_DISPLAY, true)
    fun setAiAssistantDisplay(display: Boolean) = putBoolean(PreferenceKey.AI_ASSISTANT_DISPLAY, display)

    fun getRemoteAppResource(): String = getString(PreferenceKey.REMOTE_APP_RESOURCE)
    fun setRemoteAppResource(json: String?) = putString(PreferenceKey.REMOTE_APP_RESOURCE, json ?: "")

    fun setCustomTheme(customTheme: Boolean) = putBoolean(PreferenceKey.CUSTOM_THEME, customTheme)

    fun setFunctionSwitchVersion(version: String) = putString(PreferenceKey.FUNCTION_SWITCH_VERSION, version)

    /**
     * 功能開關資料 (FunctionSwitchResponse JSON)
     */
    var functionSwitchData: String
        get() = getString(PreferenceKey.FUNCTION_SWITCH_DATA)
        set(value) = putString(PreferenceKey.FUNCTION_SWITCH_DATA, value)

    fun getLanguagePackageAppVersion(): String = getString(PreferenceKey.LANGUAGE_PACKAGE_APP_VERSION)
    /**
     * Only the getter is renamed, because getLanguagePackageAppVersion exists and no
     * setLanguagePackageAppVersion function does.
     */
    var languagePackageAppVersion: String
        @JvmName("languagePackageAppVersionProp") get() = getLanguagePackageAppVersion()
        set(value) = putString(PreferenceKey.LANGUAGE_PACKAGE_APP_VERSION, value)

    var languagePackageVersion: String
        get() = getString(PreferenceKey.LANGUAGE_PACKAGE_VERSION)
        set(value) = putString(PreferenceKey.LANGUAGE_PACKAGE_VERSION, value)

    var optionDataVersion: String
        get() = getString(PreferenceKey.OPTION_DATA_VERSION)
        set(value) = putString(PreferenceKey.OPTION_DATA_VERSION, value)

    /**
     * 是否為兼職模式；null 表示尚未選擇
     */
    fun isPartTimeMode(): Boolean? =
        if (preferences.contains(PreferenceKey.IS_PART_TIME_MODE)) getBoolean(PreferenceKey.IS_PART_TIME_MODE) else null

    /**
     * Null removes the key instead of storing false, which is what lets isPartTimeMode return null
     * again.
     */
    fun setPartTimeMode(isPartTime: Boolean?) {
        if (isPartTime == null) preferences.edit().remove(PreferenceKey.IS_PART_TIME_MODE).apply()
        else putBoolean(PreferenceKey.IS_PART_TIME_MODE, isPartTime)
    }

    var registerTimeStamp: String
        get() = getString(PreferenceKey.REGISTER_TIME_STAMP)
        set(value) = putString(PreferenceKey.REGISTER_TIME_STAMP, value)

    fun getSelectedResumeGuid(): String = getString(PreferenceKey.SELECTED_RESUME_GUID)
    fun setSelectedResumeGuid(guid: String?) = putString(PreferenceKey.SELECTED_RESUME_GUID, guid ?: "")
    /**
     * Property form of the selected resume guid functions, sharing their key.
     */
    var selectedResumeGuid: String
        @JvmName("selectedResumeGuidProp") get() = getSelectedResumeGuid()
        @JvmName("setSelectedResumeGuidProp") set(value) = setSelectedResumeGuid(value)

    fun getCompanyDetailFragmentData(): String = getString(PreferenceKey.COMPANY_DETAIL_FRAGMENT_DATA)
    fun setCompanyDetailFragmentData(json: String?) = putString(PreferenceKey.COMPANY_DETAIL_FRAGMENT_DATA, json ?: "")
    fun getJobDetailFragmentData(): String = getString(PreferenceKey.JOB_DETAIL_FRAGMENT_DATA)
    fun setJobDetailFragmentData(json: String?) = putString(PreferenceKey.JOB_DETAIL_FRAGMENT_DATA, json ?: "")

    var declarationShownDay: String
        get() = getString(PreferenceKey.DECLARATION_SHOWN_DAY)
        set(value) = putString(PreferenceKey.DECLARATION_SHOWN_DAY, value)

    /**
     * 最後選擇的「工作收藏夾」(folderID, 名稱)
     */
    var lastChosenJobFavoriteFolder: Pair<Int, String>?
        get() = getStringPair(PreferenceKey.LAST_CHOSEN_JOB_FAVORITE_FOLDER)?.let { (id, name) ->
            id.toIntOrNull()?.let { Pair(it, name) }
        }
        set(value) = putStringPair(PreferenceKey.LAST_CHOSEN_JOB_FAVORITE_FOLDER, value?.let { Pair(it.first.toString(), it.second) })

    /**
     * 最後選擇的「企業收藏夾」(folderID, 名稱)
     */
    fun getLastChosenCompanyFavoriteFolder(): Pair<Int, String>? =
        getStringPair(PreferenceKey.LAST_CHOSEN_COMPANY_FAVORITE_FOLDER)?.let { (id, name) ->
            id.toIntOrNull()?.let { Pair(it, name) }
        }

    /**
     * The Int id is written as its decimal string; on read, an id that toIntOrNull cannot parse
     * makes the whole result null, so ["12","Saved"] gives (12, "Saved") but ["x","Saved"] gives
     * null.
     */
    fun setLastChosenCompanyFavoriteFolder(folder: Pair<Int, String>?) =
        putStringPair(PreferenceKey.LAST_CHOSEN_COMPANY_FAVORITE_FOLDER, folder?.let { Pair(it.first.toString(), it.second) })

    var keywordSearchMap: String
        get() = getString(PreferenceKey.KEYWORD_SEARCH_MAP)
        set(value) = putString(PreferenceKey.KEYWORD_SEARCH_MAP, value)

    var isResumeAutoUpdate: Boolean
        get() = getBoolean(PreferenceKey.RESUME_AUTO_UPDATE)
        set(value) = putBoolean(PreferenceKey.RESUME_AUTO_UPDATE, value)

    /**
     * 語音履歷建立成功的 resumeGuid
     */
    var successfulVoiceResumeGuidSet: Set<String>
        get() = preferences.getStringSet(PreferenceKey.SUCCESSFUL_VOICE_RESUME_GUID_SET, null)?.toSet() ?: emptySet()
        set(value) = preferences.edit().putStringSet(PreferenceKey.SUCCESSFUL_VOICE_RESUME_GUID_SET, HashSet(value)).apply()

    /**
     * 教學頁是否可顯示 (JSON map)
     */
    fun setCanShowTutorial(json: String?) = putString(PreferenceKey.TUTORIAL_CAN_SHOW, json ?: "")
    /**
     * The getter keeps its default name because no getCanShowTutorial function exists; the setter
     * is renamed so it does not clash with setCanShowTutorial(String?).
     */
    var canShowTutorial: String
        get() = getString(PreferenceKey.TUTORIAL_CAN_SHOW)
        @JvmName("setCanShowTutorialProp") set(value) = setCanShowTutorial(value)

    /**
     * 報名匯入履歷的資料 (SignupImportingResumeHelper)
     */
    var signupImportingResume: String
        get() = getString(PreferenceKey.SIGNUP_IMPORTING_RESUME)
        set(value) = putString(PreferenceKey.SIGNUP_IMPORTING_RESUME, value)

    /**
     * 搜尋紀錄 / 關鍵字紀錄的種類
     */
    @Parcelize
    enum class RecordDataType(val key: String) : Parcelable {
        // Each constant carries the key its record JSON is stored under, and
        // getRecordData/setRecordData use only that key, so two constants with the same key would
        // share one record.
        SearchJob(PreferenceKey.SEARCH_RECORD_JOB),
        SearchWork(PreferenceKey.SEARCH_RECORD_WORK),
        SearchCompany(PreferenceKey.SEARCH_RECORD_COMPANY),
        KeywordMain(PreferenceKey.KEYWORD_RECORD_MAIN),
        KeywordJob(PreferenceKey.KEYWORD_RECORD_JOB),
        KeywordCompany(PreferenceKey.KEYWORD_RECORD_COMPANY),
        KeywordMap(PreferenceKey.KEYWORD_RECORD_MAP);

        // These @JvmStatic members are static methods on RecordDataType in Java; they read the
        // outer object's preferences, so initialized must already have run.
        companion object {
            @JvmStatic fun searchJob() = SearchJob
            @JvmStatic fun searchWork() = SearchWork
            @JvmStatic fun searchCompany() = SearchCompany
            @JvmStatic fun keywordMain() = KeywordMain
            @JvmStatic fun keywordJob() = KeywordJob
            @JvmStatic fun keywordCompany() = KeywordCompany
            @JvmStatic fun keywordMap() = KeywordMap

            /**
             * 紀錄 JSON；沒有紀錄時為 null
             */
            @JvmStatic
            fun getRecordData(type: RecordDataType): String? =
                preferences.getString(type.key, null)?.takeIf { it.isNotEmpty() }

            /**
             * Writing null stores "", which getRecordData reports as null, so a cleared record and
             * one never saved read the same.
             */
            @JvmStatic
            fun setRecordData(type: RecordDataType, json: String?) = putString(type.key, json ?: "")
        }
    }
}
