/*
 * Stand-in for AndEngine GLES1's AnimatedSprite: a sprite over a tiled region whose current tile
 * advances over time through a list of frames, once, a number of times or in a loop.
 */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	/**
	 * Kept per sprite in this stub, while AndEngine keeps the current tile on the shared
	 * TiledTextureRegion, so sprites made from one region share it there.
	 */
	private int mCurrentTileIndex;
	private boolean mFlippedHorizontal;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFrameIndex;
	private int mLoopsLeft;
	private float mFrameMilliseconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public void setCurrentTileIndex(final int pTileIndex) { this.mCurrentTileIndex = pTileIndex; }
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) { this.mFlippedHorizontal = pFlippedHorizontal; }

	/** Loops over every tile, each shown for the given time. */
	public AnimatedSprite animate(final long pFrameDuration) {
		final int tileCount = ((TiledTextureRegion) this.mTextureRegion).getTileCount();
		final long[] frameDurations = new long[tileCount];
		Arrays.fill(frameDurations, pFrameDuration);
		return this.animate(frameDurations, 0, tileCount - 1, true);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		return this.animate(pFrameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		return this.animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	/** Plays the frames once, then pLoopCount more times (LOOP_CONTINUOUS: without end). */
	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		// This stub does not check that pFrameDurations and pFrames are the same length, while
		// AndEngine throws IllegalArgumentException when they differ.
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopsLeft = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mFrameIndex = 0;
		this.mFrameMilliseconds = 0;
		this.mCurrentTileIndex = pFrames[0];
		this.mAnimationRunning = true;
		return this;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mFrameMilliseconds += pSecondsElapsed * 1000;
			while (this.mAnimationRunning && this.mFrameMilliseconds >= this.mFrameDurations[this.mFrameIndex]) {
				this.mFrameMilliseconds -= this.mFrameDurations[this.mFrameIndex];
				this.mFrameIndex++;
				if (this.mFrameIndex == this.mFrames.length) {
					if (this.mLoopsLeft == 0) {
						this.mAnimationRunning = false;
						if (this.mAnimationListener != null) {
							this.mAnimationListener.onAnimationEnd(this);
						}
						break;
					}
					if (this.mLoopsLeft > 0) {
						this.mLoopsLeft--;
					}
					this.mFrameIndex = 0;
				}
				this.mCurrentTileIndex = this.mFrames[this.mFrameIndex];
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	public interface IAnimationListener {
		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}
}
