/*
 * Home screen that opens the app's database, shows the best score and completion rate, loads a
 * banner ad and routes each menu button to its screen. init builds the xUtils DbManager and stores
 * it in Application.db, which the other screens query, so it has to run before any of them.
 * onResume recounts unanswered questions across all subject types, so the completion figure is
 * fresh each time the user returns. Back must be pressed twice within two seconds to quit.
 */
package com.jalrelix.admin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xiaobaixuejz.R;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import drivinglicense.Application;
import drivinglicense.BaseActivity;
import drivinglicense.Consts;
import drivinglicense.subjecttype;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.lay_main)
public class MainActivity extends BaseActivity{
	
	private ViewGroup bannerContainer;
	private BannerView bv;
	
	private float NoDoNum = 0;
	
	long waitTime_1 = 2000;
	long touchTime_1 = 0;
	
	@ViewInject(R.id.t_hscore)
	private TextView t_hscore;
	
	@ViewInject(R.id.t_completed)
	private TextView t_completed;
	
	@ViewInject(R.id.btn_1)
	private LinearLayout btn_1;
	
	@ViewInject(R.id.btn_2)
	private LinearLayout btn_2;
	
	@ViewInject(R.id.btn_special)
	private LinearLayout btn_special;
	
	@ViewInject(R.id.btn_collection)
	private LinearLayout btn_collection;
	
	@ViewInject(R.id.btn_wrong)
	private LinearLayout btn_wrong;
	
	@ViewInject(R.id.btn_notdoing)
	private LinearLayout btn_notdoing;
	
	@ViewInject(R.id.btn_achievement)
	private LinearLayout btn_achievement;
	
    private Intent intent;
    
  	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		x.view().inject(this);
  		init();
  	}
  	
  	private void init(){
  	
  		// Builds the path of the app's databases directory, the sibling of its files directory,
  		// where driverinfo.db is opened.
  		File file1 = new File(getFilesDir().getParent() + "/databases");
  		
  		// At version 1 with empty create and upgrade listeners, nothing extra runs when tables are
  		// created or the version changes.
  		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
  		        .setDbName("driverinfo.db")//设置数据库名
  		        .setDbDir(file1)
  		        .setDbVersion(1)
  		        .setAllowTransaction(true)
  		        .setTableCreateListener(new DbManager.TableCreateListener() {
  		            @Override
  		            public void onTableCreate(DbManager db, TableEntity<?> table) {
  		            }
  		        })
  		        .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
  		            @Override
  		            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
  		            }
  		        });

  		Application.db = x.getDb(daoConfig);
  		
		intent = new Intent();
		
		t_hscore.setText(String.format("%d分",Consts.HighestScore));
		
		bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
		
	    bv = new BannerView(this, ADSize.BANNER, "YOUR_APP_ID","YOUR_BANNER_POS_ID");

	    bv.setRefresh(30);  
	    
	    bv.setADListener(new AbstractBannerADListener() {  
	      
		        @Override  
		        public void onADReceiv() {  
		          Log.i("AD_DEMO", "ONBannerReceive");  
		        }  
		      
		        @Override  
		        public void onNoAD(AdError arg0) {  
		          Log.i("AD_DEMO", "BannerNoAD，eCode=" + arg0);  
		        }  
		});  
	    /* 发起广告请求，收到广告数据后会展示数据 */  
	    bannerContainer.addView(bv);
	    // Loading starts only after the view is added to its container. The listener only logs
	    // whether an ad arrived.
	    bv.loadAD();  
  		
  	}
  	
    /**
     * xUtils binds this method as the click listener of the seven listed buttons during injection,
     * so no setOnClickListener calls are needed.
     */
    @Event(type = View.OnClickListener.class,value = {R.id.btn_1,R.id.btn_2,R.id.btn_special,R.id.btn_collection,R.id.btn_wrong,R.id.btn_notdoing,R.id.btn_achievement})
    private void onButtonClick(View view){
    	switch (view.getId()) {
		case R.id.btn_1:
			intent.setClass(MainActivity.this, WorkActivity.class);
			intent.putExtra("TYPE1", 1);
			intent.putExtra("TYPE2", 0);
			startActivity(intent);
			break;
		case R.id.btn_2:
			intent.setClass(MainActivity.this, WelcomeExamActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_special:
			intent.setClass(MainActivity.this, SpecialActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_collection:			
			intent.setClass(MainActivity.this, CollectionActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_wrong:
				intent.setClass(MainActivity.this, WrongActivity.class);
				startActivity(intent);
			break;
		case R.id.btn_notdoing: 
			intent.setClass(MainActivity.this, NotDoActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_achievement:
			intent.setClass(MainActivity.this,AchievementActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
    }
  	
  	@Override
      public boolean onKeyDown(int keyCode, KeyEvent event){
      	// Example: a first press at 10000 ms is at least 2000 after a touchTime_1 of 0, so it
      	// shows the toast and records 10000. A second press at 11500 is only 1500 later and calls
      	// Application.exit. Returning true consumes the key, so back never finishes this screen
      	// the default way.
      	if(event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode){
      		long currentTime = System.currentTimeMillis();  
          if ((currentTime - touchTime_1) >= waitTime_1) {  
            Toast.makeText(this,"再按一次退出", Toast.LENGTH_SHORT).show();  
            touchTime_1 = currentTime;  
          } else {  
        	  Application.exit();  
          }  
         return true;  
       }  
         	   
         return super.onKeyDown(keyCode, event);
    }
  	
  	@Override
  	protected void onResume() {
  		super.onResume();
  		SelectAllSubjectType();
  		// Re-read here so a best score changed while other screens were open shows on return.
  		t_hscore.setText(String.format("%d分",Consts.HighestScore));
  		 		
		// NoDoNum is a float, so this divides without truncation. Example: 332 unanswered gives
		// 0.25, so complete is 75 and shows as 75. A failed load leaves NoDoNum at 0 and shows
		// 100.
		float no_complete = NoDoNum/1328;//计算未完成的完成率
		
		float complete = (1-no_complete)*100;//计算完成率
  		
		t_completed.setText(String.format("%.0f", complete));
  	}
  	
  	
	private void SelectAllSubjectType(){
		// Reset before summing, since onResume calls this on every return.
		NoDoNum = 0;
		try {
			List<subjecttype> datalist = Application.db.findAll(subjecttype.class);
			if(datalist != null && datalist.size() != 0){
				for(int i =0;i<datalist.size();i++){
					NoDoNum = NoDoNum + datalist.get(i).notdonenum;
				}	
			}
		} catch (DbException e) {
		}
	}
    
}
