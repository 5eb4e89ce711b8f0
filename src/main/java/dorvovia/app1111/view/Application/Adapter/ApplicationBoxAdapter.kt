/*
 * Renders the application box as a ListAdapter whose list holds a Header row followed by job Item
 * rows, and builds every view in code. DIFF_CALLBACK lets ListAdapter update only the rows that
 * changed: the header always matches itself, items match by positionId, and content changes are
 * found through equals. Checkbox changes go to the nullable listeners set from outside, while
 * delete, quiz and card clicks go to the constructor lambdas. Each bind detaches a checkbox's
 * listener before setting its state, so recycled views don't report changes made by code.
 */
package dorvovia.app1111.view.Application.Adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.ApplicationBoxItemData
import dorvovia.app1111.Data.ApplicationBoxViewData
import dorvovia.app1111.DataEnum.ApplicationBoxQuizState
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 應徵箱列表：第一列為「全選」，其餘每列一個職缺（勾選框、職稱、公司、地點與待遇、日期、
 * 應徵問題狀態與刪除鍵）。勾選的變化交給 setOnSelectAllCheckBoxChangeListener /
 * setOnItemCheckBoxChangeListener 設定的 listener；重送列表時呼叫端先傳 null 暫停通知。
 */
class ApplicationBoxAdapter(
    @ColorInt private val primaryColor: Int,
    @ColorInt private val secondaryColor: Int,
    private val onDeleteButtonClick: (jobNo: Int) -> Unit,
    private val onFillOutButtonClick: (ApplicationBoxItemData) -> Unit,
    private val onCardDetailClick: (jobId: Int) -> Unit
) : ListAdapter<ApplicationBoxViewData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * View-type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ApplicationBoxViewData>() {
            override fun areItemsTheSame(oldItem: ApplicationBoxViewData, newItem: ApplicationBoxViewData): Boolean =
                when {
                    // There is only one header, so any two headers are the same row; a header and
                    // an item are never the same row.
                    oldItem is ApplicationBoxViewData.Header && newItem is ApplicationBoxViewData.Header -> true
                    oldItem is ApplicationBoxViewData.Item && newItem is ApplicationBoxViewData.Item ->
                        oldItem.data.positionId == newItem.data.positionId
                    else -> false
                }

            // Uses ApplicationBoxViewData's equals to decide whether a matched row needs to be
            // bound again.
            override fun areContentsTheSame(oldItem: ApplicationBoxViewData, newItem: ApplicationBoxViewData): Boolean =
                oldItem == newItem
        }
    }

    /**
     * While null, checkbox changes still show on the view but are reported to no one.
     */
    private var onSelectAllCheckBoxChange: ((Boolean) -> Unit)? = null
    private var onItemCheckBoxChange: ((ApplicationBoxItemData, Boolean) -> Unit)? = null

    fun setOnSelectAllCheckBoxChangeListener(listener: ((Boolean) -> Unit)?) {
        onSelectAllCheckBoxChange = listener
    }

    fun setOnItemCheckBoxChangeListener(listener: ((ApplicationBoxItemData, Boolean) -> Unit)?) {
        onItemCheckBoxChange = listener
    }

    /**
     * All visible strings go through LanguageHelper's translation rather than straight from the
     * context's resources.
     */
    private fun text(resId: Int) = LanguageHelper.INSTANCE.getTranslatedText(resId)

    /**
     * Any entry that isn't a Header is drawn as an item row.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is ApplicationBoxViewData.Header) TYPE_HEADER else TYPE_ITEM

    class HeaderViewHolder(itemView: View, val checkBox: CheckBox) : RecyclerView.ViewHolder(itemView)

    class ItemViewHolder(
        itemView: View,
        val checkBox: CheckBox,
        val jobName: TextView,
        val companyName: TextView,
        val info: TextView,
        val date: TextView,
        val quizButton: TextView,
        val deleteButton: ImageView
    ) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        /**
         * Sizes are given in dp and converted with density. Example: at density 2.0, the 16dp
         * padding is 32 px and the delete icon is 48 px square.
         */
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        if (viewType == TYPE_HEADER) {
            val checkBox = CheckBox(context).apply {
                text = text(R.string.g_selectAllOption)
                setPadding(padding / 2, padding / 2, padding / 2, padding / 2)
                layoutParams = params
            }
            // The checkbox itself is the row view, so the holder's itemView and checkBox are the
            // same object.
            return HeaderViewHolder(checkBox, checkBox)
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            layoutParams = params
        }
        val checkBox = CheckBox(context)
        row.addView(checkBox)
        /**
         * Text column. With width 0 and weight 1, it takes all the space left after the checkbox
         * and the delete icon.
         */
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val jobName = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
        val companyName = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) }
        val info = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.gray_text))
        }
        val date = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.gray_text))
        }
        val quizButton = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setPadding(0, padding / 2, 0, 0)
        }
        texts.addView(jobName)
        texts.addView(companyName)
        texts.addView(info)
        texts.addView(date)
        texts.addView(quizButton)
        row.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val deleteButton = ImageView(context).apply {
            setImageResource(R.drawable.icon_close_16_gray)
            contentDescription = text(R.string.g_delete)
        }
        /**
         * A fixed 24dp square, pinned to the top of the row.
         */
        row.addView(deleteButton, LinearLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt()).apply {
            gravity = Gravity.TOP
        })
        return ItemViewHolder(row, checkBox, jobName, companyName, info, date, quizButton, deleteButton)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val viewData = getItem(position)) {
            is ApplicationBoxViewData.Header -> {
                val checkBox = (holder as HeaderViewHolder).checkBox
                // Detached before isChecked is set, so restoring a recycled row's state does not
                // call onSelectAllCheckBoxChange.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = viewData.isSelectAllChecked
                checkBox.buttonTintList = android.content.res.ColorStateList.valueOf(primaryColor)
                // The lambda reads onSelectAllCheckBoxChange at tap time, so a listener set or
                // cleared later still takes effect.
                checkBox.setOnCheckedChangeListener { _, isChecked -> onSelectAllCheckBoxChange?.invoke(isChecked) }
            }
            is ApplicationBoxViewData.Item -> bindItem(holder as ItemViewHolder, viewData.data)
        }
    }

    private fun bindItem(holder: ItemViewHolder, data: ApplicationBoxItemData) {
        // Closed jobs are dimmed to 40% opacity but stay clickable.
        holder.itemView.alpha = if (data.isClosed) 0.4f else 1f
        holder.jobName.text = data.positionName
        holder.jobName.setTextColor(primaryColor)
        holder.companyName.text = data.companyName
        // Empty parts are dropped before joining. Example: location "Taipei" with an empty
        // treatment gives just "Taipei"; with both present it gives "Taipei | 30K".
        holder.info.text = listOf(data.workLocation, data.workTreatment).filter { it.isNotEmpty() }.joinToString(" | ")
        holder.date.text = data.date

        holder.checkBox.setOnCheckedChangeListener(null)
        // INVISIBLE rather than GONE keeps the checkbox's space, so rows with and without a box
        // line up.
        holder.checkBox.visibility = if (data.showCheckBox) View.VISIBLE else View.INVISIBLE
        holder.checkBox.isChecked = data.isChecked
        holder.checkBox.buttonTintList = android.content.res.ColorStateList.valueOf(primaryColor)
        // An anonymous object rather than a lambda, so the body can reattach itself through this.
        holder.checkBox.setOnCheckedChangeListener(object : android.widget.CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: android.widget.CompoundButton, isChecked: Boolean) {
                // 未填寫問題的列維持原狀態（由呼叫端開啟填寫頁），還原時不再觸發
                if (data.quizState == ApplicationBoxQuizState.UNFILLED) {
                    // The box is put back to data.isChecked while detached, so this method isn't
                    // entered again, and the same listener is then reattached.
                    button.setOnCheckedChangeListener(null)
                    button.isChecked = data.isChecked
                    button.setOnCheckedChangeListener(this)
                }
                // Runs for every change, including unfilled rows after the revert, so the caller
                // receives the tapped value even while the box shows data.isChecked. data is the
                // item captured at bind time.
                onItemCheckBoxChange?.invoke(data, isChecked)
            }
        })

        // NO_QUIZ removes the quiz line entirely with GONE, so the text column gets shorter. The
        // other two states show it in secondaryColor, each with its own text.
        when (data.quizState) {
            ApplicationBoxQuizState.NO_QUIZ -> holder.quizButton.visibility = View.GONE
            ApplicationBoxQuizState.UNFILLED -> {
                holder.quizButton.visibility = View.VISIBLE
                // Two translated strings joined by a space.
                holder.quizButton.text = text(R.string.application_quiz_required) + " " + text(R.string.goto_write)
                holder.quizButton.setTextColor(secondaryColor)
            }
            ApplicationBoxQuizState.FILLED -> {
                holder.quizButton.visibility = View.VISIBLE
                holder.quizButton.text = text(R.string.application_quiz_filled)
                holder.quizButton.setTextColor(secondaryColor)
            }
        }
        // Set for every state, but a GONE view can't be tapped, so only UNFILLED and FILLED rows
        // respond.
        holder.quizButton.setOnClickListener { onFillOutButtonClick(data) }
        // Both the delete icon and the whole card report positionId. A tap on the clickable icon
        // is handled by the icon alone and does not also fire the card click.
        holder.deleteButton.setOnClickListener { onDeleteButtonClick(data.positionId) }
        holder.itemView.setOnClickListener { onCardDetailClick(data.positionId) }
    }
}
