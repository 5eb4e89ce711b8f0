/*
 * Tracks which job ids are in the application box and keeps per-job quiz answers on disk, shared
 * through INSTANCE. jobIds is only an in-memory set. changApplicationBoxState calls the add or
 * delete API and reports the outcome but leaves jobIds to the caller, while getApplicationBoxList
 * replaces the set from the server list. Quiz answers live as one JSON map in the application_box
 * SharedPreferences file, and each save or remove reads the whole map, edits one entry and writes
 * it back. updateQuizzes keeps the server's questions and copies a local answer only onto a
 * question with the same text and type.
 */
package dorvovia.app1111.holder

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.Quiz
import com.lorderel.newapi.model.UserDeliverJobDeleteResponse
import com.lorderel.newapi.model.UserDeliverJobListResponse
import dorvovia.app1111.R
import dorvovia.app1111.extension.getNcAccessToken
import dorvovia.app1111.prefs.UserPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * 應徵匣：記住已加入應徵匣的職缺 id，加入 / 移除時呼叫 API；
 * 各職缺問答題的作答以 JSON 存在 SharedPreferences，離開頁面後仍保留
 */
class ApplicationBoxDataHolder private constructor() {

    private val apiRepository by lazy { ApiRepository(RetrofitApiManager) }
    private val gson = Gson()
    /**
     * Insertion-ordered and free of duplicates, so adding an id twice leaves the count unchanged.
     */
    private val jobIds = LinkedHashSet<Int>()

    fun addJobId(jobId: Int) {
        jobIds.add(jobId)
    }

    fun addJobIds(ids: Set<Int>) {
        jobIds.addAll(ids)
    }

    fun removeJobId(jobId: Int) {
        jobIds.remove(jobId)
    }

    fun clearJobIds() {
        jobIds.clear()
    }

    /**
     * A null id is never contained.
     */
    fun containsJobId(jobId: Int?): Boolean = jobId != null && jobIds.contains(jobId)

    fun getApplicationBoxCount(): Int = jobIds.size

    /**
     * Same value as getApplicationBoxCount; the JvmName keeps the generated getter from clashing
     * with that method on the JVM.
     */
    val applicationBoxCount: Int
        @JvmName("applicationBoxCountProp") get() = jobIds.size

    /**
     * 已在應徵匣則移除，否則加入；結果 (是否成功, 伺服器訊息) 交給對應的 callback
     */
    fun changApplicationBoxState(
        activity: BaseActivity,
        jobId: Int,
        isInApplicationBox: Boolean,
        onAddComplete: (Boolean, String) -> Unit,
        onRemoveComplete: (Boolean, String) -> Unit
    ) {
        // An empty token is sent when no user is logged in. Success needs rtnCode 200 and status
        // 1; when there is no server message, the callback_fail string is reported.
        val ncAccessToken = UserPreference.getUserData()?.getNcAccessToken().orEmpty()
        if (isInApplicationBox) {
            apiRepository.userDeliverJobDelete(ncAccessToken, jobId, ConnectListener { result ->
                val response = if (result?.rtnCode == 200) result.rtnData as? UserDeliverJobDeleteResponse else null
                onRemoveComplete(response?.status == 1, response?.message ?: activity.getString(R.string.callback_fail))
            })
        } else {
            apiRepository.userDeliverJobAdd(ncAccessToken, jobId, ConnectListener { result ->
                val response = if (result?.rtnCode == 200) result.rtnData as? UserDeliverJobDeleteResponse else null
                onAddComplete(response?.status == 1, response?.message ?: activity.getString(R.string.callback_fail))
            })
        }
    }

    /**
     * Variant with a nullable flag. Null is treated as not in the box, so the add call is made.
     * updateUiOnSuccess receives add results and updateUiOnError receives remove results.
     */
    @JvmName("changApplicationBoxStateUpdateUi")
    fun changApplicationBoxState(
        activity: BaseActivity,
        jobId: Int,
        isInApplicationBox: Boolean?,
        updateUiOnSuccess: (Boolean, String) -> Unit,
        updateUiOnError: (Boolean, String) -> Unit
    ) = changApplicationBoxState(activity, jobId, isInApplicationBox == true, updateUiOnSuccess, updateUiOnError)

    // 取得應徵匣職缺，更新已加入的 id
    fun getApplicationBoxList(scope: CoroutineScope, ncAccessToken: String) {
        scope.launch {
            val result = apiRepository.userDeliverJobList(ncAccessToken, false)
            val response = if (result.rtnCode == 200) result.rtnData as? UserDeliverJobListResponse else null
            // Only a parsed, non-null list replaces the ids; a failed call keeps the current set.
            response?.data?.let { list ->
                jobIds.clear()
                jobIds.addAll(list.map { it.jobId })
            }
        }
    }

    fun getQuizzesAndAnswers(context: Context): Map<Int, List<Quiz>> {
        // Gson writes the Int keys as JSON strings, and the TypeToken converts them back. Missing
        // or unparsable data yields an empty map.
        val json = prefs(context).getString(KEY_QUIZZES, null) ?: return emptyMap()
        return runCatching {
            gson.fromJson<Map<Int, List<Quiz>>>(json, object : TypeToken<Map<Int, List<Quiz>>>() {}.type)
        }.getOrNull() ?: emptyMap()
    }

    fun saveQuizzesAndAnswers(context: Context, positionId: Int, quizzes: List<Quiz>) {
        val map = getQuizzesAndAnswers(context).toMutableMap()
        map[positionId] = quizzes
        // apply() writes to disk asynchronously, but the in-memory SharedPreferences is updated at
        // once, so an immediate getQuizzesAndAnswers sees the new map.
        prefs(context).edit().putString(KEY_QUIZZES, gson.toJson(map)).apply()
    }

    fun removeQuizzesAndAnswers(context: Context, jobId: Int) {
        val map = getQuizzesAndAnswers(context).toMutableMap()
        // Writes only when an entry was actually removed.
        if (map.remove(jobId) != null) {
            prefs(context).edit().putString(KEY_QUIZZES, gson.toJson(map)).apply()
        }
    }

    /**
     * 以伺服器的題目為準，題目相同 (題目文字與題型) 的保留本機作答
     */
    fun updateQuizzes(local: List<Quiz>, server: List<Quiz>): List<Quiz> = server.map { quiz ->
        local.firstOrNull { it.question == quiz.question && it.quizType == quiz.quizType }?.let { answered ->
            quiz.copy(
                singleAnswer = answered.singleAnswer,
                options = quiz.options.map { option ->
                    option.copy(isChecked = answered.options.any { it.answerValue == option.answerValue && it.isChecked })
                }
            )
        } ?: quiz
    }

    // 每題都有簡答內容或已選的選項
    fun isFillOutComplete(quizzes: List<Quiz>): Boolean = quizzes.all { quiz ->
        quiz.singleAnswer.isNotBlank() || quiz.options.any { it.isChecked }
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "application_box"
        private const val KEY_QUIZZES = "quizzes_and_answers"

        @JvmStatic
        val INSTANCE: ApplicationBoxDataHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApplicationBoxDataHolder()
        }
    }
}
