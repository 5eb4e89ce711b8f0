/*
 * Shows company search results as rows of name, district and vacancy count, and passes the tapped
 * CompanyData to the constructor's onItemClick. setData replaces the whole list and signals a full
 * data change. Callers therefore pass the complete list each time, not only a newly loaded page.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.CompanyData
import dorvovia.app1111.R

/**
 * 公司搜尋結果列：公司名稱、地區與職缺數，點選回報該公司。
 */
class CompanyListRecycleAdapter(
    private val onItemClick: (CompanyData) -> Unit
) : RecyclerView.Adapter<CompanyListRecycleAdapter.ViewHolder>() {

    /**
     * The adapter owns this list. setData refills it from the caller's list, so later edits to the
     * caller's list don't appear until setData is called again.
     */
    private val dataList = ArrayList<CompanyData>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val companyName: TextView = view.findViewById(R.id.company_name)
        val companyArea: TextView = view.findViewById(R.id.company_area)
        val jobCount: TextView = view.findViewById(R.id.company_job_count)
    }

    fun setData(list: List<CompanyData>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_search_company_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.companyName.text = data.companyName
        holder.companyArea.text = data.district
        // The count is passed to job_vacancies_num as text. For example, totalCount 12 is
        // formatted with "12".
        holder.jobCount.text = holder.itemView.context.getString(R.string.job_vacancies_num, data.totalCount.toString())
        holder.itemView.setOnClickListener { onItemClick(data) }
    }

    override fun getItemCount(): Int = dataList.size
}
