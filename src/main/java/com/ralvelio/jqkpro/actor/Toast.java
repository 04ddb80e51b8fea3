package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.screens.MainScreen;

/**
 * A short notice near the bottom of the screen, on MainScreen's dialog stage: showToast(text) fades it
 * in, keeps it for a moment and fades it out. Callable from any thread.
 */
public class Toast extends Group {

	private static final float PAD = 16f, TIME = 2f;
	private final MainScreen screen;
	private final Image bkg;
	private final Label label;

	public Toast(MainScreen screen) {
		this.screen = screen;
		setTouchable(Touchable.disabled);
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting"));
		bkg.setColor(1, 1, 1, 0.8f);
		addActor(bkg);
		label = new Label("", ResourceManager.shared().lblStyleTahoma20);
		label.setColor(Color.WHITE);
		label.setAlignment(Align.center);
		addActor(label);
		setVisible(false);
	}

	public void showToast(final String text) {
		// Posted so the actor changes run on the render thread, whatever thread calls.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				label.setText(text);
				float w = label.getPrefWidth(), h = label.getPrefHeight();
				label.setBounds(PAD, PAD / 2, w, h);
				// E.g. a 200x24 caption gives a 232x40 background, with the text inset 16 at the
				// sides and 8 at the bottom.
				bkg.setSize(w + 2 * PAD, h + PAD);
				setSize(bkg.getWidth(), bkg.getHeight());
				// Above a player's hand at the tables.
				setPosition(480 - getWidth() / 2, 200);
				// Above the dialogs open at this moment.
				if (getStage() == null) {
					// Added to the dialog stage on the first toast only.
					screen.stageDialog.addActor(Toast.this);
				}
				toFront();
				// Drops a running sequence, so a new toast is not hidden by the fade-out of the
				// previous one.
				clearActions();
				getColor().a = 0;
				setVisible(true);
				addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(TIME), Actions.fadeOut(0.3f),
						Actions.visible(false)));
			}
		});
	}
}
