/*
 * Dialog showing one event through a GroupDocEvent, filled from an EventInfo.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.object.EventInfo;

public class DialogDocEvent extends BaseDialog {

	public DialogDocEvent(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupDocEvent(mainGame, this);
	}

	/**
	 * childScrListener is called when the event is closed.
	 */
	public void onShow(EventInfo info, ChildScrListener childScrListener) {
		((GroupDocEvent) groupDialog).onShow(info);
		((GroupDocEvent) groupDialog).onClosed = childScrListener;
		// The group's onShow(info) and the listener assignment run right away, while the dialog
		// itself appears on a later frame through the base onShow.
		onShow();
	}

}
