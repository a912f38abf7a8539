/*
 * Presents display options as a panel at the bottom of the screen: move on to the next page, night
 * mode, and one of three text sizes. The state lives in static fields of Consts. init paints the
 * controls from those fields, and onClick flips a field and repaints. SaveStatus then passes 1 to
 * the registered QiniuResult and writes the three values to shared preferences. setBackResult must
 * register a listener before any option is changed, because SaveStatus calls it directly.
 */
package com.jalrelix.admin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xiaobaixuejz.R;

import drivinglicense.Application;
import drivinglicense.BaseActivity;
import drivinglicense.Consts;

public class SetActivity extends BaseActivity {
    private LinearLayout lay_all_set;
    private TextView btn_set;
    private RelativeLayout btn_1,btn_2;
    private ImageView icon_1,icon_2,img_line1,img_line2,img_line3;
    private TextView btn_textsize1,btn_textsize2,btn_textsize3;
    /**
     * Static, so a single listener set through setBackResult serves whichever SetActivity is open,
     * and it stays set after the activity finishes.
     */
    private static QiniuResult backresult;//返回数据接口
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.lay_set);
        // Full width, only as tall as its content and with bottom gravity, so the window sits as a
        // strip along the bottom edge.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);                
        init();
    }
    private void init(){
    	lay_all_set=(LinearLayout) findViewById(R.id.lay_all_set);
    	btn_set=(TextView) findViewById(R.id.btn_set);
    	btn_1=(RelativeLayout) findViewById(R.id.btn_1);
    	btn_2=(RelativeLayout) findViewById(R.id.btn_2);
    	icon_1=(ImageView) findViewById(R.id.icon_1);
    	icon_2=(ImageView) findViewById(R.id.icon_2);
    	btn_textsize1=(TextView) findViewById(R.id.btn_textsize1);
    	btn_textsize2=(TextView) findViewById(R.id.btn_textsize2);
    	btn_textsize3=(TextView) findViewById(R.id.btn_textsize3);
    	img_line1=(ImageView) findViewById(R.id.img_line1);
    	img_line2=(ImageView) findViewById(R.id.img_line2);
    	img_line3=(ImageView) findViewById(R.id.img_line3);
    	
    	btn_set.setOnClickListener(this);
    	btn_1.setOnClickListener(this);
    	btn_2.setOnClickListener(this);
    	icon_1.setOnClickListener(this);
    	icon_2.setOnClickListener(this);
    	btn_textsize1.setOnClickListener(this);
    	btn_textsize2.setOnClickListener(this);
    	btn_textsize3.setOnClickListener(this);
    	
    	// The checkbox images are taken from the Consts flags as they stand when the panel opens;
    	// nothing is read from preferences here.
    	if(Consts.TF_Next){
    		icon_1.setBackgroundResource(R.drawable.check_on);
    	}else{
    		icon_1.setBackgroundResource(R.drawable.check_off);
    	}
    	// Night mode switches the panel background and the three divider lines to the gray colors.
    	// onClick applies the same color pairs again, so both places must change together.
    	if(Consts.TF_Night){
    		icon_2.setBackgroundResource(R.drawable.check_on);
    		lay_all_set.setBackgroundColor(getResources().getColor(R.color.bg_gray4));
    		img_line1.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
    		img_line2.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
    		img_line3.setBackgroundColor(getResources().getColor(R.color.bg_gray5));   		
    	}else{
    		icon_2.setBackgroundResource(R.drawable.check_off);
    		lay_all_set.setBackgroundColor(getResources().getColor(R.color.white));
    		img_line1.setBackgroundColor(getResources().getColor(R.color.line_gray6));
    		img_line2.setBackgroundColor(getResources().getColor(R.color.line_gray6));
    		img_line3.setBackgroundColor(getResources().getColor(R.color.line_gray6));
    	}
    	
    	// Highlights the button for the current size: 16 marks the first, 18 the second and 20 the
    	// third. Any other value leaves all three in their layout colors.
    	switch (Consts.TextSize) {
		case 16:	
			btn_textsize1.setTextColor(getResources().getColor(R.color.main_color));
			btn_textsize2.setTextColor(getResources().getColor(R.color.black_1));
			btn_textsize3.setTextColor(getResources().getColor(R.color.black_1));
			break;
		case 18:
			btn_textsize1.setTextColor(getResources().getColor(R.color.black_1));
			btn_textsize2.setTextColor(getResources().getColor(R.color.main_color));
			btn_textsize3.setTextColor(getResources().getColor(R.color.black_1));
			break;
		case 20:			
			btn_textsize1.setTextColor(getResources().getColor(R.color.black_1));
			btn_textsize2.setTextColor(getResources().getColor(R.color.black_1));
			btn_textsize3.setTextColor(getResources().getColor(R.color.main_color));
			break;
		}
    	// set_type 0 shows the next-page row and its divider; any other value hides both, while
    	// TF_Next keeps its value.
    	if(Consts.set_type==0){//默认情况
    		btn_1.setVisibility(View.VISIBLE);
    		img_line2.setVisibility(View.VISIBLE);
    	}else{//不用下一页
    		btn_1.setVisibility(View.GONE);
    		img_line2.setVisibility(View.GONE);
    	}
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set:
			finish();
			break;
		case R.id.btn_1:
		// The row and its checkbox icon share one case, so tapping either one toggles TF_Next; for
		// example, true becomes false and the icon shows check_off.
		case R.id.icon_1:
			if(Consts.TF_Next){
				Consts.TF_Next=false;
	    		icon_1.setBackgroundResource(R.drawable.check_off);
	    	}else{
	    		Consts.TF_Next=true;
	    		icon_1.setBackgroundResource(R.drawable.check_on);
	    	}
			SaveStatus();
			break;
		case R.id.btn_2:
		// The same toggle for night mode, which also repaints the background and dividers to match
		// the new value.
		case R.id.icon_2:
			if(Consts.TF_Night){
				Consts.TF_Night=false;
	    		icon_2.setBackgroundResource(R.drawable.check_off);
	    		lay_all_set.setBackgroundColor(getResources().getColor(R.color.white));
	    		img_line1.setBackgroundColor(getResources().getColor(R.color.line_gray6));
	    		img_line2.setBackgroundColor(getResources().getColor(R.color.line_gray6));
	    		img_line3.setBackgroundColor(getResources().getColor(R.color.line_gray6)); 		
	    	}else{
	    		Consts.TF_Night=true;
	    		icon_2.setBackgroundResource(R.drawable.check_on);
	    		lay_all_set.setBackgroundColor(getResources().getColor(R.color.bg_gray4));
	    		img_line1.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
	    		img_line2.setBackgroundColor(getResources().getColor(R.color.bg_gray5));
	    		img_line3.setBackgroundColor(getResources().getColor(R.color.bg_gray5));   		
	    	}
			SaveStatus();
			break;
		case R.id.btn_textsize1:
			// Nothing is saved or reported when the chosen size is already active, for example
			// when 16 is tapped while TextSize is 16.
			if(Consts.TextSize!=16){						
				Consts.TextSize=16;
				btn_textsize1.setTextColor(getResources().getColor(R.color.main_color));
				btn_textsize2.setTextColor(getResources().getColor(R.color.black_1));
				btn_textsize3.setTextColor(getResources().getColor(R.color.black_1));
				SaveStatus();
			}
			break;
		case R.id.btn_textsize2:
			if(Consts.TextSize!=18){				
				Consts.TextSize=18;
				btn_textsize1.setTextColor(getResources().getColor(R.color.black_1));
				btn_textsize2.setTextColor(getResources().getColor(R.color.main_color));
				btn_textsize3.setTextColor(getResources().getColor(R.color.black_1));
				SaveStatus();
			}
			break;
		case R.id.btn_textsize3:
			if(Consts.TextSize!=20){				
				Consts.TextSize=20;
				btn_textsize1.setTextColor(getResources().getColor(R.color.black_1));
				btn_textsize2.setTextColor(getResources().getColor(R.color.black_1));
				btn_textsize3.setTextColor(getResources().getColor(R.color.main_color));
				SaveStatus();
			}
			break;
		}

	}
	/**
	 * The listener is notified before the write. A listener that reads shared preferences at that
	 * moment sees the old values, although the Consts fields are already updated.
	 */
	private void SaveStatus(){
		backresult.OnQiniuResult(1);
		//更新数据
		SharedPreferences.Editor editor=Application.dl_sharedpreferences.edit();
   		editor.putInt("dl_textsize", Consts.TextSize);
   		editor.putBoolean("dl_tf_night", Consts.TF_Night);
   		editor.putBoolean("dl_tf_next", Consts.TF_Next);
   		// commit writes the three keys together, synchronously, on the calling thread.
   		editor.commit();
	}
	
	/**
	 * 回调接口----------------------------------------------------------------------
	 */
	public interface QiniuResult {

		/**
		 * Called with 1 after each saved change to the options.
		 */
		void OnQiniuResult(int data);
	}

	/**
	 * Stores the listener in the static field that every later SaveStatus call uses; calling this
	 * again replaces it.
	 */
	public static void setBackResult(QiniuResult backR) {
		backresult = backR;
	}
}
