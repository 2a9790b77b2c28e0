/*
 * Extends an AndEngine game activity with pieces bound to Box2D bodies, and with helpers that
 * create and remove them. Resources loads every texture, the font, the sounds and the music
 * through mEngine, and it must exist before a Room or Ball, because both read regions from it.
 * Room then builds the walls, control column, health panel, player sprite and four touch buttons.
 * Wall, Block and Ball each bind a sprite to a body through a PhysicsConnector, and destroyBlock
 * and destroyBall undo that binding on the update thread; a block also leaves a particle burst.
 * The button handlers share state through Room's flags and the activity's BODYSPEEDEFF, and
 * LevelFinalResult ends a level by storing scores in the activity result and finishing one second
 * later.
 */
package com.qualenor.footballwarrior;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Bundle;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Left abstract, so a concrete subclass supplies BaseGameActivity's engine, resource and scene
 * callbacks. The inner classes are non-static, so each Room, Wall, Block, Ball or Resources
 * instance belongs to one activity and reads that activity's constants and mEngine.
 */
public abstract class BaseFWGameActivity  extends BaseGameActivity 
{
    // ===========================================================
    // Constants
    // ===========================================================
    
    // Screen Sizes
	public static int CAMERA_WIDTH  = 720;
    /**
     * Both sizes are static and writable. CONTROLSWIDTH is computed from CAMERA_WIDTH when an
     * activity instance is created, 720/6 = 120 by default, so changing CAMERA_WIDTH afterwards
     * does not change that width for an activity that already exists.
     */
    public static int CAMERA_HEIGHT = 480;
    
    // Width of the control panel
    public final int CONTROLSWIDTH = CAMERA_WIDTH/6;
    
    // Global Game Signals for the Engine
    public 	final int MAX_COLLIDING_COUNTER 		= 10;
    /**
     * Divisor for the player health bar: HealthPanel.setPlayerHealth(3) sets that bar to 3/5 of
     * its full width.
     */
    public 	final int MAX_PLAYER_HEALTH 			= 5;
    /**
     * Divisor for the ball health bar: setBallHealth(10) shows half of its full width.
     */
    public 	final int MAX_BALL_HEALTH 				= 20;
    
    // GamePlay Parameters
    public float BODYSPEED = 5;
    /**
     * Signed horizontal speed written by the arrow buttons: -BODYSPEED while left is held,
     * +BODYSPEED while right is held and 0 on release. It is a field of the activity, so every
     * Room of the same activity writes this one value.
     */
    public float BODYSPEEDEFF =  0;
    public float BALLHEADSTRENG = 11;
    public float BALLFOOTSTRENG = 15;
    
    /**
     * Tint given back to the action button that is not selected. Sprite colours multiply the
     * texture, so with all three at 0 that button is drawn black.
     */
    public float ORIG_RED_COLOR   = 0;
    public float ORIG_GREEN_COLOR = 0;
    public float ORIG_BLUE_COLOR  = 0;
    
    public boolean ControlsCreated = false;
    public boolean GameOver = false;
    
    
    
    // ===========================================================
    // 					     Methods for extending the Engine
    // ===========================================================
    
