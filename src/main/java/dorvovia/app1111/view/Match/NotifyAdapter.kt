/*
 * Shows one radio button per option. setData replaces the context, options, resume and callback,
 * then redraws every row. Binding checks the option whose no equals resume.resumeMatch. Clicking a
 * different option writes that no into the shared ResumeData, redraws so the old choice unchecks,
 * then hands the same ResumeData to the callback.
 */
package dorvovia.app1111.view.Match

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.InterViewCallback.MatchCallback
import dorvovia.app1111.R

/**
 * 配對列的新職缺通知頻率（每天 1、每週 2、不通知 0），單選；改變時寫回 resumeMatch 並通知 MatchCallback。
 */
class NotifyAdapter : RecyclerView.Adapter<NotifyAdapter.ViewHolder>() {

    private var context: Context? = null
    private var options: ArrayList<BaseMenuType> = ArrayList()
    private var resumeData: ResumeData? = null
    private var callback: MatchCallback? = null

    fun setData(context: Context?, options: ArrayList<BaseMenuType>, resumeData: ResumeData, callback: MatchCallback) {
        this.context = context
        this.options = options
        this.resumeData = resumeData
        this.callback = callback
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radio: RadioButton = view.findViewById(R.id.notify_radio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_match_notify, parent, false))

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        val resume = resumeData
        holder.radio.text = option.des
        // With no resume, no row is checked.
        holder.radio.isChecked = resume != null && resume.resumeMatch == option.no
        holder.radio.setOnClickListener {
            // No write and no callback when there is no resume or the option is already selected;
            // the tapped button is simply kept checked.
            if (resume == null || resume.resumeMatch == option.no) {
                holder.radio.isChecked = true
                return@setOnClickListener
            }
            resume.resumeMatch = option.no
            // Full refresh, so the previously selected row rebinds as unchecked.
            notifyDataSetChanged()
            callback?.ClickCallback(resume)
        }
    }
}
