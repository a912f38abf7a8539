/*
 * Drives the practice screen through answering, jumping, recite mode, collecting, resuming and
 * opening a picture. After each action it checks both the screen and the stored data: subjectinfo
 * rows through Application.db, chapter totals through chapter(n), and the cumulative count in
 * Consts and in shared preferences. Several tests close and reopen practice to show that stored
 * answers carry over from one session to the next.
 */
package com.jalrelix.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.xiaobaixuejz.R;

import drivinglicense.Application;
import drivinglicense.Consts;
import drivinglicense.subjectinfo;
import drivinglicense.subjecttype;

import java.time.Duration;

import org.junit.Test;

public class WorkActivityTest extends AppTestBase {

	@Test
	public void sequentialPracticeAnswersAndJumps() throws Exception {
		Activity work = open(main, R.id.btn_1);
		assertEquals("1/1328", text(work, R.id.t_allum));
		// The explanation panel lay_answer1 is hidden on an unanswered question and appears once a
		// wrong answer is given.
		assertEquals(View.GONE, work.findViewById(R.id.lay_answer1).getVisibility());
		answerWrong(work);
		assertEquals("1", text(work, R.id.t_nonum));
		assertEquals(View.VISIBLE, work.findViewById(R.id.lay_answer1).getVisibility());
		assertEquals("1次。", text(work, R.id.t_allnocount01));
		// Jumping 5 from question 1 lands on position 6 and question id 6, so in sequential
		// practice position and id match.
		jump(work, 5);
		assertEquals("6/1328", text(work, R.id.t_allum));
		assertEquals(6, shown(work).id);
		assertEquals(View.GONE, work.findViewById(R.id.lay_select).getVisibility());
		answerRight(work);
		assertEquals("1", text(work, R.id.t_yesnum));
		// The answers are stored and read again when practice is opened anew.
		subjectinfo first = Application.db.findById(subjectinfo.class, 1);
		// Question 1 is stored as answered (status 1), with wrongstatus 1 and wrongnum 1. Question
		// 6 stores yesnum 1.
		assertEquals(1, first.status);
		assertEquals(1, first.wrongstatus);
		assertEquals(1, first.wrongnum);
		assertEquals(1, Application.db.findById(subjectinfo.class, 6).yesnum);
	}

	@Test
	public void answerMovesChapterCountsOnceAndCumulativeCountIsStoredAsShown() throws Exception {
		Activity work = open(main, R.id.btn_1);
		answerWrong(work);
		subjecttype type = chapter(1);
		// Chapter 1 starts with 400 not-done questions, as the recite-mode test shows, so the
		// first answer takes it to 399.
		assertEquals(399, type.notdonenum);
		assertEquals(1, type.wrongnum);
		// Further taps on the answered question move nothing.
		answerRight(work);
		answerWrong(work);
		type = chapter(1);
		assertEquals(399, type.notdonenum);
		assertEquals(1, type.wrongnum);
		// Only the first answer counted, so the cumulative count is 1 both in Consts and in
		// dl_cumulativecount.
		assertEquals(1, Consts.CumulativeCount);
		assertEquals(1, Application.dl_sharedpreferences.getInt("dl_cumulativecount", 0));
		// A right answer in a later session takes the question off the wrong list again.
		close(work);
		answerRight(open(main, R.id.btn_1));
		assertEquals(0, chapter(1).wrongnum);
		assertEquals(0, Application.db.findById(subjectinfo.class, 1).wrongstatus);
	}

	@Test
	public void reciteModeShowsAnswersAndRecordsNothing() throws Exception {
		Activity work = open(main, R.id.btn_1);
		tap(work, R.id.btn_recitemode);
		assertEquals(View.VISIBLE, work.findViewById(R.id.lay_answer1).getVisibility());
		answerWrong(work);
		answerWrong(work);
		// Two wrong taps in recite mode leave the wrong counter at 0, chapter 1 at 400 not done
		// and 0 wrong, and question 1 at status 0.
		assertEquals("0", text(work, R.id.t_nonum));
		assertEquals(400, chapter(1).notdonenum);
		assertEquals(0, chapter(1).wrongnum);
		assertEquals(0, Application.db.findById(subjectinfo.class, 1).status);
		tap(work, R.id.btn_answermode);
		assertEquals(View.GONE, work.findViewById(R.id.lay_answer1).getVisibility());
	}

	@Test
	public void collectAndUncollectMoveTheChapterCount() throws Exception {
		Activity work = open(main, R.id.btn_1);
		tap(work, R.id.btn_collection);
		// The label switches between 已收藏 and 收藏. Question 1's collection flag and chapter 1's
		// collectionnum follow it, between 1 and 0.
		assertEquals("已收藏", text(work, R.id.t_collection));
		assertEquals(1, Application.db.findById(subjectinfo.class, 1).collection);
		assertEquals(1, chapter(1).collectionnum);
		tap(work, R.id.btn_collection);
		assertEquals("收藏", text(work, R.id.t_collection));
		assertEquals(0, Application.db.findById(subjectinfo.class, 1).collection);
		assertEquals(0, chapter(1).collectionnum);
	}

	@Test
	public void sequentialPracticeResumesAtTheLastAnswer() throws Exception {
		Activity work = open(main, R.id.btn_1);
		// Jumping 4 reaches question 5, and answering it sets the resume point. That is why
		// reopening practice later shows 5/1328.
		jump(work, 4);
		answerRight(work);
		close(work);
		// Leaving a filtered list with nothing answered keeps that resume point.
		close(open(open(main, R.id.btn_notdoing), R.id.btn_allnotdo));
		assertEquals("5/1328", text(open(main, R.id.btn_1), R.id.t_allum));
	}

	@Test
	public void pictureQuestionOpensTheZoomablePictureAndATapClosesIt() throws Exception {
		Activity work = open(main, R.id.btn_1);
		jump(work, 32);
		assertEquals(33, shown(work).id);
		// The picture view is found by a name built from img_problem and the current page number.
		View picture = view(work, "img_problem" + page(work));
		assertEquals(View.VISIBLE, picture.getVisibility());
		picture.performClick();
		Intent intent = shadowOf(work).getNextStartedActivity();
		// The question id travels as the ImageId extra. For id 33 the image screen shows the
		// drawable a0033.
		assertEquals(33, intent.getIntExtra("ImageId", 0));
		Activity image = launch(intent);
		ImageView view = (ImageView) image.findViewById(R.id.image);
		assertEquals(app.getResources().getIdentifier("a0033", "drawable", app.getPackageName()),
				shadowOf(view.getDrawable()).getCreatedFromResId());
		// A down and an up 50 ms apart at the view's centre make a single tap. Idling the main
		// looper for one second lets any delayed handling run before the finish is checked.
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(image.isFinishing());
	}
}
