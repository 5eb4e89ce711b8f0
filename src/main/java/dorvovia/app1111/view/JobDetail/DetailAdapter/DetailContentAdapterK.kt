/*
 * Lists contact-method rows as plain text cells built in code. The adapter is created empty and
 * filled through the DetailContentAdapter method, which stores the context, the list of type
 * codes, the flag and the callback, then redraws. Each code becomes a label through getTitleRes,
 * and tapping a row hands that code to the callback.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.BaseActivity
import dorvovia.app1111.InterViewCallback.DetailConentCallback
import dorvovia.app1111.R

/**
 * 非線上應徵職缺的聯絡方式清單（電話、手機、傳真、Email、地址、網址）。
 * 以無參數建構後呼叫 DetailContentAdapter(...) 帶入資料；點一列以該列的 type 回呼 DetailConentCallback。
 */
class DetailContentAdapterK : RecyclerView.Adapter<DetailContentAdapterK.ViewHolder>() {

    private var context: BaseActivity? = null
    private var deliveryList: ArrayList<String> = arrayListOf()
    private var isDelivery = false
    private var callback: DetailConentCallback? = null

    @Suppress("FunctionName")
    fun DetailContentAdapter(
        context: BaseActivity,
        deliveryList: ArrayList<String>,
        isDelivery: Boolean,
        callback: DetailConentCallback
    ) {
        this.context = context
        this.deliveryList = deliveryList
        this.isDelivery = isDelivery
        this.callback = callback
        // Needed because the list is replaced after the adapter may already be attached to its
        // RecyclerView.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = deliveryList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // 16 dp converted to pixels for the device density.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(parent.context, R.color.black))
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = deliveryList[position]
        // The label comes from a string resource; the raw type code is not displayed.
        holder.textView.text = holder.textView.context.getString(getTitleRes(type))
        // 投遞清單的每一列都可點，點擊後交給呼叫端依 type 處理
        holder.textView.setOnClickListener { callback?.DetailConentCallback(type) }
    }

    /**
     * Maps the listed type codes to labels; any code not listed falls back to job_detail_recruit.
     */
    private fun getTitleRes(type: String): Int = when (type) {
        "TEL" -> R.string.job_detail_tel
        "MOBILE" -> R.string.job_detail_phone
        "FAX" -> R.string.job_detail_fax
        "MAIL" -> R.string.job_detail_email
        "MAP_VISIT" -> R.string.job_detail_contact_address
        "MAP_MAIL" -> R.string.job_detail_mail_address
        "WEB" -> R.string.job_detail_apply_web
        else -> R.string.job_detail_recruit
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
