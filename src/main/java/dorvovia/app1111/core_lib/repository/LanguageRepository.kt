/*
 * Keeps two maps, fromText to showText, one from each table, and refills them together in
 * loadIfNeeded whenever the cached code differs from the one in PreferenceHelper. The insert
 * methods replace a language's rows and then clear the cached code, so the next lookup rereads.
 * getTranslatedText turns a resource id into its entry name; getTranslatedTextByStrId takes the
 * name directly. Both look the name up in the language map before falling back to resources.
 * getDictionaryMap returns the whole translation map.
 */
package dorvovia.app1111.core_lib.repository

import android.content.Context
import androidx.annotation.StringRes
import dorvovia.app1111.core_lib.database.dao.LanguageDao
import dorvovia.app1111.core_lib.database.dao.TranslationDao
import dorvovia.app1111.core_lib.database.entities.LanguageEntity
import dorvovia.app1111.core_lib.database.entities.TranslationEntity
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import kotlinx.coroutines.runBlocking

/**
 * 語系資料來源：介面文字 (language_table，以字串 id 查詢) 與選項翻譯 (translation_table，以原文查詢)。
 * 目前語系為 PreferenceHelper.getSystemLanguage().second；查不到時用 App 內建字串。
 * Each table is read once per language code and kept in memory, so lookups on the main thread do
 * not touch the database.
 */
class LanguageRepository(
    private val context: Context,
    private val languageDao: LanguageDao,
    private val translationDao: TranslationDao
) {
    /**
     * Null means nothing is loaded yet, so the first lookup always reads the database.
     */
    private var languageCode: String? = null
    private var languageMap: Map<String, String> = emptyMap()
    private var translationMap: Map<String, String> = emptyMap()

    private val currentLanguageCode: String
        get() = PreferenceHelper.getSystemLanguage().second

    @Synchronized
    private fun loadIfNeeded() {
        val code = currentLanguageCode
        if (code == languageCode) return
        // runBlocking holds the calling thread until both DAO reads finish.
        runBlocking {
            languageMap = languageDao.getAllByLanguageCode(code).associate { it.fromText to it.showText }
            translationMap = translationDao.getAllByLanguageCode(code).associate { it.fromText to it.showText }
        }
        // Set only after both maps are filled, so if a read throws, the code stays unset and the
        // next call tries again.
        languageCode = code
    }

    @Synchronized
    private fun invalidate() {
        languageCode = null
    }

    /**
     * 選項 / API 原文 → 目前語系文字
     */
    fun getDictionaryMap(): Map<String, String> {
        loadIfNeeded()
        return translationMap
    }

    fun getTranslatedText(@StringRes resId: Int, vararg formatArgs: Any?): String {
        val name = try {
            context.resources.getResourceEntryName(resId)
        } catch (e: Exception) {
            null
        }
        // An id without an entry name, or a name that is missing or empty in the map, uses the app
        // string with the same arguments.
        val text = name?.let { findLanguageText(it) } ?: return context.getString(resId, *formatArgs)
        return format(text, formatArgs)
    }

    fun getTranslatedTextByStrId(strId: String, vararg formatArgs: Any): String {
        findLanguageText(strId)?.let { return format(it, formatArgs) }
        // getIdentifier returns 0 when no string by that name exists; then the id itself is
        // returned, so an unmatched "btn_ok" gives "btn_ok".
        val resId = context.resources.getIdentifier(strId, "string", context.packageName)
        return if (resId != 0) context.getString(resId, *formatArgs) else strId
    }

    private fun findLanguageText(strId: String): String? {
        loadIfNeeded()
        return languageMap[strId]?.takeIf { it.isNotEmpty() }
    }

    /**
     * A bad format specifier or mismatched arguments make String.format throw, and the unformatted
     * text is returned instead.
     */
    private fun format(text: String, formatArgs: Array<out Any?>): String =
        if (formatArgs.isEmpty()) text else try {
            String.format(text, *formatArgs)
        } catch (e: Exception) {
            text
        }

    /**
     * 以新的介面文字取代該語系原有的資料
     */
    suspend fun insertItems(items: List<LanguageEntity>, languageCode: String) {
        // Deleting first removes keys that no longer appear in items; invalidate runs last so the
        // next lookup rereads this data.
        languageDao.deleteByLanguageCode(languageCode)
        languageDao.insertAll(items)
        invalidate()
    }

    /**
     * 以新的選項翻譯取代該語系原有的資料
     */
    suspend fun insertTranslationItems(items: List<TranslationEntity>, languageCode: String) {
        translationDao.deleteByLanguageCode(languageCode)
        translationDao.insertAll(items)
        invalidate()
    }
}
