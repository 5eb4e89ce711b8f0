/*
 * Defines the contract for an assistant chat socket. Callers assign the nullable callbacks, call
 * connect and send questions with sendMessage, and an implementation invokes the callbacks as the
 * connection opens, streams, fails or closes.
 */
package com.lorderel.newapi.core.aiAssistant

import com.lorderel.api.data.JobData.UserData
import com.lorderel.newapi.model.SearchConditionResponse
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel

import okhttp3.Response

interface AIAssistantWebSocketRepo {
    var onConnected: (() -> Unit)?
    var onMessage: ((AIAssistantMessageModel) -> Unit)?
    var onFailure: ((Throwable, Response?) -> Unit)?
    var onReconnecting: (() -> Unit)?
    var onClosing: ((Int, String) -> Unit)?
    var onClosed: ((Int, String) -> Unit)?

    fun connect()
    /**
     * Code 1000 is the WebSocket normal-closure code, and reason may be left null.
     */
    fun close(code: Int = 1000, reason: String? = null)
    fun checkIsConnected(): Boolean
    /**
     * Gives the implementation a recorder to report connection events to.
     */
    fun setLogEventRecord(iLogEventRecord: ILogEventRecord)

    /**
     * 發送訊息
     * @param userData 用戶資料
     * @param searchConditionData 用戶求職條件
     * @param message 使用者輸入的問題
     * @param locationCity 用戶當前所在地區
     * @param specifyingInput 用戶選中的安排提詢問句
     * @param isEvent 是否為事件
     */
    fun sendMessage(
        userData: UserData?,
        searchConditionData: SearchConditionResponse.Data?,
        message: String,
        locationCity: String?,
        specifyingInput: String,
        isEvent: Boolean
    )
}
