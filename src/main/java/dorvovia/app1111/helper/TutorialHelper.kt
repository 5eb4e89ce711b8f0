/*
 * Keeps, for each tutorial kind, a flag saying whether its guide should still be shown, stored as
 * one JSON map of key to boolean in PreferenceHelper.canShowTutorial. No flag state lives in the
 * class: each public call reads the whole map back through currentShowMap, changes one entry and
 * writes the whole map again through saveCurrentMap. getTutorialData first resolves the drawable
 * and string resource lists for a Type through parseType, then reads the flag and by default
 * clears it, calling the caller's callback only when the flag was still true. setJobChatHasShown
 * and setTutorialCanShow change a flag without returning any resources.
 */
package dorvovia.app1111.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper

class TutorialHelper {

    /**
     * Each key is the entry name in the stored JSON map, so changing a key's string leaves the old
     * stored flag unread and the new key falls back to true, making that tutorial show again.
     */
    enum class Type(val key: String) {
        JOB_CHAT(TUTORIAL_JOB_CHAT_KEY),
        NOTIFY_CHAT(TUTORIAL_NOTIFY_CHAT_KEY),
        SEARCH_CHAT(TUTORIAL_SEARCH_CHAT_KEY),
        HOME_FULL(TUTORIAL_HOME_FULL_KEY),
        SIMILAR_APPLY(TUTORIAL_SIMILAR_KEY),
        RESUME_EDIT(TUTORIAL_EDIT_RESUME_KEY),
        APPLICATION_BOX(TUTORIAL_APPLICATION_BOX_KEY),
        RESUME_MAIN(TUTORIAL_RESUME_MAIN_KEY),
        VOICE_RESUME_ALL(TUTORIAL_VOICE_RESUME_ALL),
        VOICE_RESUME_START_RECORD(TUTORIAL_VOICE_RESUME_START_RECORD_KEY),
        VOICE_RESUME_FINISH_RECORD(TUTORIAL_VOICE_RESUME_FINISH_RECORD_KEY),
        VOICE_RESUME_GENERATE_RESUME(TUTORIAL_VOICE_RESUME_GENERATE_RESUME_KEY),
        VOICE_RESUME_GENERATE_AUTOBIOGRAPHY(TUTORIAL_VOICE_RESUME_GENERATE_AUTOBIOGRAPHY_KEY)
    }

    companion object {
        private const val TUTORIAL_JOB_CHAT_KEY = "TUTORIAL_JOB_CHAT_KEY"
        private const val TUTORIAL_NOTIFY_CHAT_KEY = "TUTORIAL_NOTIFY_CHAT_KEY"
        private const val TUTORIAL_SEARCH_CHAT_KEY = "TUTORIAL_SEARCH_CHAT_KEY"
        private const val TUTORIAL_HOME_FULL_KEY = "TUTORIAL_HOME_FULL_KEY"
        private const val TUTORIAL_SIMILAR_KEY = "TUTORIAL_SIMILAR_KEY"
        private const val TUTORIAL_EDIT_RESUME_KEY = "TUTORIAL_EDIT_RESUME_KEY"
        private const val TUTORIAL_APPLICATION_BOX_KEY = "TUTORIAL_APPLICATION_BOX_KEY"
        private const val TUTORIAL_RESUME_MAIN_KEY = "TUTORIAL_RESUME_MAIN_KEY_1"
        private const val TUTORIAL_VOICE_RESUME_ALL = "TUTORIAL_VOICE_RESUME_ALL"
        private const val TUTORIAL_VOICE_RESUME_START_RECORD_KEY = "TUTORIAL_VOICE_RESUME_START_RECORD_KEY"
        private const val TUTORIAL_VOICE_RESUME_FINISH_RECORD_KEY = "TUTORIAL_VOICE_RESUME_FINISH_RECORD_KEY"
        private const val TUTORIAL_VOICE_RESUME_GENERATE_RESUME_KEY = "TUTORIAL_VOICE_RESUME_GENERATE_RESUME_KEY"
        private const val TUTORIAL_VOICE_RESUME_GENERATE_AUTOBIOGRAPHY_KEY = "TUTORIAL_VOICE_RESUME_GENERATE_AUTOBIOGRAPHY_KEY"
    }

