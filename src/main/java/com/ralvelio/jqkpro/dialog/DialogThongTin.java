/*
 * Profile dialog. It fills a GroupThongTin from a MainInfo and then runs the base deferred show.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.MainInfo;

public class DialogThongTin extends BaseDialog {

	public DialogThongTin(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	public void onShow(MainInfo info) {
		((GroupThongTin) groupDialog).onShow(info);
		onShow();
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupThongTin(mainGame, this);
	}

}
