package com.ralvelio.jqkpro.standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.utils.RTL;

/**
 * Plain stand-in for the game server's Phỏm table: four seats, nine cards each and ten to the
 * first, the master starts. A turn draws (PHOM_BOC) or eats the last discard (PHOM_AN, when
 * RTL.getPhomWithPreCard allows it), then discards (PHOM_DANH, RTL.checkCardHit); after three
 * discards the player lays its melds (PHOM_HA, each one RTL accepts, every eaten card in them;
 * none is "móm", or "ù khan" when RTL.checkUKhan says so and wins at once) and may send cards into
 * laid melds (PHOM_GUI). After everyone's fourth discard the points left in hand (RTL.getScoreFinal)
 * rank the players, móm last; the n-th pays n - 1 stakes to the first.
 */
public class PhomTable extends CardTable {

	private List<Integer> deck;
	/** Per seat: discards, eaten cards (RTL's card win), laid melds. */
	private List<List<Integer>> danh;
	private int[][] an;
	private List<List<int[]>> phom;
	private boolean[] daHa;
	/** Per seat: discards made (an eaten discard still counts). */
	private int[] nDanh;
	/** The turn holder has drawn or eaten this turn (the first player starts so, with ten). */
	private boolean drew;
	private int lastCard = -1;
	private Seat lastDiscarder;

	public PhomTable(GameServer server, ServerTable table) {
		super(server, table, 4);
	}

	private boolean active(Seat s) {
		return s.inHand && !s.fold;
	}

	private int phase(Seat s) {
		return !drew ? 0 : nDanh[s.pos] == 3 ? 2 : 1;
	}

	@Override
	protected void startHand(List<Seat> in) throws IOException {
		deck = deck();
		danh = new ArrayList<List<Integer>>();
		phom = new ArrayList<List<int[]>>();
		for (int i = 0; i < seats.length; i++) {
			danh.add(new ArrayList<Integer>());
			phom.add(new ArrayList<int[]>());
		}
		an = new int[seats.length][];
		daHa = new boolean[seats.length];
		nDanh = new int[seats.length];
		lastCard = -1;
		lastDiscarder = null;
		Seat first = firstOf(in);
		for (Seat s : in) {
			s.cards = take(deck, s == first ? 10 : 9);
		}
		sendStart(in, new byte[0]);
		drew = true;
		sendTurn(first);
	}

	private Message turnMessage(Seat seat) throws IOException {
		Message m = new Message(CMD.TURN);
		m.writer().writeUTF(seat.nick);
		m.writer().writeByte(phase(seat));
		return m;
	}

	private void sendTurn(Seat seat) throws IOException {
		setTurn(seat, turnMessage(seat));
	}

	/** Tells seat why its move was refused and gives it back its turn buttons. */
	private void refuse(Seat seat, String text) throws IOException {
		server.sendNotice(seat.s, text);
		seat.s.send(turnMessage(seat));
	}

	@Override
	protected void onGameMessage(Seat seat, Message m) throws IOException {
		if (seat != turn) {
			return;
		}
		DataInputStream r = m.reader();
		switch (m.command) {
		case CMD.PHOM_BOC:
			if (!drew) {
				boc(seat);
			}
			break;
		case CMD.PHOM_AN:
			if (!drew && lastCard >= 0) {
				if (canEat(seat.cards, an[seat.pos], lastCard)) {
					eat(seat);
				} else {
					refuse(seat, "Không ăn được lá " + RTL.getth(lastCard) + "!");
				}
			}
			break;
		case CMD.PHOM_HA: {
			int[][] melds = new int[r.readByte()][];
			for (int i = 0; i < melds.length; i++) {
				melds[i] = new int[r.readByte()];
				for (int j = 0; j < melds[i].length; j++) {
					melds[i][j] = r.readByte();
				}
			}
			if (phase(seat) != 2 || daHa[seat.pos]) {
				break;
			}
			if (!validMelds(seat, melds)) {
				refuse(seat, "Phỏm không hợp lệ!");
				break;
			}
			if (lay(seat, melds)) {
				finish(seat);
			}
			break;
		}
		case CMD.PHOM_GUI: {
			int card = r.readByte();
			Seat to = seatOf(r.readUTF());
			int k = r.readByte();
			if (!daHa[seat.pos] || to == null || !to.inHand || k < 0 || k >= phom.get(to.pos).size()
					|| !RTL.isContain(seat.cards, card) || !isPhom(RTL.insertArray(phom.get(to.pos).get(k), card))
					|| !RTL.checkCardHit(seat.cards.clone(), an[seat.pos], card)) {
				refuse(seat, "Không gửi được lá " + RTL.getth(card) + "!");
				break;
			}
			seat.cards = RTL.subTwoArray(seat.cards, new int[] { card });
			phom.get(to.pos).set(k, RTL.insertArray(phom.get(to.pos).get(k), card));
			Message a = new Message(CMD.PHOM_GUI);
			a.writer().writeUTF(seat.nick);
			a.writer().writeByte(card);
			a.writer().writeUTF(to.nick);
			a.writer().writeByte(k);
			table.sendAll(a);
			break;
		}
		case CMD.PHOM_DANH: {
			int card = r.readByte();
			if (!drew || !RTL.isContain(seat.cards, card)
					|| !RTL.checkCardHit(seat.cards.clone(), an[seat.pos], card)) {
				refuse(seat, "Không được đánh lá " + RTL.getth(card) + "!");
				break;
			}
			discard(seat, card);
			break;
		}
		default:
			break;
		}
	}

