/*
 * Null-tolerant string helpers: date reformatting that returns null for null input before
 * DateMethod is reached, and comma-list splitting that trims each part and drops blanks, so " a,
 * ,b" gives ["a", "b"].
 */
package dorvovia.app1111.core_lib.extension

import dorvovia.app1111.core_lib.utils.DateMethod

/**
 * 日期字串換格式；無法解析時為 null
 */
fun reformatDate(date: String?, inputFormat: String, outputFormat: String): String? =
    date?.let { DateMethod.reformat(it, inputFormat, outputFormat) }

/**
 * The top-level reformatDate and this extension have the same JVM signature, so this one needs its
 * own JVM name.
 */
@JvmName("reformatDateExtension")
fun String?.reformatDate(inputFormat: String, outputFormat: String): String? =
    this?.let { DateMethod.reformat(it, inputFormat, outputFormat) }

/**
 * 以逗號分隔的代碼字串轉成清單 ("1,2,3" → ["1", "2", "3"])
 */
fun String?.toStringList(): List<String> =
    this?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
