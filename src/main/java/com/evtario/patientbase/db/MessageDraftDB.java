/*
 * An SQLite store of chat drafts that keeps one text per message id. One instance is shared per
 * application context. Since insert does not replace a row, a caller saving a draft can run update
 * first and insert only when update changed 0 rows. Reads and deletes match on the id column
 * alone.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Chat message drafts, one per message id.
 */
public class MessageDraftDB extends SQLiteOpenHelper {

    private static final String TABLE = "message_draft";
    /**
     * One placeholder, bound to the message id by each call that filters.
     */
    private static final String WHERE_ID = Columns.MESSAGE_ID.getName() + "=?";
    private static MessageDraftDB sInstance;

    private final Context mContext;

    public enum Columns {
        MESSAGE_ID("message_id"), MESSAGE_DRAFT("message_draft");

        private final String mName;

        Columns(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    private MessageDraftDB(Context context) {
        // Version 1 with an empty onUpgrade, so the table is only created and never changed.
        super(context, "message_draft.db", null, 1);
        mContext = context;
    }

    public static synchronized MessageDraftDB getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context gets a new helper in place of the stored one.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new MessageDraftDB(app);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // message_id is the primary key, so at most one row exists per id.
        db.execSQL("CREATE TABLE " + TABLE + " (" + Columns.MESSAGE_ID.getName() + " TEXT PRIMARY KEY, "
                + Columns.MESSAGE_DRAFT.getName() + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int update(String messageId, ContentValues values) {
        // Returns the number of rows changed, 0 when no draft is stored for the id.
        return getWritableDatabase().update(TABLE, values, WHERE_ID, new String[]{messageId});
    }

    public long insert(ContentValues values) {
        // SQLiteDatabase.insert returns -1 and adds nothing when the id already has a row.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /** The draft of the message, or null if none is stored. */
    public String queryMessageDraftWithId(String messageId) {
        // try-with-resources closes the cursor on both return and exception.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{Columns.MESSAGE_DRAFT.getName()},
                WHERE_ID, new String[]{messageId}, null, null, null)) {
            // Gives null both when no row exists and when the stored draft is null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public int deleteWithMessageId(String messageId) {
        // Returns 0 or 1, since the id is unique.
        return getWritableDatabase().delete(TABLE, WHERE_ID, new String[]{messageId});
    }
}
