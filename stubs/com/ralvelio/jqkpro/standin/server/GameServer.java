package com.ralvelio.jqkpro.standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;

/**
 * PLAIN STAND-IN for the card game's real game server (a host this project does not have). It
 * speaks the client's Message frame (byte command, int length, data) on a TCP port, keeps users,
 * money, mail, rooms and tables in memory only, and answers each lobby request with the messages
 * the client reads. Table play is handed to the TableHandler that TableCore makes per table;
 * commands 50..69 go to DialogAnswers.
 * <p>
 * Start: {@code java ... com.ralvelio.jqkpro.standin.server.GameServer [port]} (or
 * {@code -Djqk.port=}); default 9988. Tests use {@link #start(int)} with port 0.
 */
public class GameServer {

	public static final int DEFAULT_PORT = 9988;
	/** Game ids with rooms: 0 Phom, 1 TLMN, 2 XiTo, 3 MauBinh, 4 BaCay, 5 Lieng, 8 Poker. */
	static final int[] GAMES = { 0, 1, 2, 3, 4, 5, 8 };
	/** Rates the top-up dialog shows and the transfers use. */
	static final int TYLE_XU_SANG_CHIP = 10, TYLE_CHIP_SANG_XU = 12;
	static final String PHONE_CSKH = "0900000000";
	static final long START_XU = 50000, START_CHIP = 100000;

	private ServerSocket serverSocket;
	private Thread acceptThread;
	private ScheduledExecutorService timer;
	private volatile boolean running;
	private final Map<String, UserData> users = new LinkedHashMap<String, UserData>();
	private final List<ClientSession> sessions = new ArrayList<ClientSession>();
	private final List<ServerTable> tables = new ArrayList<ServerTable>();
	/** Gifts: [id, name, price, balance, telco, cost]; theCao carry a telco and a face value. */
	private final List<Object[]> giftPhanQua = new ArrayList<Object[]>(), giftTheCao = new ArrayList<Object[]>();
	private long nextUserId = 1000;
	private int nextMailId = 1;

	public GameServer() {
		int tableId = 1;
		for (int game : GAMES) {
			int maxUser = (game == 0 || game == 1 || game == 3) ? 4 : 5;
			// bets per room, the first one a quick-play table
			for (int room = 1; room <= 2; room++) {
				long[] bets = room == 1 ? new long[] { 100, 500, 1000, 5000 } : new long[] { 1000, 5000, 10000, 50000 };
				for (long bet : bets) {
					ServerTable t = new ServerTable(this, tableId++, game, room, bet, maxUser);
					t.choinhanh = bet == bets[0];
					tables.add(t);
				}
			}
		}
		giftPhanQua.add(new Object[] { 1, "Áo thun", 200000L, 0L, "", 0L });
		giftPhanQua.add(new Object[] { 2, "Mũ lưỡi trai", 150000L, 0L, "", 0L });
		String[] telcos = { "VMS", "VTT", "VNP" };
		int id = 10;
		for (String telco : telcos) {
			for (long cost : new long[] { 10000, 20000, 50000 }) {
				giftTheCao.add(new Object[] { id++, "Thẻ " + telco + " " + cost, cost * 12, 0L, telco, cost });
			}
		}
	}

