/*
 * Runs a paged driving-test quiz over a question list that is chosen by intent extras and loaded
 * from the local database. Only three inflated page views exist. Question index i is always drawn
 * on page i%3, and setData fills the current page and both neighbours whenever the page or the
 * mode changes. In answer mode the first tap on a question updates the in-memory subjectinfo, that
 * question's row, the per-type subjecttype counters and a cumulative count in SharedPreferences.
 * Recite mode shows the correct answer without recording anything. Each page change also refreshes
 * the position label and the collection button, and counts toward an interstitial ad.
 */
package com.jalrelix.admin;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xiaobaixuejz.R;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.yaoyaocar.adapter.Select_Adapter;

import drivinglicense.Application;
import drivinglicense.BaseActivity;
import drivinglicense.Consts;
import drivinglicense.subjectinfo;
import drivinglicense.subjecttype;
import drivinglicense.utils.Collect_Toast;
import drivinglicense.utils.SuperViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.lay_work)
public class WorkActivity extends BaseActivity implements SetActivity.QiniuResult{
	
	/**
	 * Root container; OnQiniuResult switches its background between the night and day colours.
	 */
	@ViewInject(R.id.lay_all_work)
	private RelativeLayout lay_all_work;
	
	@ViewInject(R.id.lay_title)
	private RelativeLayout lay_title;
	@ViewInject(R.id.lay_yesnum)
	private LinearLayout lay_yesnum;
	@ViewInject(R.id.lay_nonum)
	private LinearLayout lay_nonum;
	@ViewInject(R.id.img_yesnum)
	private ImageView img_yesnum;
	@ViewInject(R.id.img_nonum)
	private ImageView img_nonum;
	@ViewInject(R.id.img_line_title)
	private ImageView img_line_title;
	@ViewInject(R.id.lay_mode_bg)
	private LinearLayout lay_mode_bg;
	@ViewInject(R.id.t_yesnum)
	private TextView t_yesnum;
	@ViewInject(R.id.t_nonum)
	private TextView t_nonum;
	@ViewInject(R.id.btn_set)
	private ImageView btn_set;
	@ViewInject(R.id.btn_back)
	private ImageView btn_back;
	@ViewInject(R.id.btn_answermode)
	private TextView btn_answermode;
	@ViewInject(R.id.btn_recitemode)
	private TextView btn_recitemode;
	@ViewInject(R.id.img_more)
	private  ImageView img_more;
	
	@ViewInject(R.id.btn_collection)
	private LinearLayout btn_collection;
	@ViewInject(R.id.img_collection)
	private ImageView img_collection;
	@ViewInject(R.id.t_collection)
	private TextView t_collection;
	
	@ViewInject(R.id.btn_lay_select)
	private LinearLayout btn_lay_select;
	@ViewInject(R.id.lay_select)
	private LinearLayout lay_select;
	@ViewInject(R.id.list_select)
	private GridView list_select;
	
	/**
	 * Shows the 1-based position over the total, for example "3/120".
	 */
	@ViewInject(R.id.t_allum)
	private TextView t_allum;
	/**
	 * Its adapter reports AllCount pages but reuses three views, so it must be attached by
	 * InitViewPager before any setCurrentItem call.
	 */
	@ViewInject(R.id.viewpager)
	private SuperViewPager mPager;//页卡内容

	
	/**
	 * Shown in the select panel; it gets this activity's handler so a chosen question index can
	 * come back as a message.
	 */
	private Select_Adapter selectadapter;
	/**
	 * Holds exactly three views (view1, view2, view3); instantiateItem picks one with position%3.
	 */
	private List<View> listViews; // Tab页面列表

	/**
	 * TYPE1 and TYPE2 are the list filter read from the intent in SelectSubject. worknum1 is the
	 * start index, and setAnswer moves it to the last question answered; onDestroy saves it for
	 * the full list.
	 */
	private int TYPE1,TYPE2,worknum1;

	
	/**
	 * Widgets with suffix _1 live in view1, which shows the questions whose index%3 is 0.
	 */
	private TextView t_problem_content_1,t_answer_a_1,t_answer_b_1,t_answer_c_1,
	t_answer_d_1,t_answer_explain_1,t_answer_content_1;
	private ImageView img_problem_1,img_answer_a_1,img_answer_b_1,img_answer_c_1,
	img_answer_d_1,img_view1_line1,img_view1_line2,img_view1_line3,img_view1_line4,img_problem_type_1;
	private LinearLayout lay_answer_1,lay_answer_a_1,lay_answer_b_1,lay_answer_d_1;
	private RelativeLayout lay_answer_c_1;
	private TextView t_allyescount01,t_allnocount01;

	
		/**
		 * Widgets with suffix _2 live in view2, which shows the questions whose index%3 is 1.
		 */
		private TextView t_problem_content_2,t_answer_a_2,t_answer_b_2,t_answer_c_2,
		t_answer_d_2,t_answer_explain_2,t_answer_content_2;
		private ImageView img_problem_2,img_answer_a_2,img_answer_b_2,img_answer_c_2,
		img_answer_d_2,img_view2_line1,img_view2_line2,img_view2_line3,img_view2_line4,img_problem_type_2;
		private LinearLayout  lay_answer_2,lay_answer_a_2,lay_answer_b_2,lay_answer_d_2;
		private RelativeLayout lay_answer_c_2;
		private TextView t_allyescount02,t_allnocount02;
	
				/**
				 * Widgets with suffix _3 live in view3, which shows the questions whose index%3 is
				 * 2.
				 */
				private TextView t_problem_content_3,t_answer_a_3,t_answer_b_3,t_answer_c_3,
				t_answer_d_3,t_answer_explain_3,t_answer_content_3;
				private ImageView img_problem_3,img_answer_a_3,img_answer_b_3,img_answer_c_3,
				img_answer_d_3,img_view3_line1,img_view3_line2,img_view3_line3,img_view3_line4,img_problem_type_3;
				private LinearLayout  lay_answer_3,lay_answer_a_3,lay_answer_b_3,lay_answer_d_3;
				private RelativeLayout lay_answer_c_3;
				private TextView t_allyescount03,t_allnocount03;
				
	
	/**
	 * Created in init with placeholder identifiers; showInterstitialAd loads it and shows it once
	 * an ad arrives.
	 */
	private InterstitialAD iad;
	/**
	 * These three arrays are read with the same random index in countTowardAd and must keep equal
	 * length (10), matching nextInt(10).
	 */
	private int[] adEnabled={1,1,2,1,2,2,1,2,1,1};//广告的打开状态
	/**
	 * Compared with Consts.Looknum using a strict greater-than, so a threshold of 10 needs 11 page
	 * changes since the last reset.
	 */
	private int[] adLookThreshold={10,12,14,16,18,20,18,16,14,12};//浏览界面的次数
	/**
	 * Delay in milliseconds passed to handler.postDelayed before the ad load starts.
	 */
	private int[] adDelayMillis={100,3000,300,400,2000,400,3000,200,100,300};//延迟的时间
		
