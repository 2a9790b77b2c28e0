/* Stand-in for AndEngine GLES1's TouchOptions. */
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) { this.mRunOnUpdateThread = pRunOnUpdateThread; }
	public boolean isRunOnUpdateThread() { return this.mRunOnUpdateThread; }
}
