/*
 * Creates AI assistant WebSocket repos and keeps only the most recent one. A call with the same
 * version, talent number, reply type, machine type and uuid returns that repo. Any other call
 * builds a new repo with a fresh session id, moves every handler from the old repo to the new one,
 * and closes the old one. Callers keep their handlers across a change of user without reattaching
 * them.
 */
package com.lorderel.newapi.core.aiAssistant

import com.lorderel.newapi.core.ApiConfig

import java.net.URLEncoder
import java.util.UUID

/**
 * 依版本建立 AI 小幫手 WebSocket。位址為 ApiConfig.baseUrl（http 換成 ws）下的
 * ai-assistant/v1、ai-assistant/v2、ai-assistant/v3，查詢參數帶 user_id、reply_type、machine_type、uuid。
 */
object AIAssistantWebSocketFactory {
    enum class Version { V1, V2, V3 }

    /** 服務每次都經由 create 取得連線：設定不變時沿用同一個 */
    private var last: Pair<List<Any?>, AIAssistantWebSocketRepo>? = null

    fun create(
        version: Version,
        talentNo: String,
        replyType: String,
        machineType: String?,
        uuid: String,
    ): AIAssistantWebSocketRepo {
        // Compared by list equality, so machineType null and "" are different keys, even though
        // both send an empty value.
        val key = listOf(version, talentNo, replyType, machineType, uuid)
        last?.takeIf { it.first == key }?.let { return it.second }
        // A new session id is generated only when the key changes, so a reused repo keeps its
        // session.
        val sessionId = UUID.randomUUID().toString()
        val query = listOf(
            "user_id" to talentNo,
            "session_id" to sessionId,
            "reply_type" to replyType,
            "machine_type" to machineType.orEmpty(),
            "uuid" to uuid,
        ).joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }
        // The path segment comes from the enum name; for example, V2 becomes ai-assistant/v2.
        val url = ApiConfig.webSocketUrl("ai-assistant/${version.name.lowercase()}?$query")
        return when (version) {
            Version.V1 -> AIAssistantWebSocketV1Impl(url, sessionId, replyType)
            // V2 and V3 share one implementation; only the URL path differs between them.
            Version.V2, Version.V3 -> AIAssistantWebSocketV2Impl(url, sessionId)
        }.also { repo ->
            // 使用者換了（登入、登出）：新連線接手舊連線的處理者，舊連線關閉
            last?.second?.let { old ->
                repo.onConnected = old.onConnected
                repo.onMessage = old.onMessage
                repo.onFailure = old.onFailure
                repo.onReconnecting = old.onReconnecting
                repo.onClosing = old.onClosing
                repo.onClosed = old.onClosed
                // The handlers are cleared before close, so callbacks from the closing old
                // connection cannot reach the handlers now held by the new repo.
                old.onConnected = null; old.onMessage = null; old.onFailure = null
                old.onReconnecting = null; old.onClosing = null; old.onClosed = null
                old.close()
            }
            last = key to repo
        }
    }
}
