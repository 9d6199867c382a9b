/*
 * Keeps a member count per chat group in its own SQLite database, with one row per group id, which
 * is the text primary key. Callers get the shared helper from getInstance, write with insert for a
 * new group or update for an existing one, and read with queryGroupMemberCount. update and the
 * query both match rows through WHERE_ID.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Extra information of chat groups: the member count per group id.
 */
public class XBGroupExtInfoDB extends SQLiteOpenHelper {

    private static final String TABLE = "xb_group_ext_info";
    private static final String WHERE_ID = Columns.GROUP_XB_ID.getName() + "=?";
    private static XBGroupExtInfoDB sInstance;

    private final Context mContext;

    public enum Columns {
        GROUP_XB_ID("group_xb_id"), MEMBER_COUNT("member_count");

        private final String mName;

        Columns(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    private XBGroupExtInfoDB(Context context) {
        super(context, "xb_group_ext_info.db", null, 1);
        mContext = context;
    }

    public static synchronized XBGroupExtInfoDB getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The helper is rebuilt only when the stored application context differs from the
        // caller's, so callers from one application share one instance.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new XBGroupExtInfoDB(app);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + Columns.GROUP_XB_ID.getName() + " TEXT PRIMARY KEY, "
                + Columns.MEMBER_COUNT.getName() + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int update(String groupXbId, ContentValues values) {
        // Returns the number of rows changed. A result of 0 means no row exists yet for this id,
        // and insert must add it.
        return getWritableDatabase().update(TABLE, values, WHERE_ID, new String[]{groupXbId});
    }

    public long insert(ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 on error, such as a second row with
        // a group id that is already stored.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /** The group's member count, 0 if none is stored. */
    public int queryGroupMemberCount(String groupXbId) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{Columns.MEMBER_COUNT.getName()},
                WHERE_ID, new String[]{groupXbId}, null, null, null)) {
            // Only the first row is read, and the primary key allows at most one.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
