package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The scrolling ticker along the top of the menu and the room: the text runs from the right edge
 * to the left at SPEED and starts again, clipped to the strip: the ticker background ("rec_back",
 * which the menu and the room lay under it from the screen's left edge) less MARGIN at each end,
 * and never wider than the stage.
 */
public class TextNoti extends Group {

	private static final float SPEED = 60f, MARGIN = 38f;
	private final Label label;

	public TextNoti(Stage stage) {
		setTouchable(Touchable.disabled);
		label = new Label("", ResourceManager.shared().lblStyleTahoma20);
		label.setColor(Color.YELLOW);
		addActor(label);
		float strip = ResourceManager.shared().atlasThanbai.findRegion("rec_back").getRegionWidth();
		// E.g. a 900 wide strip on a 960 stage gives 900 - 76 = 824; the 6 extra pixels leave 3
		// above and below the text.
		setSize(Math.min(strip - 2 * MARGIN, stage.getWidth() - 2 * MARGIN), label.getPrefHeight() + 6);
		label.setPosition(getWidth(), 3);
	}

	/** Replaces the ticker text; it starts again from the right edge. */
	public void setText(String text) {
		label.setText(text);
		// Sized to the full text, so act wraps only when the last character has left the strip.
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		label.setX(getWidth());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		label.setX(label.getX() - SPEED * delta);
		if (label.getX() + label.getWidth() < 0) {
			label.setX(getWidth());
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushes before clipping so earlier sprites escape the scissor, and after drawing so the
		// text is drawn inside it before clipEnd. Nothing is drawn when the clip area is empty.
		batch.flush();
		if (clipBegin()) {
			super.draw(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
