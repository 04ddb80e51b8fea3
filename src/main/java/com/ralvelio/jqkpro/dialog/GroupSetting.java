package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Settings panel: sound and vibration switches. Each press flips the value in BaseInfo and writes
 * it to game.myPref at once, so it holds after a restart (LoginStage reads both back).
 */
public class GroupSetting extends BasePopup {

	MyButton btnAmThanh;
	MyButton btnRung;

	public GroupSetting(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup1("CÀI ĐẶT");
		addClose(87, 75);

		Label lblAmThanh = addLabel("Âm thanh", 140, bkg.getHeight() / 2 + 20);
		Label lblRung = addLabel("Rung", 140, lblAmThanh.getY() - 70);

		btnAmThanh = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				// The flag flips in BaseInfo before it is saved, so putAmthanh stores the new
				// value and refresh shows it.
				BaseInfo.gI().isAmThanh = !BaseInfo.gI().isAmThanh;
				mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);
				refresh();
			}
		};
		// Right-aligned 140 from the panel's edge and centred on the label's height.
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
		// Reuses btnAmThanh's x so both switches line up; btnAmThanh must be placed first.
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

	/**
	 * Needs both buttons, so initGroup must have run before show or a press.
	 */
	private void refresh() {
		btnAmThanh.setText(BaseInfo.gI().isAmThanh ? "BẬT" : "TẮT");
		btnRung.setText(BaseInfo.gI().isRung ? "BẬT" : "TẮT");
	}
}
