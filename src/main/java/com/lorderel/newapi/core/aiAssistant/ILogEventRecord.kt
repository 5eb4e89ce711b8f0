/*
 * Callback interface through which the assistant WebSocket reports connection events;
 * BaseAIAssistantWebSocket calls onStartConnect, onReconnect with the retry count,
 * onReachedMaxTimes and onConnectTimeout.
 */
package com.lorderel.newapi.core.aiAssistant

/**
 * AI 小幫手連線事件紀錄
 */
interface ILogEventRecord {
    fun onStartConnect()
    fun onReconnect(times: Int)
    fun onReachedMaxTimes()
    fun onConnected()
    fun onConnectFailed(reasonMsg: String)
    fun onConnectTimeout()
    fun onConnectClosed()
}
