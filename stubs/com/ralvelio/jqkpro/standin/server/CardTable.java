package com.ralvelio.jqkpro.standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;

/**
 * Plain stand-in for the game server's table: what every card table does whatever the game. Seats
 * (a joiner sits at the first free seat, or watches when none is free), the master (first to sit,
 * passed on when leaving), ready and start by the master with two or more in the hand, or an
 * automatic start for tables without a master, the stake, chat, kick, leaving, the turn clock
 * and the end of a hand with the money settled. A game
 * extends it with the deal, its own commands and its results. Every call runs under the server's
 * lock.
 */
public abstract class CardTable implements TableHandler {

	/** Pause before an automatic start, and between a hand's end and the next countdown. */
	public static long autoStartMs = 5000;

	/** One seat; nick null when empty. s is null for one who left during the hand it is in. */
	public static class Seat {
		public final int pos;
		public ClientSession s;
		public UserData user;
		public String nick;
		/** Money at the table (the client's folowMoney). */
		public long money;
		public boolean ready, inHand;
		public int[] cards;
		/** Betting games: bet this round, bet this hand, folded, acted this round. */
		public long bet, total;
		public boolean fold, acted;

		Seat(int pos) {
			this.pos = pos;
		}
	}

	/** One line of a hand's results: rank as ABSUser.setRank shows it, money won (or lost). */
	public static class Result {
		public final Seat seat;
		public final int rank;
		public final long money;

		public Result(Seat seat, int rank, long money) {
			this.seat = seat;
			this.rank = rank;
			this.money = money;
		}
	}

	public final GameServer server;
	public final ServerTable table;
	public final Seat[] seats;
	protected String master = "";
	/** A hand is being played. */
	protected boolean playing;
	/** Seconds per turn. */
	protected int timeTurn = 20;
	protected Seat turn;
	/** Nick of the last hand's winner (payWinner), who leads the next hand (firstOf). */
	protected String lastWinner = "";
	private ScheduledFuture<?> timer;

	protected CardTable(GameServer server, ServerTable table, int nSeats) {
		this.server = server;
		this.table = table;
		seats = new Seat[nSeats];
		for (int i = 0; i < nSeats; i++) {
			seats[i] = new Seat(i);
		}
	}

	/** Deals a hand to the seats in it and sends START (sendStart). */
	protected abstract void startHand(List<Seat> inHand) throws IOException;

	/** A command of the game from a seated player. */
	protected abstract void onGameMessage(Seat seat, Message m) throws IOException;

	/** The game part of TABLE_PLAYING, after String turn, int time, byte n. */
	protected abstract void writeTablePlaying(DataOutputStream w, List<Seat> inHand) throws IOException;

	/** A player in the hand left the table; its seat is kept (s null) until the hand ends. */
	protected abstract void onLeaveInHand(Seat seat) throws IOException;

	/** True: the master starts the hand; false: it starts by itself (autoStartMs). */
	protected boolean hasMaster() {
		return true;
	}

	/** Least money at the table to be dealt in. */
	protected long minMoney() {
		return table.money;
	}

	/** Games where the player picks the money brought to the table (Xì tố, Liêng, Poker). */
	protected boolean isBuyIn() {
		return table.gameId == 2 || table.gameId == 5 || table.gameId == 8;
	}

	/** The turn clock ran out for seat: by default the hand goes on without its move. */
	protected void onTurnTimeout(Seat seat) throws IOException {
		onLeaveInHand(seat);
	}

	/* ------------------------------ TableHandler ------------------------------ */

	@Override
	public void onJoin(ClientSession s, long money) throws Exception {
		sit(s, money);
		sendJoin(s);
		if (playing) {
			s.send(tablePlaying());
		}
		maybeAutoStart();
	}

