package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * A stack of chips with the amount it stands for, as a seat's stake or the follow amount of a
 * betting table. The stack grows with the amount (one to MAX_CHIPS chips); the whole chip is
 * hidden at 0, so isVisible tells whether a stake is on the table (ABSUser.flyMoney). The
 * label beside it shows the amount; setSoChip changes only the label (a stake flying to the pot
 * shows no number).
 */
public class Chip extends Group {

	private static final int MAX_CHIPS = 5;
	private final Image[] chips = new Image[MAX_CHIPS];
	private final Label lblMoney;
	private long moneyChip;

	public Chip() {
		setTouchable(Touchable.disabled);
		for (int i = 0; i < MAX_CHIPS; i++) {
			chips[i] = new Image(ResourceManager.shared().atlasThanbai.findRegion("chip"));
			chips[i].setSize(26, 26);
			// Each chip sits a little above the one below it.
			chips[i].setPosition(0, i * 4);
			addActor(chips[i]);
		}
		lblMoney = new Label("", ResourceManager.shared().lblStyleTahoma16);
		lblMoney.setColor(Color.YELLOW);
		lblMoney.setPosition(30, 2);
		addActor(lblMoney);
		// The bounds cover the bottom chip only; the label is drawn to the right of them.
		setSize(30, 26);
		setMoneyChip(0);
	}

	public long getMoneyChip() {
		return moneyChip;
	}

	/**
	 * Sets the stake; the stack shows one chip per digit group above 0 (1..999 one chip, 1000..
	 * 999999 two, and so on up to MAX_CHIPS) and the label the formatted amount.
	 */
	public void setMoneyChip(long money) {
		moneyChip = money;
		int n = 0;
		// One chip per started group of three digits: 500 gives 1, 25000 gives 2, 3000000 gives 3;
		// from 10^12 on the loop stops at MAX_CHIPS. Zero and negative amounts give none.
		for (long m = money; m > 0 && n < MAX_CHIPS; m /= 1000) {
			n++;
		}
		for (int i = 0; i < MAX_CHIPS; i++) {
			chips[i].setVisible(i < n);
		}
		// Hidden whenever no chip shows, so isVisible answers whether a stake is on the table.
		setVisible(n > 0);
		setSoChip(money);
	}

	/** Shows money on the label only, hiding it for 0; the stake itself is unchanged. */
	public void setSoChip(long money) {
		lblMoney.setText(money > 0 ? BaseInfo.formatMoney(money) : "");
		lblMoney.setVisible(money > 0);
	}
}
