package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/** Stand-in for LitePal (no release is served): rows in Android's SQLite, a table per class. */
public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /** @param conditions a WHERE clause, then the values of its '?' */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            List<T> list = new ArrayList<>();
            try (Cursor cursor = database.query(LitePalSupport.table(modelClass), null,
                    conditions.length > 0 ? conditions[0] : null, args, null, null, "id")) {
                // Like LitePal, a class with no constructor of no arguments gets its first
                // constructor's default values, then the row's columns.
                Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
                Object[] values = new Object[constructor.getParameterCount()];
                for (int i = 0; i < values.length; i++) {
                    Class<?> type = constructor.getParameterTypes()[i];
                    values[i] = type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
                }
                while (cursor.moveToNext()) {
                    LitePalSupport model = (LitePalSupport) constructor.newInstance(values);
                    for (Field field : LitePalSupport.columns(modelClass)) {
                        int column = cursor.getColumnIndexOrThrow(field.getName());
                        field.set(model, field.getType() == boolean.class ? (Object) (cursor.getInt(column) != 0) : cursor.getString(column));
                    }
                    model.assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    list.add(modelClass.cast(model));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }
    }
}
