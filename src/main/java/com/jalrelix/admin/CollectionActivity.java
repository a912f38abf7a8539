/*
 * Shows saved questions grouped by subject type, plus a total, and opens WorkActivity in TYPE1
 * mode 2 for review. setData runs on every onResume. It reloads the rows, sums collectionnum into
 * AllCount and binds Subject_Adapter in mode 1 with the handler. A row tap arrives as a message
 * with what 3 and the index in arg1, and opens that type by its id. The all-collections button
 * opens review with TYPE2 0.
 */
package com.jalrelix.admin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

@ContentView(R.layout.lay_collection)
public class CollectionActivity extends BaseActivity{
	
	@ViewInject(R.id.btn_back)
	private ImageView btn_back;
	
	@ViewInject(R.id.btn_allcollection)
	private RelativeLayout btn_allcollection;
	
	@ViewInject(R.id.t_allcount)
	private TextView t_allcount;
	
	@ViewInject(R.id.list_collection)
	private MyListView list_collection;
	
	private Subject_Adapter subject_adapter;
	
	private Intent intent ;
	
	private List<subjecttype> datalist = null;
	
	private int position = 0;
	
	private int AllCount = 0;
	
	Handler handler = new Handler(){
    	public void handleMessage(Message msg){
    		switch (msg.what) {
			case 3:
				position = msg.arg1;
				// Types with nothing saved ignore the tap.
				if(datalist.get(position).collectionnum != 0){
				intent.setClass(CollectionActivity.this, WorkActivity.class);
				intent.putExtra("TYPE1", 2);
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
		
		// One Intent is made here and reused for every launch, and each launch overwrites TYPE1
		// and TYPE2.
		intent = new Intent();
		
		btn_back.setOnClickListener(this);
		btn_allcollection.setOnClickListener(this);
	}
	
	private void setData(){
		// Reset before summing because onResume calls this on every return, and otherwise totals
		// would add up across visits. Example: rows with 3, 0 and 5 saved give 8.
		AllCount = 0;
		SelectAllSubjectType();
		if(datalist != null && datalist.size() != 0){
			for(int i = 0;i<datalist.size();i++){
				AllCount = datalist.get(i).collectionnum + AllCount;   //获取总的收藏题目
			}
			subject_adapter = new Subject_Adapter(this, datalist, handler,1);
						
			list_collection.setAdapter(subject_adapter);
		}
		
		// Set outside the check so an empty or failed load still shows 0.
		t_allcount.setText(String.format("%d", AllCount));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_allcollection:
			// With no saved questions at all the button does nothing.
			if(AllCount != 0){
			intent.setClass(CollectionActivity.this, WorkActivity.class);
			intent.putExtra("TYPE1", 2);
			intent.putExtra("TYPE2", 0);
			startActivity(intent);
			}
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
