/*
 * Shows the page before the mock exam. xUtils injects the layout and both buttons in onCreate, and
 * init then sends their clicks to the onClick that BaseActivity declares. Back closes the page,
 * and start opens ExamActivity and then closes this page.
 */
package com.jalrelix.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The page before the mock exam: its rules, and the button that starts it.
 */
@ContentView(R.layout.lay_welcome_exam)
public class WelcomeExamActivity extends BaseActivity{

	@ViewInject(R.id.btn_back)
	private ImageView btn_back;

	@ViewInject(R.id.btn_start)
	private TextView btn_start;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before init, or btn_back and btn_start are still null when the
		// listeners are set.
		x.view().inject(this);
		init();
	}

	private void init(){
		intent = new Intent();
		btn_back.setOnClickListener(this);
		btn_start.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_start:
			intent.setClass(WelcomeExamActivity.this, ExamActivity.class);
			startActivity(intent);
			// The exam returns to the screen before this page.
			finish();
			break;
		default:
			break;
		}
	}
}
