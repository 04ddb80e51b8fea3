package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.statics.Res;

/**
 * Invitation panel (an invitation to a table): the question panel with its own captions. Accept
 * calls clickOK with Res.onClickOk set; refuse, or a click on the backdrop, only closes it.
 */
public class GroupConfirm3 extends GroupConfirm {

	public GroupConfirm3(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		lblContent = initMessage("LỜI MỜI", "VÀO BÀN", "TỪ CHỐI");
	}

	@Override
	protected void onCancel() {
		// Unlike GroupConfirm, refusing calls neither listener; only the flag is reset.
		Res.onClickOk = false;
		dialog.onHide();
	}

	public void show(String text) {
		lblContent.setText(text);
	}
}