	@Override
	public void onLeave(ClientSession s) throws Exception {
		Seat seat = seatOf(s);
		if (seat == null) {
			return;
		}
		seat.s = null;
		if (playing && seat.inHand) {
			onLeaveInHand(seat);
		}
		if (!(playing && seat.inHand)) {
			free(seat);
		}
		if (seat.user.nick.equals(master)) {
			master = "";
			for (Seat o : seats) {
				if (o.nick != null && o.s != null && hasMaster()) {
					master = o.nick;
					break;
				}
			}
		}
		Message m = new Message(CMD.USER_EXIT);
		m.writer().writeUTF(seat.user.nick);
		m.writer().writeUTF(master);
		table.sendAll(m);
		cancelTimerIfIdle();
	}

	@Override
	public void onMessage(ClientSession s, Message m) throws Exception {
		DataInputStream r = m.reader();
		Seat seat = seatOf(s);
		switch (m.command) {
		case CMD.JOIN_TABLE:
			if (seat == null) {
				r.readUTF();
				r.readInt();
				r.readUTF();
				long money = r.readLong();
				if (s.user.balance(table.typeTable) < table.needMoney) {
					server.sendNotice(s, "Bạn không đủ tiền để vào bàn!");
				} else if (sit(s, money) == null) {
					server.sendNotice(s, "Bàn đã hết chỗ!");
				} else {
					sendJoin(s);
					maybeAutoStart();
				}
			}
			break;
		case CMD.EXIT_TABLE:
			s.send(new Message(CMD.EXIT_TABLE));
			server.leaveTable(s);
			server.sendRoom(s);
			break;
		case CMD.CHAT_TABLE: {
			Message a = new Message(CMD.CHAT_TABLE);
			a.writer().writeUTF(s.nick());
			a.writer().writeUTF(r.readUTF());
			table.sendAll(a);
			break;
		}
		case CMD.NEM_DAOCU: {
			Message a = new Message(CMD.NEM_DAOCU);
			a.writer().writeUTF(s.nick());
			a.writer().writeUTF(r.readUTF());
			a.writer().writeByte(r.readByte());
			table.sendAll(a);
			break;
		}
		default:
			if (seat != null) {
				onSeatMessage(seat, m);
			}
			break;
		}
	}

	/** Commands only a seated player sends. */
	private void onSeatMessage(Seat seat, Message m) throws IOException {
		DataInputStream r = m.reader();
		switch (m.command) {
		case CMD.READY: {
			seat.ready = r.readBoolean();
			Message a = new Message(CMD.READY);
			a.writer().writeUTF(seat.nick);
			a.writer().writeBoolean(seat.ready);
			table.sendAll(a);
			break;
		}
		case CMD.START_GAME: {
			if (playing || !seat.nick.equals(master)) {
				break;
			}
			List<Seat> in = new ArrayList<Seat>();
			for (Seat o : seats) {
				if (o.s != null && o.money >= minMoney() && (o == seat || o.ready)) {
					in.add(o);
				}
			}
			if (in.size() < 2) {
				server.sendNotice(seat.s, "Cần ít nhất một người chơi khác sẵn sàng để bắt đầu!");
			} else {
				start(in);
			}
			break;
		}
		case CMD.DAT_CUOC: {
			long money = r.readLong();
			if (playing || !seat.nick.equals(master) || money <= 0) {
				server.sendNotice(seat.s, "Chỉ chủ bàn được đặt cược, khi chưa bắt đầu!");
				break;
			}
			table.money = money;
			table.needMoney = money * 10;
			table.maxMoney = money * 100;
			Message a = new Message(CMD.DAT_CUOC);
			a.writer().writeLong(table.money);
			a.writer().writeLong(table.needMoney);
			a.writer().writeLong(table.maxMoney);
			table.sendAll(a);
			break;
		}
		case CMD.RUT_TIEN: {
			long money = r.readLong();
			if (seat.inHand && playing) {
				server.sendNotice(seat.s, "Hãy chờ hết ván để rút thêm tiền!");
				break;
			}
			seat.money = Math.min(seat.money + Math.max(money, 0), seat.user.balance(table.typeTable));
			sendMoney(Collections.singletonList(seat));
			maybeAutoStart();
			break;
		}
		case CMD.KICK: {
			Seat o = seatOf(r.readUTF());
			if (seat.nick.equals(master) && o != null && o != seat && !(playing && o.inHand) && o.s != null) {
				ClientSession k = o.s;
				Message a = new Message(CMD.KICK);
				a.writer().writeUTF("Bạn đã bị chủ bàn mời ra khỏi bàn!");
				k.send(a);
				server.leaveTable(k);
				server.sendRoom(k);
			}
			break;
		}
		default:
			if (playing && seat.inHand) {
				onGameMessage(seat, m);
			}
			break;
		}
	}

