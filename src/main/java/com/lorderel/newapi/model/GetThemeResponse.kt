/*
 * Holds a remote theme as color strings and Image entries for the home header, landing page,
 * secretary and bottom tabs. Tabs come in pairs of an active icon and a Disable icon; vip appears
 * only as a disabled icon. Every field is nullable, so the server may send any subset, and each
 * value is checked on its own.
 */
package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 遠端主題：底部功能列的顏色字串（如 "#FFFFFF"）與各分頁圖示。欄位缺少時為 null，呼叫端改用預設值。
 */
data class GetThemeResponse(
    @SerializedName("functionTabBgColor") val functionTabBgColor: String?,
    @SerializedName("functionTabSelectedTextColor") val functionTabSelectedTextColor: String?,
    @SerializedName("functionTabUnSelectedTextColor") val functionTabUnSelectedTextColor: String?,
    @SerializedName("homeHeaderImage") val homeHeaderImage: Image?,
    @SerializedName("roleTypeTabTextColor") val roleTypeTabTextColor: String?,
    @SerializedName("searchHistoryTextColor") val searchHistoryTextColor: String?,
    @SerializedName("homeIcon") val homeIcon: Image?,
    @SerializedName("homeIconDisable") val homeIconDisable: Image?,
    @SerializedName("messageIcon") val messageIcon: Image?,
    @SerializedName("messageIconDisable") val messageIconDisable: Image?,
    @SerializedName("searchIcon") val searchIcon: Image?,
    @SerializedName("searchIconDisable") val searchIconDisable: Image?,
    @SerializedName("resumeIcon") val resumeIcon: Image?,
    @SerializedName("resumeIconDisable") val resumeIconDisable: Image?,
    @SerializedName("applyIcon") val applyIcon: Image?,
    @SerializedName("applyIconDisable") val applyIconDisable: Image?,
    @SerializedName("vipIconDisable") val vipIconDisable: Image?,
    @SerializedName("secretaryImage") val secretaryImage: Image?,
    @SerializedName("landingImage") val landingImage: Image?
) {
    /**
     * Either url or mimeType may be missing even when the Image object itself is present.
     */
    data class Image(
        @SerializedName("url") val url: String?,
        @SerializedName("mimeType") val mimeType: String?
    )
}
