/*
 * Displays the learner's record screen: four counters taken from static fields of Consts, and a
 * list of every scoreinfo row stored in Application.db, sorted with Comparator_score. onCreate
 * injects the views before init touches them, since the annotated fields are null until injection.
 * The list only gets a Score_Adapter when the query returns at least one row, and the back button
 * closes the screen.
 */
package com.jalrelix.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;
import com.yaoyaocar.adapter.Score_Adapter;

import drivinglicense.Application;
import drivinglicense.BaseActivity;
import drivinglicense.Consts;
import drivinglicense.scoreinfo;
import drivinglicense.utils.Comparator_score;

import java.util.Collections;
import java.util.List;

import order.listview.MyListView;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * @Description:战绩界面
 */
@ContentView(R.layout.lay_achievement)
public class AchievementActivity extends BaseActivity{

	@ViewInject(R.id.btn_back)
	private ImageView btn_back;

	@ViewInject(R.id.list_achievement)
	private MyListView list_view;
	
	@ViewInject(R.id.t_highestscore)
	private TextView t_highestscore;
	
	@ViewInject(R.id.t_exampasscount)
    private TextView t_exampasscount;
	
	@ViewInject(R.id.t_examcount)
    private TextView t_examcount;
	
	@ViewInject(R.id.t_cumulativecount)
    private TextView t_cumulativecount;
	
	private Score_Adapter score_adapter;

	private List<scoreinfo> datalist = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
	}
	
	private void init(){
		
		list_view.setFocusable(false);
		
		t_highestscore.setText(String.format("%d分",Consts.HighestScore));
		
		t_exampasscount.setText(String.format("%d", Consts.EXamPassCount));
		
		t_examcount.setText(String.format("%d", Consts.ExamCount));
		
		t_cumulativecount.setText(String.format("%d", Consts.CumulativeCount));
		
		SelectAllScoreList();
		// An empty or failed query leaves the list without an adapter, so it shows nothing.
		if (datalist != null && datalist.size() != 0) {
			score_adapter = new Score_Adapter(this,datalist);
			list_view.setAdapter(score_adapter);
		}
				
		btn_back.setOnClickListener(this);
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void SelectAllScoreList(){
		try {
			// A DbException is swallowed, leaving datalist at its earlier value, null on first
			// load, which the caller's check handles.
			datalist = Application.db.findAll(scoreinfo.class);
			if(datalist != null && datalist.size() != 0){
				Comparator_score comparator = new Comparator_score();
				// Sorting in place sets the order the adapter later displays.
				Collections.sort(datalist, comparator);
			}
		} catch (DbException e) {
			
		}
	}
	

}