	/* ------------------------------ seats ------------------------------ */

	/** The first free seat for s, or null. Buy-in games bring the chosen money, the others all. */
	private Seat sit(ClientSession s, long money) {
		for (Seat seat : seats) {
			if (seat.nick == null) {
				long balance = s.user.balance(table.typeTable);
				seat.s = s;
				seat.user = s.user;
				seat.nick = s.nick();
				seat.money = isBuyIn() ? Math.min(money > 0 ? money : table.maxMoney, balance) : balance;
				seat.ready = false;
				seat.inHand = false;
				if (hasMaster() && master.length() == 0) {
					master = seat.nick;
				}
				Message m = new Message(CMD.USER_JOIN);
				try {
					writePlayer(m.writer(), seat);
				} catch (IOException e) {
					return seat;
				}
				table.sendAllExcept(s, m);
				return seat;
			}
		}
		return null;
	}

	private void free(Seat seat) {
		seat.s = null;
		seat.nick = null;
		seat.inHand = false;
		seat.ready = false;
		seat.cards = null;
	}

	protected Seat seatOf(ClientSession s) {
		for (Seat seat : seats) {
			if (seat.s == s && seat.nick != null) {
				return seat;
			}
		}
		return null;
	}

	protected Seat seatOf(String nick) {
		for (Seat seat : seats) {
			if (nick.equals(seat.nick)) {
				return seat;
			}
		}
		return null;
	}

	/** The next seat after from, in seat order, that is in the hand and passes the filter. */
	protected Seat nextInHand(Seat from, java.util.function.Predicate<Seat> filter) {
		for (int i = 1; i <= seats.length; i++) {
			Seat o = seats[(from.pos + i) % seats.length];
			if (o.inHand && filter.test(o)) {
				return o;
			}
		}
		return null;
	}

	protected List<Seat> inHand() {
		return inHand(seat -> true);
	}

	/** The seats in the hand that pass the filter, in seat order. */
	protected List<Seat> inHand(java.util.function.Predicate<Seat> filter) {
		List<Seat> in = new ArrayList<Seat>();
		for (Seat seat : seats) {
			if (seat.inHand && filter.test(seat)) {
				in.add(seat);
			}
		}
		return in;
	}

	/** The seat of the last hand's winner among in (it leads), else the first of in. */
	protected Seat firstOf(List<Seat> in) {
		for (Seat seat : in) {
			if (seat.nick.equals(lastWinner)) {
				return seat;
			}
		}
		return in.get(0);
	}

	/* ------------------------------ messages ------------------------------ */

	private void writePlayer(DataOutputStream w, Seat seat) throws IOException {
		w.writeUTF(seat.nick);
		w.writeUTF(seat.user.displayname);
		w.writeByte(0);
		w.writeInt(seat.user.idAvata);
		w.writeUTF(seat.user.link_Avatar);
		w.writeLong(seat.money);
		w.writeBoolean(seat.nick.equals(master));
		w.writeBoolean(seat.ready);
		w.writeByte(seat.pos);
	}