	/**
	 * Last target index received from the select panel through the handler.
	 */
	private int position=0;
	/** 页卡切换 */
	Handler handler=new Handler(){
		// Handles what 3, whose arg1 is the question index to jump to. The jump uses no scroll
		// animation, and the select panel is closed afterwards. If the pager already shows that
		// index, onPageSelected does not fire.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				position=msg.arg1;
				// From the first question the pager is moved to index 1 before the final jump, so
				// the jump starts from page 1 rather than page 0.
				if(currIndex==0){
					mPager.setCurrentItem(1, false);
				}
				mPager.setCurrentItem(position, false);
				hideSelectPanel();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Inflated in InitViewPager; init must call that before it looks up any per-page widget.
	 */
	private View view1 = null;
	private View view2 = null;
	private View view3 = null;
	/**
	 * currIndex is the question on screen and indexes subjectlist. AllCount is the list size and
	 * the pager's page count. YesNum and NoNum count this session's right and wrong answers and
	 * are never persisted.
	 */
	private int currIndex,AllCount=0,YesNum=0,NoNum=0;
	/**
	 * mode_tf false means answer mode and true means recite mode. collect_tf stops repeated
	 * collection taps: the tap clears it, and it becomes true again only when UpdateCollection's
	 * database update returns without exception.
	 */
	private boolean mode_tf=false,collect_tf=true;

	/**
	 * One Intent is reused for ImageActivity and SetActivity, so extras put for the image screen
	 * are still attached when the settings screen is started.
	 */
	private Intent intent;
	/**
	 * Filled by SelectSubject; init calls size() on it right away, so TYPE1 must select one of the
	 * query cases and the query must succeed.
	 */
	private List<subjectinfo> subjectlist=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, because every @ViewInject field is null until injection.
		x.view().inject(this);
		init();

	}

	/**
	 * Order matters here: SelectSubject must give subjectlist and TYPE1 before worknum1, the
	 * adapter and AllCount are set. InitViewPager must inflate the pages before the widget
	 * lookups. setData and OnQiniuResult need those widgets.
	 */
	private void init(){
		iad=new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
		SetActivity.setBackResult(this);
		SelectSubject();
		// Only the full question list (TYPE1 1) resumes from the saved index; filtered lists
		// always start at the first question.
		if(TYPE1==1){
			worknum1=Application.dl_sharedpreferences.getInt("worknum1", 0);
		}else{
			worknum1=0;
		}
		//设置答题详情的适配器
		selectadapter=new Select_Adapter(WorkActivity.this,subjectlist,handler,worknum1);
		list_select.setAdapter(selectadapter);
		
		
		// Set before InitViewPager because MyPagerAdapter.getCount returns this field.
		AllCount=subjectlist.size();
		// Converts the 0-based index to a 1-based label: a saved worknum1 of 41 in a 500-question
		// list shows "42/500".
		t_allum.setText(String.format("%d/%d", worknum1+1,AllCount));
		intent=new Intent();

		//设置页卡
		InitViewPager();
		
		// The divider lines are looked up only so that OnQiniuResult can recolour them for night
		// or day mode.
		img_view1_line1=(ImageView) view1.findViewById(R.id.img_view1_line1);
		img_view1_line2=(ImageView) view1.findViewById(R.id.img_view1_line2);
		img_view1_line3=(ImageView) view1.findViewById(R.id.img_view1_line3);
		img_view1_line4=(ImageView) view1.findViewById(R.id.img_view1_line4);

		img_view2_line1=(ImageView) view2.findViewById(R.id.img_view2_line1);
		img_view2_line2=(ImageView) view2.findViewById(R.id.img_view2_line2);
		img_view2_line3=(ImageView) view2.findViewById(R.id.img_view2_line3);
		img_view2_line4=(ImageView) view2.findViewById(R.id.img_view2_line4);

		img_view3_line1=(ImageView) view3.findViewById(R.id.img_view3_line1);
		img_view3_line2=(ImageView) view3.findViewById(R.id.img_view3_line2);
		img_view3_line3=(ImageView) view3.findViewById(R.id.img_view3_line3);
		img_view3_line4=(ImageView) view3.findViewById(R.id.img_view3_line4);

		img_problem_type_1=(ImageView) view1.findViewById(R.id.img_problem_type1);
		t_problem_content_1=(TextView) view1.findViewById(R.id.t_problem_content1);
		img_problem_1=(ImageView) view1.findViewById(R.id.img_problem1);
		lay_answer_a_1=(LinearLayout) view1.findViewById(R.id.lay_answer_a1);
		img_answer_a_1=(ImageView) view1.findViewById(R.id.img_answer_a1);
		t_answer_a_1=(TextView) view1.findViewById(R.id.t_answer_a1);
		lay_answer_b_1=(LinearLayout) view1.findViewById(R.id.lay_answer_b1);
		img_answer_b_1=(ImageView) view1.findViewById(R.id.img_answer_b1);
		t_answer_b_1=(TextView) view1.findViewById(R.id.t_answer_b1);
		lay_answer_c_1=(RelativeLayout) view1.findViewById(R.id.lay_answer_c1);
		img_answer_c_1=(ImageView) view1.findViewById(R.id.img_answer_c1);
		t_answer_c_1=(TextView) view1.findViewById(R.id.t_answer_c1);
		lay_answer_d_1=(LinearLayout) view1.findViewById(R.id.lay_answer_d1);
		img_answer_d_1=(ImageView) view1.findViewById(R.id.img_answer_d1);
		t_answer_d_1=(TextView) view1.findViewById(R.id.t_answer_d1);
		lay_answer_1=(LinearLayout) view1.findViewById(R.id.lay_answer1);
		t_answer_content_1=(TextView) view1.findViewById(R.id.t_answer_content1);
		t_answer_explain_1=(TextView) view1.findViewById(R.id.t_answer_explain1);
		t_allyescount01=(TextView) view1.findViewById(R.id.t_allyescount01);
		t_allnocount01=(TextView) view1.findViewById(R.id.t_allnocount01);

		img_problem_type_2=(ImageView) view2.findViewById(R.id.img_problem_type2);
		t_problem_content_2=(TextView) view2.findViewById(R.id.t_problem_content2);
		img_problem_2=(ImageView) view2.findViewById(R.id.img_problem2);
		lay_answer_a_2=(LinearLayout) view2.findViewById(R.id.lay_answer_a2);
		img_answer_a_2=(ImageView) view2.findViewById(R.id.img_answer_a2);
		t_answer_a_2=(TextView) view2.findViewById(R.id.t_answer_a2);
		lay_answer_b_2=(LinearLayout) view2.findViewById(R.id.lay_answer_b2);
		img_answer_b_2=(ImageView) view2.findViewById(R.id.img_answer_b2);
		t_answer_b_2=(TextView) view2.findViewById(R.id.t_answer_b2);
		lay_answer_c_2=(RelativeLayout) view2.findViewById(R.id.lay_answer_c2);
		img_answer_c_2=(ImageView) view2.findViewById(R.id.img_answer_c2);
		t_answer_c_2=(TextView) view2.findViewById(R.id.t_answer_c2);
		lay_answer_d_2=(LinearLayout) view2.findViewById(R.id.lay_answer_d2);
		img_answer_d_2=(ImageView) view2.findViewById(R.id.img_answer_d2);
		t_answer_d_2=(TextView) view2.findViewById(R.id.t_answer_d2);
		lay_answer_2=(LinearLayout) view2.findViewById(R.id.lay_answer2);
		t_answer_content_2=(TextView) view2.findViewById(R.id.t_answer_content2);
		t_answer_explain_2=(TextView) view2.findViewById(R.id.t_answer_explain2);
		t_allyescount02=(TextView) view2.findViewById(R.id.t_allyescount02);
		t_allnocount02=(TextView) view2.findViewById(R.id.t_allnocount02);

		img_problem_type_3=(ImageView) view3.findViewById(R.id.img_problem_type3);
		t_problem_content_3=(TextView) view3.findViewById(R.id.t_problem_content3);
		img_problem_3=(ImageView) view3.findViewById(R.id.img_problem3);
		lay_answer_a_3=(LinearLayout) view3.findViewById(R.id.lay_answer_a3);
		img_answer_a_3=(ImageView) view3.findViewById(R.id.img_answer_a3);
		t_answer_a_3=(TextView) view3.findViewById(R.id.t_answer_a3);
		lay_answer_b_3=(LinearLayout) view3.findViewById(R.id.lay_answer_b3);
		img_answer_b_3=(ImageView) view3.findViewById(R.id.img_answer_b3);
		t_answer_b_3=(TextView) view3.findViewById(R.id.t_answer_b3);
		lay_answer_c_3=(RelativeLayout) view3.findViewById(R.id.lay_answer_c3);
		img_answer_c_3=(ImageView) view3.findViewById(R.id.img_answer_c3);
		t_answer_c_3=(TextView) view3.findViewById(R.id.t_answer_c3);
		lay_answer_d_3=(LinearLayout) view3.findViewById(R.id.lay_answer_d3);
		img_answer_d_3=(ImageView) view3.findViewById(R.id.img_answer_d3);
		t_answer_d_3=(TextView) view3.findViewById(R.id.t_answer_d3);
		lay_answer_3=(LinearLayout) view3.findViewById(R.id.lay_answer3);
		t_answer_content_3=(TextView) view3.findViewById(R.id.t_answer_content3);
		t_answer_explain_3=(TextView) view3.findViewById(R.id.t_answer_explain3);
		t_allyescount03=(TextView) view3.findViewById(R.id.t_allyescount03);
		t_allnocount03=(TextView) view3.findViewById(R.id.t_allnocount03);
		
		// Every option row and every question image on all three pages sends its click to onClick,
		// which maps it to option 1..4 or to the image screen.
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
		btn_answermode.setOnClickListener(this);
		btn_recitemode.setOnClickListener(this);
		btn_collection.setOnClickListener(this);
		btn_lay_select.setOnClickListener(this);
		lay_select.setOnClickListener(this);
		// Called before the page listener is attached, so this jump does not trigger
		// onPageSelected; currIndex and setData are therefore set by hand on the next lines.
		mPager.setCurrentItem(worknum1);
		currIndex=worknum1;
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		setData(worknum1);
		// Applies the current text size and theme to the freshly filled pages; the argument is not
		// read by OnQiniuResult.
		OnQiniuResult(1);
		// Reads currIndex, so it must come after currIndex is set.
		setCollection();
	}
	
