/*
 * Dialog hosting a GroupChangePass.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogChangePass extends BaseDialog {

	public DialogChangePass(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
		// Background taps never close this dialog; only an explicit onHide does.
		clickHide = false;
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupChangePass(mainGame, this);
	}
}
