// Stand-in for xUtils3 (org.xutils), not served by the registries here: a small working replacement written from this app's callers.
package org.xutils.db;

import java.util.List;

import org.xutils.ex.DbException;

/** A SELECT * over one entity's table, narrowed by the app's own WHERE text. */
public class Selector<T> {
	private final DbManagerImpl db;
	private final Class<T> entityType;
	private String where;

	Selector(DbManagerImpl db, Class<T> entityType) {
		this.db = db;
		this.entityType = entityType;
	}

	/** Raw WHERE clause, kept as given. */
	public Selector<T> expr(String sqlWhere) {
		where = sqlWhere;
		return this;
	}

	public List<T> findAll() throws DbException {
		return db.query(entityType, where, null);
	}
}
