/*
 * Loads quick questions for the AI assistant in two steps that must run in order.
 * fetchAIAssistantQuestions stores the raw response from the I18n repository, and parseQuestions
 * then turns it into the questions map. Both use one lazily created shared instance, so every
 * caller sees the same parsed map. Until parseQuestions runs after a successful fetch, questions
 * stays empty.
 */
package dorvovia.app1111.helper

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.I18nApiRepository
import com.lorderel.newapi.core.I18nRetrofitApiManager
import com.lorderel.newapi.model.AIAssistantQuestions
import kotlin.LazyThreadSafetyMode

/**
 * AI 助理的快速提問：啟動時向 I18n 取得 (get-elf-question)，parseQuestions 整理成各分類的提問清單
 */
class AIAssistantQuestionsHelper private constructor() {

    private val i18nApiRepository: I18nApiRepository by lazy {
        I18nApiRepository(I18nRetrofitApiManager)
    }

    private var response: Map<String, AIAssistantQuestions>? = null

    // 分類名稱 → 提問
    var questions: Map<String, List<String>> = emptyMap()
        private set

    suspend fun fetchAIAssistantQuestions(activity: BaseActivity) {
        i18nApiRepository.getElfQuestions(ConnectListener { result ->
            if (result?.rtnCode == 200) {
                @Suppress("UNCHECKED_CAST")
                response = result.rtnData as? Map<String, AIAssistantQuestions>
            }
        })
    }

    fun parseQuestions() {
        // Without a stored response, the previous questions map is kept as it was.
        val data = response ?: return
        // Entries without a title are dropped and blank questions are removed. If two entries
        // share a title, the later one wins, as associate keeps the last pair per key.
        questions = data.values
            .filter { !it.title.isNullOrEmpty() }
            .associate { it.title.orEmpty() to it.questions.orEmpty().filter { q -> q.isNotBlank() } }
    }

    companion object {
        @JvmStatic
        val INSTANCE: AIAssistantQuestionsHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AIAssistantQuestionsHelper()
        }
    }
}
