/*
 * Holds shared lookup keys that other code hands to stores such as DataManager, so a value written
 * in one place can be read back in another; SearchConditionManager, for instance, caches its area
 * map under SEARCH_AREA_HASHMAP. Nothing here computes anything: each field binds a name to a
 * fixed text, except the three tab fields, which hold small ints. A write and its later read must
 * use the same field, because only identical text reaches the same entry. The texts mix
 * snake_case, CamelCase and upper case, so they cannot be retyped from the field name.
 */
package dorvovia.app1111.Utils;

/**
 * Has only static fields and no methods, so members are used through the class name; only five of
 * the String fields are final, and every other field can be reassigned at run time by any code
 * that sees it.
 */
public class DataManagerKey {

    // 職務匹配
    public static String MATCH_NEW_COUNT = "match_new_count";
    /**
     * Keys in this group share the match_ prefix only by convention; each is a whole, separate
     * text, and changing one leaves any value saved under the old text out of reach through this
     * field.
     */
    public static String MATCH_CONDITION_IS_EMPTY = "match_condition_is_empty";
    public static String MATCH_CONDITION = "match_condition";
    public static String MATCH_CONDITION_IS_RESUME = "match_condition_is_resume";
    public static String MATCH_SUBSCRIPT_SUCCESS = "match_subscript_success";
    public static String MATCH_READ_API = "match_read_api";
    public static String MATCH_DATA_STRING = "match_data_string";
    /**
     * MATCH_ALL_DATA and MATCH_DATA name two different entries despite the shared stem, so data
     * written under one is not seen through the other.
     */
    public static String MATCH_ALL_DATA = "match_all_data"; // 全部
    public static String MATCH_DATA = "match_data"; // new
    /**
     * MATCH_GUID is a separate key, not a parent of MATCH_GUID_NEW or MATCH_GUID_READ; the three
     * texts address three entries.
     */
    public static String MATCH_GUID_NEW = "match_guid_new";
    public static String MATCH_GUID_READ = "match_guid_read";
    public static String MATCH_GUID = "match_guid";
    public static String MATCH_CONDITION_IS_EDIT = "match_condition_is_edit";
    public static String MATCH_EMPTY_RETURN = "match_empty_return";

    /**
     * These texts repeat their field names, except WORK_NOTIFY_COUNT whose text is
     * WorkNotifyCount; when tracing stored data, search for the text rather than the field.
     */
    public static String ViewedCount = "ViewedCount";
    public static String DeliverCount = "DeliverCount";
    public static String WORK_NOTIFY_COUNT = "WorkNotifyCount";

    public static String    QUICKLY_SEARCH_FIRST = "quickly_search_first";
    public static String    QUICKLY_SEARCH_DATA = "QuicklySearchData";
    public static String    SYSTEM_ACT_DATA ="SystemActData";
    public static String    LOGIN_DATA_REPORT = "login_data_report";


    /**
     * TAB_JOB, TAB_WORK and TAB_COMPANY are the only int fields here, holding 0, 1 and 2; being
     * non-final they are not constant expressions, so they cannot serve as switch case labels, and
     * comparisons against them read the current values at run time.
     */
    public static int       TAB_JOB = 0;
    public static int       TAB_WORK = 1;
    public static int       TAB_COMPANY = 2;
    public static String    AREA_ARRAY = "AreaArray";
    /**
     * QUICKLY_AREALIST's text is AreaList, unrelated to AREA_LIST_ARRAY's area_list_array further
     * down, so the two keys never share a value.
     */
    public static String    QUICKLY_AREALIST = "AreaList";

