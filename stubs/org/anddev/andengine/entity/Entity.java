/*
 * Stand-in for AndEngine GLES1's Entity: position, colour, visibility, rotation and children,
 * updated once per engine tick. Nothing is drawn.
 */
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Entity {
	protected float mX;
	protected float mY;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected float mRotation;
	protected boolean mVisible = true;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRed() { return this.mRed; }
	public float getGreen() { return this.mGreen; }
	public float getBlue() { return this.mBlue; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public void attachChild(final Entity pEntity) { this.mChildren.add(pEntity); }
	public boolean detachChild(final Entity pEntity) { return this.mChildren.remove(pEntity); }

	/**
	 * This stub only passes the tick to the children. AndEngine's Entity also runs its own entity
	 * modifiers and update handlers, and skips updating when told to ignore updates.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final Entity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
