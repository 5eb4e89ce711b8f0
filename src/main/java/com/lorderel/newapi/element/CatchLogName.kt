/*
 * Defines a fixed set of string keys, each constant carrying a lowercase snake_case text in value;
 * most begin with "job_", and the last four begin with "app_".
 */
package com.lorderel.newapi.element

/**
 * Read value rather than name when the text is needed: name gives the uppercase identifier, and
 * the two don't map mechanically, e.g. JOB_DETAIL gives "job_jobdetail" and SEARCH_JOB_LIST gives
 * "job_searchjoblist".
 */
enum class CatchLogName(val value: String) {
    JOB_RESUME_LIST("job_resumelist"),
    JOB_VOICE_RESUME("job_voiceresume"),
    JOB_HOME("job_home"),
    JOB_RESUME_PAIR_SELECT("job_resumepairselect"),
    JOB_RESUME_DETAIL_CONDITION("job_resumedetailcondition"),
    JOB_NOTIFY("job_notify"),
    JOB_NOTIFY_IM("job_notify_im"),
    JOB_NOTIFY_COMPANY_MESSAGE("job_notify_companymessage"),
    JOB_NOTIFY_COMPANY_WATCH("job_notify_companywatch"),
    JOB_NOTIFY_NEW_JOB("job_notify_newjob"),
    JOB_SEARCH("job_search"),
    JOB_SEARCH_FULL_JOB("job_search_fulljob"),
    JOB_SEARCH_COMPANY("job_search_company"),
    JOB_SEARCH_PART_TIME("job_search_parttime"),
    JOB_APPLICATION_BOX("job_applicationbox"),
    JOB_APPLICATION_BOX_NO_QUESTION("job_applicationbox_noquestion"),
    JOB_APPLICATION_BOX_QUESTION("job_applicationbox_question"),
    JOB_DETAIL("job_jobdetail"),
    SEARCH_JOB_LIST("job_searchjoblist"),
    MEMBER_CENTER("job_membercenter"),
    JOB_AI_REALTIME_MESSAGE("job_airealtimemessage"),
    JOB_DETAIL_COMPANY("job_detailcompany"),
    JOB_FAVORITE_COMPANY_LIST("job_favoritecompanylist"),
    JOB_SEARCH_RESULT_COMPANY("job_searchresultcompany"),
    APP_JOB("app_job"),
    APP_RECRUIT("app_recruit"),
    APP_JOB_AI("app_job_ai"),
    APP_JOB_ERROR("app_job_error")
}
