// Stand-in for xUtils3 (org.xutils), not served by the registries here: a small working replacement written from this app's callers.
package org.xutils.db.table;

import org.xutils.db.annotation.Table;

/** Names the table of an entity class; only passed to DbManager.TableCreateListener. */
public class TableEntity<T> {
	private final Class<T> entityType;

	public TableEntity(Class<T> entityType) {
		this.entityType = entityType;
	}

	public String getName() {
		Table t = entityType.getAnnotation(Table.class);
		return t == null ? entityType.getSimpleName() : t.name();
	}
}
