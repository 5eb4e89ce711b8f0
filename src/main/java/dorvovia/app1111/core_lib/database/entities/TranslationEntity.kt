package dorvovia.app1111.core_lib.database.entities

import androidx.room.Entity

/**
 * 選項 / API 文字翻譯：fromText 為原文，showText 為該語系顯示的文字
 */
@Entity(tableName = "translation_table", primaryKeys = ["languageCode", "fromText"])
data class TranslationEntity(
    val showText: String,
    val fromText: String,
    val defineText: String,
    val languageCode: String
)
