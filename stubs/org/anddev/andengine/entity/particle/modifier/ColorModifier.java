/* Stand-in for AndEngine GLES1's ColorModifier: changes a particle's colour over a time span of its life. */
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {
	private final float mFromRed;
	private final float mFromGreen;
	private final float mFromBlue;
	private final float mToRed;
	private final float mToGreen;
	private final float mToBlue;
	private final float mFromTime;
	private final float mToTime;

	/**
	 * This stub only keeps the values and changes no particle's colour, unlike AndEngine's.
	 */
	public ColorModifier(final float pFromRed, final float pFromGreen, final float pFromBlue, final float pToRed, final float pToGreen, final float pToBlue, final float pFromTime, final float pToTime) {
		this.mFromRed = pFromRed;
		this.mFromGreen = pFromGreen;
		this.mFromBlue = pFromBlue;
		this.mToRed = pToRed;
		this.mToGreen = pToGreen;
		this.mToBlue = pToBlue;
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}
}
