package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.field;
import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelsATest {

	@Test
	public void levelBuildsTheRoomAndTheBallFalls() {
		Intent intent = new Intent().putExtra("CurrentLevel", 0).putExtra("CURRENTPLAYERHEALTH", 5);
		ActivityController<LevelsA> controller = Robolectric.buildActivity(LevelsA.class, intent).setup();
		LevelsA level = controller.get();
		waitUntil("the room", 5000, () -> field(level, "mRoomDynamicsChecker") != null);
		BaseFWGameActivity.Ball ball = field(level, "mBall");
		float startY = ball.getY();
		waitUntil("the ball to fall", 5000, () -> ball.getY() > startY + 20);
		FWGameActivity.RoomDynamicsChecker checker = field(level, "mRoomDynamicsChecker");
		assertEquals(77, checker.getBlocks().size());
		controller.pause().stop().destroy();
	}
}
