/*
 * Exposes two SearchBaseFragment properties as internal extension functions that return them
 * directly, so code in this module reads them through a function call.
 */
package dorvovia.app1111.view.newResume

import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import dorvovia.app1111.view.Search.SearchBaseFragment

/*
 * 以函式呼叫讀取 SearchBaseFragment 的屬性（求職條件頁使用）。
 */

internal fun SearchBaseFragment.getCustomBottomSheet(): CustomBottomSheet = customBottomSheet

internal fun SearchBaseFragment.getAllSearchConditionTypeData(): AllSearchConditionTypeData = allSearchConditionTypeData
