package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.MessInfo;

/**
 * Reads one letter: sender, time and the whole text. GroupHomThu has already told the server it is
 * read (the server's mail answer updates the list and the unread count); closing goes back to the
 * mail box.
 */
public class GroupDocThu extends BaseGroup {

	private Label lblFrom, lblTime, lblContent;
	private ScrollPane scrollPane;

	public GroupDocThu(MainGame mainGame, BaseDialog dialog) {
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
				mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, null);
			}
		};
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 88,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 85);
		addActor(btnClose);

		Label title = new Label("TIN NHẮN", ResourceManager.shared().lblStyleTahoma24);
		title.setTouchable(Touchable.disabled);
		title.setWidth(bkg.getWidth());
		title.setAlignment(Align.center);
		title.setColor(Color.WHITE);
		title.setPosition(0, btnClose.getY() + 3);
		addActor(title);

		lblFrom = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblFrom.setColor(Color.WHITE);
		lblFrom.setPosition(80, btnClose.getY() - 40);
		addActor(lblFrom);

		lblTime = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblTime.setColor(Color.WHITE);
		lblTime.setPosition(400, lblFrom.getY());
		addActor(lblTime);

		lblContent = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblContent.setColor(Color.WHITE);
		lblContent.setWrap(true);
		lblContent.setAlignment(Align.topLeft);
		scrollPane = new ScrollPane(lblContent);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(655, lblFrom.getY() - 100);
		scrollPane.setPosition(64, 86);
		addActor(scrollPane);
	}

	public void onShow(MessInfo info) {
		lblFrom.setText("Từ: " + info.guitu);
		lblTime.setText("Lúc: " + info.guiLuc);
		lblContent.setText(info.noiDung);
		lblContent.setWidth(scrollPane.getWidth() - 10);
		scrollPane.layout();
		scrollPane.setScrollY(0);
	}
}
