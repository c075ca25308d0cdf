package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/** Stand-in for LitePal's row class: a subclass is a table of its public String and boolean fields. */
public class LitePalSupport {
    private long id;

    public void assignBaseObjId(long id) {
        this.id = id;
    }

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            // LitePal also saves private fields and numeric and date types; this stub reads public
            // fields only.
            for (Field field : getClass().getFields()) {
                Object value = field.get(this);
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0") : (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        id = LitePal.table(getClass()).insert(getClass().getSimpleName(), null, values);
        return id > 0;
    }

    public int delete() {
        return LitePal.table(getClass()).delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }
}
