/*
 * Gives the app one shared translation service: init builds a LanguageRepository over the Room
 * LanguageDatabase DAOs, resource-id and string-id lookups and the suspend inserts go straight to
 * it, and plain-text lookups use an in-memory dictionary copied from it. init must run before any
 * other call, because every member reads the lateinit repository.
 */
package dorvovia.app1111.core_lib.helper

import android.content.Context
import androidx.annotation.StringRes
import dorvovia.app1111.core_lib.database.LanguageDatabase
import dorvovia.app1111.core_lib.database.entities.LanguageEntity
import dorvovia.app1111.core_lib.database.entities.TranslationEntity
import dorvovia.app1111.core_lib.repository.LanguageRepository
import kotlin.LazyThreadSafetyMode

class LanguageHelper private constructor(){
    private lateinit var languageRepository: LanguageRepository
    /**
     * Copied from the repository on first read, so inserts made after that show up here only after
     * reloadDictionaryMap.
     */
    private val dictionaryMap: MutableMap<String, String> by lazy {
        languageRepository.getDictionaryMap().toMutableMap()
    }

    fun getTranslatedText(@StringRes resId: Int, vararg formatArgs: Any?): String {
        return languageRepository.getTranslatedText(resId, *formatArgs)
    }

    fun getTranslatedTextByStrId(strId: String, vararg formatArgs: Any): String {
        return languageRepository.getTranslatedTextByStrId(strId, *formatArgs)
    }

    companion object {
        @JvmStatic
        val INSTANCE: LanguageHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LanguageHelper()
        }
    }
    
    fun init(context: Context) {
        // 初始化 Language Repository
        val database = LanguageDatabase.getDatabase(context.applicationContext)
        val languageDao = database.languageDao()
        val translationDao = database.translationDao()
        languageRepository = LanguageRepository(
            context = context.applicationContext,
            languageDao = languageDao,
            translationDao = translationDao
        )
    }

    /**
     * 將支援的語言資料存入本地資料庫
     */
    suspend fun insertLanguageDataToDatabase(items: List<LanguageEntity>, languageCode: String) {
        languageRepository.insertItems(items, languageCode)
    }

    /**
     * 將對應語言的翻譯資料存入本地資料庫
     */
    suspend fun insertTranslationDataToDatabase(items: List<TranslationEntity>, languageCode: String) {
        languageRepository.insertTranslationItems(items, languageCode)
    }

    /**
     * Refills the same map object in place; if the map was never read, the lazy copy loads first
     * and is then cleared and replaced.
     */
    fun reloadDictionaryMap() {
        // 清空再重新添加
        dictionaryMap.clear()
        dictionaryMap.putAll(languageRepository.getDictionaryMap())
    }

    /**
     * Falls back to the input, then to an empty string: "Hello" with no entry gives "Hello", and
     * null gives "".
     */
    fun getTranslatedText(text: String?): String {
        return dictionaryMap[text] ?: text ?: ""
    }
}
