package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.MenuStage;

/**
 * The game picker in the middle of the menu: one button per game, three to a row, narrow enough
 * to stay clear of the player panel on the left. Picking a game
 * sets game.gameID and asks the server for that game (SendData.onJoinGame); the answer, the
 * table list of its first room, opens the room stage.
 */
public class ChooseGame extends Group {

	private static final float BTN_W = 130, BTN_H = 100, GAP = 12;
	private static final int COLS = 3, ROWS = 3;

	private final MainGame game;

	public ChooseGame(MainGame game) {
		this.game = game;
		// 414 x 324: three 130 columns and three 100 rows, with two 12 gaps each way.
		setSize(COLS * BTN_W + (COLS - 1) * GAP, ROWS * BTN_H + (ROWS - 1) * GAP);
	}

	/** Adds the game buttons; a pick shows the menu's waiting dialog until the room arrives. */
	public void addGameButtons(final MenuStage menu) {
		// Arguments are slot, then gameID: the order on screen differs from the gameID numbering.
		addGame(menu, 0, 1, "TIẾN LÊN", ResourceManager.shared().atlasThanbai.findRegion("game_tlmn"));
		addGame(menu, 1, 0, "PHỎM", ResourceManager.shared().atlasThanbai.findRegion("game_phom"));
		addGame(menu, 2, 8, "POKER", ResourceManager.shared().atlasThanbai.findRegion("game_poker"));
		addGame(menu, 3, 3, "MẬU BINH", ResourceManager.shared().atlasThanbai.findRegion("game_maubinh"));
		addGame(menu, 4, 2, "XÌ TỐ", ResourceManager.shared().atlasThanbai.findRegion("game_xito"));
		addGame(menu, 5, 5, "LIÊNG", ResourceManager.shared().atlasThanbai.findRegion("game_lieng"));
		addGame(menu, 6, 4, "BA CÂY", ResourceManager.shared().atlasThanbai.findRegion("game_bacay"));
	}

	/** Places the button of gameID in slot (left to right, top row first; the last row centred). */
	private void addGame(final MenuStage menu, int slot, final int gameID, String name, TextureRegion region) {
		MyButton btn = new MyButton(name, region, ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				// A second tap while a join is pending neither changes gameID nor sends another
				// join.
				if (menu.screen.dialogWaitting.isShowing) {
					return;
				}
				game.gameID = gameID;
				menu.screen.dialogWaitting.onShow();
				SendData.onJoinGame(gameID);
			}
		};
		// Named by game id so the button can be found with findActor.
		btn.setName("game_" + gameID);
		btn.setSize(BTN_W, BTN_H);
		// The caption sits along the bottom of the tile.
		btn.setAlign(Align.bottom);
		int col = slot % COLS, row = slot / COLS;
		float x = col * (BTN_W + GAP);
		// Slot 6 stands alone in the third row, so it is centred: 207 - 65 = 142.
		if (slot == 6) {
			x = getWidth() / 2 - BTN_W / 2;
		}
		// Rows count down from the top: y is 224 for row 0, 112 for row 1 and 0 for row 2.
		btn.setPosition(x, getHeight() - (row + 1) * BTN_H - row * GAP);
		addActor(btn);
	}
}
