package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.field;
import static com.qualenor.footballwarrior.GameTestSupport.touch;
import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 8: each result screen shows its image and sound, then the summary, whose OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class TransitionTest {

	@Test
	public void eachOptionShowsItsScreenThenTheSummary() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// OPTIONS 0 ball lost, 1 game over, 2 level cleared (shown at twice its size), 3 the fifth
		int[][] imageSizes = { { 400, 300 }, { 400, 300 }, { 512, 128 }, { 400, 200 } };
		for (int option = 0; option < 4; option++) {
			Intent intent = new Intent().putExtra("OPTIONS", option).putExtra("LevelResult", option == 1 ? 2 : 1)
					.putExtra("CURRENTPLAYERHEALTH", 3).putExtra("TotalScore", 250f);
			ActivityController<TransitionActivity> controller = Robolectric.buildActivity(TransitionActivity.class, intent).setup();
			TransitionActivity screen = controller.get();
			Sprite spot = field(screen, "spot");
			assertEquals(imageSizes[option][0], spot.getWidth(), 0);
			assertEquals(imageSizes[option][1], spot.getHeight(), 0);

			// The OK button of the summary (bottom right) closes the screen once the sound is over
			waitUntil("the summary's OK", 10000, () -> {
				touch(screen, MotionEvent.ACTION_DOWN, 560, 440);
				return screen.isFinishing();
			});
			assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
			Intent result = shadowOf(screen).getResultIntent();
			assertEquals(option == 1 ? 2 : 1, result.getIntExtra("LevelResult", -1));
			assertEquals(3, result.getIntExtra("CURRENTPLAYERHEALTH", -1));
			controller.pause().stop().destroy();
		}
	}
}
