package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;

/**
 * Create-table panel: a stake picked from MUC_CUOC with the slider, and an optional password. The
 * server opens the table in the player's room and seats the player there, answering as to a join.
 */
public class GroupTaoBan extends BasePopup {

	/** The stakes a table can have, smallest first; GroupDatCuoc offers the same ones. */
	public static final long[] MUC_CUOC = { 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000 };

	MucCuoc mucCuoc;
	MyTextField txtPass;

	public GroupTaoBan(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup1("TẠO BÀN");

		// The stake line sits 50 under the title and its slider 45 under that line.
		mucCuoc = new MucCuoc(this, lblTitle.getY() - 50, 45);

		// Placed from the slider's y, so mucCuoc has to be built first.
		txtPass = addField("Mật khẩu:", 120, mucCuoc.slider.getY() - 60, 220,
				newTextField(false, "Mật khẩu", false, null));
		txtPass.setMessageText("Không bắt buộc");

		addButtons("TẠO BÀN", "HỦY", 35);
	}

	@Override
	protected void onOK() {
		doTaoBan();
	}

	public void onShow() {
		// Each opening goes back to index 0, the smallest stake (100), with no password.
		mucCuoc.setIndex(0);
		txtPass.setText("");
	}

	void doTaoBan() {
		String pass = txtPass.getText().trim();
		// After trim only inner spaces are left to reject; an empty password is allowed.
		if (pass.contains(" ")) {
			mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu không được có khoảng trắng!");
		} else if (BaseInfo.gI().checkHettien()) {
			mainGame.mainScreen.dialogThongBao.onShow("Bạn không còn tiền để tạo bàn!");
		} else {
			// The dialog closes and the busy panel opens before the request goes out.
			dialog.onHide();
			mainGame.mainScreen.dialogWaitting.onShow();
			SendData.onCreateTable(mucCuoc.getMucCuoc(), pass);
		}
	}
}
