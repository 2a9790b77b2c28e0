package com.qualenor.footballwarrior;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * Plays one level. It shows a "Loading..." splash, then builds the room, blocks, ball, player and
 * status panel and runs the checks every frame. The starting intent must carry the "CurrentLevel"
 * and "CURRENTPLAYERHEALTH" int extras.
 */
public class LevelsA extends FWGameActivity {
	private static final String PREFS_NAME = "SettingsOptions";
	private Context mcontext;
	private boolean ActivateMusic;
	private boolean ActivateSound;

	// Physics of world
	private PhysicsWorld mPhysicsWorld;

	private Scene mScene;
	private BitmapTextureAtlas mFontTexture;

	private Font mFont;

	private Scene SplashScene;
	private ChangeableText LoadingText;

	private BaseFWGameActivity.Player mPlayer;
	private BaseFWGameActivity.Room mRoom;
	private ChallengeActivity.Challenges mChallenge;
	private FWGameActivity.RoomDynamicsChecker mRoomDynamicsChecker;
	private BaseFWGameActivity.Ball mBall;
	private BaseFWGameActivity.StatusPanel mStatusPanel;

	private BaseFWGameActivity.Resources mResources;

	private List<BaseFWGameActivity.Block> mBlocks = new ArrayList<BaseFWGameActivity.Block>();

	/**
	 * One sixth of the camera width; sizes the status panel and centres it horizontally.
	 */
	private final int CONTROLSWIDTH = CAMERA_WIDTH / 6;
	@SuppressWarnings("unused")
	private boolean ControlsCreated = false;
	// Levels and bundle to know wich level was choosed
	private int CurrentLevel;
	private Bundle extras;

	@Override
	protected void onSetContentView() {

		this.mRenderSurfaceView = new RenderSurfaceView(this);

		// 8 bits each for red, green, blue and alpha, with no depth or stencil buffer, to match
		// the RGBA_8888 surface format set below.
		this.mRenderSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);

		this.mRenderSurfaceView.setRenderer(mEngine);

