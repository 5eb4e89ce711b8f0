/*
 * Each request method packs its arguments into a Map together with a relative path and goes
 * through one chain. post turns the map into JSON with the shared Gson. send then runs on the IO
 * dispatcher, prefixes mobileNetCoreApi/ and passes the Retrofit call through getResultHttpData
 * and parseBody with the given model type. Suspend methods return that ResultHttpData directly.
 * Listener methods launch on the repository's own scope and switch to Dispatchers.Main only to
 * call onResult. A code of 0 makes the path the actionName; nonzero codes pass through unchanged.
 */
package com.lorderel.newapi.core

import com.lorderel.api.data.JobData.GetChatDetail
import com.lorderel.api.data.JobData.GetChatList
import com.lorderel.api.data.JobData.MemberInfoData
import com.lorderel.api.data.JobPost.SearchCompanyItemType
import com.lorderel.api.data.JobPost.SearchItemArray
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.model.ApplyMultipleBody
import com.lorderel.newapi.model.AutobiographyTemplateResponseV5
import com.lorderel.newapi.model.ChangeConditionResponse
import com.lorderel.newapi.model.ChatOrganHideUploadResponse
import com.lorderel.newapi.model.CreateGptAutobiographyResponse
import com.lorderel.newapi.model.CreateResumeFromVoiceResponse
import com.lorderel.newapi.model.DelSelfImprovementResponse
import com.lorderel.newapi.model.GetChatMessagesResponse
import com.lorderel.newapi.model.GetChatOrganHideListResponse
import com.lorderel.newapi.model.GetSelfImprovementsResponse
import com.lorderel.newapi.model.GptAutobiographyResponseV5
import com.lorderel.newapi.model.NotLoginUploadResumePDFResponse
import com.lorderel.newapi.model.ResumeDeletedResponse
import com.lorderel.newapi.model.ResumeNameResponse
import com.lorderel.newapi.model.ResumeSyncResponse
import com.lorderel.newapi.model.SearchConditionResponse
import com.lorderel.newapi.model.SelfImprovementItem
import com.lorderel.newapi.model.UploadResumePDFResponse
import com.lorderel.newapi.model.UserBlockCompanyDelResponse
import com.lorderel.newapi.model.UserBlockCompanyListResponse
import com.lorderel.newapi.model.UserDeliverJobDeleteResponse
import com.lorderel.newapi.model.UserDeliverJobListResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.File
import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

/**
 * V6（mobileNetCoreApi）API。每個方法以 JSON body POST 到 mobileNetCoreApi/<路徑>，
 * 帶權杖者加上 Authorization: Bearer 標頭；回應依該 API 的模型解析後包成 ResultHttpData。
 * 帶 listener 的方法不需在協程中呼叫（Java 亦可），結果在主執行緒送達。
 */
class ApiRepository(val apiService: RetrofitApiManager.Companion) {

    /**
     * One Gson with default settings writes every body. By default it omits map entries whose
     * value is null, so nullable arguments such as jobId or resumeName are left out of the JSON
     * instead of being sent as null.
     */
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failing request from cancelling the others started on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /**
     * Uses the same JSON media type as post, but for an org.json JSONObject built by the caller.
     * The body text is whatever toString produces.
     */
    fun createRequestBodyFromJsonObject(jsonObject: JSONObject): RequestBody =
        jsonObject.toString().toRequestBody(jsonType)

    /**
     * A null or empty token sends no headers at all, not even Accept. Otherwise the Authorization
     * and Accept pair from ApiHeadersProvider is used. Calls with a null token, such as
     * options/param, rely on this.
     */
    private fun headers(token: String?): Map<String, String> =
        if (token.isNullOrEmpty()) emptyMap() else ApiHeadersProvider().getAuthenticatedHeaders(token)

    /**
     * With code 0, actionName is overwritten with the plain path, such as "chat/blockList", after
     * parsing. A nonzero code, such as 20097, keeps whatever actionName the earlier steps set.
     * Because the work runs in withContext(Dispatchers.IO), suspend callers may invoke this from
     * the main thread.
     */
    private suspend fun send(
        code: Int,
        type: Type,
        path: String,
        block: suspend ApiService.(String) -> Response<ResponseBody>,
    ): ResultHttpData = withContext(Dispatchers.IO) {
        // The block receives the full relative path, so "resume/create" becomes
        // "mobileNetCoreApi/resume/create". The call runs inside getResultHttpData with the
        // caller's code, and parseBody then applies the model type.
        getResultHttpData(code) { apiService.getRetrofitService().block("mobileNetCoreApi/$path") }
            .parseBody(type)
            .apply { if (code == 0) actionName = path }
    }

