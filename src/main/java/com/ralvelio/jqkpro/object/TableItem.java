package com.ralvelio.jqkpro.object;

/**
 * One table in the room list (RoomStage.createScollPane).
 */
public class TableItem {
	public int id;
	/** Players seated and seats. */
	public int nUser, maxUser;
	/** Bet of the table. */
	public long money;
	/** Least and most money to bring to the table. */
	public long needMoney, maxMoney;
	/** 0 XU, otherwise CHIP. */
	public int typeTable;
	/** Quick-play table. */
	public boolean choinhanh;
	/** 0 open, otherwise the table has a password. */
	public int lock;

	/**
	 * Stored as given. nUser is not checked against maxUser, nor needMoney against maxMoney.
	 */
	public TableItem(int id, int nUser, int maxUser, long money, long needMoney, long maxMoney,
			int typeTable, boolean choinhanh, int lock) {
		this.id = id;
		this.nUser = nUser;
		this.maxUser = maxUser;
		this.money = money;
		this.needMoney = needMoney;
		this.maxMoney = maxMoney;
		this.typeTable = typeTable;
		this.choinhanh = choinhanh;
		this.lock = lock;
	}
}
