package com.ralvelio.jqkpro.clientservice;

import java.io.IOException;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.player.MauBinhPlayer;

/**
 * The client's requests: each builds a Message of its CMD, writes its fields in the order the
 * server reads them and sends it through NetworkUtil. Log-in requests open the connection first
 * when it is closed (after leaving the menu).
 */
public class SendData {

	/* ---------------- account, lobby, gifts, mail, money, invite ---------------- */

	/** type 0: name and password; type 1: with the phone number GroupNhapSDT asked for. */
	public static void onLogin(String user, String pass, byte type, String phone) {
		// Fields go out in the order the server reads them: user, pass, type, phone. A null phone
		// is written as "" because writeUTF throws on null; user and pass are not guarded.
		Message m = new Message(CMD.LOGIN);
		try {
			m.writer().writeUTF(user);
			m.writer().writeUTF(pass);
			m.writer().writeByte(type);
			m.writer().writeUTF(phone == null ? "" : phone);
		} catch (IOException e) {
			// If a write fails, nothing is sent and the caller is not told.
			return;
		}
		// connect rather than send, so a log-in also works when the connection is closed.
		NetworkUtil.GI().connect(m);
	}

	/** Guest log-in with the id this device keeps. */
	public static void onLoginDuKhach(String guestId) {
		// Guest log-in also goes through connect, like the other log-ins.
		NetworkUtil.GI().connect(text(CMD.LOGIN_DUKHACH, guestId));
	}

	/** Log-in with the Facebook user's id and name. */
	public static void onLoginFacebook(String fbId, String name) {
		Message m = new Message(CMD.LOGIN_FACEBOOK);
		try {
			m.writer().writeUTF(fbId);
			m.writer().writeUTF(name == null ? "" : name);
		} catch (IOException e) {
			return;
		}
		NetworkUtil.GI().connect(m);
	}

	/** Asks the support phone number (answer sets Res.TXT_PhoneNumber). */
	public static void onGetPhoneCSKH() {
		send(new Message(CMD.GET_PHONE_CSKH));
	}

	/** The forgotten-password request; GroupForgetPass connects with it. */
	public static Message onGetMessagePass(String user) {
		// Returned unsent, because the caller decides when to connect with it.
		return text(CMD.GET_MESSAGE_PASS, user);
	}

