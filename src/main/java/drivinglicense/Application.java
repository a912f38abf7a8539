package drivinglicense;

import android.app.Activity;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Copies the shipped question bank on first start, loads the saved settings and scores into
 * Consts, and keeps the open screens so that exit() can close them all.
 */
public class Application extends android.app.Application {

	/** Opened by MainActivity; every other screen queries it. */
	public static DbManager db;

	public static SharedPreferences dl_sharedpreferences;

	private static List<Activity> activitylist = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		x.Ext.init(this);
		copyDataBase();
		dl_sharedpreferences = getSharedPreferences("dl_sharedpreferences", MODE_PRIVATE);
		Consts.HighestScore = dl_sharedpreferences.getInt("dl_hscore", 0);
		Consts.ExamCount = dl_sharedpreferences.getInt("dl_examcount", 0);
		Consts.EXamPassCount = dl_sharedpreferences.getInt("dl_exampasscount", 0);
		Consts.CumulativeCount = dl_sharedpreferences.getInt("dl_cumulativecount", 0);
		Consts.TextSize = dl_sharedpreferences.getInt("dl_textsize", 18);
		Consts.TF_Night = dl_sharedpreferences.getBoolean("dl_tf_night", false);
		Consts.TF_Next = dl_sharedpreferences.getBoolean("dl_tf_next", false);
	}

	/**
	 * The bank goes where MainActivity opens it, and only when no file is there yet, so the
	 * answers already recorded are kept.
	 */
	private void copyDataBase() {
		File file = new File(getFilesDir().getParent() + "/databases/driverinfo.db");
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try {
			InputStream in = getAssets().open("driverinfo.db");
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			file.delete();
		}
	}

	public static void addActivity(Activity activity) {
		activitylist.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activitylist.remove(activity);
	}

	/** Finishes every open screen. */
	public static void exit() {
		for (Activity activity : new ArrayList<Activity>(activitylist)) {
			activity.finish();
		}
		activitylist.clear();
	}
}
