/*
 * Holds a table of string keys as const val members, so each use is inlined into the calling code
 * at compile time, and the object holds no state and runs no code. Most values are complete keys,
 * but WORK_TYPE ends in an underscore and, per its note, is a prefix to be joined with another
 * part before use. Any key-value lookup sees only the string values, not the constant names. In
 * many places the values differ from the names: QUICK_JOB_SEARCH holds "everyDayJobSearch" and
 * TUTORIAL_CAN_SHOW holds "TUTORIAL_CAN_SHOWN".
 */
package dorvovia.app1111.core_lib.preference

/**
 * Every value here is distinct, so entries stay apart even when they share one store. Check a new
 * key against the existing values, case included, because string keys match exactly:
 * "SearchRecordJOB" and "keywordRecordJOB" are different keys that differ only in their first
 * word. Renaming a constant keeps data stored under its value reachable. Editing a value leaves
 * anything written under the old string unreachable through this table. The values mix camelCase,
 * snake_case, PascalCase and upper case, so copy the spelling exactly rather than normalising it.
 * Because the values are inlined, code compiled against an earlier value keeps using that value
 * until it is rebuilt.
 */
object PreferenceKey {
    /**
     * 是否登入
     */
    const val IS_LOGIN = "isLogin"

    /**
     * 登入方式
     */
    const val LOGIN_WAY = "loginWay"

    /**
     * 使用者資訊
     */
    const val USER_DATA = "userData"

    /**
     * 密碼
     */
    const val PASSWORD = "password"

    /**
     * 最後選擇的「工作收藏夾」
     */
    const val LAST_CHOSEN_JOB_FAVORITE_FOLDER = "last_chosen_job_favorite_folder"

    /**
     * 最後選擇的「企業收藏夾」
     */
    const val LAST_CHOSEN_COMPANY_FAVORITE_FOLDER = "last_chosen_company_favorite_folder"

    /**
     * 登入認證資料 - 使用者ID
     */
    const val USER_ID = "UserID"

    /**
     * 登入認證資料 - 裝置ID
     */
    const val DEVICE_ID = "DeviceID"

    /**
     * 登入認證資料 - Fcm
     */
    const val FCM_TOKEN_ID = "TokenID"

    /**
     * 是否需要刷新 Fcm Token
     */
    const val FLAG_FCM_TOKEN_ID_REFRESH = "flag_refresh_new_token_id"

    /**
     * 登入認證資料 - Facebook
     */
    const val FB_ID = "Fbid"

    /**
     * 登入認證資料 - Line
     */
    const val LINE_ID = "Lineid"

    /**
     * 登入認證資料 - Google
     */
    const val GOOGLE_ID = "Googleid"

    /**
     * No note is given for this key; its value is the lowercase form of its name, and readers and
     * writers of the entry must agree on the exact string "delivery".
     */
    const val DELIVERY = "delivery"

    /**
     * 公告詳情
     */
    const val NOTICE_DETAIL = "noticeDetail"

    /**
     * 收藏連結
     */
    const val COLLECTION_LINK = "collectionLink"

    /**
     * 工作類型 key 的前綴
     */
    const val WORK_TYPE = "WorkType_"

    /**
     * 履歷 vision 參數 (JSON)
     */
    const val PARAM_RESUME_VISION_JSON = "paramResumeVisionJson"

    /**
     * 求職 vision 參數 (JSON)
     */
    const val PARAM_FIND_VISION_JSON = "paramFindVisionJson"

    /**
     * 企業 vision 參數 (JSON)
     */
    const val PARAM_EMP_VISION_JSON = "paramEmpVisionJson"

    /**
     * 選取的履歷 GUID
     */
    const val SELECTED_RESUME_GUID = "selected_resume_guid"

    /**
     * 註冊時間戳
     */
    const val REGISTER_TIME_STAMP = "Register_time_stamp"

    /**
     * 城市列表
     */
    const val CITY_LIST = "CityList"

    /**
     * 國家列表
     */
    const val NATION_LIST = "NationList"

    /**
     * 產業列表
     */
    const val TRADE_LIST = "TradeList"

    /**
     * 福利列表
     */
    const val BENEFIT_LIST = "BenefitList"

    /**
     * 工作能力列表
     */
    const val WORKABILITY_LIST = "workabilityList"

    /**
     * 證照列表
     */
    const val CERTIFY_LIST = "CertifyList"

    /**
     * 電腦技能列表
     */
    const val COMPUTER_SKILL_LIST = "CompSkillList"

