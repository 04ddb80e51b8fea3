package com.ralvelio.jqkpro.standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.utils.RTL;
import com.ralvelio.jqkpro.utils.TLMNChooseCard;

/**
 * Plain stand-in for the game server's Tiến lên miền Nam table: four seats, thirteen cards each,
 * the master starts. Turns go round in seat order; a play must be a set (TLMNChooseCard.isSet)
 * and, when cards are on the table, beat them (TLMNChooseCard.isBigger); who passed is out of the
 * round, and when all the others passed the last player leads a new one. The first player out
 * wins one stake from each of the others.
 */
public class TLMNTable extends CardTable {

	/** Cards to answer, null when the round is open. */
	private int[] tableCards;
	private Seat lastPlayer;
	private boolean[] passed;

	public TLMNTable(GameServer server, ServerTable table) {
		super(server, table, 4);
		passed = new boolean[seats.length];
	}

	/** In the hand, still at the table's play and holding cards (fold marks one who left). */
	private boolean active(Seat s) {
		return s.inHand && !s.fold && s.cards.length > 0;
	}

	@Override
	protected void startHand(List<Seat> in) throws IOException {
		List<Integer> deck = deck();
		for (Seat s : in) {
			s.cards = RTL.sort(take(deck, 13));
		}
		tableCards = null;
		lastPlayer = null;
		passed = new boolean[seats.length];
		sendStart(in, new byte[0]);
		sendTurn(firstOf(in), true);
	}

	private Message turnMessage(Seat seat, boolean newRound) throws IOException {
		Message m = new Message(CMD.TURN);
		m.writer().writeUTF(seat.nick);
		m.writer().writeBoolean(newRound);
		return m;
	}

	private void sendTurn(Seat seat, boolean newRound) throws IOException {
		setTurn(seat, turnMessage(seat, newRound));
	}

	@Override
	protected void onGameMessage(Seat seat, Message m) throws IOException {
		if (seat != turn) {
			return;
		}
		DataInputStream r = m.reader();
		switch (m.command) {
		case CMD.TLMN_FIRE: {
			int[] cards = new int[r.readByte()];
			for (int i = 0; i < cards.length; i++) {
				cards[i] = r.readByte();
			}
			if (!inHand(seat, cards) || !(tableCards == null ? TLMNChooseCard.isSet(cards)
					: TLMNChooseCard.isBigger(cards, tableCards))) {
				server.sendNotice(seat.s, "Bài đánh không hợp lệ!");
				seat.s.send(turnMessage(seat, false));
				break;
			}
			fire(seat, cards);
			break;
		}
		case CMD.SKIP_TURN:
			if (tableCards == null) {
				server.sendNotice(seat.s, "Bạn đang được đánh trước, không bỏ lượt được!");
				seat.s.send(turnMessage(seat, false));
				break;
			}
			skip(seat);
			break;
		default:
			break;
		}
	}

	private static boolean inHand(Seat seat, int[] cards) {
		for (int i = 0; i < cards.length; i++) {
			if (!RTL.isContain(seat.cards, cards[i])) {
				return false;
			}
			for (int j = 0; j < i; j++) {
				if (cards[j] == cards[i]) {
					return false;
				}
			}
		}
		return cards.length > 0;
	}

	private void fire(Seat seat, int[] cards) throws IOException {
		seat.cards = RTL.subTwoArray(seat.cards, cards);
		tableCards = cards;
		lastPlayer = seat;
		Message m = new Message(CMD.TLMN_FIRE);
		DataOutputStream w = m.writer();
		w.writeUTF(seat.nick);
		writeCards(w, cards);
		w.writeByte(seat.cards.length);
		table.sendAll(m);
		if (seat.cards.length == 0) {
			finish(seat);
			return;
		}
		next(seat, null);
	}

	private void skip(Seat seat) throws IOException {
		passed[seat.pos] = true;
		Message m = new Message(CMD.SKIP_TURN);
		m.writer().writeUTF(seat.nick);
		next(seat, m);
	}

	/**
	 * The turn after from: the next who has not passed; when none, the last player (or the one
	 * after it, when it left) leads a new round. m is a SKIP_TURN to complete with the next turn.
	 */
	private void next(Seat from, Message m) throws IOException {
		Seat next = nextInHand(from, s -> active(s) && !passed[s.pos] && s != lastPlayer);
		boolean newRound = false;
		if (next == null) {
			newRound = true;
			next = lastPlayer != null && active(lastPlayer) ? lastPlayer
					: nextInHand(lastPlayer != null ? lastPlayer : from, s -> active(s));
			tableCards = null;
			lastPlayer = null;
			passed = new boolean[seats.length];
		}
		if (m == null) {
			sendTurn(next, newRound);
		} else {
			m.writer().writeUTF(next.nick);
			m.writer().writeBoolean(newRound);
			setTurn(next, m);
		}
	}

	/** Time ran out: a leader plays its lowest card, anyone else passes. */
	@Override
	protected void onTurnTimeout(Seat seat) throws IOException {
		if (tableCards == null) {
			fire(seat, new int[] { RTL.sort(seat.cards.clone())[0] });
		} else {
			skip(seat);
		}
	}

	/** Who leaves loses; the hand goes on without it, or ends when one player is left. */
	@Override
	protected void onLeaveInHand(Seat seat) throws IOException {
		seat.fold = true;
		List<Seat> left = inHand(s -> active(s));
		if (left.size() == 1) {
			finish(left.get(0));
		} else if (seat == turn) {
			passed[seat.pos] = true;
			next(seat, null);
		}
	}

	/** The cards left are shown, then each other player pays the winner one stake. */
	private void finish(Seat winner) throws IOException {
		List<Seat> others = inHand(s -> s != winner);
		sendShowCards(others);
		payWinner(winner, others, false);
	}

	/** Each one's nick and cards left, then the cards to answer. */
	@Override
	protected void writeTablePlaying(DataOutputStream w, List<Seat> in) throws IOException {
		for (Seat s : in) {
			w.writeUTF(s.nick);
			w.writeByte(s.cards.length);
		}
		writeCards(w, tableCards == null ? new int[0] : tableCards);
	}
}
