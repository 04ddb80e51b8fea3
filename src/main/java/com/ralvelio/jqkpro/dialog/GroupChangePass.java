package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Password panel: old password, new password twice. The new one must be typed the same twice before
 * the request goes; the server checks the old one and answers with a notice.
 */
public class GroupChangePass extends BaseGroup {

	MyTextField txtOld, txtNew, txtAgain;

	public GroupChangePass(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("ĐỔI MẬT KHẨU", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
		addActor(lblTitle);

		float y = lblTitle.getY() - 60;
		txtOld = newField("Mật khẩu cũ:", y);
		txtNew = newField("Mật khẩu mới:", y - 60);
		txtAgain = newField("Nhập lại:", y - 120);

		MyButton btnOK = new MyButton("ĐỒNG Ý", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				doChangePass();
			}
		};
		addActor(btnOK);

		MyButton btnCancel = new MyButton("HỦY", ResourceManager.shared().atlasThanbai.findRegion("btn_popup2")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		addActor(btnCancel);
		btnCancel.setPosition(getWidth() / 2 - btnCancel.getWidth() - 4, bkg.getY() + btnCancel.getHeight() + 35);
		btnOK.setPosition(getWidth() / 2 + 4, btnCancel.getY());
	}

	private MyTextField newField(final String caption, float y) {
		Label lbl = new Label(caption, ResourceManager.shared().lblStyleTahoma20);
		lbl.setColor(Color.WHITE);
		lbl.setPosition(110, y);
		addActor(lbl);

		final MyTextField txt = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txt.setPasswordCharacter('*');
		txt.setPasswordMode(true);
		txt.setSize(250, 50);
		txt.setPosition(270, y + lbl.getHeight() / 2 - txt.getHeight() / 2);
		txt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txt, true, caption);
				mainGame.mainScreen.keyboard.onShow("", false, GroupChangePass.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});
		addActor(txt);
		return txt;
	}

	@Override
	public void show() {
		txtOld.setText("");
		txtNew.setText("");
		txtAgain.setText("");
		super.show();
	}

	void doChangePass() {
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
