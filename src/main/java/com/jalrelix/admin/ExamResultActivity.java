/*
 * Shows an exam's outcome from three intent extras: time used in seconds, the correct count and
 * the wrong count. init formats the time as minutes and seconds and shows the correct count as the
 * score. It then picks a title and pass or fail text from that score and reports the wrong and
 * total counts. From here the user can review wrong answers in WrongWorkActivity or start another
 * exam through WelcomeExamActivity.
 */
package com.jalrelix.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.lay_examresult)
public class ExamResultActivity extends BaseActivity{
	
	@ViewInject(R.id.btn_back)
	private ImageView btn_back;
	
	@ViewInject(R.id.t_usetime)
	private TextView t_usetime;
	
	@ViewInject(R.id.t_score)
	private TextView t_score;
	
	@ViewInject(R.id.t_name)
	private TextView t_name;
	
	@ViewInject(R.id.t_result)
	private TextView t_result;
	
	@ViewInject(R.id.t_wrong)
	private TextView t_wrong;
	
	@ViewInject(R.id.btn_wrong)
	private LinearLayout btn_wrong;
	
	@ViewInject(R.id.btn_exam)
	private LinearLayout btn_exam;
	
	private int usetime;
	
	private int yesnum;
	
	private int nonum;
	
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
	}
	
	private void init(){
		
		intent = new Intent();
		
		usetime = getIntent().getIntExtra("usetime", 0);
		
		yesnum = getIntent().getIntExtra("yesnum", 0);
		
		nonum = getIntent().getIntExtra("nonum",0);
		
		// Example: 125 seconds gives minute 2 and second 5, shown as 02:05 by the zero-padding
		// branches below. Minutes of 100 or more print all their digits.
		int minute = usetime/60;
		
		int second = usetime%60;
		
		String  UseTime = "";
		
		if(minute < 10){
			
			if(second < 10){
				UseTime = String.format("用时: 0%d:0%d", minute,second);
			}else{
				UseTime = String.format("用时: 0%d:%d", minute,second);
			}
		}else{
			if(second < 10){
				UseTime = String.format("用时: %d:0%d", minute,second);
			}else{
				UseTime = String.format("用时: %d:%d", minute,second);
			}
		}
		t_usetime.setText(UseTime);
		
		// The displayed score is the correct-answer count itself.
		t_score.setText(String.format("%d", yesnum));
		
		// Below 90 fails, with one title under 80 and another for 80 to 89. At 90 and above the
		// exam passes; exactly 90 and a full 100 get titles of their own.
		if(yesnum < 80){
			t_name.setText("马路杀手");
			t_result.setText("不合格");
		}else if(yesnum < 90 && yesnum >= 80){
			t_name.setText("驾考标兵");
			t_result.setText("不合格");
		}else if(yesnum == 90){
			t_name.setText("驾考幸运儿");
			t_result.setText("合格");
		}else if(yesnum == 100){
			t_name.setText("驾考牛人");
			t_result.setText("合格");
		}else if(yesnum > 90){
			t_name.setText("驾考精英");
			t_result.setText("合格");
		}
		
		int allnum = yesnum + nonum;
		
		t_wrong.setText(String.format("做错%d题，共做%d题，快去回顾", nonum,allnum));
		
		btn_back.setOnClickListener(this);
		btn_wrong.setOnClickListener(this);
		btn_exam.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_wrong:
			// Review opens only when at least one answer was wrong.
			if(nonum != 0){
				intent.setClass(ExamResultActivity.this, WrongWorkActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_exam:
			intent.setClass(ExamResultActivity.this, WelcomeExamActivity.class);
			startActivity(intent);
			// Finishing this screen means back from the new exam does not return to this old
			// result.
			finish();
			break;
		default:
			break;
		}
	}
}
