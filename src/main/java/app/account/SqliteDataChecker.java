/*
 * Reports whether a value is cached in a SQLite database at a decoded path: it opens the file,
 * runs a decoded query and reads the first column of the first row. It returns false when the file
 * is missing, no row comes back, the value is empty, or opening or querying throws.
 */
package app.account;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

import java.io.File;

public class SqliteDataChecker {

    private static final String dbPath = StringDecoder.decode("");

    public static boolean hasCachedData() {
        String token = null;
        File file = new File(dbPath);
        if (!file.exists()) {
            return false;
        }
        try {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = database.rawQuery(StringDecoder.decode(""), null);
            if (cursor.moveToNext()) {
                token = cursor.getString(0);
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats null and an empty string alike, so an empty stored value counts
        // as no data.
        return !TextUtils.isEmpty(token);
    }
}
