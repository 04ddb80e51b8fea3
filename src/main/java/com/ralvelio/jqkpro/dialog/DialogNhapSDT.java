/*
 * Dialog hosting a GroupNhapSDT. The group's onShow runs on each show, ahead of the base deferred
 * display.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogNhapSDT extends BaseDialog {

	public DialogNhapSDT(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void onShow() {
		((GroupNhapSDT) groupDialog).onShow();
		super.onShow();
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupNhapSDT(mainGame, this);
	}

}