	/** RTL's eat check; with no eaten card yet it looks for the card inside the hand's melds. */
	static boolean canEat(int[] hand, int[] eat, int card) {
		if (eat == null || eat.length == 0) {
			return RTL.getPhomWithPreCard(RTL.insertArray(hand, card), null, card);
		}
		return RTL.getPhomWithPreCard(hand.clone(), eat.clone(), card);
	}

	/** One meld exactly: RTL finds a single trip or straight of all the cards. */
	static boolean isPhom(int[] cards) {
		if (cards == null || cards.length < 3) {
			return false;
		}
		int[][] p = RTL.checkPhom(cards.clone(), null);
		return p != null && p.length == 1 && p[0].length == cards.length;
	}

	/** Each meld one RTL accepts, all from the hand, every eaten card laid, RTL content with both. */
	private boolean validMelds(Seat seat, int[][] melds) {
		int[] all = null;
		for (int[] meld : melds) {
			if (!isPhom(meld)) {
				return false;
			}
			for (int c : meld) {
				if (!RTL.isContain(seat.cards, c)) {
					return false;
				}
			}
			all = RTL.mergeArray(all, meld);
		}
		if (all != null && all.length != RTL.countCardInPhom(melds)) {
			return false;
		}
		int[] eat = an[seat.pos];
		if (eat != null) {
			for (int c : eat) {
				if (all == null || !RTL.isContain(all, c)) {
					return false;
				}
			}
		}
		return all == null || RTL.checkPhom(all.clone(), eat == null ? null : eat.clone()) != null;
	}

	/** Lays melds (checked) and tells the table; true when none were laid and the hand is ù khan. */
	private boolean lay(Seat seat, int[][] melds) throws IOException {
		daHa[seat.pos] = true;
		Message a = new Message(CMD.PHOM_HA);
		DataOutputStream w = a.writer();
		w.writeUTF(seat.nick);
		w.writeByte(melds.length);
		for (int[] meld : melds) {
			phom.get(seat.pos).add(meld);
			seat.cards = RTL.subTwoArray(seat.cards, meld);
			writeCards(w, meld);
		}
		table.sendAll(a);
		return melds.length == 0 && RTL.checkUKhan(seat.cards.clone());
	}

	private void boc(Seat seat) throws IOException {
		int card = take(deck, 1)[0];
		seat.cards = RTL.insertArray(seat.cards, card);
		drew = true;
		lastCard = -1;
		for (ClientSession s : new ArrayList<ClientSession>(table.sessions)) {
			Message a = new Message(CMD.PHOM_BOC);
			a.writer().writeUTF(seat.nick);
			a.writer().writeByte(s == seat.s ? card : 52);
			s.send(a);
		}
		sendTurn(seat);
	}

	private void eat(Seat seat) throws IOException {
		int card = lastCard;
		danh.get(lastDiscarder.pos).remove(Integer.valueOf(card));
		seat.cards = RTL.insertArray(seat.cards, card);
		an[seat.pos] = RTL.insertArray(an[seat.pos], card);
		drew = true;
		lastCard = -1;
		Message a = new Message(CMD.PHOM_AN);
		a.writer().writeUTF(seat.nick);
		a.writer().writeUTF(lastDiscarder.nick);
		a.writer().writeByte(card);
		table.sendAll(a);
		sendTurn(seat);
	}

