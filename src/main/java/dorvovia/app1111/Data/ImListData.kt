/*
 * Builds the chat list's rows, keeping the assistant and company chats in one list.
 */
package dorvovia.app1111.Data

import com.lorderel.api.data.JobData.GetChatList
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel

/**
 * 聊聊列表的列：AI 助理（置頂）或企業聊天室。
 */
sealed class ImListData {

    /** AI 助理，lastMessage 為最後一則訊息（尚無訊息時為 null） */
    data class AssistantMessage(val lastMessage: AIAssistantMessageModel?) : ImListData()

    /** 企業聊天室 */
    data class CompanyMessage(val chatData: GetChatList.Data.ChatData) : ImListData()

    companion object {
        /**
         * AI 助理列固定放在第一列，其後依原順序放入企業聊天室。
         */
        fun converterToImListData(
            chatDataList: MutableList<GetChatList.Data.ChatData>?,
            lastMessageItem: AIAssistantMessageModel?
        ): MutableList<ImListData> {
            // The list starts with the assistant row even when lastMessageItem is null, so the
            // result is never empty.
            val result = mutableListOf<ImListData>(AssistantMessage(lastMessageItem))
            // A null chatDataList adds nothing and leaves a one-row list; with three chats the
            // result has four rows, in their original order.
            chatDataList?.forEach { result.add(CompanyMessage(it)) }
            return result
        }
    }
}
