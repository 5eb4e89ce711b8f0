/*
 * Gson reply with a heading and the selectable languages.
 */
package com.lorderel.newapi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 可選語系列表。LanguageItem 的 name 為顯示名稱，code 為取語系包時用的語系代碼。
 */
data class LanguageListResponse(
    @SerializedName("title") val title: String,
    @SerializedName("list") val list: List<LanguageItem>
) {
    /**
     * Parcelable, so a chosen language can be passed between Android components, for example in a
     * Bundle.
     */
    @Parcelize
    data class LanguageItem(
        @SerializedName("name") val name: String,
        @SerializedName("code") val code: String
    ) : Parcelable
}