	/**
	 * Discards card; at the fourth discard melds not laid yet are laid as RTL picks them from the
	 * rest (getPhom3, checked). After everyone's fourth discard the hand ends.
	 */
	private void discard(Seat seat, int card) throws IOException {
		if (phase(seat) == 2 && !daHa[seat.pos]) {
			int[] rest = RTL.subTwoArray(seat.cards, new int[] { card });
			int[][] melds = RTL.getPhom3(rest.clone(), an[seat.pos] == null ? null : an[seat.pos].clone());
			if (melds == null || !validMelds(seat, melds)) {
				melds = new int[0][];
			}
			lay(seat, melds);
		}
		seat.cards = RTL.subTwoArray(seat.cards, new int[] { card });
		danh.get(seat.pos).add(card);
		nDanh[seat.pos]++;
		lastCard = card;
		lastDiscarder = seat;
		drew = false;
		Message a = new Message(CMD.PHOM_DANH);
		a.writer().writeUTF(seat.nick);
		a.writer().writeByte(card);
		table.sendAll(a);
		boolean done = true;
		for (Seat s : inHand()) {
			if (active(s) && nDanh[s.pos] < 4) {
				done = false;
			}
		}
		if (done || deck.isEmpty()) {
			finish(null);
		} else {
			sendTurn(nextInHand(seat, s -> active(s)));
		}
	}

	/** Time ran out: draw, or discard the highest card that may go (laying first where due). */
	@Override
	protected void onTurnTimeout(Seat seat) throws IOException {
		if (!drew) {
			boc(seat);
			return;
		}
		int best = -1;
		for (int c : seat.cards) {
			if (RTL.checkCardHit(seat.cards.clone(), an[seat.pos], c)
					&& (best < 0 || RTL.getCardInfo(c)[1] > RTL.getCardInfo(best)[1])) {
				best = c;
			}
		}
		discard(seat, best >= 0 ? best : seat.cards[0]);
	}

	/** Who leaves loses; the hand goes on without it, or ends when one player is left. */
	@Override
	protected void onLeaveInHand(Seat seat) throws IOException {
		seat.fold = true;
		List<Seat> left = inHand(s -> active(s));
		if (left.size() == 1) {
			finish(left.get(0));
		} else if (seat == turn) {
			drew = false;
			sendTurn(nextInHand(seat, s -> active(s)));
		}
	}

	/**
	 * The hands left are shown, then the ranking: winner first (given, or the fewest points among
	 * those who laid melds), móm and leavers last; the n-th pays n - 1 stakes to the first.
	 */
	private void finish(Seat winner) throws IOException {
		List<Seat> in = inHand();
		sendShowCards(in);
		List<Seat> ranked = new ArrayList<Seat>(in);
		ranked.sort((a, b) -> Integer.compare(score(a), score(b)));
		if (winner != null) {
			ranked.remove(winner);
			ranked.add(0, winner);
		}
		payWinner(ranked.get(0), ranked.subList(1, ranked.size()), true);
	}

	/** Points left in hand; without melds (móm) or gone, after everyone who laid some. */
	private int score(Seat s) {
		int points = RTL.getScoreFinal(s.cards);
		return s.fold ? 2000 : phom.get(s.pos).isEmpty() ? 1000 + points : points;
	}

	/**
	 * Each one's nick, cards in hand besides the eaten ones, discards, eaten cards still in hand,
	 * laid melds; then the turn's phase.
	 */
	@Override
	protected void writeTablePlaying(DataOutputStream w, List<Seat> in) throws IOException {
		for (Seat s : in) {
			int[] eaten = an[s.pos] == null ? new int[0] : an[s.pos];
			List<Integer> eatenIn = new ArrayList<Integer>();
			for (int c : eaten) {
				if (RTL.isContain(s.cards, c)) {
					eatenIn.add(c);
				}
			}
			w.writeUTF(s.nick);
			w.writeByte(s.cards.length - eatenIn.size());
			w.writeByte(danh.get(s.pos).size());
			for (int c : danh.get(s.pos)) {
				w.writeByte(c);
			}
			w.writeByte(eatenIn.size());
			for (int c : eatenIn) {
				w.writeByte(c);
			}
			w.writeByte(phom.get(s.pos).size());
			for (int[] meld : phom.get(s.pos)) {
				writeCards(w, meld);
			}
		}
		w.writeByte(turn == null ? 0 : phase(turn));
	}
}
