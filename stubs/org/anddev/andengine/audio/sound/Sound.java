/*
 * Stand-in for AndEngine GLES1's Sound: keeps its volume and whether it was played. Audio output is
 * a device, so no sound is made.
 */
package org.anddev.andengine.audio.sound;

public class Sound {
	private float mVolume = 1.0f;
	private boolean mPlaying;

	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public void play() { this.mPlaying = true; }
}
