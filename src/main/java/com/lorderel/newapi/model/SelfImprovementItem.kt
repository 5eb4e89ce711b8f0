package com.lorderel.newapi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 自我進修的一筆：no 為編號（修改、刪除時帶回），organ 為機構，name 為課程名稱，attachments 為連結附件。
 */
@Parcelize
data class SelfImprovementItem(
    @SerializedName("no") val no: String,
    @SerializedName("organ") val organ: String,
    @SerializedName("name") val name: String,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("attachments") val attachments: List<Attachment>?
) : Parcelable, Serializable {
    /** 連結附件：標題與網址 */
    @Parcelize
    data class Attachment(
        @SerializedName("title") val title: String,
        @SerializedName("link") val link: String
    ) : Parcelable, Serializable
}
