// Stand-in for xUtils3 (org.xutils), not served by the registries here: a small working replacement written from this app's callers.
package org.xutils;

import java.io.File;
import java.util.List;

import org.xutils.db.Selector;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

/** Entity access to one SQLite file; entities map through @Table and @Column. */
public interface DbManager {

	<T> List<T> findAll(Class<T> entityType) throws DbException;

	<T> Selector<T> selector(Class<T> entityType) throws DbException;

	/** The row whose id column equals idValue, or null. */
	<T> T findById(Class<T> entityType, Object idValue) throws DbException;

	/** Writes the named columns (every non-id column when none are named) to the entity's row. */
	void update(Object entity, String... updateColumnNames) throws DbException;

	/** Inserts an entity, or each entity of a java.util.List. */
	void save(Object entity) throws DbException;

	interface TableCreateListener {
		void onTableCreate(DbManager db, TableEntity<?> table);
	}

	interface DbUpgradeListener {
		void onUpgrade(DbManager db, int oldVersion, int newVersion);
	}

	/** Where the database lives and how it is opened. */
	class DaoConfig {
		private String dbName = "xUtils.db";
		private File dbDir;
		private int dbVersion = 1;
		private boolean allowTransaction = true;
		private TableCreateListener tableCreateListener;
		private DbUpgradeListener dbUpgradeListener;

		public DaoConfig setDbName(String dbName) {
			this.dbName = dbName;
			return this;
		}

		public DaoConfig setDbDir(File dbDir) {
			this.dbDir = dbDir;
			return this;
		}

		public DaoConfig setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
			return this;
		}

		public DaoConfig setAllowTransaction(boolean allowTransaction) {
			this.allowTransaction = allowTransaction;
			return this;
		}

		public DaoConfig setTableCreateListener(TableCreateListener listener) {
			this.tableCreateListener = listener;
			return this;
		}

		public DaoConfig setDbUpgradeListener(DbUpgradeListener listener) {
			this.dbUpgradeListener = listener;
			return this;
		}

		public String getDbName() {
			return dbName;
		}

		public File getDbDir() {
			return dbDir;
		}

		public int getDbVersion() {
			return dbVersion;
		}

		public boolean isAllowTransaction() {
			return allowTransaction;
		}

		public TableCreateListener getTableCreateListener() {
			return tableCreateListener;
		}

		public DbUpgradeListener getDbUpgradeListener() {
			return dbUpgradeListener;
		}
	}
}
