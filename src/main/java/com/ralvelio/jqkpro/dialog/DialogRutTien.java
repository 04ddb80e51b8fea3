/*
 * Dialog backed by a GroupRutTien. All amount limits, type and table, room and game identifiers
 * are passed to the group before the deferred show.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogRutTien extends BaseDialog {

	public DialogRutTien(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupRutTien(mainGame, this);
	}

	public void onShow(long tienMin, long tienMax, int type, int idTable,
			int roomID, int gameID, int trongban) {
		((GroupRutTien) groupDialog).show(tienMin, tienMax, type, idTable,
				roomID, gameID, trongban);
		onShow();
	}
}
