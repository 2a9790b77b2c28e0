/* Stand-in for AndEngine GLES1's CircleParticleEmitter: the centre and radius particles start in. */
package org.anddev.andengine.entity.particle.emitter;

public class CircleParticleEmitter {
	private float mCenterX;
	private float mCenterY;
	private final float mRadius;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mRadius = pRadius;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
