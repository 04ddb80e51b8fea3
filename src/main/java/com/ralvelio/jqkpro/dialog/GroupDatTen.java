package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;

/**
 * Display-name panel: sends the new name; the server's answer puts it on mainInfo and on the menu
 * and room (ListenerServer).
 */
public class GroupDatTen extends BasePopup {

	/** Longest display name the server keeps. */
	public static final int MAX_LENGTH = 16;

	MyTextField txtName;

	public GroupDatTen(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup1("ĐỔI TÊN HIỂN THỊ");

		Label lblName = addLabel("Tên mới:", 120, bkg.getHeight() / 2 + 15);
		txtName = newTextField(false, "Tên hiển thị", false, null);
		txtName.setSize(250, 56);
		txtName.setPosition(240, lblName.getY() - lblName.getHeight() / 2 - 5);
		addActor(txtName);

		addButtons("ĐỒNG Ý", "HỦY", 55);
	}

	@Override
	protected void onOK() {
		doDatTen();
	}

	/**
	 * The field starts from the current display name each time the panel opens.
	 */
	@Override
	public void show() {
		// A null name shows as an empty field.
		txtName.setText(BaseInfo.gI().mainInfo.displayname == null ? "" : BaseInfo.gI().mainInfo.displayname);
		super.show();
	}

	void doDatTen() {
		// Trimmed first, so blanks alone count as empty, and the length check sees the name
		// exactly as it is sent.
		String name = txtName.getText().trim();
		if (name.equals("")) {
			mainGame.mainScreen.dialogThongBao.onShow("Nhập vào tên hiển thị!");
		} else if (name.length() > MAX_LENGTH) {
			mainGame.mainScreen.dialogThongBao.onShow("Tên hiển thị dài tối đa " + MAX_LENGTH + " ký tự!");
		} else {
			dialog.onHide();
			mainGame.mainScreen.dialogWaitting.onShow();
			SendData.onChangeDisplayName(name);
		}
	}
}
