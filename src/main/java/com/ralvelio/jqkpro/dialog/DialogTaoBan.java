/*
 * Dialog hosting a GroupTaoBan. The group's onShow is called before each base show.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogTaoBan extends BaseDialog {

	public DialogTaoBan(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void onShow() {
		((GroupTaoBan) groupDialog).onShow();
		super.onShow();
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupTaoBan(mainGame, this);
	}

}
