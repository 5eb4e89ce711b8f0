/*
 * Lists eleven resume section IDs, each constant holding the sessionID string exactly as the API
 * returns it; for example, WORK_EXPERIENCE holds "workExperience".
 */
package com.lorderel.newapi.element

/**
 * 履歷待更新提醒的區塊 ID，value 對應 CheckIsPointData 回傳的 sessionID。
 * 不在此列表中的 sessionID 不會顯示提醒。
 */
enum class CheckIsPointSessionId(val value: String) {
    BASIC_INFO("basicInfo"),
    EDUCATION_INFO("educationInfo"),
    JOB_CONDITION("jobCondition"),
    WORK_EXPERIENCE("workExperience"),
    SCHOOL_EXPERIENCE("schoolExperience"),
    LANGUAGE_SKILL("languageSkill"),
    PROFESSIONAL_SKILL("professionalSkill"),
    AUTOBIOGRAPHY("autobiography"),
    RECOMMENDER("recommender"),
    PORTFOLIO("portfolio"),
    ADD_BONUS("addBonus")
}
