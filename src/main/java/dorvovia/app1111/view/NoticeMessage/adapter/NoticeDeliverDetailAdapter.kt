package dorvovia.app1111.view.NoticeMessage.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.ApplyRecordData

/**
 * 應徵紀錄明細：每一列為一筆處理進度（日期與內容）。
 */
class NoticeDeliverDetailAdapter : RecyclerView.Adapter<NoticeItemViewHolder>() {

    private var dataList: List<ApplyRecordData.TrackDetail> = emptyList()

    fun setData(list: List<ApplyRecordData.TrackDetail>) {
        dataList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeItemViewHolder =
        NoticeItemViewHolder.create(parent)

    override fun onBindViewHolder(holder: NoticeItemViewHolder, position: Int) {
        val data = dataList[position]
        NoticeItemViewHolder.setText(holder.titleText, null)
        NoticeItemViewHolder.setText(holder.subTitleText, null)
        NoticeItemViewHolder.setText(holder.contentText, data.content)
        NoticeItemViewHolder.setText(holder.dateText, data.date)
        holder.unreadImage.visibility = View.GONE
    }

    override fun getItemCount(): Int = dataList.size
}
