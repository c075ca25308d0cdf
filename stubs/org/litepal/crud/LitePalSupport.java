package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/** Stand-in for LitePal's row class: a subclass is a table of its public String and boolean fields. */
public class LitePalSupport {
    private long id;

    public void assignBaseObjId(long id) {
        this.id = id;
    }

    /** Inserts the row, or replaces it once this object was saved or found. */
    public boolean save() {
        ContentValues values = new ContentValues();
        if (id > 0) {
            values.put("id", id);
        }
        try {
            for (Field field : getClass().getFields()) {
                Object value = field.get(this);
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0") : (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        id = LitePal.table(getClass()).insertWithOnConflict(getClass().getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id > 0;
    }

    public int delete() {
        return LitePal.table(getClass()).delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }
}
