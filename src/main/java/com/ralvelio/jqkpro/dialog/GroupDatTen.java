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
 * Display-name panel: sends the new name; the server's answer puts it on mainInfo and on the menu
 * and room (ListenerServer).
 */
public class GroupDatTen extends BaseGroup {

	/** Longest display name the server keeps. */
	public static final int MAX_LENGTH = 16;

	MyTextField txtName;
	MyButton btnOK;

	public GroupDatTen(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("ĐỔI TÊN HIỂN THỊ", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
		addActor(lblTitle);

		Label lblName = new Label("Tên mới:", ResourceManager.shared().lblStyleTahoma20);
		lblName.setColor(Color.WHITE);
		lblName.setPosition(120, bkg.getHeight() / 2 + 15);
		addActor(lblName);

		txtName = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtName.setSize(250, 56);
		txtName.setPosition(240, lblName.getY() - lblName.getHeight() / 2 - 5);
		txtName.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtName, false, "Tên hiển thị");
				mainGame.mainScreen.keyboard.onShow("", false, GroupDatTen.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});
		addActor(txtName);

		btnOK = new MyButton("ĐỒNG Ý", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				doDatTen();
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
		btnCancel.setPosition(getWidth() / 2 - btnCancel.getWidth() - 4, bkg.getY() + btnCancel.getHeight() + 55);
		btnOK.setPosition(getWidth() / 2 + 4, btnCancel.getY());
	}

	/**
	 * The field starts from the current display name each time the panel opens.
	 */
	@Override
	public void show() {
		txtName.setText(BaseInfo.gI().mainInfo.displayname == null ? "" : BaseInfo.gI().mainInfo.displayname);
		super.show();
	}

	void doDatTen() {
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
