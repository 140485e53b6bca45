/*
 * Stands in for AndroidVideoCache's DatabaseSourceInfoStorage (obfuscated do__2): keeps the source
 * info in an SQLite table, one row per url.
 */
package com.danikula.videocache.for_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class do__2 extends SQLiteOpenHelper implements for__2 {

    do__2(Context context) {
        super(context, "AndroidVideoCache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SourceInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, length INTEGER, mime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SourceInfo get(String url) {
        try (Cursor c = getReadableDatabase().query("SourceInfo", new String[]{"length", "mime"},
                "url=?", new String[]{url}, null, null, null)) {
            return c.moveToFirst() ? new SourceInfo(url, c.getLong(0), c.getString(1)) : null;
        }
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("length", sourceInfo.length);
        values.put("mime", sourceInfo.mime);
        getWritableDatabase().insertWithOnConflict("SourceInfo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void release() {
        close();
    }
}
