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
import android.widget.TextView;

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
		for (String name : System.getProperty("taps", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
			Dialog dialog = ShadowDialog.getLatestDialog();
			View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
			root.findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next != null) {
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
			String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
			out.append("  ").append(name).append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View child = ((ViewGroup) view).getChildAt(i);
				// A pager holds its neighbour pages too: only the page in view is shown.
				if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
					collect(child, out);
				}
			}
		}
	}
}
