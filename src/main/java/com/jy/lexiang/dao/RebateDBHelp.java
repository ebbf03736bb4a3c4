/*
 * Keeps a local history of viewed items in SQLite; each row holds an item id, its type, title,
 * viewing time and the item as JSON. Rows are read back newest first, one page at a time,
 * optionally filtered by title. Each row is turned back into a RebateList.
 */
package com.jy.lexiang.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.account.GoodInfo;
import app.account.JsonUtil;
import app.account.RebateList;

public class RebateDBHelp extends SQLiteOpenHelper {

    private static final String TABLE = "footprint";

    public RebateDBHelp(Context context) {
        super(context, "footprint.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (item_id TEXT PRIMARY KEY, type TEXT, title TEXT, time INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFootprint(String itemId, String type, GoodInfo info) {
        ContentValues values = new ContentValues();
        values.put("item_id", itemId);
        values.put("type", type);
        values.put("title", info.getTitle());
        values.put("time", System.currentTimeMillis());
        values.put("json", JsonUtil.toJson(info));
        // item_id is the primary key and a conflict replaces the row. Viewing an item again
        // therefore refreshes its time and moves it to the top instead of adding a duplicate.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<RebateList> readFootprint(int page, int pageSize, String keyword) {
        String where = null;
        String[] args = null;
        // A null or empty keyword means no filter; otherwise the title must contain the keyword
        // anywhere.
        if (!TextUtils.isEmpty(keyword)) {
            where = "title LIKE ?";
            args = new String[]{"%" + keyword + "%"};
        }
        // The limit is written as offset,count with pages counted from 1: page 2 of size 10 gives
        // "10,10", which is rows 11 to 20.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"item_id", "type", "json"}, where, args,
                null, null, "time DESC", (page - 1) * pageSize + "," + pageSize);
        List<RebateList> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            JsonObject item = JsonParser.parseString(cursor.getString(2)).getAsJsonObject();
            // The stored JSON's id, platform and shopType are overwritten from the columns, and
            // the type column fills both platform and shopType.
            item.addProperty("id", cursor.getString(0));
            item.addProperty("platform", cursor.getString(1));
            item.addProperty("shopType", cursor.getString(1));
            list.add(JsonUtil.fromJson(item.toString(), RebateList.class));
        }
        cursor.close();
        return list;
    }
}
