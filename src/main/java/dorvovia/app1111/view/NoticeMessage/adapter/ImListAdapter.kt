package dorvovia.app1111.view.NoticeMessage.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import dorvovia.app1111.Data.ImListData
import dorvovia.app1111.R

/**
 * 聊聊列表：第一列 AI 小幫手，其後為企業聊天室。
 */
class ImListAdapter : ListAdapter<ImListData, NoticeItemViewHolder>(DIFF) {

    private var onAssistantItemClick: (() -> Unit)? = null
    private var onCompanyItemClick: ((csNo: Int, cpId: Int) -> Unit)? = null

    fun setOnAssistantItemClick(listener: () -> Unit) {
        onAssistantItemClick = listener
    }

    /** 參數為企業編號與職缺編號 */
    fun setOnCompanyItemClick(listener: (csNo: Int, cpId: Int) -> Unit) {
        onCompanyItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeItemViewHolder =
        NoticeItemViewHolder.create(parent)

    override fun onBindViewHolder(holder: NoticeItemViewHolder, position: Int) {
        val context = holder.itemView.context
        when (val item = getItem(position)) {
            is ImListData.AssistantMessage -> {
                NoticeItemViewHolder.setText(holder.titleText, context.getString(R.string.home_aiAssistant))
                NoticeItemViewHolder.setText(holder.subTitleText, null)
                NoticeItemViewHolder.setText(holder.contentText, item.lastMessage?.content)
                NoticeItemViewHolder.setText(holder.dateText, null)
                holder.unreadImage.visibility = View.GONE
                holder.itemView.setOnClickListener { onAssistantItemClick?.invoke() }
            }
            is ImListData.CompanyMessage -> {
                val chat = item.chatData
                NoticeItemViewHolder.setText(holder.titleText, chat.companyName)
                NoticeItemViewHolder.setText(holder.subTitleText, chat.jobName)
                NoticeItemViewHolder.setText(holder.contentText, chat.lastMsg)
                NoticeItemViewHolder.setText(holder.dateText, chat.lastTime)
                holder.unreadImage.visibility = if (chat.unreadCount > 0) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener { onCompanyItemClick?.invoke(chat.companyId, chat.jobId) }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ImListData>() {
            override fun areItemsTheSame(oldItem: ImListData, newItem: ImListData): Boolean = when {
                oldItem is ImListData.AssistantMessage && newItem is ImListData.AssistantMessage -> true
                oldItem is ImListData.CompanyMessage && newItem is ImListData.CompanyMessage ->
                    oldItem.chatData.companyId == newItem.chatData.companyId && oldItem.chatData.jobId == newItem.chatData.jobId
                else -> false
            }

            override fun areContentsTheSame(oldItem: ImListData, newItem: ImListData): Boolean = when {
                oldItem is ImListData.AssistantMessage && newItem is ImListData.AssistantMessage ->
                    oldItem.lastMessage == newItem.lastMessage
                oldItem is ImListData.CompanyMessage && newItem is ImListData.CompanyMessage ->
                    oldItem.chatData.lastMsg == newItem.chatData.lastMsg &&
                        oldItem.chatData.lastTime == newItem.chatData.lastTime &&
                        oldItem.chatData.unreadCount == newItem.chatData.unreadCount
                else -> false
            }
        }
    }
}