    /**
     * Builds a new mutable map on every call. When nothing is stored yet (empty string), all
     * thirteen keys start as true. Otherwise the stored JSON is parsed, and any key absent from it
     * is simply missing from the map, which getThenSetShowTutorial treats as true.
     */
    private fun currentShowMap(): MutableMap<String, Boolean> {
        val currentMapPreference = PreferenceHelper.canShowTutorial
        return if (currentMapPreference.isNotEmpty()) {
            // The TypeToken carries the generic HashMap<String, Boolean> type past erasure so Gson
            // knows which key and value types to build.
            val typeOfHashMap = object : TypeToken<HashMap<String, Boolean>>() {}.type
            Gson().fromJson(currentMapPreference, typeOfHashMap)
        } else {
            mutableMapOf(
                TUTORIAL_JOB_CHAT_KEY to true,
                TUTORIAL_NOTIFY_CHAT_KEY to true,
                TUTORIAL_SEARCH_CHAT_KEY to true,
                TUTORIAL_HOME_FULL_KEY to true,
                TUTORIAL_SIMILAR_KEY to true,
                TUTORIAL_EDIT_RESUME_KEY to true,
                TUTORIAL_APPLICATION_BOX_KEY to true,
                TUTORIAL_RESUME_MAIN_KEY to true,
                TUTORIAL_VOICE_RESUME_ALL to true,
                TUTORIAL_VOICE_RESUME_START_RECORD_KEY to true,
                TUTORIAL_VOICE_RESUME_FINISH_RECORD_KEY to true,
                TUTORIAL_VOICE_RESUME_GENERATE_RESUME_KEY to true,
                TUTORIAL_VOICE_RESUME_GENERATE_AUTOBIOGRAPHY_KEY to true
            )
        }
    }

    /**
     * Returns the flag as it was before any change. For example, on a fresh install the key is
     * missing, so this returns true and then saves false when isSaveShown is true, and a second
     * call returns false. With isSaveShown false the check is read-only and the tutorial stays
     * showable.
     */
    private fun getThenSetShowTutorial(typeKey: String, isSaveShown: Boolean = true): Boolean {
        val currentMap = currentShowMap()
        val currentShow = currentMap[typeKey] ?: true
        if (isSaveShown) {
            currentMap[typeKey] = false
            saveCurrentMap(currentMap)
        }
        return currentShow
    }