    /**
     * Serialises the whole map as one JSON object. An emptyMap() therefore sends {} rather than an
     * empty body, and List or JsonObject values become nested JSON.
     */
    private suspend fun post(code: Int, type: Type, path: String, token: String?, body: Map<String, Any?>): ResultHttpData =
        send(code, type, path) { post(it, headers(token), gson.toJson(body).toRequestBody(jsonType)) }

    /**
     * Returns at once and runs post on the IO scope. Only the onResult call moves to the main
     * thread, so the listener always runs after this method has returned.
     */
    private fun postAsync(code: Int, type: Type, path: String, token: String?, body: Map<String, Any?>, listener: ConnectListener) {
        scope.launch {
            val result = post(code, type, path, token, body)
            withContext(Dispatchers.Main) { listener.onResult(result) }
        }
    }

    /**
     * Builds a multipart request. Each fields entry becomes a text/plain part, and the file
     * becomes a part named "file" under its own file name, labelled application/pdf whatever its
     * contents. Code 0 is passed, so the upload path becomes the actionName.
     */
    private fun uploadAsync(type: Type, path: String, token: String?, fields: Map<String, String>, file: File, listener: ConnectListener) {
        scope.launch {
            val text = "text/plain".toMediaType()
            val part = MultipartBody.Part.createFormData(
                "file", file.name, file.asRequestBody("application/pdf".toMediaType())
            )
            val result = send(0, type, path) {
                upload(it, headers(token), fields.mapValues { (_, v) -> v.toRequestBody(text) }, part)
            }
            withContext(Dispatchers.Main) { listener.onResult(result) }
        }
    }

    // ========== 履歷 ==========

    fun createResume(accessToken: String, resumeName: String, listener: ConnectListener) =
        postAsync(0, ResumeNameResponse::class.java, "resume/create", accessToken, mapOf("resumeName" to resumeName), listener)

    /**
     * Sends a two-field body, {resumeGuid, resumeName}, and parses the reply with the same
     * ResumeNameResponse model as createResume.
     */
    fun updateResumeName(accessToken: String, resumeGuid: String, resumeName: String, listener: ConnectListener) =
        postAsync(0, ResumeNameResponse::class.java, "resume/updateName", accessToken,
            mapOf("resumeGuid" to resumeGuid, "resumeName" to resumeName), listener)

    fun deleteResume(accessToken: String, resumeGuid: String, listener: ConnectListener) =
        postAsync(0, ResumeDeletedResponse::class.java, "resume/delete", accessToken, mapOf("resumeGuid" to resumeGuid), listener)

    /**
     * excludeTypes and requiredTypes are sent as JSON arrays of whatever elements the lists hold.
     * An empty list is sent as [] rather than dropped.
     */
    fun resumeSync(accessToken: String, resumeGuid: String, excludeTypes: List<*>, requiredTypes: List<*>, listener: ConnectListener) =
        postAsync(0, ResumeSyncResponse::class.java, "resume/sync", accessToken,
            mapOf("resumeGuid" to resumeGuid, "excludeTypes" to excludeTypes, "requiredTypes" to requiredTypes), listener)

    /**
     * Any of resumeName, resumeGuid or syncJson that is null is omitted by Gson. A call with only
     * syncJson therefore sends just that key, with the JsonObject nested as-is.
     */
    suspend fun createResumeFromVoice(accessToken: String, resumeName: String?, resumeGuid: String?, syncJson: JsonObject?): ResultHttpData =
        post(0, CreateResumeFromVoiceResponse::class.java, "resume/createFromVoice", accessToken,
            mapOf("resumeName" to resumeName, "resumeGuid" to resumeGuid, "syncJson" to syncJson))

    /**
     * ResponseBody is given as the model type, so the reply is not mapped to a data class here;
     * what rtnData then holds depends on parseBody.
     */
    fun resumeDownload(accessToken: String, resumeGuid: String, listener: ConnectListener) =
        postAsync(0, ResponseBody::class.java, "resume/download", accessToken, mapOf("resumeGuid" to resumeGuid), listener)

