package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.MessInfo;

/**
 * Reads one letter: sender, time and the whole text. GroupHomThu has already told the server it is
 * read (the server's mail answer updates the list and the unread count); closing goes back to the
 * mail box.
 */
public class GroupDocThu extends BasePopup {

	private Label lblFrom, lblTime;
	private ScrollPane scrollPane;

	public GroupDocThu(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup2("TIN NHẮN");

		lblFrom = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblFrom.setColor(Color.WHITE);
		// Sender and time share one line, 40 below the close button.
		lblFrom.setPosition(80, btnClose.getY() - 40);
		addActor(lblFrom);

		lblTime = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblTime.setColor(Color.WHITE);
		lblTime.setPosition(400, lblFrom.getY());
		addActor(lblTime);

		// At y 86 with this height, the page's top ends 14 below the sender line's bottom.
		scrollPane = addTextPage(lblFrom.getY() - 100);
	}

	@Override
	protected void onClose() {
		dialog.onHide();
		// Reopens the mail box with the stored list, so closing a letter returns there rather than
		// to the screen beneath.
		mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, null);
	}

	public void onShow(MessInfo info) {
		lblFrom.setText("Từ: " + info.guitu);
		lblTime.setText("Lúc: " + info.guiLuc);
		showText(scrollPane, info.noiDung);
	}
}
