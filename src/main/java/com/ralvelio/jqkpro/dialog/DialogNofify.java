/*
 * Dialog hosting a GroupNofify. The group is refreshed on each show, and its tab content can be
 * filled separately.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.Notify;

import java.util.Vector;

public class DialogNofify extends BaseDialog {

	public DialogNofify(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupNofify(mainGame, this);
	}

	@Override
	public void onShow() {
		((GroupNofify) groupDialog).onShow();
		super.onShow();
	}

	/**
	 * Fills tabs from the given Notify entries without showing or hiding the dialog.
	 */
	public void createTabNoti(Vector<Notify> arrNotify) {
		((GroupNofify) groupDialog).createTabNoti(arrNotify);
	}

}
