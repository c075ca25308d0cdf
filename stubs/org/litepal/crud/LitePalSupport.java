package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/** Stand-in for LitePal's row class: a subclass is a table of its public String and boolean fields. */
public class LitePalSupport {
    private long id;

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** The class's table, made when missing. */
    public static String table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName());
        }
        LitePal.getDatabase().execSQL(sql.append(")").toString());
        return modelClass.getSimpleName();
    }

    public void assignBaseObjId(long id) {
        this.id = id;
    }

    /** Inserts the row, or replaces it once this object was saved or found. */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0") : (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id > 0) {
            values.put("id", id);
        }
        id = LitePal.getDatabase().insertWithOnConflict(table(getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id > 0;
    }

    public int delete() {
        int count = LitePal.getDatabase().delete(table(getClass()), "id = ?", new String[]{String.valueOf(id)});
        id = 0;
        return count;
    }
}
