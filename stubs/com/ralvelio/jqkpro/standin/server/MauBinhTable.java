package com.ralvelio.jqkpro.standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.MauBinhPlayer;
import com.ralvelio.jqkpro.utils.PokerCard;

/**
 * Plain stand-in for the game server's Mậu binh table: four seats, the master starts, thirteen
 * cards each and arrangeSeconds to hand in three rows (FINAL_MAUBINH; one not handed in keeps the
 * dealt order, CARD_XEP_MB). Then row by row (chi 1 the first five, 2 the middle five, 3 the three)
 * every pair compares (PokerCard): the winner of a row takes the stake from the loser; one who
 * wins all three from another takes three stakes more (SAP_BA_CHI). A fouled arrangement
 * (MauBinhPlayer.isLung) pays three stakes to every other and takes no part in the rows.
 */
public class MauBinhTable extends CardTable {

	public static int arrangeSeconds = 60;
	/** Pause between the rows' results. */
	public static long chiMs = 2000;

	private final int[][] rows = new int[4][];
	private final long[] net = new long[4];
	private boolean comparing;

	public MauBinhTable(GameServer server, ServerTable table) {
		super(server, table, 4);
	}

	@Override
	protected void startHand(List<Seat> in) throws IOException {
		List<Integer> deck = deck();
		Arrays.fill(rows, null);
		Arrays.fill(net, 0);
		comparing = false;
		for (Seat s : in) {
			s.cards = take(deck, 13);
		}
		sendStart(in, new byte[] { (byte) arrangeSeconds });
		later(this::timeUp, arrangeSeconds * 1000L + 1000);
	}

	@Override
	protected void onGameMessage(Seat seat, Message m) throws IOException {
		if (m.command != CMD.FINAL_MAUBINH || comparing) {
			return;
		}
		DataInputStream r = m.reader();
		int[] cards = new int[r.readByte()];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = r.readByte();
		}
		int[] a = cards.clone();
		int[] b = seat.cards.clone();
		Arrays.sort(a);
		Arrays.sort(b);
		if (!Arrays.equals(a, b)) {
			server.sendNotice(seat.s, "Bài xếp không hợp lệ!");
			return;
		}
		rows[seat.pos] = cards;
		Message f = new Message(CMD.FINAL_MAUBINH);
		f.writer().writeUTF(seat.nick);
		table.sendAll(f);
		for (Seat s : inHand()) {
			if (rows[s.pos] == null) {
				return;
			}
		}
		compare();
	}

	@Override
	protected void onLeaveInHand(Seat seat) throws IOException {
		if (rows[seat.pos] == null && !comparing) {
			rows[seat.pos] = seat.cards;
			for (Seat s : inHand()) {
				if (rows[s.pos] == null) {
					return;
				}
			}
			compare();
		}
	}

	/** Arranging time is over: the dealt order stands for whoever did not hand in. */
	private void timeUp() {
		try {
			for (Seat s : inHand()) {
				if (rows[s.pos] == null) {
					rows[s.pos] = s.cards;
					if (s.s != null) {
						Message m = new Message(CMD.CARD_XEP_MB);
						writeCards(m.writer(), s.cards);
						s.s.send(m);
					}
				}
			}
			compare();
		} catch (IOException e) {
			System.err.println("stand-in: mau binh failed: " + e);
		}
	}

	private static int[] chi(int[] cards, int chi) {
		return chi == 1 ? Arrays.copyOfRange(cards, 0, 5)
				: chi == 2 ? Arrays.copyOfRange(cards, 5, 10) : Arrays.copyOfRange(cards, 10, 13);
	}

	/**
	 * Fouled hands, and those of players who left the table, pay at once; then the three rows
	 * follow chiMs apart. Those who left are not named in the messages: their seats are gone.
	 */
	private void compare() throws IOException {
		comparing = true;
		final List<Seat> in = inHand();
		final List<Seat> ok = new ArrayList<Seat>();
		List<Seat> lung = new ArrayList<Seat>();
		for (Seat s : in) {
			(s.s == null || MauBinhPlayer.isLung(rows[s.pos]) ? lung : ok).add(s);
		}
		long bet = table.money;
		for (Seat l : lung) {
			long paid = 3 * bet * ok.size();
			net[l.pos] -= paid;
			for (Seat o : ok) {
				net[o.pos] += 3 * bet;
			}
			if (l.s == null) {
				continue;
			}
			Message m = new Message(CMD.LUNG);
			m.writer().writeUTF(l.nick);
			m.writer().writeLong(-paid);
			table.sendAll(m);
		}
		sendChi(in, ok, 1);
	}

	private void sendChi(final List<Seat> in, final List<Seat> ok, final int chi) throws IOException {
		if (chi > 3) {
			endHand(in, ok);
			return;
		}
		long[] money = new long[4];
		for (Seat a : ok) {
			for (Seat b : ok) {
				if (PokerCard.isBiggerArray(chi(rows[a.pos], chi), chi(rows[b.pos], chi))) {
					money[a.pos] += table.money;
					money[b.pos] -= table.money;
				}
			}
		}
		Message m = new Message(CMD.RANK_MAUBINH);
		DataOutputStream w = m.writer();
		w.writeByte(chi);
		w.writeByte(ok.size());
		for (Seat s : ok) {
			int[] row = chi(rows[s.pos], chi);
			w.writeUTF(s.nick);
			w.writeByte(PokerCard.getTypeOfCardsPoker(row));
			w.writeLong(money[s.pos]);
			writeCards(w, row);
			net[s.pos] += money[s.pos];
		}
		table.sendAll(m);
		later(() -> {
			try {
				sendChi(in, ok, chi + 1);
			} catch (IOException e) {
				System.err.println("stand-in: mau binh failed: " + e);
			}
		}, chiMs);
	}

	/** Sập ba chi between each pair, everyone's rows shown, then the results. */
	private void endHand(List<Seat> in, List<Seat> ok) throws IOException {
		for (Seat a : ok) {
			for (Seat b : ok) {
				boolean all = a != b;
				for (int chi = 1; chi <= 3 && all; chi++) {
					all = PokerCard.isBiggerArray(chi(rows[a.pos], chi), chi(rows[b.pos], chi));
				}
				if (all) {
					long extra = 3 * table.money;
					net[a.pos] += extra;
					net[b.pos] -= extra;
					sendSap(a, extra);
					sendSap(b, -extra);
				}
			}
		}
		List<Seat> present = new ArrayList<Seat>();
		for (Seat s : in) {
			if (s.s != null) {
				present.add(s);
			}
		}
		Message show = new Message(CMD.SHOW_CARDS);
		show.writer().writeByte(present.size());
		for (Seat s : present) {
			show.writer().writeUTF(s.nick);
			writeCards(show.writer(), rows[s.pos]);
		}
		table.sendAll(show);
		List<Result> results = new ArrayList<Result>();
		for (Seat s : in) {
			long money = Math.max(net[s.pos], -s.money);
			results.add(new Result(s, money > 0 ? 1 : money < 0 ? 0 : 2, money));
		}
		finishHand(results);
	}

	private void sendSap(Seat s, long money) throws IOException {
		Message m = new Message(CMD.SAP_BA_CHI);
		m.writer().writeUTF(s.nick);
		m.writer().writeLong(money);
		table.sendAll(m);
	}

	/** Each one's nick and whether still arranging. */
	@Override
	protected void writeTablePlaying(DataOutputStream w, List<Seat> in) throws IOException {
		for (Seat s : in) {
			w.writeUTF(s.user.nick);
			w.writeBoolean(rows[s.pos] == null);
		}
	}
}
