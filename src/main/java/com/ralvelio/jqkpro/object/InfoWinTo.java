package com.ralvelio.jqkpro.object;

/**
 * A winner at a betting table (Poker, Liêng...): players with the same rank split the pots they are
 * in. arrCard holds the cards shown, the last five of them being the winning hand; typeCard is its
 * PokerCard type (0..8).
 */
public class InfoWinTo {
	public String name;
	public int rank;
	public long money;
	public int typeCard;
	/**
	 * Needs at least five cards, since the winning hand is read from the last five.
	 */
	public int[] arrCard;

	public InfoWinTo(String name, int rank, long money, int typeCard, int[] arrCard) {
		this.name = name;
		this.rank = rank;
		this.money = money;
		this.typeCard = typeCard;
		this.arrCard = arrCard;
	}
}
