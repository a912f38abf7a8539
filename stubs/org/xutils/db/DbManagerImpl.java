// Stand-in for xUtils3 (org.xutils), not served by the registries here: a small working replacement written from this app's callers.
package org.xutils.db;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/** DbManager over android.database.sqlite; values always go in as bound parameters. */
public class DbManagerImpl implements DbManager {
	private final DaoConfig config;
	private final SQLiteDatabase database;

	/** Opens or creates the file, then brings its user version up to the config's. */
	public DbManagerImpl(File file, DaoConfig config) {
		this.config = config;
		File dir = file.getParentFile();
		if (dir != null)
			dir.mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(file, null);
		int oldVersion = database.getVersion();
		int newVersion = config.getDbVersion();
		if (oldVersion != newVersion) {
			// With no upgrade listener, an older file is kept as it is in this stub, whereas
			// xUtils3 drops its tables in that case.
			if (oldVersion != 0 && config.getDbUpgradeListener() != null)
				config.getDbUpgradeListener().onUpgrade(this, oldVersion, newVersion);
			database.setVersion(newVersion);
		}
	}

	@Override
	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, null, null);
	}

	@Override
	public <T> Selector<T> selector(Class<T> entityType) throws DbException {
		table(entityType);
		return new Selector<T>(this, entityType);
	}

	@Override
	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		Field id = requireId(entityType);
		List<T> rows = query(entityType, idWhere(id, idValue), new String[] { String.valueOf(idValue) });
		return rows.isEmpty() ? null : rows.get(0);
	}

	@Override
	public void update(Object entity, String... updateColumnNames) throws DbException {
		Class<?> type = entity.getClass();
		Field id = requireId(type);
		List<Field> columns = columns(type);
		List<String> names = updateColumnNames == null ? Collections.<String>emptyList() : Arrays.asList(updateColumnNames);
		try {
			for (String n : names)
				if (find(columns, n) == null)
					throw new DbException("No column " + n + " in " + type.getName());
			ContentValues values = new ContentValues();
			for (Field f : columns)
				if (!f.equals(id) && (names.isEmpty() || names.contains(name(f))))
					put(values, name(f), f.get(entity));
			if (values.size() == 0)
				return;
			Object idValue = id.get(entity);
			database.update(quote(table(type)), values, idWhere(id, idValue), new String[] { String.valueOf(idValue) });
		} catch (SQLException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	@Override
	public void save(Object entity) throws DbException {
		if (entity == null)
			return;
		List<?> list = entity instanceof List ? (List<?>) entity : Collections.singletonList(entity);
		boolean tx = config.isAllowTransaction() && list.size() > 1;
		try {
			if (tx)
				database.beginTransaction();
			try {
				for (Object e : list)
					insert(e);
				if (tx)
					database.setTransactionSuccessful();
			} finally {
				if (tx)
					database.endTransaction();
			}
		} catch (SQLException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	/** SELECT * FROM the entity's table, with an optional WHERE and its bound args. */
	<T> List<T> query(Class<T> type, String where, String[] args) throws DbException {
		String sql = "SELECT * FROM " + quote(table(type)) + (where == null ? "" : " WHERE " + where);
		List<Field> columns = columns(type);
		List<T> result = new ArrayList<T>();
		try (Cursor c = database.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				T row = type.getDeclaredConstructor().newInstance();
				for (Field f : columns) {
					int i = c.getColumnIndex(name(f));
					if (i < 0 || (c.isNull(i) && f.getType().isPrimitive()))
						continue;
					f.set(row, read(c, i, f.getType()));
				}
				result.add(row);
			}
		} catch (SQLException | ReflectiveOperationException | IllegalArgumentException e) {
			throw new DbException(e);
		}
		return result;
	}

	private void insert(Object entity) throws DbException, ReflectiveOperationException {
		Class<?> type = entity.getClass();
		Field id = idField(type);
		boolean autoGen = id != null && id.getAnnotation(Column.class).autoGen();
		ContentValues values = new ContentValues();
		for (Field f : columns(type))
			if (!(autoGen && f.equals(id)))
				put(values, name(f), f.get(entity));
		// insertOrThrow needs the table to exist already. This stub never creates tables and never
		// calls the TableCreateListener, unlike xUtils3, which creates an entity's table on its
		// first save.
		long rowId = database.insertOrThrow(quote(table(type)), null, values);
		if (!autoGen)
			return;
		Class<?> t = id.getType();
		if (t == int.class || t == Integer.class)
			id.set(entity, (int) rowId);
	}

	/** The app's tables hold whole numbers and text. */
	private static Object read(Cursor c, int i, Class<?> t) throws DbException {
		// Only int, Integer and String fields are read in this stub, and any other type throws.
		// xUtils3 converts many more field types, such as long, boolean and Date.
		if (c.isNull(i))
			return null;
		if (t == int.class || t == Integer.class)
			return c.getInt(i);
		if (t == String.class)
			return c.getString(i);
		throw new DbException("Unsupported column type " + t.getName());
	}

	private static void put(ContentValues values, String name, Object v) {
		if (v == null)
			values.putNull(name);
		else if (v instanceof Integer)
			values.put(name, (Integer) v);
		else
			values.put(name, v.toString());
	}

	private static String idWhere(Field id, Object idValue) {
		return quote(name(id)) + " = ?";
	}

	private static String table(Class<?> type) throws DbException {
		Table t = type.getAnnotation(Table.class);
		if (t == null)
			throw new DbException("No @Table on " + type.getName());
		return t.name();
	}

	/** Fields carrying @Column, the class's own and its superclasses'. */
	private static List<Field> columns(Class<?> type) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.isAnnotationPresent(Column.class)) {
					f.setAccessible(true);
					list.add(f);
				}
		return list;
	}

	private static Field idField(Class<?> type) {
		for (Field f : columns(type))
			if (f.getAnnotation(Column.class).isId())
				return f;
		return null;
	}

	private static Field requireId(Class<?> type) throws DbException {
		Field id = idField(type);
		if (id == null)
			throw new DbException("No id @Column on " + type.getName());
		return id;
	}

	private static Field find(List<Field> columns, String name) {
		for (Field f : columns)
			if (name(f).equals(name))
				return f;
		return null;
	}

	private static String name(Field f) {
		return f.getAnnotation(Column.class).name();
	}

	private static String quote(String identifier) {
		return "\"" + identifier.replace("\"", "\"\"") + "\"";
	}
}
