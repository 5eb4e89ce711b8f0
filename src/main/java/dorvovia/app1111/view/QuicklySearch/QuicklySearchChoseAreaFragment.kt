package dorvovia.app1111.view.QuicklySearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.Search.Area.AreaOptionAdapter

/**
 * 快速配對地圖上某一區的縣市鄉鎮（DataManagerKey.AREA_ARRAY）：在已選地區（QUICKLY_AREALIST）上加選或取消，
 * 全部最多 10 個；按確定以 ItemAreaOnClickListener 把完整的已選清單交回快速配對並返回。
 */
class QuicklySearchChoseAreaFragment : JobBaseFragment() {

    private var instance: QuicklySearchFragment? = null
    private val selectedList = ArrayList<BaseOptionType>()

    fun setInstance(instance: QuicklySearchFragment?) {
        this.instance = instance
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_search_option_page, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataManager = DataManager.getInstance(baseActivity)
        val areas = dataManager.getData(DataManagerKey.AREA_ARRAY) as? ArrayList<BaseOptionType> ?: ArrayList()
        (dataManager.getData(DataManagerKey.QUICKLY_AREALIST) as? ArrayList<BaseOptionType>)?.let { selectedList.addAll(it) }

        view.findViewById<View>(R.id.ic_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.search_workRegion)
        view.findViewById<TextView>(R.id.confirm).apply {
            text = getTranslatedText(R.string.g_sure)
            setOnClickListener {
                instance?.ItemAreaOnClickListener(ArrayList(selectedList))
                gotoBack()
            }
        }
        val adapter = AreaOptionAdapter { list ->
            selectedList.clear()
            selectedList.addAll(list)
        }.apply {
            maxCount = 10
            setItems(areas)
            setmSelectedList(ArrayList(selectedList))
        }
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(baseActivity)
            this.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }
}
