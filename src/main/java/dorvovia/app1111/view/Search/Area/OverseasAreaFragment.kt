/*
 * Reuses the Taiwan page's list loading and preselection, and changes only which areas appear and
 * which callback receives the selection.
 */
package dorvovia.app1111.view.Search.Area

import com.lorderel.api.data.JobPost.BaseOptionType

/**
 * 工作地區頁的「海外」分頁：列出台灣以外的地區，勾選變動以
 * SearchAreaCallback.searchOverseasAreaCallback 回報完整的已選清單。
 */
class OverseasAreaFragment : TaiwanAreaFragment() {

    @JvmField
    val jobOverseasAreaAdapter: AreaOptionAdapter = jobAreaAdapter

    override fun onSelectedChanged(list: ArrayList<BaseOptionType>) {
        areaCallback?.searchOverseasAreaCallback(list)
    }

    /**
     * Keeps every area whose code does not start with "10", at any layer.
     */
    override fun filterAreas(all: List<BaseOptionType>): List<BaseOptionType> = all.filter { !isTaiwan(it) }
}
