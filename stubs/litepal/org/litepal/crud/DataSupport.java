/*
 * Stand-in for LitePal 1.x (org.litepal.crud.DataSupport), which no registry serves.
 * A small ORM over android.database.sqlite, with the members the app calls.
 * Mapping, as in LitePal: one table per model class, named by the class's simple name in lower
 * case; one column per non-static, non-transient field (the class's and its superclasses' up to
 * DataSupport) of type String, char, int, long, short, byte, boolean, float, double (or boxed) or
 * java.util.Date, named by the field name in lower case; an "id" INTEGER PRIMARY KEY
 * AUTOINCREMENT column. A model field named id (int or long) mirrors that column. Booleans are
 * stored as 1/0, Dates as milliseconds. Tables (and missing columns) are created on first use.
 * save() inserts an unsaved object and updates a saved one (one that was saved or found);
 * like LitePal, it does not write fields that are null.
 * Conditions are LitePal's: conditions[0] is the WHERE clause with ? placeholders, the rest are
 * its arguments.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fields whose type is another model or a collection are skipped when mapping, so no associations
 * are saved, loaded or deleted, unlike LitePal, which keeps foreign keys and join tables for such
 * fields and, on delete(), also removes associated rows.
 */
public class DataSupport {

    private static final String TAG = "LitePal";

    /** Row id of this object in its table; 0 while unsaved. */
    private transient long baseObjId;

    // ---------------------------------------------------------------- instance