    /**
     * from is sent through toString(), so an Int 1 becomes the text part "1".
     */
    fun uploadResumePdf(ncAccessToken: String, from: Any, file: File, listener: ConnectListener) =
        uploadAsync(UploadResumePDFResponse::class.java, "resume/uploadPdf", ncAccessToken, mapOf("from" to from.toString()), file, listener)

    /**
     * The token is null, so no Authorization or Accept header is sent; the deviceId text part
     * identifies the device instead.
     */
    fun notLoginUploadResumePdf(from: Any, deviceId: String, file: File, listener: ConnectListener) =
        uploadAsync(NotLoginUploadResumePDFResponse::class.java, "resume/notLoginUploadPdf", null,
            mapOf("from" to from.toString(), "deviceId" to deviceId), file, listener)

    /**
     * 未登入時匯入的履歷檔 (notLoginUploadResumePdf 的 uuid) 的解析狀態：data.status 為 PdfResumeLogStatus 的值。
     */
    suspend fun getNotLoginResumeStatus(deviceId: String, uuid: String): ResultHttpData =
        post(0, JsonObject::class.java, "resume/notLoginStatus", null, mapOf("deviceId" to deviceId, "uuid" to uuid))

    /**
     * 註冊 / 登入後把未登入時匯入的履歷綁定到帳號；hasSignupAccount 為匯入後是否以新註冊的帳號綁定 (不知道時為 null)。
     */
    suspend fun bindNotLoginResume(ncAccessToken: String, uuid: String, hasSignupAccount: Boolean?): ResultHttpData =
        post(0, JsonObject::class.java, "resume/bindNotLogin", ncAccessToken,
            mapOf("uuid" to uuid, "hasSignupAccount" to hasSignupAccount))

    /**
     * emptyMap() still produces a {} body, leaving the token as the only input.
     */
    suspend fun getSearchCondition(accessToken: String): ResultHttpData =
        post(0, SearchConditionResponse::class.java, "resume/searchCondition", accessToken, emptyMap())

    suspend fun getSelfImprovements(ncAccessToken: String, resumeGuid: String): ResultHttpData =
        post(0, GetSelfImprovementsResponse::class.java, "resume/selfImprovements", ncAccessToken, mapOf("resumeGuid" to resumeGuid))

    suspend fun deleteSelfImprovement(ncAccessToken: String, resumeGuid: String, improvementNo: String): ResultHttpData =
        post(0, DelSelfImprovementResponse::class.java, "resume/deleteSelfImprovement", ncAccessToken,
            mapOf("resumeGuid" to resumeGuid, "improvementNo" to improvementNo))

    /** 新增或修改（improvementNo 不為空）一筆自我進修 */
    suspend fun saveSelfImprovement(
        ncAccessToken: String,
        resumeGuid: String,
        improvementNo: String,
        organ: String,
        name: String,
        startDate: String,
        endDate: String,
        attachments: List<SelfImprovementItem.Attachment>
    ): ResultHttpData =
        post(0, DelSelfImprovementResponse::class.java, "resume/saveSelfImprovement", ncAccessToken,
            mapOf("resumeGuid" to resumeGuid, "improvementNo" to improvementNo, "organ" to organ, "name" to name,
                "startDate" to startDate, "endDate" to endDate, "attachments" to attachments))

    // ========== AI 自傳 ==========

    fun getAutobiographyTemplateV5(accessToken: String, resumeguid: String, callback: ConnectListener) =
        postAsync(0, AutobiographyTemplateResponseV5::class.java, "autobiography/template", accessToken, mapOf("resumeGuid" to resumeguid), callback)

    /**
     * Sends the same single-field body, {resumeGuid}, as the template and gptCreate calls; only
     * the path and model type differ.
     */
    fun getGptAutobiographyListV5(accessToken: String, resumeGuid: String, listener: ConnectListener) =
        postAsync(0, GptAutobiographyResponseV5::class.java, "autobiography/gptList", accessToken, mapOf("resumeGuid" to resumeGuid), listener)

    fun createGptAutobiographyV5(accessToken: String, resumeGuid: String, listener: ConnectListener) =
        postAsync(0, CreateGptAutobiographyResponse::class.java, "autobiography/gptCreate", accessToken, mapOf("resumeGuid" to resumeGuid), listener)

    suspend fun readGptAutobiography(accessToken: String, idList: List<*>): ResultHttpData =
        post(0, ResponseBody::class.java, "autobiography/gptRead", accessToken, mapOf("idList" to idList))

