/*
 * Lists notice entries as icon-and-title rows from a fixed list supplied at construction. The
 * login flag is fixed when the adapter is built. The unread count can change later through
 * setUnReadWork. Taps report the row position plus the item's title resource id.
 */
package dorvovia.app1111.view.home.HomeItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.BaseActivity
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.view.home.homeNotice.HomeNoticeDataModel

/**
 * 首頁通知列（應徵紀錄、企業通知、我的面試…）。點擊以位置回報給 ItemLstener.ItemListener。
 * 職缺通知顯示未讀數（setUnReadWork），未登入時不顯示未讀數。
 */
class HomeNoticeBarAdapter(
    private val activity: BaseActivity,
    private val items: ArrayList<HomeNoticeDataModel>,
    private val isLogin: Boolean,
    private val listener: ItemLstener
) : RecyclerView.Adapter<HomeNoticeBarAdapter.ViewHolder>() {

    private var unReadWork = 0

    fun setUnReadWork(count: Int) {
        unReadWork = count
        // The badge row's position is not kept, so every row is rebound to refresh the one badge.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.notice_icon)
        val title: TextView = view.findViewById(R.id.notice_title)
        val count: TextView = view.findViewById(R.id.notice_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_notice_bar, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconRes)
        holder.title.text = LanguageHelper.INSTANCE.getTranslatedText(item.titleRes)
        // Every row except the job-notifications one, and every row when logged out, gets a count
        // of 0, which hides the badge.
        val count = if (isLogin && item.titleRes == R.string.home_jobNotifications) unReadWork else 0
        holder.count.visibility = if (count > 0) View.VISIBLE else View.GONE
        // The count is capped at two digits: 150 shows "99+" and 42 shows "42". The text is set
        // even while the badge is hidden.
        holder.count.text = if (count > 99) "99+" else count.toString()
        holder.itemView.setOnClickListener {
            // The resource id is passed as decimal text, not the translated title, so the listener
            // identifies the row by id. The position is read at click time.
            listener.ItemListener(holder.bindingAdapterPosition, item.titleRes.toString())
        }
    }
}
