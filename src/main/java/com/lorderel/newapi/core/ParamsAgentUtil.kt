/*
 * Holds the agent value sent with API requests, and falls back to a fixed default while no
 * override is set.
 */
package com.lorderel.newapi.core

/**
 * API 的 agent 參數（流量來源）。深層連結帶入的 agent 會覆寫預設值。
 */
object ParamsAgentUtil {
    private const val DEFAULT_AGENT = "mobile_1111_android"

    @get:JvmName("dynamicAgentParamsValue")
    @set:JvmName("dynamicAgentParamsValue")
    var dynamicAgentParams: String = ""

    fun setDynamicAgentParams(params: String) {
        dynamicAgentParams = params
    }

    /**
     * An empty override falls back to DEFAULT_AGENT, so setting it empty again restores the
     * default.
     */
    fun getAgent(): String = dynamicAgentParams.ifEmpty { DEFAULT_AGENT }
}
