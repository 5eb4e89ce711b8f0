/*
 * Answers Remote Config feature questions from three parallel lists in DataManager: ids, on/off
 * switches and messages, matched by index. openIndex finds a feature's position, and configMsg and
 * isJobCanChat both build on it. A single lazy, synchronized instance serves all callers.
 */
package dorvovia.app1111.RemoteConfig

import android.content.Context
import com.lorderel.CustomLib.framework.DataManager
import dorvovia.app1111.Utils.DataManagerKey
import kotlin.LazyThreadSafetyMode

/**
 * 讀取 AppConfigClient 存到 DataManager 的 Remote Config 功能開關
 */
class AppConfigUtils private constructor() {

    /**
     * 功能開啟時回傳該功能的訊息 (標題、內容、按鈕文字)；未開啟或沒有設定時為 null
     */
    fun configMsg(context: Context, id: Int): ArrayList<String>? {
        val index = openIndex(context, id) ?: return null
        // Messages are read only after openIndex succeeds, so a disabled feature yields null even
        // if it has a message. Null entries in the message become empty strings.
        val msgs = DataManager.getInstance(context)?.getData(DataManagerKey.ANDROID_JOB_ACTS_MSG) as? List<*> ?: return null
        return (msgs.getOrNull(index) as? List<*>)?.mapTo(ArrayList()) { it?.toString() ?: "" }
    }

    /**
     * 職缺是否開放聊聊
     */
    fun isJobCanChat(context: Context): Boolean = openIndex(context, AppConfigClient.OPEN_JOB_TO_CHAT) != null

    private fun openIndex(context: Context, id: Int): Int? {
        val manager = DataManager.getInstance(context) ?: return null
        val ids = manager.getData(DataManagerKey.ANDROID_JOB_ACTS_ID) as? List<*> ?: return null
        val ctrls = manager.getData(DataManagerKey.ANDROID_JOB_ACTS_CTRL) as? List<*> ?: return null
        // Example: ids [3, 7] and ctrls [false, true]. Id 7 finds index 1 with ctrl true and
        // returns 1. Id 3 returns null because its switch is false. Only the first matching id
        // counts, and a ctrls list shorter than ids reads as off.
        val index = ids.indexOfFirst { (it as? Number)?.toInt() == id }
        return index.takeIf { it >= 0 && ctrls.getOrNull(it) == true }
    }

    companion object {
        @JvmStatic
        val INSTANCE: AppConfigUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppConfigUtils()
        }
    }
}
