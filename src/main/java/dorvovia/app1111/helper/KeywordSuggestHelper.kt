/*
 * Fetches keyword suggestions and predicted job categories for a typed keyword as suspend calls.
 * Each public method hands an ApiManager call to request, which turns the listener callback into a
 * suspended result. The method then keeps only the array elements of the expected type, and any
 * failure becomes an empty list.
 */
package dorvovia.app1111.helper

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 輸入應徵關鍵字時的建議：相關關鍵字與推測的職務類別。
 * 失敗（或協程已取消）時回傳空清單。
 */
object KeywordSuggestHelper {

    private const val TAG_RECOMMEND_KEY = 20146
    private const val TAG_PREDICT_JOB_CATEGORY = 20148

    suspend fun getRecommendKeys(keyword: String): List<KeywordData> =
        request { ApiManager.getInstance().getRecommendKey(TAG_RECOMMEND_KEY, keyword, it) }
            ?.let { (it.rtnData as? Array<*>)?.filterIsInstance<KeywordData>() }
            .orEmpty()

    suspend fun getPredictJobCategories(keyword: String): List<BaseOptionType> =
        request { ApiManager.getInstance().predictJobCategory(TAG_PREDICT_JOB_CATEGORY, keyword, it) }
            ?.let { (it.rtnData as? Array<*>)?.filterIsInstance<BaseOptionType>() }
            .orEmpty()

    /**
     * Suspends until the listener fires, then yields the result only when rtnCode equals
     * CODE_SUCCESS and null otherwise. The isActive check skips resuming a continuation that was
     * already cancelled.
     */
    private suspend fun request(call: (ConnectListener) -> Unit): ResultHttpData? =
        suspendCancellableCoroutine { continuation ->
            call(ConnectListener { result ->
                if (continuation.isActive) {
                    continuation.resume(result.takeIf { it?.rtnCode == ResultHttpData.CODE_SUCCESS })
                }
            })
        }
}