    /** Saves this object; false (and a log line) when the database refuses it. */
    public synchronized boolean save() {
        try {
            synchronized (DataSupport.class) {
                SQLiteDatabase db = Connector.getDatabase();
                saveInto(db, this);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    /** Deletes this object's row; the number of rows deleted (0 while unsaved). */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        synchronized (DataSupport.class) {
            Model model = Model.of(getClass());
            int rows = model.open().delete(model.table, "id = ?", new String[]{String.valueOf(baseObjId)});
            baseObjId = 0;
            return rows;
        }
    }

    // ---------------------------------------------------------------- static

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, null, null);
        }
        StringBuilder in = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "" : ",").append(ids[i]);
        }
        return query(modelClass, null, new String[]{in.append(')').toString()}, null, null);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        Model model = Model.of(modelClass);
        SQLiteDatabase db = model.open();
        return db.delete(model.table, clause(conditions), args(conditions));
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        Model model = Model.of(modelClass);
        SQLiteDatabase db = model.open();
        return db.update(model.table, values, clause(conditions), args(conditions));
    }

    /** Saves every object of the collection in one transaction. */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T obj : collection) {
                saveInto(db, obj);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---------------------------------------------------------------- internals

    static synchronized <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions,
                                          String orderBy, String limit) {
        Model model = Model.of(modelClass);
        SQLiteDatabase db = model.open();
        String[] cols = null;
        if (columns != null && columns.length > 0) {
            boolean hasId = false;
            for (String c : columns) {
                hasId |= "id".equalsIgnoreCase(c.trim());
            }
            cols = columns;
            if (!hasId) {
                // The id is always read, so a found object can be saved back as an update.
                cols = new String[columns.length + 1];
                System.arraycopy(columns, 0, cols, 0, columns.length);
                cols[columns.length] = "id";
            }
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.query(model.table, cols, clause(conditions), args(conditions), null, null,
                orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(modelClass.cast(model.read(cursor)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    static synchronized int count(Class<?> modelClass, String[] conditions) {
        Model model = Model.of(modelClass);
        SQLiteDatabase db = model.open();
        String where = clause(conditions);
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + model.table
                + (where == null ? "" : " WHERE " + where), args(conditions));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private static void saveInto(SQLiteDatabase db, DataSupport obj) {
        Model model = Model.of(obj.getClass());
        model.ensure(db);
        ContentValues values = model.values(obj);
        if (obj.baseObjId > 0) {
            if (values.size() > 0) {
                db.update(model.table, values, "id = ?", new String[]{String.valueOf(obj.baseObjId)});
            }
            return;
        }
        long id = db.insertOrThrow(model.table, values.size() > 0 ? null : "id", values);
        model.assignId(obj, id);
    }

    private static String clause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().length() == 0) {
            return null;
        }
        return conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    /** How one model class maps to its table. */
    private static final class Model {
        private static final Map<Class<?>, Model> CACHE = new HashMap<Class<?>, Model>();

        final Class<?> cls;
        final String table;
        final List<Field> fields = new ArrayList<Field>();
        Field idField;

        static synchronized Model of(Class<?> cls) {
            Model m = CACHE.get(cls);
            if (m == null) {
                m = new Model(cls);
                CACHE.put(cls, m);
            }
            return m;
        }

        private Model(Class<?> cls) {
            this.cls = cls;
            this.table = cls.getSimpleName().toLowerCase(Locale.US);
            for (Class<?> c = cls; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    String name = f.getName();
                    if (name.equalsIgnoreCase("id") || name.equalsIgnoreCase("_id")) {
                        Class<?> t = f.getType();
                        if (t == int.class || t == long.class || t == Integer.class || t == Long.class) {
                            if (idField == null) {
                                idField = f;
                            }
                        }
                        continue;
                    }
                    if (column(f) != null && !hasColumn(column(f))) {
                        fields.add(f);
                    }
                }
            }
        }

        private boolean hasColumn(String column) {
            for (Field f : fields) {
                if (column(f).equals(column)) {
                    return true;
                }
            }
            return false;
        }

        SQLiteDatabase open() {
            SQLiteDatabase db = Connector.getDatabase();
            ensure(db);
            return db;
        }

        void ensure(SQLiteDatabase db) {
            String[][] columns = new String[fields.size()][];
            for (int i = 0; i < columns.length; i++) {
                Field f = fields.get(i);
                columns[i] = new String[]{column(f), sqlType(f.getType())};
            }
            Connector.ensureTable(db, table, columns);
        }

        ContentValues values(Object obj) {
            ContentValues values = new ContentValues();
            for (Field f : fields) {
                Object v;
                try {
                    v = f.get(obj);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (v == null) {
                    continue;
                }
                String key = column(f);
                if (v instanceof String) values.put(key, (String) v);
                else if (v instanceof Character) values.put(key, String.valueOf(v));
                else if (v instanceof Integer) values.put(key, (Integer) v);
                else if (v instanceof Long) values.put(key, (Long) v);
                else if (v instanceof Short) values.put(key, (Short) v);
                else if (v instanceof Byte) values.put(key, (Byte) v);
                else if (v instanceof Boolean) values.put(key, ((Boolean) v) ? 1 : 0);
                else if (v instanceof Float) values.put(key, (Float) v);
                else if (v instanceof Double) values.put(key, (Double) v);
                else if (v instanceof Date) values.put(key, ((Date) v).getTime());
            }
            return values;
        }

        Object read(Cursor cursor) {
            Object obj = newInstance();
            try {
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(column(f));
                    if (i < 0) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (cursor.isNull(i)) {
                        if (!t.isPrimitive()) {
                            f.set(obj, null);
                        }
                        continue;
                    }
                    if (t == String.class) f.set(obj, cursor.getString(i));
                    else if (t == char.class || t == Character.class) {
                        String s = cursor.getString(i);
                        if (s.length() > 0) f.set(obj, s.charAt(0));
                    }
                    else if (t == int.class || t == Integer.class) f.set(obj, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(obj, cursor.getLong(i));
                    else if (t == short.class || t == Short.class) f.set(obj, cursor.getShort(i));
                    else if (t == byte.class || t == Byte.class) f.set(obj, (byte) cursor.getInt(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(obj, cursor.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(obj, cursor.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(obj, cursor.getDouble(i));
                    else if (t == Date.class) f.set(obj, new Date(cursor.getLong(i)));
                }
                int idIndex = cursor.getColumnIndex("id");
                if (idIndex >= 0 && obj instanceof DataSupport) {
                    assignId((DataSupport) obj, cursor.getLong(idIndex));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return obj;
        }

        void assignId(DataSupport obj, long id) {
            obj.baseObjId = id;
            if (idField == null) {
                return;
            }
            try {
                Class<?> t = idField.getType();
                if (t == int.class || t == Integer.class) {
                    idField.set(obj, (int) id);
                } else {
                    idField.set(obj, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private Object newInstance() {
            try {
                Constructor<?> c = cls.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(cls.getName() + " needs a constructor without arguments", e);
            }
        }

        private static String column(Field f) {
            return f.getName().toLowerCase(Locale.US);
        }

        private static String sqlType(Class<?> t) {
            if (t == String.class || t == char.class || t == Character.class) return "TEXT";
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                    || t == boolean.class || t == Boolean.class || t == Date.class) return "INTEGER";
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
            return null;
        }
    }
}
