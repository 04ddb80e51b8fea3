/*
 * Confirmation dialog hosting a GroupConfirm3. Unlike DialogConfirm, it keeps the base rule that a
 * background tap closes it.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;

public class DialogConfirm3 extends BaseDialog {

	public DialogConfirm3(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupConfirm3(mainGame, this);
	}

	/**
	 * Text and OK listener go into the group first; the show itself happens on a later frame.
	 */
	public void onShow(String text, ChildScrListener childScrListener) {
		((GroupConfirm3) groupDialog).show(text);
		((GroupConfirm3) groupDialog).clickOK = childScrListener;
		onShow();
	}

}
