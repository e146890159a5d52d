package com.ixsavo.keeper.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixsavo.keeper.entity.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the saved remotes in one table; rows are read back in the order they were inserted.
 */
public class RemoteDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "remote.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "remote";

    private static RemoteDb instance;

    private RemoteDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * One helper for the process, kept on the application context.
     */
    public static RemoteDb getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteDb.class) {
                if (instance == null) {
                    instance = new RemoteDb(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER, "
                + "title TEXT, "
                + "brandId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every saved remote, oldest first, each with its row id.
     */
    public List<Remote> searAll() {
        List<Remote> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id ASC");
        while (cursor.moveToNext()) {
            Remote remote = new Remote();
            remote.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            remote.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
            remote.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            remote.setBrandId(cursor.getString(cursor.getColumnIndexOrThrow("brandId")));
            list.add(remote);
        }
        cursor.close();
        return list;
    }

    /**
     * Adds a row and gives the remote its new row id.
     */
    public void insert(Remote remote) {
        ContentValues values = new ContentValues();
        values.put("type", remote.getType());
        values.put("title", remote.getTitle());
        values.put("brandId", remote.getBrandId());
        remote.setId(getWritableDatabase().insert(TABLE, null, values));
    }

    /**
     * Deletes the one row with this remote's row id, so rows sharing a title are told apart.
     */
    public void delete(Remote remote) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(remote.getId())});
    }
}
