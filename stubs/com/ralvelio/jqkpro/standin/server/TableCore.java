package com.ralvelio.jqkpro.standin.server;

/**
 * Plain stand-in for the game server: makes the table logic of a table's game: Poker (8), Liêng (5),
 * Mậu binh (3), TLMN (1), Phỏm (0), Xì tố (2) and Ba cây (4).
 */
public class TableCore {

	public static TableHandler create(GameServer server, ServerTable table) {
		switch (table.gameId) {
		case 3:
			return new MauBinhTable(server, table);
		case 5:
			return new LiengTable(server, table);
		case 8:
			return new PokerTable(server, table);
		case 0:
			return new PhomTable(server, table);
		case 1:
			return new TLMNTable(server, table);
		case 2:
			return new XiToTable(server, table);
		case 4:
			return new BaCayTable(server, table);

		default:
			throw new IllegalArgumentException("no table logic for game " + table.gameId);
		}
	}
}