    // ========== 搜尋、投遞、會員 ==========

    suspend fun changeCondition(body: Any): ResultHttpData =
        send(0, ChangeConditionResponse::class.java, "search/changeCondition") {
            // Unlike post, this serialises the caller's object as-is and sends no headers. The
            // object's own fields, not a Map built here, decide the JSON keys.
            post(it, emptyMap(), gson.toJson(body).toRequestBody(jsonType))
        }

    /** API 異常日誌（ApiExceptionLogHelper） */
    suspend fun apiExceptionLog(errKey: String, errPage: String, errPath: String): ResultHttpData =
        post(0, ResponseBody::class.java, "log/apiException", null,
            mapOf("errKey" to errKey, "errPage" to errPage, "errPath" to errPath))

    /**
     * Returns the launched Job, whereas postAsync returns Unit, so a caller can join or cancel it.
     * The listener still receives the result on the main thread.
     */
    fun searchResultsLog(body: Any, listener: ConnectListener) = scope.launch {
        val result = send(0, ResponseBody::class.java, "search/resultsLog") {
            post(it, emptyMap(), gson.toJson(body).toRequestBody(jsonType))
        }
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    /**
     * 啟動頁依序更新選項資料：回傳前已在主執行緒交給 listener。
     */
    suspend fun sendGetJson(code: Int, listener: ConnectListener) {
        // Only code 50032 selects "paramResume"; any other code, such as 50035, sends "paramEmp".
        // The code also goes to getResultHttpData, and a nonzero code leaves actionName unchanged.
        val result = post(code, SearchItemArray::class.java, "options/param", null,
            mapOf("kind" to if (code == 50032) "paramResume" else "paramEmp"))
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    suspend fun getFindItemJson(code: Int, listener: ConnectListener) {
        // Follows the same pattern as sendGetJson, with an empty body and the
        // SearchCompanyItemType model. It suspends until onResult has returned, so awaiting
        // several such calls in turn delivers their results in that order.
        val result = post(code, SearchCompanyItemType::class.java, "options/findItem", null, emptyMap())
        withContext(Dispatchers.Main) { listener.onResult(result) }
    }

    /**
     * kind may be null, in which case Gson omits it and the body is {}.
     */
    fun getMemberInfo(accessToken: String, kind: Any?, listener: ConnectListener) =
        postAsync(0, MemberInfoData::class.java, "member/info", accessToken, mapOf("kind" to kind), listener)

    /**
     * 首頁廣告輪播 (type 1 全職首頁、2 打工首頁)，rtnData 為 JsonArray。
     */
    suspend fun getHomeAdBanners(type: Int): ResultHttpData =
        post(0, JsonArray::class.java, "ad/banners", null, mapOf("type" to type))

    /**
     * API 異常日誌 (ApiExceptionLogHelper)：errKey 為動作名稱、狀態碼、系統版本與 IP，uuid 為這次執行的識別。
     */
    suspend fun apiExceptionLog(errKey: String, errPage: String, errPath: String, uuid: String): ResultHttpData =
        post(0, ResponseBody::class.java, "log/apiException", null,
            mapOf("errKey" to errKey, "errPage" to errPage, "errPath" to errPath, "uuid" to uuid))

    /**
     * type is declared Any, so Gson writes it in its runtime JSON form: 1 as a number and "1" as a
     * string.
     */
    fun addAdLogForJava(type: Any, adIds: List<*>, listener: ConnectListener) =
        postAsync(0, ResponseBody::class.java, "ad/log", null, mapOf("type" to type, "adIds" to adIds), listener)

    suspend fun userDeliverJobList(ncAccessToken: String, isQuiz: Boolean): ResultHttpData =
        post(0, UserDeliverJobListResponse::class.java, "deliver/list", ncAccessToken, mapOf("isQuiz" to isQuiz))

    /**
     * Parsed with the UserDeliverJobDeleteResponse model, the same one used by deliver/delete and
     * deliver/apply.
     */
    fun userDeliverJobAdd(ncAccessToken: String, jobNo: Int, listener: ConnectListener) =
        postAsync(0, UserDeliverJobDeleteResponse::class.java, "deliver/add", ncAccessToken, mapOf("jobNo" to jobNo), listener)

    fun userDeliverJobDelete(ncAccessToken: String, jobNo: Int, listener: ConnectListener) =
        postAsync(0, UserDeliverJobDeleteResponse::class.java, "deliver/delete", ncAccessToken, mapOf("jobNo" to jobNo), listener)

    /** 一次應徵多個職缺（應徵匣、一起應徵） */
    fun applyMultiple(ncAccessToken: String, body: ApplyMultipleBody, listener: ConnectListener) =
        scope.launch {
            // Gson serialises the whole ApplyMultipleBody, so its own fields define the JSON.
            // Headers still come from the token, as in post.
            val result = send(0, UserDeliverJobDeleteResponse::class.java, "deliver/apply") {
                post(it, headers(ncAccessToken), gson.toJson(body).toRequestBody(jsonType))
            }
            withContext(Dispatchers.Main) { listener.onResult(result) }
        }

    fun userBlockCompanyList(accessToken: String, page: Int, pageSize: Int, listener: ConnectListener) =
        postAsync(0, UserBlockCompanyListResponse::class.java, "blockCompany/list", accessToken,
            mapOf("page" to page, "pageSize" to pageSize), listener)

    fun userBlockCompanyDel(accessToken: String, keyword: String, listener: ConnectListener) =
        postAsync(0, UserBlockCompanyDelResponse::class.java, "blockCompany/delete", accessToken, mapOf("keyword" to keyword), listener)

    fun userBlockCompanyAdd(accessToken: String, keyword: String, listener: ConnectListener) =
        postAsync(0, UserBlockCompanyDelResponse::class.java, "blockCompany/add", accessToken, mapOf("keyword" to keyword), listener)

    /** 已隱藏履歷的產業（keyword 為產業代碼） */
    fun userBlockTradeList(accessToken: String, listener: ConnectListener) =
        postAsync(0, UserBlockCompanyListResponse::class.java, "blockTrade/list", accessToken, mapOf(), listener)

    /** trades：要隱藏的產業代碼，以逗號分隔 */
    fun userBlockTradeUpdate(accessToken: String, trades: String, listener: ConnectListener) =
        postAsync(0, UserBlockCompanyDelResponse::class.java, "blockTrade/update", accessToken, mapOf("trades" to trades), listener)

    // ========== 聊天 ==========

    fun getChatList(accessToken: String?, listener: ConnectListener) =
        postAsync(20097, GetChatList::class.java, "chat/list", accessToken, emptyMap(), listener)

    /**
     * companyId and jobId go out under the same key names, and a null one is omitted by Gson.
     * 20098 is passed as the code.
     */
    fun getChatDetail(companyId: String?, jobId: String?, accessToken: String?, listener: ConnectListener) =
        postAsync(20098, GetChatDetail::class.java, "chat/detail", accessToken, mapOf("companyId" to companyId, "jobId" to jobId), listener)

    fun getChatMessages(accessToken: String?, listener: ConnectListener) =
        postAsync(50043, GetChatMessagesResponse::class.java, "chat/messages", accessToken, emptyMap(), listener)

    /**
     * The arguments are renamed in the request: companyId goes out as organNo and companyName as
     * organName. Because companyId is Any?, its JSON type follows the runtime value.
     */
    fun blockOrganChat(accessToken: String?, companyId: Any?, companyName: String?, listener: ConnectListener) =
        postAsync(50046, ChatOrganHideUploadResponse::class.java, "chat/block", accessToken,
            mapOf("organNo" to companyId, "organName" to companyName), listener)

    /**
     * Uses code 50046, the same as blockOrganChat, so both replies carry that code into
     * getResultHttpData.
     */
    fun unblockOrganChat(accessToken: String?, organNos: List<*>, listener: ConnectListener) =
        postAsync(50046, ChatOrganHideUploadResponse::class.java, "chat/unblock", accessToken, mapOf("organNos" to organNos), listener)

    /**
     * Wraps one organNo in a single-element list, so organNo 42 is sent as {"organNos":[42]}.
     */
    fun unblockOrganChat(accessToken: String?, organNo: Int, listener: ConnectListener) =
        unblockOrganChat(accessToken, listOf(organNo), listener)

    /**
     * Uses code 0, unlike the other chat calls, so this result's actionName becomes
     * "chat/blockList".
     */
    fun getOrganChatBlockList(accessToken: String?, listener: ConnectListener) =
        postAsync(0, GetChatOrganHideListResponse::class.java, "chat/blockList", accessToken, emptyMap(), listener)
}