    public static String SEARCH_COUNT = "SearchCount";
    public static String SEARCH_DATA = "SearchData";
    public static String SEARCH_DATA_MATCH = "SearchDataMatch";
    public static String MAP_FILTER_DATA = "MapFilterData";
    public static String ACTIVITY_DATA = "ActivityData";
    /**
     * ACTIVITY_DATA and ACTIVITY_DATA_VERSION are independent keys; nothing here updates one when
     * the other changes, and FAMOUS_COMPANY_LIST with its _VERSION key below is likewise just two
     * separate texts.
     */
    public static String ACTIVITY_DATA_VERSION = "ActivityDataVersion";
    /**
     * The text deliveryCount differs from DeliverCount above in spelling and case, so a read
     * through either field never sees the other's value.
     */
    public static String DeliverySameJobCount = "deliveryCount";
    public static String SEARCH_KEYWORD = "KeyWord";
    public static String HOT_KEYWORD = "HotKeyWord";
    /**
     * HOT_KEYWORDC's text only appends C to HOT_KEYWORD's, and SEARCH_KEYWORD's KeyWord is a
     * prefix of both; they are still three distinct keys.
     */
    public static String HOT_KEYWORDC = "HotKeyWordC";
    public static String ASK_DISABLED_FLAG = "AskDisabledFlag";
    public static String ASK_DISABLED_FLAG_NOSHOW = "AskDisabledFlagNoShow";
    public static String IM_DISABLED_FLAG = "ImDisabledFlag";
    public static String ASK_DISABLED_POSITION_FLAG = "AskDisabledPositionFlag";
    public static String SEE_FLOAT = "see_float";
    public static String SEE_PUSH = "see_push";
    public static String AREA_LIST_ARRAY = "area_list_array";

    public static String SEARCH_TABPOSITION = "Tab_position";
    /**
     * One of the five final keys: as a compile-time constant its text is copied into each class
     * that uses it, so changing it needs those classes recompiled, and it may appear as a switch
     * case label, which the non-final keys may not.
     */
    public static final String WIDGET_SHORTCUT_ATTR_KEY = "widget_shortcut_attr_key";
    public static String WIDGETFINDWORK = "WIDGETFINDWORK";
    public static String ChatCount = "ChatCount";
    // MailFilterCount
    public static String MailFilterCount = "MailFilterCount";
    public static String ShowMailFilterCount = "ShowMailFilterCount";

    // 關閉第三關提醒彈跳視窗
    public static String    LAST_STAY_ALERT_FLAG_NOSHOW = "Last_stay_alert_flag_noshow";

    // 顯示公司或是工作flag
    public static String    SHOW_JOB_OR_COMPANY_FLAG = "show_job_or_company_flag";

    // 無工作匹配與無簽入匹配字段
    public static String HOMERECOMMEND_DATE = "hr_date";
    /**
     * COLLECT, COLLECT_JOB and COLLECT_RECOMMEND are three separate texts; collect being a prefix
     * of the others gives no grouping.
     */
    public static String COLLECT_RECOMMEND = "collect_recommend";
    public static String COLLECT = "collect";
    public static String COLLECT_JOB = "collect_job";
    public static String BACK_TO_SAME_JOB = "back_to_same_job";

    /** Map用來區分顯示地圖鍵*/
    public static String    IS_MAP_FRAGMENT = "is_map_fragment";

    /** 判斷是否是第一次起動APP*/
    public  static String KEY_IS_FIRST_TO_START_APP ="Key_is_first_to_start_app";

    public  static String JOB_COLLECT_LIST = "job_collect_list";
    public  static String COMPANY_COLLECT_LIST = "company_collect_list";
    public  static String MY_COLLECT_JOB_LIST = "my_collect_job_list";
    /**
     * The JOB_ and COMPANY_ collect lists and the MY_COLLECT_ pair are four distinct keys, not
     * aliases for shared entries.
     */
    public  static String MY_COLLECT_COM_LIST = "my_collect_com_list";

    public static String FIREBASE_FROM = "firebase_from";

    public static String   RANDOM_SEARCH_DATA = "random_search_data";
    public static String NOW_SEARCH_DATA = "NowSearchData";
    public static String SEARCH_DATA_COMPANY = "searchDataCompany";
    public static String SEARCH_DATA_WORK = "searchDataWork";

    // App config
    public static String APP_CONFIG_CTRLS = "app_config_ctrls";
    /**
     * APP_CONFIG_CTRLS, APP_CONFIG_IDS and APP_CONFIG_MSGS, like the ANDROID_JOB_ACTS_ trio below,
     * are read and written separately; code that needs the whole set must handle each key.
     */
    public static String APP_CONFIG_IDS = "app_config_ids";
    public static String APP_CONFIG_MSGS = "app_config_msgs";

    // App setting
    public static String APP_SETTING_DATA = "app_setting_data";

    public static String CHOOSE_COUNTRY = "choose_country";
    public static String CHOOSE_CITY = "choose_city";

    // Firebase action message
    public static String ANDROID_JOB_ACTS_MSG = "android_job_acts_msg";
    public static String ANDROID_JOB_ACTS_CTRL = "android_job_acts_ctrl";
    public static String ANDROID_JOB_ACTS_ID = "android_job_acts_id";