	/** Runs the stand-in until the process ends. Port: args[0], else -Djqk.port, else 9988. */
	public static void main(String[] args) throws IOException {
		int port = Integer.getInteger("jqk.port", DEFAULT_PORT);
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		}
		GameServer server = new GameServer();
		server.start(port);
		System.out.println("Stand-in game server listening on port " + server.getPort());
	}

	/** Listens on all local addresses at port (0 = any free port) and returns at once. */
	public void start(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, port == 0 ? InetAddress.getLoopbackAddress() : null);
		timer = Executors.newSingleThreadScheduledExecutor();
		running = true;
		acceptThread = new Thread(new Runnable() {
			public void run() {
				acceptLoop();
			}
		}, "standin-accept");
		acceptThread.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Closes the port and every connection. */
	public void stop() {
		running = false;
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		synchronized (this) {
			for (ClientSession s : new ArrayList<ClientSession>(sessions)) {
				try {
					s.socket.close();
				} catch (IOException e) {
				}
			}
		}
		timer.shutdownNow();
	}

	private void acceptLoop() {
		while (running) {
			try {
				final Socket socket = serverSocket.accept();
				socket.setTcpNoDelay(true);
				final ClientSession s = new ClientSession(this, socket);
				synchronized (this) {
					sessions.add(s);
				}
				Thread t = new Thread(new Runnable() {
					public void run() {
						readLoop(s);
					}
				}, "standin-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!running) {
					return;
				}
			}
		}
	}

	private void readLoop(ClientSession s) {
		try {
			DataInputStream in = new DataInputStream(s.socket.getInputStream());
			while (true) {
				byte cmd = in.readByte();
				int len = in.readInt();
				byte[] data = new byte[len];
				in.readFully(data);
				synchronized (this) {
					try {
						dispatch(s, new Message(cmd, data));
					} catch (Exception e) {
						System.err.println("stand-in: command " + cmd + " failed: " + e);
					}
				}
			}
		} catch (EOFException e) {
			// client closed
		} catch (IOException e) {
			// connection lost
		} finally {
			synchronized (this) {
				sessions.remove(s);
				if (s.table != null) {
					leaveTable(s);
				}
			}
			try {
				s.socket.close();
			} catch (IOException e) {
			}
		}
	}

	/* ------------------------------ members for table code ------------------------------ */

	/** The logged-in session of nick, or null. */
	public synchronized ClientSession session(String nick) {
		for (ClientSession s : sessions) {
			if (s.user != null && s.user.nick.equals(nick)) {
				return s;
			}
		}
		return null;
	}

	/** A known user (online or not), or null. */
	public synchronized UserData user(String nick) {
		return users.get(nick);
	}

	public boolean sendTo(String nick, Message m) {
		ClientSession s = session(nick);
		return s != null && s.send(m);
	}

	/** Runs r after delayMs under the server lock. */
	public ScheduledFuture<?> schedule(final Runnable r, long delayMs) {
		return timer.schedule(new Runnable() {
			public void run() {
				synchronized (GameServer.this) {
					try {
						r.run();
					} catch (Exception e) {
						System.err.println("stand-in: timer failed: " + e);
					}
				}
			}
		}, delayMs, TimeUnit.MILLISECONDS);
	}

	/** Takes s off its table, then tells the table's handler. */
	public synchronized void leaveTable(ClientSession s) {
		ServerTable t = s.table;
		if (t == null) {
			return;
		}
		s.table = null;
		t.sessions.remove(s);
		try {
			t.handler().onLeave(s);
		} catch (Exception e) {
			System.err.println("stand-in: leave failed: " + e);
		}
	}

	public void sendMoney(ClientSession s) {
		Message m = new Message(CMD.UPDATE_MONEY);
		try {
			m.writer().writeLong(s.user.money);
			m.writer().writeLong(s.user.chip);
		} catch (IOException e) {
			return;
		}
		s.send(m);
	}

	public void sendNotice(ClientSession s, String text) {
		s.send(text(CMD.SERVER_NOTICE, text));
	}

	/** The table list of the game and room s looks at (CMD.JOIN_ROOM). */
	public synchronized void sendRoom(ClientSession s) {
		Message m = new Message(CMD.JOIN_ROOM);
		try {
			DataOutputStream w = m.writer();
			List<ServerTable> list = tablesOf(s.gameId, s.room);
			w.writeByte(s.gameId);
			w.writeByte(s.room);
			w.writeShort(list.size());
			for (ServerTable t : list) {
				w.writeInt(t.id);
				w.writeByte(t.nUser());
				w.writeByte(t.maxUser);
				w.writeLong(t.money);
				w.writeLong(t.needMoney);
				w.writeLong(t.maxMoney);
				w.writeBoolean(t.lock());
				w.writeByte(t.typeTable);
				w.writeBoolean(t.choinhanh);
			}
		} catch (IOException e) {
			return;
		}
		s.send(m);
	}

	/* ------------------------------ lobby ------------------------------ */

	private void dispatch(ClientSession s, Message m) throws Exception {
		int cmd = m.command;
		if (s.user == null && cmd != CMD.LOGIN && cmd != CMD.LOGIN_DUKHACH && cmd != CMD.LOGIN_FACEBOOK
				&& cmd != CMD.GET_MESSAGE_PASS && cmd != CMD.GET_PHONE_CSKH) {
			return;
		}
		if ((cmd >= 70 && cmd <= 99) || cmd >= 110 || (cmd <= -1 && cmd >= -40)) {
			if (s.table != null) {
				s.table.handler().onMessage(s, m);
			}
			return;
		}
		if (cmd >= 50 && cmd <= 69) {
			DialogAnswers.onMessage(this, s, m);
			return;
		}
		DataInputStream r = m.reader();
		switch (m.command) {
		case CMD.LOGIN:
			onLogin(s, r.readUTF(), r.readUTF(), r.readByte(), r.readUTF());
			break;
		case CMD.LOGIN_DUKHACH: {
			String guestId = r.readUTF();
			loginOk(s, userFor("guest_" + guestId, "Khách " + guestId.substring(0, Math.min(6, guestId.length()))));
			break;
		}
		case CMD.LOGIN_FACEBOOK: {
			String fbId = r.readUTF();
			loginOk(s, userFor("fb_" + fbId, r.readUTF()));
			break;
		}
		case CMD.GET_PHONE_CSKH:
			s.send(text(CMD.GET_PHONE_CSKH, PHONE_CSKH));
			break;
		case CMD.GET_MESSAGE_PASS: {
			UserData u = users.get(r.readUTF());
			s.send(text(CMD.GET_MESSAGE_PASS, u == null ? "Tên đăng nhập không tồn tại!"
					: "Mật khẩu đã được gửi tới số điện thoại " + maskPhone(u.phone) + "."));
			break;
		}
		case CMD.JOIN_GAME:
			s.gameId = r.readByte();
			s.room = 1;
			sendRoom(s);
			break;
		case CMD.JOIN_ROOM:
			r.readUTF();
			s.room = r.readByte();
			sendRoom(s);
			break;
		case CMD.UPDATE_ROOM:
			sendRoom(s);
			break;
		case CMD.AUTO_JOIN_TABLE:
			onAutoJoin(s);
			break;
		case CMD.JOIN_TABLE_PLAY: {
			r.readUTF();
			int id = r.readInt();
			String pass = r.readUTF();
			joinTable(s, tableById(id), pass, r.readLong());
			break;
		}
		case CMD.GET_INFO_GIFT:
			sendGifts(s);
			break;
		case CMD.SEND_GIFT:
			onSendGift(s, r.readInt(), r.readLong());
			break;
		case CMD.READ_MESSAGE: {
			int id = r.readInt();
			for (UserData.Mail mail : s.user.mails) {
				if (mail.id == id) {
					mail.isread = true;
				}
			}
			sendMail(s);
			break;
		}
		case CMD.DEL_MESSAGE: {
			int id = r.readInt();
			for (int i = s.user.mails.size() - 1; i >= 0; i--) {
				if (s.user.mails.get(i).id == id) {
					s.user.mails.remove(i);
				}
			}
			sendMail(s);
			break;
		}
		case CMD.GET_LIST_INVITE:
			sendInviteList(s);
			break;
		case CMD.INVITE_FRIEND:
			onInvite(s, r.readUTF());
			break;
		case CMD.VIEW_INFO_FRIEND: {
			UserData u = users.get(r.readUTF());
			if (u != null) {
				Message a = new Message(CMD.VIEW_INFO_FRIEND);
				writeMainInfo(a.writer(), u);
				s.send(a);
			}
			break;
		}
		case CMD.XU_TO_CHIP: {
			long xu = r.readLong();
			if (xu <= 0 || xu > s.user.money) {
				sendNotice(s, "Số XU không hợp lệ!");
			} else {
				s.user.money -= xu;
				s.user.chip += xu * TYLE_XU_SANG_CHIP;
				sendMoney(s);
				sendNotice(s, "Đổi thành công " + xu + " XU sang " + xu * TYLE_XU_SANG_CHIP + " CHIP.");
			}
			break;
		}
		case CMD.CHIP_TO_XU: {
			long chip = r.readLong();
			long xu = chip / TYLE_CHIP_SANG_XU;
			if (chip <= 0 || chip > s.user.chip || xu == 0) {
				sendNotice(s, "Số CHIP không hợp lệ!");
			} else {
				s.user.chip -= xu * TYLE_CHIP_SANG_XU;
				s.user.money += xu;
				sendMoney(s);
				sendNotice(s, "Đổi thành công " + xu * TYLE_CHIP_SANG_XU + " CHIP sang " + xu + " XU.");
			}
			break;
		}
		case CMD.XU_TO_NICK:
			onXuToNick(s, r.readLong(), r.readLong());
			break;
		case CMD.CHARGE_CARD:
			r.readUTF();
			r.readShort();
			r.readUTF();
			r.readUTF();
			sendNotice(s, "Mã thẻ hoặc số seri không đúng!");
			break;
		default:
			break;
		}
	}

	private void onLogin(ClientSession s, String nick, String pass, byte type, String phone) throws IOException {
		UserData u = users.get(nick);
		if (u != null) {
			if (!u.pass.equals(pass)) {
				s.send(text(CMD.LOGIN_FAIL, "Sai tên đăng nhập hoặc mật khẩu!"));
			} else {
				loginOk(s, u);
			}
		} else if (nick.length() < 3 || pass.length() < 3) {
			// LOGIN_FAIL is kept for a wrong password (the client then offers GroupForgetPass).
			sendNotice(s, "Tên đăng nhập và mật khẩu phải có ít nhất 3 ký tự!");
		} else if (type == 1 && phone.length() > 0) {
			u = userFor(nick, "");
			u.pass = pass;
			u.phone = phone;
			loginOk(s, u);
		} else {
			s.send(new Message(CMD.NEED_PHONE));
		}
	}

	/** The user of a nick, made with the starting money when new. */
	private UserData userFor(String nick, String displayname) {
		UserData u = users.get(nick);
		if (u == null) {
			u = new UserData();
			u.userID = nextUserId++;
			u.nick = nick;
			u.pass = "";
			u.displayname = displayname;
			u.money = START_XU;
			u.chip = START_CHIP;
			addMail(u, "Hệ thống", "Chào mừng " + nick + " đến với trò chơi!");
			users.put(nick, u);
		}
		return u;
	}

	private void addMail(UserData u, String from, String text) {
		UserData.Mail mail = new UserData.Mail();
		mail.id = nextMailId++;
		mail.guitu = from;
		mail.guiLuc = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
		mail.noiDung = text;
		u.mails.add(mail);
	}

	private void loginOk(ClientSession s, UserData u) throws IOException {
		ClientSession old = session(u.nick);
		if (old != null && old != s) {
			sendNotice(old, "Tài khoản đã đăng nhập ở nơi khác!");
			old.socket.close();
		}
		s.user = u;
		// what the menu shows is sent before the log-in answer that opens it
		sendTopUpInfo(s);
		sendMail(s);
		Message m = new Message(CMD.LOGIN_OK);
		writeMainInfo(m.writer(), u);
		s.send(m);
		s.send(text(CMD.TICKER, "Chào mừng " + u.nick + "! Chúc bạn chơi vui vẻ."));
		Message n = new Message(CMD.NOTIFY);
		DataOutputStream w = n.writer();
		w.writeShort(2);
		w.writeUTF("Khuyến mãi");
		w.writeUTF("Đổi XU sang CHIP với tỷ lệ 1 XU = " + TYLE_XU_SANG_CHIP + " CHIP.");
		w.writeUTF("Hỗ trợ");
		w.writeUTF("Gọi " + PHONE_CSKH + " khi cần hỗ trợ.");
		s.send(n);
	}

	static void writeMainInfo(DataOutputStream w, UserData u) throws IOException {
		w.writeLong(u.userID);
		w.writeUTF(u.nick);
		w.writeUTF(u.displayname);
		w.writeInt(u.idAvata);
		w.writeUTF(u.link_Avatar);
		w.writeInt(u.level_vip);
		w.writeLong(u.money);
		w.writeLong(u.chip);
	}

	private void sendTopUpInfo(ClientSession s) throws IOException {
		Message m = new Message(CMD.TOPUP_INFO);
		DataOutputStream w = m.writer();
		// isCharging, the setting jqk.charging: 1 (default) card and SMS both open, 0 hides SMS, 3
		// the card, 5 both; 10 sends NẠP XU to the app store
		w.writeByte(Integer.getInteger("jqk.charging", 1));
		w.writeByte(1); // isDoiThuong: the gift button shows
		w.writeByte(3); // isHidexuchip: both exchanges shown (0, 1 hide one, 2 both)
		w.writeInt(TYLE_XU_SANG_CHIP);
		w.writeInt(TYLE_CHIP_SANG_XU);
		w.writeLong(10000);
		w.writeUTF("NAP10");
		w.writeUTF("8700");
		w.writeLong(15000);
		w.writeUTF("NAP15");
		w.writeUTF("8700");
		long[] menhgia = { 10000, 20000, 50000, 100000, 200000, 500000, 300000 };
		w.writeShort(menhgia.length);
		for (long v : menhgia) {
			w.writeLong(v);
			w.writeLong(v);
		}
		w.writeShort(2);
		for (int i = 1; i <= 2; i++) {
			w.writeUTF("" + i * 10000); // price in VND, as digits
			w.writeLong(i * 8000);
			w.writeUTF("NAP" + i);
			w.writeInt(9029);
		}
		w.writeShort(2);
		for (int i = 1; i <= 2; i++) {
			w.writeUTF("xu_pack_" + i);
			w.writeLong(i * 20000);
			w.writeLong(i * 22000);
		}
		s.send(m);
	}

	private void sendMail(ClientSession s) throws IOException {
		Message m = new Message(CMD.MAIL);
		DataOutputStream w = m.writer();
		w.writeShort(s.user.mails.size());
		for (UserData.Mail mail : s.user.mails) {
			w.writeInt(mail.id);
			w.writeUTF(mail.guitu);
			w.writeUTF(mail.guiLuc);
			w.writeUTF(mail.noiDung);
			w.writeBoolean(mail.isread);
		}
		String[][] events = { { "Sự kiện cuối tuần", "Thắng 10 ván cuối tuần nhận 5000 CHIP." },
				{ "Nạp thẻ", "Nạp thẻ lần đầu nhận thêm 50% XU." } };
		w.writeShort(events.length);
		for (int i = 0; i < events.length; i++) {
			w.writeUTF(events[i][0]);
			w.writeUTF(events[i][1]);
		}
		s.send(m);
	}

	private void sendGifts(ClientSession s) throws IOException {
		Message m = new Message(CMD.GET_INFO_GIFT);
		DataOutputStream w = m.writer();
		for (List<Object[]> list : Arrays.asList(giftPhanQua, giftTheCao)) {
			w.writeShort(list.size());
			for (Object[] g : list) {
				w.writeInt((Integer) g[0]);
				w.writeUTF((String) g[1]);
				w.writeLong((Long) g[2]);
				w.writeLong((Long) g[3]);
				w.writeUTF("");
				w.writeUTF((String) g[4]);
				w.writeLong((Long) g[5]);
			}
		}
		s.send(m);
	}

	private void onSendGift(ClientSession s, int id, long price) throws IOException {
		Object[] gift = null;
		for (List<Object[]> list : Arrays.asList(giftPhanQua, giftTheCao)) {
			for (Object[] g : list) {
				if ((Integer) g[0] == id) {
					gift = g;
				}
			}
		}
		if (gift == null || (Long) gift[2] != price) {
			sendNotice(s, "Quà không tồn tại!");
		} else if (s.user.money < price + (Long) gift[3]) {
			sendNotice(s, "Bạn không đủ XU để đổi quà này!");
		} else {
			s.user.money -= price;
			addMail(s.user, "Hệ thống", "Bạn đã đổi " + gift[1] + ". Quà sẽ được gửi tới bạn sớm.");
			sendMoney(s);
			sendMail(s);
			sendNotice(s, "Đổi quà thành công: " + gift[1]);
		}
	}

	/** Online users not at a table, for the invite dialog. */
	private void sendInviteList(ClientSession s) throws IOException {
		List<UserData> list = new ArrayList<UserData>();
		for (ClientSession o : sessions) {
			if (o != s && o.user != null && o.table == null) {
				list.add(o.user);
			}
		}
		Message m = new Message(CMD.GET_LIST_INVITE);
		DataOutputStream w = m.writer();
		w.writeShort(list.size());
		for (UserData u : list) {
			w.writeUTF(u.nick);
			w.writeUTF(u.displayname);
			w.writeLong(s.table != null && s.table.typeTable == 0 ? u.money : u.chip);
		}
		s.send(m);
	}

	private void onInvite(ClientSession s, String nick) throws IOException {
		ClientSession o = session(nick);
		if (s.table == null) {
			return;
		}
		if (o == null || o.table != null) {
			sendNotice(s, nick + " không thể nhận lời mời lúc này.");
			return;
		}
		Message m = new Message(CMD.INVITE);
		DataOutputStream w = m.writer();
		w.writeUTF(s.user.nick);
		w.writeByte(s.table.gameId);
		w.writeInt(s.table.id);
		w.writeLong(s.table.money);
		w.writeByte(s.table.typeTable);
		o.invitedTo = s.table.id;
		o.send(m);
	}

	private void onXuToNick(ClientSession s, long userID, long xu) {
		UserData to = null;
		for (UserData u : users.values()) {
			if (u.userID == userID) {
				to = u;
			}
		}
		if (to == null || to == s.user) {
			sendNotice(s, "ID người nhận không đúng!");
		} else if (xu <= 0 || xu > s.user.money) {
			sendNotice(s, "Số XU không hợp lệ!");
		} else {
			s.user.money -= xu;
			to.money += xu;
			sendMoney(s);
			sendNotice(s, "Đã chuyển " + xu + " XU cho " + to.nick + ".");
			ClientSession o = session(to.nick);
			if (o != null) {
				sendMoney(o);
				sendNotice(o, s.user.nick + " đã chuyển cho bạn " + xu + " XU.");
			}
		}
	}

	private void onAutoJoin(ClientSession s) {
		for (ServerTable t : tablesOf(s.gameId, s.room)) {
			if (!t.lock() && t.nUser() < t.maxUser && s.user.balance(t.typeTable) >= t.needMoney) {
				joinTable(s, t, "", -1);
				return;
			}
		}
		sendNotice(s, "Không tìm được bàn phù hợp!");
	}

	/**
	 * Puts s at table t after the checks (exists, password, free place, balance) and calls the
	 * table's onJoin; a refusal is a SERVER_NOTICE.
	 */
	public synchronized void joinTable(ClientSession s, ServerTable t, String pass, long money) {
		if (t == null) {
			sendNotice(s, "Bàn không tồn tại!");
		} else if (t.lock() && !t.pass.equals(pass) && s.invitedTo != t.id) {
			sendNotice(s, "Sai mật khẩu bàn!");
		} else if (t.nUser() >= t.maxUser) {
			sendNotice(s, "Bàn đã đầy!");
		} else if (s.user.balance(t.typeTable) < t.needMoney) {
			sendNotice(s, "Bạn không đủ tiền để vào bàn!");
		} else {
			if (s.table != null) {
				leaveTable(s);
			}
			s.gameId = t.gameId;
			s.room = t.room;
			s.table = t;
			t.sessions.add(s);
			try {
				t.handler().onJoin(s, money);
			} catch (Exception e) {
				System.err.println("stand-in: join failed: " + e);
			}
		}
	}

	/**
	 * Opens a table of s's game and room with this bet and password (GroupTaoBan's request) and
	 * joins s to it; refused, and no table made, when s could not sit at it.
	 */
	public synchronized void createTable(ClientSession s, long money, String pass) {
		int maxUser = (s.gameId == 0 || s.gameId == 1 || s.gameId == 3) ? 4 : 5;
		ServerTable t = new ServerTable(this, tables.get(tables.size() - 1).id + 1, s.gameId, s.room, money, maxUser);
		if (s.user.balance(t.typeTable) < t.needMoney) {
			sendNotice(s, "Bạn cần có ít nhất " + t.needMoney + (t.typeTable == 0 ? " XU" : " CHIP")
					+ " để tạo bàn mức cược này!");
			return;
		}
		t.pass = pass;
		tables.add(t);
		joinTable(s, t, pass, -1);
	}

	/** The tables of a game's room. */
	public synchronized List<ServerTable> tablesOf(int gameId, int room) {
		List<ServerTable> list = new ArrayList<ServerTable>();
		for (ServerTable t : tables) {
			if (t.gameId == gameId && t.room == room) {
				list.add(t);
			}
		}
		return list;
	}

	public synchronized ServerTable tableById(int id) {
		for (ServerTable t : tables) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}

	private static String maskPhone(String phone) {
		return phone.length() > 3 ? "*******" + phone.substring(phone.length() - 3) : "đã đăng ký";
	}

	private static Message text(byte cmd, String text) {
		Message m = new Message(cmd);
		try {
			m.writer().writeUTF(text);
		} catch (IOException e) {
			// a byte array stream does not fail
		}
		return m;
	}
}
