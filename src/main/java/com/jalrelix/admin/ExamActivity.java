/*
 * Runs a timed mock exam of AllCount questions drawn from the local subjectinfo table, shown in a
 * pager that recycles three inflated page views. init loads every subject, asks Util.getInteger
 * for a set of list indices that becomes SubjectId, builds the pager and the question grid, then
 * starts a one-second countdown from 45 minutes. Answer taps go through onClick into setAnswer,
 * which updates the in-memory subject, the exam counters, the subject's database row and its
 * category row, then redraws and moves on. Submitting, confirming the prompt raised by the
 * eleventh wrong answer, or the timer reaching zero leads to SetEnd, which stores the score and
 * opens ExamResultActivity.
 */
package com.jalrelix.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xiaobaixuejz.R;
import com.yaoyaocar.adapter.SelectExam_Adapter;

import drivinglicense.Application;
import drivinglicense.BaseActivity;
import drivinglicense.Consts;
import drivinglicense.scoreinfo;
import drivinglicense.subjectinfo;
import drivinglicense.subjecttype;
import drivinglicense.utils.Collect_Toast;
import drivinglicense.utils.SuperViewPager;
import drivinglicense.utils.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.lay_exam)
public class ExamActivity extends BaseActivity  implements SetActivity.QiniuResult {
	
	@ViewInject(R.id.btn_back)
	private ImageView btn_back;
	@ViewInject(R.id.btn_time)
	private LinearLayout btn_time;
	@ViewInject(R.id.btn_end)
	private LinearLayout btn_end;
	@ViewInject(R.id.btn_collection)
	private LinearLayout btn_collection;
	@ViewInject(R.id.btn_set)
	private LinearLayout btn_set;
	@ViewInject(R.id.btn_lay_select)
	private LinearLayout btn_lay_select;
	@ViewInject(R.id.img_collection)
	private ImageView img_collection;
	@ViewInject(R.id.t_collection)
	private TextView t_collection;
	@ViewInject(R.id.list_select)
	private GridView list_select;
	@ViewInject(R.id.lay_select)
	private LinearLayout lay_select;
	@ViewInject(R.id.lay_3)
	private LinearLayout lay_3;
	@ViewInject(R.id.lay_title)
	private RelativeLayout lay_title;
	@ViewInject(R.id.img_line_title)
	private ImageView img_line_title;
	@ViewInject(R.id.img_more)
	private ImageView img_more;
	@ViewInject(R.id.img_yesnum)
	private ImageView img_yesnum;
	@ViewInject(R.id.img_nonum)
	private ImageView img_nonum;
	@ViewInject(R.id.lay_yesnum)
	private LinearLayout lay_yesnum;
	@ViewInject(R.id.lay_nonum)
	private LinearLayout lay_nonum;
	@ViewInject(R.id.t_yesnum)
	private TextView t_yesnum;
	@ViewInject(R.id.t_nonum)
	private TextView t_nonum;
	@ViewInject(R.id.t_allum)
	private TextView t_allum;
	@ViewInject(R.id.lay_all_exam)
	private RelativeLayout lay_all_exam;
	@ViewInject(R.id.t_time)
	private TextView t_time;
	/**
	 * These divider views live inside the three inflated page layouts, not the activity layout, so
	 * injection cannot reach them. init looks them up with findViewById after InitViewPager has
	 * created view1 to view3.
	 */
	private ImageView img_view1_line1;
	private ImageView img_view1_line2;
	private ImageView img_view1_line3;
	private ImageView img_view1_line4;
	private ImageView img_view2_line1;
	private ImageView img_view2_line2;
	private ImageView img_view2_line3;
	private ImageView img_view2_line4;
	private ImageView img_view3_line1;
	private ImageView img_view3_line2;
	private ImageView img_view3_line3;
	private ImageView img_view3_line4;
	@ViewInject(R.id.viewpager)
	private SuperViewPager mPager;
    /**
     * Exactly three page views, shared by all AllCount pager positions through position % 3.
     */
    private List<View> listViews;
    
    /**
     * Last pager item chosen from the question grid, taken from the handler message.
     */
    private int position = 0;
    private SelectExam_Adapter selectadapter;
	/**
	 * Created on the main thread together with the activity, so messages sent by
	 * SelectExam_Adapter are handled on the UI thread; only what == 3 is acted on.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A grid tap: arg1 is the pager item to jump to. Both setCurrentItem calls pass false
			// so the jump is instant, and then the grid panel is closed.
			case 3:
				position = msg.arg1;
				// ViewPager fires onPageSelected only when the item changes. On the first
				// question, a tap on item 0 would change nothing and the pages would not be
				// refilled, so the pager first steps to item 1; the jump to the target then always
				// counts as a change.
				if (currIndex==0) {
					mPager.setCurrentItem(1, false);
				}
				mPager.setCurrentItem(position, false);
				hideSelectPanel();
				break;
			}
		}

	};
    
	/**
	 * One Intent is reused for every activity started from here; each use calls setClass before
	 * startActivity.
	 */
	private Intent intent;
	/**
	 * Widgets of the three pages: suffix 1, 2 or 3 names the page view they were found in, and a,
	 * b, c, d are the four options, which onClick maps to answer numbers 1 to 4.
	 */
	private LinearLayout lay_answer_a_1,lay_answer_b_1,lay_answer_d_1,lay_answer_a_2,lay_answer_b_2,lay_answer_d_2;
	private LinearLayout lay_answer_a_3,lay_answer_b_3,lay_answer_d_3;
	private RelativeLayout lay_answer_c_1,lay_answer_c_2,lay_answer_c_3;
	private ImageView img_answer_a_1,img_answer_a_2,img_answer_a_3;
	private ImageView img_answer_b_1,img_answer_b_2,img_answer_b_3;
	private ImageView img_answer_c_1,img_answer_c_2,img_answer_c_3;
	private ImageView img_answer_d_1,img_answer_d_2,img_answer_d_3;
	private TextView t_answer_a_1,t_answer_a_2,t_answer_a_3;
	private TextView t_answer_b_1,t_answer_b_2,t_answer_b_3;
	private TextView t_answer_c_1,t_answer_c_2,t_answer_c_3;
	private TextView t_answer_d_1,t_answer_d_2,t_answer_d_3;
	private TextView t_problem_content_1,t_problem_content_2,t_problem_content_3;
	private ImageView img_problem_1,img_problem_2,img_problem_3;
	private ImageView img_problem_type_1,img_problem_type_2,img_problem_type_3;
	
	private TimerTask task;
	/**
	 * Seconds left, starting at 2700 (45 minutes); each running tick shows it and then decrements
	 * it, and 2700 - time gives the seconds used.
	 */
	private int time = 45 * 60;
	private Timer timer = new Timer();
	/**
	 * Despite its name, the countdown runs while this is true; btn_time sets it to false and the
	 * prompt dialog sets it back.
	 */
	private boolean isPause = true;
	
