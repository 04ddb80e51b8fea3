/*
 * Dialog whose content is a GroupAvatar, created through the base initGroup hook. A background tap
 * closes it.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogAvatar extends BaseDialog {

	public DialogAvatar(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupAvatar(mainGame, this);
	}
}
