/*
 * Runs the per-frame game-rule checks for one level: ball against blocks, walls, floor and player,
 * player movement within the screen, the head and foot animations, and win or loss.
 * RoomDynamicsChecker holds the room, player, ball, physics world and its own copy of the block
 * list, and keeps the player and ball health counters that every check reads and updates. The
 * checks pass state to each other through the room's moving flags, action type and
 * animation-in-course flags. For example, the animation triggers set the in-course flags that the
 * head and foot hit checks need before they strike the ball.
 */
package com.qualenor.footballwarrior;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public abstract class FWGameActivity extends ChallengeActivity{

	/**
	 * Gathers the collision and movement rules for one room, sharing health, facing direction and
	 * flip state between its checks.
	 */
	public class RoomDynamicsChecker{
		
		//All The Related Objects
		private Room mRoom;
		private Resources mResources;
		private Player mPlayer;
		private Challenges mChallenge;
		private List<Block> mBlocks;
		private Ball mBall;
		private Scene mScene;
		private PhysicsWorld mPhysicsWorld;
		
		//Player Related Variables
		private boolean currentMovingRight;
		/**
		 * Set to 100 only on a frame where the facing direction changes, otherwise 0; it shifts
		 * the foot and head lines to the other side of the body.
		 */
		private int     FLIPWIDTH;
		private boolean ActivateSound;
		
		//Ball Related Variables
		private int body_collidingcounter;
		private Vector2 Velocity;
		private int currentBallHealth;
		private int currentPlayerHealth;
		private int footshoot;
		
		//Accessors
		public List<Block> getBlocks() { return mBlocks;  }
		public boolean iscurrentMovingRight() { return currentMovingRight; }
		public int getFLIPWIDTH(){ return FLIPWIDTH; }
		/**
		 * Reads the physics body's current velocity on every call, not the cached Velocity field.
		 */
		public Vector2 getVelocity(){ return mBall.body.getLinearVelocity(); }
		public int getFootShoot(){ return footshoot; }
		public int getcurrentPlayerHealth(){ return currentPlayerHealth;    }
		public int getcurrentBallHealth(){ return currentBallHealth;    }
	
		//Mutators
		public void setcurrentMovingRight(boolean cmoving){ currentMovingRight = cmoving;  }
		public void setFLIPWIDTH(int FW){ FLIPWIDTH = FW; }
		public void setActivatedSound(boolean AS){ ActivateSound  = AS; }
		public void setFootShoot(  int FS ){ footshoot = FS;  }
		public void setcurrentPlayerHealth(int CPH){ currentPlayerHealth = CPH;    }
		public void setcurrentBallHealth(int CBH){ currentBallHealth = CBH;    }
		
		//Checks
		/**
		 * Checks if the ball hits the blocks
		 */
		public void Check_IF_Ball_Hit_Blocks(){
			// Each block is tested against the ball, then the player, then the ground. Any
			// destruction removes the block from the list and leaves the loop, so at most one
			// block is destroyed per call and the iterator never runs over a changed list.
			for(final Block block: mBlocks){
				if(block.collidesWith(mBall)){
					// Damage is scaled by the ball's velocity components. Only an integrity of
					// exactly zero below leads to destruction.
					block.reduceIntegrity( mBall.velocityX , mBall.velocityY );
					if(ActivateSound){
						if(block.ismetal()){
							Play(mResources.getMetalHit(),mBall.getX(), CAMERA_WIDTH);
						}
						else{
							Play(mResources.getObjectHit(),mBall.getX(), CAMERA_WIDTH);
						}					
					}
					
					if( block.getIntegrity() == 0 ){
						
						block.animate(10);
						destroyBlock( mPhysicsWorld , mScene ,block, mResources.getParticleTextureRegion() , block.getMaxintegrity() );				
						if(ActivateSound){
							if(block.ismetal()){
								Play(mResources.getMetalBroke(), mBall.getX(), CAMERA_WIDTH);
							}
							else{
								Play(mResources.getSmashWood(),  mBall.getX(), CAMERA_WIDTH);
							}					
						}			
						mBlocks.remove(block);
						break;
					}	
				} else block.setCurrentTileIndex(0);				
				
				
				if(block.collidesWith(mRoom.getPlayerAnimateSprite())){   //If a block collides with the player
					// Any block contact stops rightward movement, whether or not the block does
					// damage.
					mRoom.setMovingRight( false );
					
					// Only a dynamic block moving right or down hurts the player. A resting or
					// rising block just blocks movement.
					if(block.isdynamic() && ((block.getBody().getLinearVelocity().x > 0) || (block.getBody().getLinearVelocity().y > 0))){
						
						if(ActivateSound){
							Play(mResources.getBodyHit(),  mBall.getX(), CAMERA_WIDTH );
							Play(mResources.getHitted() ,  mBall.getX(), CAMERA_WIDTH );							
						}
						
						currentPlayerHealth--;
						mRoom.UpdatePanelHealth(currentPlayerHealth,currentBallHealth);
						
						block.animate(10);
						destroyBlock( mPhysicsWorld , mScene ,block, mResources.getParticleTextureRegion() , block.getMaxintegrity() );				
						if(ActivateSound){
							if(block.ismetal()){
								Play(mResources.getMetalBroke(), mBall.getX(), CAMERA_WIDTH);
							}
							else{
								Play(mResources.getSmashWood(),  mBall.getX(), CAMERA_WIDTH);
							}					
						}			
						mBlocks.remove(block);
						break;
						
					}
				}
				
				// Blocks that reach the ground are destroyed without touching player or ball
				// health.
				if(block.collidesWith(mRoom.getSubground())){
					block.animate(10);
					destroyBlock( mPhysicsWorld , mScene ,block, mResources.getParticleTextureRegion() , block.getMaxintegrity() );				
					if(ActivateSound){
						if(block.ismetal()){
							Play(mResources.getMetalBroke(), mBall.getX(), CAMERA_WIDTH);
						}
						else{
							Play(mResources.getSmashWood(),  mBall.getX(), CAMERA_WIDTH);
						}					
					}			
					mBlocks.remove(block);
					break;
				}
			}
		}
		
		/**
		 * Check if the player has exceeded the screen boundaries during movement
		 */
		public void Check_PLAYER_MOTION_LIMITS(){
			
			// Leftward motion happens only while the foot animation line's left end is at least 3
			// units right of the control area. Rightward motion needs its right end at least 3
			// units left of the screen edge.
			if(mRoom.getMovingLeft() && mPlayer.getFoothAnimeLine().getX1()>= (CONTROLSWIDTH+3)){
				// On the first left frame after facing right, FLIPWIDTH becomes 100. The foot
				// lines then jump an extra 100 left and the head front and back lines shift 30 in
				// opposite directions, which mirrors them around the body.
				if(iscurrentMovingRight()){
					FLIPWIDTH = 100;
					setcurrentMovingRight(false);
				}
				else{
					FLIPWIDTH = 0;
				}
				
				//ALL PLAYER MODIFIERS
				mPlayer.getSkin().setPosition (mPlayer.getSkin().getX()-BODYSPEED  , mPlayer.getSkin().getY());			
				
				mPlayer.getHeadLine().setPosition (mPlayer.getHeadLine().getX1() - BODYSPEED, mPlayer.getHeadLine().getY1(),
												   mPlayer.getHeadLine().getX2() - BODYSPEED, mPlayer.getHeadLine().getY2());
				
                // With FLIPWIDTH 100 and BODYSPEED b, the front line moves left b+30 while the
                // back line moves left b−30, so the two swap sides.
                mPlayer.getHeadLineFront().setPosition (mPlayer.getHeadLineFront().getX1() - BODYSPEED - 0.3f*FLIPWIDTH, mPlayer.getHeadLineFront().getY1(),
                									    mPlayer.getHeadLineFront().getX2() - BODYSPEED - 0.3f*FLIPWIDTH, mPlayer.getHeadLineFront().getY2());
			
                mPlayer.getHeadLineBack().setPosition (mPlayer.getHeadLineBack().getX1() - BODYSPEED + 0.3f*FLIPWIDTH, mPlayer.getHeadLineBack().getY1(),
                									   mPlayer.getHeadLineBack().getX2() - BODYSPEED + 0.3f*FLIPWIDTH, mPlayer.getHeadLineBack().getY2());
				
				mPlayer.getHeadAnimeLine().setPosition (mPlayer.getHeadAnimeLine().getX1() - BODYSPEED, mPlayer.getHeadAnimeLine().getY1(),
													    mPlayer.getHeadAnimeLine().getX2() -  BODYSPEED, mPlayer.getHeadAnimeLine().getY2());
				
				mPlayer.getFoothLine().setPosition (mPlayer.getFoothLine().getX1() -  BODYSPEED  - FLIPWIDTH, mPlayer.getFoothLine().getY1(),
												    mPlayer.getFoothLine().getX2() -  BODYSPEED  - FLIPWIDTH, mPlayer.getFoothLine().getY2());	
				
				mPlayer.getFoothAnimeLine().setPosition (mPlayer.getFoothAnimeLine().getX1() - BODYSPEED  - FLIPWIDTH, mPlayer.getFoothAnimeLine().getY1(),
													     mPlayer.getFoothAnimeLine().getX2() -  BODYSPEED  - FLIPWIDTH, mPlayer.getFoothAnimeLine().getY2());
				
				mRoom.getPlayerAnimateSprite().setPosition(mRoom.getPlayerAnimateSprite().getX()  - BODYSPEED, mRoom.getPlayerAnimateSprite().getY());
			}
			
			// Mirror of the left branch: flip only when the player previously faced left, then
			// shift everything by BODYSPEED plus the flip offsets.
			if(mRoom.getMovingRight() && mPlayer.getFoothAnimeLine().getX2()<= (CAMERA_WIDTH - 3)){
				if(!iscurrentMovingRight()){
					FLIPWIDTH = 100;
					setcurrentMovingRight(true);
				}
				else{
					FLIPWIDTH = 0;
				}
				
				
				
				//ALL PLAYER MODIFIERS
				mPlayer.getSkin().setPosition (mPlayer.getSkin().getX()+BODYSPEED  , mPlayer.getSkin().getY());			
				
				mPlayer.getHeadLine().setPosition (mPlayer.getHeadLine().getX1() + BODYSPEED, mPlayer.getHeadLine().getY1(),
												   mPlayer.getHeadLine().getX2() + BODYSPEED, mPlayer.getHeadLine().getY2());
				
                mPlayer.getHeadLineFront().setPosition (mPlayer.getHeadLineFront().getX1() +  BODYSPEED + 0.3f*FLIPWIDTH, mPlayer.getHeadLineFront().getY1(),
                									    mPlayer.getHeadLineFront().getX2() + BODYSPEED +  0.3f*FLIPWIDTH, mPlayer.getHeadLineFront().getY2());
			
                mPlayer.getHeadLineBack().setPosition (mPlayer.getHeadLineBack().getX1() + BODYSPEED - 0.3f*FLIPWIDTH, mPlayer.getHeadLineBack().getY1(),
                									   mPlayer.getHeadLineBack().getX2() + BODYSPEED - 0.3f*FLIPWIDTH, mPlayer.getHeadLineBack().getY2());
				
				mPlayer.getHeadAnimeLine().setPosition (mPlayer.getHeadAnimeLine().getX1() + BODYSPEED, mPlayer.getHeadAnimeLine().getY1(),
													    mPlayer.getHeadAnimeLine().getX2() +  BODYSPEED, mPlayer.getHeadAnimeLine().getY2());
				
				mPlayer.getFoothLine().setPosition (mPlayer.getFoothLine().getX1() +  BODYSPEED  + FLIPWIDTH, mPlayer.getFoothLine().getY1(),
												    mPlayer.getFoothLine().getX2() +  BODYSPEED  + FLIPWIDTH, mPlayer.getFoothLine().getY2());	
				
				mPlayer.getFoothAnimeLine().setPosition (mPlayer.getFoothAnimeLine().getX1() + BODYSPEED  + FLIPWIDTH, mPlayer.getFoothAnimeLine().getY1(),
													     mPlayer.getFoothAnimeLine().getX2() +  BODYSPEED  + FLIPWIDTH, mPlayer.getFoothAnimeLine().getY2());
				
				mRoom.getPlayerAnimateSprite().setPosition(mRoom.getPlayerAnimateSprite().getX()  + BODYSPEED, mRoom.getPlayerAnimateSprite().getY());				
			
			}
		}
	
		/**
		 * Activates on if the ball hits the player on the body changes its velocity and reduces the health
		 */
		public void Check_IF_THEBALL_HIT_THEPLAYER(){
			 Velocity =  mBall.body.getLinearVelocity();			 
			
			// Reacts only while the skin overlaps a ball that has horizontal speed. A purely
			// vertical ball passes to the head checks instead.
			if(mPlayer.getSkin().collidesWith(mBall) && (Velocity.x!=0)) {
				
				// Acts on the first overlapping frame only. With a limit of 3, the counter runs
				// 0,1,2,3,4→0, so continuous overlap reacts on frames 1, 5, 9 and so on.
				if(body_collidingcounter==0){
					//The ball hits the players body
					if( (mBall.getY()>(CAMERA_HEIGHT-210) || mPlayer.getHeadLineBack().collidesWith(mBall)) && ( (Velocity.x>0 && iscurrentMovingRight()) || (Velocity.x<0 && !iscurrentMovingRight())) ){
						if(ActivateSound){
							Play(mResources.getBodyHit(), mBall.getX(), CAMERA_WIDTH);
							Play(mResources.getHitted() , mBall.getX(), CAMERA_WIDTH);
						}
						currentPlayerHealth--;
						mRoom.UpdatePanelHealth(currentPlayerHealth,currentBallHealth);	
					}
					
					//The ball fall above the player
					if(mBall.getY()<(CAMERA_HEIGHT-210) && Velocity.y>0){
						mBall.setPosition(mBall.getX(),mBall.getY()- 200);
						mBall.body.setLinearVelocity(0, -0.5f*Velocity.y);
						mRoom.setMovingRight(false);
						mRoom.setMovingLeft(false);
						
					}
					else{
						mBall.setPosition(mBall.getX() - 200*Math.signum(Velocity.x), mBall.getY());
						mBall.body.setLinearVelocity(-0.2f*Velocity.x + BODYSPEEDEFF, Velocity.y);
						mRoom.setMovingRight(false);
						mRoom.setMovingLeft(false);
					}
				}				
				body_collidingcounter++;
				if(body_collidingcounter > MAX_COLLIDING_COUNTER)body_collidingcounter=0;
			}
			else{
				body_collidingcounter = 0;
			}		
		}
		
		/**
		 * Activates when the ball hits the floor and reduces the health
		 */
		public void Check_IF_THEBALL_HIT_THEFLOOR(){
			// Subtracts one ball health on every call while the ball overlaps the ground and moves
			// downward. Positive y is downward in these checks.
			if( (mRoom.getSubground().collidesWith(mBall)) && getVelocity().y>0){
				//The ball has hit the floor, reduce health
				currentBallHealth--;
				mRoom.UpdatePanelHealth(currentPlayerHealth,currentBallHealth);	
			}
		}
		
		/**
		 * Check if player is dead or won(when the ball dies).
		 */
		public void Check_IF_PLAYER_IS_DEAD(final PhysicsConnector pPhysicsConnector, final IUpdateHandler Handler){
			// Player death is tested first, so if both healths reach zero on the same frame the
			// result is code 2 (player loses) rather than code 1 (ball destroyed). The remaining
			// block count and both healths are passed along.
			if(currentPlayerHealth<=0){
				
		   		if(ActivateSound)Play(mResources.getPlayerDead(), mBall.getX(), CAMERA_WIDTH);	
		   		LevelFinalResult(mPhysicsWorld, pPhysicsConnector, mScene , Handler , 2, currentPlayerHealth,mBlocks.size(),0,currentBallHealth,mChallenge.getcurrentLevel());
			}
			else{
				if(currentBallHealth<=0){
					// Plays frames 4 to 7 once with the given per-frame durations, then stops the
					// ball so it stays still for the final result.
					mBall.animate(new long[]{50,60,80,100}, 4, 7,  false);
					
					if(ActivateSound)Play(mResources.getBallExplot(), mBall.getX(), CAMERA_WIDTH);
					
					mBall.body.setLinearVelocity(0,0);
					LevelFinalResult(mPhysicsWorld, pPhysicsConnector, mScene , Handler , 1, currentPlayerHealth,mBlocks.size(),0,currentBallHealth,mChallenge.getcurrentLevel());
				}				
			}
		}
		
		/**
		 * Checks if the ball has hit the walls of the room
		 */
		public void Check_IF_THEBALL_HIT_THEWALLS(){
			// Plays the hit sound only when the ball overlaps a surface and is moving into it:
			// down onto the ground, up into the roof, left into the left wall, or right into the
			// right wall.
			if((mRoom.getSubground().collidesWith(mBall)&& getVelocity().y>0) || 
					(mRoom.getSubroof().collidesWith(mBall)&& getVelocity().y<0) ||
					(mRoom.getSubwleft().collidesWith(mBall)&& getVelocity().x<0) ||
					(mRoom.getSubwright().collidesWith(mBall)&& getVelocity().x>0)){
				if(ActivateSound)Play(mResources.getFloorHit(), mBall.getX(), CAMERA_WIDTH);		
			}
		}
		
		/**
		 * When the falling ball hits the head animation line plays the head animation
		 */
		public void Check_HEAD_ANIMATION_TRIGGERING(){
			// The head animation starts only for a falling ball while the player stands still. The
			// action type chooses the frames: type 1 uses tiles 1,2,0, and types 0 and 3 use
			// 3,4,3.
			if(mPlayer.getHeadAnimeLine().collidesWith(mBall) && mBall.body.getLinearVelocity().y>0 && !mRoom.getMovingRight() && !mRoom.getMovingLeft()){
				switch (mRoom.getTypeOfAction()) {
				case 1:
					
					// Setting the in-course flag is what lets a type 1 header strike the ball in
					// Check_IF_PLAYER_COLLIDS_WITH_THEBALL.
					mRoom.setHeadAmineInCourse(true);
					mRoom.getPlayerAnimateSprite().animate( new long[]{ 60,100,50}, new int[] {1,2,0} , 0 , new IAnimationListener() {							

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								
						}
						});
					break;
					
				case 0:
		
					mRoom.setHeadAmineInCourse(true);
					mRoom.getPlayerAnimateSprite().animate( new long[]{ 30,70,50}, new int[] {3,4,3} , 0 , new IAnimationListener() {							

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							
						}
						});
					break;
					
				case 3:
					mRoom.setHeadAmineInCourse(true);
					mRoom.getPlayerAnimateSprite().animate( new long[]{ 30,70,50}, new int[] {3,4,3} , 0 , new IAnimationListener() {							

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								
						}
						});
					break;
					
				default:
					break;
				}
			}
			else if(mPlayer.getHeadLineFront().collidesWith(mBall) && ((getVelocity().x>0&& iscurrentMovingRight())||(getVelocity().x<0&& !iscurrentMovingRight()))){
				mRoom.setHeadAmineInCourse(true);
				mRoom.getPlayerAnimateSprite().animate( new long[]{ 30,70,50}, new int[] {3,4,3} , 0 , new IAnimationListener() {
					
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							
					}
					});
			}
		}
		
		/**
		 * When the falling ball hits the foot animation line plays the foot animation
		 */
		public void Check_FOOTH_ANIMATION_TRIGGERING(){
			// The foot animation starts only when the falling ball meets the foot animation line
			// and the player is still. It sets the flag that Check_IF_PLAYER_HIT_WITH_THEFOOTH
			// requires for types 0 and 3.
			if(mPlayer.getFoothAnimeLine().collidesWith(mBall) && mBall.body.getLinearVelocity().y>0 && !mRoom.getMovingRight() && !mRoom.getMovingLeft()){
				
				switch (mRoom.getTypeOfAction()) {
				case 1:
					mRoom.setFoothAmineInCourse(true);
					
					// footshoot alternates 0 and 1, so consecutive kicks show middle tile 9 and
					// then 10.
					if(footshoot==0)	footshoot = 1;
					else footshoot = 0;
					mRoom.getPlayerAnimateSprite().animate( new long[]{ 40,100,50}, new int[] {8,9+footshoot,8} , 0 );
					break;
					
				case 0:
					mRoom.setFoothAmineInCourse(true);
					if(footshoot==0)	footshoot = 1;
					else footshoot = 0;
					mRoom.getPlayerAnimateSprite().animate( new long[]{ 40,100,50}, new int[] {8,9+footshoot,8} , 0 );
					break;
				case 3:
					mRoom.setFoothAmineInCourse(true);
					// Type 3 plays a four-frame kick that ends on tile 0.
					mRoom.getPlayerAnimateSprite().animate( new long[]{ 50,50,50,50}, new int[] {5,6,7,0} , 0 , new IAnimationListener() {							
						
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								
						}
						});
				default:
					break;
				}
			}
		}
		
		/**
		 * Checks if the player collides with the ball
		 */
		public void Check_IF_PLAYER_COLLIDS_WITH_THEBALL(){
			// Java's && binds tighter than ||. The test is therefore (head line hit by a falling
			// ball) or (front head line hit while the ball moves in the facing direction).
			if(mPlayer.getHeadLine().collidesWith(mBall) && getVelocity().y>0 ||
			   mPlayer.getHeadLineFront().collidesWith(mBall)  && ((getVelocity().x>0&& iscurrentMovingRight())||(getVelocity().x<0&& !iscurrentMovingRight()))){
				switch (mRoom.getTypeOfAction()) {
				// Type 0: a moving player sends the ball sideways at 2 in the facing direction
				// with its vertical speed reversed. A still player bounces it straight up at −6.5.
				// Both action indicators go back to their original color.
				case 0:
					if(ActivateSound){
						mResources.getFootHit().setVolume(0.25f);
						mResources.getFootHit().play();
					}
					if(mRoom.getMovingLeft() || mRoom.getMovingRight()){
						mBall.body.setLinearVelocity(2 * mRoom.getORIENTEDIR(),-getVelocity().y);
					}
					else{
						mBall.body.setLinearVelocity(0, -6.5f);
					}
					mRoom.getActionFooth().setColor(ORIG_RED_COLOR, ORIG_GREEN_COLOR ,ORIG_BLUE_COLOR);
					mRoom.getActionHead().setColor(ORIG_RED_COLOR, ORIG_GREEN_COLOR ,ORIG_BLUE_COLOR);
					break;

				case 1:
					// Type 1 strikes only if the head animation was started. It then fires at
					// BALLHEADSTRENG in the facing direction and upward, returns the action type
					// to 0, and clears both in-course flags.
					if(mRoom.getHeadAmineInCourse()){
						
						mRoom.getPlayerAnimateSprite().setCurrentTileIndex(0);
						if(ActivateSound){
							mResources.getFootHit().setVolume(0.5f);
							mResources.getFootHit().play();
						}
						mBall.body.setLinearVelocity(BALLHEADSTRENG* mRoom.getORIENTEDIR(),-BALLHEADSTRENG);
						mRoom.setTypeOfAction(0);
						mRoom.getActionHead().setColor(ORIG_RED_COLOR, ORIG_GREEN_COLOR ,ORIG_BLUE_COLOR);
						mRoom.setHeadAmineInCourse(false);
						mRoom.setFoothAmineInCourse(false);
					}		
					break;
				
				// Type 3 gives a soft lob (1.25 sideways, −6 up) and keeps the action type at 3,
				// so this can repeat on every contact.
				case 3:
					if(ActivateSound){
						mResources.getFootHit().setVolume(0.3f);
						mResources.getFootHit().play();
					}
					mBall.body.setLinearVelocity(1.25f * mRoom.getORIENTEDIR(),-6);
					mRoom.setTypeOfAction(3);
					break;

				default:
					break;
				}
				
			}
		}
		/**
		 * Checks if the foot collides with the ball
		 */
		public void Check_IF_PLAYER_HIT_WITH_THEFOOTH(){
			// Foot hits count only for a falling ball. The action type then selects the kick.
			if(mPlayer.getFoothLine().collidesWith(mBall) && getVelocity().y>0){
				switch (mRoom.getTypeOfAction()) {
				
				// Type 1 needs no animation flag. It sends the ball steeply up at −12 with a
				// slight drift opposite to the facing direction, and keeps type 1.
				case 1:
					if(ActivateSound){
						mResources.getFootHit().setVolume(0.25f);
						mResources.getFootHit().play();
					}
					mBall.body.setLinearVelocity(-0.3f * mRoom.getORIENTEDIR(),-12);
					mRoom.setTypeOfAction(1);	
					mRoom.setFoothAmineInCourse(false);
					break;
				
				case 0:
					// Type 0 kicks only during a foot animation. The result matches the type 0
					// header: sideways when moving, straight up when still.
					if(mRoom.getFoothAmineInCourse()){
						if(ActivateSound){
							mResources.getFootHit().setVolume(0.25f);
							mResources.getFootHit().play();
						}
						if(mRoom.getMovingLeft() || mRoom.getMovingRight()){
							mBall.body.setLinearVelocity( 2* mRoom.getORIENTEDIR(),-getVelocity().y);
						}
						else {
							mBall.body.setLinearVelocity(0, -6.5f);
						}
						mRoom.getActionFooth().setColor(ORIG_RED_COLOR, ORIG_GREEN_COLOR ,ORIG_BLUE_COLOR);
						mRoom.getActionHead().setColor(ORIG_RED_COLOR, ORIG_GREEN_COLOR ,ORIG_BLUE_COLOR);
						mRoom.setHeadAmineInCourse(false);
						mRoom.setFoothAmineInCourse(false);
						
					}
					break;
				
				case 3:
					// Type 3 needs the foot animation. It fires at BALLFOOTSTRENG in the facing
					// direction and upward, then falls back to action type 0.
					if(mRoom.getFoothAmineInCourse()){
						if(ActivateSound){
							mResources.getFootHit().setVolume(0.8f);
							mResources.getFootHit().play();
						}
						mBall.body.setLinearVelocity(BALLFOOTSTRENG * mRoom.getORIENTEDIR(),-BALLFOOTSTRENG);
						mRoom.setTypeOfAction(0);
						mRoom.setFoothAmineInCourse(false);
						mRoom.getActionFooth().setColor(ORIG_RED_COLOR, ORIG_GREEN_COLOR ,ORIG_BLUE_COLOR);
					}
					break;				
				default:
					break;
				}
			}
		}
		
		
		//Constructor
		public RoomDynamicsChecker(PhysicsWorld pPhysicsWorld, final Scene pScene ,Room pRoom, Resources pResources, Player pPlayer, Challenges pChallenge, List<Block> pBlocks, Ball pBall , boolean isSoundActivated) {
			
			// Works on its own ArrayList copy of the blocks. Removals here do not change the
			// caller's list, and getBlocks returns this copy.
			mBlocks = new ArrayList<Block>(pBlocks);
			mPhysicsWorld= pPhysicsWorld;
			mScene = pScene;
			mBall = pBall;
			
			mRoom = pRoom;
			mResources = pResources;
			mPlayer = pPlayer;
			mChallenge = pChallenge;
			
			// The player starts facing right with no pending flip, and both healths start at their
			// maximum values.
			currentMovingRight = true;
			FLIPWIDTH = 0;
			
			body_collidingcounter = 0 ;
			Velocity = mBall.body.getLinearVelocity();
			currentBallHealth = MAX_BALL_HEALTH;
			currentPlayerHealth = MAX_PLAYER_HEALTH;
			ActivateSound = isSoundActivated;
			
			footshoot = 0;
		}
		
	}
}
