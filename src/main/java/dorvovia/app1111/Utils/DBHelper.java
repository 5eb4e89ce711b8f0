package dorvovia.app1111.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of read records (read jobs, read notices, ...), one table keyed by _type and
 * _readId.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "readData.db";
    private static final int DB_VERSION = 2;

    public final String _TableName = "ReadTable";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + _TableName + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "_type TEXT, "
                + "_readId TEXT, "
                + "_readTime INTEGER, "
                + "_positionName TEXT, "
                + "_positionCompany TEXT, "
                + "_salary TEXT, "
                + "_date TEXT)");
    }

    /** 刪除已讀紀錄表（欄位不符時由 onCreate 重建） */
    public void DeleteDB(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + _TableName);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 2 added _date; older tables get the column and keep their rows.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE " + _TableName + " ADD COLUMN _date TEXT");
        }
    }
}
