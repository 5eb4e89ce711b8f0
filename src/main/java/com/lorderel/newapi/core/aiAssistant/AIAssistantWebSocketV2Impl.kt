/*
 * Streams AI assistant replies over an OkHttp WebSocket for one session. When the socket opens,
 * the listener asks for a connection ID. The ConnectionInfo reply marks the link connected and
 * runs the queued tasks. Stream frames are parsed in handleMessageType, and handleMessage folds
 * them into tempMessage, which grows with each chunk and is pushed to onMessage until an end or
 * error frame finishes it. sendMessage sends at once when connected; otherwise it queues a call to
 * itself and starts a reconnect.
 */
package com.lorderel.newapi.core.aiAssistant

import com.lorderel.api.data.JobData.UserData
import com.lorderel.newapi.model.SearchConditionResponse
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel
import com.lorderel.newapi.model.aiAssistant.AIAssistantV2Model
import com.lorderel.newapi.model.aiAssistant.AIAssistantV2Model.RespType
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

/**
 * socketUrl is only used to build the request, while sessionId goes into the metadata of every
 * outgoing message.
 */
class AIAssistantWebSocketV2Impl(
    socketUrl: String,
    private val sessionId: String,
) : BaseAIAssistantWebSocket(TAG) {

    companion object {
        private const val TAG = "AIAssistantWebSocketV2Impl"
    }

    /** 連線 ID 資訊，由 API 推送**/
    private var connectionId = ""

    /** AI 回應的訊息暫存，一次回應可能會有多筆 Message **/
    private var tempMessage: AIAssistantMessageModel? = null

    private val gson: Gson by lazy { Gson() }

    /**
     * Built lazily once, so every use of webSocketRequest gets the same URL.
     */
    override val webSocketRequest: Request by lazy {
        Request.Builder().apply { url(socketUrl) }.build()
    }

    /**
     * The close, closing and failure callbacks all run releaseData first, so stale connection
     * flags or a half-built message never outlive the socket.
     */
    override val webSocketListener = object : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            releaseData()

            onClosed?.invoke(code, reason)
            iLogEventRecord?.onConnectClosed()
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            releaseData()
            // Calling close with the same code and reason answers the peer's close request from
            // this side.
            webSocket.close(code, reason)

            onClosing?.invoke(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            releaseData()

            onFailure?.invoke(t, response)
            // Falls back to a fixed text when the throwable has no message; reconnect is then
            // called from the failure callback itself.
            iLogEventRecord?.onConnectFailed(t.message ?: "未知錯誤")

            // 連線失敗，執行重連機制
            reconnect()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            handleMessageType(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            handleMessageType(bytes.utf8())
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // isConnected is still false here; it only turns true when the server answers the
            // connection ID request, so sendMessage keeps queuing until then.
            reconnectJob = null
            iLogEventRecord?.onConnected()

            webSocket.send(gson.toJson(AIAssistantV2Model.GetConnectionIdReq()))
        }
    }

    private fun getIsoTime(): String {
        // Produces UTC time with milliseconds and no zone suffix, using a new formatter on each
        // call.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    private fun handleMessage(messageResp: AIAssistantV2Model.SendMessageResp) {
        // Frames are folded under the base lock. For example, Start "Hel" stores "Hel" without
        // emitting. Message "lo" makes "Hello" and emits it. End, with a null error, keeps
        // "Hello", sets endTimestamp, emits it and clears the buffer.
        synchronized(lock) {
            when (messageResp.type) {
                // 開始一筆 Message，透過 tempMessage 存儲此時收到的訊息，等待其他類型 Type 傳回進行串接
                RespType.AiStreamStart.value -> {
                    tempMessage = AIAssistantMessageModel(
                        "",
                        content = messageResp.content ?: "",
                        beginTimestamp = System.currentTimeMillis(),
                        endTimestamp = 0L,
                    )

                    timeCounter.resetCounting()
                    timeCounter.startCounting()
                }
                // Message 的內容需要串接後傳回
                RespType.AiStreamMessage.value -> {
                    // If no Start frame came first, a fresh model is built from this chunk. An
                    // existing non-zero beginTimestamp is kept.
                    tempMessage = tempMessage?.copy(
                        content = (tempMessage?.content ?: "") + (messageResp.content ?: ""),
                        beginTimestamp = tempMessage?.beginTimestamp.takeIf { it != 0L } ?: System.currentTimeMillis(),
                        endTimestamp = 0L,
                    ) ?: AIAssistantMessageModel(
                        "",
                        content = messageResp.content ?: "",
                        beginTimestamp = System.currentTimeMillis(),
                        endTimestamp = 0L,
                    )

                    // 更新 Timer
                    timeCounter.resetCounting()
                    onMessage?.invoke(tempMessage ?: return@synchronized)
                    timeCounter.startCounting()
                }
                // Message 的內容串接完成
                RespType.AiStreamError.value,
                RespType.AiStreamEnd.value -> {
                    // End and error frames append the frame's error field, not its content, then
                    // stamp endTimestamp with the current time.
                    tempMessage = tempMessage?.copy(
                        content = (tempMessage?.content ?: "") + (messageResp.error ?: ""),
                        beginTimestamp = tempMessage?.beginTimestamp.takeIf { it != 0L } ?: System.currentTimeMillis(),
                        endTimestamp = System.currentTimeMillis(),
                    ) ?: AIAssistantMessageModel(
                        "",
                        content = messageResp.content ?: "",
                        beginTimestamp = System.currentTimeMillis(),
                        endTimestamp = System.currentTimeMillis(),
                    )

                    timeCounter.resetCounting()
                    onMessage?.invoke(tempMessage ?: return@synchronized)

                    // Clearing here makes the next Start or Message frame begin a new reply
                    // instead of appending to this one.
                    tempMessage = null
                }
            }
        }
    }

    private fun handleMessageType(jsonMessage: String) {
        // Any JSON or Gson failure is caught here, so a bad frame never reaches the listener's
        // caller.
        runCatching {
            val jsonObject = JSONObject(jsonMessage)
            // A frame without a type field is treated as a stream error.
            val type = jsonObject.optString("type", RespType.AiStreamError.value)
            when (type) {
                // 響應連線 ID
                RespType.ConnectionInfo.value -> {
                    connectionId = gson.fromJson(jsonMessage, AIAssistantV2Model.GetConnectionIdResp::class.java).connectionId

                    // Resets the reconnect counter only once the server has confirmed the
                    // connection, not when the socket merely opens.
                    mReconnectTimes = 0
                    isConnecting = false
                    isConnected = true
                    onConnected?.invoke()

                    // 執行暫存的方法
                    executePendingTasks()
                }
                RespType.AiStreamError.value,
                RespType.AiStreamStart.value,
                RespType.AiStreamMessage.value,
                RespType.AiStreamEnd.value -> {
                    // Error frames are also reported as connection failures, with the type string
                    // as the reason.
                    if (type == RespType.AiStreamError.value) {
                        iLogEventRecord?.onConnectFailed(type)
                    }

                    handleMessage(gson.fromJson(jsonMessage, AIAssistantV2Model.SendMessageResp::class.java))
                }
            }
        }.onFailure {
            // 發生錯誤
            "解析訊息發生錯誤：$jsonMessage"
        }
    }

    /**
     * The queued tasks are left untouched, so sends made while disconnected still run after the
     * next ConnectionInfo.
     */
    private fun releaseData() {
        isConnecting = false
        isConnected = false
        connectionId = ""
        tempMessage = null

        timeCounter.resetCounting()
    }

    override fun sendMessage(
        userData: UserData?,
        searchConditionData: SearchConditionResponse.Data?,
        message: String,
        locationCity: String?,
        specifyingInput: String,
        isEvent: Boolean,
    ) {
        // The timer is reset and restarted after each send, just as it is for each stream chunk.
        if (isConnected) {
            val json = gson.toJson(
                AIAssistantV2Model.SendMessageReq(
                    connectionId = connectionId,
                    metadata = AIAssistantV2Model.SendMessageReq.Metadata(
                        talentNo = userData?.talentNo ?: "",
                        sessionId = sessionId,
                        pageTimestamp = getIsoTime(),
                    ),
                    data = AIAssistantV2Model.SendMessageReq.Data(
                        query = message,
                        queryDisplay = specifyingInput.ifEmpty { message },
                        isAutoQuery = isEvent,
                    )
                )
            )
            webSocket?.send(json.toString())
            "sendMessage: $json"

            timeCounter.resetCounting()
            timeCounter.startCounting()
        } else {
            "sendMessage: 尚未連線，暫存執行方法，等待下次連線執行\n" +
                    "儲存 -> Message：$message, " +
                    "SpecifyingInput：$specifyingInput, " +
                    "isEvent：$isEvent"
            // The queue is capped at 50 entries, and calls beyond that are dropped. A queued call
            // re-enters sendMessage, which queues it again if the link has dropped by then.
            if (taskQueries.size < 50) {
                taskQueries.add {
                    sendMessage(
                        userData,
                        searchConditionData,
                        message,
                        locationCity,
                        specifyingInput,
                        isEvent,
                    )
                }
            }

            // Skips reconnect while a connection attempt is already in progress, so repeated sends
            // do not start parallel attempts.
            if (!isConnecting) {
                reconnect()
            }
        }
    }

}