	/**
	 * Filled by InitViewPager; page widgets cannot be looked up before that.
	 */
	private View view1=null;
	private View view2=null;
	private View view3=null;
	
	
	/* 记录当前页 */
	int currIndex = 0;
	/**
	 * Every subject row, in the order findAll returned them; SubjectId values index into this
	 * list.
	 */
	private List<subjectinfo> allsubjectlist = null;
	/**
	 * Indices produced by Util.getInteger for the loaded list size; only its iteration order is
	 * used, to fill SubjectId.
	 */
	private Set<Integer> set = new HashSet<Integer>(); 
	/**
	 * Maps pager position to an index in allsubjectlist, so question i of the exam is
	 * allsubjectlist.get(SubjectId[i]); sized for AllCount = 100 questions.
	 */
	private int[] SubjectId = new int[100];
    /**
     * Guards the collection button. It is cleared before a toggle and set again only when
     * UpdateCollection's database update completes; until then, taps on the button do nothing.
     */
    private boolean collect_tf = true;
    private int AllCount = 100;//当前题目数量
    private int YesNum = 0;//正确数量
    private int NoNum = 0;//错误数量
    /**
     * Lets the eleven-wrong dialog appear only once, since setAnswer checks NoNum on every tap.
     */
    private boolean tf_wrong11  = true;
    /**
     * When true, a recorded answer moves the pager to the next question unless it was the last.
     */
    private boolean TF_Next = true;  //判断是否自动下一题
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Applies the @ContentView layout and fills the @ViewInject fields; init depends on both,
        // so it must come after.
        x.view().inject(this);
        
