/*
 * Dialog showing one message from a MessInfo through a GroupDocThu. The group is filled before the
 * deferred base show.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.MessInfo;

public class DialogDocThu extends BaseDialog {

	public DialogDocThu(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupDocThu(mainGame, this);
	}

	public void onShow(MessInfo info) {
		((GroupDocThu) groupDialog).onShow(info);
		onShow();
	}

}
