/*
 * Holds a camera position and zoom that applyTo copies onto a libGDX OrthographicCamera. While a
 * target is set, update moves the position to that target's position plus origin. Every zoom
 * change goes through a clamp.
 */
package com.syrolio.anrysamurai.vilanova;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Keeps the game camera's position and zoom, following a target object when one is set.
 */
public class CameraHelper {
	private static final float MAX_ZOOM_IN = 0.25f;
	private static final float MAX_ZOOM_OUT = 10.0f;

	/**
	 * getPosition returns this same vector, so a caller that changes it moves the camera.
	 */
	private final Vector2 position = new Vector2();
	private float zoom = 1.0f;
	private AbsObject target;

	public void update(float deltaTime) {
		if (!hasTarget()) return;
		// Example: a target at (3, 1) with origin (0.5, 0.5) puts the camera at (3.5, 1.5).
		position.x = target.position.x + target.origin.x;
		position.y = target.position.y + target.origin.y;
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public Vector2 getPosition() {
		return position;
	}

	public void addZoom(float amount) {
		setZoom(zoom + amount);
	}

	public void setZoom(float zoom) {
		// The zoom is kept within 0.25 to 10; for example, addZoom(0.5) at zoom 10 leaves it at
		// 10.
		this.zoom = MathUtils.clamp(zoom, MAX_ZOOM_IN, MAX_ZOOM_OUT);
	}

	public void setTarget(AbsObject target) {
		this.target = target;
	}

	public boolean hasTarget() {
		return target != null;
	}

	public boolean hasTarget(AbsObject target) {
		return hasTarget() && this.target.equals(target);
	}

	public void applyTo(OrthographicCamera camera) {
		camera.position.x = position.x;
		camera.position.y = position.y;
		camera.zoom = zoom;
		camera.update();
	}
}