    // Deeplink from external sharing url
    public final static String EXTERNAL_URL_DEEPLINK_KEY    = "external_deeplink_key";

    public static String COMPANYDETAILDATA = "companyDetailData";
    public static String JOBDETAILDATA = "jobDetailData";
    public static String JOBDETAILDATAS = "jobDetailDatas";
    public static String JOB_NEWS_DATA = "JobNewsData";
    public static String PROFILE_DATA = "profile_data";
    public static String AUTH_DATA = "auth_data";
    public static String USER_DATA = "userData";
    public static String BONUS_LIGHT_SAVE_SUCCESS = "bonus_light_save_success";
    public static String BONUS_IS_FILE_DATA = "bonus_is_file_data";
    public static String    URL_FRAGMENT_CODE = "url_fragment_code";
    public static String MESSAGE = "message";
    public static String BIRTHDAY = "birthday";
    /**
     * The field name is lower case and equals its text; refer to it as is_without.
     */
    public static String is_without = "is_without";
    public static String UPLOAD_FILE_DATA = "upload_file_data";
    /**
     * Final, so its text is inlined into callers at compile time like the other final keys.
     */
    public static final String FILL_OUT_RESUME_QUESTIONNAIRE_STATUS = "fill_out_resume_questionnaire_status";

    //登入相關
    public static String RESUME_DATA = "ResumeData";
    public static String RESUME_PERSONAL_DATA = "ResumePersonalData";
    public static String JOB_NO = "job_no";
    public static String JOBRESULT_PAGEKEY = "JobResultPageKey";
    public static String WANTED_INFO_VISION = "wantedInfoVision";
    public static String LOGIN_JOB_DATA = "login_job_data";
    public static String LOGIN_JOB_DATA_COLLECT = "login_job_data_collect";
    public static String REGISTER_MODE = "register_mode";
    public static String USERID = "UserID";
    public static String UNIQEID = "uniqeID";
    public static String PASSWORD = "password";
    /**
     * The stored text is js_data, close to neither the field name nor the trailing note, so search
     * for js_data when following this value.
     */
    public static String JOB_REPLENISHMENT_DATA = "js_data";   // job_multi
    public static String NOTICE_NUMBER = "notice_number";

    public static String APPLICATION_RUNNING = "Application_running";

    public static String    JOB_ACTION_COMPAIGN = "JOB_ACTION_COMPAIGN";

    public static String    UNFINISH_RESUME_CLOSE = "unfinish_resume_close";

    // 職務測驗
    // 判斷是否進行中
    public static String    TEST_DATE_TIME = "test_date_time";
    // 從測驗回到測驗中間頁
    public static String    TEST_RESULT_BACK = "test_result_back";

    // 常用工作地點設定後重新排序，所需要的key
    public static String    CORP_JOB_POSITION = "corp_job_position";

    // 判斷通知職務測驗數量
    public static String    RECOMMEND_WORK = "recommend_work";
    public static String    SHOWED_BELL_ANIM = "showed_bell_anim";

    /*基本資料的生日日期*/
    public static String DATE_SET_MEMORY = "date_set_memory";

    // 判斷是否存在手機指紋key(快速登入)
    public static String    PHONE_HAVE_FINGERPRINT = "phone_have_fingerprint";

    public static String    EXCLUDE_LIST                = "exclude_list";
    // 判斷有修改不看的企業，重新整理SwipeMenuRecyclerView的weight
    public static String    HAVE_CHANGE_EXCLUDE_DATA    = "have_change_exclude_data";
    // 判斷即將填寫履歷
    public static String    NEW_RESUME_TEMPORARY        = "new_resume_temporary";
    /*儲存指紋資料*/
    public static String FINGERPRINT_FB = "fingerprint_fb";
    /**
     * With FINGERPRINT_FB above, these are six distinct fingerprint_ texts, each addressing its
     * own entry.
     */
    public static String FINGERPRINT_ACC = "fingerprint_acc";
    public static String FINGERPRINT_GOOGLE = "fingerprint_google";
    public static String FINGERPRINT_LINE = "fingerprint_line";
    public static String FINGERPRINT_PSW = "fingerprint_psw";
    public static String FINGERPRINT_PERMISSION = "fingerprint_permission";
    /*判斷是從哪裡登入*/
    public static String SING_IN_WAY = "sing_in_way";
    public static String    FIRST_OPEN_JOB_DETAIL = "FirstOpenJobDetail";

