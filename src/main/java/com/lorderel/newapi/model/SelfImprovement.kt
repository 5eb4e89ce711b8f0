package com.lorderel.newapi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 自我進修列表：max 為可新增的上限筆數，attachmentMax / attachmentSize 為每筆附件的數量與大小上限。
 * 以 Bundle 傳遞，也隨 ResumePreviewData 序列化。
 */
@Parcelize
data class SelfImprovement(
    @SerializedName("improvementList") val improvementList: List<SelfImprovementItem>,
    @SerializedName("max") val max: Int,
    @SerializedName("attachmentMax") val attachmentMax: Int,
    @SerializedName("attachmentSize") val attachmentSize: Int
) : Parcelable, Serializable
