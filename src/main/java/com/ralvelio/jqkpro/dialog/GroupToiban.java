/*
 * Takes a table number and an optional password, checks the number locally, then hides itself,
 * shows the waiting dialog and sends the join request. Both fields are cleared every time the
 * panel is shown, so an earlier entry is never sent again by mistake.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;

/**
 * Go-to-table panel: a table number and, for a locked table, its password. It joins the way the
 * room's own list does without a buy-in (-1: the server's default).
 */
public class GroupToiban extends BasePopup {

	MyTextField txtSoBan;
	MyTextField txtPass;

	public GroupToiban(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup1("TỚI BÀN");

		txtSoBan = newField("Số bàn:", lblTitle.getY() - 70, true);
		txtPass = newField("Mật khẩu:", lblTitle.getY() - 140, false);
		txtPass.setMessageText("Nếu bàn có khóa");

		addButtons("VÀO BÀN", "HỦY", 35);
	}

	@Override
	protected void onOK() {
		doToiBan();
	}

	private MyTextField newField(String caption, float y, boolean number) {
		return addField(caption, 120, y, 220, newTextField(false, caption, number, null));
	}

	@Override
	public void show() {
		// Cleared before super.show, so the panel never appears with old text.
		txtSoBan.setText("");
		txtPass.setText("");
		super.show();
	}

	void doToiBan() {
		String soBan = txtSoBan.getText().trim();
		if (soBan.equals("")) {
			mainGame.mainScreen.dialogThongBao.onShow("Nhập vào số bàn!");
		} else if (!BaseInfo.gI().checkNumber(soBan) || soBan.length() > 9) {
			mainGame.mainScreen.dialogThongBao.onShow("Số bàn không hợp lệ!");
		} else {
			dialog.onHide();
			mainGame.mainScreen.dialogWaitting.onShow();
			// The password is trimmed but may be empty, which is the case for a table without a
			// lock.
			SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, Integer.parseInt(soBan), txtPass.getText().trim(),
					-1L);
		}
	}
}
