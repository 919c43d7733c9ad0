/*
 * Shows the background at Global.item_position as a full-screen preview, stretched to fill the
 * screen, with no layout file.
 */
package com.brarelia.call.full.screen.caller.id;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class imageview extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ImageView preview = new ImageView(this);
		preview.setScaleType(ImageView.ScaleType.FIT_XY);
		// Worked example: position 6 gives the resource name bg7l.
		preview.setImageResource(getResources().getIdentifier("bg" + (Global.item_position + 1) + "l", "drawable", getPackageName()));
		setContentView(preview);
	}
}
