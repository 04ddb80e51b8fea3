package com.ralvelio.jqkpro.standin.server;

import com.ralvelio.jqkpro.stagegame.casino.BaCayStage5;

/**
 * Plain stand-in for the game server's Ba cây table: Liêng's hand (the stake, three cards each,
 * one betting round, the show-down), but the hands count only their points, the card values
 * summed mod 10 as BaCayStage5.tinhDiem counts them; equal points share the pot.
 */
public class BaCayTable extends LiengTable {

	public BaCayTable(GameServer server, ServerTable table) {
		super(server, table);
	}

	@Override
	protected int compareHands(Seat a, Seat b) {
		return Integer.compare(BaCayStage5.tinhDiem(a.cards), BaCayStage5.tinhDiem(b.cards));
	}

	/** Ba cây hands have no Poker type: no label for the winner. */
	@Override
	protected int typeCard(Seat seat) {
		return -1;
	}
}