	/** The JOIN answer to s. */
	private void sendJoin(ClientSession s) throws IOException {
		Message m = new Message(CMD.JOIN_TABLE);
		DataOutputStream w = m.writer();
		w.writeByte(table.gameId);
		w.writeInt(table.id);
		w.writeByte(table.typeTable);
		w.writeLong(table.money);
		w.writeLong(table.needMoney);
		w.writeLong(table.maxMoney);
		w.writeByte(seats.length);
		w.writeByte(timeTurn);
		w.writeUTF(master);
		List<Seat> present = new ArrayList<Seat>();
		for (Seat seat : seats) {
			if (seat.s != null && seat.nick != null) {
				present.add(seat);
			}
		}
		w.writeByte(present.size());
		for (Seat seat : present) {
			writePlayer(w, seat);
		}
		s.send(m);
	}

	private Message tablePlaying() throws IOException {
		Message m = new Message(CMD.TABLE_PLAYING);
		DataOutputStream w = m.writer();
		List<Seat> in = inHand();
		w.writeUTF(turn == null ? "" : turn.nick);
		w.writeInt(turn == null ? 0 : timeTurn);
		w.writeByte(in.size());
		writeTablePlaying(w, in);
		return m;
	}

	/**
	 * START to everyone at the table: the nicks in the hand, each one's own cards (none for the
	 * others), the stake, then gamePart.
	 */
	protected void sendStart(List<Seat> in, byte[] gamePart) throws IOException {
		for (ClientSession s : new ArrayList<ClientSession>(table.sessions)) {
			Message m = new Message(CMD.START_GAME);
			DataOutputStream w = m.writer();
			w.writeByte(in.size());
			for (Seat seat : in) {
				w.writeUTF(seat.nick);
			}
			Seat own = seatOf(s);
			writeCards(w, own != null && own.inHand ? own.cards : new int[0]);
			w.writeLong(table.money);
			w.write(gamePart);
			s.send(m);
		}
	}

	protected static void writeCards(DataOutputStream w, int[] cards) throws IOException {
		w.writeByte(cards.length);
		for (int c : cards) {
			w.writeByte(c);
		}
	}

	/** SHOW_CARDS to the table: the cards in hand of the given seats. */
	protected void sendShowCards(List<Seat> list) throws IOException {
		Message m = new Message(CMD.SHOW_CARDS);
		m.writer().writeByte(list.size());
		for (Seat seat : list) {
			m.writer().writeUTF(seat.nick);
			writeCards(m.writer(), seat.cards);
		}
		table.sendAll(m);
	}

	/** TABLE_MONEY with the given seats' money. */
	protected void sendMoney(List<Seat> list) throws IOException {
		Message m = new Message(CMD.TABLE_MONEY);
		m.writer().writeByte(list.size());
		for (Seat seat : list) {
			m.writer().writeUTF(seat.user.nick);
			m.writer().writeLong(seat.money);
		}
		table.sendAll(m);
	}

	/** A shuffled deck of the card ids 0..51. */
	protected static List<Integer> deck() {
		List<Integer> d = new ArrayList<Integer>();
		for (int i = 0; i < 52; i++) {
			d.add(i);
		}
		Collections.shuffle(d);
		return d;
	}

	protected static int[] take(List<Integer> deck, int n) {
		int[] cards = new int[n];
		for (int i = 0; i < n; i++) {
			cards[i] = deck.remove(deck.size() - 1);
		}
		return cards;
	}

	/* ------------------------------ hand ------------------------------ */

	private void start(List<Seat> in) throws IOException {
		cancelTimer();
		playing = true;
		turn = null;
		for (Seat seat : seats) {
			seat.inHand = in.contains(seat);
			seat.ready = false;
			seat.bet = seat.total = 0;
			seat.fold = seat.acted = false;
		}
		startHand(in);
	}

