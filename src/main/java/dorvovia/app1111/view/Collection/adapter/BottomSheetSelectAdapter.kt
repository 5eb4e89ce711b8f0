package dorvovia.app1111.view.Collection.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.BaseActivity
import dorvovia.app1111.InterViewCallback.OnMyJobCollection
import dorvovia.app1111.R
import dorvovia.app1111.view.newResume.CropPhotoBottomSheet

/**
 * 底部選單的單選文字列表。點選一列呼叫 OnMyJobCollection.moreEdit(位置)；
 * dismissOnSelect 為 true 時同時關閉 setCropPhotoBottomSheet 給的選單。
 */
class BottomSheetSelectAdapter(
    private val context: BaseActivity,
    private val items: ArrayList<String>,
    private val listener: OnMyJobCollection,
    private val dismissOnSelect: Boolean
) : RecyclerView.Adapter<BottomSheetSelectAdapter.ViewHolder>() {

    private var cropPhotoBottomSheet: CropPhotoBottomSheet? = null

    fun setCropPhotoBottomSheet(bottomSheet: CropPhotoBottomSheet) {
        cropPhotoBottomSheet = bottomSheet
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(context, R.color.text_black))
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position]
        holder.textView.setOnClickListener {
            listener.moreEdit(holder.bindingAdapterPosition)
            if (dismissOnSelect) cropPhotoBottomSheet?.dismiss()
        }
    }

    override fun getItemCount(): Int = items.size
}
