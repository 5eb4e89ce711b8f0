/*
 * Implements LanguageDatabase for Room. It lazily creates one object per DAO, names both tables
 * for clearing and change tracking, and supplies the open delegate. For a new file, Room calls
 * createAllTables. For an older file, it runs migrations between onPreMigrate and onPostMigrate.
 * It then calls onValidateSchema to compare each table with the expected columns and key, and
 * onOpen starts change tracking on the connection. Both tables have the same shape: four non-null
 * TEXT columns with a primary key on languageCode, then fromText.
 */
package dorvovia.app1111.core_lib.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import dorvovia.app1111.core_lib.database.dao.LanguageDao
import dorvovia.app1111.core_lib.database.dao.LanguageDao_Impl
import dorvovia.app1111.core_lib.database.dao.TranslationDao
import dorvovia.app1111.core_lib.database.dao.TranslationDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class LanguageDatabase_Impl : LanguageDatabase() {
  /**
   * Built on the first languageDao call; later calls return the same object.
   */
  private val _languageDao: Lazy<LanguageDao> = lazy {
    LanguageDao_Impl(this)
  }

  private val _translationDao: Lazy<TranslationDao> = lazy {
    TranslationDao_Impl(this)
  }

  override fun clearAllTables() {
    // Deletes every row of both tables; false reflects that neither table declares foreign keys.
    super.performClear(false, "language_table", "translation_table")
  }

  /**
   * No automatic migrations; upgrades rely on MIGRATION_1_2 registered in the builder.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList<Migration>()

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The empty maps mean there are no FTS shadow tables or views; observers are notified by these
    // two table names.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "language_table", "translation_table")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Maps each DAO interface to the type converters its implementation needs.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LanguageDao::class, LanguageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TranslationDao::class, TranslationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun languageDao(): LanguageDao = _languageDao.value

  override fun translationDao(): TranslationDao = _translationDao.value

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 must match the @Database version. The first string is the identity hash that
    // createAllTables stores in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "bcd95168ffe1d6a431db63886f20fea7", "c51081a11087d774e4d5eee64dc10fa7") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `language_table` (`showText` TEXT NOT NULL, `fromText` TEXT NOT NULL, `defineText` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`languageCode`, `fromText`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `translation_table` (`showText` TEXT NOT NULL, `fromText` TEXT NOT NULL, `defineText` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`languageCode`, `fromText`))")
        // Row 42 holds the identity hash, and Room compares it on later opens to detect a schema
        // change made without a version bump.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bcd95168ffe1d6a431db63886f20fea7')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Removes both entity tables but keeps room_master_table.
        connection.execSQL("DROP TABLE IF EXISTS `language_table`")
        connection.execSQL("DROP TABLE IF EXISTS `translation_table`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers before migrating; no FTS entities are declared, so none are
        // expected.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLanguageTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the primary key position: 0 means not part of the key, and
        // languageCode 1 then fromText 2 mirror PRIMARY KEY(languageCode, fromText).
        _columnsLanguageTable.put("showText", TableInfo.Column("showText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguageTable.put("fromText", TableInfo.Column("fromText", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguageTable.put("defineText", TableInfo.Column("defineText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguageTable.put("languageCode", TableInfo.Column("languageCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLanguageTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLanguageTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLanguageTable: TableInfo = TableInfo("language_table", _columnsLanguageTable, _foreignKeysLanguageTable, _indicesLanguageTable)
        // Reads the actual schema from SQLite; a mismatch returns a failure that carries both
        // descriptions.
        val _existingLanguageTable: TableInfo = read(connection, "language_table")
        if (!_infoLanguageTable.equals(_existingLanguageTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |language_table(dorvovia.app1111.core_lib.database.entities.LanguageEntity).
              | Expected:
              |""".trimMargin() + _infoLanguageTable + """
              |
              | Found:
              |""".trimMargin() + _existingLanguageTable)
        }
        // Same check for translation_table. Columns are matched by name rather than by declaration
        // order, so the table that MIGRATION_1_2 creates, with its columns in another order, still
        // passes.
        val _columnsTranslationTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTranslationTable.put("showText", TableInfo.Column("showText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslationTable.put("fromText", TableInfo.Column("fromText", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslationTable.put("defineText", TableInfo.Column("defineText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslationTable.put("languageCode", TableInfo.Column("languageCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTranslationTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTranslationTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTranslationTable: TableInfo = TableInfo("translation_table", _columnsTranslationTable, _foreignKeysTranslationTable, _indicesTranslationTable)
        val _existingTranslationTable: TableInfo = read(connection, "translation_table")
        if (!_infoTranslationTable.equals(_existingTranslationTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |translation_table(dorvovia.app1111.core_lib.database.entities.TranslationEntity).
              | Expected:
              |""".trimMargin() + _infoTranslationTable + """
              |
              | Found:
              |""".trimMargin() + _existingTranslationTable)
        }
        // Both tables match, so the open proceeds.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }
}
