package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;

/**
 * Password panel: old password, new password twice. The new one must be typed the same twice before
 * the request goes; the server checks the old one and answers with a notice.
 */
public class GroupChangePass extends BasePopup {

	MyTextField txtOld, txtNew, txtAgain;

	public GroupChangePass(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup1("ĐỔI MẬT KHẨU");

		// Three rows 60 apart, the first 60 below the title.
		float y = lblTitle.getY() - 60;
		txtOld = newField("Mật khẩu cũ:", y);
		txtNew = newField("Mật khẩu mới:", y - 60);
		txtAgain = newField("Nhập lại:", y - 120);

		addButtons("ĐỒNG Ý", "HỦY", 35);
	}

	@Override
	protected void onOK() {
		doChangePass();
	}

	private MyTextField newField(String caption, float y) {
		// All three are password fields, and the caption doubles as the keyboard's hint.
		return addField(caption, 110, y, 250, newTextField(true, caption, false, null));
	}

	@Override
	public void show() {
		// Cleared on every open, so typed passwords never show again the next time.
		txtOld.setText("");
		txtNew.setText("");
		txtAgain.setText("");
		super.show();
	}

	void doChangePass() {
		// All three must be filled and the two new ones equal before anything is sent. On a
		// refusal the panel stays open.
		if (txtOld.getText().equals("") || txtNew.getText().equals("") || txtAgain.getText().equals("")) {
			mainGame.mainScreen.dialogThongBao.onShow("Vui lòng nhập đầy đủ thông tin!");
		} else if (!txtNew.getText().equals(txtAgain.getText())) {
			mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu nhập lại không khớp!");
		} else {
			dialog.onHide();
			mainGame.mainScreen.dialogWaitting.onShow();
			SendData.onChangePass(txtOld.getText(), txtNew.getText());
		}
	}
}
