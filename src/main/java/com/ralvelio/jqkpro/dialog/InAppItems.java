package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One product tile of the in-app top-up panel (GroupInapp): a frame with the coin picture, the XU
 * it gives and its price in USD. A click on the tile runs click(), which starts the purchase.
 */
public abstract class InAppItems extends Group {

	public InAppItems(TextureRegion coin, String xu, String price) {
		Image frame = new Image(ResourceManager.shared().atlasThanbai.findRegion("khung_chua_loa"));
		// Every tile is 180 by 150; the group takes the frame's size so its click area covers the
		// whole tile.
		frame.setSize(180, 150);
		addActor(frame);
		setSize(frame.getWidth(), frame.getHeight());

		Image imgCoin = new Image(coin);
		// The coin and the labels take no touches; the frame does, and its clicks reach the tile's
		// listener.
		imgCoin.setTouchable(Touchable.disabled);
		imgCoin.setSize(64, 64);
		// The coin is centred across the tile, 12 under its top edge.
		imgCoin.setPosition(getWidth() / 2 - imgCoin.getWidth() / 2, getHeight() - imgCoin.getHeight() - 12);
		addActor(imgCoin);

		// Both texts are trimmed first; for example " 5000" shows as "5000 XU" and " 0.99" as
		// "$0.99".
		Label lblXu = new Label(xu.trim() + " XU", ResourceManager.shared().lblStyleTahoma20);
		lblXu.setColor(Color.YELLOW);
		lblXu.setTouchable(Touchable.disabled);
		lblXu.setBounds(0, 40, getWidth(), 30);
		lblXu.setAlignment(Align.center);
		addActor(lblXu);

		Label lblPrice = new Label("$" + price.trim(), ResourceManager.shared().lblStyleTahoma18);
		lblPrice.setColor(Color.WHITE);
		lblPrice.setTouchable(Touchable.disabled);
		lblPrice.setBounds(0, 10, getWidth(), 26);
		lblPrice.setAlignment(Align.center);
		addActor(lblPrice);

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				click();
			}
		});
	}

	/** Starts buying this product. */
	public abstract void click();
}
