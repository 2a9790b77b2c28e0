/*
 * Shows the music and sound settings as two check boxes loaded from shared preferences, with text
 * sized by screen pixel area. Tapping the image saves both check boxes and closes the screen.
 */
package com.qualenor.footballwarrior;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;

public class DefaultListActivity extends Activity implements OnClickListener {

	// We name the SharedPreferences file
	public static final String PREFS_NAME = "SettingsOptions";

	CheckBox CheckMusic;
	CheckBox CheckSound;

	ImageView BtOk;
	Intent intent;

	// Values to save and load
	private SharedPreferences settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deflist);

		// Mode 0 is private mode; LevelsA and MenuActivity read the same file and keys.
		settings = getSharedPreferences(PREFS_NAME, 0);

		BtOk = (ImageView) findViewById(R.id.imageView1);
		CheckMusic = (CheckBox) findViewById(R.id.checkBox1);
		CheckSound = (CheckBox) findViewById(R.id.checkBox2);

		// Missing keys default to true, so both boxes start checked before anything is saved.
		CheckMusic.setChecked(settings.getBoolean("ActivateMusic", true));
		CheckSound.setChecked(settings.getBoolean("ActivateSound", true));

		// We get the size of the screen
		Display display = getWindowManager().getDefaultDisplay();
		int Swidth = display.getWidth();
		int Sheight = display.getHeight();
		// Pixel area decides text size: 800x480 gives 384000 and gets 52sp, while 480x320 gives
		// 153600 and gets 14sp.
		if (Swidth * Sheight >= 250000) {
			CheckMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
			CheckSound.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
		} else {
			CheckMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			CheckSound.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		BtOk.setOnClickListener(this);

	}

	public void onClick(View v) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ActivateMusic", CheckMusic.isChecked());
		editor.putBoolean("ActivateSound", CheckSound.isChecked());
		// commit writes synchronously before finish, so a screen that reads these keys in onResume
		// sees the new values.
		editor.commit();
		finish();
	}
}