	public void destroyBlock(final PhysicsWorld myWorld,final Scene myScene,final Block mblock,TextureRegion mParticleTRG,int MaxIntegrity ) 
    {
       	// The explosion is placed at Block.getX()/getY(), the block's current position, so a
       	// dynamic block that has moved explodes where it is.
       	final ParticleSystem PS = initExplotion(myScene,mblock.getX(),mblock.getY(),mParticleTRG,MaxIntegrity);
    	// Particle spawning is stopped from a one-thread scheduler. The task first runs 100 ms
    	// after the call, disables spawning and calls shutdownNow, which cancels the 10 ms
    	// repeats, so in effect it runs once. At 80 particles per second that lets through about 8
    	// particles, and each expires after one second. Every call creates a new executor with its
    	// own thread.
    	final ScheduledExecutorService scheduleTaskExecutor= Executors.newScheduledThreadPool(1);
    	// Stops the particle spawning after 100 ms, then shuts the executor down
       
    	scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() 
        {
          public void run() 
          {
        	  PS.setParticlesSpawnEnabled(false);
        	  scheduleTaskExecutor.shutdownNow();
          }
      }, 100, 10, TimeUnit.MILLISECONDS);
       
       
       // Removal is posted to the update thread so that it runs between physics steps, not inside
       // a step or a contact callback. The connector is unregistered before the body is destroyed,
       // so no later update copies a freed body's position onto the sprite. The sprite is detached
       // last.
       this.runOnUpdateThread(new Runnable() 
       {
			@Override
			public void run() 
			{
				 final Body body = mblock.getBody();
			      // The connector is looked up by the Block itself, the shape it was registered
			      // with in the Block constructor.
			      myWorld.unregisterPhysicsConnector(myWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mblock));
			      myWorld.destroyBody(body);
   			      myScene.detachChild(mblock);
			}
		});
       
    }
    
    
    /**
     * Same update-thread removal as destroyBlock, without an explosion. The ball's trail particle
     * system is a separate scene child attached in the Ball constructor, so it has to be detached
     * as well.
     */
    public void destroyBall(final PhysicsWorld myWorld,final Scene myScene,final Ball ball) 
    {
    	       
       this.runOnUpdateThread(new Runnable() 
       {
			@Override
			public void run() 
			{
				 final Body body = ball.body;
			      myWorld.unregisterPhysicsConnector(myWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ball));
			      myWorld.destroyBody(body);
   			      myScene.detachChild(ball);
   			      myScene.detachChild(ball.particleSystem);
			}
		});
       
    }
    
    
  /**
   * Builds an explosion at (xpos, ypos) and attaches it to the scene. Particles spawn on a circle
   * of radius 30 at 80 per second, with at most 360 alive, and fly at up to 200 pixels per second
   * on each axis with a random rotation. Each one fades in over its first half second and out over
   * the next, scales from 1 to 8 and expires at one second. The additive GL_ONE blend makes
   * overlapping particles brighter. type, which is the block's starting integrity in destroyBlock,
   * changes only the ColorModifier tint.
   */
  private  ParticleSystem initExplotion(Scene mScene,float xpos,float ypos,TextureRegion mParticleTRG,int type)
    {
		ParticleSystem particleSystem = null;
           // Cases 1, 3, 4 and 5 line up with Block integrities. ColorModifier runs from 0 to 3
           // seconds while particles expire at 1, so only the first third of each tint change is
           // ever visible.
           switch (type)
           {
           case 1:
          	 particleSystem = new ParticleSystem(new CircleParticleEmitter(xpos, ypos, 30), 80, 80, 360, mParticleTRG);
          	 particleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));
          	 particleSystem.addParticleInitializer(new AlphaInitializer(0));
          	 particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
          	 particleSystem.addParticleInitializer(new VelocityInitializer(-200, 200, -200, 200));
          	 particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
          	 particleSystem.addParticleModifier(new ScaleModifier(1f, 8f, 0, 1));
          	 particleSystem.addParticleModifier(new ColorModifier(0.7f, 0.4f, 0.4f, 0.5f, 0.4f, 0.4f, 0, 3));
          	 particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 0.5f));
          	 particleSystem.addParticleModifier(new AlphaModifier(1, 0, 0.5f, 1));
          	 particleSystem.addParticleModifier(new ExpireModifier(1, 1));
          	 break;
           case 3:
          	 particleSystem = new ParticleSystem(new CircleParticleEmitter(xpos, ypos, 30), 80, 80, 360, mParticleTRG);
          	 particleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));
          	 particleSystem.addParticleInitializer(new AlphaInitializer(0));
          	 particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
          	 particleSystem.addParticleInitializer(new VelocityInitializer(-200, 200, -200, 200));
          	 particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
          	 particleSystem.addParticleModifier(new ScaleModifier(1f, 8f, 0, 1));
          	 particleSystem.addParticleModifier(new ColorModifier(1f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0, 3));
          	 particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 0.5f));
          	 particleSystem.addParticleModifier(new AlphaModifier(1, 0, 0.5f, 1));
          	 particleSystem.addParticleModifier(new ExpireModifier(1, 1));
          	 break;
           case 4:
          	 particleSystem = new ParticleSystem(new CircleParticleEmitter(xpos, ypos, 30), 80, 80, 360, mParticleTRG);
          	 particleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));
          	 particleSystem.addParticleInitializer(new AlphaInitializer(0));
          	 particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
          	 particleSystem.addParticleInitializer(new VelocityInitializer(-200, 200, -200, 200));
          	 particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
          	 particleSystem.addParticleModifier(new ScaleModifier(1f, 8f, 0, 1));
          	 particleSystem.addParticleModifier(new ColorModifier(1f, 0.2f, 0.2f, 0.7f, 0.2f, 0.2f, 0, 3));
          	 particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 0.5f));
          	 particleSystem.addParticleModifier(new AlphaModifier(1, 0, 0.5f, 1));
          	 particleSystem.addParticleModifier(new ExpireModifier(1, 1));
          	 break;
           case 5:
          	 particleSystem = new ParticleSystem(new CircleParticleEmitter(xpos, ypos, 30), 80, 80, 360, mParticleTRG);
          	 particleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));
          	 particleSystem.addParticleInitializer(new AlphaInitializer(0));
          	 particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
          	 particleSystem.addParticleInitializer(new VelocityInitializer(-200, 200, -200, 200));
          	 particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
          	 particleSystem.addParticleModifier(new ScaleModifier(1f, 8f, 0, 1));
          	 particleSystem.addParticleModifier(new ColorModifier(1f, 1f, 1f, 0.7f, 0.7f, 0.7f, 0, 3));
          	 particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 0.5f));
          	 particleSystem.addParticleModifier(new AlphaModifier(1, 0, 0.5f, 1));
          	 particleSystem.addParticleModifier(new ExpireModifier(1, 1));
          	 break;
           default:
        	   
          	 break;
           }
           mScene.attachChild(particleSystem);

           return particleSystem;
           
        
    }
    
   
    public void Play(Sound mSound,float Xi,float DX)
    {
        // Stereo balance as a function of the player x-position on the screen (not applied)
        float leftchannel  = Xi/DX;
        float rightchannel = 1 - leftchannel;
        // Every call plays at volume 0.8, whatever Xi and DX are.
        mSound.setVolume(0.8f);
        mSound.play();
               
    }
    
    /**
     * Creates a segment from (Xi, Yi) to (Xf, Yf) and attaches it to the scene graph. It is
     * returned so the caller can hide it or query it.
     */
    public Line addSoccerPlayerBody(Scene myScene,float Xi,float Yi,float Xf,float Yf)
    {
    	Line nLine = new Line(Xi,Yi,Xf,Yf);
    	
    	
    	nLine.setVisible(true);
    	myScene.attachChild(nLine);
    	
    	return nLine;
    	
    }
    
    /**
     * Rectangle with its top-left corner at (Xi, Yi), width DX and height DY, attached and
     * returned the same way as addSoccerPlayerBody.
     */
    public Shape addSoccerPlayerSkin(Scene myScene,float Xi,float Yi,float DX,float DY)
    {
    	Shape skin = new Rectangle(Xi,Yi,DX,DY);
    	
    	skin.setVisible(true);
    	myScene.attachChild(skin);
    	return skin;
    	
    }
    
   // ===========================================================
   // 					     Subclasses
   // ===========================================================
    public class Player
    {
        
        /** Invisible lines and skin used for the Player's collisions */
        Line myHeadAnimeLine,myHeadLineFront,myHeadLineBack,myHeadLine,myFoothAnimeLine,myFoothLine;
        
        /**
         * Hidden 20x170 rectangle that spans the player's body height.
         */
        Shape mySkin;
        
        
        // Constructor
        public Player(Scene myScene)
        {
	  			// Every shape is placed relative to (CAMERA_WIDTH/3, CAMERA_HEIGHT/2), which is
	  			// (240, 240) on the default 720x480 screen. The head lines outline x 225 to 255,
	  			// with tops at y 225 and 255 and sides running down to 300. The foot lines run
	  			// from x 272 to 310 at y 360 and 400, and the skin spans (230, 260) to (250, 430).
	  			// Nothing in Player moves them later, and each is hidden right after creation, so
	  			// it stays attached but draws nothing.
	  			myHeadAnimeLine = addSoccerPlayerBody(myScene,CAMERA_WIDTH/3-15,CAMERA_HEIGHT/2-15,CAMERA_WIDTH/3+15,CAMERA_HEIGHT/2-15);
	  			myHeadAnimeLine.setVisible(false);
	  			myHeadLineFront = addSoccerPlayerBody(myScene,CAMERA_WIDTH/3+15,CAMERA_HEIGHT/2+15,CAMERA_WIDTH/3+15,CAMERA_HEIGHT/2+60);
	  			myHeadLineFront.setVisible(false);
	  			myHeadLineBack = addSoccerPlayerBody(myScene,CAMERA_WIDTH/3-15,CAMERA_HEIGHT/2+15,CAMERA_WIDTH/3-15,CAMERA_HEIGHT/2+60);
	  			myHeadLineBack.setVisible(false);
	  			myHeadLine = addSoccerPlayerBody(myScene,CAMERA_WIDTH/3-15,CAMERA_HEIGHT/2+15,CAMERA_WIDTH/3+15,CAMERA_HEIGHT/2+15);
	  			myHeadLine.setVisible(false);
		  			
	  			
	  			myFoothAnimeLine = addSoccerPlayerBody(myScene,CAMERA_WIDTH/3+32,CAMERA_HEIGHT/2+120,CAMERA_WIDTH/3+70,CAMERA_HEIGHT/2+120);
	  			myFoothAnimeLine.setVisible(false);
	  			myFoothLine = addSoccerPlayerBody(myScene,CAMERA_WIDTH/3+32,CAMERA_HEIGHT/2+160,CAMERA_WIDTH/3+70,CAMERA_HEIGHT/2+160);
	  			myFoothLine.setVisible(false);
	  			
	  			mySkin = addSoccerPlayerSkin(myScene,CAMERA_WIDTH/3-10,CAMERA_HEIGHT-220,20,170);
	  			mySkin.setVisible(false);
	  			
			
    			
        }
        
        
        public Line getHeadAnimeLine()
        {
        	return myHeadAnimeLine;
        }
        
        public Line getFoothAnimeLine()
        {
        	return myFoothAnimeLine;
        }
        
        public Line getHeadLine()
        {
        	return myHeadLine;
        }
        
        public Line getFoothLine()
        {
        	return myFoothLine;
        }
        
        public Line getHeadLineFront()
        {
        	return myHeadLineFront;
        }
        
        public Line getHeadLineBack()
        {
        	return myHeadLineBack;
        }
        
        public Shape getSkin()
        {
        	return mySkin;
        }
        
        
            
        
    }

    
   
	/**
	 * Builds one play screen in its constructor and then holds its state. The screen has static
	 * walls around the field, hidden strips 5 pixels inside each wall, a black control column on
	 * the left with four touch buttons, the health panel along the bottom and the animated player
	 * sprite. The button handlers write the movement flags, ORIENTSIGN and myTypeOfAction exposed
	 * by the accessors, and also the activity's BODYSPEEDEFF.
	 */
	public class Room
	{
		   Scene myScene;
		   PhysicsWorld myPhysicsWorld;
		   Wall ground,roof,left,right;
		   Shape subground,subroof,subwleft,subwright;
		   AnimatedSprite mPlayerAnimateSprite;
		   HealthPanel mHealthPanel;
		   Sprite myArrowLeft,myArrowRight,myActionHead,myActionFooth;
		   ChangeableText lives,balls,level;
		   /**
		    * The movement flags exclude each other: pressing one arrow clears the other's flag.
		    * Starting a move with either arrow also clears both animation-in-course flags.
		    */
		   protected boolean myMovingRight=false,myMovingLeft=false,myFoothAmineInCourse=false,myHeadAmineInCourse=false;
		   /**
		    * myTypeOfAction is 0 until an action button is pressed, then 1 for head and 3 for
		    * foot. ORIENTSIGN is 1 while facing right, which is the starting direction, and
		    * becomes -1 after the left arrow.
		    */
		   protected int myTypeOfAction=0,ORIENTSIGN=1;
		   	   
		   //Accessors
		   public Scene getScene(){return myScene;}
		   public PhysicsWorld getPhysicsWorld(){return myPhysicsWorld;}
		   public AnimatedSprite getPlayerAnimateSprite(){return mPlayerAnimateSprite;}
		   public Sprite getArrowLeft(){return myArrowLeft;}
		   public Sprite getArrowRight(){return myArrowRight;}
		   public Sprite getActionHead(){return myActionHead;}
		   public Sprite getActionFooth(){return myActionFooth;}
		   public Shape getSubground(){return subground;}
		   public Shape getSubroof(){return subroof;}
		   public Shape getSubwleft(){return subwleft;}
		   public Shape getSubwright(){return subwright;}
		   public boolean getMovingRight(){return myMovingRight;}
		   public boolean getMovingLeft(){return myMovingLeft;}
		   public boolean getHeadAmineInCourse(){return myHeadAmineInCourse;}
		   public boolean getFoothAmineInCourse(){return myFoothAmineInCourse;}
		   public int getTypeOfAction(){return myTypeOfAction;} 
		   public int getORIENTEDIR(){return ORIENTSIGN;} 
		   
		   //Mutators
		   public void setMovingRight(boolean MR){myMovingRight = MR;}
		   public void setMovingLeft(boolean ML){myMovingLeft = ML;}
		   public void setHeadAmineInCourse(boolean HAinC){myHeadAmineInCourse = HAinC;}
		   public void setFoothAmineInCourse(boolean FAinC){myFoothAmineInCourse= FAinC;}
		   /**
		    * Despite its get prefix, this overload sets ORIENTSIGN.
		    */
		   public void getORIENTEDIR(int ORI){ORIENTSIGN = ORI;}
		   public void setTypeOfAction(int TofA){myTypeOfAction = TofA;}
		   
		   
		   /**
		    * Forwards both values to the health panel, which rescales its bars; player 5 and ball
		    * 20 give full bars.
		    */
		   public void UpdatePanelHealth(int currentPlayerHealth,int currentBallHealth)
		   {
			   mHealthPanel.setPlayerHealth(currentPlayerHealth);
			   mHealthPanel.setBallHealth(currentBallHealth);
		   	  
		   }
		   /**
		    * The background sprite is stretched over the whole camera, 720x480, whatever the
		    * region's size. The myScene parameter hides the field of the same name.
		    */
		   public void setBackground(Scene myScene,TextureRegion BGTRG) {
			   
			    Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, BGTRG);
			    SpriteBackground background = new SpriteBackground(bgSprite); 
			    myScene.setBackground(background);
			}  
		   public Room(final PhysicsWorld mPhysicsWorld,final Scene mScene,Resources mResources,int NUMBER_LIVES,int NUMBER_BALLS, int LEVEL_NUM)
		   {
		    	// SEPAR is the gap between control buttons. With the defaults it is 480/4 - 120 =
		    	// 0, so the four 120-pixel buttons sit at y 0, 120, 240 and 360 and fill the
		    	// column exactly. A wider control column makes SEPAR negative, and then the
		    	// buttons overlap.
		    	final int SEPAR = CAMERA_HEIGHT/4 - CONTROLSWIDTH;
		        
			   //Initialize Rooms fields and Components
		    	 myScene = mScene;
				 myPhysicsWorld = mPhysicsWorld;
		    	//BackGround Action
				setBackground(myScene,mResources.getActionBGTextureRegion());
				
			    //Initialize the Walls
				this.ground = new Wall(myPhysicsWorld,myScene,1,0,CAMERA_HEIGHT - CAMERA_HEIGHT/10,CAMERA_WIDTH,2);
				// The strips have no bodies. Each is a hidden 2-pixel rectangle 5 pixels inside
				// its wall, reachable through the getters.
				this.subground = new Rectangle(0,CAMERA_HEIGHT - CAMERA_HEIGHT/10-5,CAMERA_WIDTH,2);
				this.subground.setVisible(false);
				
				
				// Roof and left wall start at x = CONTROLSWIDTH, 120 by default, which keeps
				// bodies out of the control column.
				this.roof     = new Wall(myPhysicsWorld,myScene,0,CONTROLSWIDTH,0,CAMERA_WIDTH,2);
				this.subroof = new Rectangle(CONTROLSWIDTH, 5 ,CAMERA_WIDTH,2);
				this.subroof.setVisible(false);
				
				
				this.left     = new Wall(myPhysicsWorld,myScene,0,CONTROLSWIDTH,0,2,CAMERA_HEIGHT);
				this.subwleft = new Rectangle(CONTROLSWIDTH + 5,0,2,CAMERA_HEIGHT);
				this.subwleft.setVisible(false);
				
	
				// The right wall covers the last 2 pixels of the screen, from x 718, and its
				// hidden strip sits at x 713.
				this.right    = new Wall(myPhysicsWorld,myScene,0,CAMERA_WIDTH-2,0,2,CAMERA_HEIGHT);
				this.subwright = new Rectangle(CAMERA_WIDTH-7,0,2,CAMERA_HEIGHT);
				this.subwright.setVisible(false);
			    
				//Initialize the ControlPanel
				final Shape ControlPanel = new Rectangle(0,0,CONTROLSWIDTH-1,CAMERA_HEIGHT);
				ControlPanel.setColor(0,0,0);	
				
				
				//Initialize the HealthPanel
				mHealthPanel=new HealthPanel(myScene,mResources.getPlayerHealthTextureRegion(),mResources.getBallHealthTextureRegion(),MAX_PLAYER_HEALTH,CONTROLSWIDTH,CAMERA_HEIGHT - CAMERA_HEIGHT/10,CAMERA_WIDTH - CONTROLSWIDTH,CAMERA_HEIGHT/10 );
				  
				
				//Initialize the Player
				mPlayerAnimateSprite = new AnimatedSprite(CAMERA_WIDTH/3-65,CAMERA_HEIGHT-256-20, 130,  265, mResources.getPlayerTextureRegion());
				// The flipped state is the facing-right pose, matching the initial ORIENTSIGN of
				// 1; the left arrow unflips it.
				mPlayerAnimateSprite.setFlippedHorizontal(true);
				mPlayerAnimateSprite.setVisible(true);
				mPlayerAnimateSprite.setColor(mPlayerAnimateSprite.getRed(),mPlayerAnimateSprite.getGreen(), mPlayerAnimateSprite.getBlue());
			    
			    
			    //Initialize the Left Arrow
				myArrowLeft = new Sprite(0, 0, CONTROLSWIDTH, CONTROLSWIDTH, mResources.getArrowTextureRegion()) {
				    @Override
				    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
					    switch(pSceneTouchEvent.getAction()) {
					    case TouchEvent.ACTION_DOWN:
					    						    	
					    	 myMovingRight = false;
					    	if(myMovingLeft==false){
					    		mPlayerAnimateSprite.setFlippedHorizontal(false);
					    		myMovingLeft   = true;
					    		myHeadAmineInCourse=false;
					    		myFoothAmineInCourse=false;
					    		ORIENTSIGN=-1;
					    		BODYSPEEDEFF=-BODYSPEED;
					    		mPlayerAnimateSprite.animate(new long[]{70, 70, 70, 70}, 11, 14, true);
					        }
					    
					    	
					    	break;
					    case TouchEvent.ACTION_UP:
					    
					    
					    	myMovingLeft  = false;
					    	BODYSPEEDEFF=0;
					    	mPlayerAnimateSprite.stopAnimation();
					    	mPlayerAnimateSprite.setCurrentTileIndex(0);
							break;
					    	
					    }
					    return true;
				    }
				};
				
				//Initialize the Right Arrow
				myArrowRight = new Sprite(0, CONTROLSWIDTH+SEPAR, CONTROLSWIDTH, CONTROLSWIDTH, mResources.getArrowTextureRegion()) {
				    @Override
				    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
					    switch(pSceneTouchEvent.getAction()) {
					    case TouchEvent.ACTION_DOWN:
						    						    	
						    	 myMovingLeft = false;
						    	if(myMovingRight==false){
						    		mPlayerAnimateSprite.setFlippedHorizontal(true);
						    		myMovingRight   = true;
								    myHeadAmineInCourse=false;
						    		myFoothAmineInCourse=false;
						    		ORIENTSIGN=1;
						    		BODYSPEEDEFF=BODYSPEED;
						    		mPlayerAnimateSprite.animate(new long[]{70, 70, 70, 70}, 11, 14, true);
						        }
						    
						    	
						    	break;
						    case TouchEvent.ACTION_UP:
						   
						    
						    	myMovingRight  = false;
						    	BODYSPEEDEFF=0;
						    	mPlayerAnimateSprite.stopAnimation();
						    	mPlayerAnimateSprite.setCurrentTileIndex(0);
						    	break;
						    	
						    }
					    return true;
				    }
				};
				// Reuses the left arrow's texture turned 180 degrees about its centre, so it
				// points the other way without a separate image.
				myArrowRight.setRotation(180);
				
				//Initialize the Head Action
				myActionHead = new Sprite(0, (CONTROLSWIDTH+SEPAR)*2, CONTROLSWIDTH, CONTROLSWIDTH,mResources.getActionHeadTextureRegion()) {
				    @Override
				    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
					    switch(pSceneTouchEvent.getAction()) {
					    case TouchEvent.ACTION_DOWN:
					    	
					    	setTypeOfAction(1);
					    	setColor(1,0,0);
					    	myActionFooth.setColor(ORIG_RED_COLOR,ORIG_GREEN_COLOR,ORIG_BLUE_COLOR);
							
					    	break;
					    	
					    }
					    return true;
				    }
				};
				
				//Initialize the Foot Action
				myActionFooth = new Sprite(0, (CONTROLSWIDTH+SEPAR)*3, CONTROLSWIDTH, CONTROLSWIDTH,mResources.getActionFoothTextureRegion()) {
				    @Override
				    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)  {
					    switch(pSceneTouchEvent.getAction()) {
					    case TouchEvent.ACTION_DOWN:
					    
					    	setTypeOfAction(3);
					    	setColor(1,0,0);
					    	myActionHead.setColor(ORIG_RED_COLOR,ORIG_GREEN_COLOR,ORIG_BLUE_COLOR);
							
					    	break;
					    	
					    }
					    return true;
				    }
				};
			    
				
				//Attach all the Components to the Scene
				
				myScene.attachChild(subground);
				myScene.attachChild(subroof);
				myScene.attachChild(subwleft);
				myScene.attachChild(subwright);
				
				myScene.attachChild(ControlPanel);
				myScene.attachChild(mPlayerAnimateSprite);
				
				
				//Add touch components to Scene. Now the Scene know about these components
				
				myScene.attachChild(myArrowLeft);
				myScene.attachChild(myArrowRight);
			
				myScene.attachChild(myActionHead);
				myScene.attachChild(myActionFooth);
				
				
				// Attaching a button only makes it drawn. Registering it as a touch area is what
				// routes touches to its onAreaTouched.
				myScene.registerTouchArea(myArrowLeft);
				myScene.registerTouchArea(myArrowRight);
			
				myScene.registerTouchArea(myActionHead);
				myScene.registerTouchArea(myActionFooth);
				
				
				
			        
				
		   }
		 
		   
		   
		   
		   
	}
	
	
	/**
	 * Black bar with a white frame, split into two halves that each hold an icon and a yellow bar:
	 * ball on the left, player on the right. With Room's values (x 120, y 432, 600 by 48), the
	 * ball bar starts at x 168 and is 250 wide. The player bar starts at x 468 and is 248 wide,
	 * and both are 28 high from y 442.
	 */
	public class HealthPanel extends Rectangle
	{
		Rectangle PlayerHealth,BallHealth;
		/**
		 * Full bar widths are saved at construction, so the setters scale from fixed values and
		 * not from the current, already shrunk width.
		 */
		float ORIGINALPLAYER_PWIDTH,ORIGINALBALL_PWIDTH;
		
		
		/**
		 * The bar keeps its left edge and shrinks toward it. With Room's layout, health 3 gives
		 * 248 * 3 / 5 = 148.8 pixels, and a value above the maximum widens the bar beyond its
		 * frame.
		 */
		public void setPlayerHealth(float health)
		{
			PlayerHealth.setWidth(ORIGINALPLAYER_PWIDTH*health/MAX_PLAYER_HEALTH);
		}
		/**
		 * With Room's layout, ball health 10 gives 250 * 10 / 20 = 125 pixels.
		 */
		public void setBallHealth(float health)
		{
			BallHealth.setWidth(ORIGINALBALL_PWIDTH*health/MAX_BALL_HEALTH);
		}
		
		//Contructor
		public HealthPanel(Scene myScene,TextureRegion PlayerTRG,TextureRegion BallTRG,int currentPlayerHealth,float Xi,float Yi,float DX,float DY)
		{
			// super makes this rectangle the panel background, at the same coordinates the frame
			// lines are then built on.
			super(Xi,Yi,DX,DY);
			
			setColor(0,0,0);
			
			
			
			Line HealthFrameSUP = new Line(Xi,Yi,Xi+DX,Yi);
			HealthFrameSUP.setColor(1,1,1);
			
			Line HealthFrameINF = new Line(Xi,Yi+DY,Xi+DX,Yi+DY);
			HealthFrameINF.setColor(1,1,1);
			
			Line HealthFrameLEFT = new Line(Xi,Yi,Xi,Yi+DY);
			HealthFrameLEFT.setColor(1,1,1);
			
			Line HealthFrameRIGHT = new Line(Xi+DX,Yi,Xi+DX,Yi+DY);
			HealthFrameRIGHT.setColor(1,1,1);
			
			Line HealthFrameCENTER = new Line(DX/2+Xi,Yi,DX/2+Xi,Yi+DY);
			HealthFrameCENTER.setColor(1,1,1);
			
			// The two extra vertical lines sit DY from the left edge of each half, separating the
			// square icon cell from its bar.
			Line HealthPFrame = new Line(Xi+DY,Yi,Xi+DY,Yi+DY);
			HealthPFrame.setColor(1,1,1);
			
			Line HealthBFrame = new Line(DX/2+Xi+DY,Yi,DX/2+Xi+DY,Yi+DY);
			HealthPFrame.setColor(1,1,1);
			
			//Full Body Health
			Sprite character=new Sprite(DX/2+Xi+2,2+Yi,DY-4,DY-4,PlayerTRG);
						
			//Health Ball
			Sprite Ball=new Sprite(2+Xi, 2+Yi, DY-4, DY-4,BallTRG);
			
			BallHealth = new Rectangle(Xi+DY,10+Yi,DX/2-DY-2,DY-20);
			BallHealth.setColor(1,1,0);
			
			PlayerHealth = new Rectangle(DX/2+Xi+DY,10+Yi,DX/2-DY-4,DY-20);
			PlayerHealth.setColor(1,1,0);
			
			ORIGINALPLAYER_PWIDTH = DX/2-DY-4;
			ORIGINALBALL_PWIDTH = DX/2-DY-2;
			
					
			// The panel attaches itself first, so its black background sits below the frame lines,
			// icons and bars.
			myScene.attachChild(this);
			myScene.attachChild(HealthFrameSUP);
			myScene.attachChild(HealthFrameINF);
			myScene.attachChild(HealthFrameLEFT);
			myScene.attachChild(HealthFrameRIGHT);
			myScene.attachChild(HealthFrameCENTER);
			myScene.attachChild(HealthPFrame);
			myScene.attachChild(HealthBFrame);
			myScene.attachChild(character);
			myScene.attachChild(Ball);
			
			myScene.attachChild(BallHealth);
			myScene.attachChild(PlayerHealth);
			
			
		}
	}
	
	
	/**
	 * Same frame style as HealthPanel but divided into quarters. The first quarter holds the
	 * player icon and the lives count, the second the ball icon and the ball count, and the third
	 * the level label.
	 */
	public class StatusPanel extends Rectangle
	{
		ChangeableText lives,balls,level;
		
		public void setLives(int nlives)
		{
		}
		public void setballs(int nballs)
		{
		}
		
		//Contructor
		public StatusPanel(Scene myScene,Resources myResources,float Xi,float Yi,float DX,float DY,int NUMBER_LIVES,int NUMBER_BALLS, int LEVEL_NUM)
		{
			super(Xi,Yi,DX,DY);
			
			setColor(0,0,0);
			
			
			
			Line HealthFrameSUP = new Line(Xi,Yi,Xi+DX,Yi);
			HealthFrameSUP.setColor(1,1,1);
			
			Line HealthFrameINF = new Line(Xi,Yi+DY,Xi+DX,Yi+DY);
			HealthFrameINF.setColor(1,1,1);
			
			Line HealthFrameLEFT = new Line(Xi,Yi,Xi,Yi+DY);
			HealthFrameLEFT.setColor(1,1,1);
			
			Line HealthFrameRIGHT = new Line(Xi+DX,Yi,Xi+DX,Yi+DY);
			HealthFrameRIGHT.setColor(1,1,1);
			
			Line HealthFrameTHIRD1 = new Line(DX/4+Xi,Yi,DX/4+Xi,Yi+DY);
			HealthFrameTHIRD1.setColor(1,1,1);
			Line HealthFrameTHIRD2 = new Line(2*DX/4+Xi,Yi,2*DX/4+Xi,Yi+DY);
			HealthFrameTHIRD2.setColor(1,1,1);
			Line HealthPFrame = new Line(Xi+DY,Yi,Xi+DY,Yi+DY);
			HealthPFrame.setColor(1,1,1);
			
			Line HealthBFrame = new Line(DX/4+Xi+DY,Yi,DX/4+Xi+DY,Yi+DY);
			HealthPFrame.setColor(1,1,1);
			
			//Full Body Health
			Sprite character=new Sprite(Xi+2,2+Yi,DY-4,DY-4,myResources.getPlayerHealthTextureRegion());
						
			//Health Ball
			Sprite Ball=new Sprite(DX/4+Xi+2, 2+Yi, DY-4, DY-4,myResources.getBallHealthTextureRegion());
			
			// Each text is created at the origin, then moved DX/8 into its quarter at the panel's
			// top edge.
			lives = new ChangeableText(0, 0,myResources.getFont(), String.valueOf(NUMBER_LIVES));
			lives.setPosition(DX/8+Xi,Yi);
			
			balls = new ChangeableText(0, 0, myResources.getFont(), String.valueOf(NUMBER_BALLS));
			balls.setPosition(DX/4+Xi+DX/8,Yi);
			
			// The level is shown as LEVEL_NUM plus one, so level 0 reads Level 1.
			level = new ChangeableText(0, 0, myResources.getFont(), "Level "+String.valueOf(LEVEL_NUM+1));
			level.setPosition(2*DX/4+Xi+DX/8,Yi);
			
			myScene.attachChild(this);
			myScene.attachChild(HealthFrameSUP);
			myScene.attachChild(HealthFrameINF);
			myScene.attachChild(HealthFrameLEFT);
			myScene.attachChild(HealthFrameRIGHT);
			myScene.attachChild(HealthFrameTHIRD1);
			myScene.attachChild(HealthFrameTHIRD2);
			
			myScene.attachChild(HealthPFrame);
			myScene.attachChild(HealthBFrame);
			myScene.attachChild(character);
			myScene.attachChild(Ball);
			myScene.attachChild(lives);
			myScene.attachChild(balls);
			
			myScene.attachChild(level);
			
			
		}
	}
	
	
	/**
	 * Static rectangle body bound to its own shape. Type 0 uses the wall fixture and type 1 the
	 * ground fixture. createFixtureDef takes density, elasticity and friction, so walls bounce at
	 * 0.3 with friction 0.7 and the ground bounces at 0.5 with friction 0.5.
	 */
	public class Wall extends Rectangle 
	{
	        
	        /** The static physics body of the Wall */
	        Body body;
	    
   	//Create the physicsfixture for the Wall Bodies
	final FixtureDef objectFixtureDefWall      = PhysicsFactory.createFixtureDef(1, 0.3f, 0.7f);
	final FixtureDef objectFixtureDefGround      = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
	    
	        // Constructor
	        public Wall(PhysicsWorld pWorld,Scene pScene,int type,  float Xi,float Yi,float DX,float DY)
	        {
	        	
	        	// super must set position and size first, because createBoxBody sizes the box from
	        	// this shape. The fixture definitions are instance fields, so they are initialised
	        	// only after super returns and exist before the switch reads them.
	        	super(Xi,Yi,DX,DY);

	        	
	            switch(type)
	            {
	            case 0: this.body = PhysicsFactory.createBoxBody(pWorld, this, BodyDef.BodyType.StaticBody, objectFixtureDefWall);
	                    break;
	            case 1: this.body = PhysicsFactory.createBoxBody(pWorld, this, BodyDef.BodyType.StaticBody, objectFixtureDefGround);
                		break;
	           
	            }
	            
	        	// User data points back to the Wall, so code that holds only a Body can recover
	        	// the shape. The connector copies the body's position and rotation onto the shape
	        	// on each physics update.
	        	body.setUserData(this);
	            pScene.attachChild(this);
	            pWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
	            
	        }
	        
	        public Body getBody()
	        {
	        	return body;
	        }
	      
	        
	        
	    
	}
	
	
	/**
	 * Sprite with a circle body, dynamic or static. integrity starts at integrityval and is
	 * lowered by reduceIntegrity, while Maxintegrity keeps the starting value and drives the
	 * colour, ismetal and the explosion tint in destroyBlock.
	 */
	public class Block extends AnimatedSprite 
	{	       
	        /** The physics body of the Block */
	        private  Body body;
	        private int integrity;
	        private int Maxintegrity;
	        private boolean misdynamic;
	        private float xPos;
	        private float yPos;
	    
	        //Create the physicsfixture for the Block Bodies
	        final FixtureDef objectFixtureDef      = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
	    
	        // Constructor
	        public Block(PhysicsWorld pWorld,Scene pScene, TiledTextureRegion pTextureRegion, float pX, float pY,int integrityval,boolean isdynamic) 
	        {
	                super(pX, pY, pTextureRegion);
	                this.xPos = pX;
	                this.yPos = pY;
	                this.integrity = integrityval;
	                this.Maxintegrity = integrityval;
	                
	                this.misdynamic = isdynamic;
	                // Dynamic blocks get a blue tint here. The integrity switch below runs
	                // afterwards, so an integrity of 3, 4 or 5 replaces that tint; any other value
	                // leaves blue on a dynamic block and the plain texture on a static one.
	                if(isdynamic)
	                {
	                // createCircleBody takes the radius from the sprite's size, so the tile size
	                // of the texture sets the collision circle.
	                this.body = PhysicsFactory.createCircleBody(pWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
	                this.setColor(0.2f, 0.2f, 0.9f);
	                }
	                else
	                this.body = PhysicsFactory.createCircleBody(pWorld, this, BodyDef.BodyType.StaticBody, objectFixtureDef);
	                
	                
	                switch(Maxintegrity)
	                {
	                case 3:this.setColor(0.9f, 0.1f, 0.2f);
	                    break;
	                case 4: this.setColor(0.1f, 0.8f, 0.2f);
	                        break;
	                case 5: this.setColor(0.4f, 0.4f, 0.4f);
	                        break;
	                                   
	                }
	                
	                
	                
	                
	                // Same binding as Wall: the user data points back to this Block, and the
	                // connector syncs position and rotation, which is why getX and getY follow a
	                // dynamic block.
	                body.setUserData(this);
	                pScene.attachChild(this);
	                pWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
	                
	        }
	        
	        /**
	         * Damage depends only on impact speed, the magnitude of (veloX, veloY). For example,
	         * (1.2, 1.0) gives 1.56 and removes 1, while (1.2, 1.5) gives 1.92 and removes 2, as
	         * does any faster hit. Speeds below 1.5 remove nothing.
	         */
	        public void reduceIntegrity(double veloX, double veloY)
	        {
	                int reduct=0;
	                double velo = Math.sqrt(Math.pow(veloX,2) + Math.pow(veloY,2));
	                // 1.8f is a float widened to double, about 1.7999999523, so a speed of exactly
	                // 1.8 as a double fails this test and falls to the second branch, removing 2.
	                if(velo >= 1.5 && velo <= 1.8f)              
	                        reduct=1;
	                else if(velo >= 1.8f)
	                        reduct=2;
	                integrity -= reduct;
	                
	                // Clamped at 0: a block at 1 that loses 2 ends at 0, not -1, so integrity
	                // never goes negative.
	                if(integrity<0)
	                        integrity=0;
	                
	        }
	        
	        /**
	         * Tests the starting integrity, so a block built with 5 stays metal however damaged it
	         * gets, while 3 and 4 are not metal.
	         */
	        public boolean ismetal()
	        {
	                if(Maxintegrity>4)
	                        return true;
	                else
	                        return false;
	        }
	        
	        public boolean isdynamic()
	        {
	                return misdynamic;
	        }
	        
	        /**
	         * Returns the current position, which the body moves for a dynamic block; xPos and yPos
	         * keep the one fixed at construction.
	         */
	        @Override
	        public float getX()
	        {
	                return super.getX();
	        }
	        
	        @Override
	        public float getY()
	        {
	                return super.getY();
	        }
	        
	        public int getMaxintegrity()
	        {
	                return this.Maxintegrity;
	        }
	        
	        public Body getBody()
	        {
	                return this.body;
	        }
	        
	        public int getIntegrity()
	        {
	                return integrity;
	        }        
	}
	   

    
    /**
     * Dynamic circle with elasticity 0.95 and no friction, so it keeps most of its speed on every
     * bounce. setBullet turns on continuous collision detection, which stops a fast ball from
     * passing through the 2-pixel walls between steps. A short-lived particle trail is attached as
     * a separate scene child.
     */
    public class Ball extends AnimatedSprite 
    {
            
            /** The physics body of the Ball */
            Body body;
            CircleParticleEmitter PE;
            ParticleSystem particleSystem;
        float velocityY;
        float velocityX;
            int type;
            
            //Create the physicsfixture for the Ball Body
            final FixtureDef objectFixtureDef      = PhysicsFactory.createFixtureDef(1, 0.95f, 0.0f);
        
            // Constructor
            public Ball(PhysicsWorld pWorld,Scene pScene,Resources pResources, float pX, float pY,float velocityX, float velocityY)
            {
                   super(pX,pY,pResources.getBallTextureRegion());
                   this.velocityX=velocityX;
                   this.velocityY=velocityY;
                   this.body = PhysicsFactory.createCircleBody(pWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
                   body.setUserData(this);
                   body.setBullet(true);
                   
                   
                    
                   // Loops tiles 0 and 1 at 70 ms each.
                   super.animate(new long[]{70, 70},  0,1,true);
                   
                   PE = new CircleParticleEmitter(pX-this.getWidth()/2, pY-this.getHeight()/2, 2);
                   // The trail spawns 100 particles per second, with at most 100 alive. Each
                   // expires after 0.1 s, so about 10 exist at a time, and they draw with the ball
                   // health icon texture.
                   particleSystem = new ParticleSystem(PE, 100, 100, 100, pResources.getBallHealthTextureRegion());
              	   particleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));
              	   particleSystem.addParticleInitializer(new AlphaInitializer(0));
              	   particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
              	   particleSystem.addParticleInitializer(new VelocityInitializer(-300, 300, -300, 300));
              	   particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
              	   particleSystem.addParticleModifier(new ColorModifier(0.7f, 0.4f, 0.4f, 0.5f, 0.4f, 0.4f, 0, 3));
              	   particleSystem.addParticleModifier(new AlphaModifier(0.3f, 0.1f, 0, 0.5f));
              	   particleSystem.addParticleModifier(new ExpireModifier(0.1f, 0.1f));
              	   
                   
                   
                   // The particle system is attached after the ball, so it draws over it. The
                   // connector is registered last, which starts the body-to-sprite sync once both
                   // are in the scene.
                   pScene.attachChild(this);
                   pScene.attachChild(particleSystem);
                   pWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
                   
                   
            }
            
            /**
             * Returned so other code can move the trail's source; nothing in Ball moves it.
             */
            public CircleParticleEmitter getParticleEmitter()
            {
                    return PE;
            }
    }

   
    
    /**
     * Loads every texture, the font, the sounds and the music in its constructor and exposes them
     * through getters. It reads mEngine, so it can be built only once the activity's engine
     * exists.
     */
    public class Resources {
		// ===========================================================
	    // Textures
	    // ===========================================================
	    
	    
	    /** Texture for the Ball */
	    private BitmapTextureAtlas mBallBitmapTextureAtlas;
	    private TiledTextureRegion mBallTextureRegion;
	    
	    
	    /** Texture  for the Blocks*/
	    private BitmapTextureAtlas mBricksBitmapTextureAtlas;
	    private TiledTextureRegion mBricksTextureRegion;
	    private TiledTextureRegion  mHardBoxFaceTextureRegion;
	    private TiledTextureRegion  mMetalBoxFaceTextureRegion;
	    
	    
	    /** Texture for the Ground Fixed Obstacles*/
	    
	    private BitmapTextureAtlas mBitmapTextureAtlasFix1;
	    private TiledTextureRegion mPulleyTextureRegionFix;
		private BitmapTextureAtlas mBitmapTextureAtlasFix2;
		private TiledTextureRegion mArieteTextureRegionFix;

	    
	    /**Textures for the Controls */
	    private BitmapTextureAtlas myArrowTextureAtlas;
	    private TextureRegion myArrowTextureRegion;
	    private BitmapTextureAtlas myActionHeadTextureAtlas;
	    private TextureRegion myActionHeadTextureRegion;
	    private BitmapTextureAtlas myActionFoothTextureAtlas;
	    private TextureRegion myActionFoothTextureRegion;
	    
	    /** Texture for the Players Body-Parts */
	    private BitmapTextureAtlas mPlayerTextureAtlas;
	    private TiledTextureRegion mPlayerTextureRegion;
	    
	    /** Texture for the Health Panel */
	    private BitmapTextureAtlas myHPlayerTextureAtlas;
	    private TextureRegion myPlayerHealthTextureRegion;
	    private BitmapTextureAtlas myHBallTextureAtlas;
	    private TextureRegion myBallHealthTextureRegion;
	 
	    
	    /** Texture for the Room Backgrounds */
	    private BitmapTextureAtlas myActionBGTextureAtlas;
	    private TextureRegion myActionBGTextureRegion;
	    
	 
	    
	    /** Texture for the Particle System */
	    private BitmapTextureAtlas mParticleTextureAtlas;
	    private TextureRegion mParticleTextureRegion;

	    
		
		/** Font for the Status Text */
	    private BitmapTextureAtlas mFontTexture;
		private Font mFont;
		
		
		/** Sounds for the Game */
	    private Sound mBallExplot,mFootHit,mBodyHit,mHitted,
	    mFloorHit,mObjectHit,mSmashWood,mPlayerDead,mMetalHit,mMetalBroke;
	    
		/** Mucic for the Room */
		private Music BackgroundMusic;
		
		
		public TiledTextureRegion  getBricksTextureRegion(){return mBricksTextureRegion; }  
		public TiledTextureRegion  getBallTextureRegion(){return mBallTextureRegion; }
		public TiledTextureRegion  getHardBoxFaceTextureRegion(){return mHardBoxFaceTextureRegion; }
		public TiledTextureRegion  getMetalBoxFaceTextureRegion(){return mMetalBoxFaceTextureRegion; }
		
		public TextureRegion  getArrowTextureRegion(){return myArrowTextureRegion; }
		public TextureRegion  getActionHeadTextureRegion(){return myActionHeadTextureRegion; }
		public TextureRegion  getActionFoothTextureRegion(){return myActionFoothTextureRegion; }
		
		public TiledTextureRegion  getPlayerTextureRegion(){return mPlayerTextureRegion; }
		public TextureRegion  getPlayerHealthTextureRegion(){return myPlayerHealthTextureRegion; }
		public TextureRegion  getBallHealthTextureRegion(){return myBallHealthTextureRegion; }
		
		public TextureRegion  getActionBGTextureRegion(){return myActionBGTextureRegion; }
		
		
		public TextureRegion  getParticleTextureRegion(){return this.mParticleTextureRegion; }  
		
		public TiledTextureRegion  getPulleyTextureRegion(){return this.mPulleyTextureRegionFix; }  
		public TiledTextureRegion  getArieteTextureRegion(){return this.mArieteTextureRegionFix; }  
		
		public Font getFont(){return mFont;}
		
		public Sound getBallExplot(){return mBallExplot;}
		public Sound getFootHit(){return mFootHit;}
		public Sound getBodyHit(){return mBodyHit;}
		public Sound getHitted(){return mHitted;}
		public Sound getFloorHit(){return mFloorHit;}
		public Sound getObjectHit(){return mObjectHit;}
		public Sound getSmashWood(){return mSmashWood;}
		public Sound getPlayerDead(){return mPlayerDead;}
		public Sound getMetalHit(){return mMetalHit;}
		public Sound getMetalBroke(){return mMetalBroke;}
		
		
		public Music getBackgroundMusic(){return BackgroundMusic;}
		
		
		
		
	
		
		public Resources(Scene myScene,Context pContext)
		{
			// Asset base paths are static on the factories, so this prefix applies to every later
			// createFromAsset call, here or anywhere else, until it is changed.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			
		    /********************************** Load Textures **********************************/
		    
		    
			    /**Dynamic Objects Resource Load*/
			 	//Ball
			 	this.mBallBitmapTextureAtlas = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBallBitmapTextureAtlas, pContext, "normal_ball_tiled.png",0, 0, 4, 2);
			    
			    //Blocks
			    this.mBricksBitmapTextureAtlas = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    // Three 4x1 strips share one 128x128 atlas at y 0, 32 and 64. Each of the first
			    // two images must therefore be at most 32 pixels tall, or it overlaps the next
			    // one.
			    this.mBricksTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBricksBitmapTextureAtlas, pContext, "box_low.png", 0, 0,4,1);
			    this.mHardBoxFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBricksBitmapTextureAtlas, pContext, "box_hardwood_low.png",0, 32,4,1);
			    this.mMetalBoxFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBricksBitmapTextureAtlas, pContext, "metal.png",0, 64,4,1);
			    
			    /**Fixed Ground Obstables Resource Load*/
			  	//Pulley
			    this.mBitmapTextureAtlasFix1 = new BitmapTextureAtlas(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.mPulleyTextureRegionFix = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasFix1,pContext, "pulley.png", 0, 0, 1, 1);
			    
			  //Ariete
			    this.mBitmapTextureAtlasFix2 = new BitmapTextureAtlas(64, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.mArieteTextureRegionFix = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasFix2,pContext, "ariete.png", 0, 0, 1, 1);
			    
			  	    
			    /**ActionAvatar Resource Load*/
			    this.myArrowTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.myArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myArrowTextureAtlas, pContext, "arrow.png", 0, 0);
			    
			    this.myActionHeadTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.myActionHeadTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myActionHeadTextureAtlas, pContext, "actionhead_low.png", 0, 0);
	    
			    this.myActionFoothTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.myActionFoothTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myActionFoothTextureAtlas, pContext, "actionfoot_low.png", 0, 0);
			    
			    
			    
			    /**Player Component Body Parts Resource Load*/
			    
			    //Full Player Body
			    this.mPlayerTextureAtlas = new BitmapTextureAtlas(1024,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    // An 8 by 2 grid of 16 tiles in a 1024x512 atlas; Room walks with tiles 11 to 14
			    // and rests on tile 0.
			    this.mPlayerTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mPlayerTextureAtlas, pContext, "actionall_cht.png",0, 0,8, 2);
			    
			    /**Health Panel Resource Load*/
			    //Full Player Body
			    this.myHPlayerTextureAtlas = new BitmapTextureAtlas(64,64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.myPlayerHealthTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHPlayerTextureAtlas,pContext,"character_64.png",0, 0);
			    //Ball Health
			    this.myHBallTextureAtlas = new BitmapTextureAtlas(64,64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.myBallHealthTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHBallTextureAtlas,pContext,"ball_64.png",0, 0);
			    
			    
			    /**Action Background Resource Load*/
			    //Action Backgound
			    this.myActionBGTextureAtlas = new BitmapTextureAtlas(512,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    this.myActionBGTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myActionBGTextureAtlas,pContext,"backgroundlight.png",0, 0);
			    
			    
			    
			    
				/**Particle Systems Resource  Load*/
			   this.mParticleTextureAtlas = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			   this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mParticleTextureAtlas, pContext, "particle_point.png", 0, 0);
			 	 
				 /** Font for the Status */
				this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		        // Bold default typeface at size 20, anti-aliased and white, rendered into its own
		        // 256x256 atlas.
		        this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true, Color.WHITE); 

			 
		        // An atlas holds nothing on the GPU until it is loaded. This call lists all
		        // thirteen atlases created above, the font's included, and the font itself is then
		        // loaded through the font manager.
		        mEngine.getTextureManager().loadTextures(this.mBallBitmapTextureAtlas,this.mBricksBitmapTextureAtlas,this.myActionBGTextureAtlas,this.myArrowTextureAtlas,
		        		this.myActionHeadTextureAtlas,this.myActionFoothTextureAtlas,this.mParticleTextureAtlas,this.mPlayerTextureAtlas,
		        		this.myHPlayerTextureAtlas,this.myHBallTextureAtlas,this.mBitmapTextureAtlasFix1,this.mBitmapTextureAtlasFix2,this.mFontTexture);
		       
		        
		       mEngine.getFontManager().loadFont(this.mFont);
		       
		       // Set the asset base path of the sounds
		       SoundFactory.setAssetBasePath("mfx/");
		       
			 	//Sounds Resource Load   
		        try {
		                        // All ten sounds share one try block, so an IOException on one
		                        // file leaves that sound and every sound after it null. For
		                        // example, a missing foothit.ogg leaves mFootHit through
		                        // mMetalBroke null while mBallExplot is set.
		                        this.mBallExplot   = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),pContext, "smashglass.ogg");
		                        this.mFootHit    = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),pContext, "foothit.ogg");
		                        this.mBodyHit    = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),pContext, "bodyhit.ogg");
		                        this.mHitted     = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),pContext, "hitted.ogg");
		                        this.mFloorHit   = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), pContext, "floorhit.ogg");
		                        this.mObjectHit   = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), pContext, "objecthit.ogg");
		                        this.mSmashWood   = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),pContext, "smashwood.ogg");
		                        this.mPlayerDead   = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),pContext, "dead.ogg");
		                        this.mMetalHit 		= SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), pContext, "metalhit.ogg");
		                        this.mMetalBroke 		= SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), pContext, "brickbreak.ogg");
		                        
		        } catch (final IOException e) {
		                        Debug.e(e);
		        }
		        
		        
		        MusicFactory.setAssetBasePath("mfx/");
		        try {
		                // If creation fails, BackgroundMusic stays null; setLooping makes the
		                // track repeat once started.
		                this.BackgroundMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), pContext, "background_music.ogg");
		                this.BackgroundMusic.setLooping(true);
		        } catch (IllegalStateException e) {
		                e.printStackTrace();
		        } catch (IOException e) {
		                e.printStackTrace();
		        }
		       			
		      
		}
	}
    
    // ===========================================================
    // Helpers
    // ===========================================================
    
    public void waitatime()
    {
    	  // Finishing is delayed by one second on a new thread, so the caller returns at once and
    	  // the scene stays visible until finish runs.
    	  Thread thread = new Thread() 
          {
              @Override
              public void run() 
              {
                  try
                  {
                     // wait needs the thread's own monitor, hence synchronized (this). No other
                     // code holds this thread, so nothing notifies it and it waits the full second
                     // unless interrupted; an interrupt still falls through to finish.
                     synchronized (this) 
                     {
                          wait(1000);
                     }
                  }
                  catch(InterruptedException e) {}

                  BaseFWGameActivity.this.finish();
              }
          };
          thread.start();
    }
    
    /**
     * Ends a level. It stops syncing the given connector, removes the update handler so that game
     * logic stops, stores the outcome and scores in the activity result, and finishes the activity
     * a second later.
     */
    public void LevelFinalResult(PhysicsWorld mPhysicsWorld,PhysicsConnector pPhysicsConnector,Scene mScene,IUpdateHandler Handler,
    		int mLevelResult,int currentPlayerHealth,int numberofBlocks,int numberofEnemies,int currentBallHealth,int currentlevel)
    {
    	
    	mPhysicsWorld.unregisterPhysicsConnector(pPhysicsConnector);
    	mScene.unregisterUpdateHandler(Handler);
        
    	// BlocksScore below divides by 36.0f, so the division is in float: 9 blocks left gives 100
    	// * (1 - 0.25) = 75, and none left gives 100. With an int 36, any count under 36 would
    	// divide to 0 and always score 100.
    	Bundle conData1 = new Bundle();
        conData1.putInt("LevelResult", mLevelResult);
        conData1.putInt("CURRENTPLAYERHEALTH", currentPlayerHealth);
        /*****SCORES*****/
        conData1.putFloat("BlocksScore", 100*(1-numberofBlocks/36.0f));
        conData1.putFloat("EnemiesScore", numberofEnemies);
        // Scales the remaining ball health against 15: a health of 12 gives 80.
        conData1.putFloat("BallScore", 100f*currentBallHealth/15f);
        conData1.putInt("NumberOfBalls", 1);
        conData1.putInt("CurrentLevel", currentlevel);
        
        Intent intent1 = new Intent();
        intent1.putExtras(conData1);
        // The result must be set before finish runs for the calling activity's onActivityResult to
        // get this Intent; waitatime calls finish one second later.
        setResult(RESULT_OK, intent1);
      	    	
    	
    	waitatime();
    }
		
}
