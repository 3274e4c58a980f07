/*
 * Opens elp_msg.db at version 1 and creates one msg table with an integer expireTime per workId.
 * Upgrade and downgrade have empty bodies, so opening at a lower version does not throw as the
 * default onDowngrade would.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "elp_msg.db";
    private static final int DB_VERSION = 1;

    public MessageDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Because workId is the PRIMARY KEY, a plain second insert with the same workId fails.
        String createSql = "CREATE TABLE msg (workId TEXT PRIMARY KEY,"
                + "expireTime INTEGER "
                + ")";
        sqLiteDatabase.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
