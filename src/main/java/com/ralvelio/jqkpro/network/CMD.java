package com.ralvelio.jqkpro.network;

/**
 * Every command byte of the client/server conversation, in one place. A request and its answer
 * share a number where that is natural. Sections: 1..49 account, lobby, gifts, mail, money,
 * invite; 50..69 dialogs' requests; 70..99 table common, Poker, Lieng, MauBinh; 110..127 and
 * -1..-40 TLMN, Phom, XiTo, BaCay. 108 is the top-up card request that GroupNapTien writes.
 */
public class CMD {

	/* ---------------- 1..49 account, lobby, gifts, mail, money, invite ---------------- */
	/** Log in: String user, String pass, byte type (0 name/pass, 1 with phone), String phone. */
	public static final byte LOGIN = 1;
	/** Guest log-in: String guestId. */
	public static final byte LOGIN_DUKHACH = 2;
	/** Facebook log-in: String fbId, String name. */
	public static final byte LOGIN_FACEBOOK = 3;
	/** Answer: the user's MainInfo (see ListenerServer.readMainInfo). */
	public static final byte LOGIN_OK = 4;
	/** Answer: String reason, for a wrong password (the listener offers dialogForgetPass). */
	public static final byte LOGIN_FAIL = 5;
	/** Answer, no data: a new name registers with a phone number (GroupNhapSDT). */
	public static final byte NEED_PHONE = 6;
	/** Request; answer String phone (Res.TXT_PhoneNumber). */
	public static final byte GET_PHONE_CSKH = 7;
	/** Forgotten password: String user; answer String text. */
	public static final byte GET_MESSAGE_PASS = 8;
	/** Answer: String notice shown in dialogThongBao. */
	public static final byte SERVER_NOTICE = 9;
	/** Answer: String ticker text (MenuStage.textNoti, RoomStage.noti). */
	public static final byte TICKER = 10;
	/** Choose a game: byte gameID; answered with JOIN_ROOM. */
	public static final byte JOIN_GAME = 11;
	/** Room list: request String nick, byte room; answer byte gameID, byte room, tables. */
	public static final byte JOIN_ROOM = 12;
	/** Reload the current room; answered with JOIN_ROOM. */
	public static final byte UPDATE_ROOM = 13;
	/** Join any table of the current room with a free seat. */
	public static final byte AUTO_JOIN_TABLE = 14;
	/** Join a table: String nick, int tableId, String pass, long money (-1: none chosen). */
	public static final byte JOIN_TABLE_PLAY = 15;
	/** Request; answer gift lists (giftPhanQua, giftTheCao). */
	public static final byte GET_INFO_GIFT = 16;
	/** Exchange a gift: int id, long price; answered with SERVER_NOTICE and UPDATE_MONEY. */
	public static final byte SEND_GIFT = 17;
	/** Answer: mail and events (allMess, allEvent, soTinNhan). */
	public static final byte MAIL = 18;
	/** Mark a mail read: int id. */
	public static final byte READ_MESSAGE = 19;
	/** Delete a mail: int id; answered with MAIL. */
	public static final byte DEL_MESSAGE = 20;
	/** Answer: notifications (dialogNofify.createTabNoti). */
	public static final byte NOTIFY = 21;
	/** Request; answer the invite list (dialogMoiBan.onShow). */
	public static final byte GET_LIST_INVITE = 22;
	/** Invite: String nick. The invited user gets INVITE. */
	public static final byte INVITE_FRIEND = 23;
	/** Answer: String from, byte gameID, int tableId, long money (dialogConfirm3). */
	public static final byte INVITE = 24;
	/** Request String nick; answer that user's MainInfo (dialogThongTin). */
	public static final byte VIEW_INFO_FRIEND = 25;
	/** long xu to change to chip. */
	public static final byte XU_TO_CHIP = 26;
	/** long chip to change to xu. */
	public static final byte CHIP_TO_XU = 27;
	/** long id of the receiver, long xu. */
	public static final byte XU_TO_NICK = 28;
	/** Answer: long money (xu), long chip. */
	public static final byte UPDATE_MONEY = 29;
	/** Answer: top-up options: SMS9029 list, product ids, rates, isCharging, isDoiThuong. */
	public static final byte TOPUP_INFO = 30;

	/* ---------------- 50..69 dialogs' requests ---------------- */
	/** Display name: String name; answer byte ok, String text, String displayname. */
	public static final byte DAT_TEN = 50;
	/** Avatar: int idAvata (1-based); answer byte ok, String text, int idAvata. */
	public static final byte DOI_AVATAR = 51;
	/** Password: String old, String new; answer byte ok, String text. */
	public static final byte DOI_MAT_KHAU = 52;
	/** Create a table in the current room: long money, String pass; answered as a join (or SERVER_NOTICE). */
	public static final byte TAO_BAN = 53;
	/** Top-up: long money, the new money of one's seat at the table; the table answers with its own messages. */
	public static final byte RUT_TIEN = 54;
	/** Table master sets the stake: long money; answer to the table long money, long needMoney, long maxMoney. */
	public static final byte DAT_CUOC = 55;

