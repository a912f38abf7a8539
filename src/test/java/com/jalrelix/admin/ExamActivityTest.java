/*
 * Drives the mock exam end to end from a fresh launch in each test. It covers the welcome page,
 * answers picked from the bank's stored result, jumps through the grid, the submit and leave
 * dialogs, the countdown and the result page. Checks cover both what the screens show and what was
 * saved: bank rows, preferences and the achievement screen.
 */
package com.jalrelix.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.Application;
import drivinglicense.Consts;
import drivinglicense.scoreinfo;
import drivinglicense.subjectinfo;
import drivinglicense.subjecttype;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExamActivityTest extends AppTestBase {

	/**
	 * Opening the exam must also finish the welcome page, so going back from the exam lands on the
	 * main screen.
	 */
	private Activity startExam() {
		Activity welcome = open(main, R.id.btn_2);
		Activity exam = open(welcome, R.id.btn_start);
		assertTrue(welcome.isFinishing());
		return exam;
	}

	private String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_prompt)).getText().toString();
	}

	private void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	@Test
	public void mockExamIsSubmittedScoredSavedAndReviewed() throws Exception {
		Activity exam = startExam();
		assertEquals("1/100", text(exam, R.id.t_allum));
		answerRight(exam);
		assertEquals("2/100", text(exam, R.id.t_allum));
		// A wrong answer given after a jump through the grid is reviewed too.
		jump(exam, 50);
		assertEquals("51/100", text(exam, R.id.t_allum));
		int wrongId = shown(exam).id;
		answerWrong(exam);
		tap(exam, R.id.btn_end);
		// One right answer out of two answered gives the score 1, one point per right answer in
		// this run.
		assertEquals("您已完成了2题（共100题），考试得分1分，确认交卷？", dialogText());
		tapDialog(R.id.btn_dialog_assignment);
		assertTrue(exam.isFinishing());
		Activity result = next(exam);
		close(exam);
		assertEquals("1", text(result, R.id.t_score));
		assertEquals("不合格", text(result, R.id.t_result));
		assertEquals("做错1题，共做2题，快去回顾", text(result, R.id.t_wrong));
		assertEquals(1, Application.dl_sharedpreferences.getInt("dl_examcount", 0));
		List<scoreinfo> scores = Application.db.findAll(scoreinfo.class);
		assertEquals(1, scores.size());
		assertEquals(1, scores.get(0).score);
		Activity review = open(result, R.id.btn_wrong);
		assertEquals("1/1", text(review, R.id.t_allum));
		// The review holds only the wrong answer, the one given after the jump to cell 50.
		assertEquals(wrongId, shown(review).id);
		assertEquals(WelcomeExamActivity.class, open(result, R.id.btn_exam).getClass());
		assertTrue(result.isFinishing());
		Activity achievement = open(main, R.id.btn_achievement);
		assertEquals("1分", text(achievement, R.id.t_highestscore));
		assertEquals("1", text(achievement, R.id.t_examcount));
		assertEquals("0", text(achievement, R.id.t_exampasscount));
		// The cumulative count is 2, because only answered questions count, not the 100 in the
		// paper.
		assertEquals("2", text(achievement, R.id.t_cumulativecount));
	}

	@Test
	public void reTapsOnAnAnsweredQuestionMoveChapterCountsOnce() throws Exception {
		Activity exam = startExam();
		subjectinfo first = shown(exam);
		subjecttype before = chapter(first.type_1);
		answerWrong(exam);
		jump(exam, 0);
		answerRight(exam);
		answerWrong(exam);
		subjecttype after = chapter(first.type_1);
		// Three taps on one question change the chapter only once: the first wrong tap adds one to
		// wrongnum and takes one from notdonenum, and the later right and wrong taps leave both
		// unchanged.
		assertEquals(before.wrongnum + 1, after.wrongnum);
		assertEquals(before.notdonenum - 1, after.notdonenum);
		close(exam);
	}

	@Test
	public void aRightAnswerTakesAnEarlierWrongQuestionOffTheWrongList() throws Exception {
		// The bank is edited with plain SQLite before the exam opens, so every question starts as
		// done and wrong.
		SQLiteDatabase bank = SQLiteDatabase.openDatabase(app.getDatabasePath("driverinfo.db").getPath(), null, 0);
		bank.execSQL("update subjectinfo set status = 1, wrongstatus = 1");
		bank.close();
		Activity exam = startExam();
		subjectinfo first = shown(exam);
		subjecttype before = chapter(first.type_1);
		answerRight(exam);
		// A right answer to a question marked wrong lowers wrongnum by one and clears wrongstatus
		// in the stored row.
		assertEquals(before.wrongnum - 1, chapter(first.type_1).wrongnum);
		assertEquals(0, Application.db.findById(subjectinfo.class, first.id).wrongstatus);
		close(exam);
	}

	@Test
	public void elevenWrongAnswersForceTheSubmit() throws Exception {
		Activity exam = startExam();
		for (int i = 0; i < 10; i++) {
			answerWrong(exam);
		}
		assertNull(ShadowDialog.getLatestDialog());
		answerWrong(exam);
		assertEquals("错题超过10分，自动提交试卷", dialogText());
		tapDialog(R.id.btn_dialog_assignment);
		Intent result = org.robolectric.Shadows.shadowOf(exam).getNextStartedActivity();
		// nonum carries the number of wrong answers, 11 here, and the review list holds the same
		// 11.
		assertEquals(11, result.getIntExtra("nonum", 0));
		assertEquals(11, Consts.wrongsubjectlist.size());
		close(exam);
	}

	@Test
	public void countdownShowsMinutesAndSecondsAndPauses() throws Exception {
		Activity exam = startExam();
		// The test sleeps in real time and then idles the looper, so the display goes from 45:00
		// to 44:5x after about 1.5 s.
		Thread.sleep(300);
		idle();
		assertEquals("45:00", text(exam, R.id.t_time));
		Thread.sleep(1200);
		idle();
		String running = text(exam, R.id.t_time);
		assertTrue(running, running.matches("44:5\\d"));
		// Pausing raises a dialog and freezes the text, and continue restarts the count.
		tap(exam, R.id.btn_time);
		Thread.sleep(1200);
		idle();
		assertEquals(running, text(exam, R.id.t_time));
		tapDialog(R.id.btn_dialog_continue);
		Thread.sleep(1200);
		idle();
		assertNotEquals(running, text(exam, R.id.t_time));
		close(exam);
	}

	@Test
	public void leavingAsksFirstAndSavesNothing() {
		Activity exam = startExam();
		tap(exam, R.id.btn_back);
		assertEquals("还有100道题没有做，确认退出吗？", dialogText());
		tapDialog(R.id.btn_dialog_assignment);
		assertTrue(exam.isFinishing());
		assertEquals(0, Consts.ExamCount);
		close(exam);
	}

	@Test
	public void resultGivesTitlePassMarkAndTimeUsed() {
		// Scores 100, 95 and 90 pass with three different titles, while 89 and 79 fail with two
		// more. Seconds are shown as mm:ss, so 754 gives 12:34 and 2700 gives 45:00.
		int[] scores = {100, 95, 90, 89, 79};
		String[] names = {"驾考牛人", "驾考精英", "驾考幸运儿", "驾考标兵", "马路杀手"};
		String[] results = {"合格", "合格", "合格", "不合格", "不合格"};
		int[] times = {125, 754, 600, 61, 2700};
		String[] shown = {"用时: 02:05", "用时: 12:34", "用时: 10:00", "用时: 01:01", "用时: 45:00"};
		for (int i = 0; i < scores.length; i++) {
			Intent intent = new Intent(main, ExamResultActivity.class).putExtra("yesnum", scores[i])
					.putExtra("nonum", 100 - scores[i]).putExtra("usetime", times[i]);
			Activity result = launch(intent);
			assertEquals(names[i], text(result, R.id.t_name));
			assertEquals(results[i], text(result, R.id.t_result));
			assertEquals(shown[i], text(result, R.id.t_usetime));
		}
	}

	@Test
	public void passingScoreCountsAsPassAndBest() throws Exception {
		Activity exam = startExam();
		for (int i = 0; i < 100; i++) {
			answerRight(exam);
		}
		tap(exam, R.id.btn_end);
		tapDialog(R.id.btn_dialog_assignment);
		// A full paper of 100 right answers earns the top title and is saved both as the best
		// score and as a pass.
		assertEquals("驾考牛人", text(next(exam), R.id.t_name));
		assertEquals(100, Application.dl_sharedpreferences.getInt("dl_hscore", 0));
		assertEquals(1, Application.dl_sharedpreferences.getInt("dl_exampasscount", 0));
		close(exam);
	}
}
