/*
 * Bound Android service that lets a client activity run a WebSocket chat with the AI assistant: it
 * connects, sends user, background and event messages, and stores replies in
 * AIAssistantDataHolder. A client binds, gets the instance through AIAssistantBinder.getService,
 * calls connect with its BaseActivity, and may call setCallback to follow connection state. Every
 * operation reaches the socket through getSocketManager, which calls the factory anew with the
 * current feature-switch values, user data and app UUID. Connection milestones and sent or
 * received messages are logged through I18nApiLogHelper, and error events are logged only while
 * the feature switch allows it.
 */
package dorvovia.app1111.Service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.newapi.core.aiAssistant.AIAssistantWebSocketFactory
import com.lorderel.newapi.core.aiAssistant.AIAssistantWebSocketRepo
import com.lorderel.newapi.core.aiAssistant.ILogEventRecord
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogGroup
import com.lorderel.newapi.element.CatchLogName
import dorvovia.app1111.MainApplication
import dorvovia.app1111.R
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.holder.AIAssistantDataHolder
import dorvovia.app1111.holder.FunSwitchDataHolder
import dorvovia.app1111.holder.ResumeDataHolder
import dorvovia.app1111.prefs.UserPreference
import okhttp3.Response
import org.json.JSONObject

class AIAssistantWebSocketService : Service() {
    companion object {
        private const val TAG = "AIAssistantWebSocketService"
    }

    /**
     * Every client that binds gets this one binder, which only exposes the service instance, so
     * clients call its public methods directly in the same process.
     */
    private val binder = AIAssistantBinder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class AIAssistantBinder : Binder() {
        fun getService(): AIAssistantWebSocketService = this@AIAssistantWebSocketService
    }

    /**
     * Each holder is a singleton fetched on first use; beyond these references and the binder the
     * service keeps no state of its own.
     */
    private val aiAssistantDataHolder by lazy { AIAssistantDataHolder.INSTANCE }
    private val funSwitchDataHolder by lazy { FunSwitchDataHolder.INSTANCE }
    private val resumeDataHolder by lazy { ResumeDataHolder.INSTANCE }
    private val i18nApiLogHelper by lazy { I18nApiLogHelper.INSTANCE }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Builds the logger that the socket reports its lifecycle to, capturing the activity for
     * string lookups and log context. Progress events (start, reconnect, max attempts, connected)
     * are always logged under APP_JOB_AI, while failure, timeout and close are logged under
     * APP_JOB_ERROR only while isRecordErrorEvent is true.
     */
    private fun getILogEventRecord(baseActivity: BaseActivity): ILogEventRecord {
        return object : ILogEventRecord {
            override fun onStartConnect() {
                sendConnectAPICatchLog(
                    baseActivity = baseActivity,
                    logName = CatchLogName.APP_JOB_AI,
                    itemName = baseActivity.getString(R.string.event_ai_assistant_connect_start)
                )
            }

            /**
             * The attempt count is appended to a fixed label in otd, so a third retry logs that
             * label followed by 3.
             */
            override fun onReconnect(times: Int) {
                sendConnectAPICatchLog(
                    baseActivity = baseActivity,
                    logName = CatchLogName.APP_JOB_AI,
                    itemName = baseActivity.getString(R.string.event_ai_assistant_reconnect_times),
                    otd = "連線次數 - $times"
                )
            }

            override fun onReachedMaxTimes() {
                sendConnectAPICatchLog(
                    baseActivity = baseActivity,
                    logName = CatchLogName.APP_JOB_AI,
                    itemName = baseActivity.getString(R.string.event_ai_assistant_max_reconnect),
                    otd = "已達最大連線"
                )
            }

            override fun onConnected() {
                sendConnectAPICatchLog(
                    baseActivity = baseActivity,
                    logName = CatchLogName.APP_JOB_AI,
                    itemName = baseActivity.getString(R.string.event_ai_assistant_connected)
                )
            }

            override fun onConnectFailed(reasonMsg: String) {
                if (funSwitchDataHolder.isRecordErrorEvent()) {
                    sendConnectAPICatchLog(
                        baseActivity = baseActivity,
                        logName = CatchLogName.APP_JOB_ERROR,
                        itemName = baseActivity.getString(R.string.event_ai_assistant_connect_error),
                        otd = reasonMsg
                    )
                }
            }

            override fun onConnectTimeout() {
                if (funSwitchDataHolder.isRecordErrorEvent()) {
                    sendConnectAPICatchLog(
                        baseActivity = baseActivity,
                        logName = CatchLogName.APP_JOB_ERROR,
                        itemName = baseActivity.getString(R.string.event_ai_assistant_connect_timeout)
                    )
                }
            }

            override fun onConnectClosed() {
                if (funSwitchDataHolder.isRecordErrorEvent()) {
                    sendConnectAPICatchLog(
                        baseActivity = baseActivity,
                        logName = CatchLogName.APP_JOB_ERROR,
                        itemName = baseActivity.getString(R.string.event_ai_assistant_connect_close)
                    )
                }
            }
        }
    }

