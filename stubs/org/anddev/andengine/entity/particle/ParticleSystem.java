/*
 * Stand-in for AndEngine GLES1's ParticleSystem: an entity holding its emitter, rates,
 * initializers, modifiers, blend function and spawn flag. No particles are drawn.
 */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * This stub only stores its settings and never spawns particles. AndEngine's ParticleSystem spawns
 * particles on each update, at a rate between the minimum and maximum, up to the maximum count.
 */
public class ParticleSystem extends Entity {
	private final CircleParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final List<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final List<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;
	private volatile boolean mParticlesSpawnEnabled = true;

	public ParticleSystem(final CircleParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum,
			final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) { this.mParticleInitializers.add(pParticleInitializer); }
	public void addParticleModifier(final IParticleModifier pParticleModifier) { this.mParticleModifiers.add(pParticleModifier); }
	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) { this.mParticlesSpawnEnabled = pParticlesSpawnEnabled; }

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}
}
