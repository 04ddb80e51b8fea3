/*
 * Dialog hosting a GroupDoiThuong. The group's onShow refreshes it on every show, before the base
 * onShow posts the display.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogDoiThuong extends BaseDialog {

	public DialogDoiThuong(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void onShow() {
		((GroupDoiThuong) groupDialog).onShow();
		super.onShow();
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupDoiThuong(mainGame, this);
	}

}
