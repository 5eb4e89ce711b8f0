package dorvovia.app1111.core_lib.database.entities

import androidx.room.Entity

/**
 * 介面文字語系資料：fromText 為字串 id，showText 為該語系顯示的文字
 */
@Entity(tableName = "language_table", primaryKeys = ["languageCode", "fromText"])
data class LanguageEntity(
    val showText: String,
    val fromText: String,
    val defineText: String,
    val languageCode: String
)
