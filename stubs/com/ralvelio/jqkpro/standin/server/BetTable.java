package com.ralvelio.jqkpro.standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;

/**
 * Plain stand-in for the game server: the betting of Poker and Liêng. Five seats, no master (the
 * hand starts by itself), turns in seat order: fold (SKIP_TURN), check or call (ACCEP_FOLLOW) and
 * raise (CUOC_XT, the raise on top of the call; more than the stack is all-in). A betting round
 * ends when everyone still able to bet has acted and matched the highest bet; one player left wins
 * the pot, otherwise the game deals on or shows down, and the pots (side pots for all-ins) go to
 * the best hands among those in them.
 */
public abstract class BetTable extends CardTable {

	/** Pause between the cards dealt out when nobody can bet. */
	public static long runOutMs = 1000;

	protected Seat dealer;

	protected BetTable(GameServer server, ServerTable table) {
		super(server, table, 5);
	}

	/** Greater than 0 when a's hand beats b's, 0 for a tie. */
	protected abstract int compareHands(Seat a, Seat b);

	/** PokerCard type of the seat's hand, for the winner's label. */
	protected abstract int typeCard(Seat seat);

	/** The cards shown for a winner, the winning five last where there are more. */
	protected abstract int[] winCards(Seat seat);

	/** A betting round ended with two or more in: deal on, or show down. */
	protected abstract void onRoundEnd() throws IOException;

	@Override
	protected boolean hasMaster() {
		return false;
	}

	/** A big blind (Poker) or an ante with room to bet. */
	@Override
	protected long minMoney() {
		return table.money * 2;
	}

	protected boolean active(Seat s) {
		return s.inHand && !s.fold;
	}

	protected boolean canAct(Seat s) {
		return active(s) && s.money > 0;
	}

	protected long highest() {
		long max = 0;
		for (Seat s : inHand()) {
			max = Math.max(max, s.bet);
		}
		return max;
	}

	protected long toCall(Seat s) {
		return Math.min(Math.max(0, highest() - s.bet), s.money);
	}

	protected long pot() {
		long pot = 0;
		for (Seat s : inHand()) {
			pot += s.total;
		}
		return pot;
	}

	/** Moves amount (at most the stack) from seat's stack into its bet; the amount moved. */
	protected long put(Seat seat, long amount) {
		amount = Math.min(amount, seat.money);
		seat.money -= amount;
		seat.bet += amount;
		seat.total += amount;
		return amount;
	}

	/**
	 * The deal of Liêng, Ba cây and Xì tố: n cards each, START, everyone in puts in the stake and the
	 * dealer moves on. The rest of the deck.
	 */
	protected List<Integer> dealWithAnte(List<Seat> in, int n) throws IOException {
		List<Integer> deck = deck();
		for (Seat s : in) {
			s.cards = take(deck, n);
		}
		sendStart(in, new byte[0]);
		for (Seat s : in) {
			put(s, table.money);
		}
		sendMoney(in);
		nextDealer();
		return deck;
	}

	/** The dealer moves on one seat of the hand each hand. */
	protected void nextDealer() {
		List<Seat> in = inHand();
		dealer = dealer == null ? in.get(0) : nextInHand(dealer, s -> true);
	}

	@Override
	protected void onGameMessage(Seat seat, Message m) throws IOException {
		if (seat != turn) {
			return;
		}
		DataInputStream r = m.reader();
		switch (m.command) {
		case CMD.SKIP_TURN:
			fold(seat);
			break;
		case CMD.ACCEP_FOLLOW:
			call(seat);
			break;
		case CMD.CUOC_XT:
			r.readInt();
			raise(seat, r.readLong());
			break;
		default:
			break;
		}
	}

	protected void fold(Seat seat) throws IOException {
		seat.fold = true;
		seat.acted = true;
		Message m = new Message(CMD.SKIP_TURN);
		m.writer().writeUTF(seat.nick);
		afterMove(seat, m);
	}

	protected void call(Seat seat) throws IOException {
		long added = put(seat, toCall(seat));
		seat.acted = true;
		sendMoney(Collections.singletonList(seat));
		Message m = new Message(CMD.ACCEP_FOLLOW);
		m.writer().writeUTF(seat.nick);
		m.writer().writeLong(added);
		afterMove(seat, m);
	}

	/** raise on top of the call; the others able to bet must act again. */
	protected void raise(Seat seat, long raise) throws IOException {
		long high = highest();
		if (raise <= 0) {
			call(seat);
			return;
		}
		long added = put(seat, high - seat.bet + raise);
		for (Seat o : inHand()) {
			if (o != seat && canAct(o)) {
				o.acted = false;
			}
		}
		seat.acted = true;
		sendMoney(Collections.singletonList(seat));
		Message m = new Message(CMD.CUOC_XT);
		DataOutputStream w = m.writer();
		w.writeUTF(seat.nick);
		w.writeLong(pot());
		w.writeLong(Math.max(0, seat.bet - high));
		w.writeLong(added);
		afterMove(seat, m);
	}

	/** Next to act after from: able to bet and not yet acted or short of the highest bet. */
	private Seat nextToAct(Seat from) {
		final long high = highest();
		List<Seat> canBet = inHand(s -> canAct(s));
		if (canBet.size() == 1 && canBet.get(0).bet >= high) {
			return null;
		}
		return nextInHand(from, s -> canAct(s) && (!s.acted || s.bet < high));
	}

