/*
 * Shows how many questions are still not done in each category, read from the local database table
 * of subjecttype rows, and opens WorkActivity either for all of them or for one category. setData
 * runs in onResume, so the list and the total are rebuilt each time the screen comes back to the
 * front. Button clicks arrive in onClick, and row choices arrive as messages to the handler.
 */
package com.jalrelix.admin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

@ContentView(R.layout.lay_notdo)
public class NotDoActivity extends BaseActivity {
	@ViewInject(R.id.btn_back)
	private ImageView btn_back;	
	@ViewInject(R.id.list_notdo)
	private MyListView list_notdo;
	@ViewInject(R.id.btn_allnotdo)
	private RelativeLayout btn_allnotdo;
	@ViewInject(R.id.t_allcount)
	private TextView t_allcount;
	private Subject_Adapter subject_adapter;
	private List<subjecttype> datalist=null;
	private Intent intent;
	private int position=0;
	/**
	 * Sum of notdonenum over all rows, recomputed by setData; a value of 0 stops the all button
	 * from launching anything.
	 */
	private int AllCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }
    private void init(){
    	intent=new Intent();
    	btn_back.setOnClickListener(this);
    	btn_allnotdo.setOnClickListener(this);
    }
    
    private void setData(){
    	// Zeroed first so that repeated resumes do not add onto the old total; for example, rows
    	// with 3, 0 and 5 give 8.
    	AllCount=0;    	
    	SelectAllSubjectType();
    	if(datalist!=null&&datalist.size()!=0){
    		for(int i=0;i<datalist.size();i++){
    			AllCount=AllCount+datalist.get(i).notdonenum;
    		}
    		// The handler is handed to the adapter along with mode 3; the handler below reads a
    		// row index from messages whose what is 3.
    		subject_adapter=new Subject_Adapter(NotDoActivity.this,datalist,handler,3);
	        list_notdo.setAdapter(subject_adapter);
    	}
    	t_allcount.setText(String.format("%d", AllCount));
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_allnotdo:
			// Launches with TYPE2 0 rather than a category id, and only when the total is nonzero;
			// the same Intent object is reused for every launch.
			if(AllCount!=0){
				intent.setClass(NotDoActivity.this, WorkActivity.class);
				intent.putExtra("TYPE1",4);
				intent.putExtra("TYPE2", 0);
				startActivity(intent);
			}			
			break;		
		}

	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				position=msg.arg1;
				// arg1 indexes datalist as loaded by the last setData; a category with notdonenum
				// 0 is skipped, otherwise its id is sent as TYPE2.
				if(datalist.get(position).notdonenum!=0){
					intent.setClass(NotDoActivity.this, WorkActivity.class);
					intent.putExtra("TYPE1",4);
					intent.putExtra("TYPE2", datalist.get(position).id);
					startActivity(intent);
				}				
				break;
			}
		};
	};
	
	private void SelectAllSubjectType() {
		try {
			// 查询所有记录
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
