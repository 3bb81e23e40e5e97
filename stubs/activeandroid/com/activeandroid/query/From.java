/*
 * Stand-in for ActiveAndroid's query clause: the rows of one model's table that a Select reads or
 * a Delete removes. Values are bound as parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
	private final Class<? extends Model> type;
	private final boolean delete;
	private String where;
	private String[] args;
	private String orderBy;

	From(Class<? extends Model> type, boolean delete) {
		this.type = type;
		this.delete = delete;
	}

	public From where(String clause, Object... args) {
		this.where = clause;
		this.args = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			this.args[i] = args[i] instanceof Boolean ? ((Boolean) args[i] ? "1" : "0") : String.valueOf(args[i]);
		}
		return this;
	}

	public From orderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	public <T extends Model> List<T> execute() {
		return query(null);
	}

	public <T extends Model> T executeSingle() {
		List<T> rows = query("1");
		return rows.isEmpty() ? null : rows.get(0);
	}

	@SuppressWarnings("unchecked")
	private <T extends Model> List<T> query(String limit) {
		SQLiteDatabase db = ActiveAndroid.getDatabase(type);
		List<T> rows = new ArrayList<>();
		// A delete here returns an empty list, whereas ActiveAndroid's execute returns null for a
		// Delete.
		if (delete) {
			db.delete(Model.tableName(type), where, args);
			return rows;
		}
		try (Cursor cursor = db.query(Model.tableName(type), null, where, args, null, null, orderBy, limit)) {
			while (cursor.moveToNext()) {
				rows.add((T) Model.load(type, cursor));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}
}
