/*
 * Top-up dialog backed by a GroupNapTien. Besides showing it for a given type, it passes product
 * IDs and SMS9029 entries through to the group.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.SMS9029;

import java.util.ArrayList;

public class DialogNapTien extends BaseDialog {

	public DialogNapTien(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupNapTien(mainGame, this);
	}

	public void onShow(int type) {
		((GroupNapTien) groupDialog).onShow(type);
		onShow();
	}

	/**
	 * Only sets up the group's groupInapp with the product IDs. It does not show the dialog and
	 * can be called while it is hidden.
	 */
	public void createIAP(MainGame mainGame,
			ArrayList<ProductID> listpProductIDs) {
		((GroupNapTien) groupDialog).groupInapp.createIAP(mainGame,
				listpProductIDs);
	}

	/**
	 * Fills the group from the list and does not show the dialog.
	 */
	public void initSMS9029(ArrayList<SMS9029> listSms29) {
		((GroupNapTien) groupDialog).initSMS9029(listSms29);
	}

}
