/*
 * Posts search criteria to the enterSearchResult endpoint: it builds authenticated headers from
 * the access token, turns the SearchData into a JSON object through the ApiManager singleton,
 * wraps that as a request body, and returns the raw Retrofit Response unchecked.
 */
package com.lorderel.newapi.core

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.newapi.model.EnterSearchResultResponse

import retrofit2.Response

suspend fun ApiRepository.enterSearchResultData(accessToken : String, searchData: SearchData): Response<EnterSearchResultResponse>{
    val apiService = this.apiService.getRetrofitService()
    val headers = ApiHeadersProvider().getAuthenticatedHeaders(accessToken)
    val jsonObject = ApiManager.getInstance().convertSearchDataToJSONObject(searchData)
    val requestBody = this.createRequestBodyFromJsonObject(jsonObject)
    return apiService.enterSearchResult(headers, requestBody)
}
