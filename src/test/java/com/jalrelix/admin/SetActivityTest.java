/*
 * Checks the settings screen opened from a practice or an exam. Text size, night mode and
 * auto-next are written to Application.dl_sharedpreferences and take effect at once on the
 * practice still open underneath. The auto-next button is hidden when the screen is opened from an
 * exam.
 */
package com.jalrelix.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.Application;

import org.junit.Test;

public class SetActivityTest extends AppTestBase {

	@Test
	public void settingsAreSavedAndAppliedToTheOpenPractice() throws Exception {
		Activity work = open(main, R.id.btn_1);
		Activity set = open(work, R.id.btn_set);
		assertEquals(View.VISIBLE, set.findViewById(R.id.btn_1).getVisibility());
		// The stored values below show the mapping: btn_textsize3 sets 20, btn_2 sets night mode
		// and btn_1 sets auto-next.
		tap(set, R.id.btn_textsize3);
		tap(set, R.id.btn_2);
		tap(set, R.id.btn_1);
		assertEquals(20, Application.dl_sharedpreferences.getInt("dl_textsize", 0));
		assertTrue(Application.dl_sharedpreferences.getBoolean("dl_tf_night", false));
		assertTrue(Application.dl_sharedpreferences.getBoolean("dl_tf_next", false));
		// The stored size is in sp, while getTextSize returns pixels, so 20 sp is converted with
		// the test display's metrics before comparing.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, app.getResources().getDisplayMetrics());
		assertEquals(px, ((TextView) work.findViewById(R.id.t_problem_content1)).getTextSize(), 0.01);
		assertEquals(app.getResources().getColor(R.color.nightbg_black),
				((ColorDrawable) work.findViewById(R.id.lay_all_work).getBackground()).getColor());
		// Tapping btn_set on the settings screen itself finishes that screen.
		tap(set, R.id.btn_set);
		assertTrue(set.isFinishing());
		// Auto-next: a right answer moves on, a wrong one stays.
		answerRight(work);
		assertEquals("2/1328", text(work, R.id.t_allum));
		answerWrong(work);
		assertEquals("2/1328", text(work, R.id.t_allum));
	}

	@Test
	public void examSettingsHideAutoNext() {
		Activity exam = open(open(main, R.id.btn_2), R.id.btn_start);
		Activity set = open(exam, R.id.btn_set);
		assertEquals(View.GONE, set.findViewById(R.id.btn_1).getVisibility());
		close(exam);
	}
}
