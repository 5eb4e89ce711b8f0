/*
 * Adapter over a list of ChatItem that setData replaces as a whole. Mine items use the mine
 * layout. Assistant and Waiting items share the assistant layout and holder, and bindWaiting shows
 * placeholder text with no link handling. Taps on links, job cards and the full-content label go
 * to the two constructor arguments.
 */
package dorvovia.app1111.view.NoticeMessage.IM

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel
import dorvovia.app1111.R
import dorvovia.app1111.UtilsView.widget.markdown.MarkdownView
import dorvovia.app1111.holder.AIAssistantDataHolder.ChatItem

/**
 * AI 小幫手聊天室的訊息：自己的訊息、小幫手的回覆（Markdown，含職缺卡片與「完整內容」）與等待中。
 */
class AIAssistantChatAdapter(
    private val markdownClickListener: MarkdownView.ClickListener,
    private val onFullContentClick: (AIAssistantMessageModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: List<ChatItem> = emptyList()

    fun setData(list: List<ChatItem>) {
        dataList = list
        notifyDataSetChanged()
    }

    /**
     * Waiting also maps to TYPE_ASSISTANT, which is why onBindViewHolder can cast its holder to
     * AssistantViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (dataList[position] is ChatItem.Mine) TYPE_MINE else TYPE_ASSISTANT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_MINE) {
            MineViewHolder(inflater.inflate(R.layout.item_ai_assistant_chat_mine, parent, false))
        } else {
            AssistantViewHolder(inflater.inflate(R.layout.item_ai_assistant_chat_assistant, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = dataList[position]) {
            is ChatItem.Mine -> (holder as MineViewHolder).messageText.text = item.message
            is ChatItem.Assistant -> (holder as AssistantViewHolder).bind(item)
            // Matched by equality rather than type, so Waiting is a single object that always gets
            // the assistant holder.
            ChatItem.Waiting -> (holder as AssistantViewHolder).bindWaiting()
        }
    }

    override fun getItemCount(): Int = dataList.size

    private class MineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.tvMineMessage)
    }

    /**
     * An inner class, so bind can reach the adapter's click listener and full-content callback.
     */
    private inner class AssistantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val markdownView: MarkdownView = view.findViewById(R.id.mvAssistantMessage)
        private val fullContentText: TextView = view.findViewById(R.id.tvFullContent)

        fun bind(item: ChatItem.Assistant) {
            // Set again on every bind, because a recycled holder may last have been bound by
            // bindWaiting, which clears the listener.
            markdownView.setClickListener(markdownClickListener)
            markdownView.setMarkdownText(
                item.message.content,
                ContextCompat.getColor(itemView.context, R.color.core_chatroom_message_link_text)
            )
            // 回覆完成後才可看完整內容
            fullContentText.visibility = if (item.isWaiting) View.GONE else View.VISIBLE
            fullContentText.text = itemView.context.getString(R.string.instantMessage_fullContent)
            // Passes the whole message model, so the receiver can open its full content.
            fullContentText.setOnClickListener { onFullContentClick(item.message) }
        }

        fun bindWaiting() {
            // Cleared so the placeholder text cannot trigger link or job-card callbacks.
            markdownView.setClickListener(null)
            markdownView.setMarkdownText(itemView.context.getString(R.string.ai_assistant_waiting))
            // Hidden because there is no reply yet to open.
            fullContentText.visibility = View.GONE
        }
    }

    companion object {
        private const val TYPE_MINE = 0
        private const val TYPE_ASSISTANT = 1
    }
}
