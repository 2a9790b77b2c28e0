/*
 * Runs a real level, adds the pendulum with initJoints on the update thread, and then watches it
 * move. The box and the circle are the two physics connectors registered after a count taken
 * beforehand. The circle must travel more than 40 px while its distance from the box's center
 * stays within 4 px of the starting radius, which is how a circle hinged to the box moves.
 */
package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.field;
import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnectorManager;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 9: Challenges.initJoints on a running level swings a circle round a static box. */
@RunWith(RobolectricTestRunner.class)
public class PendulumTest {

	@Test
	public void theCircleSwingsRoundTheBox() {
		Intent intent = new Intent().putExtra("CurrentLevel", 0).putExtra("CURRENTPLAYERHEALTH", 5);
		ActivityController<LevelsA> controller = Robolectric.buildActivity(LevelsA.class, intent).setup();
		LevelsA level = controller.get();
		waitUntil("the room", 5000, () -> field(level, "mRoomDynamicsChecker") != null);
		ChallengeActivity.Challenges challenge = field(level, "mChallenge");
		BaseFWGameActivity.Resources resources = field(level, "mResources");
		BaseFWGameActivity.Ball ball = field(level, "mBall");
		PhysicsWorld world = field(level, "mPhysicsWorld");
		PhysicsConnectorManager connectors = world.getPhysicsConnectorManager();
		// Connectors that initJoints adds come after this index: the box first, then the circle.
		int before = connectors.size();
		// The joints are added on the update thread, where the physics world is stepped.
		level.runOnUpdateThread(() -> challenge.initJoints(ball, resources.getPulleyTextureRegion(),
				resources.getArieteTextureRegion(), resources.getMetalHit()));
		// The challenge's connector is set on the pendulum's first update, so both shapes exist
		// from here on.
		waitUntil("the pendulum's first update", 5000, () -> challenge.getPhysicsConnector() != null);

		Shape box = connectors.get(before).getShape();
		Shape circle = connectors.get(before + 1).getShape();
		float[] center = box.getSceneCenterCoordinates();
		float[] start = circle.getSceneCenterCoordinates();
		// This starting radius is the distance the swing must keep from the box's center.
		double radius = Math.hypot(start[0] - center[0], start[1] - center[1]);
		waitUntil("the circle to swing", 5000, () -> {
			float[] now = circle.getSceneCenterCoordinates();
			return Math.hypot(now[0] - start[0], now[1] - start[1]) > 40;
		});
		float[] now = circle.getSceneCenterCoordinates();
		assertEquals(radius, Math.hypot(now[0] - center[0], now[1] - center[1]), 4);
		controller.pause().stop().destroy();
	}
}
