package com.ralvelio.jqkpro.standin.server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.utils.PokerCard;

/**
 * Plain stand-in for the game server's Poker table: two cards each, small and big blind (the
 * stake and twice it) after the dealer, then the flop, the turn and the river, each after a
 * betting round, and the best five of seven cards (PokerCard) at the showdown. When nobody can
 * bet any more the board is dealt out a card street at a time.
 */
public class PokerTable extends BetTable {

	private List<Integer> deck;
	private int[] board = new int[0];

	public PokerTable(GameServer server, ServerTable table) {
		super(server, table);
	}

	@Override
	protected void startHand(List<Seat> in) throws IOException {
		deck = deck();
		board = new int[0];
		for (Seat s : in) {
			s.cards = take(deck, 2);
		}
		sendStart(in, new byte[0]);
		nextDealer();
		Seat sb = nextInHand(dealer, s -> true);
		Seat bb = nextInHand(sb, s -> true);
		put(sb, table.money);
		put(bb, table.money * 2);
		Message m = new Message(CMD.INFO_POKER);
		m.writer().writeUTF(sb.nick);
		m.writer().writeUTF(bb.nick);
		m.writer().writeLong(pot());
		table.sendAll(m);
		sendMoney(in);
		Seat first = nextInHand(bb, s -> canAct(s));
		if (first == null || first == bb && bb.bet >= highest()) {
			onRoundEnd();
		} else {
			sendTurn(first);
		}
	}

	/** Flop (3), turn (1), river (1), then the showdown. */
	@Override
	protected void onRoundEnd() throws IOException {
		if (board.length == 5) {
			showdown(inHand(s -> active(s)), true);
			return;
		}
		board = PokerCard.add2ArrayCard(board, take(deck, board.length == 0 ? 3 : 1));
		Message m = new Message(CMD.ADD_CARD_TBL);
		m.writer().writeInt(board.length);
		for (int c : board) {
			m.writer().writeByte(c);
		}
		table.sendAll(m);
		int able = 0;
		for (Seat s : inHand()) {
			able += canAct(s) ? 1 : 0;
		}
		if (able >= 2) {
			startRound();
		} else {
			runOut();
		}
	}

	private int[] seven(Seat s) {
		return PokerCard.add2ArrayCard(s.cards, board);
	}

	@Override
	protected int compareHands(Seat a, Seat b) {
		return PokerCard.isBiggerArray(seven(a), seven(b)) ? 1 : PokerCard.isBiggerArray(seven(b), seven(a)) ? -1 : 0;
	}

	@Override
	protected int typeCard(Seat seat) {
		return PokerCard.getTypeOfCardsPoker(seven(seat));
	}

	/** The two cards not in the best five, then the best five. */
	@Override
	protected int[] winCards(Seat seat) {
		int[] all = seven(seat);
		int[] best = PokerCard.getBestCards(all);
		int[] rest = new int[all.length - best.length];
		int k = 0;
		for (int c : all) {
			boolean inBest = false;
			for (int b : best) {
				inBest |= b == c;
			}
			if (!inBest) {
				rest[k++] = c;
			}
		}
		return PokerCard.add2ArrayCard(rest, best);
	}

	/** Seats as BetTable writes them, then the board and one pot of the earlier rounds. */
	@Override
	protected void writeTablePlaying(DataOutputStream w, List<Seat> in) throws IOException {
		super.writeTablePlaying(w, in);
		w.writeInt(board.length);
		for (int c : board) {
			w.writeByte(c);
		}
		long pot = pot();
		List<String> names = new ArrayList<String>();
		for (Seat s : in) {
			pot -= s.bet;
			if (active(s)) {
				names.add(s.nick);
			}
		}
		w.writeByte(pot > 0 ? 1 : 0);
		if (pot > 0) {
			w.writeLong(pot);
			w.writeByte(names.size());
			for (String n : names) {
				w.writeUTF(n);
			}
		}
	}
}
