package com.hikvision.ivms87a0.db.litepal.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

/**
 * Helpers over the LitePal database.
 */
public class MyDBUtil {

    /**
     * Whether the LitePal table of that name (the model's simple class name, matched without regard
     * to case) exists and holds at least one row.
     */
    public static boolean isDataExists(String tableName) {
        if (tableName == null) {
            return false;
        }
        SQLiteDatabase db = Connector.getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",
                    new String[]{tableName});
            if (!cursor.moveToFirst()) {
                return false;
            }
            // The name comes from sqlite_master, not from the caller, and is quoted as an identifier.
            String name = cursor.getString(0).replace("\"", "\"\"");
            cursor.close();
            cursor = db.rawQuery("SELECT 1 FROM \"" + name + "\" LIMIT 1", null);
            return cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
