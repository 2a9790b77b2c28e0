/*
 * Starts the activity that the manifest marks as launcher twice in one test and records which
 * activity it hands over to each time. The first run, with a touch, must go to the story and leave
 * NotFirstTime set in the SettingsOptions preferences. The second run reads that flag and must go
 * to the menu, so the two calls cannot be swapped.
 */
package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1, and the README's start command: the launcher activity found through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensTheStoryFirstAndTheMenuAfterwards() throws Exception {
		assertEquals(StoryAppActivity.class.getName(), launch(true));
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("SettingsOptions", Context.MODE_PRIVATE)
				.getBoolean("NotFirstTime", false));
		assertEquals(MenuActivity.class.getName(), launch(false));
	}

	/** Starts the manifest's launcher activity and returns the activity it hands over to. */
	@SuppressWarnings("unchecked")
	private String launch(boolean touch) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is read from the launch intent rather than named, so the test follows whatever
		// the manifest declares.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
		if (touch) {
			long now = SystemClock.uptimeMillis();
			splash.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		}
		// The second launch gets no touch and must still finish within the six-second wait.
		waitUntil("the splash to finish", 6000, splash::isFinishing);
		String next = shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
		System.out.println(type.getSimpleName() + " handed over to " + next);
		return next;
	}
}
