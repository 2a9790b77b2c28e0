/*
 * Plays the menu's side of a level's end without running a level. Each test clicks Play, then
 * hands the menu results as if they came back through the chooser and the transition screen.
 * levelEnds answers the chooser request and checks that the transition screen opens for request 1,
 * while transitionEnds answers that transition request. Tests read the OPTIONS and TotalScore the
 * menu sends and the chooser intent it starts next.
 */
package com.qualenor.footballwarrior;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 8, the menu's side: scores, the OPTIONS it sends, and what follows each result screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuResultTest {
	private MenuActivity menu;
	private ShadowActivity shadow;
	private Intent chooser;

	@Before
	public void openMenuAndPlay() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		shadow = shadowOf(menu);
		menu.findViewById(R.id.imageButton1).performClick();
		// The Play intent is kept so that later results can be delivered as answers to that
		// request.
		chooser = shadow.getNextStartedActivityForResult().intent;
	}

	/**
	 * Fails unless the menu reacts to a level result by starting TransitionActivity for request 1,
	 * and returns that intent for further checks.
	 */
	private Intent levelEnds(int levelResult, int health, float blocks, float enemies, float ball) {
		shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("LevelResult", levelResult)
				.putExtra("CURRENTPLAYERHEALTH", health).putExtra("BlocksScore", blocks)
				.putExtra("EnemiesScore", enemies).putExtra("BallScore", ball));
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(TransitionActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
		return started.intent;
	}

	/**
	 * Answers a transition request with the given result and a health of 5.
	 */
	private void transitionEnds(Intent transition, int levelResult) {
		shadow.receiveResult(transition, Activity.RESULT_OK,
				new Intent().putExtra("LevelResult", levelResult).putExtra("CURRENTPLAYERHEALTH", 5));
	}

	@Test
	public void scoresAddUpAndEachResultPicksItsScreen() {
		// The expected totals fit twenty points per health plus the three scores: 3 * 20 + 50 + 10
		// + 40 = 160. Results 1, 2 and 3 map to OPTIONS 0, 1 and 2.
		Intent lost = levelEnds(1, 3, 50, 10, 40);
		assertEquals(0, lost.getIntExtra("OPTIONS", -1));
		assertEquals(60 + 50 + 10 + 40, lost.getFloatExtra("TotalScore", 0), 0.001);

		Intent dead = levelEnds(2, 0, 20, 0, 10);
		assertEquals(1, dead.getIntExtra("OPTIONS", -1));
		// 0 * 20 + 20 + 0 + 10 = 30, so the lost level's 160 is not carried over.
		assertEquals(30, dead.getFloatExtra("TotalScore", 0), 0.001);

		// A cleared level carries its total into the next one
		Intent cleared = levelEnds(3, 5, 100, 0, 100);
		assertEquals(2, cleared.getIntExtra("OPTIONS", -1));
		assertEquals(300, cleared.getFloatExtra("TotalScore", 0), 0.001);
		Intent next = levelEnds(3, 5, 100, 0, 100);
		// A second clear in a row adds its 300 to the previous 300, giving 600.
		assertEquals(600, next.getFloatExtra("TotalScore", 0), 0.001);

		// After four moves on, the next cleared level is the fifth
		for (int i = 0; i < 4; i++) {
			transitionEnds(next, 3);
		}
		// OPTIONS 3 appears only once the counted moves reach the fifth level.
		assertEquals(3, levelEnds(3, 5, 100, 0, 100).getIntExtra("OPTIONS", -1));
	}

	@Test
	public void resultScreensReplayOrRestart() {
		Intent lost = levelEnds(1, 5, 0, 0, 0);
		transitionEnds(lost, 1);
		ShadowActivity.IntentForResult replay = shadow.getNextStartedActivityForResult();
		assertEquals(ChooseLevelActivity.class.getName(), replay.intent.getComponent().getClassName());
		assertEquals(0, replay.requestCode);
		// The replay carries one health less, through the chooser, to the level
		assertEquals(4, replay.intent.getIntExtra("CURRENTPLAYERHEALTH", -1));
		// The chooser takes the health from the intent it was started with and passes 4 on to the
		// level.
		ChooseLevelActivity chooser = Robolectric.buildActivity(ChooseLevelActivity.class, replay.intent).setup().get();
		((GridView) chooser.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		assertEquals(4, shadowOf(chooser).getNextStartedActivity().getIntExtra("CURRENTPLAYERHEALTH", -1));

		// Moving on past the first level (LEVEL_OPTIONS 4) opens the chooser for the next one
		Intent cleared = levelEnds(3, 5, 0, 0, 0);
		// Result 3 from the transition screen means moving on: the chooser opens again for request
		// 0 with health back at 5.
		transitionEnds(cleared, 3);
		ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
		assertEquals(ChooseLevelActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(0, next.requestCode);
		assertEquals(5, next.intent.getIntExtra("CURRENTPLAYERHEALTH", -1));

		// Game over goes back to the first level's chooser
		Intent dead = levelEnds(2, 0, 0, 0, 0);
		// Result 2 from the transition screen, after a death, also leads to the chooser.
		transitionEnds(dead, 2);
		assertEquals(ChooseLevelActivity.class.getName(),
				shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
