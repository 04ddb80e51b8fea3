package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.actor.Chip;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.stagegame.base.CasinoToStage;

import java.util.Vector;

/**
 * A pot of a betting table (Poker, Lieng): the chips in it (moneyInPot) and who put how much in
 * (chipsPlayer). CasinoToStage gathers the stakes into one MoneyInPot (moneyTemp) with addChip,
 * then splits it into side pots: each pass takes the smallest stake of those still in
 * (minIsPlaying), moves that layer to the next pot (chiaChipToChip, addChip2, rutChip) and drops
 * the emptied stakes (clearChipsPlayer). At the end each winner's share flies from the pots to the
 * seat (chiaChipToPlayer). The pot shows its amount as a Chip.
 */
public class MoneyInPot extends Group {

	/** One player's part of the pot; isSkip: the player folded, so takes part only up to money. */
	public static class ChipPlayer {
		public String name;
		public long money;
		public boolean isSkip;

		public ChipPlayer(String name, long money, boolean isSkip) {
			this.name = name;
			this.money = money;
			this.isSkip = isSkip;
		}
	}

	public long moneyInPot;
	public Vector<ChipPlayer> chipsPlayer = new Vector<ChipPlayer>();
	private final Chip chip;

	public MoneyInPot() {
		setTouchable(Touchable.disabled);
		chip = new Chip();
		addActor(chip);
		setSize(chip.getWidth(), chip.getHeight());
	}

	private ChipPlayer find(String name) {
		for (int i = 0; i < chipsPlayer.size(); i++) {
			// Names match with equals. Each name has at most one part, since addChip adds to an
			// existing part.
			if (chipsPlayer.get(i).name.equals(name)) {
				return chipsPlayer.get(i);
			}
		}
		return null;
	}

	/** Adds money of name to the pot's total and to name's part (shown on setMoneyInPot). */
	public void addChip(long money, String name, boolean isSkip) {
		ChipPlayer cp = find(name);
		if (cp == null) {
			chipsPlayer.add(new ChipPlayer(name, money, isSkip));
		} else {
			cp.money += money;
			// Once folded, a part stays folded even when a later stake is not marked skipped.
			cp.isSkip = cp.isSkip || isSkip;
		}
		// The total grows without being shown. addChip2 or setMoneyInPot show it.
		moneyInPot += money;
	}

	/** As addChip, and the pot shows its new total at once (a side pot being filled). */
	public void addChip2(long money, String name, boolean isSkip) {
		addChip(money, name, isSkip);
		showMoney();
	}

	/** Takes money out of name's part; the total is moved by chiaChipToChip. */
	public void rutChip(String name, long money) {
		ChipPlayer cp = find(name);
		if (cp != null) {
			// The total is not changed. Taking more than the part leaves it below 0, and
			// clearChipsPlayer then drops it.
			cp.money -= money;
		}
	}

	/** Drops the parts that are used up. */
	public void clearChipsPlayer() {
		// Walks backwards so a removal does not skip the next part.
		for (int i = chipsPlayer.size() - 1; i >= 0; i--) {
			if (chipsPlayer.get(i).money <= 0) {
				chipsPlayer.remove(i);
			}
		}
	}

	/**
	 * The smallest part among players still in; when only folded players are left, the smallest
	 * of theirs (so every pass takes something out). 0 for an empty pot.
	 */
	public long minIsPlaying() {
		long min = -1;
		for (int i = 0; i < chipsPlayer.size(); i++) {
			ChipPlayer cp = chipsPlayer.get(i);
			// Example: A 100, B 50 folded, C 300 gives 100. B's folded 50 is left out while A and
			// C are in.
			if (!cp.isSkip && (min < 0 || cp.money < min)) {
				min = cp.money;
			}
		}
		if (min < 0) {
			for (int i = 0; i < chipsPlayer.size(); i++) {
				if (min < 0 || chipsPlayer.get(i).money < min) {
					min = chipsPlayer.get(i).money;
				}
			}
		}
		// min stays -1 only when there are no parts.
		return min < 0 ? 0 : min;
	}

	public boolean checkExist(String name) {
		return find(name) != null;
	}

	/** Sets the total and shows it. */
	public void setMoneyInPot(long money) {
		moneyInPot = money;
		showMoney();
	}

	/** Sets the total the server gives (a pot of a hand in progress); the players' parts stay. */
	public void setmMoneyInPotNonModifier(long money) {
		// Same as setMoneyInPot. chipsPlayer is not touched.
		setMoneyInPot(money);
	}

	/** Moves money of this pot into the pot to; a chip flies across the table. */
	public void chiaChipToChip(long money, MoneyInPot to, CasinoToStage stage) {
		// The pot to is not changed here. Its total and parts must be added by the caller.
		moneyInPot -= money;
		showMoney();
		flyChip(money, stage, to.getX(), to.getY());
	}

	/** Pays money of this pot to player; a chip flies to the seat. */
	public void chiaChipToPlayer(long money, ABSUser player, CasinoToStage stage) {
		moneyInPot -= money;
		showMoney();
		flyChip(money, stage, player.getX(), player.getY());
	}

	/** Empties the pot. */
	public void resetData() {
		chipsPlayer.clear();
		moneyInPot = 0;
		showMoney();
	}

	private void showMoney() {
		// The amount is captured now, so the render thread shows this moment's total even if it
		// changes before the runnable runs.
		final long money = moneyInPot;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				chip.setMoneyChip(money);
			}
		});
	}

	/** A chip of money moving from this pot to (x, y) on stage, then removed. */
	private void flyChip(final long money, final CasinoToStage stage, final float x, final float y) {
		// No chip flies for 0 or less. The totals are already updated by the caller.
		if (money <= 0) {
			return;
		}
		// getX/getY are in the parent's coordinates while the chip is added to the stage root, so
		// they match only when pots and seats sit in stage coordinates.
		final Vector2 from = new Vector2(getX(), getY());
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				final Chip fly = new Chip();
				fly.setMoneyChip(money);
				fly.setPosition(from.x, from.y);
				stage.addActor(fly);
				// A 0.6 s flight, then the chip leaves the stage.
				fly.addAction(Actions.sequence(Actions.moveTo(x, y, 0.6f), Actions.removeActor()));
			}
		});
	}
}
