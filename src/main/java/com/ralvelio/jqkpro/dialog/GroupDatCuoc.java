package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Stake panel for the table master: picks a new stake from GroupTaoBan.MUC_CUOC and sends it; the
 * server checks the master and tells the whole table the new stake.
 */
public class GroupDatCuoc extends BaseGroup {

	Slider slider;
	private Label lblMucCuoc;

	public GroupDatCuoc(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("ĐẶT CƯỢC", ResourceManager.shared().lblStyleTahoma24);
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
		lblMucCuoc.setPosition(0, lblTitle.getY() - 70);
		addActor(lblMucCuoc);

		slider = new Slider(0, GroupTaoBan.MUC_CUOC.length - 1, 1, false, ResourceManager.shared().skinThanbai,
				"taoban-horizontal");
		slider.setWidth(getWidth() - 240);
		slider.setPosition(120, lblMucCuoc.getY() - 60);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				lblMucCuoc.setText("Mức cược: " + BaseInfo.formatMoney(getMucCuoc()));
			}
		});
		addActor(slider);

		MyButton btnOK = new MyButton("ĐỒNG Ý", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				doDatCuoc();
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
		return GroupTaoBan.MUC_CUOC[(int) slider.getValue()];
	}

	/**
	 * Starts from the table's current stake (the nearest level not above it).
	 */
	public void onShow() {
		int index = 0;
		for (int i = 0; i < GroupTaoBan.MUC_CUOC.length; i++) {
			if (GroupTaoBan.MUC_CUOC[i] <= BaseInfo.gI().betMoney) {
				index = i;
			}
		}
		slider.setValue(index);
		lblMucCuoc.setText("Mức cược: " + BaseInfo.formatMoney(getMucCuoc()));
	}

	void doDatCuoc() {
		if (getMucCuoc() == BaseInfo.gI().betMoney) {
			mainGame.mainScreen.dialogThongBao.onShow("Bàn đang ở mức cược này!");
		} else {
			dialog.onHide();
			SendData.onDatCuoc(getMucCuoc());
		}
	}
}
