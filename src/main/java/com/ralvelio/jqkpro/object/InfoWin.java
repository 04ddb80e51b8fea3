package com.ralvelio.jqkpro.object;

/**
 * One line of the end-of-hand result list (BaseInfo.infoWin): place label such as "1. ", nick and
 * the money won or lost.
 */
public class InfoWin {
	public String rank;
	public String name;
	/**
	 * One long for both won and lost amounts. Its sign is whatever the sender gives.
	 */
	public long money;
	/** True for this client's own seat. */
	public boolean isMe;

	public InfoWin(String rank, String name, long money, boolean isMe) {
		this.rank = rank;
		this.name = name;
		this.money = money;
		this.isMe = isMe;
	}
}
