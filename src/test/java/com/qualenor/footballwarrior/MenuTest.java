/*
 * Exercises the main menu: its four image buttons and banner, where each button leads, and the
 * background music. The music is loaded on the menu's own thread, held in BackMusic, so tests that
 * need it wait until the player field holds a playing MediaPlayer. Pressing a button must stop the
 * music and clear the field, even when the press comes before loading is done. The second menu
 * class is checked for the same routes.
 */
package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.field;
import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 3: the main menu's buttons, banner, routing and music. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void fakeMedia() {
		// Every media source reports 60 seconds, long enough that the music does not end during a
		// test.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@Test
	public void fourButtonsAndABannerAndPlayOpensTheLevelChooserForResult() {
		MenuActivity menu = startWithMusic();
		for (int id : new int[] { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4 }) {
			View button = menu.findViewById(id);
			assertTrue(button instanceof ImageButton);
			assertEquals(View.VISIBLE, button.getVisibility());
		}
		ViewGroup layout = menu.findViewById(R.id.menu);
		boolean hasAd = false;
		for (int i = 0; i < layout.getChildCount(); i++) {
			// The banner may be any child of the menu layout, so all children are scanned.
			hasAd |= layout.getChildAt(i) instanceof AdView;
		}
		assertTrue("an AdView in R.id.menu", hasAd);

		menu.findViewById(R.id.imageButton1).performClick();
		ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		// Play starts the chooser for a result with request code 0, the request that the level's
		// result later answers.
		assertEquals(0, started.requestCode);
		assertEquals(ChooseLevelActivity.class.getName(), started.intent.getComponent().getClassName());
	}

	@Test
	public void settingsHelpAndStoryOpenTheirScreens() {
		MenuActivity menu = startWithMusic();
		assertOpens(menu, R.id.imageButton2, DefaultListActivity.class);
		assertOpens(menu, R.id.imageButton3, HelpActivity.class);
		assertOpens(menu, R.id.imageButton4, StoryAppActivity.class);
	}

	@Test
	public void pressingAButtonStopsTheMusic() {
		MenuActivity menu = startWithMusic();
		// The playing instance is kept in a local variable because the click clears the field.
		MediaPlayer music = field(menu, "player");
		menu.findViewById(R.id.imageButton3).performClick();
		assertNull(field(menu, "player"));
		assertFalse(music.isPlaying());
	}

	@Test
	public void aTapWhileTheMusicLoadsLeavesItOff() throws Exception {
		// The create listener blocks MediaPlayer creation on the loader thread for up to five
		// seconds, until the latch opens, so the click below lands while loading is still in
		// progress.
		CountDownLatch loading = new CountDownLatch(1);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			try {
				loading.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// The loader thread is read before the click so that the test can join it afterwards.
		Thread loader = field(menu, "BackMusic");
		menu.findViewById(R.id.imageButton3).performClick();
		loading.countDown();
		// Joining makes sure loading has ended before the field is read; the earlier click must
		// have left no player behind.
		loader.join(5000);
		assertNull("no music over the help screen", field(menu, "player"));
	}

	@Test
	public void anotherAppPausesTheMusicAndReturningPlaysItOn() {
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		MenuActivity menu = startWithMusic(controller);
		MediaPlayer music = field(menu, "player");
		// Pausing must stop playback, and resuming must restart the same MediaPlayer instead of
		// creating another.
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());
		assertEquals(music, field(menu, "player"));
	}

	@Test
	public void theOtherMenuOpensTheScreenOfEachButton() {
		// MenuActivity_temp is started without waiting for music, since only its routes are
		// checked.
		Activity menu = Robolectric.buildActivity(MenuActivity_temp.class).setup().get();
		assertOpens(menu, R.id.imageButton2, DefaultListActivity.class);
		assertOpens(menu, R.id.imageButton3, HelpActivity.class);
		assertOpens(menu, R.id.imageButton4, StoryAppActivity.class);
		menu.findViewById(R.id.imageButton1).performClick();
		assertEquals(ChooseLevelActivity.class.getName(),
				shadowOf(menu).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	private static void assertOpens(Activity menu, int button, Class<?> target) {
		menu.findViewById(button).performClick();
		assertEquals(target.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	private static MenuActivity startWithMusic() {
		return startWithMusic(Robolectric.buildActivity(MenuActivity.class).setup());
	}

	private static MenuActivity startWithMusic(ActivityController<MenuActivity> controller) {
		MenuActivity menu = controller.get();
		// The player appears only after the loader thread has run, so this wait comes before any
		// test touches the music.
		waitUntil("the menu music", 5000, () -> {
			MediaPlayer p = field(menu, "player");
			return p != null && p.isPlaying();
		});
		return menu;
	}
}
