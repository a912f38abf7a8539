package com.jalrelix.admin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.Application;
import drivinglicense.subjectinfo;
import drivinglicense.subjecttype;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher intent with the shipped question bank, and follows the
 * screens the way a user does: taps, then the screen that the tap started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected Context app;
	protected Activity main;

	@Before
	public void startApp() {
		app = RuntimeEnvironment.getApplication();
		main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	protected Activity launch(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Leaves the screen as the back button does: finished and destroyed. */
	protected void close(Activity activity) {
		activity.finish();
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
		idle();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view, then starts and returns the screen that the tap opened. */
	protected Activity open(Activity from, int id) {
		tap(from, id);
		return next(from);
	}

	protected void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		return launch(intent);
	}

	/** Taps row or cell number position of a list or grid on the screen. */
	protected void tapItem(Activity activity, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		list.setSelection(position);
		idle();
		list.getChildAt(position - list.getFirstVisiblePosition()).performClick();
		idle();
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected View view(Activity activity, String name) {
		return activity.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
	}

	/** The page (1-3) that shows the current question of a practice or exam screen. */
	protected int page(Activity activity) {
		return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem() % 3 + 1;
	}

	/** The question on screen, read back from the bank by the number its text shows. */
	protected subjectinfo shown(Activity activity) throws Exception {
		Matcher m = Pattern.compile("第(\\d+)题").matcher(((TextView) view(activity, "t_problem_content" + page(activity))).getText());
		m.find();
		return Application.db.findById(subjectinfo.class, Integer.parseInt(m.group(1)));
	}

	/** Taps option 1-4 (A-D) of the question on screen. */
	protected void answer(Activity activity, int option) {
		view(activity, "lay_answer_" + "abcd".charAt(option - 1) + page(activity)).performClick();
		idle();
	}

	protected void answerWrong(Activity activity) throws Exception {
		answer(activity, shown(activity).result == 1 ? 2 : 1);
	}

	protected void answerRight(Activity activity) throws Exception {
		answer(activity, shown(activity).result);
	}

	protected subjecttype chapter(int id) throws Exception {
		return Application.db.findById(subjecttype.class, id);
	}

	protected void jump(Activity activity, int position) {
		tap(activity, R.id.btn_lay_select);
		tapItem(activity, R.id.list_select, position);
	}
}
