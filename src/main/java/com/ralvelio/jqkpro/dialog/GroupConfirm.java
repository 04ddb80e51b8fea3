package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.statics.Res;

/**
 * Question panel with OK and Cancel. The answer is left in Res.onClickOk before clickOK is called,
 * on both buttons, so one listener reads which one was pressed; Cancel then also calls clickCancel
 * when one is set.
 */
public class GroupConfirm extends BasePopup {

	public ChildScrListener clickOK;
	public ChildScrListener clickCancel;
	Label lblContent;

	public GroupConfirm(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		lblContent = initMessage("XÁC NHẬN", "ĐỒNG Ý", "HỦY");
	}

	@Override
	protected void onOK() {
		// Set before the callback, which reads it to tell OK from Cancel.
		Res.onClickOk = true;
		dialog.onHide();
		if (clickOK != null) {
			clickOK.onChildScrDismiss();
		}
	}

	@Override
	protected void onCancel() {
		Res.onClickOk = false;
		dialog.onHide();
		// Cancel also goes through clickOK, with the flag false, and only then through
		// clickCancel.
		if (clickOK != null) {
			clickOK.onChildScrDismiss();
		}
		if (clickCancel != null) {
			clickCancel.onChildScrDismiss();
		}
	}

	/**
	 * actionOK is the OK button's caption, e.g. "THOÁT GAME"; an empty one keeps "ĐỒNG Ý".
	 */
	public void show(String text, String actionOK) {
		lblContent.setText(text);
		// A null or empty caption falls back to the default.
		btnOK.setText(actionOK == null || actionOK.equals("") ? "ĐỒNG Ý" : actionOK);
	}
}
