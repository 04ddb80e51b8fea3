package com.ralvelio.jqkpro.object;

/**
 * Profile of a player as the server sends it: the logged-in player's own (BaseInfo.mainInfo, read by
 * the menu, room and top-up screens) or another player's shown in the info dialog.
 */
public class MainInfo {
	public long userID;
	/** Login name; the key the server and the tables use for a player. */
	public String nick = "";
	/** Name shown instead of nick when not empty. */
	public String displayname = "";
	/** XU, the balance of typeTable 0 rooms. */
	public long money;
	/** CHIP, the balance of the other rooms. */
	public long chip;
	/** 1-based index into ResourceManager.avatars; 0 means the picture at link_Avatar. */
	public int idAvata;
	public String link_Avatar = "";
	public int level_vip;

	/**
	 * Until filled, strings are "" and numbers 0.
	 */
	public MainInfo() {
	}

	/**
	 * Arguments are stored as given, so a null replaces the "" default.
	 */
	public MainInfo(long userID, String nick, String displayname, long money, long chip, int idAvata,
			String link_Avatar, int level_vip) {
		this.userID = userID;
		this.nick = nick;
		this.displayname = displayname;
		this.money = money;
		this.chip = chip;
		this.idAvata = idAvata;
		this.link_Avatar = link_Avatar;
		this.level_vip = level_vip;
	}
}
