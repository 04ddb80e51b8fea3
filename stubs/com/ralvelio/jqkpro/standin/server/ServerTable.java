package com.ralvelio.jqkpro.standin.server;

import java.util.ArrayList;
import java.util.List;

import com.ralvelio.jqkpro.network.Message;

/**
 * Plain stand-in for the game server: one table of a room, with the fields the client's room
 * list shows (TableItem) and the sessions at it. Its game logic is the TableHandler from
 * TableCore.
 */
public class ServerTable {
	public final GameServer server;
	/** Unique over the whole server. */
	public final int id;
	public final int gameId;
	/** 1 free (chip), 2 vip (xu). */
	public final int room;
	/** 0 XU, 1 CHIP (the client's BaseInfo.typeTable). */
	public final int typeTable;
	/** Bet of the table. */
	public long money;
	/** Least balance to sit down. */
	public long needMoney;
	/** Most a player may bring (buy-in games 2, 5, 8). */
	public long maxMoney;
	public int maxUser;
	/** Empty: no password. */
	public String pass = "";
	/** Quick-play table (TableItem.choinhanh). */
	public boolean choinhanh;
	/** Everyone at the table, in joining order (TableHandler decides who is seated). */
	public final List<ClientSession> sessions = new ArrayList<ClientSession>();
	private TableHandler handler;

	ServerTable(GameServer server, int id, int gameId, int room, long money, int maxUser) {
		this.server = server;
		this.id = id;
		this.gameId = gameId;
		this.room = room;
		this.typeTable = room == 2 ? 0 : 1;
		this.money = money;
		this.needMoney = money * 10;
		this.maxMoney = money * 100;
		this.maxUser = maxUser;
	}

	/** Users at the table, as the room list shows them. */
	public int nUser() {
		return sessions.size();
	}

	public boolean lock() {
		return pass.length() > 0;
	}

	/** The table's game logic, made on first use. */
	public TableHandler handler() {
		if (handler == null) {
			handler = TableCore.create(server, this);
		}
		return handler;
	}

	/** Sends m to everyone at the table. */
	public void sendAll(Message m) {
		for (ClientSession s : new ArrayList<ClientSession>(sessions)) {
			s.send(m);
		}
	}

	/** Sends m to everyone at the table but one. */
	public void sendAllExcept(ClientSession except, Message m) {
		for (ClientSession s : new ArrayList<ClientSession>(sessions)) {
			if (s != except) {
				s.send(m);
			}
		}
	}
}