    /**
     * Version and machineType are the two halves of the same pair from
     * getAiAssistantSocketVersion, and talentNo falls back to an empty string when no user is
     * stored. The cast throws ClassCastException unless the application class is MainApplication.
     */
    private fun getSocketManager(): AIAssistantWebSocketRepo {
        return AIAssistantWebSocketFactory.create(
            version = funSwitchDataHolder.getAiAssistantSocketVersion().first,
            talentNo = UserPreference.getUserData()?.talentNo.orEmpty(),
            replyType = funSwitchDataHolder.getAiAssistantReplyType(),
            machineType = funSwitchDataHolder.getAiAssistantSocketVersion().second,
            uuid = (application as MainApplication).appUUID
        )
    }

    /**
     * All connection events share the CLICK event type and the AI_ASSISTANT_CONNECTION group; only
     * the log name, item label and optional otd detail differ.
     */
    private fun sendConnectAPICatchLog(
        baseActivity: BaseActivity,
        logName: CatchLogName,
        itemName: String,
        otd: String? = null
    ) {
        i18nApiLogHelper.callApiCatchLog(
            activity = baseActivity,
            catchLogName = logName,
            catchLogEvent = CatchLogEvent.CLICK,
            catchLogGroup = CatchLogGroup.AI_ASSISTANT_CONNECTION,
            itemName = itemName,
            otd = otd
        )
    }

    /**
     * Packs both texts into one JSON otd: showText holds the text the user sees and secretText
     * holds the substituted input. For a plain message, e.g. hi, secretText stays an empty string
     * and showText is hi.
     */
    private fun sendMessageAPICatchLog(
        baseActivity: BaseActivity,
        message: String,
        replaceMessage: String = ""
    ) {
        i18nApiLogHelper.callApiCatchLog(
            activity = baseActivity,
            catchLogName = CatchLogName.APP_JOB,
            catchLogEvent = CatchLogEvent.CLICK,
            catchLogGroup = CatchLogGroup.AI_SECRETARY,
            itemName = getString(R.string.event_ai_assistant_send_message),
            otd = JSONObject().apply {
                put("secretText", replaceMessage)
                put("showText", message)
            }.toString()
        )
    }

    /**
     * Installs the message handler and lifecycle logger before opening the connection, so the
     * start event is already recorded. Each incoming message is stored in the data holder, and a
     * receive log is sent only when its endTimestamp is non-zero. When the hide switch is on, the
     * handlers are still installed but connect() is skipped.
     */
    fun connect(baseActivity: BaseActivity) {
        getSocketManager().apply {
            onMessage = {
                if (it.endTimestamp != 0L) {
                    i18nApiLogHelper.callApiCatchLog(
                        activity = baseActivity,
                        catchLogName = CatchLogName.APP_JOB,
                        catchLogEvent = CatchLogEvent.CLICK,
                        catchLogGroup = CatchLogGroup.AI_SECRETARY,
                        itemName = getString(R.string.event_ai_assistant_receive_message),
                        otd = it.content
                    )
                }
                aiAssistantDataHolder.addAssistantNewMessage(message = it)
            }
            setLogEventRecord(getILogEventRecord(baseActivity = baseActivity))
            if (!funSwitchDataHolder.isHideAIAssistant()) connect()
        }
    }