	@Override
	public void onClick(View v) {
		// The three pages use separate view ids for the same controls, so each action appears once
		// per page. The image and answer cases always act on currIndex, the question on screen.
		switch (v.getId()) {
		case R.id.img_problem1:
			intent.setClass(WorkActivity.this, ImageActivity.class);
			// Passes the question's img flag and id; ImageActivity reads them under these keys.
			intent.putExtra("ImageStatus", subjectlist.get(currIndex).img);
			intent.putExtra("ImageId", subjectlist.get(currIndex).id);
            startActivity(intent);
			break;
		case R.id.lay_answer_a1:
			setAnswer(1);
			break;
		case R.id.lay_answer_b1:
			setAnswer(2);
			break;
		case R.id.lay_answer_c1:
			setAnswer(3);
			break;
		case R.id.lay_answer_d1:
			setAnswer(4);
			break;
		case R.id.img_problem2:
			intent.setClass(WorkActivity.this, ImageActivity.class);
			intent.putExtra("ImageStatus", subjectlist.get(currIndex).img);
			intent.putExtra("ImageId", subjectlist.get(currIndex).id);
            startActivity(intent);
			break;
		case R.id.lay_answer_a2:
			setAnswer(1);
			break;
		case R.id.lay_answer_b2:
			setAnswer(2);
			break;
		case R.id.lay_answer_c2:
			setAnswer(3);
			break;
		case R.id.lay_answer_d2:
			setAnswer(4);
			break;
		case R.id.img_problem3:
			intent.setClass(WorkActivity.this, ImageActivity.class);
			intent.putExtra("ImageStatus", subjectlist.get(currIndex).img);
			intent.putExtra("ImageId", subjectlist.get(currIndex).id);
            startActivity(intent);
			break;
		case R.id.lay_answer_a3:
			setAnswer(1);
			break;
		case R.id.lay_answer_b3:
			setAnswer(2);
			break;
		case R.id.lay_answer_c3:
			setAnswer(3);
			break;
		case R.id.lay_answer_d3:
			setAnswer(4);
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_lay_select:
			// Gives the select panel the current index and list before showing it, because answers
			// change the subjectinfo objects.
			selectadapter.setcurrIndex(currIndex);
			selectadapter.setNewListInfo(subjectlist);
			selectadapter.notifyDataSetChanged();
			Animation shake=AnimationUtils.loadAnimation(this, R.anim.my_scale_action1);
			lay_select.startAnimation(shake);
			lay_select.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_collection:
			// Toggles on the in-memory collection flag. The button, the question row and the
			// type's collectionnum are updated together: +1 when collecting, -1 when removing.
			if(collect_tf==true){
				collect_tf=false;
			if(subjectlist.get(currIndex).collection==0){
				Collect_Toast.showToast(WorkActivity.this, "收藏成功");
				subjectlist.get(currIndex).collection=1;
				img_collection.setBackgroundResource(R.drawable.icon_collection_down);
				t_collection.setText("已收藏");
				t_collection.setTextColor(getResources().getColor(R.color.main_color));
				UpdateCollection(1);
				UpdateSubjectTypeInfo(1,0,0);
			}else{
				Collect_Toast.showToast(WorkActivity.this, "已取消收藏");
				subjectlist.get(currIndex).collection=0;
				img_collection.setBackgroundResource(R.drawable.icon_collection_up);
				t_collection.setText("收藏");
				t_collection.setTextColor(getResources().getColor(R.color.text_gray1));
				UpdateCollection(0);
				UpdateSubjectTypeInfo(-1,0,0);
			}
			}
			break;
		case R.id.btn_set:
			// Resets the shared Consts.set_type before the settings screen opens.
			Consts.set_type=0;
			intent.setClass(WorkActivity.this, SetActivity.class);
            startActivity(intent);
			break;
		case R.id.lay_select:
			hideSelectPanel();
			break;
		case R.id.btn_answermode:
			// Acts only on a real switch from recite to answer mode; setData then hides the
			// answers of questions not yet answered in this session.
			if(mode_tf==true){
				mode_tf=false;
				if(Consts.TF_Night){
					lay_mode_bg.setBackgroundResource(R.drawable.work_icon11);
					btn_answermode.setTextColor(getResources().getColor(R.color.black));
					btn_recitemode.setTextColor(getResources().getColor(R.color.text_gray1));
				}else{
					lay_mode_bg.setBackgroundResource(R.drawable.work_icon1);
					btn_answermode.setTextColor(getResources().getColor(R.color.main_color));
					btn_recitemode.setTextColor(getResources().getColor(R.color.white));
				}
			setData(currIndex);
			}
			
			break;
		case R.id.btn_recitemode:
			// Acts only on a real switch from answer to recite mode; setData then marks the
			// correct option on every filled page.
			if(mode_tf==false){
				mode_tf=true;
				if(Consts.TF_Night){
					lay_mode_bg.setBackgroundResource(R.drawable.work_icon22);
					btn_answermode.setTextColor(getResources().getColor(R.color.text_gray1));
					btn_recitemode.setTextColor(getResources().getColor(R.color.black));
				}else{
					lay_mode_bg.setBackgroundResource(R.drawable.work_icon2);
					btn_answermode.setTextColor(getResources().getColor(R.color.white));
					btn_recitemode.setTextColor(getResources().getColor(R.color.main_color));
				}
			setData(currIndex);
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * num is the tapped option, 1..4 for A..D; for true/false questions only 1 and 2 are
	 * reachable. The per-type statistics move only with the first answer recorded in answer mode.
	 */
	private void setAnswer(int num){
		// Taps in recite mode are ignored, and a question already answered in this session
		// (nowstatus 1) ignores further taps.
		if(mode_tf==false){
			// Records the answered question as the resume point that onDestroy saves for the full
			// list.
			worknum1=currIndex;
			if(subjectlist.get(currIndex).nowstatus==0){
				// A question never done before (status 0) leaves the type's not-done count: a
				// correct tap gives (0,0,1), so notdonenum drops by 1. A wrong tap gives (0,1,1),
				// which also raises wrongnum by 1.
				if(subjectlist.get(currIndex).status==0){
					if(subjectlist.get(currIndex).result==num){
						//收藏数量不变，答错数量不变，剩余未做数量减1
						UpdateSubjectTypeInfo(0,0,1);
					}else{
						//收藏数量不变，答错数量加1，剩余未做数量减1
						UpdateSubjectTypeInfo(0,1,1);
					}
				}else{
					// For a question done before, the type's wrongnum follows the latest result.
					// It rises by 1 when a question last answered right is now wrong, and drops by
					// 1 when one last wrong is now right. Otherwise it is unchanged.
					if(subjectlist.get(currIndex).wrongstatus==0){
						if(subjectlist.get(currIndex).result!=num){
							//收藏数量不变，答错数量加1，剩余未做数量不变
							UpdateSubjectTypeInfo(0,1,0);
						}
					}else {
						if(subjectlist.get(currIndex).result==num){
							//收藏数量不变，答错数量减1，剩余未做数量不变
							UpdateSubjectTypeInfo(0,-1,0);
						}
					}
				}
				// Counts each recorded answer, right or wrong, toward the persistent cumulative
				// total.
				addCumulativeCount();
				// result holds the correct option number, so the tap is right only when num equals
				// it. A wrong tap also stores num in wrongresult, which setView marks in the wrong
				// colour.
				if(subjectlist.get(currIndex).result==num){
					YesNum++;
					subjectlist.get(currIndex).yesnum++;
					subjectlist.get(currIndex).wrongstatus=0;
				}else{
					NoNum++;
					subjectlist.get(currIndex).wrongnum++;
					subjectlist.get(currIndex).wrongstatus=1;
					subjectlist.get(currIndex).wrongresult=num;
				}
				t_yesnum.setText(String.format("%d", YesNum));
				t_nonum.setText(String.format("%d", NoNum));
				// nowstatus locks the question for the rest of this list; status marks it as done
				// for later sessions once UpdateSubjectInfo saves it.
				subjectlist.get(currIndex).nowstatus=1;
				subjectlist.get(currIndex).status=1;
				UpdateSubjectInfo();
				// Redraws immediately so the tapped question shows its marks and explanation
				// panel.
				setData(currIndex);
				if(Consts.TF_Next){
					// Auto-advance happens only after a correct answer and only if a next question
					// exists: at index 9 of 10 questions, 10<10 fails and the pager stays.
					if(currIndex+1<AllCount&&subjectlist.get(currIndex).result==num){
						mPager.setCurrentItem(currIndex+1);
					}
				}			
			}
			
		}
	}
	
	/**
	 * 初始化ViewPager1
	 */
	private void InitViewPager() {
		// Inflates the three reusable pages once; the views are kept in fields for the widget
		// lookups in init.
		listViews = new ArrayList<View>();

		LayoutInflater mInflater = getLayoutInflater();
		view1 = mInflater.inflate(R.layout.workview1, null);
		view2 = mInflater.inflate(R.layout.workview2, null);
		view3 = mInflater.inflate(R.layout.workview3, null);
		listViews.add(view1);
		listViews.add(view2);
		listViews.add(view3);
		mPager.setAdapter(new MyPagerAdapter(listViews));
	}
	/**
	 * 填充当前题目及其前后两题所在的页面（三个页面循环使用）
	 */
	private void setData(int index) {
			// Fills the page for index plus its previous and next neighbours so a swipe in either
			// direction shows ready content. Example: index 4 gives 4%3=1, so view2 shows 4, view3
			// shows 5 and view1 shows 3. The neighbour checks skip index -1 and index AllCount.
			switch (index%3) {
			case 0:
				setView1(index);
				if(index+1<AllCount){
					setView2(index+1);
				}
				if(index-1>=0){
					setView3(index-1);
				}
				break;
			case 1:
				setView2(index);
				if(index+1<AllCount){
					setView3(index+1);
				}
				if(index-1>=0){
					setView1(index-1);
				}
				break;
			case 2:
				setView3(index);
				if(index+1<AllCount){
					setView1(index+1);
				}
				if(index-1>=0){
					setView2(index-1);
				}
				break;

			default:
				break;
			}
		
	}
	
	/**
	 * Renders subjectlist[index] into view1. Every mark is reset first because the page is reused
	 * for different questions. setView2 and setView3 repeat this logic for their own pages and
	 * must be changed in step with it.
	 */
	private void setView1(int index){
				// type_3 1 is treated as a true/false question: result 1 reads as correct and any
				// other value as wrong, and rows C and D are hidden.
				if(subjectlist.get(index).type_3==1){
					img_problem_type_1.setBackgroundResource(R.drawable.subject_type2);
					if(subjectlist.get(index).result==1){
						t_answer_content_1.setText("答案：正确");
					}else{
						t_answer_content_1.setText("答案：错误");
					}
					lay_answer_c_1.setVisibility(View.GONE);
					lay_answer_d_1.setVisibility(View.GONE);
				}else{
					img_problem_type_1.setBackgroundResource(R.drawable.subject_type1);
					switch (subjectlist.get(index).result) {
					case 1:
						t_answer_content_1.setText("答案：A");
						break;
					case 2:
						t_answer_content_1.setText("答案：B");
						break;
					case 3:
						t_answer_content_1.setText("答案：C");
						break;
					case 4:
						t_answer_content_1.setText("答案：D");
						break;
					default:
						break;
					}
					lay_answer_c_1.setVisibility(View.VISIBLE);
					lay_answer_d_1.setVisibility(View.VISIBLE);
				}
				
				
				
				if(subjectlist.get(index).question!=null&&!subjectlist.get(index).question.equals("")){
					t_problem_content_1.setText(String.format("          %s", subjectlist.get(index).question));
				}
				// A non-zero img flag loads the drawable named from the question id by
				// setImageName; getIdentifier returns 0 when no drawable has that name.
				if(subjectlist.get(index).img!=0){
					String imgname=setImageName(subjectlist.get(index).id);
					int imageId=getResources().getIdentifier(imgname, "drawable", getPackageName());
					img_problem_1.setImageResource(imageId);
					img_problem_1.setVisibility(View.VISIBLE);
				}else{
					img_problem_1.setVisibility(View.GONE);
				}
				if(subjectlist.get(index).answer_a!=null&&!subjectlist.get(index).answer_a.equals("")){
					t_answer_a_1.setText(subjectlist.get(index).answer_a);
				}
				if(subjectlist.get(index).answer_b!=null&&!subjectlist.get(index).answer_b.equals("")){
					t_answer_b_1.setText(subjectlist.get(index).answer_b);
				}
				if(subjectlist.get(index).answer_c!=null&&!subjectlist.get(index).answer_c.equals("")){
					t_answer_c_1.setText(subjectlist.get(index).answer_c);
				}
				if(subjectlist.get(index).answer_d!=null&&!subjectlist.get(index).answer_d.equals("")){
					t_answer_d_1.setText(subjectlist.get(index).answer_d);
				}
				
				// Resets all four option icons and colours before marking, because the previous
				// question on this page may have left marks.
				img_answer_a_1.setBackgroundResource(R.drawable.icon_a);
				img_answer_b_1.setBackgroundResource(R.drawable.icon_b);
				img_answer_c_1.setBackgroundResource(R.drawable.icon_c);
				img_answer_d_1.setBackgroundResource(R.drawable.icon_d);
				
				t_answer_a_1.setTextColor(getResources().getColor(R.color.text_gray1));
				t_answer_b_1.setTextColor(getResources().getColor(R.color.text_gray1));
				t_answer_c_1.setTextColor(getResources().getColor(R.color.text_gray1));
				t_answer_d_1.setTextColor(getResources().getColor(R.color.text_gray1));
				// The correct option is highlighted once the question is answered, and always in
				// recite mode.
				if(subjectlist.get(index).nowstatus!=0||mode_tf==true){
					switch (subjectlist.get(index).result) {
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
				}
				// In answer mode an answered question also shows the option stored in wrongresult
				// in the wrong colour; this runs after the correct mark, so it wins if both name
				// the same option.
				if(subjectlist.get(index).nowstatus!=0&&mode_tf==false){
					switch (subjectlist.get(index).wrongresult) {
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
				
				// Keeps the answer and explanation panel hidden until the question is answered in
				// answer mode.
				if(subjectlist.get(index).nowstatus==0&&mode_tf==false){
					lay_answer_1.setVisibility(View.GONE);
				}else{
					lay_answer_1.setVisibility(View.VISIBLE);						
				}
				
				if(subjectlist.get(index).explain!=null&&!subjectlist.get(index).explain.equals("")){
					t_answer_explain_1.setText(subjectlist.get(index).explain);
				}
				
				// Total attempts are right plus wrong: yesnum 3 and wrongnum 2 shows "5次，" then
				// "2次。".
				t_allyescount01.setText(String.format("%d次，", subjectlist.get(index).yesnum+subjectlist.get(index).wrongnum));
				t_allnocount01.setText(String.format("%d次。", subjectlist.get(index).wrongnum));
		
	}
	
	/**
	 * Same rendering as setView1, applied to the view2 widgets for questions whose index%3 is 1.
	 */
	private void setView2(int index){
		
		if(subjectlist.get(index).type_3==1){
			img_problem_type_2.setBackgroundResource(R.drawable.subject_type2);
			if(subjectlist.get(index).result==1){
				t_answer_content_2.setText("答案：正确");
			}else{
				t_answer_content_2.setText("答案：错误");
			}
			lay_answer_c_2.setVisibility(View.GONE);
			lay_answer_d_2.setVisibility(View.GONE);
		}else{
			img_problem_type_2.setBackgroundResource(R.drawable.subject_type1);
			switch (subjectlist.get(index).result) {
			case 1:
				t_answer_content_2.setText("答案：A");
				break;
			case 2:
				t_answer_content_2.setText("答案：B");
				break;
			case 3:
				t_answer_content_2.setText("答案：C");
				break;
			case 4:
				t_answer_content_2.setText("答案：D");
				break;
			default:
				break;
			}
			lay_answer_c_2.setVisibility(View.VISIBLE);
			lay_answer_d_2.setVisibility(View.VISIBLE);
		}
		
		if(subjectlist.get(index).question!=null&&!subjectlist.get(index).question.equals("")){
			t_problem_content_2.setText(String.format("          %s", subjectlist.get(index).question));
		}
		if(subjectlist.get(index).img!=0){
			String imgname=setImageName(subjectlist.get(index).id);
			int imageId=getResources().getIdentifier(imgname, "drawable", getPackageName());
			img_problem_2.setImageResource(imageId);
			img_problem_2.setVisibility(View.VISIBLE);
		}else{
			img_problem_2.setVisibility(View.GONE);
		}
		if(subjectlist.get(index).answer_a!=null&&!subjectlist.get(index).answer_a.equals("")){
			t_answer_a_2.setText(subjectlist.get(index).answer_a);
		}
		if(subjectlist.get(index).answer_b!=null&&!subjectlist.get(index).answer_b.equals("")){
			t_answer_b_2.setText(subjectlist.get(index).answer_b);
		}
		if(subjectlist.get(index).answer_c!=null&&!subjectlist.get(index).answer_c.equals("")){
			t_answer_c_2.setText(subjectlist.get(index).answer_c);
		}
		if(subjectlist.get(index).answer_d!=null&&!subjectlist.get(index).answer_d.equals("")){
			t_answer_d_2.setText(subjectlist.get(index).answer_d);
		}
		
		img_answer_a_2.setBackgroundResource(R.drawable.icon_a);
		img_answer_b_2.setBackgroundResource(R.drawable.icon_b);
		img_answer_c_2.setBackgroundResource(R.drawable.icon_c);
		img_answer_d_2.setBackgroundResource(R.drawable.icon_d);
		
		t_answer_a_2.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_b_2.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_c_2.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_d_2.setTextColor(getResources().getColor(R.color.text_gray1));
		if(subjectlist.get(index).nowstatus!=0||mode_tf==true){
			switch (subjectlist.get(index).result) {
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
		}
		if(subjectlist.get(index).nowstatus!=0&&mode_tf==false){
			switch (subjectlist.get(index).wrongresult) {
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
		
		if(subjectlist.get(index).nowstatus==0&&mode_tf==false){
			lay_answer_2.setVisibility(View.GONE);
		}else{
			lay_answer_2.setVisibility(View.VISIBLE);						
		}
		
		if(subjectlist.get(index).explain!=null&&!subjectlist.get(index).explain.equals("")){
			t_answer_explain_2.setText(subjectlist.get(index).explain);
		}
		
		t_allyescount02.setText(String.format("%d次，", subjectlist.get(index).yesnum+subjectlist.get(index).wrongnum));
		t_allnocount02.setText(String.format("%d次。", subjectlist.get(index).wrongnum));

}
	
/**
 * Same rendering as setView1, applied to the view3 widgets for questions whose index%3 is 2.
 */
private void setView3(int index){
		
		if(subjectlist.get(index).type_3==1){
			img_problem_type_3.setBackgroundResource(R.drawable.subject_type2);
			if(subjectlist.get(index).result==1){
				t_answer_content_3.setText("答案：正确");
			}else{
				t_answer_content_3.setText("答案：错误");
			}
			lay_answer_c_3.setVisibility(View.GONE);
			lay_answer_d_3.setVisibility(View.GONE);
		}else{
			img_problem_type_3.setBackgroundResource(R.drawable.subject_type1);
			switch (subjectlist.get(index).result) {
			case 1:
				t_answer_content_3.setText("答案：A");
				break;
			case 2:
				t_answer_content_3.setText("答案：B");
				break;
			case 3:
				t_answer_content_3.setText("答案：C");
				break;
			case 4:
				t_answer_content_3.setText("答案：D");
				break;
			default:
				break;
			}
			lay_answer_c_3.setVisibility(View.VISIBLE);
			lay_answer_d_3.setVisibility(View.VISIBLE);
		}
		
		if(subjectlist.get(index).question!=null&&!subjectlist.get(index).question.equals("")){
			t_problem_content_3.setText(String.format("          %s", subjectlist.get(index).question));
		}
		if(subjectlist.get(index).img!=0){
			String imgname=setImageName(subjectlist.get(index).id);
			int imageId=getResources().getIdentifier(imgname, "drawable", getPackageName());
			img_problem_3.setImageResource(imageId);
			img_problem_3.setVisibility(View.VISIBLE);
		}else{
			img_problem_3.setVisibility(View.GONE);
		}
		if(subjectlist.get(index).answer_a!=null&&!subjectlist.get(index).answer_a.equals("")){
			t_answer_a_3.setText(subjectlist.get(index).answer_a);
		}
		if(subjectlist.get(index).answer_b!=null&&!subjectlist.get(index).answer_b.equals("")){
			t_answer_b_3.setText(subjectlist.get(index).answer_b);
		}
		if(subjectlist.get(index).answer_c!=null&&!subjectlist.get(index).answer_c.equals("")){
			t_answer_c_3.setText(subjectlist.get(index).answer_c);
		}
		if(subjectlist.get(index).answer_d!=null&&!subjectlist.get(index).answer_d.equals("")){
			t_answer_d_3.setText(subjectlist.get(index).answer_d);
		}
		
		img_answer_a_3.setBackgroundResource(R.drawable.icon_a);
		img_answer_b_3.setBackgroundResource(R.drawable.icon_b);
		img_answer_c_3.setBackgroundResource(R.drawable.icon_c);
		img_answer_d_3.setBackgroundResource(R.drawable.icon_d);
		
		t_answer_a_3.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_b_3.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_c_3.setTextColor(getResources().getColor(R.color.text_gray1));
		t_answer_d_3.setTextColor(getResources().getColor(R.color.text_gray1));
		if(subjectlist.get(index).nowstatus!=0||mode_tf==true){
			switch (subjectlist.get(index).result) {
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
		}
		if(subjectlist.get(index).nowstatus!=0&&mode_tf==false){
			switch (subjectlist.get(index).wrongresult) {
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
		
		if(subjectlist.get(index).nowstatus==0&&mode_tf==false){
			lay_answer_3.setVisibility(View.GONE);
		}else{
			lay_answer_3.setVisibility(View.VISIBLE);						
		}
		
		if(subjectlist.get(index).explain!=null&&!subjectlist.get(index).explain.equals("")){
			t_answer_explain_3.setText(subjectlist.get(index).explain);
		}
		
		t_allyescount03.setText(String.format("%d次，", subjectlist.get(index).yesnum+subjectlist.get(index).wrongnum));
		t_allnocount03.setText(String.format("%d次。", subjectlist.get(index).wrongnum));

}
	
	/**
	 * Reports AllCount pages while cycling three views. destroyItem leaves views attached, so
	 * instantiateItem itself frees a slot when the pager already holds three children.
	 */
	public class MyPagerAdapter extends PagerAdapter{
		/**
		 * 界面列表
		 */
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		/**
		 * 获得当前界面数
		 */
		@Override
		public int getCount() {
			// Reads the outer AllCount live, so the count follows that field rather than the list
			// passed in.
			return AllCount;
		}

		/**
		 * 初始化position位置的界面
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			
			// With three children attached, the view needed for position%3 is detached and
			// re-added at child index 0. Position 5, for example, reuses view3.
			if(((ViewPager)container).getChildCount() == 3 ){
				((ViewPager)container).removeView(mListViews.get(position%3));
				}
				((ViewPager)container).addView(mListViews.get(position%3), 0);
				
				// The returned key is the view itself, which is why isViewFromObject compares by
				// identity.
				return mListViews.get(position%3);
		}

		/**
		 * 判断是否由对象生成界面
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == arg1);
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, so the pager keeps no adapter state across recreation.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}	

	/** 
	* 页卡切换监听 
	*/ 
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Fills the new page and its neighbours first, then updates currIndex. setCollection
			// and the select panel read currIndex, so it must be current before they run.
			setData(arg0);
			int nowcount=arg0+1;
			t_allum.setText(String.format("%d/%d", nowcount,AllCount));
			currIndex=arg0;
			// Shown when the last question becomes the current page.
			if(nowcount==AllCount){
				Toast.makeText(WorkActivity.this, "已经是最后一道题了", Toast.LENGTH_SHORT).show();
			}
			setCollection();
			// Every page change, including an automatic advance after a correct answer, counts
			// toward the ad threshold.
			countTowardAd();
		}

	}
	
	/**
	 * Shows the collected or not-collected state of the current question from the in-memory flag,
	 * not from the database.
	 */
	private void setCollection(){
		if(subjectlist.get(currIndex).collection!=0){
			img_collection.setBackgroundResource(R.drawable.icon_collection_down);
			t_collection.setText("已收藏");
			t_collection.setTextColor(getResources().getColor(R.color.main_color));
		}else{
			img_collection.setBackgroundResource(R.drawable.icon_collection_up);
			t_collection.setText("收藏");
			t_collection.setTextColor(getResources().getColor(R.color.text_gray1));
		}
	}
	
	/**
	 * TYPE1 picks the list. 1 is all questions, 2 is collected, 3 is wrongly answered, 4 is not
	 * yet done, and 5..8 filter by type_1..type_4 equal to TYPE2. For 2..4, a TYPE2 of 0 means no
	 * type_1 filter. Any other TYPE1 leaves subjectlist unchanged.
	 */
	private void SelectSubject(){
		TYPE1=getIntent().getIntExtra("TYPE1", 1);
		TYPE2=getIntent().getIntExtra("TYPE2", 0);
		try {
			switch (TYPE1) {
			case 1:
				subjectlist = Application.db.findAll(subjectinfo.class);
				break;
			case 2:
				if(TYPE2==0){
				subjectlist = Application.db.selector(subjectinfo.class).expr("collection = 1").findAll();//收藏的
				}else{
				// TYPE2 is an int, so it is concatenated into the expression as digits, for
				// example "collection = 1 and type_1=3".
				subjectlist = Application.db.selector(subjectinfo.class).expr("collection = 1 and type_1="+TYPE2).findAll();//收藏的			
				}
				break;
			case 3:
				if(TYPE2==0){
				subjectlist = Application.db.selector(subjectinfo.class).expr("wrongstatus = 1").findAll();//答错的
				}else{
				subjectlist = Application.db.selector(subjectinfo.class).expr("wrongstatus = 1 and type_1="+TYPE2).findAll();//答错的
				}
				break;
			case 4:
				if(TYPE2==0){
				subjectlist = Application.db.selector(subjectinfo.class).expr("status = 0").findAll();//未做的
				}else{
				subjectlist = Application.db.selector(subjectinfo.class).expr("status =0 and type_1="+TYPE2).findAll();//未做的	
				}
				break;
			case 5://种类---1
				subjectlist = Application.db.selector(subjectinfo.class).expr("type_1="+TYPE2).findAll();
				break;
			case 6://种类---2
				subjectlist = Application.db.selector(subjectinfo.class).expr("type_2="+TYPE2).findAll();
				break;
			case 7://种类---3
				subjectlist = Application.db.selector(subjectinfo.class).expr("type_3="+TYPE2).findAll();
				break;
			case 8://种类---4
				subjectlist = Application.db.selector(subjectinfo.class).expr("type_4="+TYPE2).findAll();
				break;
			default:
				break;
			}
			
		} catch (DbException e) {
			
		}
	}
	
	/**
	 * Loads the current question's row by id and writes only the collection column, then releases
	 * the collect_tf guard.
	 */
	private void UpdateCollection(int collection){
		try {
			subjectinfo subinfo=Application.db.findById(subjectinfo.class, subjectlist.get(currIndex).id);
				subinfo.collection=collection;
				Application.db.update(subinfo, "collection");	
				collect_tf=true;
		} catch (DbException e) {
			
		}
	}
	
	//修改错误状态的记录
	private void UpdateSubjectInfo(){
		// Copies the four answer-tracking fields from the in-memory question to its row and
		// updates only those columns; nowstatus is not among them.
		try {
			subjectinfo subinfo=Application.db.findById(subjectinfo.class, subjectlist.get(currIndex).id);
				subinfo.yesnum=subjectlist.get(currIndex).yesnum;
				subinfo.wrongnum=subjectlist.get(currIndex).wrongnum;
				subinfo.wrongstatus=subjectlist.get(currIndex).wrongstatus;
				subinfo.status=subjectlist.get(currIndex).status;
				Application.db.update(subinfo, "yesnum","wrongnum","wrongstatus","status");
			
		} catch (DbException e) {
			
		}
	}
	
	//修改收藏，错误，未做的统计数
	private void UpdateSubjectTypeInfo(int collect,int wrong,int nostatus){
		// The subjecttype row is found by the question's type_1. collect and wrong are added and
		// nostatus is subtracted, so (0,1,1) means one more wrong and one fewer not done.
		try {
			subjecttype subjecttype=Application.db.findById(subjecttype.class, subjectlist.get(currIndex).type_1);
				subjecttype.collectionnum+=collect;
				subjecttype.wrongnum+=wrong;
				subjecttype.notdonenum-=nostatus;
				Application.db.update(subjecttype, "collectionnum","wrongnum","notdonenum");
			
		} catch (DbException e) {
			
		}
	}
	
	//累计答题数目
	private void addCumulativeCount(){
		// The static counter and its stored copy under "dl_cumulativecount" are raised together;
		// commit writes synchronously on the calling thread.
		Consts.CumulativeCount++;
		SharedPreferences.Editor editor=Application.dl_sharedpreferences.edit();
		editor.putInt("dl_cumulativecount", Consts.CumulativeCount);//累计;
		editor.commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A pending ad load must not run on the finished screen.
		handler.removeCallbacksAndMessages(null);
		// worknum1 is the resume point of the full list (TYPE1 1), the only one init reads back.
		// commit writes synchronously.
		if(TYPE1==1){
		SharedPreferences.Editor editor=Application.dl_sharedpreferences.edit();
		editor.putInt("worknum1", worknum1);
		editor.commit();
		}
	}

	/**
	 * Also called from init; the upresult argument is not used. Text sizes are in sp from
	 * Consts.TextSize, and the mode-button drawables and colours match the branches in onClick,
	 * chosen by mode_tf and Consts.TF_Night.
	 */
	@Override
	public void OnQiniuResult(int upresult) {
		//设置字体大小
		
		t_problem_content_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		// Sets all seven text views of each of the three pages, so every recycled page shows the
		// same size.
		t_answer_a_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_b_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_c_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_d_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_content_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_explain_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		
		t_problem_content_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_a_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_b_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_c_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_d_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_content_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_explain_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		
		t_problem_content_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_a_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_b_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_c_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_d_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_content_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		t_answer_explain_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Consts.TextSize);
		
		//设置界面风格
		if(Consts.TF_Night){
			lay_all_work.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
			list_select.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
			lay_answer_1.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
			lay_answer_2.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
			lay_answer_3.setBackgroundColor(getResources().getColor(R.color.nightbg_black));
			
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
			if(mode_tf==false){
			lay_mode_bg.setBackgroundResource(R.drawable.work_icon11);
			btn_answermode.setTextColor(getResources().getColor(R.color.black));
			btn_recitemode.setTextColor(getResources().getColor(R.color.text_gray1));
			}else{
			lay_mode_bg.setBackgroundResource(R.drawable.work_icon22);
			btn_answermode.setTextColor(getResources().getColor(R.color.text_gray1));
			btn_recitemode.setTextColor(getResources().getColor(R.color.black));
			}
			btn_set.setImageResource(R.drawable.btn_set1);
			t_yesnum.setTextColor(getResources().getColor(R.color.black));
			t_nonum.setTextColor(getResources().getColor(R.color.text_gray1));
			t_allum.setTextColor(getResources().getColor(R.color.text_gray1));
			
		}else{
			lay_all_work.setBackgroundColor(getResources().getColor(R.color.white));
			list_select.setBackgroundColor(getResources().getColor(R.color.white));
			lay_answer_1.setBackgroundColor(getResources().getColor(R.color.white));
			lay_answer_2.setBackgroundColor(getResources().getColor(R.color.white));
			lay_answer_3.setBackgroundColor(getResources().getColor(R.color.white));
			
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
			lay_yesnum.setBackgroundResource(R.drawable.btn_shape5_bg);
			lay_nonum.setBackgroundResource(R.drawable.btn_shape6_bg);
			img_more.setBackgroundResource(R.drawable.icon_more2);
			img_yesnum.setImageResource(R.drawable.icon_right);
			img_nonum.setImageResource(R.drawable.icon_wrong);
			btn_back.setImageResource(R.drawable.btn_back);
			if(mode_tf==false){
				lay_mode_bg.setBackgroundResource(R.drawable.work_icon1);
				btn_answermode.setTextColor(getResources().getColor(R.color.main_color));
				btn_recitemode.setTextColor(getResources().getColor(R.color.white));
				}else{
				lay_mode_bg.setBackgroundResource(R.drawable.work_icon2);
				btn_answermode.setTextColor(getResources().getColor(R.color.white));
				btn_recitemode.setTextColor(getResources().getColor(R.color.main_color));
				}
			btn_set.setImageResource(R.drawable.btn_set);
			t_yesnum.setTextColor(getResources().getColor(R.color.white));
			t_nonum.setTextColor(getResources().getColor(R.color.white));
			t_allum.setTextColor(getResources().getColor(R.color.main_color));
		}
		
	}
	
	/**
	 * Pads the question id to four digits after the prefix: 7 gives "a0007", 42 gives "a0042", 123
	 * gives "a0123" and 1234 gives "a1234". The result names the drawable that setView loads.
	 */
	private String setImageName(int num){
		String ImgName="";
		if(num<10){
			ImgName=String.format("a000%d", num);
		}else if(num>9&&num<100){
			ImgName=String.format("a00%d", num);
		}else if(num>99&&num<1000){
			ImgName=String.format("a0%d", num);
		}else if(num>999){
			ImgName=String.format("a%d", num);
		}
		return ImgName;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) { // 按下返回键：选题面板显示时关闭面板，否则退出
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if(lay_select.getVisibility()==View.VISIBLE){
					hideSelectPanel();
				}else{
					finish();
				}
				// Returning true consumes the back key, so the default back handling does not also
				// run.
				return true;
			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Starts the closing scale animation and hides the select panel at once; it is used by the
	 * panel tap, the back key and the handler.
	 */
	private void hideSelectPanel(){
		Animation shake=AnimationUtils.loadAnimation(this, R.anim.my_scale_action2);
		lay_select.startAnimation(shake);
		lay_select.setVisibility(View.GONE);
	}
	
	/**
	 * A fresh listener is set before every load. It shows the ad as soon as one is received, and a
	 * no-ad result is ignored.
	 */
	private void showInterstitialAd(){
		iad.setADListener(new AbstractInterstitialADListener() {
			
			@Override
			public void onADReceive() {
				iad.show();
			}			
			
			@Override
			public void onNoAD(AdError arg0) {
				
			}
		});
		iad.loadAD();
	}
	
	private void countTowardAd() {
		// 生成随机数字
		Random random = new Random();
		// One random index between 0 and 9 picks the matching entries of all three ad arrays for
		// this page change.
		int result = random.nextInt(10);


		// Consts.Looknum is static, so the count carries over between visits to this screen.
		Consts.Looknum++;
			// The threshold is drawn again on each call. With Looknum at 13, a draw of 0
			// (threshold 10) passes, while a draw of 2 (threshold 14) does not.
			if (Consts.Looknum > adLookThreshold[result]) {
				// The count resets whenever the threshold is passed, even when the drawn adEnabled
				// entry is 2 and no ad is requested.
				Consts.Looknum = 0;
				// Only entries equal to 1 request an ad. Index 1, for example, has enabled 1 and
				// threshold 12, and it posts the load after 3000 ms.
				if (adEnabled[result] == 1) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							showInterstitialAd();
						}
					}, adDelayMillis[result]);
				}
			}
	}
	
    
}
