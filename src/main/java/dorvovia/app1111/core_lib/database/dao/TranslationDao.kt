/*
 * Declares the Room queries for translation_table: a bulk insert that replaces any row whose key
 * already exists, and a read and a delete of every row for one languageCode.
 */
package dorvovia.app1111.core_lib.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dorvovia.app1111.core_lib.database.entities.TranslationEntity

@Dao
interface TranslationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<TranslationEntity>)

    @Query("SELECT * FROM translation_table WHERE languageCode = :languageCode")
    suspend fun getAllByLanguageCode(languageCode: String): List<TranslationEntity>

    @Query("DELETE FROM translation_table WHERE languageCode = :languageCode")
    suspend fun deleteByLanguageCode(languageCode: String)
}