    /*profile*/
    public static String LOGIN_TOKEN_DATA = "login_token";
    //獲取是否需要填履歷
    public static String HALF_MEMBER_DATA = "half_member_data";
    /**
     * ResumeAllList is CamelCase while the neighbouring job_list_filter is snake_case; String
     * equality is case-sensitive, so copy the text rather than retyping it.
     */
    public static String RESUME_ALL_LIST = "ResumeAllList";
    public static String    JOB_LIST_FILTER = "job_list_filter";
    // 履歷匹配
    public static String    RESUME_MATCH = "resume_match";
    // 履歷面試錯誤訊息
    public static String    RESUME_ERROR_MESSAGE = "resume_error_message";
    //filter
    public static String DIALOG_CODE = "DialogCode";
    // 合併資料中的週期
    public static String ALL_LAYER_THREE = "all_layer_three";
    //食品不顯示
    public static String ORGAN_NO ="organ_no";
    //判斷是否從企業瀏覽清單發出
    public static String COMPANYWATCH_PAGEKEY = "CompanyWatchPageKey";
    //門市的規章要排除顯示工作職務
    public static String COMPANY_CLOSE = "company_close";
    // 判斷是否是從聊天發出
    public static String    FROM_CHAT_CHAT = "from_chat_chat";
    // 搜尋頁面
    public static String    SEARCH_NUMBER = "search_number";
    //判斷是否輪詢過同一份職務
    public static String    LOOP_SAME_JOB_DETAIL = "loop_same_job_detail";
    //判斷是否展開同一公司同質性
    public static String    LOOP_SAME_COMPANY_DETAIL = "loop_same_company_detail";
    public static String IS_FROM_SET = "is_from_set";

    // 通知功能======================================================================================================================
    // 通知數字=================================================================================================
    // 通知標題
    public static String    NOTICE_TITLE = "notice_title";
    // 通知數字--匹配通知數
    public static String    NOTICE_TAB_LIST = "notice_tab_list";
    // 通知數字--追蹤瀏覽中
    public static String    NOTICE_TAB_COMPANY_VIEW = "notice_tab_company_view";
    // 通知數字--已看公司待群運公司
    public static String    NOTICE_TAB_COMPANY_WATCH_LIST = "notice_tab_company_watch_list";

    // 常用工作地點點選後判斷是否從職務置入配對來，才不會重新觸發
    public static String    NOTICE_SEND_RESUME_FLAG = "notice_send_resume_flag";
    // 判斷是否從filter移動至心跳
    public static String    IS_BACK_FROM_MOVE = "is_back_from_move";
    // 判斷是否從filter起送回心跳
    public static String    IS_BACK_FROM_DELIVERY = "is_back_from_delivery";
    //=================================================================================================================
    public static String    FILE_ATTACHMENT_DATA = "file_attachment_data";

    //判斷前一頁是哪個頁面
    public static String FROM_TAB = "from_tab";

    public static String IS_FB_OR_GOOGLE = "is_fb_or_google";

    public static String IS_HAS_WELCOMED = "is_has_welcomed";

    /**
     * The field Login_FB_Data maps to the short text FbData, so the two names must not be confused
     * when searching.
     */
    public static String Login_FB_Data = "FbData";

   //判斷是否從比較進去基本資料
    public static String    FROM_COMPETE = "from_compete";

    //基本資料設定中，因為常駐功能，需考慮使用者在基本資料、平安刊登、Email選項等功能時候
    public static String    IS_FROM_JOB_LIST = "is_from_job_list";

    public static String    IS_FROM_FILTER = "is_from_filter";

    //判斷是否為最愛進去列表其中的心跳的其中一張
    public static String    FROM_JOB_DETAIL_COLLECT = "from_job_detail_collect";

    /**
     * Its text is camelCase isInterview, unlike the snake_case of the surrounding keys.
     */
    public static String     IS_INTERVIEW = "isInterview"    ;

    //可以動態改變添加/取消添加的判斷
    public static String     IS_DELIVERY = "is_delivery";

    public static String     CORP_AND_JOB = "CorpandJob";

    //區域鍵值
    public static String     SEARCH_AREA_HASHMAP = "SearchAreaHashMap";

    //履歷編輯狀態
    public static String     RESUME_DETAIL_PAGE2 = "resume_detail_page2";