	/* ---------------- 70..99 table common, Poker, Lieng, MauBinh ---------------- */
	/* Requests and answers share a number. */
	/** Leave the table; answer (no data) sends the leaver back to the room. */
	public static final byte EXIT_TABLE = 70;
	/** boolean ready; answer String nick, boolean ready. */
	public static final byte READY = 71;
	/** Master starts (no data); answer START: nicks, own cards, long bet, game part. */
	public static final byte START_GAME = 72;
	/** String text; answer String nick, String text. */
	public static final byte CHAT_TABLE = 74;
	/** Answer: a player sat down (PlayerInfo). */
	public static final byte USER_JOIN = 75;
	/** Answer: String nick left, String master. */
	public static final byte USER_EXIT = 76;
	/** Answer: hand in progress for one who joined: String turn, int time, byte n, game part. */
	public static final byte TABLE_PLAYING = 77;
	/** Answer: own state in a hand in progress (game part). */
	public static final byte INFO_ME = 78;
	/** Answer: String nick on turn, game part. */
	public static final byte TURN = 79;
	/** Answer: byte n, n x (String nick, long money at the table). */
	public static final byte TABLE_MONEY = 80;
	/** Answer: byte seconds to the automatic start. */
	public static final byte AUTO_START = 81;
	/** Answer: byte n, n x (String nick, byte rank, long money). */
	public static final byte FINISH_GAME = 82;
	/** Answer: byte n, n x (String nick, byte len, cards). */
	public static final byte SHOW_CARDS = 83;
	/** Answer: pot winners, byte n, n x (String, byte rank, long money, byte type, byte len, cards). */
	public static final byte INFO_WIN = 84;
	/** Answer (Poker): String small blind, String big blind, long pot. */
	public static final byte INFO_POKER = 85;
	/** Answer: int size, size bytes: all cards on the table. */
	public static final byte ADD_CARD_TBL = 86;
	/** Answer (Mau binh): byte chi, byte n, n x (String, byte type, long money, byte len, cards). */
	public static final byte RANK_MAUBINH = 87;
	/** Answer (Mau binh): String nick, long money. */
	public static final byte SAP_BA_CHI = 88;
	/** Answer (Mau binh): String nick, long money. */
	public static final byte LUNG = 89;
	/** Sit down at the table one views: String nick, int tableId, String pass, long money. */
	public static final byte JOIN_TABLE = 90;
	/** Kick: String nick. */
	public static final byte KICK = 91;
	/** Skip the turn (fold/pass). */
	public static final byte SKIP_TURN = 92;
	/** Follow / call. */
	public static final byte ACCEP_FOLLOW = 93;
	/** Bet: int type, long money. */
	public static final byte CUOC_XT = 94;
	/** MauBinh final arrangement: byte count, bytes cards. */
	public static final byte FINAL_MAUBINH = 95;
	/** Answer (Mau binh): String nick, byte typeCard. */
	public static final byte WIN_MAUBINH = 96;
	/** Answer (Mau binh): byte 13, the own hand as the server arranged it. */
	public static final byte CARD_XEP_MB = 97;
	/** Throw an item (InfoDaocuUser): request String to, byte id; the table gets String from, String to, byte id. */
	public static final byte NEM_DAOCU = 99;

	/* ---------------- 108 top-up card (GroupNapTien writes it) ---------------- */
	public static final byte CHARGE_CARD = 108;

	/* ---------------- 110..127 and -1..-40 TLMN, Phom, XiTo, BaCay ---------------- */
	/** TLMN play: request byte n, n bytes cards; answer String nick, byte n, n bytes, byte cards left (then TURN). */
	public static final byte TLMN_FIRE = 110;
	/** Phỏm discard: request byte card; answer String nick, byte card (then TURN). */
	public static final byte PHOM_DANH = 111;
	/** Phỏm draw: request none; answer String nick, byte card (52 to the others), then TURN. */
	public static final byte PHOM_BOC = 112;
	/** Phỏm eat the last discard: request none; answer String nick, String from, byte card, then TURN. */
	public static final byte PHOM_AN = 113;
	/** Phỏm lay melds: request byte k, k x (byte len, len bytes); answer String nick and the same. */
	public static final byte PHOM_HA = 114;
	/** Phỏm send a card to a laid meld: request byte card, String to, byte meld; answer String nick and the same. */
	public static final byte PHOM_GUI = 115;
	/** XiTo: a new face-up card to each in the hand: byte n, n x (String nick, byte card), then TURN. */
	public static final byte XITO_ADD_CARD = -39;
	/**
	 * XiTo: request byte which of the two first cards to show face up; answer, once everyone chose,
	 * byte n, n x (String nick, byte shown card), then TURN.
	 */
	public static final byte FLIP_CARD = -40;
}
