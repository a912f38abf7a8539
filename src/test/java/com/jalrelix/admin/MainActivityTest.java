/*
 * Checks the main screen: its best-score and completion labels, the activity each entry button
 * starts, and the double press of Back that finishes it. The completion label is read again after
 * questions are answered, through a direct onResume call.
 */
package com.jalrelix.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.example.xiaobaixuejz.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsBestScoreCompletionAndOpensEachEntry() {
		assertEquals("0分", text(main, R.id.t_hscore));
		assertEquals("0", text(main, R.id.t_completed));
		// entries and screens are paired by index, so both arrays must keep the same length and
		// order.
		int[] entries = {R.id.btn_1, R.id.btn_2, R.id.btn_special, R.id.btn_collection, R.id.btn_wrong, R.id.btn_notdoing, R.id.btn_achievement};
		Class<?>[] screens = {WorkActivity.class, WelcomeExamActivity.class, SpecialActivity.class, CollectionActivity.class,
				WrongActivity.class, NotDoActivity.class, AchievementActivity.class};
		for (int i = 0; i < entries.length; i++) {
			assertEquals(screens[i], open(main, entries[i]).getClass());
		}
	}

	@Test
	public void completionFollowsAnsweredQuestions() throws Exception {
		android.app.Activity work = open(main, R.id.btn_1);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) work.findViewById(R.id.viewpager);
		// Each round answers the current page right and then moves the pager to the next page
		// without animation, so seven different questions get answered.
		for (int i = 0; i < 7; i++) {
			answerRight(work);
			pager.setCurrentItem(i + 1, false);
		}
		// Back on the main screen.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		// 7 of 1328 answered is 0.53%, shown rounded.
		assertEquals("1", text(main, R.id.t_completed));
	}

	@Test
	public void twoBackPressesWithinTwoSecondsExit() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press is consumed and only arms the exit. The second follows at once, well
		// inside two seconds, and finishes the activity.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}
}
