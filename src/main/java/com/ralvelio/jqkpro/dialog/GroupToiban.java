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
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Go-to-table panel: a table number and, for a locked table, its password. It joins the way the
 * room's own list does without a buy-in (-1: the server's default).
 */
public class GroupToiban extends BaseGroup {

	MyTextField txtSoBan;
	MyTextField txtPass;

	public GroupToiban(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("TỚI BÀN", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
		addActor(lblTitle);

		txtSoBan = newField("Số bàn:", lblTitle.getY() - 70, true);
		txtPass = newField("Mật khẩu:", lblTitle.getY() - 140, false);
		txtPass.setMessageText("Nếu bàn có khóa");

		MyButton btnOK = new MyButton("VÀO BÀN", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				doToiBan();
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

	private MyTextField newField(final String caption, float y, final boolean number) {
		Label lbl = new Label(caption, ResourceManager.shared().lblStyleTahoma20);
		lbl.setColor(Color.WHITE);
		lbl.setPosition(120, y);
		addActor(lbl);

		final MyTextField txt = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txt.setSize(220, 50);
		txt.setPosition(270, y + lbl.getHeight() / 2 - txt.getHeight() / 2);
		txt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txt, false, caption);
				mainGame.mainScreen.keyboard.onShow("", number, GroupToiban.this, true, new ChildScrListener() {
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
			SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, Integer.parseInt(soBan), txtPass.getText().trim(),
					-1L);
		}
	}
}
