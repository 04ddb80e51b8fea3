package com.ralvelio.jqkpro.standin.server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.utils.PokerCard;

/**
 * Plain stand-in for the game server's Xì tố table: everyone puts in the stake and gets two cards,
 * then picks the one to show (FLIP_CARD; the other stays face down, and after a turn's time the
 * second is shown for who did not pick). Betting rounds of BetTable follow, a face-up card to
 * everyone still in between them (XITO_ADD_CARD), up to five cards; the best Poker hand
 * (PokerCard) takes the pots.
 */
public class XiToTable extends BetTable {

	/** The two first cards wait for the players' choice. */
	private boolean choosing;
	private boolean[] chose;

	public XiToTable(GameServer server, ServerTable table) {
		super(server, table);
	}

	@Override
	protected void startHand(List<Seat> in) throws IOException {
		deck = dealWithAnte(in, 2);
		choosing = true;
		chose = new boolean[seats.length];
		later(new Runnable() {
			public void run() {
				try {
					for (Seat s : inHand()) {
						if (active(s) && !chose[s.pos]) {
							choose(s, 1);
						}
					}
					revealIfChosen();
				} catch (IOException e) {
					System.err.println("stand-in: xito choice failed: " + e);
				}
			}
		}, timeTurn * 1000L);
	}

	private List<Integer> deck;

	@Override
	protected void onGameMessage(Seat seat, Message m) throws IOException {
		if (m.command == CMD.FLIP_CARD) {
			int which = m.reader().readByte();
			if (choosing && !chose[seat.pos] && (which == 0 || which == 1)) {
				choose(seat, which);
				revealIfChosen();
			}
		} else if (!choosing) {
			super.onGameMessage(seat, m);
		}
	}

	/** The hidden card first, the shown one second. */
	private void choose(Seat seat, int which) {
		seat.cards = new int[] { seat.cards[1 - which], seat.cards[which] };
		chose[seat.pos] = true;
	}

	/** Everyone still in chose: the shown cards go to the table and the first betting round starts. */
	private void revealIfChosen() throws IOException {
		if (!playing) {
			return;
		}
		List<Seat> in = new ArrayList<Seat>();
		for (Seat s : inHand()) {
			if (active(s)) {
				if (!chose[s.pos]) {
					return;
				}
				in.add(s);
			}
		}
		cancelTimer();
		choosing = false;
		Message m = new Message(CMD.FLIP_CARD);
		m.writer().writeByte(in.size());
		for (Seat s : in) {
			m.writer().writeUTF(s.nick);
			m.writer().writeByte(s.cards[1]);
		}
		table.sendAll(m);
		startRound();
	}

	/** A round ended: another face-up card to everyone still in, or the show-down at five. */
	@Override
	protected void onRoundEnd() throws IOException {
		List<Seat> left = inHand(s -> active(s));
		if (left.get(0).cards.length >= 5) {
			showdown(left, true);
			return;
		}
		Message m = new Message(CMD.XITO_ADD_CARD);
		m.writer().writeByte(left.size());
		for (Seat s : left) {
			int card = take(deck, 1)[0];
			int[] cards = new int[s.cards.length + 1];
			System.arraycopy(s.cards, 0, cards, 0, s.cards.length);
			cards[s.cards.length] = card;
			s.cards = cards;
			m.writer().writeUTF(s.nick);
			m.writer().writeByte(card);
		}
		table.sendAll(m);
		startRound();
	}

	/**
	 * Xì tố deals the deck style 0 (A, 2 .. K by id % 13); PokerCard reads style 1 (3 .. K, A, 2),
	 * so the ranks are turned before comparing.
	 */
	static int[] pokerIds(int[] cards) {
		int[] p = new int[cards.length];
		for (int i = 0; i < cards.length; i++) {
			p[i] = cards[i] / 13 * 13 + (cards[i] % 13 + 11) % 13;
		}
		return p;
	}

	@Override
	protected int compareHands(Seat a, Seat b) {
		int[] pa = pokerIds(a.cards);
		int[] pb = pokerIds(b.cards);
		return PokerCard.isBiggerArray(pa, pb) ? 1 : PokerCard.isBiggerArray(pb, pa) ? -1 : 0;
	}

	@Override
	protected int typeCard(Seat seat) {
		return PokerCard.getTypeOfCardsPoker(pokerIds(seat.cards));
	}

	@Override
	protected int[] winCards(Seat seat) {
		return seat.cards;
	}

	/** Leaving while the cards are being picked no longer holds the others up. */
	@Override
	protected void onLeaveInHand(Seat seat) throws IOException {
		super.onLeaveInHand(seat);
		if (choosing && playing) {
			revealIfChosen();
		}
	}

	/** Each one's nick, in or folded, bet this round, and its cards as the table sees them. */
	@Override
	protected void writeSeatPlaying(DataOutputStream w, Seat s) throws IOException {
		super.writeSeatPlaying(w, s);
		int[] seen = s.cards.clone();
		for (int i = 0; i < seen.length; i++) {
			if (i == 0 || choosing) {
				seen[i] = 52;
			}
		}
		writeCards(w, seen);
	}
}
