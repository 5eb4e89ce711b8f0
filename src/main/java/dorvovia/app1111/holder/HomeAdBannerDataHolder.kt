/*
 * Fetches home-page ad banners for two placements and keeps each successful list, for the rest of
 * the process, in a map keyed by placement type. A cached list goes to onResult immediately on the
 * calling thread. Otherwise the request runs in the given lifecycle scope, and onResult is called
 * from that coroutine.
 */
package dorvovia.app1111.holder

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * 首頁廣告輪播：全職首頁與打工首頁各一組，第一次取得後保留
 */
class HomeAdBannerDataHolder private constructor() {

    data class AdBanner(
        @SerializedName("adId") val adId: Int,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("linkUrl") val linkUrl: String
    )

    private val apiRepository by lazy { ApiRepository(RetrofitApiManager) }
    private val banners = HashMap<Int, List<AdBanner?>>()

    fun getFullJobAdBanners(scope: LifecycleCoroutineScope, onResult: (List<AdBanner?>) -> Unit) {
        getAdBanners(scope, TYPE_FULL_JOB, onResult)
    }

    fun getPartTimeJobAdBanners(scope: LifecycleCoroutineScope, onResult: (List<AdBanner?>) -> Unit) {
        getAdBanners(scope, TYPE_PART_TIME_JOB, onResult)
    }

    private fun getAdBanners(scope: LifecycleCoroutineScope, type: Int, onResult: (List<AdBanner?>) -> Unit) {
        // Only successful fetches are stored, so after a failure the next call tries again; the
        // failed caller receives an empty list.
        banners[type]?.let {
            onResult(it)
            return
        }
        scope.launch {
            val result = apiRepository.getHomeAdBanners(type)
            // The body must arrive as a JsonArray. Gson maps it to AdBanner entries, any of which
            // may be null.
            val list = (if (result.rtnCode == 200) result.rtnData as? JsonArray else null)?.let { array ->
                Gson().fromJson<List<AdBanner?>>(array, object : TypeToken<List<AdBanner?>>() {}.type)
            }
            if (list != null) banners[type] = list
            onResult(list.orEmpty())
        }
    }

    companion object {
        // 廣告版位：全職首頁、打工首頁
        private const val TYPE_FULL_JOB = 1
        /**
         * Each constant is both the request argument and the cache key.
         */
        private const val TYPE_PART_TIME_JOB = 2

        @JvmStatic
        val INSTANCE: HomeAdBannerDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeAdBannerDataHolder()
        }
    }
}