        init();
    }

	private void init() {
		// Starts the shared wrong-question list empty so SetEnd hands the result screen only this
		// exam's mistakes.
		if (Consts.wrongsubjectlist != null) {
			Consts.wrongsubjectlist.clear();
		}
		
		// Shows 1/100 before any page change; onPageSelected keeps the counter current afterwards.
		t_allum.setText(String.format("%d/%d", 1,AllCount));
		//先设置返回方法
		SetActivity.setBackResult(ExamActivity.this);
		
		intent = new Intent();
		
		// The subject list must be loaded before its size is used for the index set and before any
		// page is filled.
		SelectAllSubject();
		
		set = Util.getInteger(allsubjectlist.size());
		
		// Copies the index set into SubjectId in the set's iteration order, so pager item i shows
		// the i-th index it yields.
		int i = 0;
		for (int num : set) {
			SubjectId[i] = num;
			i++;
		}
		
		// Inflates view1 to view3 and attaches the three-view adapter; the findViewById calls
		// below rely on those views existing.
		InitViewPager();
		
		// The grid adapter gets the same list, SubjectId and handler, and reports taps back as
		// what == 3 messages.
		selectadapter = new SelectExam_Adapter(ExamActivity.this, allsubjectlist, handler,SubjectId,0);
		list_select.setAdapter(selectadapter);
		
		img_view1_line1 = (ImageView) view1.findViewById(R.id.img_view1_line1);
		img_view1_line2 = (ImageView) view1.findViewById(R.id.img_view1_line2);
		img_view1_line3 = (ImageView) view1.findViewById(R.id.img_view1_line3);
		img_view1_line4 = (ImageView) view1.findViewById(R.id.img_view1_line4);
		img_view2_line1 = (ImageView) view2.findViewById(R.id.img_view2_line1);
		img_view2_line2 = (ImageView) view2.findViewById(R.id.img_view2_line2);
		img_view2_line3 = (ImageView) view2.findViewById(R.id.img_view2_line3);
		img_view2_line4 = (ImageView) view2.findViewById(R.id.img_view2_line4);
		img_view3_line1 = (ImageView) view3.findViewById(R.id.img_view3_line1);
		img_view3_line2 = (ImageView) view3.findViewById(R.id.img_view3_line2);
		img_view3_line3 = (ImageView) view3.findViewById(R.id.img_view3_line3);
		img_view3_line4 = (ImageView) view3.findViewById(R.id.img_view3_line4);
		
		// Question widgets of page view 1; pages 2 and 3 below repeat the same set with their own
		// ids.
		img_problem_type_1 = (ImageView) view1.findViewById(R.id.img_problem_type1);
		t_problem_content_1 = (TextView) view1.findViewById(R.id.t_problem_content1);
		img_problem_1 = (ImageView) view1.findViewById(R.id.img_problem1);
		lay_answer_a_1= (LinearLayout) view1.findViewById(R.id.lay_answer_a1);
		img_answer_a_1= (ImageView) view1.findViewById(R.id.img_answer_a1);
		t_answer_a_1= (TextView) view1.findViewById(R.id.t_answer_a1);
		lay_answer_b_1= (LinearLayout) view1.findViewById(R.id.lay_answer_b1);
		img_answer_b_1= (ImageView) view1.findViewById(R.id.img_answer_b1);
		t_answer_b_1= (TextView) view1.findViewById(R.id.t_answer_b1);
		lay_answer_c_1= (RelativeLayout) view1.findViewById(R.id.lay_answer_c1);
		img_answer_c_1= (ImageView) view1.findViewById(R.id.img_answer_c1);
		t_answer_c_1= (TextView) view1.findViewById(R.id.t_answer_c1);
		lay_answer_d_1= (LinearLayout) view1.findViewById(R.id.lay_answer_d1);
		img_answer_d_1= (ImageView) view1.findViewById(R.id.img_answer_d1);
		t_answer_d_1= (TextView) view1.findViewById(R.id.t_answer_d1);
		
		img_problem_type_2 = (ImageView) view2.findViewById(R.id.img_problem_type2);		
		t_problem_content_2 = (TextView) view2.findViewById(R.id.t_problem_content2);
		img_problem_2 = (ImageView) view2.findViewById(R.id.img_problem2);
		lay_answer_a_2= (LinearLayout) view2.findViewById(R.id.lay_answer_a2);
		img_answer_a_2= (ImageView) view2.findViewById(R.id.img_answer_a2);
		t_answer_a_2= (TextView) view2.findViewById(R.id.t_answer_a2);
		lay_answer_b_2= (LinearLayout) view2.findViewById(R.id.lay_answer_b2);
		img_answer_b_2= (ImageView) view2.findViewById(R.id.img_answer_b2);
		t_answer_b_2= (TextView) view2.findViewById(R.id.t_answer_b2);
		lay_answer_c_2= (RelativeLayout) view2.findViewById(R.id.lay_answer_c2);
		img_answer_c_2= (ImageView) view2.findViewById(R.id.img_answer_c2);
		t_answer_c_2= (TextView) view2.findViewById(R.id.t_answer_c2);
		lay_answer_d_2= (LinearLayout) view2.findViewById(R.id.lay_answer_d2);
		img_answer_d_2= (ImageView) view2.findViewById(R.id.img_answer_d2);
		t_answer_d_2= (TextView) view2.findViewById(R.id.t_answer_d2);
		
		img_problem_type_3 = (ImageView) view3.findViewById(R.id.img_problem_type3);
		t_problem_content_3 = (TextView) view3.findViewById(R.id.t_problem_content3);
		img_problem_3 = (ImageView) view3.findViewById(R.id.img_problem3);
		lay_answer_a_3= (LinearLayout) view3.findViewById(R.id.lay_answer_a3);
		img_answer_a_3= (ImageView) view3.findViewById(R.id.img_answer_a3);
		t_answer_a_3= (TextView) view3.findViewById(R.id.t_answer_a3);
		lay_answer_b_3= (LinearLayout) view3.findViewById(R.id.lay_answer_b3);
		img_answer_b_3= (ImageView) view3.findViewById(R.id.img_answer_b3);
		t_answer_b_3= (TextView) view3.findViewById(R.id.t_answer_b3);
		lay_answer_c_3= (RelativeLayout) view3.findViewById(R.id.lay_answer_c3);
		img_answer_c_3= (ImageView) view3.findViewById(R.id.img_answer_c3);
		t_answer_c_3= (TextView) view3.findViewById(R.id.t_answer_c3);
		lay_answer_d_3= (LinearLayout) view3.findViewById(R.id.lay_answer_d3);
		img_answer_d_3= (ImageView) view3.findViewById(R.id.img_answer_d3);
		t_answer_d_3= (TextView) view3.findViewById(R.id.t_answer_d3);
		
		// Every answer row and problem image on all three pages routes to onClick, which maps the
		// id to an option number or opens the image.
		lay_answer_a_1.setOnClickListener(this);
		lay_answer_b_1.setOnClickListener(this);
		lay_answer_c_1.setOnClickListener(this);
		lay_answer_d_1.setOnClickListener(this);
		
		lay_answer_a_2.setOnClickListener(this);
		lay_answer_b_2.setOnClickListener(this);
		lay_answer_c_2.setOnClickListener(this);
		lay_answer_d_2.setOnClickListener(this);
		
		lay_answer_a_3.setOnClickListener(this);
		lay_answer_b_3.setOnClickListener(this);
		lay_answer_c_3.setOnClickListener(this);
		lay_answer_d_3.setOnClickListener(this);
		
		img_problem_1.setOnClickListener(this);
		img_problem_2.setOnClickListener(this);
		img_problem_3.setOnClickListener(this);
		
		btn_back.setOnClickListener(this);
		btn_set.setOnClickListener(this);
		btn_collection.setOnClickListener(this);
		btn_time.setOnClickListener(this);
		btn_end.setOnClickListener(this);
		btn_lay_select.setOnClickListener(this);
		lay_select.setOnClickListener(this);
		
		// Starts on item 0 before the listener is attached, so no onPageSelected fires here;
		// setData(0) below fills the first pages directly.
		mPager.setCurrentItem(0);
		currIndex = 0;
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		setData(0);
		// Applies the saved text size and the day or night colours to the widgets found above, the
		// same method the registered SetActivity callback reaches later.
		OnQiniuResult(1);
		// Starts the countdown only after the pages are filled.
		setTime();
		// Shows the collection state of question 0; currIndex was set to 0 above.
		setCollection();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			setBackDialog();
			break;
		case R.id.btn_lay_select:  //页面查看
			// Passes the current position and the live list, whose status fields setAnswer
			// updates, so the grid reflects answers made since it was last shown; then the panel
			// is animated in.
			selectadapter.setcurrIndex(currIndex);
			selectadapter.setNewListInfo(allsubjectlist);
			selectadapter.notifyDataSetChanged();
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.my_scale_action1);
			lay_select.startAnimation(shake);
			lay_select.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_time:
			// Freezes the countdown while the prompt dialog is open; setPromptDialog restores it.
			isPause = false;
			setPromptDialog();
			break;
		case R.id.btn_end:
			setQuerenDialog(1);
			break;
		case R.id.btn_collection:
			// The in-memory flag, the header icon and text, the collection column and the
			// category's collectionnum change together: +1 when collecting, -1 when removing.
			if (collect_tf) {
				collect_tf = false;
				if (allsubjectlist.get(SubjectId[currIndex]).collection == 0) {
					Collect_Toast.showToast(this, "收藏成功");
					allsubjectlist.get(SubjectId[currIndex]).collection = 1;
					img_collection.setImageResource(R.drawable.icon_collection_down);
					t_collection.setText("已收藏");
					t_collection.setTextColor(getResources().getColor(R.color.main_color));
					UpdateCollection(1);
					UpdateSubjectTypeInfo(1, 0, 0);
				}else {
					Collect_Toast.showToast(this, "已取消收藏");
					allsubjectlist.get(SubjectId[currIndex]).collection = 0;
					img_collection.setImageResource(R.drawable.icon_collection_up);
					t_collection.setText("收藏");
					t_collection.setTextColor(getResources().getColor(R.color.text_gray1));
					UpdateCollection(0);
					UpdateSubjectTypeInfo(-1, 0, 0);
				}
			}
			break;
		case R.id.btn_set:
			// Sets Consts.set_type to 1 before starting SetActivity; display changes come back
			// through the callback registered in init.
			Consts.set_type = 1;
			intent.setClass(ExamActivity.this, SetActivity.class);
			startActivity(intent);
			break;
		case R.id.lay_select:  //页面查看
			hideSelectPanel();
			break;
		// Only the visible page can be tapped, so the subject at currIndex is the one whose image
		// was shown; ImageActivity receives its img flag and id.
		case R.id.img_problem1:
			intent.setClass(ExamActivity.this, ImageActivity.class);
			intent.putExtra("ImageStatus", allsubjectlist.get(SubjectId[currIndex]).img);
			intent.putExtra("ImageId",allsubjectlist.get(SubjectId[currIndex]).id);
			startActivity(intent);
			break;
		case R.id.img_problem2:
			intent.setClass(ExamActivity.this, ImageActivity.class);
			intent.putExtra("ImageStatus", allsubjectlist.get(SubjectId[currIndex]).img);
			intent.putExtra("ImageId",allsubjectlist.get(SubjectId[currIndex]).id);
			startActivity(intent);
			break;
		case R.id.img_problem3:
			intent.setClass(ExamActivity.this, ImageActivity.class);
			intent.putExtra("ImageStatus", allsubjectlist.get(SubjectId[currIndex]).img);
			intent.putExtra("ImageId",allsubjectlist.get(SubjectId[currIndex]).id);
			startActivity(intent);
			break;
		// Option rows map to answer numbers by letter only, A 1, B 2, C 3, D 4, whichever of the
		// three page views was tapped.
		case R.id.lay_answer_a1:
			setAnswer(1);
			break;
		case R.id.lay_answer_a2:
			setAnswer(1);
			break;
		case R.id.lay_answer_a3:
			setAnswer(1);
			break;
		case R.id.lay_answer_b1:
			setAnswer(2);
			break;
		case R.id.lay_answer_b2:
			setAnswer(2);
			break;
		case R.id.lay_answer_b3:
			setAnswer(2);
			break;
		case R.id.lay_answer_c1:
			setAnswer(3);
			break;
		case R.id.lay_answer_c2:
			setAnswer(3);
			break;
		case R.id.lay_answer_c3:
			setAnswer(3);
			break;
		case R.id.lay_answer_d1:
			setAnswer(4);
			break;
		case R.id.lay_answer_d2:
			setAnswer(4);
			break;
		case R.id.lay_answer_d3:
			setAnswer(4);
			break;
		default:
			break;
		}
	}
	
    /**
     * num is the chosen option, 1 to 4 for A to D, and is compared with result. The category
     * counters move only with the first answer this exam records, before status and wrongstatus
     * change below, so they see the state from before this tap.
     */
    private void setAnswer(int num) {  //0:代表没做过 1:做过了
		//nowstatus 0:没做过 1:做过了
		if (allsubjectlist.get(SubjectId[currIndex]).nowstatus == 0) {
			// First attempt at this question ever (status 0): it leaves the not-done count, and a
			// wrong answer also adds to the category's wrong count. Example: with result 2,
			// tapping option A gives UpdateSubjectTypeInfo(0, 1, 1).
			if (allsubjectlist.get(SubjectId[currIndex]).status == 0) {
				if (allsubjectlist.get(SubjectId[currIndex]).result == num) {
					UpdateSubjectTypeInfo(0, 0, 1);
				}else {
					UpdateSubjectTypeInfo(0, 1, 1);
				}
			}else {
				// Done before and not currently marked wrong: only a wrong answer adds it to the
				// category's wrong count, while a right answer changes nothing there.
				if (allsubjectlist.get(SubjectId[currIndex]).wrongstatus == 0) {  //未保存的错题
					if (allsubjectlist.get(SubjectId[currIndex]).result != num) {
						UpdateSubjectTypeInfo(0, 1, 0);
					}
				}else {
					// Already marked wrong: a right answer takes it off the category's wrong
					// count, and a wrong one leaves the count as it is.
					if (allsubjectlist.get(SubjectId[currIndex]).result == num) {  //答对则消除错题
						UpdateSubjectTypeInfo(0, -1, 0);
					}
				}
			
			}
			// Every recorded answer adds one to the persisted running total, right or wrong.
			addCumulativeCount();
			// A right answer clears wrongstatus. A wrong one sets it and stores the tapped option
			// in wrongresult, which setView marks with icon_no and SetEnd uses to collect
			// mistakes.
			if (allsubjectlist.get(SubjectId[currIndex]).result == num) {
				YesNum++;
				allsubjectlist.get(SubjectId[currIndex]).yesnum++;
				allsubjectlist.get(SubjectId[currIndex]).wrongstatus = 0;
			}else {
				NoNum++;
				allsubjectlist.get(SubjectId[currIndex]).wrongnum++;
				allsubjectlist.get(SubjectId[currIndex]).wrongstatus = 1;
				allsubjectlist.get(SubjectId[currIndex]).wrongresult = num;
			}
			t_yesnum.setText(String.format("%d", YesNum));
			t_nonum.setText(String.format("%d", NoNum));
			// nowstatus blocks any second answer to this question in this exam and switches on the
			// marks in setView; status records that the question has been done at least once.
			allsubjectlist.get(SubjectId[currIndex]).nowstatus = 1;
			allsubjectlist.get(SubjectId[currIndex]).status = 1;
			// Writes the changed counters and flags to the subject's row. Both this and the
			// category update read currIndex, so they run before the pager is moved and
			// onPageSelected rewrites currIndex.
			UpdateSubjectInfo();
			
			// Redraws the current page and its neighbours so the right and wrong marks appear on
			// the page just answered.
			setData(currIndex);
			if (TF_Next) {
				// currIndex + 1 < AllCount keeps the last question, item 99, from advancing past
				// the end.
				if (currIndex+1<AllCount) {
					mPager.setCurrentItem(currIndex+1);
				}
			}
		}
		
		// Checked on every tap, answered or not. NoNum grows one at a time, so it reaches 11
		// exactly, and the flag lets the auto-submit prompt open only once.
		if (NoNum == 11 && tf_wrong11) {
			tf_wrong11 = false;
			setQuerenDialog(2);
		}
	}

	//初始化ViewPager组件
    private void InitViewPager() {
		// With the pager's default of one page kept on each side, at most three positions are live
		// at once, which is why three views can serve all AllCount positions.
		listViews = new ArrayList<View>();  
        LayoutInflater mInflater = getLayoutInflater();  
        // Inflated with no parent; the adapter attaches them to the pager.
        view1 = mInflater.inflate(R.layout.examview1, null);  
		view2 = mInflater.inflate(R.layout.examview2, null);
		view3 = mInflater.inflate(R.layout.examview3, null);

        listViews.add(view1);
        listViews.add(view2);
        listViews.add(view3);
        
        mPager.setAdapter(new MyPagerAdapter(listViews)); 
    }
    
    /**
     * Serves AllCount positions from three views, choosing view position % 3, the same mapping
     * setData uses to decide which view shows which question.
     */
    public class MyPagerAdapter  extends PagerAdapter {    
    	
        public List<View> mListViews;    
        public MyPagerAdapter(List<View> mListViews) {    
            this.mListViews = mListViews;    
        }    
       
        /**
         * Views are never removed here; they stay attached and are moved in instantiateItem
         * instead.
         */
        @Override    
        public void destroyItem(View container, int position, Object object) { 
        	
        } 
       
        @Override    
        public void finishUpdate(View container) {    
        }    
       
        
        @Override    
        public void notifyDataSetChanged() {
        	super.notifyDataSetChanged();
        }
        
        /**
         * Must stay equal to the length of SubjectId.
         */
        @Override    
        public int getCount() {    
            return AllCount;    
        }    
       
        @Override    
        public Object instantiateItem(View container, int position) {
        	
    		// Once all three views are attached, the view for this position is still a child
    		// showing the position three away, and adding a view that still has a parent throws.
    		// So it is detached first and then added back. Example: moving to item 3 reuses view1
    		// at index 0.
    		if (((ViewPager) container).getChildCount() == 3) {  
    			((ViewPager) container).removeView(mListViews.get(position % 3));
    		}  
    		((ViewPager) container).addView(mListViews.get(position % 3), 0); 
    		
            // The returned object is the view itself, which isViewFromObject compares by identity.
            return mListViews.get(position%3); 
        }    
       
        @Override    
        public boolean isViewFromObject(View view, Object object) {    
            return view == object;    
        }    
       
        @Override    
        public void restoreState(Parcelable state, ClassLoader loader) {    
        }    
       
        @Override    
        public Parcelable saveState() {    
            return null;    
        }    
       
        @Override    
        public void startUpdate(View container) {    
        }
    }   

	/**
	 * 用于ViewPager页面滚动事件处理
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Refills the three views around the new item before currIndex is updated; setData
			// takes the position as an argument and does not read currIndex.
			setData(arg0);
			
			// Pager items are 0-based and the counter is 1-based, so item 0 shows 1/100.
			int nowcount = arg0+1;
			t_allum.setText(String.format("%d/%d", nowcount,AllCount));
			
			currIndex = arg0;
			
			if (nowcount == AllCount) {
				Toast.makeText(ExamActivity.this, "已经是最后一道题了", Toast.LENGTH_SHORT).show();
			}
			
			// Must follow the currIndex update, since it reads the subject at currIndex.
			setCollection();
		}
	}
	
	/**
	 * Fills the view that shows num and, where they exist, the views for num + 1 and num - 1,
	 * picking the view by num % 3 to match the adapter. Example: num 4 gives 4 % 3 = 1, so view2
	 * shows 4, view3 shows 5 and view1 shows 3.
	 */
	private void setData(int num) {
		switch (num % 3) {
		case 0:
			setView1(num);
			// Neighbours outside 0 to AllCount - 1 are skipped. At num 0 there is no previous
			// page, and at num 99 (99 % 3 = 0) view1 shows 99 with no next page.
			if (num + 1 < AllCount) {
				setView2(num+1);
			}
			if (num - 1 >= 0) {
				setView3(num - 1);
			}
			break;
		case 1:
			setView2(num);
			if (num + 1 < AllCount) {
				setView3(num + 1);
			}
			if (num - 1 >= 0) {
				setView1(num - 1);
			}
			break;
		case 2:
			setView3(num);
			if (num + 1 < AllCount) {
				setView1(num + 1);
			}
			if (num - 1 >= 0) {
				setView2(num - 1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills page view 1 with pager position num, looked up through SubjectId.
	 */
	private void setView1(int num) {
		// type_3 == 1 selects the two-option layout: C and D are hidden and the type badge uses
		// subject_type2.
		if (allsubjectlist.get(SubjectId[num]).type_3 == 1) {
			img_problem_type_1.setBackgroundResource(R.drawable.subject_type2);
			lay_answer_c_1.setVisibility(View.GONE);
			lay_answer_d_1.setVisibility(View.GONE);
		}else {
			img_problem_type_1.setBackgroundResource(R.drawable.subject_type1);
			lay_answer_c_1.setVisibility(View.VISIBLE);
			lay_answer_d_1.setVisibility(View.VISIBLE);
		}
		// Question and option texts change only when non-empty; otherwise the TextView keeps what
		// it last showed.
		if (allsubjectlist.get(SubjectId[num]).question!=null) {
			if (!allsubjectlist.get(SubjectId[num]).question.equals("")) {
				// The leading spaces indent the first line of the question.
				t_problem_content_1.setText(String.format("          %s", allsubjectlist.get(SubjectId[num]).question));
			}
		}
		// A non-zero img flag means a picture. Its drawable name is built from the subject id by
		// setImageName and resolved at run time with getIdentifier.
		if (allsubjectlist.get(SubjectId[num]).img != 0) {
			String imgname = setImageName(allsubjectlist.get(SubjectId[num]).id);
			int imageId= getResources().getIdentifier(imgname, "drawable", getPackageName());
			img_problem_1.setImageResource(imageId);
			img_problem_1.setVisibility(View.VISIBLE);
		}else {
			img_problem_1.setVisibility(View.GONE);
		}
		
		if (allsubjectlist.get(SubjectId[num]).answer_a!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_a.equals("")) {
				t_answer_a_1.setText(allsubjectlist.get(SubjectId[num]).answer_a);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_b!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_b.equals("")) {
				t_answer_b_1.setText(allsubjectlist.get(SubjectId[num]).answer_b);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_c!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_c.equals("")) {
				t_answer_c_1.setText(allsubjectlist.get(SubjectId[num]).answer_c);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_d!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_d.equals("")) {
				t_answer_d_1.setText(allsubjectlist.get(SubjectId[num]).answer_d);
			}
		}
		
		// All four options are reset first, because the view is shared by different questions and
		// would otherwise keep marks from a previous one.
		img_answer_a_1.setBackgroundResource(R.drawable.icon_a);
		img_answer_b_1.setBackgroundResource(R.drawable.icon_b);
		img_answer_c_1.setBackgroundResource(R.drawable.icon_c);
		img_answer_d_1.setBackgroundResource(R.drawable.icon_d);
		t_answer_a_1.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_b_1.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_c_1.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_d_1.setTextColor(getResources().getColor(R.color.text_gray1));
		// Marks appear only once the question is answered in this exam. The correct option gets
		// icon_yes and main_color, then the stored wrong choice gets icon_no and color_no; with
		// wrongresult 0, only the correct option is marked.
		if (allsubjectlist.get(SubjectId[num]).nowstatus != 0) {
			switch (allsubjectlist.get(SubjectId[num]).result) {
			case 1:
				img_answer_a_1.setBackgroundResource(R.drawable.icon_yes);
				t_answer_a_1.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 2:
				img_answer_b_1.setBackgroundResource(R.drawable.icon_yes);
				t_answer_b_1.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 3:
				img_answer_c_1.setBackgroundResource(R.drawable.icon_yes);
				t_answer_c_1.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 4:
				img_answer_d_1.setBackgroundResource(R.drawable.icon_yes);
				t_answer_d_1.setTextColor(getResources().getColor(R.color.main_color));
				break;

			default:
				break;
			}
			
			switch (allsubjectlist.get(SubjectId[num]).wrongresult) {
			case 1:
				img_answer_a_1.setBackgroundResource(R.drawable.icon_no);
				t_answer_a_1.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 2:
				img_answer_b_1.setBackgroundResource(R.drawable.icon_no);
				t_answer_b_1.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 3:
				img_answer_c_1.setBackgroundResource(R.drawable.icon_no);
				t_answer_c_1.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 4:
				img_answer_d_1.setBackgroundResource(R.drawable.icon_no);
				t_answer_d_1.setTextColor(getResources().getColor(R.color.color_no));
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Same as setView1, for page view 2's widgets.
	 */
	private void setView2(int num) {
		if (allsubjectlist.get(SubjectId[num]).type_3 == 1) {
			img_problem_type_2.setBackgroundResource(R.drawable.subject_type2);
			lay_answer_c_2.setVisibility(View.GONE);
			lay_answer_d_2.setVisibility(View.GONE);
		}else {
			img_problem_type_2.setBackgroundResource(R.drawable.subject_type1);
			lay_answer_c_2.setVisibility(View.VISIBLE);
			lay_answer_d_2.setVisibility(View.VISIBLE);
		}
		if (allsubjectlist.get(SubjectId[num]).question!=null) {
			if (!allsubjectlist.get(SubjectId[num]).question.equals("")) {
				t_problem_content_2.setText(String.format("          %s", allsubjectlist.get(SubjectId[num]).question));
			}
		}
		
		if (allsubjectlist.get(SubjectId[num]).img != 0) {
			String imgname = setImageName(allsubjectlist.get(SubjectId[num]).id);
			int imageId= getResources().getIdentifier(imgname, "drawable", getPackageName());
			img_problem_2.setImageResource(imageId);
			img_problem_2.setVisibility(View.VISIBLE);
		}else {
			img_problem_2.setVisibility(View.GONE);
		}
		
		if (allsubjectlist.get(SubjectId[num]).answer_a!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_a.equals("")) {
				t_answer_a_2.setText(allsubjectlist.get(SubjectId[num]).answer_a);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_b!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_b.equals("")) {
				t_answer_b_2.setText(allsubjectlist.get(SubjectId[num]).answer_b);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_c!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_c.equals("")) {
				t_answer_c_2.setText(allsubjectlist.get(SubjectId[num]).answer_c);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_d!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_d.equals("")) {
				t_answer_d_2.setText(allsubjectlist.get(SubjectId[num]).answer_d);
			}
		}
		
		img_answer_a_2.setBackgroundResource(R.drawable.icon_a);
		img_answer_b_2.setBackgroundResource(R.drawable.icon_b);
		img_answer_c_2.setBackgroundResource(R.drawable.icon_c);
		img_answer_d_2.setBackgroundResource(R.drawable.icon_d);
		t_answer_a_2.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_b_2.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_c_2.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_d_2.setTextColor(getResources().getColor(R.color.text_gray1));
		if (allsubjectlist.get(SubjectId[num]).nowstatus != 0) {
			switch (allsubjectlist.get(SubjectId[num]).result) {
			case 1:
				img_answer_a_2.setBackgroundResource(R.drawable.icon_yes);
				t_answer_a_2.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 2:
				img_answer_b_2.setBackgroundResource(R.drawable.icon_yes);
				t_answer_b_2.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 3:
				img_answer_c_2.setBackgroundResource(R.drawable.icon_yes);
				t_answer_c_2.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 4:
				img_answer_d_2.setBackgroundResource(R.drawable.icon_yes);
				t_answer_d_2.setTextColor(getResources().getColor(R.color.main_color));
				break;

			default:
				break;
			}
			
			switch (allsubjectlist.get(SubjectId[num]).wrongresult) {
			case 1:
				img_answer_a_2.setBackgroundResource(R.drawable.icon_no);
				t_answer_a_2.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 2:
				img_answer_b_2.setBackgroundResource(R.drawable.icon_no);
				t_answer_b_2.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 3:
				img_answer_c_2.setBackgroundResource(R.drawable.icon_no);
				t_answer_c_2.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 4:
				img_answer_d_2.setBackgroundResource(R.drawable.icon_no);
				t_answer_d_2.setTextColor(getResources().getColor(R.color.color_no));
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Same as setView1, for page view 3's widgets.
	 */
	private void setView3(int num) {
		if (allsubjectlist.get(SubjectId[num]).type_3 == 1) {
			img_problem_type_3.setBackgroundResource(R.drawable.subject_type2);
			lay_answer_c_3.setVisibility(View.GONE);
			lay_answer_d_3.setVisibility(View.GONE);
		}else {
			img_problem_type_3.setBackgroundResource(R.drawable.subject_type1);
			lay_answer_c_3.setVisibility(View.VISIBLE);
			lay_answer_d_3.setVisibility(View.VISIBLE);
		}
		if (allsubjectlist.get(SubjectId[num]).question!=null) {
			if (!allsubjectlist.get(SubjectId[num]).question.equals("")) {
				t_problem_content_3.setText(String.format("          %s", allsubjectlist.get(SubjectId[num]).question));
			}
		}

		if (allsubjectlist.get(SubjectId[num]).img != 0) {
			String imgname = setImageName(allsubjectlist.get(SubjectId[num]).id);
			int imageId= getResources().getIdentifier(imgname, "drawable", getPackageName());
			img_problem_3.setImageResource(imageId);
			img_problem_3.setVisibility(View.VISIBLE);
		}else {
			img_problem_3.setVisibility(View.GONE);
		}
		
		if (allsubjectlist.get(SubjectId[num]).answer_a!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_a.equals("")) {
				t_answer_a_3.setText(allsubjectlist.get(SubjectId[num]).answer_a);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_b!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_b.equals("")) {
				t_answer_b_3.setText(allsubjectlist.get(SubjectId[num]).answer_b);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_c!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_c.equals("")) {
				t_answer_c_3.setText(allsubjectlist.get(SubjectId[num]).answer_c);
			}
		}
		if (allsubjectlist.get(SubjectId[num]).answer_d!=null) {
			if (!allsubjectlist.get(SubjectId[num]).answer_d.equals("")) {
				t_answer_d_3.setText(allsubjectlist.get(SubjectId[num]).answer_d);
			}
		}
		
		img_answer_a_3.setBackgroundResource(R.drawable.icon_a);
		img_answer_b_3.setBackgroundResource(R.drawable.icon_b);
		img_answer_c_3.setBackgroundResource(R.drawable.icon_c);
		img_answer_d_3.setBackgroundResource(R.drawable.icon_d);
		t_answer_a_3.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_b_3.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_c_3.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_d_3.setTextColor(getResources().getColor(R.color.text_gray1));
		if (allsubjectlist.get(SubjectId[num]).nowstatus != 0) {
			switch (allsubjectlist.get(SubjectId[num]).result) {
			case 1:
				img_answer_a_3.setBackgroundResource(R.drawable.icon_yes);
				t_answer_a_3.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 2:
				img_answer_b_3.setBackgroundResource(R.drawable.icon_yes);
				t_answer_b_3.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 3:
				img_answer_c_3.setBackgroundResource(R.drawable.icon_yes);
				t_answer_c_3.setTextColor(getResources().getColor(R.color.main_color));
				break;
			case 4:
				img_answer_d_3.setBackgroundResource(R.drawable.icon_yes);
				t_answer_d_3.setTextColor(getResources().getColor(R.color.main_color));
				break;

			default:
				break;
			}
			
			switch (allsubjectlist.get(SubjectId[num]).wrongresult) {
			case 1:
				img_answer_a_3.setBackgroundResource(R.drawable.icon_no);
				t_answer_a_3.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 2:
				img_answer_b_3.setBackgroundResource(R.drawable.icon_no);
				t_answer_b_3.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 3:
				img_answer_c_3.setBackgroundResource(R.drawable.icon_no);
				t_answer_c_3.setTextColor(getResources().getColor(R.color.color_no));
				break;
			case 4:
				img_answer_d_3.setBackgroundResource(R.drawable.icon_no);
				t_answer_d_3.setTextColor(getResources().getColor(R.color.color_no));
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Sets the header collection button from the current subject's collection flag; called at
	 * start and on each page change.
	 */
	private void setCollection() {
		if (allsubjectlist.get(SubjectId[currIndex]).collection != 0) {
			img_collection.setImageResource(R.drawable.icon_collection_down);
			t_collection.setText("已收藏");
			t_collection.setTextColor(getResources().getColor(R.color.main_color));
		}else {
			img_collection.setImageResource(R.drawable.icon_collection_up);
			t_collection.setText("收藏");
			t_collection.setTextColor(getResources().getColor(R.color.text_gray1));
		}
	}

	/**
	 * The Timer thread only posts to the UI thread, so time and isPause are read and written on
	 * the UI thread alone.
	 */
	private void setTime() {
		task = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// While paused, ticks do nothing and time stays where it is.
						if (isPause) {
							// When time reaches 0 the task stops, SetEnd reports 2700 seconds
							// used, and the activity closes.
							if (time <= 0) {
								task.cancel();
								SetEnd();
								finish();
							}else {
								// Shown as mm:ss with two-digit fields, the same as %02d:%02d.
								// Example: time 65 gives minute 1 and second 5, shown as 01:05.
								int minute = time  / 60;
								int second = time  % 60;
								if (minute<10) {
									if (second<10) {
										t_time.setText(String.format("0%d:0%d", minute,second));
									}else {
										t_time.setText(String.format("0%d:%d", minute,second));
									}
								}else {
									if (second<10) {
										t_time.setText(String.format("%d:0%d", minute,second));
									}else {
										t_time.setText(String.format("%d:%d", minute,second));
									}
								}
							}
							// Decremented after the display, so the first tick shows 45:00 and
							// leaves 2699.
							time--;
						}
					}
				});
			}
		};
		// A delay of 0 shows the full time at once; the 1000 ms period gives one decrement per
		// second while running.
		timer.schedule(task, 0, 1000);
	}
	
	/**
	 * Stops further countdown ticks and ends the timer's thread.
	 */
	@Override
    protected void onDestroy() {
        task.cancel();
        timer.cancel();
        super.onDestroy();
    }
	
	/**
	 * Loads every subjectinfo row from Application.db into allsubjectlist.
	 */
	private void SelectAllSubject() {
		try {
			allsubjectlist = Application.db.findAll(subjectinfo.class);
		} catch (DbException e) {
		}
	}
	/**
	 * Reloads the current subject's row by id and writes only its collection column, with num
	 * being 1 or 0.
	 */
	private void UpdateCollection(int num) {
		try {
			subjectinfo sinfo = Application.db.findById(subjectinfo.class, allsubjectlist.get(SubjectId[currIndex]).id);
			sinfo.collection = num;
			Application.db.update(sinfo,"collection");
			// Reached only when the update did not throw; it re-enables the collection button.
			collect_tf = true;
		} catch (DbException e) {
		}
	}
	
	/**
	 * Copies four fields of the current subject to its row by id. nowstatus and wrongresult are
	 * not among the named columns, so they live in memory for this exam only.
	 */
	private void UpdateSubjectInfo() {
		try {
			subjectinfo sinfo = Application.db.findById(subjectinfo.class, allsubjectlist.get(SubjectId[currIndex]).id);
			sinfo.yesnum = allsubjectlist.get(SubjectId[currIndex]).yesnum;
			sinfo.wrongnum = allsubjectlist.get(SubjectId[currIndex]).wrongnum;
			sinfo.wrongstatus = allsubjectlist.get(SubjectId[currIndex]).wrongstatus;
			sinfo.status = allsubjectlist.get(SubjectId[currIndex]).status;
			Application.db.update(sinfo,"yesnum","wrongnum","wrongstatus","status");
		} catch (DbException e) {
		}
	}
	
	/**
	 * Increments the global answer total and stores it under dl_cumulativecount; commit writes
	 * synchronously before returning.
	 */
	private void addCumulativeCount() {
		Consts.CumulativeCount++;
		SharedPreferences.Editor editor = Application.dl_sharedpreferences.edit();
		editor.putInt("dl_cumulativecount", Consts.CumulativeCount);
		editor.commit();
	}
	
	/**
	 * Adjusts the category row named by the current subject's type_1: num1 adds to collectionnum,
	 * num2 adds to wrongnum, and num3 is subtracted from notdonenum. Example: wrongnum 5 and
	 * notdonenum 40 with (0, 1, 1) become 6 and 39.
	 */
	private void UpdateSubjectTypeInfo(int num1,int num2,int num3) {
		try {
			subjecttype sinfo = Application.db.findById(subjecttype.class,allsubjectlist.get(SubjectId[currIndex]).type_1);
			sinfo.collectionnum += num1;
			sinfo.wrongnum += num2;
			sinfo.notdonenum -= num3;
			Application.db.update(sinfo,"collectionnum","wrongnum","notdonenum");
		} catch (DbException e) {
		}
	}

	/**
	 * Applies Consts.TextSize, in sp, to the question and four options of all three pages, then
	 * day or night colours by Consts.TF_Night. Called from init and through the callback
	 * registered with SetActivity, so every page widget must already be looked up.
	 */
	@Override
	public void OnQiniuResult(int num) {
		t_problem_content_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_a_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_b_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_c_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_d_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		
		t_problem_content_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_a_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_b_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_c_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_d_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		
		t_problem_content_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_a_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_b_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_c_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_d_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		
		// Night mode darkens the backgrounds and switches dividers, badges, icons and counters to
		// their night resources; the else branch sets the same widgets to their day resources.
		if (Consts.TF_Night) {
			lay_all_exam.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
			list_select.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
			lay_3.setBackgroundResource(R.drawable.btn_shape4_bg);
			img_view1_line1.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view1_line2.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view1_line3.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view1_line4.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view2_line1.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view2_line2.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view2_line3.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view2_line4.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view3_line1.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view3_line2.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view3_line3.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			img_view3_line4.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
			lay_title.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
			img_line_title.setVisibility(View.VISIBLE);
			lay_yesnum.setBackgroundResource(R.drawable.btn_shape7_bg);
			lay_nonum.setBackgroundResource(R.drawable.btn_shape8_bg);
			img_more.setBackgroundResource(R.drawable.icon_more3);
			img_yesnum.setImageResource(R.drawable.icon_right3);
			img_nonum.setImageResource(R.drawable.icon_wrong3);
			btn_back.setImageResource(R.drawable.btn_back1);
			
			t_yesnum.setTextColor(getResources().getColor(R.color.black));
			t_nonum.setTextColor(getResources().getColor(R.color.text_gray1));
			t_allum.setTextColor(getResources().getColor(R.color.text_gray1));
		}else {
			lay_all_exam.setBackgroundColor(getResources().getColor(R.color.white));
			lay_3.setBackgroundResource(R.drawable.btn_shape1_bg);
			list_select.setBackgroundColor(getResources().getColor(R.color.white));
			img_view1_line1.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view1_line2.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view1_line3.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view1_line4.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view2_line1.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view2_line2.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view2_line3.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view2_line4.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view3_line1.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view3_line2.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view3_line3.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			img_view3_line4.setBackgroundColor(getResources().getColor(R.color.line_gray6));
			lay_title.setBackgroundColor(getResources().getColor(R.color.main_color));
			img_line_title.setVisibility(View.GONE);
			lay_yesnum.setBackgroundResource(R.drawable.btn_shape9_bg);
			lay_nonum.setBackgroundResource(R.drawable.btn_shape6_bg);
			img_more.setBackgroundResource(R.drawable.icon_more);
			img_yesnum.setImageResource(R.drawable.icon_right1);
			img_nonum.setImageResource(R.drawable.icon_wrong);
			btn_back.setImageResource(R.drawable.btn_back);
			
			t_yesnum.setTextColor(getResources().getColor(R.color.main_color));
			t_nonum.setTextColor(getResources().getColor(R.color.white));
			t_allum.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	/**
	 * num 1 is the manual submit from btn_end, and any other value is the eleven-wrong prompt.
	 * Both offer submit and continue, and only submit ends the exam.
	 */
	protected void setQuerenDialog(int num) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own content when first shown and would cover a layout set earlier.
		dlg.show();
		dlg.setCanceledOnTouchOutside(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_queren);

		TextView text_prompt = (TextView) window
				.findViewById(R.id.text_prompt);
		if (num == 1) {
			// Reports the answered questions and the score, one point per correct answer. Example:
			// 30 right and 5 wrong read as 35 done and 30 points.
			text_prompt.setText(String.format("您已完成了%d题（共100题），考试得分%d分，确认交卷？", YesNum+NoNum,YesNum));
		}else {
			text_prompt.setText("错题超过10分，自动提交试卷");
		}
		
		RelativeLayout btn_dialog_continue = (RelativeLayout) window
				.findViewById(R.id.btn_dialog_continue);
		RelativeLayout btn_dialog_assignment = (RelativeLayout) window
				.findViewById(R.id.btn_dialog_assignment);
		
		// Submit saves the results and opens the result screen through SetEnd, then closes the
		// dialog and the exam.
		btn_dialog_assignment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SetEnd();
				dlg.cancel();
				finish();
			}
		});
		btn_dialog_continue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});

	}
	
	/**
	 * Collects the wrongly answered subjects from every slot, also those reached through the grid.
	 * The results are saved before ExamResultActivity starts.
	 */
	private void SetEnd() {
		// With no wrong answers the scan is skipped and nothing is added to the list.
		if (NoNum != 0) {
			for (int i = 0; i < AllCount; i++) {
				if (allsubjectlist.get(SubjectId[i]).wrongresult!=0) {
					Consts.wrongsubjectlist.add(allsubjectlist.get(SubjectId[i]));
				}
			}
		}
		
		// Statistics and the score row are written before the result screen opens.
		setSaveInfo();
		
		intent.setClass(ExamActivity.this, ExamResultActivity.class);
		// Seconds used: with 1800 seconds left, this is 900.
		intent.putExtra("usetime", 45*60-time);
		intent.putExtra("yesnum", YesNum);
		intent.putExtra("nonum", NoNum);
		startActivity(intent);
	}

	/**
	 * Leaving this way finishes without SetEnd, so no score row or exam count is saved, though
	 * each answer's database updates already happened in setAnswer.
	 */
	protected void setBackDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		dlg.setCanceledOnTouchOutside(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_back_prompt);

		TextView text_prompt = (TextView) window
				.findViewById(R.id.text_prompt);
		// The unanswered count is AllCount minus the answers given. Example: 30 right and 5 wrong
		// leave 65.
		text_prompt.setText(String.format("还有%d道题没有做，确认退出吗？", AllCount - (YesNum+NoNum)));
		RelativeLayout btn_dialog_continue = (RelativeLayout) window
				.findViewById(R.id.btn_dialog_continue);
		RelativeLayout btn_dialog_assignment = (RelativeLayout) window
				.findViewById(R.id.btn_dialog_assignment);
		
		btn_dialog_assignment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
				finish();
			}
		});
		btn_dialog_continue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});

	}
	
	/**
	 * The countdown stays frozen until the dialog is closed with the continue button or the back
	 * key. Touches outside do not dismiss the dialog.
	 */
	protected void setPromptDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		dlg.setCanceledOnTouchOutside(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_prompt);
		RelativeLayout btn_dialog_continue = (RelativeLayout) window
				.findViewById(R.id.btn_dialog_continue);
		// dlg.cancel() also fires the cancel listener below, so both ways out set isPause back to
		// true.
		btn_dialog_continue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isPause = true;
				dlg.cancel();
			}
		});
		dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				isPause = true;
			}
		});

	}
	
	/**
	 * Updates exam statistics and records this attempt. A pass is 90 or more correct out of 100,
	 * the highest score is replaced only by a strictly higher one, and both branches persist the
	 * exam and pass counts.
	 */
	private void setSaveInfo() {
		Consts.ExamCount++;
		if (YesNum >= 90) {
			Consts.EXamPassCount++;
		}
		if (YesNum>Consts.HighestScore) {
			SharedPreferences.Editor editor = Application.dl_sharedpreferences.edit();
			editor.putInt("dl_hscore", YesNum);
			editor.putInt("dl_examcount", Consts.ExamCount);
			editor.putInt("dl_exampasscount", Consts.EXamPassCount);
			editor.commit();
			Consts.HighestScore = YesNum;
		}else {
			SharedPreferences.Editor editor = Application.dl_sharedpreferences.edit();
			editor.putInt("dl_examcount", Consts.ExamCount);
			editor.putInt("dl_exampasscount", Consts.EXamPassCount);
			editor.commit();
		}
		
		String date = Util.getCurrentTime();
		// Seconds used, formatted as mm:ss like the countdown. Example: 1523 seconds left gives
		// 1177 used, which is 19 minutes 37 seconds, stored as 19:37.
		int usetime = 45*60-time;
		String UseTime;
		int minute = usetime  / 60;
		int second = usetime  % 60;
		if (minute<10) {
			if (second<10) {
				UseTime = String.format("0%d:0%d", minute,second);
			}else {
				UseTime = String.format("0%d:%d", minute,second);
			}
		}else {
			if (second<10) {
				UseTime = String.format("%d:0%d", minute,second);
			}else {
				UseTime = String.format("%d:%d", minute,second);
			}
		}
		
		// Saves one scoreinfo row holding the score, the duration text and the time string from
		// Util.getCurrentTime.
		try {
			List<scoreinfo> slist = new ArrayList<scoreinfo>();
			scoreinfo sinfo = new scoreinfo();
			sinfo.score = YesNum;
			sinfo.usetime = UseTime;
			sinfo.createtime = date;
			slist.add(sinfo);
			Application.db.save(slist);
		} catch (DbException e) {
		}
	}
	
	/**
	 * Builds a drawable name of "a" followed by the id padded to four digits. Example: 7 gives
	 * a0007, 42 gives a0042, 123 gives a0123 and 1234 gives a1234.
	 */
	private String setImageName(int id) {
		String ImgName = "";
		
        if (id<10) {
        	ImgName = String.format("a000%d", id);
		}else if(id >9 && id<100){
			ImgName = String.format("a00%d", id);
		}else if(id >99 && id<1000){
			ImgName = String.format("a0%d", id);
		}else if(id >999){
			ImgName = String.format("a%d", id);
		}
        
        return ImgName;
    }

	/**
	 * Plays the closing scale animation and hides the grid panel; used by grid taps, taps on the
	 * panel itself and the back key.
	 */
	private void hideSelectPanel() {
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.my_scale_action2);
		lay_select.startAnimation(shake);
		lay_select.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open grid panel; otherwise it asks before leaving. Returning true
		// consumes the key, so the activity is not finished directly.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			if (lay_select.getVisibility() == View.VISIBLE) {
				hideSelectPanel();
			} else {
				setBackDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
