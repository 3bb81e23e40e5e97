/*
 * Stand-in for ActiveAndroid's model base: a row of the model's table, keyed by its Id column.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
	private Long mId;

	public final void save() {
		SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				Object value = field.get(this);
				if (value == null) {
					values.putNull(columnName(field));
				} else if (value instanceof Boolean) {
					values.put(columnName(field), (Boolean) value ? 1 : 0);
				} else {
					// Every value other than null and Boolean is written as its text, which SQLite
					// converts by the column's declared affinity; ActiveAndroid itself puts typed
					// values.
					values.put(columnName(field), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		if (mId == null) {
			mId = db.insert(tableName(getClass()), null, values);
		} else {
			db.update(tableName(getClass()), values, "Id = ?", new String[]{mId.toString()});
		}
	}

	public final void delete() {
		ActiveAndroid.getDatabase(getClass()).delete(tableName(getClass()), "Id = ?", new String[]{String.valueOf(mId)});
	}

	public static String tableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	static String columnName(Field field) {
		return field.getAnnotation(Column.class).name();
	}

	static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	public static <T extends Model> T load(Class<T> type, Cursor cursor) throws ReflectiveOperationException {
		T model = type.getDeclaredConstructor().newInstance();
		((Model) model).mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
		for (Field field : columns(type)) {
			int index = cursor.getColumnIndexOrThrow(columnName(field));
			Class<?> kind = field.getType();
			if (cursor.isNull(index)) {
				continue;
			}
			if (kind == int.class || kind == Integer.class) {
				field.set(model, cursor.getInt(index));
			} else if (kind == long.class || kind == Long.class) {
				field.set(model, cursor.getLong(index));
			} else if (kind == boolean.class || kind == Boolean.class) {
				field.set(model, cursor.getInt(index) != 0);
			} else if (kind == double.class) {
				field.set(model, cursor.getDouble(index));
			} else {
				field.set(model, cursor.getString(index));
			}
		}
		return model;
	}
}
