/*
 * Derives a SQLite table from the @Column fields of one entity class and converts between entities
 * and rows. The constructor collects the columns once. createSql, toValues and fromCursor each
 * walk that same list in the same order and pick the same type branch, so a column's SQL type
 * always agrees with how its value is written and read. The entity class needs a no-argument
 * constructor and at least one @PrimaryKey column, and any other field type needs a matching
 * serializer in the list it is given.
 */
package co.selrania.android.orm.base;

import android.content.ContentValues;
import android.database.Cursor;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.serializer.FieldSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * How one entity class maps to its table: the table is named after the class, each {@link Column}
 * field is a column of the same name. Booleans are stored as 1/0, other numbers as integers,
 * strings as text and every other field type through the serializer registered for it.
 */
class EntityTable<T> {
    private final Class<T> mType;
    private final String mName;
    /**
     * Holds only fields declared on the class itself, since getDeclaredFields leaves out inherited
     * ones, in the order that call returns them.
     */
    private final List<Field> mColumns = new ArrayList<>();
    private final List<FieldSerializer<?>> mSerializers;
    private Field mPrimaryKey;

    EntityTable(Class<T> type, List<FieldSerializer<?>> serializers) {
        mType = type;
        mName = type.getSimpleName();
        mSerializers = serializers;
        for (Field field : type.getDeclaredFields()) {
            // Annotated static fields are skipped, because they hold no per-row value.
            if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                // setAccessible lets the reflective get and set below reach private fields.
                field.setAccessible(true);
                mColumns.add(field);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    mPrimaryKey = field;
                }
            }
        }
        // A class with no @PrimaryKey column is rejected as soon as its table is built.
        if (mPrimaryKey == null) {
            throw new IllegalArgumentException(type.getName() + " has no @PrimaryKey column");
        }
    }

    String getName() {
        // The double quotes make the class name a quoted SQL identifier, so a name that is also a
        // keyword, such as Group, still works.
        return "\"" + mName + "\"";
    }

    String getPrimaryKey() {
        return mPrimaryKey.getName();
    }

    List<Field> getColumns() {
        return mColumns;
    }

    String createSql() {
        // For a class Note with a long id as primary key and a String[] tags, this gives CREATE
        // TABLE IF NOT EXISTS "Note" ("id" INTEGER PRIMARY KEY, "tags" TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getName()).append(" (");
        for (int i = 0; i < mColumns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columnDefinition(mColumns.get(i)));
            if (mColumns.get(i) == mPrimaryKey) {
                sql.append(" PRIMARY KEY");
            }
        }
        return sql.append(")").toString();
    }

    String columnDefinition(Field field) {
        // isNumber accepts only boolean, int and long and their boxed forms, so any other type, a
        // double included, gets a TEXT column.
        return "\"" + field.getName() + "\" " + (isNumber(field.getType()) ? "INTEGER" : "TEXT");
    }

    ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : mColumns) {
                Object value = field.get(entity);
                Class<?> type = field.getType();
                // A null field becomes NULL before any type branch runs, so serializers are never
                // handed null.
                if (value == null) {
                    values.putNull(field.getName());
                } else if (type == boolean.class || type == Boolean.class) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (isNumber(type)) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else if (type == String.class) {
                    values.put(field.getName(), (String) value);
                } else {
                    // Any other type is turned into text through serializerFor, which throws if no
                    // registered serializer fits.
                    values.put(field.getName(), serialize(type, value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    T fromCursor(Cursor cursor) {
        try {
            // This needs a no-argument constructor; if it is missing or cannot be called, the call
            // ends in the IllegalStateException below.
            T entity = mType.getDeclaredConstructor().newInstance();
            for (Field field : mColumns) {
                int index = cursor.getColumnIndex(field.getName());
                // A column that the query did not select is treated the same as NULL.
                if (index < 0 || cursor.isNull(index)) {
                    // Primitives keep the value the entity starts with.
                    if (!field.getType().isPrimitive()) {
                        field.set(entity, null);
                    }
                    continue;
                }
                Class<?> type = field.getType();
                if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, cursor.getLong(index) != 0);
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else {
                    String text = cursor.getString(index);
                    // Stored empty text reads back as null without the serializer being called.
                    field.set(entity, text.isEmpty() ? null : deserialize(type, text));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + mType.getName(), e);
        }
    }

    private static boolean isNumber(Class<?> type) {
        return type == boolean.class || type == Boolean.class
                || type == int.class || type == Integer.class
                || type == long.class || type == Long.class;
    }

    @SuppressWarnings("unchecked")
    private String serialize(Class<?> type, Object value) {
        return ((FieldSerializer<Object>) serializerFor(type)).serialize(value);
    }

    private Object deserialize(Class<?> type, String text) {
        return serializerFor(type).deserialize(text);
    }

    private FieldSerializer<?> serializerFor(Class<?> type) {
        for (FieldSerializer<?> serializer : mSerializers) {
            // The first serializer in list order whose type equals the field type or is a
            // supertype of it wins. A LinkedHashMap field is therefore handled by a HashMap
            // serializer, and a serializer for a wider type listed earlier beats a later exact
            // match.
            if (serializer.getType().isAssignableFrom(type)) {
                return serializer;
            }
        }
        throw new IllegalStateException("No serializer for " + type.getName() + " in " + mType.getName());
    }
}
