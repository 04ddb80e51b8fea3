package com.ralvelio.jqkpro.standin.server;

import java.io.IOException;
import java.util.List;

import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.utils.PokerCard;

/**
 * Plain stand-in for the game server's Liêng table: everyone puts in the stake, three cards each,
 * one betting round after the dealer, then the hands are shown. Sáp (three alike) beats Liêng
 * (a run) beats Ảnh (three faces) beats points (the sum's last digit), as LiengStage5 scores them.
 */
public class LiengTable extends BetTable {

	public LiengTable(GameServer server, ServerTable table) {
		super(server, table);
	}

	@Override
	protected void startHand(List<Seat> in) throws IOException {
		dealWithAnte(in, 3);
		sendTurn(nextInHand(dealer, s -> canAct(s)));
	}

	@Override
	protected void onRoundEnd() throws IOException {
		showdown(inHand(s -> active(s)), true);
	}

	/**
	 * Category times 100 plus what decides within it: Sáp by value (A high), Liêng by its top card
	 * (A-2-3 lowest, Q-K-A highest), Ảnh all equal, points by the last digit of the sum.
	 */
	static int strength(int[] cards) {
		int[] sorted = PokerCard.sortValue(cards);
		if (LiengStage5.isSap(sorted)) {
			int v = LiengStage5.getValue(sorted[0]);
			return 300 + (v == 1 ? 14 : v);
		}
		if (LiengStage5.isLieng(sorted)) {
			int top = LiengStage5.getValue(sorted[2]);
			return 200 + (top == 1 ? (LiengStage5.getValue(sorted[0]) == 2 ? 3 : 14) : top);
		}
		if (LiengStage5.isHinh(sorted)) {
			return 100;
		}
		return LiengStage5.getScoreFinal(cards) % 10;
	}

	@Override
	protected int compareHands(Seat a, Seat b) {
		return Integer.compare(strength(a.cards), strength(b.cards));
	}

	@Override
	protected int typeCard(Seat seat) {
		return PokerCard.getTypeOfCardsPoker(seat.cards);
	}

	@Override
	protected int[] winCards(Seat seat) {
		return seat.cards;
	}
}
