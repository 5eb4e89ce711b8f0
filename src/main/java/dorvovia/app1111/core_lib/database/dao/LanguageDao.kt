/*
 * A Room DAO for translation rows in language_table, read, bulk-saved and deleted by language
 * code.
 */
package dorvovia.app1111.core_lib.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dorvovia.app1111.core_lib.database.entities.LanguageEntity

@Dao
interface LanguageDao {
    /**
     * REPLACE overwrites a conflicting row instead of failing, so a language can be saved again
     * without deleting it first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<LanguageEntity>)

    @Query("SELECT * FROM language_table WHERE languageCode = :languageCode")
    suspend fun getAllByLanguageCode(languageCode: String): List<LanguageEntity>

    @Query("DELETE FROM language_table WHERE languageCode = :languageCode")
    suspend fun deleteByLanguageCode(languageCode: String)
}
