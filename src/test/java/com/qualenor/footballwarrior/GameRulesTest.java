/*
 * Checks the level's rules one call at a time on a room put together by hand, so each check runs
 * exactly when a test calls it. The setup builds resources, room, player, the first layout, a ball
 * at (400, 140) and the checker over them, in that order, because each piece takes the earlier
 * ones. Tests then move the ball or blocks and read health, block counts, integrity and the packed
 * result.
 */
package com.qualenor.footballwarrior;

import static com.qualenor.footballwarrior.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the level rests on, on a room built as LevelsA builds it, driven call by call (the
 * engine's update thread is not started).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private LevelsA level;
	private PhysicsWorld world;
	private Scene scene;
	private BaseFWGameActivity.Resources resources;
	private BaseFWGameActivity.Room room;
	private BaseFWGameActivity.Player player;
	private BaseFWGameActivity.Ball ball;
	private FWGameActivity.RoomDynamicsChecker checker;

	@Before
	public void buildRoom() {
		Intent intent = new Intent().putExtra("CurrentLevel", 0).putExtra("CURRENTPLAYERHEALTH", 5);
		level = Robolectric.buildActivity(LevelsA.class, intent).create().get();
		world = new PhysicsWorld(new Vector2(0, 9.8f), false);
		scene = new Scene();
		resources = level.new Resources(scene, level);
		room = level.new Room(world, scene, resources, 1, 1, 0);
		player = level.new Player(scene);
		// Layout 0 supplies the block list the checker keeps; its 77 blocks are the starting count
		// that ballHitsBreakOneBlockPerCall relies on.
		FWGameActivity.Challenges challenge = level.new Challenges(world, scene, null, resources, 0);
		ball = level.new Ball(world, scene, resources, 400, 140, 2, 0.0f);
		checker = level.new RoomDynamicsChecker(world, scene, room, resources, player, challenge,
				challenge.getmBlocks(), ball, false);
	}

	@Test
	public void blockIntegrityFollowsTheImpactSpeedBands() {
		// Impact speed is the length of the two velocity parts: hypot(1.0, 1.0) = 1.41 leaves 5,
		// hypot(1.2, 1.0) = 1.56 takes one and hypot(1.2, 1.5) = 1.92 takes two, so the loss grows
		// in bands rather than in proportion.
		BaseFWGameActivity.Block block = level.new Block(world, scene, resources.getMetalBoxFaceTextureRegion(), 300, 100, 5, false);
		block.reduceIntegrity(1.0, 1.0); // 1.41: too slow
		assertEquals(5, block.getIntegrity());
		block.reduceIntegrity(1.2, 1.0); // 1.56: one
		assertEquals(4, block.getIntegrity());
		block.reduceIntegrity(1.2, 1.5); // 1.92: two
		assertEquals(2, block.getIntegrity());
		block.reduceIntegrity(3, 0); // 3: a harder hit removes two as well
		assertEquals(0, block.getIntegrity());
		// At zero a further hit keeps the integrity at zero rather than going negative.
		block.reduceIntegrity(2, 0);
		assertEquals(0, block.getIntegrity());
		// Being metal follows the integrity the block was made with on the same texture: 5 is
		// metal, 4 is not.
		assertTrue(block.ismetal());
		assertFalse(level.new Block(world, scene, resources.getMetalBoxFaceTextureRegion(), 300, 100, 4, false).ismetal());
	}

	@Test
	public void challengesTurnLayoutsIntoBlocks() {
		// The level number read back is not the index: index 12 gives 0 and index 29 gives 5.
		FWGameActivity.Challenges challenge = level.new Challenges(world, scene, null, resources, 12);
		assertEquals(54, challenge.getmBlocks().size());
		assertEquals(0, challenge.getcurrentLevel());
		// Row 0 of CHA13 is {0,0,0,0,5,5,0,0,0,0}: columns count from the right edge
		BaseFWGameActivity.Block first = challenge.getmBlocks().get(0);
		// The expected x works out to 720 - 160 = 560 with y 0, and the cell value 5 becomes the
		// block's maximum integrity; this block is not dynamic.
		assertEquals(720 - 5 * 32, first.getX(), 0);
		assertEquals(0, first.getY(), 0);
		assertEquals(5, first.getMaxintegrity());
		assertFalse(first.isdynamic());
		// 18 of the 54 blocks must be dynamic.
		long dynamic = challenge.getmBlocks().stream().filter(BaseFWGameActivity.Block::isdynamic).count();
		assertEquals(18, dynamic);
		assertEquals(5, level.new Challenges(world, scene, null, resources, 29).getcurrentLevel());
		// Index 30 is past the last layout, so the challenge is built with an empty block list and
		// no failure.
		FWGameActivity.Challenges none = level.new Challenges(world, scene, null, resources, 30);
		assertEquals(0, none.getmBlocks().size());
	}

	@Test
	public void levelFinalResultPacksTheScoresAndFinishes() {
		int[] updates = { 0 };
		// The handler counts its own updates so the test can tell whether it is still on the scene
		// after the call.
		IUpdateHandler handler = new IUpdateHandler() {
			public void onUpdate(float pSecondsElapsed) { updates[0]++; }
			public void reset() { }
		};
		scene.registerUpdateHandler(handler);
		// After the handler come result 3, health 4, then 9, 0 and 15, which the result reports as
		// blocks score 75, enemies score 0 and ball score 100, and level 2; the raw numbers are
		// converted, not copied.
		level.LevelFinalResult(world, null, scene, handler, 3, 4, 9, 0, 15, 2);
		// An update after the call must not reach the handler, so LevelFinalResult has taken it
		// off the scene.
		scene.onUpdate(0.1f);
		assertEquals(0, updates[0]);
		Bundle result = shadowOf(level).getResultIntent().getExtras();
		assertEquals(3, result.getInt("LevelResult"));
		assertEquals(4, result.getInt("CURRENTPLAYERHEALTH"));
		assertEquals(75f, result.getFloat("BlocksScore"), 0.001);
		assertEquals(0f, result.getFloat("EnemiesScore"), 0.001);
		assertEquals(100f, result.getFloat("BallScore"), 0.001);
		assertEquals(2, result.getInt("CurrentLevel"));
		// Finishing is waited for with a bound instead of being asserted at once.
		waitUntil("the level to finish", 3000, level::isFinishing);
	}

	@Test
	public void healthFallsOnTheFloorAndOnTheBody() {
		assertEquals(20, checker.getcurrentBallHealth());
		// At y 410 with a downward speed the ball counts as on the floor and loses one of its 20;
		// the same spot with an upward speed costs nothing, so only a falling ball is charged.
		ball.setPosition(400, 410);
		ball.body.setLinearVelocity(0, 3);
		checker.Check_IF_THEBALL_HIT_THEFLOOR();
		assertEquals(19, checker.getcurrentBallHealth());
		ball.body.setLinearVelocity(0, -3);
		checker.Check_IF_THEBALL_HIT_THEFLOOR();
		assertEquals(19, checker.getcurrentBallHealth());

		// Moving into the body the way the player faces hurts once per contact
		ball.setPosition(225, 300);
		// A velocity of 3 to the right, toward the body near (225, 300), costs the player one
		// health, taking it from 5 to 4.
		ball.body.setLinearVelocity(3, 1);
		checker.Check_IF_THEBALL_HIT_THEPLAYER();
		assertEquals(4, checker.getcurrentPlayerHealth());
		ball.setPosition(225, 300);
		checker.Check_IF_THEBALL_HIT_THEPLAYER();
		assertEquals(4, checker.getcurrentPlayerHealth());

		// A falling dynamic block that lands on the player hurts too
		BaseFWGameActivity.Block falling = level.new Block(world, scene, resources.getBricksTextureRegion(), 230, 300, 1, true);
		falling.getBody().setLinearVelocity(0, 2);
		checker.getBlocks().add(0, falling);
		// The ball goes back to where it was built, so only the falling block can change the
		// player's health in this call.
		ball.setPosition(400, 140);
		checker.Check_IF_Ball_Hit_Blocks();
		assertEquals(3, checker.getcurrentPlayerHealth());
		// The block that hit the player is also taken out of the checker's list.
		assertFalse(checker.getBlocks().contains(falling));
	}

	@Test
	public void playerDeathEndsTheLevelBeforeBallDeath() {
		// With both healths at zero the result is 2, the player's death code, not the 1 a ball
		// death gives.
		checker.setcurrentPlayerHealth(0);
		checker.setcurrentBallHealth(0);
		checker.Check_IF_PLAYER_IS_DEAD(null, null);
		assertEquals(2, shadowOf(level).getResultIntent().getIntExtra("LevelResult", -1));
	}

	@Test
	public void ballHitsBreakOneBlockPerCall() {
		BaseFWGameActivity.Block block = checker.getBlocks().get(0);
		// Shifting by 16 px puts the ball across the first block and its neighbour, yet one call
		// removes only one block, 77 to 76, and it is the first.
		ball.setPosition(block.getX() - 16, block.getY() + 16); // overlaps two blocks of the first row
		checker.Check_IF_Ball_Hit_Blocks();
		assertEquals(76, checker.getBlocks().size());
		assertFalse(checker.getBlocks().contains(block));
	}

	@Test
	public void walkingStopsAtTheRoomEdges() {
		room.setMovingLeft(true);
		// The foot line's start tracks the player's horizontal position.
		float footX = player.getFoothAnimeLine().getX1();
		checker.Check_PLAYER_MOTION_LIMITS();
		// The first step to the left turns the player: the foot lines jump 100 more
		assertEquals(footX - 105, player.getFoothAnimeLine().getX1(), 0.001);
		// 200 steps are more than enough to reach an edge, where the foot line must stop: x1
		// between 118 and 123 on the left, x2 between 717 and 722 on the right.
		for (int i = 0; i < 200; i++) {
			checker.Check_PLAYER_MOTION_LIMITS();
		}
		float left = player.getFoothAnimeLine().getX1();
		assertTrue(left < 123 && left >= 118);

		// Left is released before right is pressed so each loop moves one way only.
		room.setMovingLeft(false);
		room.setMovingRight(true);
		for (int i = 0; i < 200; i++) {
			checker.Check_PLAYER_MOTION_LIMITS();
		}
		float right = player.getFoothAnimeLine().getX2();
		assertTrue(right > 717 && right <= 722);
	}
}
