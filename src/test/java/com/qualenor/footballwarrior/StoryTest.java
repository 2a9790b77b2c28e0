/*
 * Runs the story activity under Robolectric with a faked media layer and checks three things. Its
 * page button shows the first text, then the second, then starts the menu and finishes with the
 * story music stopped. Its player plays the background track from the assets and loops it. With
 * music switched off in "SettingsOptions", neither "BackMusic" nor "player" is created. The fields
 * are read by name through GameTestSupport.field, and startWithMusic polls with waitUntil because
 * the player is made on the activity's music thread.
 */
package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.field;
import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 2: the two story pages, the way on to the menu, and the story's music. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	@Before
	public void fakeMedia() {
		// Each source gets a 60000 ms track that prepares with no delay. Robolectric's
		// ShadowMediaPlayer rejects a data source it has no media info for, so without this
		// provider the activity's player could not be set up.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Name a file-descriptor source by its offset only, so the asset can be recognised.
		DataSource.setFileDescriptorTransform((fd, offset) -> "fd@" + offset);
	}

	@Test
	public void twoPagesThenTheMenu() {
		StoryAppActivity story = startWithMusic();
		MediaPlayer music = field(story, "player");
		TextView text = story.findViewById(R.id.textView1);
		assertEquals(story.getString(R.string.storystr1), text.getText().toString());

		story.findViewById(R.id.imageButton1).performClick();
		assertEquals(story.getString(R.string.storystr2), text.getText().toString());
		// The first click only turns the page; nothing has been started yet.
		assertNull(shadowOf(story).peekNextStartedActivity());

		story.findViewById(R.id.imageButton1).performClick();
		// Polled for up to 5000 ms. The check passes only once the activity has both started
		// another activity and begun finishing.
		waitUntil("the menu to start", 5000,
				() -> shadowOf(story).peekNextStartedActivity() != null && story.isFinishing());
		assertEquals(MenuActivity.class.getName(),
				shadowOf(story).getNextStartedActivity().getComponent().getClassName());
		// This is the same player instance taken before the clicks, so the check proves that the
		// player itself was stopped.
		assertFalse("the story music must stop before the menu starts its own", music.isPlaying());
	}

	@Test
	public void musicPlaysTheBackgroundTrackFromTheAssets() throws Exception {
		StoryAppActivity story = startWithMusic();
		MediaPlayer player = field(story, "player");
		try (AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets()
				.openFd("mfx/background_music.ogg")) {
			// The expected source is built from the same asset's descriptor, offset and length.
			// With the transform set in fakeMedia, both sides reduce to the offset, so a different
			// descriptor for the same asset still compares equal.
			assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
					shadowOf(player).getDataSource());
		}
		assertTrue(player.isLooping());
	}

	@Test
	public void noMusicWhenItIsSwitchedOff() {
		RuntimeEnvironment.getApplication().getSharedPreferences("SettingsOptions", Context.MODE_PRIVATE)
				.edit().putBoolean("ActivateMusic", false).commit();
		StoryAppActivity story = Robolectric.buildActivity(StoryAppActivity.class).setup().get();
		// The music thread is made on resume only when the music is on
		assertNull(field(story, "BackMusic"));
		assertNull(field(story, "player"));
	}

	/**
	 * Builds the activity through setup (create, start, resume) and returns only after its player
	 * exists and is playing, failing after 5000 ms otherwise.
	 */
	private static StoryAppActivity startWithMusic() {
		StoryAppActivity story = Robolectric.buildActivity(StoryAppActivity.class).setup().get();
		waitUntil("the story music", 5000, () -> {
			MediaPlayer p = field(story, "player");
			return p != null && p.isPlaying();
		});
		return story;
	}
}
