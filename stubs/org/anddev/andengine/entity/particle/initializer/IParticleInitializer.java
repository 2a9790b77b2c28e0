/* Stand-in for AndEngine GLES1's IParticleInitializer: sets a particle up when it is spawned. */
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
