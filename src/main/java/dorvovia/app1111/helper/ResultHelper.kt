/*
 * Forwards a failed API result to ApiExceptionLogHelper with its action name, its return code as
 * text, its error page and a path derived from the API URL.
 */
package dorvovia.app1111.helper

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.function.connect.ResultHttpData

/**
 * API 結果的共用處理
 */
object ResultHelper {

    // 把失敗的 API 結果送到 API 異常紀錄
    @JvmStatic
    fun sendApiExceptionLog(activity: BaseActivity, result: ResultHttpData) {
        ApiExceptionLogHelper.sendApiExceptionLog(
            activity,
            result.actionName,
            result.rtnCode.toString(),
            result.errPage,
            ApiExceptionLogHelper.getErrorPath(result.apiInfo?.apiUrl.orEmpty())
        )
    }
}
