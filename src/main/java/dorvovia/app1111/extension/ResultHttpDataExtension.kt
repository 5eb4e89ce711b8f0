/*
 * Routes an API result to success or failure callbacks. Every handler overload and handlerResponse
 * test the same condition, rtnCode 200 with non-null rtnData, and share the 500 and -1 logging. On
 * failure, codes 500 and -1 first send an exception log built from the action name, the error page
 * and the path taken from the API URL. After that, a supplied fail callback replaces the toast,
 * and without one a toast is shown unless the code is -2. handlerResponse never toasts and returns
 * a value from its callbacks instead.
 */
package dorvovia.app1111.extension

import android.widget.Toast
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.R
import dorvovia.app1111.helper.ApiExceptionLogHelper

/**
 * API 回應是否成功：rtnCode 200 且有資料
 */
private fun ResultHttpData?.isSuccess(): Boolean = this != null && rtnCode == 200 && rtnData != null

/**
 * 失敗時：500 / -1 送出 API 異常日誌；沒有 onFail 時顯示一般錯誤 (-2 為略過，不顯示)
 */
private fun ResultHttpData?.handleFail(activity: BaseActivity, onFail: (() -> Unit)?) {
    // code is null when the result itself is null. Such a result skips logging and, with no
    // onFail, reaches the else branch, so the toast text ends in (null).
    val code = this?.rtnCode
    if (this != null && (code == 500 || code == -1)) {
        val url = apiInfo?.apiUrl
        ApiExceptionLogHelper.sendApiExceptionLog(
            activity,
            actionName,
            code.toString(),
            errPage,
            url?.let { ApiExceptionLogHelper.getErrorPath(it) } ?: ""
        )
    }
    // A supplied onFail takes over completely: it runs after any logging and no toast is shown,
    // whatever the code.
    if (onFail != null) {
        onFail()
        return
    }
    when (code) {
        -2 -> Unit
        -1 -> Toast.makeText(activity, activity.getString(R.string.error_connect_timeout) + "[t:" + this?.action + "]", Toast.LENGTH_SHORT).show()
        else -> Toast.makeText(activity, activity.getString(R.string.error_server_connection_failed) + "(" + code + ")", Toast.LENGTH_SHORT).show()
    }
}

/**
 * 成功執行 onSuccess，失敗執行 onFail (沒有時顯示一般錯誤)
 */
fun ResultHttpData?.handler(baseActivity: BaseActivity, onSuccess: () -> Unit, onFail: (() -> Unit)? = null) {
    // A null receiver fails isSuccess and goes straight to handleFail.
    if (isSuccess()) onSuccess() else handleFail(baseActivity, onFail)
}

/**
 * JvmName keeps these overloads apart on the JVM, where the receiver becomes a plain first
 * parameter and the lambda types erase to the same signature.
 */
@JvmName("handlerSuccess")
fun ResultHttpData.handler(baseActivity: BaseActivity, success: () -> Unit, fail: (() -> Unit)? = null) {
    if (isSuccess()) success() else handleFail(baseActivity, fail)
}

/**
 * 只處理成功：handler(activity) { ... }，失敗時顯示一般錯誤
 */
@JvmName("handlerOnlySuccess")
fun ResultHttpData.handler(baseActivity: BaseActivity, success: () -> Unit) {
    // This behaves as if the fail callback were null: a failure is logged when the code needs it
    // and then toasted unless the code is -2.
    if (isSuccess()) success() else handleFail(baseActivity, null)
}

@JvmName("handlerSuccessAction")
fun <T : ResultHttpData> T.handler(baseActivity: BaseActivity, successAction: () -> Unit, failAction: (() -> Unit)? = null) {
    if (isSuccess()) successAction() else handleFail(baseActivity, failAction)
}

@JvmName("handlerResult")
fun handler(result: ResultHttpData?, baseActivity: BaseActivity, onSuccess: () -> Unit, onFail: (() -> Unit)? = null) {
    // Non-extension form for callers holding a possibly null result; it uses the same success test
    // and failure path.
    if (result.isSuccess()) onSuccess() else result.handleFail(baseActivity, onFail)
}

/**
 * 成功時回傳 onSuccessSingle / onSuccessParamsMultiple 的結果，失敗時回傳 onFailSingle 的結果 (例如內建的預設資料)
 */
fun <T> handlerResponse(
    connectResult: ResultHttpData?,
    intent: BaseActivity,
    onSuccessSingle: (() -> T?)? = null,
    onSuccessParamsMultiple: (() -> T?)? = null,
    onFailSingle: () -> T?
): T? {
    if (connectResult.isSuccess()) {
        // onSuccessSingle is used when both are given; with neither, the function returns null
        // even on success.
        return (onSuccessSingle ?: onSuccessParamsMultiple)?.invoke()
    }
    val code = connectResult?.rtnCode
    if (connectResult != null && (code == 500 || code == -1)) {
        ApiExceptionLogHelper.sendApiExceptionLog(
            intent,
            connectResult.actionName,
            code.toString(),
            connectResult.errPage,
            connectResult.apiInfo?.apiUrl?.let { ApiExceptionLogHelper.getErrorPath(it) } ?: ""
        )
    }
    // Runs for a null result and for any non-success code, including -2, and never shows a toast.
    return onFailSingle()
}
