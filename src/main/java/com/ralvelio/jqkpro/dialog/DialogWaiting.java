/*
 * Waiting dialog hosting a GroupWaiting.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogWaiting extends BaseDialog {

	public DialogWaiting(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
		// Taps on the background are ignored, so the dialog stays up until code calls onHide.
		clickHide = false;
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupWaiting(mainGame, this);
	}
}