    /**
     * Hands the type's image list, text list and storage key to callback. Either list may be
     * empty: JOB_CHAT has text but no images, and every type after SEARCH_CHAT has images but no
     * text.
     */
    private fun parseType(type: Type, callback: (picsRes: List<Int>, textList: List<Int>, typeKey: String) -> Unit) {
        val picsRes = when (type) {
            Type.JOB_CHAT -> listOf()
            Type.NOTIFY_CHAT -> listOf(R.drawable.notify_chat_tutorial_1,
                                       R.drawable.notify_chat_tutorial_2,
                                       R.drawable.notify_chat_tutorial_3,
                                       R.drawable.notify_chat_tutorial_4)
            Type.SEARCH_CHAT -> listOf(R.drawable.search_chat_tutorial_1,
                                       R.drawable.search_chat_tutorial_2,
                                       R.drawable.search_chat_tutorial_3)
            Type.HOME_FULL -> listOf(R.drawable.home_guide_1)
            Type.SIMILAR_APPLY -> listOf(R.drawable.multi_apply_guide_1, R.drawable.multi_apply_guide_2)
            Type.RESUME_EDIT -> listOf(R.drawable.edit_resume_guide_1, R.drawable.edit_resume_guide_2)
            Type.APPLICATION_BOX -> listOf(R.drawable.application_box_guide_1,
                                           R.drawable.application_box_guide_2,
                                           R.drawable.application_box_guide_3)
            Type.RESUME_MAIN -> listOf(R.drawable.resume_main_guide_1)
            Type.VOICE_RESUME_ALL -> listOf(R.drawable.voice_resume_default_guide,
                                            R.drawable.voice_resume_record_guide,
                                            R.drawable.voice_resume_finish_record_guide_1,
                                            R.drawable.voice_resume_finish_record_guide_2,
                                            R.drawable.voice_resume_generate_resume_guide,
                                            R.drawable.voice_resume_autobiography_guide)
            Type.VOICE_RESUME_START_RECORD -> listOf(R.drawable.voice_resume_default_guide,
                                                     R.drawable.voice_resume_record_guide)
            Type.VOICE_RESUME_FINISH_RECORD -> listOf(R.drawable.voice_resume_finish_record_guide_1,
                                                      R.drawable.voice_resume_finish_record_guide_2)
            Type.VOICE_RESUME_GENERATE_RESUME -> listOf(R.drawable.voice_resume_generate_resume_guide)
            Type.VOICE_RESUME_GENERATE_AUTOBIOGRAPHY -> listOf(R.drawable.voice_resume_autobiography_guide)
        }
        val textList = when (type) {
            Type.JOB_CHAT -> listOf(R.string.tutorial_job_chat_1)
            Type.NOTIFY_CHAT -> listOf(R.string.tutorial_notify_chat_1,
                                       R.string.tutorial_notify_chat_2,
                                       R.string.tutorial_notify_chat_3,
                                       R.string.tutorial_notify_chat_4)
            // This branch calls callback itself and returns from parseType, so the final callback
            // call below is skipped and callback still runs exactly once. `return callback(...)`
            // compiles because callback returns Unit, like parseType.
            Type.SEARCH_CHAT -> return callback(picsRes, listOf(R.string.tutorial_search_chat_1,
                                                                R.string.tutorial_search_chat_2,
                                                                R.string.tutorial_search_chat_3), type.key)
            Type.HOME_FULL -> listOf()
            Type.SIMILAR_APPLY -> listOf()
            Type.RESUME_EDIT -> listOf()
            Type.APPLICATION_BOX -> listOf()
            Type.RESUME_MAIN -> listOf()
            Type.VOICE_RESUME_ALL -> listOf()
            Type.VOICE_RESUME_START_RECORD -> listOf()
            Type.VOICE_RESUME_FINISH_RECORD -> listOf()
            Type.VOICE_RESUME_GENERATE_RESUME -> listOf()
            Type.VOICE_RESUME_GENERATE_AUTOBIOGRAPHY -> listOf()
        }
        // Reached for every type except SEARCH_CHAT, which returned above.
        callback(picsRes, textList, type.key)
    }

    /**
     * Serializes the whole map, replacing the previously stored JSON rather than merging into it.
     */
    private fun saveCurrentMap(currentMap: Map<String, Boolean>) {
        val currentJson = Gson().toJson(currentMap)
        PreferenceHelper.canShowTutorial = currentJson
    }

    /**
     * parseType calls its callback before returning, so onTutorialGot runs synchronously on the
     * caller's thread, or not at all when the flag was already false. With the default isSaveShown
     * the tutorial is marked as shown at this point, whether or not the caller then displays it.
     */
    fun getTutorialData(
            type: Type,
            isSaveShown: Boolean = true,
            onTutorialGot: (picsResList: List<Int>, textResIdList: List<Int>) -> Unit) {
        parseType(type) { picsResList, textResIdList, typeKey ->
            if (getThenSetShowTutorial(typeKey, isSaveShown)) {
                onTutorialGot(picsResList, textResIdList)
            }
        }
    }

    /**
     * Has the same effect as setTutorialCanShow(Type.JOB_CHAT, false).
     */
    fun setJobChatHasShown() {
        val currentMap = currentShowMap()
        currentMap[TUTORIAL_JOB_CHAT_KEY] = false
        saveCurrentMap(currentMap)
    }

    /**
     * Passing true re-enables a tutorial, so the next getTutorialData call for that type delivers
     * its resources again.
     */
    fun setTutorialCanShow(type: Type, canShow: Boolean) {
        val currentMap = currentShowMap()
        currentMap[type.key] = canShow
        saveCurrentMap(currentMap)
    }

}
