package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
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
 * Create-table panel: a stake picked from MUC_CUOC with the slider, and an optional password. The
 * server opens the table in the player's room and seats the player there, answering as to a join.
 */
public class GroupTaoBan extends BaseGroup {

	/** The stakes a table can have, smallest first; GroupDatCuoc offers the same ones. */
	public static final long[] MUC_CUOC = { 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000 };

	Slider slider;
	private Label lblMucCuoc;
	MyTextField txtPass;

	public GroupTaoBan(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("TẠO BÀN", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
		addActor(lblTitle);

		lblMucCuoc = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblMucCuoc.setColor(Color.WHITE);
		lblMucCuoc.setWidth(getWidth());
		lblMucCuoc.setAlignment(Align.center);
		lblMucCuoc.setPosition(0, lblTitle.getY() - 50);
		addActor(lblMucCuoc);

		// The slider moves over the index of MUC_CUOC, so every stop is a valid stake.
		slider = new Slider(0, MUC_CUOC.length - 1, 1, false, ResourceManager.shared().skinThanbai,
				"taoban-horizontal");
		slider.setWidth(getWidth() - 240);
		slider.setPosition(120, lblMucCuoc.getY() - 45);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				lblMucCuoc.setText("Mức cược: " + BaseInfo.formatMoney(getMucCuoc()));
			}
		});
		addActor(slider);

		Label lblPass = new Label("Mật khẩu:", ResourceManager.shared().lblStyleTahoma20);
		lblPass.setColor(Color.WHITE);
		lblPass.setPosition(120, slider.getY() - 60);
		addActor(lblPass);

		txtPass = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtPass.setSize(220, 50);
		txtPass.setMessageText("Không bắt buộc");
		txtPass.setPosition(270, lblPass.getY() + lblPass.getHeight() / 2 - txtPass.getHeight() / 2);
		txtPass.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtPass, false, "Mật khẩu");
				mainGame.mainScreen.keyboard.onShow("", false, GroupTaoBan.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});
		addActor(txtPass);

		MyButton btnOK = new MyButton("TẠO BÀN", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				doTaoBan();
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

	private long getMucCuoc() {
		return MUC_CUOC[(int) slider.getValue()];
	}

	public void onShow() {
		slider.setValue(0);
		lblMucCuoc.setText("Mức cược: " + BaseInfo.formatMoney(getMucCuoc()));
		txtPass.setText("");
	}

	void doTaoBan() {
		String pass = txtPass.getText().trim();
		if (pass.contains(" ")) {
			mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu không được có khoảng trắng!");
		} else if (BaseInfo.gI().checkHettien()) {
			mainGame.mainScreen.dialogThongBao.onShow("Bạn không còn tiền để tạo bàn!");
		} else {
			dialog.onHide();
			mainGame.mainScreen.dialogWaitting.onShow();
			SendData.onCreateTable(getMucCuoc(), pass);
		}
	}
}
