package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.object.EventInfo;

/**
 * Reads one event: its title and whole text; closing it calls back the opener (the mail box).
 */
public class GroupDocEvent extends BasePopup {

	private ScrollPane scrollPane;
	public ChildScrListener onClosed;

	public GroupDocEvent(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup2("");
		scrollPane = addTextPage(btnClose.getY() - 8 - 86);
	}

	@Override
	protected void onClose() {
		dialog.onHide();
		// onClosed must be set before the panel can close; the opener gets control after the
		// dialog hides.
		onClosed.onChildScrDismiss();
	}

	public void onShow(EventInfo info) {
		// A null or empty title falls back to SỰ KIỆN.
		lblTitle.setText(info.title == null || info.title.equals("") ? "SỰ KIỆN" : info.title);
		showText(scrollPane, info.content);
	}
}
