/*
 * Returns a new two-entry map on each call, with the token placed verbatim after "Bearer ".
 */
package com.lorderel.newapi.core

/**
 * 帶存取權杖的請求標頭
 */
class ApiHeadersProvider {
    fun getAuthenticatedHeaders(accessToken: String): Map<String, String> = mapOf(
        "Authorization" to "Bearer $accessToken",
        "Accept" to "application/json",
    )
}
