package dorvovia.app1111.view.NoticeMessage.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.ApplyRecordData
import com.lorderel.api.data.JobData.ApplyRecordNo
import dorvovia.app1111.InterViewCallback.NoticeMessageDeleteCallback
import dorvovia.app1111.InterViewCallback.OnDeliverCallBack
import dorvovia.app1111.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 應徵紀錄列表。一般模式點選開啟紀錄明細，按鈕可再看職缺或取消尚未送出的投遞；編輯模式下勾選，
 * 勾選的紀錄在 deliverIdList。
 */
class NoticeDeliverAdapter(
    private val context: Context,
    private var dataList: ArrayList<ApplyRecordData>,
    private val deliverCallBack: OnDeliverCallBack,
    private val deleteCallback: NoticeMessageDeleteCallback?
) : RecyclerView.Adapter<NoticeItemViewHolder>() {

    companion object {
        /** 傳給 NoticeMessageDeleteCallback.deleteCallback：當天的紀錄不能刪除 */
        const val ISTODAY = -1
    }

    var deliverIdList: ArrayList<ApplyRecordNo> = ArrayList()
        private set

    private var isEditMode = false
    private var hasNext = false

    fun setData(list: ArrayList<ApplyRecordData>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun setNextFlag(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    /** 進入或離開編輯模式，並清除勾選 */
    fun settingDeliver(isEdit: Boolean) {
        isEditMode = isEdit
        deliverIdList.clear()
        notifyDataSetChanged()
    }

    fun setAll(isAll: Boolean) {
        deliverIdList.clear()
        if (isAll) dataList.forEach { deliverIdList.add(ApplyRecordNo(it.sid, it.employeeno)) }
        notifyDataSetChanged()
        deleteCallback?.deleteCallback(deliverIdList.size)
    }

    private fun isSelected(data: ApplyRecordData) = deliverIdList.any { it.sid == data.sid }

    private fun onItemSelect(data: ApplyRecordData) {
        if (!deliverIdList.removeAll { it.sid == data.sid }) {
            deliverIdList.add(ApplyRecordNo(data.sid, data.employeeno))
        }
        notifyDataSetChanged()
        deleteCallback?.deleteCallback(deliverIdList.size)
        deleteCallback?.AllCheckBox(dataList.isNotEmpty() && deliverIdList.size == dataList.size)
    }

    /** 預約投遞：送出時間還沒到 */
    private fun canCancel(data: ApplyRecordData): Boolean = runCatching {
        val sendDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).parse(data.datesend)
        sendDate != null && sendDate.time > System.currentTimeMillis()
    }.getOrDefault(false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeItemViewHolder =
        NoticeItemViewHolder.create(parent)

    override fun onBindViewHolder(holder: NoticeItemViewHolder, position: Int) {
        if (position >= dataList.size) {
            holder.bindLoadMore(context.getString(R.string.notice_loading_more))
            return
        }
        val data = dataList[position]
        NoticeItemViewHolder.setText(holder.titleText, data.position0)
        NoticeItemViewHolder.setText(holder.subTitleText, data.organ)
        NoticeItemViewHolder.setText(holder.contentText, data.track_detail?.lastOrNull()?.content)
        NoticeItemViewHolder.setText(holder.dateText, data.datesend)
        holder.unreadImage.visibility = if (data.isReaded) View.GONE else View.VISIBLE
        holder.checkBox.visibility = if (isEditMode) View.VISIBLE else View.GONE
        holder.checkBox.isChecked = isSelected(data)
        holder.checkBox.isClickable = false

        holder.buttonText.visibility = if (isEditMode) View.GONE else View.VISIBLE
        holder.buttonText.text = context.getString(R.string.detailJob_applyAgain)
        holder.buttonText.setOnClickListener { deliverCallBack.deliverCallBackResume(data) }
        holder.buttonText2.visibility = if (!isEditMode && canCancel(data)) View.VISIBLE else View.GONE
        holder.buttonText2.text = context.getString(R.string.notice_deliver_cancel)
        holder.buttonText2.setOnClickListener { deliverCallBack.deliverCancel(data, holder.adapterPosition) }

        holder.itemView.setOnClickListener {
            if (isEditMode) onItemSelect(data) else deliverCallBack.deliverCallBackJobPage(data)
        }
    }

    override fun getItemCount(): Int = dataList.size + if (hasNext && dataList.isNotEmpty()) 1 else 0
}
