package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Settings panel: sound and vibration switches. Each press flips the value in BaseInfo and writes
 * it to game.myPref at once, so it holds after a restart (LoginStage reads both back).
 */
public class GroupSetting extends BaseGroup {

	MyButton btnAmThanh;
	MyButton btnRung;

	public GroupSetting(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("CÀI ĐẶT", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
		addActor(lblTitle);

		MyButton btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 87,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 75);
		addActor(btnClose);

		Label lblAmThanh = new Label("Âm thanh", ResourceManager.shared().lblStyleTahoma20);
		lblAmThanh.setColor(Color.WHITE);
		lblAmThanh.setPosition(140, bkg.getHeight() / 2 + 20);
		addActor(lblAmThanh);

		Label lblRung = new Label("Rung", ResourceManager.shared().lblStyleTahoma20);
		lblRung.setColor(Color.WHITE);
		lblRung.setPosition(140, lblAmThanh.getY() - 70);
		addActor(lblRung);

		btnAmThanh = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				BaseInfo.gI().isAmThanh = !BaseInfo.gI().isAmThanh;
				mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);
				refresh();
			}
		};
		btnAmThanh.setPosition(bkg.getWidth() - btnAmThanh.getWidth() - 140,
				lblAmThanh.getY() + lblAmThanh.getHeight() / 2 - btnAmThanh.getHeight() / 2);
		addActor(btnAmThanh);

		btnRung = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				BaseInfo.gI().isRung = !BaseInfo.gI().isRung;
				mainGame.myPref.putRung(BaseInfo.gI().isRung);
				refresh();
			}
		};
		btnRung.setPosition(btnAmThanh.getX(),
				lblRung.getY() + lblRung.getHeight() / 2 - btnRung.getHeight() / 2);
		addActor(btnRung);
	}

	/**
	 * The captions follow BaseInfo each time the panel opens, since the values may have been read
	 * from the preferences after the panel was built.
	 */
	@Override
	public void show() {
		refresh();
		super.show();
	}

	private void refresh() {
		btnAmThanh.setText(BaseInfo.gI().isAmThanh ? "BẬT" : "TẮT");
		btnRung.setText(BaseInfo.gI().isRung ? "BẬT" : "TẮT");
	}
}
