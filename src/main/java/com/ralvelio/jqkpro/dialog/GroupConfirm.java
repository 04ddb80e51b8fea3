package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

/**
 * Question panel with OK and Cancel. The answer is left in Res.onClickOk before clickOK is called,
 * on both buttons, so one listener reads which one was pressed; Cancel then also calls clickCancel
 * when one is set.
 */
public class GroupConfirm extends BaseGroup {

	public ChildScrListener clickOK;
	public ChildScrListener clickCancel;
	private Label lblContent;
	MyButton btnOK;
	MyButton btnCancel;

	public GroupConfirm(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("XÁC NHẬN", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setWidth(getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
		addActor(lblTitle);

		lblContent = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblContent.setColor(Color.WHITE);
		lblContent.setTouchable(Touchable.disabled);
		lblContent.setWrap(true);
		lblContent.setAlignment(Align.center);
		addActor(lblContent);

		btnOK = new MyButton("ĐỒNG Ý", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				Res.onClickOk = true;
				dialog.onHide();
				if (clickOK != null) {
					clickOK.onChildScrDismiss();
				}
			}
		};
		addActor(btnOK);

		btnCancel = new MyButton("HỦY", ResourceManager.shared().atlasThanbai.findRegion("btn_popup2")) {
			@Override
			public void precessClicked() {
				Res.onClickOk = false;
				dialog.onHide();
				if (clickOK != null) {
					clickOK.onChildScrDismiss();
				}
				if (clickCancel != null) {
					clickCancel.onChildScrDismiss();
				}
			}
		};
		addActor(btnCancel);

		btnCancel.setPosition(getWidth() / 2 - btnCancel.getWidth() - 4, bkg.getY() + btnCancel.getHeight() + 55);
		btnOK.setPosition(getWidth() / 2 + 4, btnCancel.getY());
		// The text fills the space between the buttons and the title.
		lblContent.setPosition(100, btnOK.getY() + btnOK.getHeight() + 10);
		lblContent.setSize(bkg.getWidth() - 200, lblTitle.getY() - 10 - lblContent.getY());
	}

	/**
	 * actionOK is the OK button's caption, e.g. "THOÁT GAME"; an empty one keeps "ĐỒNG Ý".
	 */
	public void show(String text, String actionOK) {
		lblContent.setText(text);
		btnOK.setText(actionOK == null || actionOK.equals("") ? "ĐỒNG Ý" : actionOK);
	}
}
