/*
 * Shows an image by decoding the string in the static Helper.tempImage into a bitmap and adding a
 * ScaleImageView that holds it to the layout container.
 */
package com.zendator.ui.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.zendator.R;
import com.zendator.models.beatimage.ImageData;
import com.zendator.utils.Helper;
import com.zendator.utils.ScaleImageView;

public class ShowImageActivity extends Activity {
	
	
	RelativeLayout container;
	ImageData imageData;
	Bitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showimage_activity);
		container = (RelativeLayout)findViewById(R.id.imagecontainer);
		imageData = (ImageData) getIntent().getSerializableExtra("image");
		// The pixels come from Helper.tempImage, not from the intent, so the caller must set that
		// field before starting this activity.
		bitmap = Helper.StringToBitMap(Helper.tempImage);
		
		Log.i("ShowImage", "width: "+bitmap.getWidth()+" height: "+bitmap.getHeight()); 
		ScaleImageView scaleImageView = new ScaleImageView(this, false); 
		Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/4, bitmap.getHeight()/4, true);
		// The ScaleImageView is created in code and added to the container once the bitmap is set.
		scaleImageView.setImageBitmap(bitmap);
		container.addView(scaleImageView);
	}

}
