/*
 * Keeps the logged-in user's search-condition data from the resume API in memory, shared through
 * INSTANCE. fetchResumeSearchConditionData suspends on the API call. The WithoutLifecycle variant
 * launches the same call on a scope owned by this holder, on the main dispatcher, so it finishes
 * even if the calling screen goes away, and a failure there doesn't cancel other launches.
 */
package dorvovia.app1111.holder

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.SearchConditionResponse
import dorvovia.app1111.extension.accessToken
import dorvovia.app1111.prefs.UserPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * 使用者履歷的求職條件 (職務類別、可同步的學歷 / 求職條件 / 經歷)，AI 助理與語音履歷使用
 */
class ResumeDataHolder private constructor() {

    private val apiRepository by lazy { ApiRepository(RetrofitApiManager) }

    // 不隨頁面生命週期取消的請求
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var data: SearchConditionResponse.Data? = null

    fun getSearchConditionData(): SearchConditionResponse.Data? = data

    /**
     * Same value as getSearchConditionData, under a distinct JvmName.
     */
    val searchConditionData: SearchConditionResponse.Data?
        @JvmName("searchConditionDataProp") get() = data

    // 未登入時清除
    suspend fun fetchResumeSearchConditionData(activity: BaseActivity?) {
        val userData = UserPreference.getUserData()
        // With no stored user, the cached data is cleared and no request is made.
        if (userData == null) {
            data = null
            return
        }
        val result = apiRepository.getSearchCondition(userData.accessToken.orEmpty())
        // A non-200 reply keeps the previous data. A 200 reply whose body isn't a
        // SearchConditionResponse sets the data to null.
        if (result.rtnCode == 200) {
            data = (result.rtnData as? SearchConditionResponse)?.data
        }
    }

    fun fetchResumeSearchConditionDataWithoutLifecycle(activity: BaseActivity?) {
        scope.launch { fetchResumeSearchConditionData(activity) }
    }

    companion object {
        @JvmStatic
        val INSTANCE: ResumeDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResumeDataHolder()
        }
    }
}
