/*
 * Yes/no dialog hosting a GroupConfirm. A background tap does not close it. Text and listeners are
 * written into the group before the deferred show is posted.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;

public class DialogConfirm extends BaseDialog {

	public DialogConfirm(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
		clickHide = false;
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupConfirm(mainGame, this);
	}

	/**
	 * Sets only the OK listener. clickCancel keeps whatever an earlier call to the four-argument
	 * overload stored.
	 */
	public void onShow(String text, String actionOK,
			ChildScrListener childScrListener) {
		((GroupConfirm) groupDialog).show(text, actionOK);
		((GroupConfirm) groupDialog).clickOK = childScrListener;
		onShow();
	}

	/**
	 * Stores both OK and cancel listeners on the group, then shows.
	 */
	public void onShow(String text, String actionOK,
			ChildScrListener childScrListener, ChildScrListener childScrListenerCancel) {
		((GroupConfirm) groupDialog).show(text, actionOK);
		((GroupConfirm) groupDialog).clickOK = childScrListener;
		((GroupConfirm) groupDialog).clickCancel = childScrListenerCancel;
		onShow();
	}

}
