package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The VIP level under a player's name: MAX_STAR stars in a row, the first numStar of them lit.
 */
public class LevelVip extends Group {

	public static final int MAX_STAR = 5;
	private static final float SIZE = 22, GAP = 3;
	private final Image[] stars = new Image[MAX_STAR];
	private final TextureRegionDrawable on, off;

	public LevelVip() {
		setTouchable(Touchable.disabled);
		on = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("star_on"));
		off = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("star_off"));
		for (int i = 0; i < MAX_STAR; i++) {
			stars[i] = new Image(off);
			// Star i starts at x = i * 25: 0, 25, 50, 75, 100.
			stars[i].setBounds(i * (SIZE + GAP), 0, SIZE, SIZE);
			addActor(stars[i]);
		}
		// 5 * 25 - 3 = 122 wide. There is no gap after the last star.
		setSize(MAX_STAR * (SIZE + GAP) - GAP, SIZE);
	}

	/** Lights the first numStar stars (none for 0 or less, all for MAX_STAR or more). */
	public void setNumStar(int numStar) {
		for (int i = 0; i < MAX_STAR; i++) {
			// Only the drawable changes. The 22x22 bounds set above stay.
			stars[i].setDrawable(i < numStar ? on : off);
		}
	}
}
