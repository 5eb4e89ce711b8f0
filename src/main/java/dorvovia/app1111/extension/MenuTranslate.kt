@file:JvmName("MenuTranslateKt")

package dorvovia.app1111.extension

import com.lorderel.api.data.JobPost.BaseMenuType

/**
 * menuTranslate 的非擴充寫法；null 時為空清單
 */
fun menuTranslate(list: List<BaseMenuType>?): ArrayList<BaseMenuType> = list?.menuTranslate() ?: ArrayList()