    /**
     * 科系列表
     */
    const val MAJOR_LIST = "MajorList"

    /**
     * 搜尋紀錄 - 職缺
     */
    const val SEARCH_RECORD_JOB = "SearchRecordJOB"

    /**
     * 搜尋紀錄 - 企業
     */
    const val SEARCH_RECORD_COMPANY = "SearchRecordCompany"

    /**
     * 搜尋紀錄 - 工作
     */
    const val SEARCH_RECORD_WORK = "SearchRecordWork"

    /**
     * 分析並儲存至資料庫
     */
    const val ANALYSIS_AND_SAVE_TO_DB = "analysisAndSaveToDB"

    /**
     * 搜尋選項 - 鐵路
     */
    const val SEARCH_TRAIN_LIST = "SearchTrainList"

    /**
     * 搜尋選項 - 捷運
     */
    const val SEARCH_MRT_LIST = "SearchMRTList"

    /**
     * 搜尋選項 - Business
     */
    const val SEARCH_BUSINESS_LIST = "SearchBusinList"

    /**
     * 學校列表
     */
    const val SCHOOL_LIST = "SchoolList"

    /**
     * 搜尋選項 - 學校
     */
    const val SEARCH_SCHOOL_LIST = "SearchSchoolList"

    /**
     * 快速求職
     */
    const val QUICK_JOB_SEARCH = "everyDayJobSearch"

    /**
     * 搜尋條件類型列表
     */
    const val SEARCH_CONDITION_TYPE_LIST = "SearchConditionTypeList"

    /**
     * 配對條件類型列表
     */
    const val MATCH_CONDITION_TYPE_LIST = "MatchConditionTypeList"

    /**
     * 特殊資料: 手機型號
     */
    const val PHONE_MODEL = "PhoneModel"

    /**
     * 新職缺配對通知
     */
    const val NEW_JOB_MATCH_NOTIFY = "match_new"

    /**
     * 新面試通知
     */
    const val NEW_INTERVIEW_NOTIFY = "interview_new"

    /**
     * 即將到來的面試
     */
    const val FUTURE_INTERVIEW = "future_interview"

    /**
     * 已過的面試
     */
    const val PASS_INTERVIEW = "pass_interview"

    /**
     * 系統通告數量
     */
    const val NEW_SYSTEM_BADGE_COUNT = "system_badge_count"

    /**
     * 活動通知數量
     */
    const val NEW_ACT_BADGE_COUNT = "act_badge_count"

    /**
     * 第一次啟動 APP 的日期
     */
    const val IS_FIRST_TO_START_APP_DATE = "IS_FIRST_TO_START_APP_DATE"

    /**
     * 新增履歷
     */
    const val ADD_RESUME = "addResume"

    /**
     * 履歷 - 國小學歷
     */
    const val RESUME_ELEMENTARY = "resume_elementary"

    /**
     * 使用者年齡
     */
    const val USER_AGE = "User_Age"

    /**
     * 使用者性別
     */
    const val USER_SEX = "User_Sex"

    /**
     * 搜尋結果應徵箱提示是否已看過
     */
    const val SEARCH_RESULT_APPLICATION_BOX_HINT_WATCHED = "search_result_application_box_hint_watched"

    /**
     * 首頁格狀選單
     */
    const val HOME_GRID_MENU = "homeGridMenu"

    /**
     * 首頁履歷提示是否顯示
     */
    const val HOME_RESUME_TIP_SHOW = "resume_tip_open"

    /**
     * 首頁履歷提示日期
     */
    const val HOME_RESUME_TIP_DATE = "resume_tip_date"

    /**
     * 語音求職第一次啟用開關
     */
    const val GUIDE_VOICE_SEARCH_1 = "guideVoiceSearch1"

    /**
     * 語音求職第二次啟用開關
     */
    const val GUIDE_VOICE_SEARCH_2 = "guideVoiceSearch2"

    /**
     * 語音求職第三次啟用開關
     */
    const val GUIDE_VOICE_SEARCH_3 = "guideVoiceSearch3"

    /**
     * 首次使用高階配對指引
     */
    const val GUIDE_MATCH_1 = "guideMatch_1"

    /**
     * 第二次使用高階配對指引
     */
    const val GUIDE_MATCH_2 = "guideMatch_2"

    /**
     * 記憶 [必備履歷] 的資料項目key值
     */
    const val REQUIRED_RESUME = "requiredResume"

