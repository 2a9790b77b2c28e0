/*
 * Drives one run across the screens. The menu's Play click produces the chooser intent, and the
 * chooser is built from it and a cell is tapped. LevelsA is then started from the chooser's intent
 * and its player health is set to zero. Because the chooser forwards results, the level's result
 * is handed to the menu as the answer to the Play request, and the menu must open the transition
 * screen.
 */
package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.field;
import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 6: menu, Play, a cell of the chooser; the level runs and its result reaches the menu. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLevelTest {

	@Test
	public void aCellStartsItsLevelWhoseResultReachesTheMenu() {
		// Gives every media source a 3000 ms duration so the menu's MediaPlayer can be set up
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.imageButton1).performClick();
		ShadowActivity.IntentForResult play = shadowOf(menu).getNextStartedActivityForResult();

		ChooseLevelActivity chooser = Robolectric.buildActivity(ChooseLevelActivity.class, play.intent).setup().get();
		GridView grid = chooser.findViewById(R.id.gridview);
		assertEquals(30, grid.getAdapter().getCount());
		assertEquals("30", grid.getAdapter().getItem(29));
		// Position 12 is the thirteenth cell, so the level extra is 12 and the layout is CHA13;
		// the health passed on is expected to be 5.
		grid.performItemClick(null, 12, 12);
		Intent start = shadowOf(chooser).getNextStartedActivity();
		assertEquals(LevelsA.class.getName(), start.getComponent().getClassName());
		assertEquals(12, start.getIntExtra("CurrentLevel", -1));
		assertEquals(5, start.getIntExtra("CURRENTPLAYERHEALTH", -1));
		assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		assertTrue(chooser.isFinishing());

		// The level, layout CHA13, runs until its player health is gone
		ActivityController<LevelsA> controller = Robolectric.buildActivity(LevelsA.class, start).setup();
		LevelsA level = controller.get();
		// The field is set only once the room is built on the engine's thread, so until then there
		// is no checker to read.
		waitUntil("the room", 5000, () -> field(level, "mRoomDynamicsChecker") != null);
		FWGameActivity.RoomDynamicsChecker checker = field(level, "mRoomDynamicsChecker");
		assertEquals(54, checker.getBlocks().size());
		// Health is changed on the update thread, where the checker runs, so the change lands
		// between ticks.
		level.runOnUpdateThread(() -> checker.setcurrentPlayerHealth(0));
		waitUntil("the level to finish", 5000, level::isFinishing);

		// Forwarded, the level's result is the result of the menu's request 0
		shadowOf(menu).receiveResult(play.intent, shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
		Intent transition = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(TransitionActivity.class.getName(), transition.getComponent().getClassName());
		// A level lost through player health must open the transition screen with OPTIONS 1.
		assertEquals(1, transition.getIntExtra("OPTIONS", -1));
		controller.pause().stop().destroy();
	}
}
