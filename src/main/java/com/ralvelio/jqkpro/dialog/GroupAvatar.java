/*
 * Lays out the avatar tiles six to a row in a vertically scrolling table inside the large popup; a
 * tile tap closes the picker, shows the wait dialog and sends its id.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Avatar picker: one tile per ResourceManager.avatars entry. A tap sends the 1-based avatar id
 * (0 stays for a picture at link_Avatar); the server's answer updates mainInfo, menu and room.
 */
public class GroupAvatar extends BasePopup {

	public GroupAvatar(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup2("CHỌN AVATAR");

		Table table = new Table();
		table.align(Align.topLeft);
		table.defaults().pad(8).size(90, 90);
		for (int i = 0; i < ResourceManager.shared().avatars.length; i++) {
			// Captured per tile so each listener keeps its own id: tile i=0 sends 1, i=5 sends 6.
			final int idAvata = i + 1;
			Image img = new Image(ResourceManager.shared().avatars[i]);
			img.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					dialog.onHide();
					mainGame.mainScreen.dialogWaitting.onShow();
					SendData.onChangeAvatar(idAvata);
				}
			});
			// Starts a row before tiles 0, 6, 12 and so on, so each row holds six tiles; 14
			// avatars give rows of 6, 6 and 2.
			if (i % 6 == 0) {
				table.row();
			}
			table.add(img);
		}
		ScrollPane scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(true, false);
		// The pane's top stops 8 below the close button and its bottom sits at 86, the margin
		// addTextPage also uses.
		scrollPane.setSize(655, btnClose.getY() - 8 - 86);
		scrollPane.setPosition(64, 86);
		addActor(scrollPane);
	}
}
