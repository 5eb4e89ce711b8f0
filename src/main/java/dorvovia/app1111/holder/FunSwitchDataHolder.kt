/*
 * Caches the function-switch response in memory and mirrors it as JSON in PreferenceHelper. When
 * nothing has been set this run, the first read loads the stored copy. The accessor methods read
 * single switches through funSwitchData and fall back to false, 0, an empty string or V1 when
 * there is no data. Each ...Prop property forwards to its function under a distinct JvmName, so
 * Java sees both without a signature clash.
 */
package dorvovia.app1111.holder

import com.google.gson.Gson
import com.lorderel.newapi.core.aiAssistant.AIAssistantWebSocketFactory
import com.lorderel.newapi.model.FunctionSwitchResponse
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import kotlin.LazyThreadSafetyMode

/**
 * 功能開關 (FunctionSwitchResponse)；同時存到 PreferenceHelper，下次啟動 API 失敗時沿用
 */
class FunSwitchDataHolder private constructor() {

    private var data: FunctionSwitchResponse? = null

    var funSwitchData: FunctionSwitchResponse?
        get() {
            if (data == null) {
                // An empty stored string or unparsable JSON leaves data null, so the next read
                // tries the store again.
                data = try {
                    PreferenceHelper.functionSwitchData.takeIf { it.isNotEmpty() }
                        ?.let { Gson().fromJson(it, FunctionSwitchResponse::class.java) }
                } catch (e: Exception) {
                    null
                }
            }
            return data
        }
        set(value) {
            data = value
            // Setting null clears only memory; the stored JSON stays and is loaded again on the
            // next read.
            if (value != null) PreferenceHelper.functionSwitchData = Gson().toJson(value)
        }

    /**
     * 是否隱藏 AI 小助手
     */
    fun isHideAIAssistant(): Boolean = funSwitchData?.hideAIAssistant ?: false

    val isHideAIAssistant: Boolean
        @JvmName("isHideAIAssistantProp") get() = isHideAIAssistant()

    /**
     * 是否略過 App 自己發出的事件訊息
     */
    fun isIgnoredLocalEvent(): Boolean = funSwitchData?.ignoredLocalEvent ?: false

    val isIgnoredLocalEvent: Boolean
        @JvmName("isIgnoredLocalEventProp") get() = isIgnoredLocalEvent()

    /**
     * AI 小助手 WebSocket 版本與機型 (預設 V1)
     */
    fun getAiAssistantSocketVersion(): Pair<AIAssistantWebSocketFactory.Version, String?> {
        val name = funSwitchData?.aiAssistantSocketVersion
        // Matches by enum name ignoring case, so "v1" selects V1. An unknown or null name falls
        // back to V1.
        val version = AIAssistantWebSocketFactory.Version.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: AIAssistantWebSocketFactory.Version.V1
        return Pair(version, funSwitchData?.aiAssistantMachineType)
    }

    val aiAssistantSocketVersion: Pair<AIAssistantWebSocketFactory.Version, String?>
        @JvmName("aiAssistantSocketVersionProp") get() = getAiAssistantSocketVersion()

    fun getAiAssistantReplyType(): String = funSwitchData?.aiAssistantReplyType.orEmpty()

    fun isRecordErrorEvent(): Boolean = funSwitchData?.recordErrorEvent ?: false

    /**
     * AI 回覆中職缺卡片一次顯示的數量
     */
    fun jobCardLimitVisible(): Int = funSwitchData?.jobCardLimitVisible ?: 0

    /**
     * 語音履歷每月可使用次數
     */
    fun voiceResumeUseLimitPerMonth(): Int = funSwitchData?.voiceResumeUseLimitPerMonth ?: 0

    companion object {
        @JvmStatic
        val INSTANCE: FunSwitchDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FunSwitchDataHolder()
        }
    }
}
