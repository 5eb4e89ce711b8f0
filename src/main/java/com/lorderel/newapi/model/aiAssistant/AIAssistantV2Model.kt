/*
 * Groups the JSON messages of the AI assistant WebSocket, version 2. A session first sends
 * GetConnectionIdReq and reads connectionId from GetConnectionIdResp. Each SendMessageReq then
 * carries that id together with metadata and the query. Replies arrive as SendMessageResp and are
 * told apart by their type string, matched against RespType values. The action fields have
 * defaults, so callers fill in only the payload.
 */
package com.lorderel.newapi.model.aiAssistant

import com.google.gson.annotations.SerializedName

/**
 * AI 助理 WebSocket V2 的訊息格式。送出的請求以 action 區分；收到的回應以 type 區分，對應 RespType。
 */
class AIAssistantV2Model {

    /**
     * 連線後先送出此請求，伺服器以 ConnectionInfo 回傳 connectionId。
     */
    data class GetConnectionIdReq(
        @SerializedName("action") val action: String = "getConnectionId"
    )

    /**
     * type should match RespType.ConnectionInfo.value for this reply.
     */
    data class GetConnectionIdResp(
        @SerializedName("type") val type: String,
        @SerializedName("connectionId") val connectionId: String
    )

    data class SendMessageReq(
        @SerializedName("action") val action: String = "sendMessage",
        @SerializedName("connectionId") val connectionId: String,
        @SerializedName("metadata") val metadata: Metadata,
        @SerializedName("data") val data: Data
    ) {
        /**
         * pageTimestamp 為 UTC 時間 yyyy-MM-dd'T'HH:mm:ss.SSS。
         */
        data class Metadata(
            @SerializedName("talentNo") val talentNo: String,
            @SerializedName("sessionId") val sessionId: String,
            @SerializedName("pageTimestamp") val pageTimestamp: String
        )

        /**
         * query 為送給 AI 的問題，queryDisplay 為畫面上顯示的文字；isAutoQuery 表示由 App 事件自動送出。
         */
        data class Data(
            @SerializedName("query") val query: String,
            @SerializedName("queryDisplay") val queryDisplay: String,
            @SerializedName("isAutoQuery") val isAutoQuery: Boolean
        )
    }

    /**
     * content 為串流片段；error 只在 AiStreamError 或 AiStreamEnd 時可能有值。
     */
    data class SendMessageResp(
        @SerializedName("type") val type: String,
        @SerializedName("content") val content: String?,
        @SerializedName("error") val error: String?
    )

    /**
     * Replies are matched on value, not on the constant name: the names start with a capital
     * letter and the wire strings do not.
     */
    enum class RespType(val value: String) {
        ConnectionInfo("connectionInfo"),
        AiStreamStart("aiStreamStart"),
        AiStreamMessage("aiStreamMessage"),
        AiStreamEnd("aiStreamEnd"),
        AiStreamError("aiStreamError")
    }
}
