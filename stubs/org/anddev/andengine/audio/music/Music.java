/*
 * Stand-in for AndEngine GLES1's Music: keeps its volume, looping and playing state. Audio output is
 * a device, so no music is made.
 */
package org.anddev.andengine.audio.music;

public class Music {
	private float mVolume = 1.0f;
	private boolean mLooping;
	private boolean mPlaying;

	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public void play() { this.mPlaying = true; }
	public void stop() { this.mPlaying = false; }
}
