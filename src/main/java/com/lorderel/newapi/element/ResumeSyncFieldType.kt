/*
 * Lists the resume sections that can be synced. Each constant carries its wire string twice:
 * @SerializedName sets what Gson writes for the constant, and value exposes the same string to
 * code.
 */
package com.lorderel.newapi.element

import com.google.gson.annotations.SerializedName

/**
 * 履歷同步的欄位類型；Gson 以 value 的字串送出。
 */
enum class ResumeSyncFieldType(val value: String) {
    @SerializedName("education") EDUCATION("education"),
    @SerializedName("workExperience") WORK_EXPERIENCE("workExperience"),
    @SerializedName("selfImprovement") SELF_IMPROVEMENT("selfImprovement"),
    @SerializedName("school") SCHOOL("school"),
    @SerializedName("skill") SKILL("skill"),
    @SerializedName("license") LICENSE("license"),
    @SerializedName("recommender") RECOMMENDER("recommender"),
    @SerializedName("proud") PROUD("proud")
}
