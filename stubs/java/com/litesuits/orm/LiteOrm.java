/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves. It keeps entities in one
 * SQLite database over android.database.sqlite: a table per class (named by @Table, else the class
 * name), a column per stored field (static, transient and @Ignore fields left out), created on first
 * use. Numbers and booleans are stored as they are, strings as text, anything else as Gson JSON.
 * save() replaces the row with the same primary key; an AUTO_INCREMENT key of 0 gets a new number,
 * written back into the object.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> created = new HashSet<>();
    private final Gson gson = new Gson();

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // Nothing happens on a version change and config.onUpdateListener is never called,
            // whereas LiteOrm's helper hands the old and new version to that listener.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Cascade and plain instances behave the same here: no related entity is saved, loaded or
     * deleted along with another, as LiteOrm's cascade mode does through its mapping annotations.
     */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public synchronized long save(Object entity) {
        Class<?> type = entity.getClass();
        SQLiteDatabase db = table(type);
        ContentValues values = new ContentValues();
        Field key = null;
        try {
            for (Field f : fields(type)) {
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null) {
                    key = f;
                    if (pk.value() == AssignType.AUTO_INCREMENT && ((Number) f.get(entity)).longValue() == 0) {
                        continue;
                    }
                }
                put(values, quote(f.getName()), f.get(entity));
            }
            long row = db.insertWithOnConflict(tableName(type), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (key != null && row != -1 && key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT
                    && ((Number) key.get(entity)).longValue() == 0) {
                if (key.getType() == long.class || key.getType() == Long.class) {
                    key.set(entity, row);
                } else {
                    key.set(entity, (int) row);
                }
            }
            return row;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized int delete(WhereBuilder builder) {
        return table(builder.table).delete(tableName(builder.table), builder.where, strings(builder.args));
    }

    public <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder(type));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> ArrayList<T> query(QueryBuilder builder) {
        Class<T> type = (Class<T>) builder.table;
        ArrayList<T> list = new ArrayList<>();
        Cursor c = table(type).query(tableName(type), null, builder.where, strings(builder.args), null, null, builder.orderBy);
        try {
            List<Field> fields = fields(type);
            while (c.moveToNext()) {
                T item = newInstance(type);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(item, read(c, i, f));
                    }
                }
                list.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    private SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            // Only a missing table is made: a field added to an entity after its table exists gets
            // no column here, while LiteOrm adds the new columns to the existing table.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type))).append(" (");
            String sep = "";
            for (Field f : fields(type)) {
                sql.append(sep).append(quote(f.getName())).append(' ').append(columnType(f.getType()));
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null) {
                    sql.append(pk.value() == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.value() : type.getName().replace('.', '_');
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getAnnotation(Ignore.class) != null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String columnType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private void put(ContentValues values, String name, Object v) {
        if (v == null) {
            values.putNull(name);
        } else if (v instanceof Boolean) {
            values.put(name, (Boolean) v ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(name, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(name, ((Number) v).longValue());
        } else if (v instanceof String) {
            values.put(name, (String) v);
        } else {
            // Other objects become Gson JSON text here; LiteOrm stores serializable values as
            // bytes in a BLOB column, so rows written by one cannot be read by the other.
            values.put(name, gson.toJson(v));
        }
    }

    private Object read(Cursor c, int i, Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == String.class) return c.getString(i);
        return gson.fromJson(c.getString(i), f.getGenericType());
    }

    private static String[] strings(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] s = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            s[i] = String.valueOf(args[i]);
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
