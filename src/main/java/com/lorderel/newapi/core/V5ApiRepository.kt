/*
 * Wraps the V5 endpoints. Each method turns its arguments into the query map from
 * ApiManager.buildActionQuery and runs the call on the IO dispatcher through getResultHttpData.
 * There are two delivery styles. Methods that take a ConnectListener return nothing and pass the
 * result to the listener on the main thread through callWith. getResumeList, checkIsPoint and
 * getResumePreviewData return the ResultHttpData directly instead. hideResumeUploaded goes through
 * the V6 service's postQuery and parses the body itself.
 */
package com.lorderel.newapi.core

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.UserData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.JsonObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * V5（mobileService2024.ashx）API：參數組成 actionfun（AES 加密）與 agent 查詢參數送出，
 * 見 ApiManager.buildActionQuery。帶 listener 的方法在回傳前於主執行緒交付結果。
 */
class V5ApiRepository(val apiService: V5RetrofitApiManager.Companion) {

    /**
     * Callers pass the same action number here and to call/callWith, which stores it as the
     * result's action code.
     */
    private fun query(action: Int, vararg params: Pair<String, Any?>): Map<String, String> =
        ApiManager.buildActionQuery(action, mapOf(*params))

    /**
     * A null userData still yields all three keys, each with a null value.
     */
    private fun userParams(userData: UserData?): Array<Pair<String, Any?>> =
        arrayOf("userid" to userData?.userID, "tno" to userData?.talentNo, "guidno" to userData?.guidNo)

    /**
     * The IO switch is made here because getResultHttpData does not change threads. The service is
     * looked up on every call, so a baseUrl change takes effect.
     */
    private suspend fun <T> call(code: Int, block: suspend V5ApiService.() -> Response<T>): ResultHttpData =
        withContext(Dispatchers.IO) { getResultHttpData(code) { apiService.getRetrofitService().block() } }

    /**
     * The result is complete before the switch to Main, so the listener always runs on the main
     * thread.
     */
    private suspend fun <T> callWith(code: Int, listener: ConnectListener, block: suspend V5ApiService.() -> Response<T>) {
        val result = call(code, block)
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    /** 基本選項清單（baseVersionList），kind 指定清單種類 */
    private suspend fun baseList(kind: String, listener: ConnectListener, vararg params: Pair<String, Any?>) =
        callWith(ApiManager.ACTION_BASE_VERSION_LIST, listener) {
            // kind goes first, then any extra pairs; for example, getDutyList(3, l) sends kind
            // "duty" and worktype 3.
            baseVersionList(query(ApiManager.ACTION_BASE_VERSION_LIST, "kind" to kind, *params))
        }

    suspend fun getOptionsVersion(listener: ConnectListener) =
        callWith(ApiManager.ACTION_OPTIONS_VERSION, listener) { getOptionsVersion(query(ApiManager.ACTION_OPTIONS_VERSION)) }

    /**
     * These literal numbers are action codes, used both to build the query and as the result code.
     */
    suspend fun getSearchConditionTypeData(listener: ConnectListener) =
        callWith(20090, listener) { searchItemArray(query(20090)) }

    suspend fun getTypeInfoData(listener: ConnectListener) =
        callWith(20089, listener) { resumeItemArray(query(20089)) }

    suspend fun getMatchConditionList(listener: ConnectListener) =
        callWith(30026, listener) { matchItemArray(query(30026)) }

    suspend fun getDutyList(worktype: Int, listener: ConnectListener) = baseList("duty", listener, "worktype" to worktype)
    suspend fun getCityList(city: String, listener: ConnectListener) = baseList("city", listener, "city" to city)
    suspend fun getTradeList(listener: ConnectListener) = baseList("trade", listener)
    suspend fun getMajorList(listener: ConnectListener) = baseList("major", listener)
    suspend fun getNationList(listener: ConnectListener) = baseList("nation", listener)
    suspend fun getCertifyList(listener: ConnectListener) = baseList("certify", listener)
    suspend fun getCompSkillList(listener: ConnectListener) = baseList("compSkill", listener)
    suspend fun getSchoolList(listener: ConnectListener) = baseList("school", listener)
    suspend fun getBenefitList(listener: ConnectListener) = baseList("benefit", listener)
    suspend fun getWorkAbilityList(listener: ConnectListener) = baseList("workAbility", listener)

    /**
     * toOrgan is passed into the query unchanged, whatever its type.
     */
    suspend fun getResumeList(userId: String, toOrgan: Any): ResultHttpData =
        call(20044) { getResumeList(query(20044, "userid" to userId, "toOrgan" to toOrgan)) }

    suspend fun checkIsPoint(userData: UserData, resumeGuid: String): ResultHttpData =
        call(30016) { checkIsPoint(query(30016, *userParams(userData), "resumeGuid" to resumeGuid)) }

    suspend fun getResumePreviewData(userData: UserData, resumeGuid: String): ResultHttpData =
        call(20060) { getResumePreviewData(query(20060, *userParams(userData), "resumeGuid" to resumeGuid)) }

    /**
     * 隱藏已上傳（匯入）的履歷；成功時把伺服器的 message 交給 onSuccess（主執行緒）。
     */
    suspend fun hideResumeUploaded(
        userData: UserData?,
        importResumeGuid: String?,
        resumeGuid: String,
        onSuccess: (String) -> Unit,
    ) {
        val action = ApiManager.ACTION_HIDE_RESUME_UPLOADED
        val params = query(action, *userParams(userData), "importResumeGuid" to importResumeGuid, "resumeGuid" to resumeGuid)
        val result = withContext(Dispatchers.IO) {
            getResultHttpData(action) {
                // Uses the V6 service's generic postQuery at ApiManager.ACTION_PATH rather than
                // V5ApiService.
                RetrofitApiManager.getRetrofitService().postQuery(ApiManager.ACTION_PATH, params)
            }.parseBody(JsonObject::class.java)
        }
        // A failed call or a body that fails to parse leaves rtnData not a JsonObject, so the
        // method returns without calling onSuccess.
        val response = result.rtnData as? JsonObject ?: return
        // onSuccess runs only when rtnCode is exactly 200; every other outcome returns with no
        // callback.
        if (result.rtnCode == 200) {
            // message is used only if it is a primitive; a missing, null or object value gives an
            // empty string.
            withContext(Dispatchers.Main) { onSuccess(response.get("message")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()) }
        }
    }
}
