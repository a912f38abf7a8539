/*
 * Lists the special practice categories from the subjecttype1 table and turns a chosen category
 * into TYPE1 and TYPE2 extras for WorkActivity. A separate button opens ChapterActivity. Data is
 * read only once, in onCreate, so the list does not refresh when the screen resumes.
 */
package com.jalrelix.admin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.xiaobaixuejz.R;
import com.yaoyaocar.adapter.Subject_Chapter_Adapter;

import drivinglicense.Application;
import drivinglicense.BaseActivity;
import drivinglicense.subjecttype1;

import java.util.List;

import order.listview.MyListView;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.lay_special)
public class SpecialActivity extends BaseActivity{
	@ViewInject(R.id.btn_back) 
	private ImageView btn_back;
	@ViewInject(R.id.btn_chapter)
	private RelativeLayout btn_chapter;
	@ViewInject(R.id.list_special)
	private MyListView list_special;
	private Subject_Chapter_Adapter subject_adapter;	
	private List<subjecttype1> datalist=null;
    private Intent intent;
    private int position=0;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }
    private void init(){
    	SelectAllSubjectType();
    	intent=new Intent();
    	// With no rows, or with datalist still null because the query failed, no adapter is set
    	// and the list stays empty.
    	if(datalist!=null&&datalist.size()!=0){    	
    		subject_adapter=new Subject_Chapter_Adapter(SpecialActivity.this,datalist,handler);
	        list_special.setAdapter(subject_adapter);
    	}
    	btn_back.setOnClickListener(this);
    	btn_chapter.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_chapter:
			// The shared Intent still holds any extras set by an earlier row launch when it opens
			// ChapterActivity.
			intent.setClass(SpecialActivity.this, ChapterActivity.class);
			startActivity(intent);
			break;
		}

	}
	
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				position=msg.arg1;
				intent.setClass(SpecialActivity.this, WorkActivity.class);
				// Maps the row id to a pair of extras. Ids 1 and 2 give TYPE1 6 with TYPE2 0 and
				// 1, ids 3 and 4 give TYPE1 7 with TYPE2 1 and 0, and ids 5 to 8 give TYPE1 8 with
				// the row's type1 as TYPE2. For example, id 3 starts WorkActivity with 7 and 1.
				switch (datalist.get(position).id) {
				case 1:
					intent.putExtra("TYPE1",6);
					intent.putExtra("TYPE2", 0);
					break;
				case 2:
					intent.putExtra("TYPE1",6);
					intent.putExtra("TYPE2", 1);
					break;
				case 3:
					intent.putExtra("TYPE1",7);
					intent.putExtra("TYPE2", 1);
					break;
				case 4:
					intent.putExtra("TYPE1",7);
					intent.putExtra("TYPE2", 0);
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					intent.putExtra("TYPE1",8);
					intent.putExtra("TYPE2", datalist.get(position).type1);
					break;
				}
				// Any other id still launches WorkActivity, carrying whatever extras the reused
				// Intent already holds.
				startActivity(intent);
				break;
			}
		};
	};
	
	private void SelectAllSubjectType() {
		try {
			// 查询所有记录
			datalist = Application.db.findAll(subjecttype1.class);
		} catch (DbException e) {
		}
	}
}
