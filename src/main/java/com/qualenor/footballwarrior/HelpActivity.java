/*
 * Shows help text sized by screen pixel area and closes when its image is tapped.
 */
package com.qualenor.footballwarrior;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

public class HelpActivity extends Activity implements OnClickListener {

	ImageView BtOk;
	TextView txtView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		BtOk = (ImageView) findViewById(R.id.imageView4);
		txtView = (TextView) findViewById(R.id.textView1);

		// We get the size of the screen
		Display display = getWindowManager().getDefaultDisplay();
		int Swidth = display.getWidth();
		int Sheight = display.getHeight();
		// Same area threshold as the settings screen: 800x480 gives 384000 and gets 32sp, while
		// 480x320 gets 14sp.
		if (Swidth * Sheight >= 250000) {
			txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
		} else {
			txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		BtOk.setOnClickListener(this);
	}

	/**
	 * Only the image registers this listener; finishing returns to the caller without a result.
	 */
	public void onClick(View v) {
		finish();
	}
}
