/*
 * Binds the list of FamousCompanyData given at construction to rows that show each company's name.
 * A tap passes the company to OnChoiceItemCallback.onChoiceCompanyItemCallback. Each bind also
 * reports the company to an optional OnBindViewHolderListener, which has to be set before rows
 * bind in order to receive those reports.
 */
package dorvovia.app1111.view.home.CompanyChoice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.api.data.JobData.FamousCompanyData
import dorvovia.app1111.InterViewCallback.OnChoiceItemCallback
import dorvovia.app1111.R

/**
 * 首頁知名企業（兩欄），點擊企業交給 OnChoiceItemCallback；每筆被顯示時呼叫 onBindViewHolderListener（廣告曝光紀錄）。
 */
class CompanyChoiceAdapter(
    private val activity: BaseActivity,
    private val dataList: ArrayList<FamousCompanyData>,
    private val callback: OnChoiceItemCallback
) : RecyclerView.Adapter<CompanyChoiceAdapter.ViewHolder>() {

    /**
     * Null until setOnBindViewHolderListener is called; binds before that report nothing.
     */
    private var onBindViewHolderListener: OnBindViewHolderListener? = null

    fun interface OnBindViewHolderListener {
        fun onBindViewHolder(company: FamousCompanyData)
    }

    fun setOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        onBindViewHolderListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.company_choice_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_company_choice, parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val company = dataList[position]
        holder.name.text = company.companyName
        holder.itemView.setOnClickListener { callback.onChoiceCompanyItemCallback(company) }
        // Runs on every bind, so a company that scrolls off and back on screen is reported again
        // each time.
        onBindViewHolderListener?.onBindViewHolder(company)
    }
}