	/** Chooses a game; the server answers with room 1's table list. */
	public static void onJoinGame(int gameID) {
		Message m = new Message(CMD.JOIN_GAME);
		try {
			// writeByte keeps only the low 8 bits, so a gameID of 300 goes out as 44.
			m.writer().writeByte(gameID);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** Table list of room 1 (free, CHIP) or 2 (vip, XU) of the chosen game. */
	public static void onJoinRoom(String nick, int room) {
		Message m = new Message(CMD.JOIN_ROOM);
		try {
			m.writer().writeUTF(nick);
			// The room goes out as one byte after the nick.
			m.writer().writeByte(room);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** Reloads the current room's table list. */
	public static void onUpdateRoom() {
		send(new Message(CMD.UPDATE_ROOM));
	}

	/** Joins any table of the current room the player can afford. */
	public static void onAutoJoinTable() {
		send(new Message(CMD.AUTO_JOIN_TABLE));
	}

	/** Joins a table from the room list; money is the buy-in, or -1. */
	public static void onJoinTablePlay(String nick, int idTable, String pass, long money) {
		// Same layout as onJoinTable: nick, int table id, pass ("" when null), long money.
		send(joinMessage(CMD.JOIN_TABLE_PLAY, nick, idTable, pass, money));
	}

	public static void onGetInfoGift() {
		send(new Message(CMD.GET_INFO_GIFT));
	}

	/** Exchanges XU for the gift id at its price. */
	public static void onSendGift(int id, long price) {
		Message m = new Message(CMD.SEND_GIFT);
		try {
			m.writer().writeInt(id);
			// Int id, then long price.
			m.writer().writeLong(price);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	public static void onReadMessage(int id) {
		send(intMessage(CMD.READ_MESSAGE, id));
	}

	public static void onDelMessage(int id) {
		send(intMessage(CMD.DEL_MESSAGE, id));
	}

	/** The players that can be invited to the table. */
	public static void onGetListInvite() {
		send(new Message(CMD.GET_LIST_INVITE));
	}

	public static void onInviteFriend(String nick) {
		send(text(CMD.INVITE_FRIEND, nick));
	}

	public static void onViewInfoFriend(String nick) {
		send(text(CMD.VIEW_INFO_FRIEND, nick));
	}

	public static void onXuToChip(long xu) {
		send(longMessage(CMD.XU_TO_CHIP, xu));
	}

	public static void onChipToXu(long chip) {
		send(longMessage(CMD.CHIP_TO_XU, chip));
	}

	/** Gives xu XU to the user with id userID. */
	public static void onXuToNick(long userID, long xu) {
		Message m = new Message(CMD.XU_TO_NICK);
		try {
			m.writer().writeLong(userID);
			// The receiver's id comes before the amount; swapping the two arguments still sends a
			// valid-looking message.
			m.writer().writeLong(xu);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/* ---------------- dialogs' requests ---------------- */

	/** New display name (GroupDatTen). */
	public static void onChangeDisplayName(String name) {
		send(text(CMD.DAT_TEN, name));
	}

	/** New avatar, 1-based into ResourceManager.avatars (GroupAvatar). */
	public static void onChangeAvatar(int idAvata) {
		send(intMessage(CMD.DOI_AVATAR, idAvata));
	}

	/** Password change (GroupChangePass). */
	public static void onChangePass(String oldPass, String newPass) {
		Message m = new Message(CMD.DOI_MAT_KHAU);
		try {
			m.writer().writeUTF(oldPass);
			m.writer().writeUTF(newPass);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** A new table of the current room with this stake; pass "" for none (GroupTaoBan). */
	public static void onCreateTable(long money, String pass) {
		Message m = new Message(CMD.TAO_BAN);
		try {
			m.writer().writeLong(money);
			// A null pass is sent as "", the same as no password.
			m.writer().writeUTF(pass == null ? "" : pass);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** The new money of the player's seat at the table (GroupRutTien's top-up). */
	public static void onRutTien(long money) {
		send(longMessage(CMD.RUT_TIEN, money));
	}

	/** The table master's new stake (GroupDatCuoc). */
	public static void onDatCuoc(long money) {
		send(longMessage(CMD.DAT_CUOC, money));
	}

	/* ---------------- table common, Poker, Lieng, MauBinh ---------------- */

	/** Leaves the table for the room. */
	public static void onExitTable() {
		send(new Message(CMD.EXIT_TABLE));
	}

	/** Ready (or no longer) for the master's next start. */
	public static void onReady(boolean ready) {
		Message m = new Message(CMD.READY);
		try {
			m.writer().writeBoolean(ready);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** The master starts the hand. */
	public static void onStartGame() {
		send(new Message(CMD.START_GAME));
	}

	/** A chat line to the table. */
	public static void onChatTable(String text) {
		send(text(CMD.CHAT_TABLE, text));
	}

	/** Sits down at the table being viewed; money is the buy-in, or -1. */
	public static void onJoinTable(String nick, int idTable, String pass, long money) {
		send(joinMessage(CMD.JOIN_TABLE, nick, idTable, pass, money));
	}

	public static void onKick(String nick) {
		send(text(CMD.KICK, nick));
	}

	public static void onSendSkipTurn() {
		send(new Message(CMD.SKIP_TURN));
	}

	public static void onAccepFollow() {
		send(new Message(CMD.ACCEP_FOLLOW));
	}

	/** A bet of money; type as CasinoToStage passes it (-99 from the raise slider). */
	public static void onCuocXT(int type, long money) {
		Message m = new Message(CMD.CUOC_XT);
		try {
			// Int type, then long money.
			m.writer().writeInt(type);
			m.writer().writeLong(money);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/**
	 * MauBinh's final arrangement of the 13 cards. A fouled one (MauBinhPlayer.isLung) is not sent:
	 * the player is told to arrange again.
	 */
	public static void onFinalMauBinh(int[] cards) {
		// The check runs here, so a fouled hand never reaches the server and the player stays in
		// arrangement.
		if (MauBinhPlayer.isLung(cards)) {
			BaseInfo.gI().game.mainScreen.dialogThongBao.onShow("Binh lủng: chi dưới phải lớn hơn chi trên. Hãy xếp lại!");
			return;
		}
		send(cardsMessage(CMD.FINAL_MAUBINH, cards));
	}

	/** Throws item idDaocu (InfoDaocuUser.DAOCU) at the player nick of this table. */
	public static void onNemDaoCu(String nick, byte idDaocu) {
		// Layout: UTF nick from text(), then the item id byte appended after it.
		Message m = text(CMD.NEM_DAOCU, nick);
		try {
			m.writer().writeByte(idDaocu);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/* ---------------- TLMN, Phom, XiTo, BaCay ---------------- */

	/** XiTo: which of the two first cards is shown face up. */
	public static void onFlipCard(byte which) {
		Message m = new Message(CMD.FLIP_CARD);
		try {
			m.writer().writeByte(which);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** TLMN: play the cards (byte n, n bytes). */
	public static void onFireCardTLMN(int[] cards) {
		send(cardsMessage(CMD.TLMN_FIRE, cards));
	}

	/** Phỏm: discard card. */
	public static void onDanhBai(int card) {
		Message m = new Message(CMD.PHOM_DANH);
		try {
			m.writer().writeByte(card);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** Phỏm: draw from the deck. */
	public static void onBocBai() {
		send(new Message(CMD.PHOM_BOC));
	}

	/** Phỏm: eat the card the previous seat discarded. */
	public static void onAnBai() {
		send(new Message(CMD.PHOM_AN));
	}

	/** Phỏm: lay melds (byte k, k x (byte len, len bytes)); none laid is "móm". */
	public static void onHaPhom(int[][] phom) {
		Message m = new Message(CMD.PHOM_HA);
		try {
			// Meld count and each meld length go out as single bytes. An empty array writes just
			// 0, which is the móm case.
			m.writer().writeByte(phom.length);
			for (int[] meld : phom) {
				m.writer().writeByte(meld.length);
				for (int c : meld) {
					m.writer().writeByte(c);
				}
			}
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** Phỏm: send card into meld number meld of the player to. */
	public static void onGuiPhom(int card, String to, int meld) {
		Message m = new Message(CMD.PHOM_GUI);
		try {
			// Order: card byte, target nick, meld index byte.
			m.writer().writeByte(card);
			m.writer().writeUTF(to);
			m.writer().writeByte(meld);
		} catch (IOException e) {
			return;
		}
		send(m);
	}

	/** cards as byte n, n bytes (TableListener.readCards reads them back). */
	private static Message cardsMessage(byte cmd, int[] cards) {
		Message m = new Message(cmd);
		try {
			// The count goes out as one byte, followed by one byte per card. This is the layout
			// readCards expects.
			m.writer().writeByte(cards.length);
			for (int c : cards) {
				m.writer().writeByte(c);
			}
		} catch (IOException e) {
			// a byte array stream does not fail
		}
		return m;
	}

	/* ---------------- helpers ---------------- */

	private static void send(Message m) {
		// Sends on the open connection; only the log-in requests use connect.
		NetworkUtil.GI().sendMessage(m);
	}

	private static Message joinMessage(byte cmd, String nick, int idTable, String pass, long money) {
		Message m = new Message(cmd);
		try {
			m.writer().writeUTF(nick);
			m.writer().writeInt(idTable);
			// A null pass becomes "", so writeUTF does not throw.
			m.writer().writeUTF(pass == null ? "" : pass);
			m.writer().writeLong(money);
		} catch (IOException e) {
			// a byte array stream does not fail
		}
		return m;
	}

	private static Message text(byte cmd, String value) {
		Message m = new Message(cmd);
		try {
			// A null value is sent as an empty string.
			m.writer().writeUTF(value == null ? "" : value);
		} catch (IOException e) {
			// a byte array stream does not fail
		}
		return m;
	}

	private static Message intMessage(byte cmd, int value) {
		Message m = new Message(cmd);
		try {
			m.writer().writeInt(value);
		} catch (IOException e) {
			// a byte array stream does not fail
		}
		return m;
	}

	private static Message longMessage(byte cmd, long value) {
		Message m = new Message(cmd);
		try {
			m.writer().writeLong(value);
		} catch (IOException e) {
			// a byte array stream does not fail
		}
		return m;
	}
}
