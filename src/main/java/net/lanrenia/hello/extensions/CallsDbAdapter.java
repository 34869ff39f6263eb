/*
 * Wraps one SQLite table through a private SQLiteOpenHelper: insertData adds a call, getData
 * returns every call in id order, and delete removes one by id. The database file is opened on the
 * first read or write, not in the constructor. Each adapter has its own helper.
 */
package net.lanrenia.hello.extensions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import net.lanrenia.hello.models.HelloCallHistory;

/**
 * The local call history: one row per random call (the stranger's name and id, the local user's
 * id, whether the stranger was VIP). OnUserCallFragment writes it, HistoryActivity reads it.
 */
public class CallsDbAdapter {

    private static final String DATABASE_NAME = "hello_calls.db";
    /**
     * Raising this number makes onUpgrade drop the table, which discards every stored call.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "calls";
    private static final String ID = "_id";
    private static final String NAME = "name";
    private static final String USER_ID = "user_id";
    private static final String UDID = "udid";
    private static final String IS_VIP = "is_vip";

    private final CallsDbHelper helper;

    public CallsDbAdapter(Context context) {
        helper = new CallsDbHelper(context);
    }

    /** Adds a call with the stranger (name, id) made by userId; returns the row id or -1. */
    public long insertData(String name, int userId, int udid, int isVip) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(USER_ID, userId);
        values.put(UDID, udid);
        values.put(IS_VIP, isVip);
        return helper.getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public ArrayList<HelloCallHistory> getData() {
        ArrayList<HelloCallHistory> calls = new ArrayList<>();
        // Try-with-resources closes the cursor even when a read throws. Ordering by _id gives the
        // oldest call first, because AUTOINCREMENT ids only grow.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_NAME,
                new String[]{ID, NAME, USER_ID, UDID, IS_VIP}, null, null, null, null, ID)) {
            while (cursor.moveToNext()) {
                HelloCallHistory call = new HelloCallHistory();
                // Indexes 0 to 4 follow the projection array above, so changing that array's order
                // needs matching changes here.
                call.setId(cursor.getInt(0));
                call.setName(cursor.getString(1));
                call.setUserid(cursor.getInt(2));
                call.setUdid(cursor.getInt(3));
                call.setIsVIP(cursor.getInt(4));
                calls.add(call);
            }
        }
        // An empty table yields an empty list, never null.
        return calls;
    }

    /** Deletes the row with the given id; returns the number of rows deleted. */
    public int delete(String id) {
        // The id is bound as an argument; an id with no matching row deletes nothing and returns
        // 0.
        return helper.getWritableDatabase().delete(TABLE_NAME, ID + " = ?", new String[]{id});
    }

    private static class CallsDbHelper extends SQLiteOpenHelper {

        CallsDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT stops the ids of deleted rows from being reused.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + NAME + " TEXT, " + USER_ID + " INTEGER, " + UDID + " INTEGER, " + IS_VIP + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
