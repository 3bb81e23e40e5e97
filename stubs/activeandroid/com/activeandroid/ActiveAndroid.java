/*
 * Stand-in for ActiveAndroid, which no registry serves: the members this app calls, over
 * Android's SQLite. A model's table is created the first time the model is used.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
	private static SQLiteOpenHelper helper;
	private static final Set<String> tables = new HashSet<>();

	public static synchronized void initialize(Context context) {
		helper = new SQLiteOpenHelper(context, "ActiveAndroid.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			// Version changes do nothing in this stub, whereas ActiveAndroid's own helper runs its
			// migration scripts on an upgrade.
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		tables.clear();
	}

	public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String table = Model.tableName(type);
		if (tables.add(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : Model.columns(type)) {
				Class<?> kind = field.getType();
				String affinity = kind == String.class ? "TEXT" : kind == double.class || kind == float.class ? "REAL" : "INTEGER";
				sql.append(", ").append(Model.columnName(field)).append(' ').append(affinity);
			}
			db.execSQL(sql.append(')').toString());
		}
		return db;
	}
}
