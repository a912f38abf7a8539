/*
 * Checks the list screens reached from the main screen: special practice and its chapter list,
 * collected, wrong and not-done questions, and past exam scores. Each test first sets up state,
 * either by answering or collecting questions in WorkActivity or by saving scoreinfo rows. It then
 * opens a list and reads its rows. Finally it taps a row or an all-questions button and reads the
 * t_allum counter or the question shown on the screen that follows.
 */
package com.jalrelix.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.Application;
import drivinglicense.scoreinfo;

import java.util.Arrays;

import org.junit.Test;

/** Special and chapter practice, collected, wrong and not-done questions, achievements. */
public class ListScreensTest extends AppTestBase {

	/**
	 * Reads a TextView from the list's child at position. getChildAt counts only rows that are
	 * laid out, so position must be one of the rows currently on screen.
	 */
	private String row(Activity activity, int listId, int position, int id) {
		return ((TextView) ((ListView) activity.findViewById(listId)).getChildAt(position).findViewById(id)).getText().toString();
	}

	/**
	 * Taps a row and returns what next gives for this activity, which the tests treat as the
	 * screen that row started.
	 */
	private Activity openItem(Activity activity, int listId, int position) {
		tapItem(activity, listId, position);
		return next(activity);
	}

	@Test
	public void specialAndChapterRowsOpenTheirQuestions() {
		Activity special = open(main, R.id.btn_special);
		assertEquals("判断题", row(special, R.id.list_special, 2, R.id.t_name));
		// Rows 1, 2 and 4 open sets of 40, 664 and 332 questions. t_allum reads position/total, so
		// each set starts at 1/total.
		assertEquals("1/40", text(openItem(special, R.id.list_special, 1), R.id.t_allum));
		assertEquals("1/664", text(openItem(special, R.id.list_special, 2), R.id.t_allum));
		assertEquals("1/332", text(openItem(special, R.id.list_special, 4), R.id.t_allum));
		Activity chapters = open(special, R.id.btn_chapter);
		assertEquals("350", row(chapters, R.id.list_chapter, 1, R.id.t_num));
		assertEquals("1/350", text(openItem(chapters, R.id.list_chapter, 1), R.id.t_allum));
	}

	@Test
	public void collectedQuestionsByChapterAndInAll() throws Exception {
		Activity work = open(main, R.id.btn_1);
		tap(work, R.id.btn_collection);
		// Jumping 450 ahead of question 1 reaches question 451, so the two taps collect questions
		// 1 and 451.
		jump(work, 450);
		tap(work, R.id.btn_collection);
		Activity collection = open(main, R.id.btn_collection);
		assertEquals("2", text(collection, R.id.t_allcount));
		// Row 1 holds only question 451, so question 1 is counted under another row. Row 2 holds
		// nothing.
		assertEquals("1", row(collection, R.id.list_collection, 1, R.id.t_num));
		assertEquals("0", row(collection, R.id.list_collection, 2, R.id.t_num));
		Activity chapter2 = openItem(collection, R.id.list_collection, 1);
		assertEquals("1/1", text(chapter2, R.id.t_allum));
		assertEquals(451, shown(chapter2).id);
		// A chapter with nothing collected opens nothing.
		tapItem(collection, R.id.list_collection, 2);
		// null means the tap on the empty chapter row queued no activity.
		assertNull(shadowOf(collection).getNextStartedActivity());
		assertEquals("1/2", text(open(collection, R.id.btn_allcollection), R.id.t_allum));
	}

	@Test
	public void wrongQuestionsByChapterAndInAll() throws Exception {
		answerWrong(open(main, R.id.btn_1));
		Activity wrong = open(main, R.id.btn_wrong);
		assertEquals("1", text(wrong, R.id.t_allcount));
		// A single wrong answer on question 1 gives one wrong question, listed under row 0, and
		// that row opens on id 1.
		assertEquals("1", row(wrong, R.id.list_wrong, 0, R.id.t_num));
		assertEquals(1, shown(openItem(wrong, R.id.list_wrong, 0)).id);
		assertEquals("1/1", text(open(wrong, R.id.btn_allwrong), R.id.t_allum));
	}

	@Test
	public void notDoneQuestionsByChapterAndInAll() throws Exception {
		answerRight(open(main, R.id.btn_1));
		Activity notdo = open(main, R.id.btn_notdoing);
		// 1328 questions less the one answered leaves 1327. Chapter 1 drops from 400 to 399 and
		// now opens on question 2, because question 1 is done.
		assertEquals("1327", text(notdo, R.id.t_allcount));
		assertEquals("399", row(notdo, R.id.list_notdo, 0, R.id.t_num));
		Activity chapter1 = openItem(notdo, R.id.list_notdo, 0);
		assertEquals("1/399", text(chapter1, R.id.t_allum));
		assertEquals(2, shown(chapter1).id);
		assertEquals("1/1327", text(open(notdo, R.id.btn_allnotdo), R.id.t_allum));
	}

	@Test
	public void achievementsListPastScoresBestFirst() throws Exception {
		// The scores are saved in the order 60, 95, 80, so the shown order 95, 80, 60 can only
		// come from sorting by score.
		for (int score : Arrays.asList(60, 95, 80)) {
			scoreinfo info = new scoreinfo();
			info.score = score;
			info.usetime = "30:00";
			info.createtime = "2024-05-01 10:00";
			Application.db.save(info);
		}
		Activity achievement = open(main, R.id.btn_achievement);
		assertEquals("95分", row(achievement, R.id.list_achievement, 0, R.id.t_score));
		assertEquals("80分", row(achievement, R.id.list_achievement, 1, R.id.t_score));
		assertEquals("60分", row(achievement, R.id.list_achievement, 2, R.id.t_score));
	}
}
