/*
 * Runs the app headless under Robolectric. The launcher activity is built and set up, and then
 * each comma-separated name in the taps property is resolved to an id and clicked. A local stack
 * stands in for the back stack: a started intent pushes the current screen and launches the next
 * one, and a finishing screen is destroyed and the one below it is resumed. After each tap it
 * prints the visible text of the open dialog, or else of the top screen.
 */
package com.jalrelix.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric as Android
 * would, prints what the screen shows, then taps the views named in -Dtaps, printing after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity top = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		print(top.getWindow().getDecorView(), top.getClass().getSimpleName());
		Deque<Activity> shown = new ArrayDeque<Activity>();
		// An unset property gives an empty string, which splits into one empty name that is
		// skipped.
		for (String name : System.getProperty("taps", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			// "list_special:2" taps row 2 of that list or grid.
			String[] parts = name.split(":");
			int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A showing dialog is searched first, as it is where the user would tap.
			View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
			View view = root.findViewById(id);
			if (parts.length > 1) {
				((AdapterView<?>) view).setSelection(Integer.parseInt(parts[1]));
				// Selecting scrolls the row into view, and idling lets layout run so that the row
				// has a child view.
				shadowOf(Looper.getMainLooper()).idle();
				AdapterView<?> list = (AdapterView<?>) view;
				// Only visible rows have children, so the index is made relative: row 12 with
				// first visible row 10 is child 2.
				view = list.getChildAt(Integer.parseInt(parts[1]) - list.getFirstVisiblePosition());
			}
			view.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(top).getNextStartedActivity();
			// A screen that closed shows the one beneath it again.
			while (top.isFinishing() && !shown.isEmpty()) {
				InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(top);
				top = shown.pop();
				InstrumentationRegistry.getInstrumentation().callActivityOnResume(top);
			}
			// Launching comes after any closing. A screen that both finishes and starts another,
			// as the welcome page does, therefore leaves the screen below it under the new one.
			if (next != null) {
				shown.push(top);
				top = launch(next);
			}
			dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				print(dialog.getWindow().getDecorView(), "dialog");
			} else {
				print(top.getWindow().getDecorView(), "tap " + name + " -> " + top.getClass().getSimpleName());
			}
		}
	}

	private Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private void print(View root, String title) {
		System.out.println("== " + title);
		StringBuilder out = new StringBuilder();
		collect(root, out);
		System.out.println(out);
	}

	private void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// A view with an id prints with its resource name first, for example t_allum: 1/100.
			String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
			out.append("  ").append(name).append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View child = ((ViewGroup) view).getChildAt(i);
				// A pager holds its neighbour pages too: only the current page is shown.
				if (!(view instanceof ViewPager) || child.getLeft() == ((ViewPager) view).getCurrentItem() * view.getWidth()) {
					collect(child, out);
				}
			}
		}
	}
}
