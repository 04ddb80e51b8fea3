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

/**
 * Notice panel: a text and one OK button. OK closes the dialog, then calls clickOK when one is set.
 */
public class GroupThongBao extends BaseGroup {

	public ChildScrListener clickOK;
	private Label lblContent;
	MyButton btnOK;

	public GroupThongBao(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("THÔNG BÁO", ResourceManager.shared().lblStyleTahoma24);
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
				dialog.onHide();
				// The listener is read when the button is pressed, so the one set by the latest
				// onShow is the one called.
				if (clickOK != null) {
					clickOK.onChildScrDismiss();
				}
			}
		};
		btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, bkg.getY() + btnOK.getHeight() + 55);
		// The text fills the space between the buttons and the title.
		lblContent.setPosition(100, btnOK.getY() + btnOK.getHeight() + 10);
		lblContent.setSize(bkg.getWidth() - 200, lblTitle.getY() - 10 - lblContent.getY());
		addActor(btnOK);
	}

	public void show(String text) {
		lblContent.setText(text);
	}
}
