/*
 * Holds a version response parsed by Gson, mapping snake_case JSON keys to camelCase properties;
 * the four versions are kept as strings rather than numbers, and customTheme is a boolean flag.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

data class LatestJobLangVersionResponse(
    @SerializedName("import_format_version")
    val importFormatVersion: String,
    @SerializedName("lang_job_version")
    val langJobVersion: String,
    @SerializedName("lang_recruit_version")
    val langRecruitVersion: String,
    @SerializedName("func_version")
    val funcVersion: String,
    @SerializedName("custom_theme")
    val customTheme: Boolean
)