		// Sets the format of the RenderSurfaceView.
		this.mRenderSurfaceView.getHolder().setFormat(
				PixelFormat.RGBA_8888);
		setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	@Override
	public Engine onLoadEngine() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);

		// Touch events run on the update thread, the same thread as the scene's update handlers,
		// so both can touch game state without locking.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// The background music played in LoadGameScene needs the engine's music and sound support.
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		mcontext = this;

		this.mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 40, true, Color.WHITE);

		this.mEngine.getTextureManager().loadTextures(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
	}

	@Override
	public Scene onLoadScene() {
		this.SplashScene = new Scene();

		// The splash uses only the font loaded in onLoadResources and is centred using the text's
		// measured size.
		this.LoadingText = new ChangeableText(0, 0, this.mFont, "Loading...");
		LoadingText.setPosition(CAMERA_WIDTH / 2 - LoadingText.getWidth() / 2,
				CAMERA_HEIGHT / 2 - LoadingText.getHeight() / 2);

		this.SplashScene.attachChild(this.LoadingText);

		return this.SplashScene;
	}

	@Override
	public void onLoadComplete() {

		// Building the game scene is deferred to a one-shot timer (about 11 ms) so the splash is
		// what shows meanwhile. The handler unregisters itself and never fires twice.
		this.mEngine.registerUpdateHandler(new TimerHandler(0.011f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						LevelsA.this.mEngine
								.unregisterUpdateHandler(pTimerHandler);

						// Resources are loaded before the game scene is built
						LevelsA.this.mResources = LevelsA.this.new Resources(mScene,mcontext);
						mScene = LevelsA.this.LoadGameScene();
						LevelsA.this.mEngine.setScene(mScene);
					}
				}));

	}

	// We use this function to load the basic scene
	private Scene LoadGameScene() {

		// We extract the Level from a bundle provided by extra
		extras = getIntent().getExtras();
		// getExtras() must not return null here; a missing "CurrentLevel" key reads as 0.
		this.CurrentLevel = extras.getInt("CurrentLevel");	

		// We activate and play the background music
		if (ActivateMusic) {
			mResources.getBackgroundMusic().setVolume(0.2f);
			mResources.getBackgroundMusic().play();
		}

		// We load in the engine a performance monitor
		mEngine.registerUpdateHandler(new FPSLogger());

		// We create the main scene
		mScene = new Scene();

		// We create the physichs Engine of the world an we populate it
		// We also set the gravity direction and gravity default value
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.STANDARD_GRAVITY), false);

		// Room creation
		mRoom = new BaseFWGameActivity.Room(mPhysicsWorld, mScene, mResources, 1, 1,this.CurrentLevel);
		// Room and then Challenges can hand back the scene and physics world. Both references are
		// re-read after each constructor so later entities attach to the current ones.
		mScene = mRoom.getScene();
		mPhysicsWorld = mRoom.getPhysicsWorld();	

		// We keep the original color of the foot action control
		if (false == ControlsCreated) {

			// Keeps the action foot's colour components as the Room built them, in the inherited
			// ORIG_* fields.
			ORIG_RED_COLOR = mRoom.getActionFooth().getRed();
			ORIG_GREEN_COLOR = mRoom.getActionFooth().getGreen();
			ORIG_BLUE_COLOR = mRoom.getActionFooth().getBlue();

		}

		// Players Injection
		mPlayer = new BaseFWGameActivity.Player(mScene);

		// Creating all other entities (walls and block)
		mChallenge = new ChallengeActivity.Challenges(mPhysicsWorld, mScene, mBall, mResources,this.CurrentLevel);
		mScene = mChallenge.getScene();
		mPhysicsWorld = mChallenge.getPhysicsWorld();
		mBlocks = mChallenge.getmBlocks();

		// Ball Creation and injection
		mBall = new BaseFWGameActivity.Ball(mPhysicsWorld, mScene, mResources, CAMERA_WIDTH / 3,
				CAMERA_HEIGHT / 2 - 100, 2, 0.0f);

		// Inicialization of the Room Dynamic Checker		
		mRoomDynamicsChecker = new FWGameActivity.RoomDynamicsChecker(mPhysicsWorld, mScene,
				mRoom, mResources, mPlayer, mChallenge, mBlocks, mBall,ActivateSound);
		// Injection of the last player helath to maintain the previews level n
		// status
		mRoomDynamicsChecker.setcurrentPlayerHealth(extras
				.getInt("CURRENTPLAYERHEALTH"));
		// The panel shows the carried-over health at once, before the first frame.
		mRoom.UpdatePanelHealth(mRoomDynamicsChecker.getcurrentPlayerHealth(),
				mRoomDynamicsChecker.getcurrentBallHealth());

		// Iniitalization of the status panel
		mStatusPanel = new BaseFWGameActivity.StatusPanel(mScene, mResources, CONTROLSWIDTH,
				2.0f, (CAMERA_WIDTH - CONTROLSWIDTH) / 2,
				CAMERA_HEIGHT / 20, 1, 1, this.CurrentLevel);

		// Inicialization of the world
		mScene.registerUpdateHandler(mPhysicsWorld);

		mScene.registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
			}

			public void onUpdate(final float pSecondsElapsed) {

				// Animation of the Particle Ball
				mBall.getParticleEmitter().setCenter(
						mBall.getX() - mBall.getWidth() / 2,
						mBall.getY() - mBall.getHeight() / 2
						);

				// We check if the ball hit the blocks
				mRoomDynamicsChecker.Check_IF_Ball_Hit_Blocks();

				// Check if All blocks have been destroyed or not
				if (mRoomDynamicsChecker.getBlocks().size() == 0) {

					// All blocks gone means a win. Result code 3 is what MenuActivity treats as a
					// cleared level, moving on to the next one.
					LevelFinalResult(mPhysicsWorld, null, mScene, this,
							3,mRoomDynamicsChecker.getcurrentPlayerHealth(),
							mRoomDynamicsChecker.getBlocks().size(),0,
							mRoomDynamicsChecker.getcurrentBallHealth(),LevelsA.this.CurrentLevel);

				}

				// All checks on room dynamics
				mRoomDynamicsChecker.Check_PLAYER_MOTION_LIMITS();
				mRoomDynamicsChecker.Check_IF_THEBALL_HIT_THEPLAYER();
				mRoomDynamicsChecker.Check_IF_THEBALL_HIT_THEFLOOR();
				mRoomDynamicsChecker.Check_IF_PLAYER_IS_DEAD(null, this);
				mRoomDynamicsChecker.Check_IF_THEBALL_HIT_THEWALLS();
				mRoomDynamicsChecker.Check_HEAD_ANIMATION_TRIGGERING();
				mRoomDynamicsChecker.Check_FOOTH_ANIMATION_TRIGGERING();
				mRoomDynamicsChecker.Check_IF_PLAYER_COLLIDS_WITH_THEBALL();
				mRoomDynamicsChecker.Check_IF_PLAYER_HIT_WITH_THEFOOTH();
			}
		});

		return mScene;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Preferences are re-read on every resume so changes made on the settings screen apply.
		// Missing keys default to true, as in DefaultListActivity.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		ActivateMusic = settings.getBoolean("ActivateMusic", true);
		ActivateSound = settings.getBoolean("ActivateSound", true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Music stops only when the activity is really finishing. mResources is set only after
		// onLoadComplete's timer has fired, so a level left during its splash has no music to stop.
		if (isFinishing() && this.mResources != null) {
			this.mResources.getBackgroundMusic().stop();
		}
	}
}
