/*
 * Caches GoodInfo records as JSON in a local SQLite database, each stamped with the time it was
 * written, and returns them only while DateUtils.isNotExpired accepts that stamp. One shared
 * instance holds the database handle, and init must open it before put, get, isValid or touch run,
 * since each of those uses the field directly. Writes query first, then update the existing row or
 * insert a new one. put does this on a ThreadUtil worker, while touch does it on the caller's
 * thread. get and isValid read synchronously and close their cursors before returning.
 */
package app.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class CacheDatabase {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CacheDatabase instance;
    /**
     * Null until init runs; every query method dereferences it.
     */
    private SQLiteDatabase database;
    /**
     * Decoded once at class load and passed as the tag argument by both put and get, so writes and
     * reads build their SQL from the same fragment.
     */
    private static final String tag = StringDecoder.decode("");

    /**
     * Runs on a worker thread, so put returns before the row exists, and a get issued right after
     * may still miss it. The JSON is built inside the task, so it reflects value's state when the
     * task runs, not when put was called.
     */
    private void saveRecordAsync(final Object value, final String tag, final String key, final String subKey) {
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String json = JsonUtil.toJson(value);
                Cursor cursor = database.rawQuery(StringDecoder.decode("") + tag + StringDecoder.decode("") + key + StringDecoder.decode("") + subKey + StringDecoder.decode(""), null);
                StringBuilder sql = new StringBuilder();
                // If a row for key and subKey exists, it gets a fresh time and the new JSON.
                // Otherwise a row is inserted with key, subKey, time and JSON, in that order.
                if (cursor.moveToNext()) {
                    sql.append(StringDecoder.decode("") + tag + StringDecoder.decode(""));
                    sql.append(StringDecoder.decode("") + System.currentTimeMillis());
                    sql.append(StringDecoder.decode(""));
                    sql.append(StringDecoder.decode("") + json);
                    sql.append(StringDecoder.decode("") + key + StringDecoder.decode("") + subKey + StringDecoder.decode(""));
                } else {
                    sql.append(StringDecoder.decode("") + tag + StringDecoder.decode(""));
                    sql.append(StringDecoder.decode(""));
                    sql.append(key);
                    sql.append(StringDecoder.decode(""));
                    sql.append(subKey);
                    sql.append(StringDecoder.decode(""));
                    sql.append(System.currentTimeMillis());
                    sql.append(StringDecoder.decode(""));
                    sql.append(json);
                    sql.append(StringDecoder.decode(""));
                }
                // The statement text is already complete here, so the read cursor is released
                // before the write runs.
                cursor.close();
                Logger.log(sql.toString());
                database.execSQL(sql.toString());
            }
        });
    }

    /**
     * Returns the stored string only when a matching row exists and its time passes
     * DateUtils.isNotExpired against now. A missing row, an expired row, or an exception while
     * reading the column all give null.
     */
    private String queryValidValue(String tag, String secondKey, String key) {
        String value = null;
        Cursor cursor = database
                .rawQuery(StringDecoder.decode("") + tag + StringDecoder.decode("")
                        + key + StringDecoder.decode("") + secondKey + StringDecoder.decode("")
                        , null);
        // Only the first matching row is examined.
        if (cursor.moveToNext()) {
            long time = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            long current = System.currentTimeMillis();
            if (DateUtils.isNotExpired(current, time)) {
                try {
                    value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return value;
    }

    private CacheDatabase() {
    }

    /**
     * Returns the one shared instance, creating it on first use; its database stays unopened until
     * init is called.
     */
    public static CacheDatabase getInstance() {
        if (instance == null) {
            instance = new CacheDatabase();
        }
        return instance;
    }

    /**
     * The record's subKey is info.getType(), so reading it back through get needs that same type
     * as subKey.
     */
    public void put(String key, GoodInfo info) {
        saveRecordAsync(info, tag, key, info.getType());
    }

    /**
     * Opens a writable database through CacheDbHelper, which creates the schema on first run;
     * calling init again replaces the field with a new handle.
     */
    public void init(Context context) {
        database = new CacheDbHelper(context).getWritableDatabase();
    }

    /**
     * Reads a row selected by key alone and returns true only if its time column passes
     * DateUtils.isNotExpired; no row, or an expired one, gives false.
     */
    public boolean isValid(String key) {
        boolean result = false;
        Cursor cursor = database.rawQuery(StringDecoder.decode("") + key + StringDecoder.decode(""), null);
        if (cursor.moveToNext()) {
            long time = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
            long current = System.currentTimeMillis();
            if (DateUtils.isNotExpired(current, time)) {
                result = true;
            }
        }
        cursor.close();
        return result;
    }

    /**
     * subKey must match the type that put stored; an empty or missing value gives null, otherwise
     * the JSON is parsed back into a GoodInfo.
     */
    public GoodInfo get(String subKey, String key) {
        String value = queryValidValue(CacheDatabase.tag, subKey, key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return JsonUtil.fromJson(value, GoodInfo.class);
    }

    /**
     * Records the current time for key, updating an existing row or inserting one; unlike put,
     * this runs synchronously, so DataLoader.markLoaded waits for the write.
     */
    public void touch(String key) {
        Cursor cursor = database.rawQuery(StringDecoder.decode("") + key + StringDecoder.decode(""), null);
        StringBuilder sql = new StringBuilder();
        if (cursor.moveToNext()) {
            sql.append(StringDecoder.decode(""));
            sql.append(StringDecoder.decode("") + System.currentTimeMillis());
            sql.append(StringDecoder.decode("") + key + StringDecoder.decode(""));
        } else {
            sql.append(StringDecoder.decode(""));
            sql.append(StringDecoder.decode(""));
            sql.append(key);
            sql.append(StringDecoder.decode(""));
            sql.append(System.currentTimeMillis());
            sql.append(StringDecoder.decode(""));
        }
        cursor.close();
        Logger.log(sql.toString());
        database.execSQL(sql.toString());
    }


}
