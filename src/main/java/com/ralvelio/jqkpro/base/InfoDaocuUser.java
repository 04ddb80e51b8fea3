package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Item popup of a seat: a square panel of four items (flower, egg, beer, bomb) that the local player
 * throws at the player of that seat. It lives on the dialog stage; ABSUser places it on the seat
 * with setPosition(x, y) and then picks the side it opens to with setPosition(direction).
 */
public class InfoDaocuUser extends Group {
	/** Atlas regions of the items, by item id. */
	public static final String[] DAOCU = { "daocu_hoa", "daocu_trung", "daocu_bia", "daocu_bom" };

	private final ABSUser user;
	private final float size;

	/**
	 * @param size side of the square panel; the items take a quarter of it each
	 */
	public InfoDaocuUser(ABSUser user, int size) {
		this.user = user;
		this.size = size;
		setSize(size, size);
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting"));
		bkg.setSize(size, size);
		addActor(bkg);
		float cell = size / 2f;
		for (int i = 0; i < DAOCU.length; i++) {
			// A per-item copy for the click handler; it is both the index into DAOCU and the id
			// sent to the server.
			final byte idDaocu = (byte) i;
			MyButton item = new MyButton(ResourceManager.shared().atlasThanbai.findRegion(DAOCU[i])) {
				@Override
				public void precessClicked() {
					SendData.onNemDaoCu(InfoDaocuUser.this.user.getName(), idDaocu);
					InfoDaocuUser.this.user.setVisibleDuoi(false, false, false);
					InfoDaocuUser.this.user.bkgFull.setVisible(false);
				}
			};
			// Fits the item into its cell with 4 pixels each side and never enlarges it: size 200
			// gives cells of 100, and a 120x80 item scales to 92 / 120, about 0.77.
			float scale = Math.min(1f, (cell - 8) / Math.max(item.getWidth(), item.getHeight()));
			item.setScale(scale);
			// Items 0 and 1 fill the top row, 2 and 3 the bottom, each centred in its cell.
			item.setPosition((i % 2) * cell + (cell - item.getWidth() * scale) / 2,
					(1 - i / 2) * cell + (cell - item.getHeight() * scale) / 2);
			addActor(item);
		}
	}

	/**
	 * Moves the panel off the seat it was placed on to one side: 1 right, 2 below, 3 left, 4 above.
	 */
	public void setPosition(int direction) {
		float gap = 50;
		// Moves relative to the current position, so it is to be called once after setPosition(x,
		// y). Other direction values leave the panel where it is.
		switch (direction) {
		case 1:
			moveBy(gap, -size / 2);
			break;
		case 2:
			moveBy(-size / 2, -gap - size);
			break;
		case 3:
			moveBy(-gap - size, -size / 2);
			break;
		case 4:
			moveBy(-size / 2, gap);
			break;
		}
	}

	/** Shows the panel above the other popups, or hides it. */
	public void onShow(boolean show) {
		setVisible(show);
		if (show) {
			toFront();
		}
	}

	/**
	 * An item thrown at this seat by the seat from: it flies from one avatar to the other, bursts
	 * and fades.
	 */
	public void onNem(ABSUser from, int idDaocu) {
		// An unknown item id, or a panel not on a stage, shows nothing.
		if (idDaocu < 0 || idDaocu >= DAOCU.length || getStage() == null) {
			return;
		}
		final Image item = new Image(ResourceManager.shared().atlasThanbai.findRegion(DAOCU[idDaocu]));
		item.setTouchable(Touchable.disabled);
		item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);
		item.setPosition(from.getX() - item.getWidth() / 2, from.getY() - item.getHeight() / 2);
		getStage().addActor(item);
		// 1.2 seconds in all: a 0.6 flight with a full turn, 0.2 of growth and a 0.4 fade; then
		// the image leaves the stage.
		item.addAction(Actions.sequence(
				Actions.parallel(Actions.moveTo(user.getX() - item.getWidth() / 2, user.getY() - item.getHeight() / 2, 0.6f),
						Actions.rotateBy(360, 0.6f)),
				Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.fadeOut(0.4f), Actions.removeActor()));
	}
}
