/*
 * Dialog hosting a GroupDatCuoc. The group is refreshed each time before the base onShow posts the
 * display.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogDatCuoc extends BaseDialog {

	public DialogDatCuoc(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void onShow() {
		((GroupDatCuoc) groupDialog).onShow();
		super.onShow();
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupDatCuoc(mainGame, this);
	}

}
