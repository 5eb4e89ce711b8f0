package com.lorderel.newapi.model

import com.google.gson.annotations.SerializedName

/**
 * 封鎖聊天的公司：key 為公司編號，value 為公司名稱。
 */
data class ChatOrganHideBean(
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: String?
)
