/*
 * Shows a result screen after a level, chosen by an outcome code and scores passed in the
 * launching intent. onLoadScene reads the extras, shows a centered image for the outcome and sets
 * the activity result, then waitatime starts a thread that posts destroySprite's work to the
 * engine's update thread. That work plays the outcome's sound, removes the image and puts up a
 * score summary with an Ok button that closes the activity. The player field is shared between
 * that work and onStop, both under the activity's lock.
 */
package com.qualenor.footballwarrior;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class TransitionActivity extends BaseExample {
	
	private static int CAMERA_WIDTH = 720;
	private static int CAMERA_HEIGHT = 480;
	/**
	 * A quarter of the camera size, 180 by 120.
	 */
	private static int SPOTWIDTH = CAMERA_WIDTH/4;
	private static int SPOTHEIGHT = CAMERA_HEIGHT/4;
	
	// ===========================================================
	// Fields
	// ===========================================================
	private Scene mScene;
	
	/**
	 * Filled from the intent on the first onLoadScene and read again by destroySprite to pick the
	 * sound.
	 */
	private Bundle extras = null;
	/**
	 * Outcome code: 0 lost ball, 1 game over, 2 win, 3 congratulations; any other value leaves
	 * spot null and plays no matching sound.
	 */
	private int OPTIONS;
	
	/**
	 * Scores arrive as floats and are shown with at most two fraction digits.
	 */
	private float BlocksScore;
	private float EnemiesScore;
	private float BallScore;
	private float TotalScore;
	
	private BitmapTextureAtlas mBitmapTextureAtlasWin;
	private TextureRegion mTextureRegionWin;		// Next level button
	private BitmapTextureAtlas mBitmapTextureAtlasLost;
	private TextureRegion mTextureRegionLost;		// Lose ball inside button
	private BitmapTextureAtlas mBitmapTextureAtlasCong;
	private TextureRegion mTextureRegionCong;
	private BitmapTextureAtlas mBitmapTextureAtlasGO;
	private TextureRegion mTextureRegionGO;		// Game Over button
	
	private BitmapTextureAtlas mBitmapTextureAtlasOk;
	private TextureRegion mTextureRegionOk;		// Ok button

	/**
	 * First image on screen, removed by destroySprite before the summary appears; null without
	 * extras or for an unknown outcome.
	 */
	private Sprite spot;
	/**
	 * Both values are only passed back unchanged in the result bundle.
	 */
	private int mLevelResult;
	private int currentPlayerHealth;
	
	// Engine
	private PhysicsWorld mPhysicsWorld;

	// Font
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	// sound
	private Sound mYouWin;
	
	/**
	 * Non-null only while a sound is playing; set and cleared under the activity's lock.
	 */
	private MediaPlayer player = null;
	
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Eight bits per colour and alpha channel with no depth or stencil buffer, matching the
		// RGBA_8888 surface format set below.
		this.mRenderSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
		this.mRenderSurfaceView.setRenderer(this.mEngine);


		this.mRenderSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);

		this.setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}


	@Override
	public Engine onLoadEngine() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The ratio policy keeps the 720 by 480 (3:2) aspect on any screen size.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);

		// Touch handlers run on the update thread, the same thread as the scene changes in
		// destroySprite.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		return new Engine(engineOptions);
	}
	
	@Override
	public void onLoadResources() {
		// Every asset name below is looked up under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Win button
		this.mBitmapTextureAtlasWin = new BitmapTextureAtlas(256,64, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		this.mTextureRegionWin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasWin, this, "nextlevel.png", 0, 0);
		
		// lose ball inside transition
		this.mBitmapTextureAtlasLost = new BitmapTextureAtlas(512,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		this.mTextureRegionLost = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasLost, this, "transitionbrokenball.png", 0, 0);
			
		// Game Over button
		this.mBitmapTextureAtlasGO = new BitmapTextureAtlas(512,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA );	
		this.mTextureRegionGO = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasGO, this, "gameover.png", 0, 0);

		// Congratulations, after the fifth cleared level
		this.mBitmapTextureAtlasCong = new BitmapTextureAtlas(512,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		this.mTextureRegionCong = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasCong, this, "congratulations.png", 0, 0);
			
		// Ok 
		this.mBitmapTextureAtlasOk = new BitmapTextureAtlas(128,64, TextureOptions.BILINEAR_PREMULTIPLYALPHA );	
		this.mTextureRegionOk = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasOk, this, "ok.png", 0, 0);
		
		// font
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold 40 px antialiased red font, used for every summary line.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40, true, Color.RED);
		
		// The atlases and the font texture must be loaded before any sprite or text that uses them
		// is drawn.
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasWin,
				this.mBitmapTextureAtlasLost,
				this.mBitmapTextureAtlasGO,
				this.mBitmapTextureAtlasCong,
				this.mFontTexture,
				this.mBitmapTextureAtlasOk);
		this.mEngine.getFontManager().loadFont(this.mFont);
	}


	@Override
	public Scene onLoadScene() {
		
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground(0, 0, 0));
		
		
		// Extras already held are reused instead of being read from the intent again.
		if(extras == null)
			extras = getIntent().getExtras();
		if (extras != null){
			OPTIONS = extras.getInt("OPTIONS");
			BlocksScore = extras.getFloat("BlocksScore");
			EnemiesScore = extras.getFloat("EnemiesScore");
			BallScore = extras.getFloat("BallScore");
			TotalScore = extras.getFloat("TotalScore");
			
			mLevelResult = extras.getInt("LevelResult");
			currentPlayerHealth = extras.getInt("CURRENTPLAYERHEALTH");

		switch(OPTIONS)
		{
			// Lost ball from player (did not clear objective)
			case 0:
				// Centered on the camera, for example x = 360 - w/2 for a region w pixels wide.
				spot = new Sprite(
						CAMERA_WIDTH/2 - this.mTextureRegionLost.getWidth()/2,
						CAMERA_HEIGHT/2 - this.mTextureRegionLost.getHeight()/2, 
						this.mTextureRegionLost.getWidth(), 
						this.mTextureRegionLost.getHeight(), 
						this.mTextureRegionLost){
					// Only the lost-ball image is registered as a touch area, so touching it
					// closes the activity at once, returning the result already set.
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				        switch(pSceneTouchEvent.getAction()) {
				            case TouchEvent.ACTION_DOWN:
				            	finish();
				        }
				        return true;
				}
		    };
		    this.mScene.registerTouchArea(spot);
		    break;
			// Game Over
			case 1:
				spot = new Sprite(
						CAMERA_WIDTH/2 - this.mTextureRegionGO.getWidth()/2,
						CAMERA_HEIGHT/2 - this.mTextureRegionGO.getHeight()/2, 
						this.mTextureRegionGO.getWidth(), 
						this.mTextureRegionGO.getHeight(), 
						this.mTextureRegionGO);
		    break;
			// Win
			case 2:
				// Drawn at twice the region size; w*2/2 is just w, so x = 360 - w keeps it
				// centered.
				spot = new Sprite(
						CAMERA_WIDTH/2 - this.mTextureRegionWin.getWidth()*2/2,
						CAMERA_HEIGHT/2 - this.mTextureRegionWin.getHeight()*2/2, 
						this.mTextureRegionWin.getWidth()*2, 
						this.mTextureRegionWin.getHeight()*2, 
						this.mTextureRegionWin);
		    break;
			// Congratulations
			case 3:
				spot = new Sprite(
						CAMERA_WIDTH/2 - this.mTextureRegionCong.getWidth()/2,
						CAMERA_HEIGHT/2 - this.mTextureRegionCong.getHeight()/2, 
						this.mTextureRegionCong.getWidth(), 
						this.mTextureRegionCong.getHeight(), 
						this.mTextureRegionCong);
		    break;
		}
		}
		// No image without extras or for an unknown OPTIONS value
		if (spot != null)
			this.mScene.attachChild(spot);
		
		// The result is set before any sound plays, so finish() at any later point returns it to
		// the caller.
		if(extras != null)
			LevelFinalResult();
	
		// Runs even without extras; destroySprite then skips the sound and shows a summary with
		// every score at zero.
		waitatime();
		return this.mScene;
		
	}
	
	@Override
	public void onLoadComplete() {

	}
	
	// Detach the sprite from a separate thread
	private void waitatime()
	{
		// The thread only posts the runnable; the sound and scene changes happen on the update
		// thread.
		Thread thread = new Thread()
		{
		    @Override
		    public void run() 
		    {
		        destroySprite(spot);
		    }
		};

		thread.start();
	}
	
	// Sets the player result in the level and returns it to the calling activity
	private void LevelFinalResult()
	{
	    Bundle conData = new Bundle();
	    conData.putInt("LevelResult", mLevelResult);
	    conData.putInt("CURRENTPLAYERHEALTH", currentPlayerHealth);
	    // The ball count returned is always 1.
	    conData.putInt("NumberOfBalls", 1);
	    
	    Intent intent = new Intent();
	    intent.putExtras(conData);
	    setResult(RESULT_OK, intent);
	}
	
	@Override
	protected void onResume() {
	super.onResume();
	}


	@Override
    protected void onPause() {
    	super.onPause();
    }
	/**
	 * Stops a sound still playing when the activity leaves the screen; the update thread, which
	 * waits on it, then releases it.
	 */
	@Override	// stops any sound still playing
	protected synchronized void onStop()
	{ 
	    super.onStop();
	    if ( player != null ){
	    	player.stop();
	    	// The runnable keeps its own reference to the player, so clearing the field does not
	    	// stop it releasing the player.
	    	player = null;
	    }
	}
	
	private void destroySprite(final Sprite sp)
	{
		runOnUpdateThread(new Runnable() {	
    		@Override
    		public void run() {    
    			try {
    				AssetFileDescriptor afd = null;
    				if (extras != null) {
    					// Read again here, so the sound follows the same outcome code that chose
    					// the image.
    					OPTIONS = extras.getInt("OPTIONS");
    					switch (OPTIONS) {
    					case 0:
    						afd = getAssets().openFd("mfx/lostball.ogg");
    						break;
    					case 1:
    						afd = getAssets().openFd("mfx/gameover.ogg");
    						break;
    					// Cases 2 and 3 share the win sound.
    					case 2:
    						afd = getAssets().openFd("mfx/win.ogg");
    						break;
    					case 3:
    						afd = getAssets().openFd("mfx/win.ogg");
							break;
    					}
    					final MediaPlayer mp = new MediaPlayer();
    					// Offset and length pick the sound's bytes out of the asset's file; the
    					// descriptor may be closed once this call returns.
    					mp.setDataSource(afd.getFileDescriptor(),
    							afd.getStartOffset(), afd.getLength());
    					afd.close();
    					mp.setLooping(false);
    					mp.setVolume(0.5f, 0.5f);
    					// Synchronous prepare, so start() below can follow at once.
    					mp.prepare();
    					// Set under the activity's lock, which onStop takes, once it can be stopped
    					synchronized (TransitionActivity.this) {
    						player = mp;
    						mp.start();
    					}
    					// Spins until the sound ends or onStop stops it, so nothing else on the
    					// update thread runs meanwhile.
    					while (mp.isPlaying()) {
    						// wait
    					}// end while
    					synchronized (TransitionActivity.this) {
    						mp.stop();
    						mp.release();
    						player = null;
    					}
    					
    					// Only the congratulations image stays up about three seconds more after
    					// its sound, through a timed wait on the runnable's own monitor; an
    					// interrupt just ends the pause early.
    					if(OPTIONS == 3)
    					try {
    						synchronized(this){
    							this.wait(3000);
    						};
    					} catch (InterruptedException ex) {
    					} 
    				
    				}
    				// The image goes first, then the summary is built in its place.
    				mScene.detachChild(sp);
    				mScene.setBackground(new ColorBackground(0, 0, 0));
    				
    				// Locale formatting with up to two decimals, for example 7.5 shows as "7.5"
    				// and 3 as "3".
    				NumberFormat numberFormat = DecimalFormat.getInstance();
    				numberFormat.setMaximumFractionDigits(2);
    				
    				// Rows sit at x 72 and y 0, 48, 96, 144 and 192, a tenth of the camera per
    				// step.
    				Text BlocksTxt = new Text(CAMERA_WIDTH/10, 0, mFont, "Blocks broken   " + numberFormat.format(BlocksScore));
    				Text BallIntTxt = new Text(CAMERA_WIDTH/10, CAMERA_HEIGHT*1/10, mFont, "Ball integrity        " + numberFormat.format(BallScore));
    				// Health shown as a percentage of 5, for example 3 gives 60.
    				Text HealthTxt = new Text(CAMERA_WIDTH/10, CAMERA_HEIGHT*2/10, mFont, "Health                   " + numberFormat.format(currentPlayerHealth*100.0f/5.0f));
    				Text EnemiesTxt = new Text(CAMERA_WIDTH/10, CAMERA_HEIGHT*3/10, mFont, "Enemies killed    " + numberFormat.format(EnemiesScore));
    				Text TotalScoreTxt = new Text(CAMERA_WIDTH/10, CAMERA_HEIGHT*4/10, mFont, "Total score           " + numberFormat.format(TotalScore));
    				
    				
    				// Drawn at twice the region size; x = 576 - w and y = 480 - 2h put its bottom
    				// edge on the screen's bottom edge.
    				Sprite btn = new Sprite(
    						CAMERA_WIDTH*4/5 - mTextureRegionOk.getWidth(),
    						CAMERA_HEIGHT - mTextureRegionOk.getHeight()*2, 
    						mTextureRegionOk.getWidth()*2, 
    						mTextureRegionOk.getHeight()*2, 
    						mTextureRegionOk)
    				    {
    					@Override
    					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    				        switch(pSceneTouchEvent.getAction()) {
    				            case TouchEvent.ACTION_DOWN:
    				            	// The button is tinted half-transparent red before the
    				            	// activity closes.
    				            	setColor(1, 0, 0,.5f);
    				                finish();
    				        }
    				        return true;
    				}
    				    };
    				mScene.attachChild(BlocksTxt);
    				mScene.attachChild(BallIntTxt);
    				mScene.attachChild(HealthTxt);
    				mScene.attachChild(EnemiesTxt);
    				mScene.attachChild(TotalScoreTxt);
    				mScene.attachChild(btn);
    				// Without this registration the button would receive no touches and the screen
    				// could not be left through it.
    				mScene.registerTouchArea(btn);
    				
    			}		
    			catch (IOException e1) {
    				// Any IOException from opening or preparing the sound ends the whole runnable,
    				// so the image stays and no summary appears.
    				e1.printStackTrace();
    			} 
    		}
    	});
	}
}