	/** Completes a move's message with the next turn, or ends the round or the hand. */
	private void afterMove(Seat seat, Message m) throws IOException {
		List<Seat> left = inHand(s -> active(s));
		Seat next = left.size() > 1 ? nextToAct(seat) : null;
		m.writer().writeUTF(next == null ? "" : next.nick);
		m.writer().writeLong(next == null ? 0 : toCall(next));
		setTurn(next, m);
		if (left.size() == 1) {
			showdown(left, false);
		} else if (next == null) {
			onRoundEnd();
		}
	}

	/** A new betting round: bets start again from 0, first to act after the dealer. */
	protected void startRound() throws IOException {
		for (Seat s : inHand()) {
			s.bet = 0;
			s.acted = false;
		}
		Seat first = nextToAct(dealer);
		if (first == null) {
			runOut();
			return;
		}
		sendTurn(first);
	}

	/** Nobody can bet: the next cards (or the show-down) come runOutMs later. */
	protected void runOut() {
		later(() -> {
			try {
				onRoundEnd();
			} catch (IOException e) {
				System.err.println("stand-in: deal failed: " + e);
			}
		}, runOutMs);
	}

	protected void sendTurn(Seat seat) throws IOException {
		Message m = new Message(CMD.TURN);
		m.writer().writeUTF(seat.nick);
		m.writer().writeLong(toCall(seat));
		setTurn(seat, m);
	}

	@Override
	protected void onTurnTimeout(Seat seat) throws IOException {
		if (toCall(seat) == 0) {
			call(seat);
		} else {
			fold(seat);
		}
	}

	@Override
	protected void onLeaveInHand(Seat seat) throws IOException {
		if (seat == turn) {
			fold(seat);
			return;
		}
		seat.fold = true;
		seat.acted = true;
		List<Seat> left = inHand(s -> active(s));
		if (left.size() == 1) {
			showdown(left, false);
		}
	}

	/**
	 * The end of the hand among those still in: their cards (when shown), FINISH with what each
	 * won less what it put in, then the pot winners (INFO_WIN).
	 */
	protected void showdown(List<Seat> left, boolean show) throws IOException {
		List<Seat> in = inHand();
		if (show) {
			sendShowCards(left);
		}
		// Side pots: each level of what the players still in put in makes a pot for those who
		// reached it; folded money beyond the last level goes to the last pot.
		long[] won = new long[seats.length];
		TreeSet<Long> levels = new TreeSet<Long>();
		for (Seat s : left) {
			levels.add(s.total);
		}
		long prev = 0;
		for (long level : levels) {
			long amount = 0;
			for (Seat s : in) {
				amount += Math.min(s.total, level) - Math.min(s.total, prev);
				if (level == levels.last()) {
					amount += s.total - Math.min(s.total, level);
				}
			}
			List<Seat> best = new ArrayList<Seat>();
			for (Seat s : left) {
				if (s.total < level) {
					continue;
				}
				int c = best.isEmpty() ? 1 : compareHands(s, best.get(0));
				if (c > 0) {
					best.clear();
				}
				if (c >= 0) {
					best.add(s);
				}
			}
			for (int i = 0; i < best.size(); i++) {
				won[best.get(i).pos] += amount / best.size() + (i == 0 ? amount % best.size() : 0);
			}
			prev = level;
		}
		List<Seat> ranked = new ArrayList<Seat>(left);
		ranked.sort((a, b) -> compareHands(b, a));
		int[] rank = new int[seats.length];
		for (int i = 0; i < ranked.size(); i++) {
			Seat s = ranked.get(i);
			rank[s.pos] = i == 0 ? 1 : compareHands(ranked.get(i - 1), s) == 0 ? rank[ranked.get(i - 1).pos] : i + 1;
		}
		List<Result> results = new ArrayList<Result>();
		for (Seat s : in) {
			s.money += s.total;
			results.add(new Result(s, won[s.pos] > 0 ? 1 : 0, won[s.pos] - s.total));
		}
		finishHand(results);
		Message w = new Message(CMD.INFO_WIN);
		List<Seat> winners = new ArrayList<Seat>();
		for (Seat s : ranked) {
			if (won[s.pos] > 0) {
				winners.add(s);
			}
		}
		w.writer().writeByte(winners.size());
		for (Seat s : winners) {
			w.writer().writeUTF(s.user.nick);
			w.writer().writeByte(rank[s.pos]);
			w.writer().writeLong(won[s.pos]);
			w.writer().writeByte(show ? typeCard(s) : -1);
			writeCards(w.writer(), show ? winCards(s) : new int[0]);
		}
		table.sendAll(w);
	}

	/** Liêng and Poker in progress: each one's nick, in (1) or folded (0), and bet this round. */
	@Override
	protected void writeTablePlaying(DataOutputStream w, List<Seat> in) throws IOException {
		for (Seat s : in) {
			writeSeatPlaying(w, s);
		}
	}

	/** One seat of writeTablePlaying. */
	protected void writeSeatPlaying(DataOutputStream w, Seat s) throws IOException {
		w.writeUTF(s.user.nick);
		w.writeByte(s.fold ? 0 : 1);
		w.writeLong(s.bet);
	}
}
