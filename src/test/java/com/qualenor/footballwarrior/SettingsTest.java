/*
 * Drives the settings activity under Robolectric against the "SettingsOptions" preferences. The
 * first test finds both boxes checked when nothing is stored, clicks the music box and then the
 * image view used as OK, and checks that music off and sound on were saved and the activity is
 * finishing. The second test stores false for both flags and checks that the activity shows both
 * boxes unchecked.
 */
package com.qualenor.footballwarrior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the settings screen reads and writes the music and sound flags. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Opened from the application the activity runs in, so values written here are the ones the
	 * activity reads, and what it saves can be read back here.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("SettingsOptions", Context.MODE_PRIVATE);

	@Test
	public void bothOnByDefaultAndOkSavesTheChoice() {
		DefaultListActivity settings = Robolectric.buildActivity(DefaultListActivity.class).setup().get();
		CheckBox music = settings.findViewById(R.id.checkBox1);
		assertTrue(music.isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.checkBox2)).isChecked());

		music.performClick();
		settings.findViewById(R.id.imageView1).performClick();
		// Defaults opposite to the expected values, so a missing or misnamed key fails.
		assertFalse(prefs.getBoolean("ActivateMusic", true));
		assertTrue(prefs.getBoolean("ActivateSound", false));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void storedOffValuesShowUnchecked() {
		// Written before the activity is built, so its setup reads false for both flags.
		prefs.edit().putBoolean("ActivateMusic", false).putBoolean("ActivateSound", false).commit();
		DefaultListActivity settings = Robolectric.buildActivity(DefaultListActivity.class).setup().get();
		assertFalse(((CheckBox) settings.findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) settings.findViewById(R.id.checkBox2)).isChecked());
	}
}
