/*
 * Displays the chat block list through ListAdapter. Each row shows a company name from value and
 * an unblock button that passes the row's key to the listener. Callers supply data through
 * submitList. DiffItemCallback treats rows with equal keys as the same item and redraws them only
 * when the whole data object differs.
 */
package dorvovia.app1111.view.home.setting.settingAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.ChatBlockData
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 聊聊封鎖名單：每列一家公司與「解除封鎖」按鈕（回報企業編號）。
 */
class ChatBlockListAdapter(
    private val onUnblockButtonClickListener: OnUnblockButtonClickListener
) : ListAdapter<ChatBlockData, ChatBlockListAdapter.ViewHolder>(DiffItemCallback()) {

    fun interface OnUnblockButtonClickListener {
        fun onUnblockButtonClick(organNo: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val companyName: TextView = view.findViewById(R.id.company_name)
        val unblockButton: TextView = view.findViewById(R.id.unblock_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_block, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        holder.companyName.text = data.value
        holder.unblockButton.text = LanguageHelper.INSTANCE.getTranslatedText(R.string.im_chat_unblock)
        // The key is captured from the item bound at this moment, so a click after the list
        // changes but before the row is rebound reports the earlier key.
        holder.unblockButton.setOnClickListener { onUnblockButtonClickListener.onUnblockButtonClick(data.key) }
    }

    class DiffItemCallback : DiffUtil.ItemCallback<ChatBlockData>() {
        override fun areItemsTheSame(oldItem: ChatBlockData, newItem: ChatBlockData): Boolean = oldItem.key == newItem.key

        /**
         * Relies on equals of ChatBlockData; when it is a data class, any changed field causes a
         * redraw.
         */
        override fun areContentsTheSame(oldItem: ChatBlockData, newItem: ChatBlockData): Boolean = oldItem == newItem
    }
}
