// Stand-in for xUtils3 (org.xutils), not served by the registries here: a small working replacement written from this app's callers.
package org.xutils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import android.app.Application;

import org.xutils.db.DbManagerImpl;

/** Entry point: the app, the view injector and one DbManager per database file. */
public final class x {
	private static Application app;
	private static final ViewInjector VIEW = new ViewInjector();
	private static final Map<String, DbManager> DBS = new HashMap<String, DbManager>();

	private x() {
	}

	public static class Ext {
		private Ext() {
		}

		public static void init(Application application) {
			app = application;
		}
	}

	public static ViewInjector view() {
		return VIEW;
	}

	/** Opens dbDir/dbName, once per path. */
	public static synchronized DbManager getDb(DbManager.DaoConfig config) {
		File file = new File(config.getDbDir(), config.getDbName());
		String path = file.getAbsolutePath();
		DbManager db = DBS.get(path);
		if (db == null) {
			db = new DbManagerImpl(file, config);
			DBS.put(path, db);
		}
		return db;
	}
}
