/*
 * Holds the app's Room database of language and translation entities as one process-wide instance,
 * built on first request at schema version 2, with a migration that upgrades version 1 files.
 */
package dorvovia.app1111.core_lib.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dorvovia.app1111.core_lib.database.dao.LanguageDao
import dorvovia.app1111.core_lib.database.dao.TranslationDao
import dorvovia.app1111.core_lib.database.entities.LanguageEntity
import dorvovia.app1111.core_lib.database.entities.TranslationEntity

@Database(entities = [LanguageEntity::class, TranslationEntity::class], version = 2, exportSchema = false)
abstract class LanguageDatabase : RoomDatabase() {
    abstract fun languageDao(): LanguageDao
    abstract fun translationDao(): TranslationDao

    companion object {
        @Volatile
        private var INSTANCE: LanguageDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the application
         * context keeps the database from holding an Activity.
         */
        fun getDatabase(context: Context): LanguageDatabase =
            INSTANCE ?: synchronized(this) {
                // Rechecks inside the lock, so a thread that waited returns the instance the first
                // thread built.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    LanguageDatabase::class.java,
                    "language_database"
                ).addMigrations(MIGRATION_1_2).build()
                INSTANCE = instance
                instance
            }
    }
}

/**
 * Version 1 databases lack translation_table. Without this migration, Room has no path from
 * version 1 to version 2 for existing files. The composite key allows one row per pair of language
 * code and source text.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Creates the translation table added in version 2
        val createTableSql = """
            CREATE TABLE IF NOT EXISTS `translation_table` (
            `fromText` TEXT NOT NULL,
            `defineText` TEXT NOT NULL,
            `languageCode` TEXT NOT NULL,
            `showText` TEXT NOT NULL,
            PRIMARY KEY(`languageCode`, `fromText`)
            )
        """.trimIndent()
        db.execSQL(createTableSql)
    }
}
