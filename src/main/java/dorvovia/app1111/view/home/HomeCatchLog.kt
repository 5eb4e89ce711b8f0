/*
 * Shorthand overloads that log a click for the full-time and part-time home fragments. Each
 * forwards to that fragment's three-argument callApiCatchLog with CatchLogEvent.CLICK fixed. The
 * Int versions take a string resource id, the String versions take ready text, and the extra data
 * defaults to null.
 */
package dorvovia.app1111.view.home

import androidx.annotation.StringRes
import com.lorderel.newapi.element.CatchLogEvent

/*
 * 首頁（全職、兼職）的點擊紀錄：事件名稱（字串資源或已組好的文字）與附加資料（JSON 字串）。
 */

internal fun HomeFragment.callApiCatchLog(@StringRes event: Int, data: String? = null) =
    callApiCatchLog(CatchLogEvent.CLICK, event, data)

internal fun HomeFragment.callApiCatchLog(event: String, data: String? = null) =
    callApiCatchLog(CatchLogEvent.CLICK, event, data)

internal fun PartTimeHomeFragment.callApiCatchLog(@StringRes targetId: Int, info: String? = null) =
    callApiCatchLog(CatchLogEvent.CLICK, targetId, info)

internal fun PartTimeHomeFragment.callApiCatchLog(targetId: String, info: String? = null) =
    callApiCatchLog(CatchLogEvent.CLICK, targetId, info)
