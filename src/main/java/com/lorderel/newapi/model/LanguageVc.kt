package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 語系包的一筆翻譯：defineText 為字串鍵，fromText 為原文，showText 為顯示的譯文。
 */
data class LanguageVc(
    @SerializedName("showText") val showText: String,
    @SerializedName("fromText") val fromText: String,
    @SerializedName("defineText") val defineText: String
)
