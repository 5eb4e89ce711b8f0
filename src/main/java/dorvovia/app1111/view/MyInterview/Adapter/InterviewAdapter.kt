/*
 * Binds each InterviewDataNew to a row and forwards taps to InterviewCallback. The job and company
 * names pass their ids, and the notice, online and contact buttons pass the whole item. isFuture
 * is fixed for the whole adapter. It decides whether the contact button shows, and, together with
 * a non-empty zoom_url, whether the online-interview button shows. Every label text comes from
 * LanguageHelper translations.
 */
package dorvovia.app1111.view.MyInterview.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.api.data.JobData.InterviewDataNew
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.view.MyInterview.InterviewCallback

/**
 * 面試邀約列表：面試時間、職缺、公司、聯絡人。即將面試的列有「聯絡」，有線上面試資訊時有「線上面試」。
 */
class InterviewAdapter(
    private val activity: BaseActivity,
    private val dataList: ArrayList<InterviewDataNew>,
    private val isFuture: Boolean,
    private val callback: InterviewCallback
) : RecyclerView.Adapter<InterviewAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.interview_date)
        val jobName: TextView = view.findViewById(R.id.interview_job_name)
        val companyName: TextView = view.findViewById(R.id.interview_company_name)
        val hrName: TextView = view.findViewById(R.id.interview_hr_name)
        val mailButton: TextView = view.findViewById(R.id.interview_mail_button)
        val onlineButton: TextView = view.findViewById(R.id.interview_online_button)
        val connectButton: TextView = view.findViewById(R.id.interview_connect_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_interview, parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        val language = LanguageHelper.INSTANCE
        // A null date leaves only the label followed by a space.
        holder.date.text = language.getTranslatedText(R.string.interview_time) + " " + (data.date ?: "")
        holder.jobName.text = data.job_name
        holder.companyName.text = data.organ_name
        holder.hrName.text = data.hrname
        // Hidden when hrname is null or empty, so the row collapses instead of showing a blank
        // line.
        holder.hrName.visibility = if (data.hrname.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The tap does nothing when job_no is null; organ_no works the same way on the next line.
        holder.jobName.setOnClickListener { data.job_no?.let { callback.OnJobCallBack(it) } }
        holder.companyName.setOnClickListener { data.organ_no?.let { callback.OnCompanyCallBack(it) } }

        holder.mailButton.text = language.getTranslatedText(R.string.interview_notice)
        holder.mailButton.setOnClickListener { callback.OnMailCallBack(data) }

        holder.onlineButton.text = language.getTranslatedText(R.string.online_interview)
        // For example, a past interview that has a zoom_url still hides this button, because
        // isFuture is false.
        holder.onlineButton.visibility = if (isFuture && !data.zoom_url.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.onlineButton.setOnClickListener { callback.OnMore(data) }

        holder.connectButton.text = language.getTranslatedText(R.string.detailJob_contact)
        // Shown for every row of a future list, whatever the item's data.
        holder.connectButton.visibility = if (isFuture) View.VISIBLE else View.GONE
        holder.connectButton.setOnClickListener { callback.OnConnect(data) }
    }
}
