package com.ralvelio.jqkpro.standin.server;

import com.ralvelio.jqkpro.network.Message;

/**
 * Plain stand-in for the game server's table logic: one handler per table, made by
 * {@code TableCore.create(GameServer, ServerTable)}. GameServer calls it, under its lock, when a
 * session joins or leaves the table and for every command in the table ranges
 * (70..99, 110..127, -1..-40) from a session sitting at or viewing the table.
 */
public interface TableHandler {

	/**
	 * The session was just added to {@code table.sessions} (s.table is set). money is the buy-in
	 * the client chose, or -1. The handler sends the join answer to s and tells the others.
	 */
	void onJoin(ClientSession s, long money) throws Exception;

	/** The session was just taken off the table (left or lost its connection). */
	void onLeave(ClientSession s) throws Exception;

	/** A table command from a session at this table. */
	void onMessage(ClientSession s, Message m) throws Exception;
}
