/*
 * Tracks a resume uploaded before login through one JSON record in
 * PreferenceHelper.signupImportingResume, which load reads and save rewrites on every change.
 * Uploading stores the uuid, and each status query updates the stored status. A polling job on a
 * main-thread scope repeats the query until a final status or login. After login the uuid is bound
 * to the account and the record is cleared. The single INSTANCE owns the scope and the polling
 * job, so start and stop calls share one job.
 */
package dorvovia.app1111.helper

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.PdfResumeLogStatus
import com.lorderel.newapi.element.ResumeImportFrom
import com.lorderel.newapi.model.NotLoginUploadResumePDFResponse
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper.isLogin
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 未登入 (註冊前) 匯入履歷：上傳的履歷檔 uuid 存在 PreferenceHelper.signupImportingResume，
 * 未登入時可查詢 / 定時查詢解析狀態，登入後把履歷綁定到帳號並清除記錄。
 */
class SignupImportingResumeHelper private constructor() {

    /**
     * 存下的匯入記錄：來源 (ResumeImportFrom.value)、uuid、是否以新註冊帳號綁定、最後查到的解析狀態。
     */
    private data class ImportingResume(
        val from: String,
        val uuid: String,
        val hasSignupAccount: Boolean? = null,
        val status: Int? = null
    )

    private val gson = Gson()
    private val apiRepository by lazy { ApiRepository(RetrofitApiManager) }
    /**
     * SupervisorJob keeps the scope usable after a polling job fails, and Dispatchers.Main lets
     * the loop show a Snackbar directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var timingJob: Job? = null

    private fun load(): ImportingResume? = runCatching {
        // Unreadable JSON, an empty stored string or an empty uuid all count as no record.
        gson.fromJson(PreferenceHelper.signupImportingResume, ImportingResume::class.java)?.takeIf { it.uuid.isNotEmpty() }
    }.getOrNull()

    private fun save(data: ImportingResume?) {
        // Saving null stores an empty string, which load treats as no record.
        PreferenceHelper.signupImportingResume = data?.let { gson.toJson(it) }.orEmpty()
    }

    fun sendEvent(activity: BaseActivity, event: String) {
        FirebaseAnalyticsManager.sendEvent(event, CatchLogEvent.CLICK)
    }

    fun hasImportingResume(): Boolean = load() != null

    fun setupImportingResumeId(from: String, uuid: String) {
        save(ImportingResume(from, uuid))
    }

    fun setupHasSignupAccount(hasSignupAccount: Boolean) {
        load()?.let { save(it.copy(hasSignupAccount = hasSignupAccount)) }
    }

    /**
     * 未登入時上傳 PDF 履歷；成功時記下 uuid。
     */
    suspend fun uploadResumePdfSuspend(pdf: File): Boolean = suspendCoroutine { continuation ->
        apiRepository.notLoginUploadResumePdf(
            from = ResumeImportFrom.PDF,
            deviceId = PreferenceHelper.getDeviceId(),
            file = pdf,
            listener = ConnectListener { result ->
                val response = if (result?.rtnCode == 200) result.rtnData as? NotLoginUploadResumePDFResponse else null
                // Only rtnCode 200 with a response status of 1 counts as success. The uuid is
                // saved before resuming, so callers see the record right away.
                val success = response?.status == 1
                if (success) setupImportingResumeId(ResumeImportFrom.PDF.value, response!!.data.uuid)
                continuation.resume(success)
            }
        )
    }

    /**
     * 查詢解析狀態並記下；沒有匯入記錄或查詢失敗時交回 null。
     */
    suspend fun checkImportingResumeStatus(activity: BaseActivity, onResult: (PdfResumeLogStatus?) -> Unit) {
        onResult(fetchStatus())
    }

    private suspend fun fetchStatus(): PdfResumeLogStatus? {
        val data = load() ?: return null
        val result = apiRepository.getNotLoginResumeStatus(PreferenceHelper.getDeviceId(), data.uuid)
        val response = if (result.rtnCode == 200) result.rtnData as? JsonObject else null
        // Returns null without saving when the call fails or data.status is missing or not a
        // primitive.
        val value = response?.getAsJsonObject("data")?.get("status")?.takeIf { it.isJsonPrimitive }?.asInt ?: return null
        // The record is re-read before saving, so fields written during the request, such as
        // hasSignupAccount, are kept.
        load()?.let { save(it.copy(status = value)) }
        // The raw code is saved even when no enum value matches; in that case null is returned.
        return PdfResumeLogStatus.values().firstOrNull { it.value == value }
    }

    /**
     * 未登入時每隔一段時間查詢解析狀態；解析完成 (或失敗) 時提示一次並停止。
     */
    fun startTimingCheckImportingResumeStatus(activity: BaseActivity) {
        // Ignored while a poll is running or when nothing was uploaded.
        if (timingJob?.isActive == true || !hasImportingResume()) return
        // 已提示過的結果不再查詢
        if (load()?.status.let { it != null && it != PdfResumeLogStatus.UPLOADING.value }) return
        timingJob = scope.launch {
            while (isActive && !isLogin()) {
                // A null from a failed query keeps the loop going at the next interval.
                val status = fetchStatus()
                if (status == PdfResumeLogStatus.CONVERTED || status == PdfResumeLogStatus.PARSE_FAILED) {
                    if (!activity.isFinishing) {
                        activity.findViewById<View>(android.R.id.content)?.let {
                            Snackbar.make(it, LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_fileParsed), Snackbar.LENGTH_LONG).show()
                        }
                    }
                    break
                }
                // Waits 30 seconds between queries; cancelling through stop ends the delay.
                delay(CHECK_INTERVAL_MS)
            }
            // Cleared when the loop ends by itself, so a later start can launch again.
            timingJob = null
        }
    }

    fun stopTimingCheckImportingResumeStatus(activity: BaseActivity) {
        timingJob?.cancel()
        timingJob = null
    }

    /**
     * 登入後把匯入的履歷綁定到帳號，成功後清除記錄。
     */
    suspend fun bindResumeIdToAccount(activity: BaseActivity) {
        val data = load() ?: return
        val ncAccessToken = UserPreference.getUserData()?.getNcAccessToken() ?: return
        // hasSignupAccount is sent as null when setupHasSignupAccount was never called.
        val result = apiRepository.bindNotLoginResume(ncAccessToken, data.uuid, data.hasSignupAccount)
        val response = if (result.rtnCode == 200) result.rtnData as? JsonObject else null
        val status = response?.get("status")?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
        // Either boolean true or the number 1 means success. Any other reply keeps the record, so
        // binding can be tried again.
        if (status != null && (status.isBoolean && status.asBoolean || status.isNumber && status.asInt == 1)) {
            save(null)
        }
    }

    companion object {
        private const val CHECK_INTERVAL_MS = 30_000L

        @JvmStatic
        val INSTANCE: SignupImportingResumeHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SignupImportingResumeHelper()
        }
    }
}
