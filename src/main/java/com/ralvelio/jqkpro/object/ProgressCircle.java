package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A seat's turn timer: the region (a ring around the avatar) drawn as a pie that shrinks
 * clockwise from twelve o'clock as setPercentage (0..100, the share of the turn used up) grows.
 * The pie is a triangle fan cut from the region and drawn with the PolygonSpriteBatch given, in
 * the actor's colour.
 */
public class ProgressCircle extends Actor {

	/** Fan steps for a full circle; 4 degrees each. */
	private static final int STEPS = 90;
	private final TextureRegion region;
	private final PolygonSpriteBatch polyBatch;
	private PolygonRegion polygon;
	/**
	 * Starts at -1 so the constructor's setPercentage(0) is not skipped by the equality check and
	 * builds the first polygon.
	 */
	private float percentage = -1;

	public ProgressCircle(TextureRegion region, PolygonSpriteBatch polyBatch) {
		this.region = region;
		this.polyBatch = polyBatch;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setPercentage(0);
	}

	/** percent of the turn used up, 0..100; the pie left shows the rest. */
	public void setPercentage(float percent) {
		percent = MathUtils.clamp(percent, 0, 100);
		// The polygon is rebuilt only when the value changes.
		if (percent == percentage) {
			return;
		}
		percentage = percent;
		// Example: 25 used up gives a remaining share of 0.75.
		polygon = buildPie(1 - percent / 100f);
	}

	/**
	 * The fan from the centre over the remaining share, its edge points on the region's rectangle
	 * (region pixel coordinates, as PolygonRegion wants them).
	 */
	private PolygonRegion buildPie(float remaining) {
		float w = region.getRegionWidth(), h = region.getRegionHeight();
		// Example: 0.75 gives ceil(67.5) = 68 steps. The minimum of 1 keeps the triangle array
		// non-empty when nothing remains.
		int steps = Math.max(1, (int) Math.ceil(STEPS * remaining));
		// The centre plus steps + 1 edge points, two floats each.
		float[] vertices = new float[(steps + 2) * 2];
		vertices[0] = w / 2;
		vertices[1] = h / 2;
		for (int i = 0; i <= steps; i++) {
			// From twelve o'clock, counter-clockwise over the remaining share, so the used part
			// opens clockwise.
			float angle = MathUtils.PI / 2 + MathUtils.PI2 * remaining * i / steps;
			float dx = MathUtils.cos(angle), dy = MathUtils.sin(angle);
			// Stretch the unit direction to the rectangle's edge.
			float t = Math.min(Math.abs(dx) < 1e-6f ? Float.MAX_VALUE : (w / 2) / Math.abs(dx),
					Math.abs(dy) < 1e-6f ? Float.MAX_VALUE : (h / 2) / Math.abs(dy));
			vertices[2 + i * 2] = w / 2 + dx * t;
			vertices[3 + i * 2] = h / 2 + dy * t;
		}
		short[] triangles = new short[steps * 3];
		for (int i = 0; i < steps; i++) {
			triangles[i * 3] = 0;
			// Fan triangles share the centre, vertex 0. With at most 90 steps the indices fit in a
			// short.
			triangles[i * 3 + 1] = (short) (i + 1);
			triangles[i * 3 + 2] = (short) (i + 2);
		}
		return new PolygonRegion(region, vertices, triangles);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Fully used up: nothing is drawn, and the stage's batch is left running.
		if (percentage >= 100) {
			return;
		}
		// The pie needs the polygon batch: pause the stage's batch, draw with the same
		// projection and group transform, then go on.
		batch.end();
		polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polyBatch.setTransformMatrix(batch.getTransformMatrix());
		polyBatch.begin();
		Color c = getColor();
		polyBatch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// Width and height scale the region-pixel polygon to the actor's size.
		polyBatch.draw(polygon, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
		polyBatch.end();
		// Restarted so the actors after this one draw on the stage's batch as before.
		batch.begin();
	}
}
