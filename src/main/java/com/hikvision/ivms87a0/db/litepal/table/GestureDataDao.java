/*
 * Maps GestureData to GESTURE_DATA for greenDAO. Static methods create and drop the table for
 * DaoMaster, Properties names each column together with its ordinal, and the overrides convert
 * between an entity and either a cursor row or a prepared statement. Reads take an offset so a row
 * may start partway into a cursor: entity column i sits at offset+i in the order _id, USER_NAME,
 * SERVER_ADDR, PASSWORD, and at bind index i+1 on write.
 */
package com.hikvision.ivms87a0.db.litepal.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GESTURE_DATA" (greenDAO 2.1 layout): _id, USER_NAME, SERVER_ADDR, PASSWORD.
 */
public class GestureDataDao extends AbstractDao<GestureData, Long> {

    public static final String TABLENAME = "GESTURE_DATA";

    /**
     * Properties of entity GestureData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the cursor offsets in readEntity
         * and the bind positions (ordinal+1) in bindValues; true marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property ServerAddr = new Property(2, String.class, "serverAddr", false, "SERVER_ADDR");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
    }

    public GestureDataDao(DaoConfig config) {
        super(config);
    }

    public GestureDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a database that already has the table is left as is; with false,
        // CREATE TABLE throws if it exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's alias for the rowid, so an insert with no id gets
        // the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"GESTURE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_NAME\" TEXT," +
                "\"SERVER_ADDR\" TEXT," +
                "\"PASSWORD\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GESTURE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GestureData entity) {
        // The statement is reused across entities; clearing first means a null field leaves its
        // slot unbound, which SQLite reads as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null slot 1 stays unbound, and SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String serverAddr = entity.getServerAddr();
        if (serverAddr != null) {
            stmt.bindString(3, serverAddr);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Only column offset+0 is read; null when the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected GestureData readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 3 fill id, userName, serverAddr and password; each SQL NULL
        // becomes a null field rather than 0 or an empty string.
        return new GestureData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, GestureData entity, int offset) {
        // Same mapping as above, but written into an existing entity in place, so references to
        // that object see the fresh values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerAddr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(GestureData entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, so a later update or delete by
        // key finds this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(GestureData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets the DAO update a stored row by its key.
        return true;
    }
}
