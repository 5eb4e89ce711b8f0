/*
 * Holds the AI assistant chat as an ordered list of ChatItem entries, plus a set of event messages
 * already sent, shared process-wide through INSTANCE. The mutating methods and the sent-event
 * checks are @Synchronized on the instance, so calls from different threads don't interleave
 * within one method. addAssistantNewMessage merges streamed replies in place, and Waiting
 * placeholders mark a pending reply until the next assistant message arrives.
 */
package dorvovia.app1111.holder

import androidx.annotation.StringRes
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel
import dorvovia.app1111.R
import dorvovia.app1111.prefs.UserPreference
import kotlin.LazyThreadSafetyMode

/**
 * AI 小助手的對話內容與已發送過的事件
 */
class AIAssistantDataHolder private constructor() {

    /**
     * 對話中的一筆
     */
    sealed class ChatItem {
        /**
         * isWaiting is mutable so removeAssistantMessageWaitingState can clear it in place.
         * Because this is a data class, the item's equality changes along with it.
         */
        data class Assistant(val message: AIAssistantMessageModel, var isWaiting: Boolean) : ChatItem()
        data class Mine(val message: String) : ChatItem()
        /**
         * A single object, so any number of placeholders all compare equal and
         * removeWaitingMessage drops every one.
         */
        object Waiting : ChatItem()
    }

    private val sendEvents = HashSet<String>()

    val messageList: MutableList<ChatItem> = mutableListOf()

    /**
     * 小助手最後一則訊息 (聊聊列表顯示用)
     */
    var lastMessageItem: AIAssistantMessageModel? = null
        private set

    @Synchronized
    fun isSendEvent(message: String): Boolean = sendEvents.contains(message)

    @Synchronized
    fun addSendEvent(message: String) {
        sendEvents.add(message)
    }

    /**
     * 小助手回覆 (串流時同一則訊息，即相同 chatId 與開始時間，會多次傳入，以最新內容取代)
     */
    @Synchronized
    fun addAssistantNewMessage(message: AIAssistantMessageModel) {
        // Drops any pending placeholder first. Calling the synchronized removeWaitingMessage from
        // here works because the monitor lock is reentrant.
        removeWaitingMessage()
        // Example: a chunk with chatId 7, begin 100 and end 0 is appended with isWaiting true. A
        // later chunk with chatId 7, begin 100 and end 250 replaces that entry at the same index,
        // with isWaiting false.
        val index = messageList.indexOfLast {
            it is ChatItem.Assistant && it.message.chatId == message.chatId && it.message.beginTimestamp == message.beginTimestamp
        }
        // An endTimestamp of 0 is treated as a reply still in progress.
        val item = ChatItem.Assistant(message, isWaiting = message.endTimestamp == 0L)
        if (index >= 0) messageList[index] = item else messageList.add(item)
        lastMessageItem = message
    }

    @Synchronized
    fun addMyNewMessage(message: String) {
        messageList.add(ChatItem.Mine(message))
    }

    @Synchronized
    fun addWaitingMessage() {
        messageList.add(ChatItem.Waiting)
    }

    @Synchronized
    fun removeWaitingMessage() {
        messageList.removeAll { it is ChatItem.Waiting }
    }

    @Synchronized
    fun removeAssistantMessageWaitingState() {
        messageList.forEach { if (it is ChatItem.Assistant) it.isWaiting = false }
    }

    /**
     * 使用者所在縣市 (會員資料的居住縣市)
     */
    fun getCurrentLocationCity(): String? = UserPreference.getUserData()?.city?.takeIf { it.isNotEmpty() }

    /**
     * App 自動發給小助手的事件訊息；{KEY} / {dutyN} 由呼叫端帶入
     */
    enum class TriggerEvent(val message: String, @StringRes val messageId: Int = 0) {
        /**
         * A messageId of 0 means the event has no string resource; only
         * RECOMMEND_JOB_BY_AI_ASSISTANT supplies one.
         */
        USER_RESUME_UPDATED_GUIDE_IMMEDIATE_MATCH("我的履歷求職條件已更新，請依新條件立即幫我配對職缺：{KEY}"),
        EMPLOYER_VIEWED_USER_RESUME("最近有 {KEY} 家企業看過我的履歷"),
        MATCHING_CONDITION_JOB_VACANCIES_UPDATED("符合我配對條件的職缺有更新"),
        RECOMMEND_JOB_BY_AI_ASSISTANT("請依我希望的職務類別推薦五個工作：{dutyN}", R.string.instantMessage_recommendJobByDutyN),
        USER_RECEIVED_INTERVIEW_NO_REPLY_3_DAYS("我收到的面試邀約已超過 3 天尚未回覆"),
        USER_SUBMITTED_OVER_10_RESUMES_NO_INTERVIEWS_2_WEEKS("我兩週內投遞超過 10 份履歷仍沒有收到面試邀約")
    }

    companion object {
        @JvmStatic
        val INSTANCE: AIAssistantDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AIAssistantDataHolder()
        }
    }
}
