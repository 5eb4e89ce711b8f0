/*
 * Declares the Retrofit calls the app makes to one server handler path. Each call sends the
 * caller's options map as URL query entries and decodes the reply into a typed model. Option and
 * version lookups, résumé lookups and salt refresh are suspend functions returning Response, which
 * a coroutine awaits. Login and the job, company and folder collection calls return Call, which
 * the caller must execute or enqueue itself. Every method targets the same path, so apart from the
 * HTTP verb, the options map is all that tells the calls apart on the wire.
 */
package com.lorderel.newapi.core

import com.lorderel.api.data.JobData.AllMatchConditionTypeData
import com.lorderel.api.data.JobData.AllResumeMenuTypeData
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.api.data.JobData.BaseResumeResult
import com.lorderel.api.data.JobData.BasicInfoData
import com.lorderel.api.data.JobData.CheckIsPointData
import com.lorderel.api.data.JobData.CollectFolderResult
import com.lorderel.api.data.JobData.CollectResult
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.OptionsVersionData
import com.lorderel.api.data.JobData.RefreshSaltData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.ResumePreviewData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.newapi.model.AddCollectCorpsResponse
import com.lorderel.newapi.model.AppSettingResponse
import com.lorderel.newapi.model.DelCollectCorpsResponse
import com.lorderel.newapi.model.EditCollectFolderResponse
import com.lorderel.newapi.model.MoveCollectFolderResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface V5ApiService {
    /**
     * 取得搜尋條件選項設定資料
     */
    @POST("mobileService2024.ashx")
    suspend fun searchItemArray(
        @QueryMap options: Map<String, String>
    ): Response<AllSearchConditionTypeData>

    /**
     * 取得個人資料選項設定資料
     */
    @POST("mobileService2024.ashx")
    suspend fun resumeItemArray(
        @QueryMap options: Map<String, String>
    ): Response<AllResumeMenuTypeData>

    /**
     * 取得職缺配對條件選項設定資料
     */
    @POST("mobileService2024.ashx")
    suspend fun matchItemArray(
        @QueryMap options: Map<String, String>
    ): Response<AllMatchConditionTypeData>

    /**
     * The body decodes into AppSettingResponse. With a Response wrapper an HTTP error status does
     * not throw, so callers check isSuccessful or a null body.
     */
    @POST("mobileService2024.ashx")
    suspend fun appSetting(
        @QueryMap options: Map<String, String>
    ): Response<AppSettingResponse>

    /**
     * The reply is a JSON array decoded into a list of BaseOptionType entries.
     */
    @POST("mobileService2024.ashx")
    suspend fun baseVersionList(
        @QueryMap options: Map<String, String>
    ): Response<List<BaseOptionType>>

    @POST("mobileService2024.ashx")
    suspend fun getOptionsVersion(
        @QueryMap options: Map<String, String>
    ): Response<OptionsVersionData>

    /**
     * Unlike most calls this is sent as GET, so the whole request lives in the query string.
     * Nothing is sent until the returned Call is executed or enqueued.
     */
    @GET("mobileService2024.ashx")
    fun login(@QueryMap options: Map<String, String>): Call<UserData>

    /**
     * Also sent as GET and decoded into the same UserData model as login.
     */
    @GET("mobileService2024.ashx")
    fun thirdPartyLogin(@QueryMap options: Map<String, String>): Call<UserData>

    /**
     * The reply is a JSON array decoded into an Array of ResumeData rather than a List.
     */
    @POST("mobileService2024.ashx")
    suspend fun getResumeList(@QueryMap options: Map<String, String>): Response<Array<ResumeData>>

    @POST("mobileService2024.ashx")
    suspend fun getRecommendKey(@QueryMap options: Map<String, String>): Response<List<KeywordData>>

    @POST("mobileService2024.ashx")
    suspend fun openResume(@QueryMap options: Map<String, String>): Response<BaseResumeResult>

    @POST("mobileService2024.ashx")
    suspend fun checkIsPoint(@QueryMap options: Map<String, String>): Response<CheckIsPointData>

    @POST("mobileService2024.ashx")
    suspend fun refreshSalt(@QueryMap options: Map<String, String>): Response<RefreshSaltData>

    @POST("mobileService2024.ashx")
    suspend fun getResumeBasicInfo(@QueryMap options: Map<String, String>): Response<BasicInfoData>

    @POST("mobileService2024.ashx")
    suspend fun getResumePreviewData(@QueryMap options: Map<String, String>): Response<ResumePreviewData>

    /**
     * Adding and deleting a job share CollectResult as reply type, while the company and folder
     * calls below each have their own response model.
     */
    @POST("mobileService2024.ashx")
    fun addCollectJob(@QueryMap options: Map<String, String>): Call<CollectResult>

    @POST("mobileService2024.ashx")
    fun delCollectJob(@QueryMap options: Map<String, String>): Call<CollectResult>

    @POST("mobileService2024.ashx")
    fun addCollectCompany(@QueryMap options: Map<String, String>): Call<AddCollectCorpsResponse>

    @POST("mobileService2024.ashx")
    fun delCollectCompany(@QueryMap options: Map<String, String>): Call<DelCollectCorpsResponse>

    @POST("mobileService2024.ashx")
    fun editCollectFolder(@QueryMap options: Map<String, String>): Call<EditCollectFolderResponse>

    /**
     * Fetching folders is also a POST returning a Call, like the collection changes around it.
     */
    @POST("mobileService2024.ashx")
    fun getCollectFolder(@QueryMap options: Map<String, String>): Call<CollectFolderResult>

    @POST("mobileService2024.ashx")
    fun moveCollectFolder(@QueryMap options: Map<String, String>): Call<MoveCollectFolderResponse>
}