    /**
     * 記憶 [必備履歷] 的資料項目key值 - 2
     */
    const val REQUIRED_RESUME2 = "requiredResume2"

    /**
     * 首頁象限第一次引導
     */
    const val GUIDE_HOME_1 = "guideHome_1"

    /**
     * 首頁象限第二次引導
     */
    const val GUIDE_HOME_2 = "guideHome_2"

    /**
     * 首頁象限第三次引導
     */
    const val GUIDE_HOME_3 = "guideHome_3"

    /**
     * 教學是否可顯示
     */
    const val TUTORIAL_CAN_SHOW = "TUTORIAL_CAN_SHOWN"

    /**
     * 功能開關版本
     */
    const val FUNCTION_SWITCH_VERSION = "function_switch_version"

    /**
     * 功能開關資料
     */
    const val FUNCTION_SWITCH_DATA = "function_switch_data"

    /**
     * 註冊時匯入履歷
     */
    const val SIGNUP_IMPORTING_RESUME = "signup_importing_resume"

    /**
     * 聲明隱藏時間
     */
    const val DECLARATION_HIDE_TIME = "DECLARATION_HIDE_TIME"

    /**
     * 首頁項目開關資料
     */
    const val HOME_ITEM_SWITCH_DATA = "HomeItemSwitchData"

    /**
     * 系統主題（深色模式）
     */
    const val SYSTEM_THEME = "mode_night"

    /**
     * 系統語言
     */
    const val SYSTEM_LANGUAGE = "system_language"

    /**
     * 自定主題
     */
    const val CUSTOM_THEME = "custom_theme"

    /**
     * 履歷自動更新
     */
    const val RESUME_AUTO_UPDATE = "resume_auto_update"

    /**
     * 履歷 - 高中學歷
     */
    const val RESUME_HIGH_SCHOOL = "resume_highschool"

    /**
     * 履歷 - 大學學歷
     */
    const val RESUME_UNIVERSITY = "resume_university"

    /**
     * 履歷薪資類型
     */
    const val RESUME_SALARY_TYPE = "resume_salary_type"

    /**
     * AI小助手顯示
     */
    const val AI_ASSISTANT_DISPLAY = "ai_assistant_display"

    /**
     * 遠端APP資源
     */
    const val REMOTE_APP_RESOURCE = "remote_app_resource"

    /**
     * 語言包對應的APP版本
     */
    const val LANGUAGE_PACKAGE_APP_VERSION = "language_package_app_version"

    /**
     * 語言包版本
     */
    const val LANGUAGE_PACKAGE_VERSION = "language_package_version"

    /**
     * 語音履歷成功的 GUID 集合
     */
    const val SUCCESSFUL_VOICE_RESUME_GUID_SET = "successful_voice_resume_guid_set"

    /**
     * 是否為兼職模式
     */
    const val IS_PART_TIME_MODE = "is_part_time_mode"

    /**
     * 選項資料版本
     */
    const val OPTION_DATA_VERSION = "option_data_version"

    /**
     * 關鍵字紀錄 - 主頁
     */
    const val KEYWORD_RECORD_MAIN = "keywordRecordMain"

    /**
     * 關鍵字紀錄 - 職缺
     */
    const val KEYWORD_RECORD_JOB = "keywordRecordJOB"

    /**
     * 關鍵字紀錄 - 企業
     */
    const val KEYWORD_RECORD_COMPANY = "keywordRecordCompany"

    /**
     * 關鍵字紀錄 - 地圖
     */
    const val KEYWORD_RECORD_MAP = "keywordRecordMap"

    /**
     * 地圖搜尋關鍵字
     */
    const val KEYWORD_SEARCH_MAP = "Search_Map_Keyword"

    /**
     * No note is given for this key; its value is not derived mechanically from the constant name,
     * so any code reading or writing this entry should refer to the constant rather than retype
     * the text.
     */
    const val COMPANY_DETAIL_FRAGMENT_DATA = "comapny_detail_fragment"

    /**
     * Paired with COMPANY_DETAIL_FRAGMENT_DATA and built the same way with a fragment suffix; the
     * two values differ in their first word, so one entry never overwrites the other.
     */
    const val JOB_DETAIL_FRAGMENT_DATA = "job_detail_fragment"

    /**
     * 公告對話框上次顯示的日期 (yyyyMMdd)
     */
    const val DECLARATION_SHOWN_DAY = "declaration_shown_day"
}
