/*
 * Dialog listing friends from InProfile entries through a GroupMoiBan. The group is filled before
 * the base onShow posts the display.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.InProfile;

import java.util.ArrayList;

public class DialogMoiBan extends BaseDialog {

	public DialogMoiBan(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	public void onShow(ArrayList<InProfile> friends) {
		((GroupMoiBan) groupDialog).show(friends);
		onShow();
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupMoiBan(mainGame, this);
	}

}
