package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;

/**
 * Notice panel: a text and one OK button. OK closes the dialog, then calls clickOK when one is set.
 */
public class GroupThongBao extends BasePopup {

	public ChildScrListener clickOK;
	private Label lblContent;

	public GroupThongBao(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		lblContent = initMessage("THÔNG BÁO", "ĐỒNG Ý", null);
	}

	@Override
	protected void onOK() {
		// The dialog closes whether or not a listener is set.
		dialog.onHide();
		// The listener is read when the button is pressed, so the one set by the latest
		// onShow is the one called.
		if (clickOK != null) {
			clickOK.onChildScrDismiss();
		}
	}

	/**
	 * Only sets the text; it does not open the dialog.
	 */
	public void show(String text) {
		lblContent.setText(text);
	}
}
