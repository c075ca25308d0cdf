package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.*;
import java.util.*;

import org.litepal.crud.LitePalSupport;

/** Stand-in for LitePal (no release is served): rows in Android's SQLite, a table per class. */
public class LitePal {
    private static SQLiteDatabase database;
    private final String[] conditions;

    private LitePal(String[] conditions) {
        this.conditions = conditions;
    }

    public static void initialize(Context context) {
        // The name is fixed here and no litepal.xml is read, unlike LitePal, which takes the
        // database name, version and mapped classes from that file.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The database, with the class's table (of its public fields) made when missing. */
    public static SQLiteDatabase table(Class<?> modelClass) {
        String columns = "id INTEGER PRIMARY KEY";
        // Only public fields become columns, untyped, in this stub; LitePal also maps private
        // fields and types each column.
        for (Field field : modelClass.getFields()) {
            columns += ", " + field.getName();
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + columns + ")");
        return database;
    }

    /** @param conditions a WHERE clause, then the values of its '?' */
    public static LitePal where(String... conditions) {
        return new LitePal(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where((String) null).find(modelClass);
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length), null, null, "id")) {
            // As in LitePal, a constructor of no arguments is not needed: parameters get null.
            Constructor<?> constructor = modelClass.getConstructors()[0];
            while (cursor.moveToNext()) {
                LitePalSupport model = (LitePalSupport) constructor.newInstance(new Object[constructor.getParameterCount()]);
                for (Field field : modelClass.getFields()) {
                    int column = cursor.getColumnIndex(field.getName());
                    field.set(model, field.getType() == boolean.class ? (Object) (cursor.getInt(column) != 0) : cursor.getString(column));
                }
                model.assignBaseObjId(cursor.getLong(cursor.getColumnIndex("id")));
                list.add(modelClass.cast(model));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
