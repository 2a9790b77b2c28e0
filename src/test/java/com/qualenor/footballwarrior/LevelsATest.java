package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.field;
import static com.qualenor.footballwarrior.GameTestSupport.touch;
import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 7: a level from its start, with the intent the chooser sends, to its result. */
@RunWith(RobolectricTestRunner.class)
public class LevelsATest {

	@Test
	public void levelRunsFromItsRoomToItsResult() {
		Intent intent = new Intent().putExtra("CurrentLevel", 0).putExtra("CURRENTPLAYERHEALTH", 5);
		ActivityController<LevelsA> controller = Robolectric.buildActivity(LevelsA.class, intent).setup();
		LevelsA level = controller.get();
		waitUntil("the room", 5000, () -> field(level, "mRoomDynamicsChecker") != null);
		FWGameActivity.RoomDynamicsChecker checker = field(level, "mRoomDynamicsChecker");
		BaseFWGameActivity.Room room = field(level, "mRoom");
		BaseFWGameActivity.Ball ball = field(level, "mBall");
		assertEquals(77, checker.getBlocks().size());

		// The ball falls under gravity
		float startY = ball.getY();
		waitUntil("the ball to fall", 5000, () -> ball.getY() > startY + 20);
		// Away from the player, so that no kick changes the action picked below
		level.runOnUpdateThread(() -> {
			ball.body.setTransform(600 / 32f, 360 / 32f, 0);
			ball.body.setLinearVelocity(0, 0);
		});

		// The left arrow walks the player while it is held
		float playerX = room.getPlayerAnimateSprite().getX();
		touch(level, MotionEvent.ACTION_DOWN, 60, 60);
		waitUntil("the player to walk left", 5000, () -> room.getPlayerAnimateSprite().getX() < playerX - 10);
		touch(level, MotionEvent.ACTION_UP, 60, 60);
		waitUntil("the player to stop", 5000, () -> !room.getMovingLeft());

		// The head and foot buttons pick the action
		touch(level, MotionEvent.ACTION_DOWN, 60, 300);
		waitUntil("the head action", 5000, () -> room.getTypeOfAction() == 1);
		touch(level, MotionEvent.ACTION_DOWN, 60, 420);
		waitUntil("the foot action", 5000, () -> room.getTypeOfAction() == 3);

		// A ball thrown into the blocks breaks one
		BaseFWGameActivity.Block block = checker.getBlocks().get(0);
		level.runOnUpdateThread(() -> ball.body.setTransform(block.getBody().getPosition(), 0));
		waitUntil("a block to break", 5000, () -> checker.getBlocks().size() < 77);

		// With no ball health left the level ends with result 1, and the activity finishes
		level.runOnUpdateThread(() -> checker.setcurrentBallHealth(0));
		waitUntil("the level to finish", 5000, level::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(level).getResultCode());
		Bundle result = shadowOf(level).getResultIntent().getExtras();
		assertEquals(1, result.getInt("LevelResult"));
		assertEquals(0, result.getInt("CurrentLevel"));
		controller.pause().stop().destroy();
	}

	@Test
	public void backDuringTheLoadingSplashLeavesTheLevel() {
		Intent intent = new Intent().putExtra("CurrentLevel", 0).putExtra("CURRENTPLAYERHEALTH", 5);
		ActivityController<LevelsA> controller = Robolectric.buildActivity(LevelsA.class, intent).create().start();
		LevelsA level = controller.get();
		// The update thread is held before its first tick, so the room's timer cannot fire
		CountDownLatch held = new CountDownLatch(1);
		level.runOnUpdateThread(() -> {
			try {
				held.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// the engine stops on pause
			}
		});
		controller.resume();
		level.onBackPressed();
		assertTrue(level.isFinishing());
		controller.pause().stop().destroy();
		held.countDown();
	}
}
