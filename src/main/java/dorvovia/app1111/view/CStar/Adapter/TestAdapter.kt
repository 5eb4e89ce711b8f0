/*
 * Builds each question row in code: a title above a vertical radio group of five options whose
 * view IDs are 1 to 5, so the checked ID serves as both the option number and the score. The
 * adapter keeps a per-position answers list, which setNextPage clears and setAnswer refills.
 * onBindViewHolder restores each row's check from that list, and the change listener writes the
 * new choice back and reports it through the callback. Rows are recycled, so binding detaches the
 * old listener before restoring the check; otherwise a restore would be reported as a fresh
 * answer.
 */
package dorvovia.app1111.view.CStar.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.SubjectsData
import dorvovia.app1111.InterViewCallback.StarCallback
import dorvovia.app1111.R

/**
 * 行為觀察測驗的一頁題目（每頁最多六題）。每題五個選項（非常不符合 1 分 ~ 非常符合 5 分），
 * 選了就呼叫 StarCallback.AnswerCallback(題號, 分數, 選項號)。選項號 0 表示尚未作答。
 */
class TestAdapter(
    private val context: Context?,
    private var subjects: ArrayList<SubjectsData.Playload.SubjectsList>,
    private val callback: StarCallback
) : RecyclerView.Adapter<TestAdapter.ViewHolder>() {

    companion object {
        /**
         * Order matters: each entry's index plus one becomes its RadioButton ID, so the first
         * entry is option 1 and the last is option 5.
         */
        private val OPTIONS = intArrayOf(
            R.string.star_test_option_1,
            R.string.star_test_option_2,
            R.string.star_test_option_3,
            R.string.star_test_option_4,
            R.string.star_test_option_5
        )
    }

    /** 本頁每題已選的選項號，依列的位置 */
    private val answers = ArrayList<Int>()

    /**
     * 換下一頁的題目，已選的答案清空。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNextPage(subjects: ArrayList<SubjectsData.Playload.SubjectsList>) {
        this.subjects = subjects
        // Answers are indexed by row position, so without this the previous page's choices would
        // appear on the new page's rows.
        answers.clear()
        notifyDataSetChanged()
    }

    /**
     * 還原本頁已選的選項號（依列的位置）。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAnswer(answer: ArrayList<Int>?) {
        answers.clear()
        // A null argument leaves every row unanswered. A shorter list leaves the later rows
        // unchecked, because binding treats a missing index as 0.
        answer?.let { answers.addAll(it) }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, val title: TextView, val group: RadioGroup) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = this.context ?: parent.context
        /**
         * 16dp converted to pixels; for example, 16 at density 2.0 gives 32px.
         */
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
        root.addView(title)
        val group = RadioGroup(context).apply { orientation = RadioGroup.VERTICAL }
        OPTIONS.forEachIndexed { index, textRes ->
            group.addView(RadioButton(context).apply {
                // IDs start at 1 because 0 is the stored unanswered value and clearCheck reports
                // -1.
                id = index + 1
                text = context.getString(textRes)
            })
        }
        root.addView(group)
        return ViewHolder(root, title, group)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subject = subjects[position]
        holder.title.text = "${subject.sn}. ${subject.title}"
        // Cleared before check or clearCheck below, so restoring a recycled row's state does not
        // fire the previous binding's listener and send a stale answer.
        holder.group.setOnCheckedChangeListener(null)
        val chosen = answers.getOrNull(position) ?: 0
        // Any value outside 1..5, including the 0 padding, clears the group instead of checking an
        // ID that does not exist.
        if (chosen in 1..OPTIONS.size) holder.group.check(chosen) else holder.group.clearCheck()
        holder.group.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId <= 0) return@setOnCheckedChangeListener
            // Reads the position at click time instead of capturing position, because the holder
            // may have moved since it was bound.
            val row = holder.bindingAdapterPosition
            if (row == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            // Pads with 0 so that row can be assigned directly; for example, a list of size 2 and
            // row 4 gets three zeros added.
            while (answers.size <= row) answers.add(0)
            answers[row] = checkedId
            // 分數與選項號相同
            callback.AnswerCallback(subjects[row].sn, checkedId, checkedId)
        }
    }

    override fun getItemCount(): Int = subjects.size
}
