/*
 * Shows push-notification toggles as a ListAdapter of Notice rows, each a title and a switch.
 * Submitted lists are diffed by DiffItemCallback: rows are matched by id, and a matched row is
 * rebound only when any field of the data class differs. Flipping a switch reports the bound
 * Notice and the new checked state to the single callback set through setOnSwitchChanged.
 */
package dorvovia.app1111.view.home.setting.settingAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.R

/**
 * 推播通知開關列表（IV、OB、MP、NP、CV、AT），切換時回報該項與新狀態。
 */
class SettingNoticeAdapter : ListAdapter<SettingNoticeAdapter.Notice, SettingNoticeAdapter.ViewHolder>(DiffItemCallback()) {

    data class Notice(val id: String, val title: String, val isCheck: Boolean)

    private var onSwitchChanged: ((Notice, Boolean) -> Unit)? = null

    fun setOnSwitchChanged(listener: (Notice, Boolean) -> Unit) {
        onSwitchChanged = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notice_title)
        val switch: SwitchCompat = view.findViewById(R.id.notice_switch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_setting_notice, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notice = getItem(position)
        holder.title.text = notice.title
        // 先拿掉監聽再設定狀態，重新綁定時不會誤報切換
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = notice.isCheck
        // The reported Notice still carries its isCheck value from bind time; the new state
        // arrives only as the second argument.
        holder.switch.setOnCheckedChangeListener { _, isChecked -> onSwitchChanged?.invoke(notice, isChecked) }
    }

    class DiffItemCallback : DiffUtil.ItemCallback<Notice>() {
        override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean = oldItem.id == newItem.id

        /**
         * Data-class equality compares id, title and isCheck, so a changed title or a changed
         * state rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean = oldItem == newItem
    }
}
