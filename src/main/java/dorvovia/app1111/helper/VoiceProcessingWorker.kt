/*
 * Performs one round of voice-to-resume work. It asks the status endpoint about uuid and,
 * depending on processStatus, returns null (keep waiting), a VoiceProcessingFailed, or the outcome
 * of creating a resume from the voice content. A non-200 status reply or an unparsable body also
 * yields null, so a caller that polls doWork tries again rather than giving up. parse lets both
 * calls accept rtnData either as the typed model or as a raw OkHttp ResponseBody.
 */
package dorvovia.app1111.helper

import com.google.gson.Gson
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.I18nApiRepository
import com.lorderel.newapi.core.I18nRetrofitApiManager
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.CreateResumeFromVoiceResponse
import com.lorderel.newapi.model.RecordCheckStatusResponse
import dorvovia.app1111.prefs.UserPreference
import okhttp3.ResponseBody

/**
 * 查一次語音處理狀態 (record-check-status)：還在處理或連不上時回傳 null (下次再查)；
 * 處理失敗回傳 VoiceProcessingFailed；處理完成就以語音內容建立履歷，回傳建立成功或失敗。
 */
class VoiceProcessingWorker(private val uuid: String) {

    sealed class Result {
        class CreateResumeSuccess(val resumeGuid: String, val response: CreateResumeFromVoiceResponse) : Result()
        class VoiceProcessingFailed(val message: String) : Result()
        class CreateResumeFailed(val message: String) : Result()
    }

    private val i18nApiRepository by lazy { I18nApiRepository(I18nRetrofitApiManager) }
    private val apiRepository by lazy { ApiRepository(RetrofitApiManager) }
    private val gson = Gson()

    suspend fun doWork(): Result? {
        val statusResult = i18nApiRepository.recordCheckStatus(uuid)
        if (statusResult.rtnCode != 200) return null
        val status = parse(statusResult.rtnData, RecordCheckStatusResponse::class.java) ?: return null
        // Any processStatus other than the two constants counts as still processing, and so does a
        // null data block.
        return when (status.data?.processStatus) {
            PROCESS_DONE -> createResume()
            PROCESS_FAILED -> Result.VoiceProcessingFailed(status.message ?: "語音處理失敗")
            else -> null
        }
    }

    private suspend fun createResume(): Result {
        // With no logged-in user, the token sent is an empty string.
        val accessToken = UserPreference.getUserData()?.accessToken.orEmpty()
        val data = apiRepository.createResumeFromVoice(accessToken, null, null, null)
        val response = parse(data.rtnData, CreateResumeFromVoiceResponse::class.java)
        // Success needs all three: rtnCode 200, a parsed body and status 1. Otherwise the server's
        // message is used, or a JSON dump of the whole reply when no body parsed.
        return if (data.rtnCode == 200 && response != null && response.status == 1) {
            Result.CreateResumeSuccess(response.resumeGuid, response)
        } else {
            Result.CreateResumeFailed(response?.message ?: "CreateResume API 回傳錯誤\nResult：${gson.toJson(data)}")
        }
    }

    // rtnData 可能已是模型，也可能是原始的 ResponseBody
    private fun <T> parse(rtnData: Any?, type: Class<T>): T? = when {
        type.isInstance(rtnData) -> type.cast(rtnData)
        // ResponseBody.string() reads and closes the body, so a given body can be parsed only
        // once. Malformed JSON becomes null.
        rtnData is ResponseBody -> runCatching { gson.fromJson(rtnData.string(), type) }.getOrNull()
        else -> null
    }

    private companion object {
        // RecordCheckStatusResponse.data.processStatus：0 處理中、1 完成、2 失敗
        const val PROCESS_DONE = 1
        const val PROCESS_FAILED = 2
    }
}