    /**
     * Clears every handler before close(), so callbacks fired while the socket closes find no
     * listener; a later connect or setCallback must install them again.
     */
    fun disconnect() {
        getSocketManager().apply {
            onConnected = null
            onReconnecting = null
            onMessage = null
            onClosing = null
            onClosed = null
            onFailure = null
            close()
        }
    }

    fun isConnected(): Boolean {
        return getSocketManager().checkIsConnected()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Replaces the socket's lifecycle handlers, and null arguments clear the matching handler. The
     * connected handler first removes any waiting placeholder and waiting state from the holder,
     * inside runCatching, so a failure there still lets the caller's onConnected run.
     */
    fun setCallback(
        onConnected: (() -> Unit)? = null,
        onReconnecting: (() -> Unit)? = null,
        onClosing: ((Int, String) -> Unit)? = null,
        onClosed: ((Int, String) -> Unit)? = null,
        onFailure: ((Throwable, Response?) -> Unit)? = null
    ) {
        getSocketManager().apply {
            this.onConnected = {
                runCatching {
                    aiAssistantDataHolder.removeWaitingMessage()
                    aiAssistantDataHolder.removeAssistantMessageWaitingState()
                }
                onConnected?.invoke()
            }
            this.onReconnecting = onReconnecting
            this.onClosing = onClosing
            this.onClosed = onClosed
            this.onFailure = onFailure
        }
    }

    fun sendMessage(baseActivity: BaseActivity, message: String, replaceMessage: String = "") {
        // The blank check uses replaceMessage when it is non-empty, else message. For example,
        // message "" with replaceMessage "x" is sent, while two blank values return early.
        val sendMessage = replaceMessage.ifEmpty { message }
        // Nothing is logged or sent while the assistant is hidden.
        if (sendMessage.isBlank() || funSwitchDataHolder.isHideAIAssistant()) return
        sendMessageAPICatchLog(
            baseActivity = baseActivity,
            message = message,
            replaceMessage = replaceMessage
        )
        getSocketManager().apply {
            sendMessage(
                userData = UserPreference.getUserData(),
                searchConditionData = resumeDataHolder.getSearchConditionData(),
                message = message,
                locationCity = aiAssistantDataHolder.getCurrentLocationCity(),
                specifyingInput = replaceMessage,
                isEvent = false
            )
            // Only interactive sends echo the user's text into the chat and append a waiting
            // placeholder, which the connected handler from setCallback removes.
            aiAssistantDataHolder.addMyNewMessage(message)
            aiAssistantDataHolder.addWaitingMessage()
        }
    }

    /**
     * Makes the same socket call as sendMessage but leaves the chat history untouched, and its
     * blank check looks only at message, ignoring replaceMessage.
     */
    fun sendBackgroundMessage(
        baseActivity: BaseActivity,
        message: String,
        replaceMessage: String = ""
    ) {
        if (message.isBlank() || funSwitchDataHolder.isHideAIAssistant()) return
        sendMessageAPICatchLog(
            baseActivity = baseActivity,
            message = message,
            replaceMessage = replaceMessage
        )
        getSocketManager().apply {
            sendMessage(
                userData = UserPreference.getUserData(),
                searchConditionData = resumeDataHolder.getSearchConditionData(),
                message = message,
                locationCity = aiAssistantDataHolder.getCurrentLocationCity(),
                specifyingInput = replaceMessage,
                isEvent = false
            )
        }
    }

    /**
     * Event messages are gated by isIgnoredLocalEvent instead of the hide switch. They send the
     * message itself as specifyingInput with isEvent set, and add nothing to the chat history.
     */
    fun sendEventMessage(baseActivity: BaseActivity, message: String) {
        if (message.isBlank() || funSwitchDataHolder.isIgnoredLocalEvent()) return
        sendMessageAPICatchLog(
            baseActivity = baseActivity,
            message = message
        )
        getSocketManager().apply {
            sendMessage(
                userData = UserPreference.getUserData(),
                searchConditionData = resumeDataHolder.getSearchConditionData(),
                message = message,
                locationCity = aiAssistantDataHolder.getCurrentLocationCity(),
                specifyingInput = message,
                isEvent = true
            )
        }
    }
}
