package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.EventInfo;

/**
 * Reads one event: its title and whole text.
 */
public class GroupDocEvent extends BasePopup {

	private ScrollPane scrollPane;

	public GroupDocEvent(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup2("");
		scrollPane = addTextPage(btnClose.getY() - 8 - 86);
	}

	public void onShow(EventInfo info) {
		lblTitle.setText(info.title == null || info.title.equals("") ? "SỰ KIỆN" : info.title);
		showText(scrollPane, info.content);
	}
}
