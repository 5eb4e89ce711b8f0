/*
 * Builds translated copies of menu and option lists by passing each text through LanguageHelper.
 * The source list is left as it was, and each element is rebuilt into a new ArrayList.
 */
package dorvovia.app1111.extension

import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 選單項目的文字 (des) 換成目前語系，回傳新的清單
 */
fun List<BaseMenuType>.menuTranslate(): ArrayList<BaseMenuType> =
    mapTo(ArrayList()) { BaseMenuType(it.no, LanguageHelper.INSTANCE.getTranslatedText(it.des)) }

/**
 * 選項的名稱換成目前語系，回傳新的清單
 */
fun List<BaseOptionType>.optionTranslate(): ArrayList<BaseOptionType> =
    mapTo(ArrayList()) {
        // no and layer are copied as they are; only the three names are translated, and a null
        // name stays null.
        BaseOptionType(it.no, it.layer, translate(it.nameA), translate(it.nameB), translate(it.nameC))
    }

private fun translate(text: String?): String? = text?.let { LanguageHelper.INSTANCE.getTranslatedText(it) }

/**
 * 清空後放入 items
 */
fun <T> MutableList<T>.replaceAll(items: Collection<T>) {
    clear()
    addAll(items)
}
