/*
 * Stand-in for LitePal 1.x (org.litepal.tablemanager.Connector), which no registry serves.
 * Opens the LitePal database ("litepal.db" in the application's database folder; this stand-in
 * reads no assets/litepal.xml) and creates each model's table the first time the model is used
 * (see crud.DataSupport). The database handed out may be closed by the caller; the next call
 * opens it again.
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.util.HashSet;
import java.util.Set;

public class Connector {

    static final String DB_NAME = "litepal.db";

    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;
    /** Tables already checked against their model in the current database. */
    private static final Set<String> sCheckedTables = new HashSet<String>();

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sHelperContext != context) {
            sHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            sHelperContext = context;
            sCheckedTables.clear();
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * Creates the table if it is missing and adds any missing column. columns are
     * "name TYPE" pairs (name lower-case); the table always has an autoincrement id.
     */
    public static synchronized void ensureTable(SQLiteDatabase db, String table, String[][] columns) {
        if (sCheckedTables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String[] c : columns) {
            sql.append(", ").append(c[0]).append(' ').append(c[1]);
        }
        db.execSQL(sql.append(')').toString());
        Set<String> present = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                present.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (String[] c : columns) {
            if (!present.contains(c[0])) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + c[0] + ' ' + c[1]);
            }
        }
        sCheckedTables.add(table);
    }
}