    /* 判斷是否是無工作新會員*/
    public static String     FROM_REGISTER = "from_register";
    /**
     * FROM_REGISTER's text is a prefix of FROM_REGISTER_JOB_CONDITIONS_DATA's, but as whole
     * strings they are separate keys.
     */
    public static String     FROM_REGISTER_JOB_CONDITIONS_DATA = "from_register_job_conditions_data";

    //優惠活動得到的tag值
    public static String JOIN_ACTIVITY_TASK = "join_activity_task";
    //履歷教育和腳下資訊註解的數字
    public static String RESUME_EDUCATION_NEW = "Resume_education_new";

    /**
     * Final, so usable as a switch case label and inlined into its callers at compile time.
     */
    public static final String RESUME_UPDATED_WAIT_SEND_EVENT = "resume_updated_wait_send_event";

    public static String RESUME_SUMREQUIRED = "Resume_sumRequired";

    // 新配對功能===========================================================================
    // MailCount
    public static String MailCount = "MailCount";

    // 更換備註和更換面試狀態時，需修改境界值
    public static String IM_SHORT_STATUS = "Im_short_status";


    // 更改手機號碼 需要放入資訊
    public static String RESUME_RSTEP_1_PHONE_EMAIL = "Resume_rstep_1_phone_email";
    /**
     * RESUME_RSTEP_1 and RESUME_RSTEP_3 are plain separate keys; the digits are part of the text
     * and are not used as an index.
     */
    public static String RESUME_RSTEP_1 = "Resume_rstep_1";
    public static String RESUME_RSTEP_3 = "Resume_rstep_3";
    public static String RESUME_CONTACT_AREA = "Resume_contact_area";
    public static String RESUME_AREA = "ResumeArea";
    public static String RESUME = "resume";
    // 主修
    public static String RESUME_MAJOR = "Resume_major";
    // 時期
    public static String RESUME_EDUCATION = "Resume_education";
    /**
     * Its text differs from RESUME_EDUCATION's only in the case of the first letter; String.equals
     * and hashCode treat the two as different, so any store keyed by string equality keeps
     * separate values under them.
     */
    public static String API_JOB_ACTION_RESUME_EDUCATION = "resume_education";


    public static String RESUME_SCHOOL_EDUCATION = "resume_school_education";
    //期望待遇面議打勾
    public static String RESUME_SALARY_NEGOTIABLE = "Resume_salary_negotiable";

    public static String RESUME_BONUS_STEP = "resume_bonus_step";

    public static String RESUME_NEED_STEP = "resume_need_step";
    /**
     * RESUME_NEED_STEP_ALL_WRITE extends RESUME_NEED_STEP's text but addresses a separate entry.
     */
    public static String RESUME_NEED_STEP_ALL_WRITE = "resume_need_step_all_write";
    // 社團註冊
    public static String RESUME_SOCIETY = "Resume_society";

    public static String HOME_RECOMMEND_LIST_DATA = "HomeRecommendListData";

    public static String  FAMOUS_COMPANY_LIST = "FAMOUS_COMPANY_LIST";

    public static String  FAMOUS_COMPANY_LIST_VERSION = "FAMOUS_COMPANY_LIST_VERSION";

    /**
     * The last final key; like the others it is a compile-time constant, usable in switch labels.
     */
    public static final String IS_AUTOBIOGRAPHY_EMPTY = "is_autobiography_empty";

    // 漸進式redDot
    public static String RESUME_EDIT_NUMBER = "resume_edit_number";

    public static String DECLARATION_DATA = "DeclarationData";
    public static String DECLARATION_FLAG = "DeclarationFlag";

    public static String OPEN_REPORT_DIALOG = "open_report_dialog";

    //邀請征召功能
    public static String    TRAINING_LIST = "trainingList";
    public static String    USEFULLY_LIST = "usefullyList";

    public static String RESUME_LIST_SINGLE = "ResumeListSingle";

    public static String RESUME_FIlTER_DATA = "resume_filter_data";

    /**
     * This text differs from the platform's Settings.ACTION_MANAGE_OVERLAY_PERMISSION action
     * string, so the two cannot stand in for each other.
     */
    public static String ACTION_MANAGE_OVERLAY_PERMISSION = "manage_overlay_permission";   /* 設定APP懸浮權限 */

    public static String CHOSE_WORK = "chose_work";    /* 履歷填寫第一關隱藏專長 */
}
