/*
 * Builds a RecyclerView in code, fills it from the city-list JSON in PreferenceHelper, and
 * preselects the areas stored under DataManagerKey.AREA_LIST_ARRAY. The adapter exists from
 * construction, so setData and setSearchAreaCallback can run before the view does. Checks flow
 * from the adapter's lambda through onSelectedChanged to the callback. Subclasses change the
 * result by overriding filterAreas and onSelectedChanged.
 */
package dorvovia.app1111.view.Search.Area

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.InterViewCallback.SearchAreaCallback
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.helper.PreferenceHelper

/**
 * 工作地區頁的「台灣」分頁：列出台灣的縣市與鄉鎮（地區代碼開頭為 10），勾選變動以
 * SearchAreaCallback.searchTaiwanAreaCallback 回報完整的已選清單。
 */
open class TaiwanAreaFragment : Fragment() {

    protected var dataKey: String? = null
    protected var areaCallback: SearchAreaCallback? = null

    @JvmField
    val jobAreaAdapter: AreaOptionAdapter = AreaOptionAdapter { onSelectedChanged(it) }

    fun setData(dataKey: String?, maxCount: Int) {
        this.dataKey = dataKey
        // Passed straight to the adapter, which reads it on each check, so it takes effect even
        // after the list is shown.
        jobAreaAdapter.maxCount = maxCount
    }

    fun setSearchAreaCallback(callback: SearchAreaCallback?) {
        areaCallback = callback
    }

    protected open fun onSelectedChanged(list: ArrayList<BaseOptionType>) {
        areaCallback?.searchTaiwanAreaCallback(list)
    }

    /**
     * 台灣的地區（不含最上層的「台灣」本身）
     */
    protected open fun filterAreas(all: List<BaseOptionType>): List<BaseOptionType> =
        all.filter { isTaiwan(it) && it.layer != 1 }

    /**
     * Compares the decimal text of no, so 1001 counts as Taiwan and 1101 does not.
     */
    protected fun isTaiwan(area: BaseOptionType): Boolean = area.no.toString().startsWith("10")

    /**
     * The view is the RecyclerView itself, and onViewCreated relies on that when it casts the
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
        // An empty stored string skips parsing, and JSON that parses to null also becomes an empty
        // list.
        val cityList: ArrayList<BaseOptionType> =
            PreferenceHelper.getCityList().takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, type) } ?: ArrayList()
        // filterNotNull drops the null entries that a JSON null inside the array produces.
        onAdapterReady(filterAreas(cityList.filterNotNull()))
        (view as RecyclerView).adapter = jobAreaAdapter
    }

    private fun onAdapterReady(areas: List<BaseOptionType>) {
        val adapter = jobAreaAdapter
        adapter.setItems(areas)
        @Suppress("UNCHECKED_CAST")
        val selected = DataManager.getInstance(requireContext()).getData(DataManagerKey.AREA_LIST_ARRAY) as? ArrayList<BaseOptionType>
        adapter.setmSelectedList(selected)
    }
}
