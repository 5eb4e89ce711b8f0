/*
 * Lists workplace-information article titles. onCreateView loads a newUnitData JSON object cached
 * under JOB_REPLENISHMENT_DATA. When that gives no items, it asks the server and redraws on reply.
 * addItems flattens each unit's jobSupplySub list into contentItems, and tapping a row opens that
 * article's web link.
 */
package dorvovia.app1111.view.home.workInformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ContentItemNew
import com.lorderel.api.data.JobData.newUnitData
import com.google.gson.Gson
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.helper.DeepLinkHelper

/**
 * 職場資訊：列出首頁快取的職場資訊文章（DataManagerKey.JOB_REPLENISHMENT_DATA，沒有時向伺服器取得），點擊開啟文章網頁。
 */
class WorkInformationFragment : JobBaseFragment() {

    private val contentItems = ArrayList<ContentItemNew>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_simple_list, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.home_workplaceInformation)

        // The instance keeps contentItems across view recreation, so it is cleared to avoid
        // duplicate rows.
        contentItems.clear()
        val infoString = DataManager.getInstance(baseActivity).getData(DataManagerKey.JOB_REPLENISHMENT_DATA, true) as? String
        if (!infoString.isNullOrEmpty()) {
            addItems(Gson().fromJson(infoString, newUnitData::class.java))
        }

        showList(view)
        // 首頁尚未快取（例如由連結直接開啟）時，以首頁的同一支 API 取得職場資訊
        if (contentItems.isEmpty()) {
            ApiManager.getInstance().getNewSupplyList(30007, true) { data ->
                addItems(data.rtnData as? newUnitData)
                // Skipped when the view has already been destroyed before the reply arrives.
                getView()?.let { showList(it) }
            }
        }
        return view
    }

    private fun addItems(unitData: newUnitData?) {
        // Null units and null sub-lists are skipped. For example, units holding 2 and 3 items
        // yield 5 rows, kept in unit order.
        unitData?.list?.forEach { unit ->
            unit?.jobSupplySub?.let { contentItems.addAll(it) }
        }
    }

    private fun showList(view: View) {
        view.findViewById<TextView>(R.id.empty_text).apply {
            text = getTranslatedText(R.string.string_match_null)
            visibility = if (contentItems.isEmpty()) View.VISIBLE else View.GONE
        }
        view.findViewById<ListView>(R.id.list_view).apply {
            adapter = ArrayAdapter(baseActivity, android.R.layout.simple_list_item_1, contentItems.map { it.title ?: "" })
            // The position maps straight onto contentItems because the titles were built from it
            // in the same order; a null web link is passed as an empty string.
            setOnItemClickListener { _, _, position, _ ->
                val item = contentItems[position]
                DeepLinkHelper.INSTANCE.openWebLink(this@WorkInformationFragment, item.web ?: "", item.title)
            }
        }
    }

    override fun onResume() {
        // Assigned before calling super.onResume(), so the value is already set while the base
        // resume runs.
        mFireBaseEvent = getString(R.string.event_home_information)
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WorkInformationFragment = WorkInformationFragment()
    }
}
