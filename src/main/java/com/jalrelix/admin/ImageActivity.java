/*
 * Shows one drawable full screen with PhotoView zoom, chosen by the ImageId and ImageStatus intent
 * extras, and closes on a tap. A zero ImageStatus hides the view and sets no attacher. Otherwise
 * setImageName builds the resource name and getIdentifier resolves it in this package.
 */
package com.jalrelix.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.xiaobaixuejz.R;

import drivinglicense.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(R.layout.lay_image)
public class ImageActivity extends BaseActivity{
	
	@ViewInject(R.id.image)
	private ImageView image;
	
	private int ImageId;

	private int ImageStatus;
	
	private PhotoViewAttacher mAttacher;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
	}
	
	private void init(){
		ImageId = this.getIntent().getIntExtra("ImageId", 0);
		ImageStatus = this.getIntent().getIntExtra("ImageStatus", 0);
		if(ImageStatus != 0){
			String imgname = setImageName(ImageId);
			int imageId = this.getResources().getIdentifier(imgname, "drawable",getPackageName());
			image.setImageResource(imageId);
			mAttacher = new PhotoViewAttacher(image);
		}else{
			image.setVisibility(View.GONE);
		}
		
		// Without an image there is no attacher to listen on
		if(mAttacher != null){
			mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
					// Replaces the default exit transition with the app's alpha and scale
					// animations.
					overridePendingTransition(R.anim.my_alpha_action, R.anim.my_scale_action);
				}
			});
		}
	}
	
	/**
	 * Pads the number to four digits after the letter a: 7 gives a0007, 42 gives a0042, 1234 gives
	 * a1234.
	 */
	private String setImageName(int num){
		String ImgName = "";
		if(num < 10){
			ImgName = String.format("a000%d",num);
		}else if(num > 9 && num < 100){
			ImgName = String.format("a00%d", num);
		}else if(num > 99 && num < 1000){
			ImgName = String.format("a0%d", num);
		}else if(num > 999){
			ImgName = String.format("a%d", num);
		}
		return ImgName;
	}

}
