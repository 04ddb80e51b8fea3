package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ralvelio.jqkpro.screens.MainScreen;

/**
 * Base of every stage MainScreen switches between. It shares the screen's 960x540 viewport, is
 * told when it opens, and turns the back key into onBack().
 */
public class GameStage extends Stage {
	public MainScreen screen;

	public GameStage(MainScreen screen) {
		// Sharing the screen's viewport keeps every stage in the same 960x540 coordinates.
		super(screen.viewport);
		this.screen = screen;
	}

	/**
	 * Called by MainScreen each time this stage becomes the current one; drops the keyboard and
	 * touch focus left from its last visit. Subclasses refresh their content here too.
	 */
	public void openStage() {
		cancelTouchFocus();
		unfocusAll();
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {
			onBack();
			// Returning true consumes the back key, so the focused actors never receive it.
			return true;
		}
		return super.keyDown(keyCode);
	}

	/** The back key: returns to the stage that was shown before this one. */
	public void onBack() {
		// With no earlier stage the back key still counts as handled and does nothing.
		if (screen.backState != null) {
			screen.setStage(screen.backState);
		}
	}
}
