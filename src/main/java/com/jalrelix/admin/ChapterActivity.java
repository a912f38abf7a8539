/*
 * Lists the subject type rows from Application.db as chapters and opens practice for the one the
 * user picks. Subject_Adapter receives the handler and mode 4. A pick arrives as a message with
 * what 3 and the row index in arg1, and the handler starts WorkActivity with TYPE1 5 and the row
 * id as TYPE2. The list is rebuilt in onResume rather than onCreate, so counts changed in
 * WorkActivity show again on return.
 */
package com.jalrelix.admin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.xiaobaixuejz.R;
import com.yaoyaocar.adapter.Subject_Adapter;

import drivinglicense.Application;
import drivinglicense.BaseActivity;
import drivinglicense.subjecttype;

import java.util.List;

import order.listview.MyListView;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.lay_chapter)
public class ChapterActivity extends BaseActivity{
	
	@ViewInject(R.id.btn_back)
	private ImageView btn_back;
	
	@ViewInject(R.id.list_chapter)
	private MyListView list_chapter;
	
	private Subject_Adapter subject_adapter;
	
	private Intent intent ;
	
	private List<subjecttype> datalist = null;
	
	private int position = 0;
	
	Handler handler = new Handler(){
	    	public void handleMessage(Message msg){
	    		switch (msg.what) {
				case 3:
					position = msg.arg1;
					// Chapters whose num is 0 ignore the tap. datalist is non-null here because
					// the adapter that sends these messages is only built from a loaded list.
					if(datalist.get(position).num != 0){
					intent.setClass(ChapterActivity.this, WorkActivity.class);
					intent.putExtra("TYPE1", 5);
					intent.putExtra("TYPE2", datalist.get(position).id);
					startActivity(intent);
					} 
					break;

				default:

					break;
				}
	    	}
	    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
	}
	
	private void init(){
		
		intent = new Intent();
		
		btn_back.setOnClickListener(this);
	}
	
	private void setData(){
		SelectAllSubjectType();
		if(datalist != null && datalist.size() != 0){
			subject_adapter = new Subject_Adapter(this, datalist, handler,4);
						
			list_chapter.setAdapter(subject_adapter);
		}
		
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
	
	private void SelectAllSubjectType(){
		try {
			datalist = Application.db.findAll(subjecttype.class);
		} catch (DbException e) {
			
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setData();
	}

}
