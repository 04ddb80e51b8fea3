/*
 * Inbox dialog. It passes the message list and the event list together to a GroupHomThu, then
 * shows itself through the base deferred onShow.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.MessInfo;

import java.util.ArrayList;

public class DialogHomThu extends BaseDialog {

	public DialogHomThu(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHomThu(mainGame, this);
	}
	
	public void onShow(ArrayList<MessInfo> listMessages, ArrayList<EventInfo> listEvents) {
		((GroupHomThu) groupDialog).show(listMessages, listEvents);
		onShow();
	}

}