	/** Tables without a master: a countdown, then a hand for everyone seated with the money. */
	protected void maybeAutoStart() throws IOException {
		if (hasMaster() || playing || timer != null || eligible().size() < 2) {
			return;
		}
		Message m = new Message(CMD.AUTO_START);
		m.writer().writeByte((int) Math.max(1, autoStartMs / 1000));
		table.sendAll(m);
		timer = server.schedule(new Runnable() {
			public void run() {
				timer = null;
				List<Seat> in = eligible();
				try {
					if (!playing && in.size() >= 2) {
						start(in);
					}
				} catch (IOException e) {
					System.err.println("stand-in: start failed: " + e);
				}
			}
		}, autoStartMs);
	}

	private List<Seat> eligible() {
		List<Seat> in = new ArrayList<Seat>();
		for (Seat seat : seats) {
			if (seat.s != null && seat.money >= minMoney()) {
				in.add(seat);
			}
		}
		return in;
	}

	/** Sends m (a TURN or a move naming the next turn) and runs seat's turn clock. */
	protected void setTurn(final Seat seat, Message m) {
		table.sendAll(m);
		cancelTimer();
		turn = seat;
		if (seat == null) {
			return;
		}
		timer = server.schedule(new Runnable() {
			public void run() {
				timer = null;
				if (playing && turn == seat) {
					try {
						onTurnTimeout(seat);
					} catch (IOException e) {
						System.err.println("stand-in: timeout failed: " + e);
					}
				}
			}
		}, timeTurn * 1000L);
	}

	/** Runs r after ms under the server lock, as the table's only pending timer. */
	protected void later(final Runnable r, long ms) {
		cancelTimer();
		timer = server.schedule(new Runnable() {
			public void run() {
				timer = null;
				r.run();
			}
		}, ms);
	}

	protected void cancelTimer() {
		if (timer != null) {
			timer.cancel(false);
			timer = null;
		}
	}

	private void cancelTimerIfIdle() {
		if (!playing && eligible().size() < 2) {
			cancelTimer();
		}
	}

	/**
	 * Ends the hand with winner first: each of losers, in that order, pays it the stake (times its
	 * place after the winner when byPlace), at most the money it has.
	 */
	protected void payWinner(Seat winner, List<Seat> losers, boolean byPlace) throws IOException {
		lastWinner = winner.nick;
		List<Result> results = new ArrayList<Result>();
		long won = 0;
		for (int i = 0; i < losers.size(); i++) {
			Seat s = losers.get(i);
			long pay = Math.min(table.money * (byPlace ? i + 1 : 1), s.money);
			won += pay;
			results.add(new Result(s, 0, -pay));
		}
		results.add(0, new Result(winner, 1, won));
		finishHand(results);
	}

	/**
	 * Ends the hand: FINISH with each result, the money moved into the seats and the players'
	 * balances, TABLE_MONEY, seats of those who left freed, and the next countdown a moment later.
	 */
	protected void finishHand(List<Result> results) throws IOException {
		cancelTimer();
		playing = false;
		turn = null;
		Message m = new Message(CMD.FINISH_GAME);
		DataOutputStream w = m.writer();
		w.writeByte(results.size());
		List<Seat> changed = new ArrayList<Seat>();
		for (Result r : results) {
			w.writeUTF(r.seat.user.nick);
			w.writeByte(r.rank);
			w.writeLong(r.money);
			r.seat.money += r.money;
			r.seat.user.addBalance(table.typeTable, r.money);
			changed.add(r.seat);
		}
		table.sendAll(m);
		sendMoney(changed);
		for (Seat seat : seats) {
			// One who left during the hand still gets the balance it settled (in the lobby now).
			ClientSession own = seat.inHand ? server.session(seat.user.nick) : null;
			if (own != null) {
				server.sendMoney(own);
			}
			seat.inHand = false;
			if (seat.s == null) {
				free(seat);
			}
		}
		server.schedule(new Runnable() {
			public void run() {
				try {
					maybeAutoStart();
				} catch (IOException e) {
					System.err.println("stand-in: auto start failed: " + e);
				}
			}
		}, 0);
	}
}
