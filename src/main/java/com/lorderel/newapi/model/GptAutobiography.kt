package com.lorderel.newapi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 一筆 AI 自傳。opt 為 0 表示未讀；status 為 0 表示仍在產生中。dateChange 格式為 yyyy/MM/dd HH:mm:ss。
 */
@Parcelize
data class GptAutobiography(
    @SerializedName("id") val id: String,
    @SerializedName("opt") val opt: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("memoir") val memoir: String?,
    @SerializedName("dateChange") val dateChange: String?
) : Parcelable, Serializable
