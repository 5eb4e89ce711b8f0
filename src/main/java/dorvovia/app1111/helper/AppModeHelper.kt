package dorvovia.app1111.helper

import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.home.HomeGuideFragment

class AppModeHelper {

    /**
     * 獲取當前應用模式（專職 或 兼職）
     * @return JobType - 返回 FULL_TIME 或 PART_TIME 或 NONE
     */
    @get:JvmName("appMode")
    val appMode: HomeGuideFragment.JobType get() = getAppMode()

    fun getAppMode(): HomeGuideFragment.JobType {
        // The stored flag has three states, and null means no mode has been chosen yet.
        return when (PreferenceHelper.isPartTimeMode()) {
            true -> HomeGuideFragment.JobType.PART_TIME
            false -> HomeGuideFragment.JobType.FULL_TIME
            null -> HomeGuideFragment.JobType.NONE
        }
    }

    /**
     * 設置應用模式（專職 或 兼職）
     * @param mode JobType - 設置為 FULL_TIME 或 PART_TIME 或 NONE
     */
    fun setAppMode(mode: HomeGuideFragment.JobType) {
        // Inverse of getAppMode, so NONE writes null and reads back as NONE.
        when (mode) {
            HomeGuideFragment.JobType.FULL_TIME -> PreferenceHelper.setPartTimeMode(false)
            HomeGuideFragment.JobType.PART_TIME -> PreferenceHelper.setPartTimeMode(true)
            HomeGuideFragment.JobType.NONE -> PreferenceHelper.setPartTimeMode(null)
        }
    }
}
