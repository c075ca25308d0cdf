package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Stand-in for LitePal (no release is served): rows in Android's SQLite, a table per class of its
 * public fields.
 */
public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /** @param conditions the WHERE clause, then the values of its '?' */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query().find(modelClass);
    }

    public static class Query {
        private final String[] conditions;

        Query(String... conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String selection = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? java.util.Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            List<T> list = new ArrayList<>();
            try (Cursor cursor = database.query(LitePalSupport.table(modelClass), null, selection, args, null, null, "id")) {
                while (cursor.moveToNext()) {
                    list.add(read(modelClass, cursor));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }
    }

    private static <T> T read(Class<T> modelClass, Cursor cursor) throws ReflectiveOperationException {
        // Like LitePal, a class without a no-argument constructor gets default values for its
        // constructor's parameters, then its columns.
        Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
        Class<?>[] types = constructor.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        constructor.setAccessible(true);
        T model = modelClass.cast(constructor.newInstance(values));
        for (Field field : LitePalSupport.columns(modelClass)) {
            int column = cursor.getColumnIndexOrThrow(field.getName());
            Class<?> type = field.getType();
            field.set(model, type == String.class ? cursor.getString(column)
                    : type == boolean.class ? (Object) (cursor.getInt(column) != 0)
                    : type == int.class ? (Object) cursor.getInt(column) : (Object) cursor.getLong(column));
        }
        ((LitePalSupport) model).assignId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        return model;
    }
}
