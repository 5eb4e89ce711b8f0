/*
 * Defines the fixed list of home notice items and stores which of them the user picked. allItems
 * is the full ordered list. HomeNoticeSelection.selected reads a comma-joined string of item
 * positions from DataManager and maps it back to items, and save writes that string. When nothing
 * is stored, or the read fails, the first MAX_SELECTED items are used. The stored text refers to
 * positions in allItems, so inserting, removing or reordering entries changes which items a saved
 * selection means.
 */
package dorvovia.app1111.view.home.homeNotice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorderel.CustomLib.framework.DataManager
import dorvovia.app1111.R

/**
 * 首頁通知列的一個項目（標題字串即其識別）。使用者可在 HomeNoticeEditBottomSheetDialog 選擇要顯示哪些。
 */
data class HomeNoticeDataModel(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int
) {

    /**
     * 使用者選擇的項目，依標題資源名稱保存在 DataManager（永久保存）。
     */
    class HomeNoticeSelection {

        /**
         * Recomputed on every read. For example, stored "3,0" yields allItems[3] and then
         * allItems[0], in the stored order rather than the allItems order; tokens that match no
         * position are dropped.
         */
        val selected: List<HomeNoticeDataModel>
            get() {
                // An exception from DataManager and a stored value that isn't a String both become
                // null here, which falls back to the defaults.
                val saved = runCatching {
                    DataManager.getInstance(null).getData(SELECTION_KEY, true) as? String
                }.getOrNull()
                if (saved.isNullOrEmpty()) return defaultSelected
                val names = saved.split(",")
                return allItems.filter { names.contains(it.titleName()) }
                    .sortedBy { names.indexOf(it.titleName()) }
            }

        /**
         * Writes positions joined by commas, so items at positions 0 and 2 become "0,2". An empty
         * list stores an empty string, which selected reads back as the defaults.
         */
        fun save(dataManager: DataManager, items: List<HomeNoticeDataModel>) {
            dataManager.setData(SELECTION_KEY, items.joinToString(",") { it.titleName() }, true)
        }
    }

    /**
     * Relies on data class equality, so items with the same titleRes and iconRes resolve to the
     * first match; an item not in allItems gives "-1".
     */
    private fun titleName(): String = allItems.indexOf(this).toString()

    companion object {
        private const val SELECTION_KEY = "home_notice_selection"

        /** 最多可選的項目數 */
        const val MAX_SELECTED = 4

        val allItems = listOf(
            HomeNoticeDataModel(R.string.home_applicationHistory, R.drawable.icon_42_menu_record),
            HomeNoticeDataModel(R.string.home_companyNotifications, R.drawable.icon_view_work_manager),
            HomeNoticeDataModel(R.string.home_whoViewedMe, R.drawable.icon_30_people),
            HomeNoticeDataModel(R.string.home_myInterviews, R.drawable.icon_42_work_part_time),
            HomeNoticeDataModel(R.string.home_instantMessenger, R.drawable.icon_home_tab_message),
            HomeNoticeDataModel(R.string.home_jobNotifications, R.drawable.icon_view_work_jobs),
            HomeNoticeDataModel(R.string.home_jobAlert, R.drawable.icon_42_menu_paired),
            HomeNoticeDataModel(R.string.home_eventNotifications, R.drawable.icon_42_menu_ad),
            HomeNoticeDataModel(R.string.home_systemAnnouncements, R.drawable.icon_menu_appnotice),
            HomeNoticeDataModel(R.string.home_myFavorites, R.drawable.icon_42_menu_like),
        )

        // Must stay below allItems, because companion initializers run in declaration order.
        private val defaultSelected = allItems.take(MAX_SELECTED)

        val homeNoticeSelection = HomeNoticeSelection()
    }
}
