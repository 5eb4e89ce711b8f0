/*
 * Holds the connection state shared by the AI assistant WebSocket versions; subclasses supply the
 * request and the OkHttp listener. connect opens a socket unless one is already open or opening.
 * In this class isConnected is only ever set to false, and nothing here calls the protected
 * helpers reconnect and executePendingTasks. Pending sends wait in taskQueries under lock until
 * those helpers run them. One scope on the IO dispatcher runs both the delayed reconnects and the
 * reply timeout.
 */
package com.lorderel.newapi.core.aiAssistant

import com.lorderel.newapi.core.ApiConfig
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * AI 小幫手 WebSocket 的共同部分：連線、斷線重連（最多 MAX_RECONNECT_TIMES 次）、
 * 未連線時暫存的發送工作，以及等待回覆逾時的計時。
 */
abstract class BaseAIAssistantWebSocket(private val tag: String) : AIAssistantWebSocketRepo {

    companion object {
        private const val MAX_RECONNECT_TIMES = 5
        private const val RECONNECT_DELAY_MILLIS = 3_000L
        /**
         * After startCounting, the timeout event fires 60 s later unless resetCounting or another
         * startCounting comes first.
         */
        private const val REPLY_TIMEOUT_MILLIS = 60_000L
    }

    override var onConnected: (() -> Unit)? = null
    override var onMessage: ((AIAssistantMessageModel) -> Unit)? = null
    override var onFailure: ((Throwable, Response?) -> Unit)? = null
    override var onReconnecting: (() -> Unit)? = null
    override var onClosing: ((Int, String) -> Unit)? = null
    override var onClosed: ((Int, String) -> Unit)? = null

    protected abstract val webSocketRequest: Request
    protected abstract val webSocketListener: WebSocketListener

    protected var webSocket: WebSocket? = null
    protected var iLogEventRecord: ILogEventRecord? = null

    @Volatile
    protected var isConnected = false

    @Volatile
    protected var isConnecting = false
    /**
     * This class only increments the count; once it reaches 5, reconnect logs and stops trying.
     */
    protected var mReconnectTimes = 0
    protected var reconnectJob: Job? = null
    protected val lock = Any()
    /**
     * Guarded by lock; executePendingTasks snapshots and clears it under that lock.
     */
    protected val taskQueries: MutableList<() -> Unit> = mutableListOf()
    private var isClosedByUser = false

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its other jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 送出訊息後開始計時，逾時仍未收到回覆時記錄逾時事件。
     */
    protected val timeCounter = TimeCounter()

    protected inner class TimeCounter {
        private var job: Job? = null

        fun startCounting() {
            // Cancels any earlier timer, so only the latest send's timeout can fire.
            job?.cancel()
            job = scope.launch {
                delay(REPLY_TIMEOUT_MILLIS)
                iLogEventRecord?.onConnectTimeout()
            }
        }

        fun resetCounting() {
            job?.cancel()
            job = null
        }
    }

    override fun connect() {
        if (isConnected || isConnecting) return
        // Clears the user-closed flag so that reconnect works again after a manual close.
        isClosedByUser = false
        isConnecting = true
        iLogEventRecord?.onStartConnect()
        webSocket = ApiConfig.httpClient.newWebSocket(webSocketRequest, webSocketListener)
    }

    override fun close(code: Int, reason: String?) {
        // Set first, so a failure that arrives during close does not schedule a reconnect.
        isClosedByUser = true
        reconnectJob?.cancel()
        reconnectJob = null
        timeCounter.resetCounting()
        webSocket?.close(code, reason)
        webSocket = null
        isConnected = false
        isConnecting = false
    }

    override fun checkIsConnected(): Boolean = isConnected

    override fun setLogEventRecord(iLogEventRecord: ILogEventRecord) {
        this.iLogEventRecord = iLogEventRecord
    }

    /**
     * 延遲後重新連線；已在重連中或使用者主動關閉時不動作，達上限時記錄並停止。
     */
    protected fun reconnect() {
        // Returns if a reconnect is already waiting or running, so repeated failures schedule only
        // one.
        if (isClosedByUser || reconnectJob?.isActive == true) return
        if (mReconnectTimes >= MAX_RECONNECT_TIMES) {
            iLogEventRecord?.onReachedMaxTimes()
            return
        }
        // Marked as connecting during the delay, so connect() does not open a second socket in the
        // meantime.
        isConnecting = true
        reconnectJob = scope.launch {
            // The delay grows linearly: the 1st retry waits 3 s, the 2nd 6 s, and the 5th 15 s.
            mReconnectTimes++
            delay(RECONNECT_DELAY_MILLIS * mReconnectTimes)
            onReconnecting?.invoke()
            iLogEventRecord?.onReconnect(mReconnectTimes)
            // Opens a new socket with the same request and listener, so its events go through the
            // same handling as the first connect.
            webSocket = ApiConfig.httpClient.newWebSocket(webSocketRequest, webSocketListener)
        }
    }

    /**
     * 連線成功後依序執行暫存的發送工作。
     */
    protected fun executePendingTasks() {
        // Copied and cleared under the lock, then run outside it, so a task that queues another
        // send adds to the emptied list, not to the list being iterated.
        val tasks = synchronized(lock) {
            taskQueries.toList().also { taskQueries.clear() }
        }
        // Tasks run on the calling thread in the order they were queued.
        tasks.forEach { it.invoke() }
    }

    override fun toString(): String = tag
}
