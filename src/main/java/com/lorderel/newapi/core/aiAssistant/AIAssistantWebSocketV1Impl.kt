/*
 * Streams assistant replies over an OkHttp WebSocket and rebuilds each reply from text chunks
 * until an end marker arrives. The listener keeps the connection flags, clears partial state on
 * close or failure, reconnects after failure and runs pending work once open. When disconnected,
 * sendMessage queues a closure that repeats the same call.
 */
package com.lorderel.newapi.core.aiAssistant

import com.lorderel.api.data.JobData.UserData
import com.lorderel.newapi.model.SearchConditionResponse
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel

import dorvovia.app1111.core_lib.helper.PreferenceHelper

import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

import org.json.JSONObject

/**
 * 可以發送消息獲取串流消息
 */
class AIAssistantWebSocketV1Impl(
    socketUrl: String,
    private val sessionId: String,
    private val replyType: String
) : BaseAIAssistantWebSocket(TAG) {

    companion object {
        private const val TAG = "AIAssistantWebSocketV1Impl"
    }

    /**
     * Holds the reply being assembled from chunks. It is null between replies and cleared on close
     * or failure, so a reconnect never continues a half-received reply.
     */
    private var tempMessage: AIAssistantMessageModel? = null

    /**
     * Built on first use from the constructor's socketUrl.
     */
    override val webSocketRequest: Request by lazy { Request.Builder().url(socketUrl).build() }
    override val webSocketListener: WebSocketListener = object : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            releaseData()
            onClosed?.invoke(code, reason)
            iLogEventRecord?.onConnectClosed()
        }

        // Answers the server's close with the same code and reason, then notifies the owner.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            releaseData()
            webSocket.close(code, reason)
            onClosing?.invoke(code, reason)
        }

        // A null throwable message is logged with a fallback text. The reconnect runs last, after
        // state is cleared and listeners are told.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            releaseData()
            onFailure?.invoke(t, response)
            iLogEventRecord?.onConnectFailed(t.message ?: "未知錯誤")
            reconnect()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            handleMessage(jsonMessage = text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            handleMessage(jsonMessage = bytes.utf8())
        }

        // isConnected is set before executePendingTasks runs, so a queued sendMessage closure that
        // runs then takes the sending branch instead of queueing itself again.
        override fun onOpen(webSocket: WebSocket, response: Response) {
            mReconnectTimes = 0
            isConnecting = false
            isConnected = true
            reconnectJob = null
            onConnected?.invoke()
            iLogEventRecord?.onConnected()
            executePendingTasks()
        }
    }

    private fun handleMessage(jsonMessage: String) {
        try {
            val message = JSONObject(jsonMessage).getString("message")
            // Chunks containing the log separator are dropped before they touch the reply state.
            if (message.contains("--------------------\nLog")) return
            synchronized(lock) {
                // A chunk with the end marker adds no text. It stamps endTimestamp on the reply
                // built so far, hands that reply to onMessage and clears it. If no reply was
                // started, the chunk is ignored.
                if (message.contains("<end>")) {
                    val started = tempMessage ?: return
                    val beginTimestamp = started.beginTimestamp ?: System.currentTimeMillis()
                    val updated = started.copy(
                        beginTimestamp = beginTimestamp.takeIf { it != 0L } ?: System.currentTimeMillis(),
                        endTimestamp = System.currentTimeMillis()
                    )
                    tempMessage = updated
                    timeCounter.resetCounting()
                    onMessage?.invoke(tempMessage!!)
                    tempMessage = null
                } else {
                    // Each chunk appends to content, keeps a nonzero beginTimestamp and sets
                    // endTimestamp to 0 to mark the reply as open. For example, content "Hi" plus
                    // the chunk " there" becomes "Hi there".
                    val updated = tempMessage?.let { started ->
                        val content = started.content ?: ""
                        started.copy(
                            content = content + message,
                            beginTimestamp = started.beginTimestamp?.takeIf { it != 0L } ?: System.currentTimeMillis(),
                            endTimestamp = 0L
                        )
                    } ?: AIAssistantMessageModel(
                        "",
                        message,
                        beginTimestamp = System.currentTimeMillis(),
                        endTimestamp = 0L
                    )
                    tempMessage = updated
                    // The counter is reset before and restarted after each partial delivery, while
                    // the end marker only resets it.
                    timeCounter.resetCounting()
                    onMessage?.invoke(tempMessage!!)
                    timeCounter.startCounting()
                }
            }
        } catch (ex: Throwable) {
            "解析訊息發生錯誤：$jsonMessage"
        }
    }

    private fun releaseData() {
        isConnecting = false
        isConnected = false
        tempMessage = null
        timeCounter.resetCounting()
    }

    override fun sendMessage(
        userData: UserData?,
        searchConditionData: SearchConditionResponse.Data?,
        message: String,
        locationCity: String?,
        specifyingInput: String,
        isEvent: Boolean
    ) {
        // When connected, the payload carries specifyingInput if it is non-empty and message
        // otherwise, so "" and "hi" send "hi". is_use_ai is the inverse of isEvent.
        if (isConnected) {
            JSONObject().apply {
                put("user_id", userData?.talentNo)
                put("session_id", sessionId)
                put("is_use_ai", !isEvent)
                put("language", PreferenceHelper.getSystemLanguage().second)
                put("platform", "16")
                put("reply_type", replyType)
                put("location_city", locationCity)
                put("message", specifyingInput.ifEmpty { message })
            }.toString().let {
                webSocket?.send(it)
                "sendMessage: $it"
            }
            timeCounter.resetCounting()
            timeCounter.startCounting()
        } else {
            "sendMessage: 尚未連線，暫存執行方法，等待下次連線執行\n" +
                    "儲存 -> Message：$message, SpecifyingInput：$specifyingInput, isEvent：$isEvent"
            // While disconnected, at most 50 calls are queued and later ones are dropped.
            if (taskQueries.count() < 50) taskQueries.add {
                sendMessage(userData, searchConditionData, message, locationCity, specifyingInput, isEvent)
            }
            // A reconnect starts only if no connection attempt is already in progress.
            if (!isConnecting) reconnect()
        }
    }
}
