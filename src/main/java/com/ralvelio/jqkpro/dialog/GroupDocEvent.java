package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.EventInfo;

/**
 * Reads one event: its title and whole text.
 */
public class GroupDocEvent extends BaseGroup {

	private Label lblTitle, lblContent;
	private ScrollPane scrollPane;

	public GroupDocEvent(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup2"));
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(bkg);

		MyButton btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 88,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 85);
		addActor(btnClose);

		lblTitle = new Label("", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setWidth(bkg.getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setPosition(0, btnClose.getY() + 3);
		addActor(lblTitle);

		lblContent = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblContent.setColor(Color.WHITE);
		lblContent.setWrap(true);
		lblContent.setAlignment(Align.topLeft);
		scrollPane = new ScrollPane(lblContent);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(655, btnClose.getY() - 8 - 86);
		scrollPane.setPosition(64, 86);
		addActor(scrollPane);
	}

	public void onShow(EventInfo info) {
		lblTitle.setText(info.title == null || info.title.equals("") ? "SỰ KIỆN" : info.title);
		lblContent.setText(info.content);
		lblContent.setWidth(scrollPane.getWidth() - 10);
		scrollPane.layout();
		scrollPane.setScrollY(0);
	}
}
