/*
 * Dialog hosting a GroupForgetPass, with the base show, hide and background-tap behaviour.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogForgetPass extends BaseDialog {

	public DialogForgetPass(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupForgetPass(mainGame, this);
	}
}
