package com.ralvelio.jqkpro.object;

/**
 * One seated player as a table message describes it; ABSUser.CreateInfoPlayer fills a seat from it.
 */
public class PlayerInfo {
	public String nick = "";
	public String displayname = "";
	/**
	 * The raw byte as the server sends it.
	 */
	public byte gender;
	/** 1-based index into ResourceManager.avatars; 0 means the picture at link_avatar. */
	public int idAvata;
	public String link_avatar = "";
	/** Money the player brought to the table. */
	public long folowMoney;
	public boolean isMaster;
	public boolean isReady;
	/** Seat number on the server, before it is turned to this client's view. */
	public int posServer;

	/**
	 * Arguments are stored as given, so a null replaces the "" defaults.
	 */
	public PlayerInfo(String nick, String displayname, byte gender, int idAvata, String link_avatar,
			long folowMoney, boolean isMaster, boolean isReady, int posServer) {
		this.nick = nick;
		this.displayname = displayname;
		this.gender = gender;
		this.idAvata = idAvata;
		this.link_avatar = link_avatar;
		this.folowMoney = folowMoney;
		this.isMaster = isMaster;
		this.isReady = isReady;
		this.posServer = posServer;
	}
}
