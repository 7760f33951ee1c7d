/*
 * Implements DbHelper on one SQLite table made in onCreate; with version 1 and an empty onUpgrade,
 * the schema comes only from onCreate. Inserts stamp DateUtils.now. Both queries turn rows into
 * FilterEntity through toEntity. The context comes from MyApplication.getInstance, so the object
 * must be built after the application has set it.
 */
package com.jalsator.photoquality.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalsator.photoquality.application.MyApplication;
import com.jalsator.photoquality.model.bean.FilterEntity;
import com.jalsator.photoquality.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * SQLite table of processed photos, one row per result.
 */
public class DbHelperImpl extends SQLiteOpenHelper implements DbHelper {

    private static final String DB_NAME = "photo_quality.db";
    private static final String TABLE = "filter";
    private static final int PAGE_SIZE = 30;

    @Inject
    public DbHelperImpl() {
        super(MyApplication.getInstance(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " filter_type INTEGER, image_str TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public long insertFilterData(int type, String name) {
        ContentValues values = new ContentValues();
        values.put("filter_type", type);
        values.put("image_str", name);
        values.put("time", DateUtils.now());
        // insert returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public List<FilterEntity> queryFilterData(int page) {
        List<FilterEntity> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " ORDER BY id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(PAGE_SIZE), String.valueOf((page - 1) * PAGE_SIZE)});
        while (cursor.moveToNext()) {
            list.add(toEntity(cursor));
        }
        cursor.close();
        return list;
    }

    @Override
    public FilterEntity queryFilterDataForId(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE id = ?",
                new String[]{String.valueOf(id)});
        FilterEntity entity = cursor.moveToFirst() ? toEntity(cursor) : null;
        cursor.close();
        return entity;
    }

    @Override
    public int deleteAllFilter() {
        // The where clause "1" matches every row and makes delete return how many rows it removed.
        return getWritableDatabase().delete(TABLE, "1", null);
    }

    private FilterEntity toEntity(Cursor cursor) {
        FilterEntity entity = new FilterEntity();
        entity.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        entity.setFilter_type(cursor.getInt(cursor.getColumnIndexOrThrow("filter_type")));
        entity.setImage_str(cursor.getString(cursor.getColumnIndexOrThrow("image_str")));
        entity.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
        return entity;
    }
}
