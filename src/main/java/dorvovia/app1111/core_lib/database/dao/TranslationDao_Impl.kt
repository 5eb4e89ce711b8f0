/*
 * Room's implementation of TranslationDao, which runs every call on a connection obtained through
 * performSuspending from the database passed to the constructor. Inserts go through one insert
 * adapter built in init and reused by each call. Reads and deletes prepare a statement per call,
 * bind languageCode as the only argument and close the statement in finally. Reads turn each
 * result row into a TranslationEntity, finding columns by name.
 */
package dorvovia.app1111.core_lib.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import dorvovia.app1111.core_lib.database.entities.TranslationEntity
import kotlin.reflect.KClass

/**
 * Implements TranslationDao on translation_table; rows with the same (languageCode, fromText) are
 * replaced on insert.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class TranslationDao_Impl(
  __db: RoomDatabase,
) : TranslationDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by each insertAll call; it holds the INSERT text and how to bind
   * one entity to it.
   */
  private val __insertAdapterOfTranslationEntity: EntityInsertAdapter<TranslationEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTranslationEntity = object : EntityInsertAdapter<TranslationEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `translation_table` (`showText`,`fromText`,`defineText`,`languageCode`) VALUES (?,?,?,?)"

      // Bind indexes are 1-based and must follow the column order in the INSERT text, so showText
      // goes to 1 and languageCode to 4; reordering one side without the other writes values into
      // the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: TranslationEntity) {
        statement.bindText(1, entity.showText)
        statement.bindText(2, entity.fromText)
        statement.bindText(3, entity.defineText)
        statement.bindText(4, entity.languageCode)
      }
    }
  }

  /**
   * The false/true flags ask for a writable connection inside a transaction, so the whole list is
   * committed as one unit; an empty list writes nothing.
   */
  public override suspend fun insertAll(items: List<TranslationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTranslationEntity.insert(_connection, items)
  }

  public override suspend fun getAllByLanguageCode(languageCode: String): List<TranslationEntity> {
    val _sql: String = "SELECT * FROM translation_table WHERE languageCode = ?"
    // The flags request a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or row read throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, languageCode)
        // Positions are looked up by name in the SELECT * result, so the table's column order does
        // not matter; a missing column throws instead of returning rows.
        val _columnIndexOfShowText: Int = getColumnIndexOrThrow(_stmt, "showText")
        val _columnIndexOfFromText: Int = getColumnIndexOrThrow(_stmt, "fromText")
        val _columnIndexOfDefineText: Int = getColumnIndexOrThrow(_stmt, "defineText")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _result: MutableList<TranslationEntity> = mutableListOf()
        // step() returns false once rows run out; when nothing matches, the loop is skipped and an
        // empty list is returned.
        while (_stmt.step()) {
          val _item: TranslationEntity
          val _tmpShowText: String = _stmt.getText(_columnIndexOfShowText)
          val _tmpFromText: String = _stmt.getText(_columnIndexOfFromText)
          val _tmpDefineText: String = _stmt.getText(_columnIndexOfDefineText)
          val _tmpLanguageCode: String = _stmt.getText(_columnIndexOfLanguageCode)
          // Arguments follow the entity constructor's order: showText, fromText, defineText,
          // languageCode.
          _item = TranslationEntity(_tmpShowText,_tmpFromText,_tmpDefineText,_tmpLanguageCode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByLanguageCode(languageCode: String) {
    val _sql: String = "DELETE FROM translation_table WHERE languageCode = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, languageCode)
        // One step runs the DELETE; a languageCode with no rows deletes nothing and is not an
        // error.
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because every column is a String, which needs no type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
