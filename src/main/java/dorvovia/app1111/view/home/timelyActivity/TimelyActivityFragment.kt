/*
 * Lists live event titles in a plain ListView. onCreateView first reads a JSON array of
 * RecommendData cached under ACTIVITY_DATA. If that yields nothing, it requests the list from the
 * server and redraws when the reply arrives. Tapping a row goes through openActivity, which uses
 * the in-app page name when one is set and otherwise opens the event's web link.
 */
package dorvovia.app1111.view.home.timelyActivity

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
import com.lorderel.api.data.JobData.RecommendData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.helper.DeepLinkHelper

/**
 * 即時活動：列出首頁快取的活動（DataManagerKey.ACTIVITY_DATA，沒有時向伺服器取得）。有 App 頁面代碼的開啟該頁，否則開啟活動網頁。
 */
class TimelyActivityFragment : JobBaseFragment() {

    private val activityList = ArrayList<RecommendData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_simple_list, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.home_liveEvents)

        // The fragment instance keeps this list when its view is recreated, so it is cleared first
        // to avoid duplicated rows.
        activityList.clear()
        val infoString = DataManager.getInstance(baseActivity).getData(DataManagerKey.ACTIVITY_DATA, true) as? String
        if (!infoString.isNullOrEmpty()) {
            val listType = object : TypeToken<ArrayList<RecommendData>>() {}.type
            // A null parse result, such as from the JSON text null, leaves the list empty, which
            // triggers the server request below.
            Gson().fromJson<ArrayList<RecommendData>>(infoString, listType)?.let { activityList.addAll(it) }
        }

        showList(view)
        // 首頁尚未快取（例如由連結直接開啟）時，以首頁的同一支 API 取得活動
        if (activityList.isEmpty()) {
            ApiManager.getInstance().getNewTopRecommendList(30008, true) { data ->
                (data.rtnData as? Array<*>)?.filterIsInstance<RecommendData>()?.let { activityList.addAll(it) }
                // getView() is null once the view is destroyed, so a late reply does not redraw a
                // layout that is gone.
                getView()?.let { showList(it) }
            }
        }
        return view
    }

    private fun showList(view: View) {
        view.findViewById<TextView>(R.id.empty_text).apply {
            text = getTranslatedText(R.string.no_have_declare)
            visibility = if (activityList.isEmpty()) View.VISIBLE else View.GONE
        }
        view.findViewById<ListView>(R.id.list_view).apply {
            // The adapter is rebuilt on every call, with a null title shown as an empty row. The
            // click position indexes activityList directly because the titles are mapped in the
            // same order.
            adapter = ArrayAdapter(baseActivity, android.R.layout.simple_list_item_1, activityList.map { it.title ?: "" })
            setOnItemClickListener { _, _, position, _ -> openActivity(activityList[position]) }
        }
    }

    private fun openActivity(data: RecommendData) {
        if (!data.appPageName.isNullOrEmpty()) {
            DeepLinkHelper.INSTANCE.handleDeepLink(this, data.appPageName)
        } else {
            DeepLinkHelper.INSTANCE.openWebLink(this, data.web ?: "", data.title)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TimelyActivityFragment = TimelyActivityFragment()
    }
}
