package com.ralvelio.jqkpro.standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the game server: one user kept in memory (what the client's MainInfo shows,
 * plus the password and the user's mail).
 */
public class UserData {
	public long userID;
	public String nick;
	public String pass;
	public String displayname = "";
	public String phone = "";
	public int idAvata = 1;
	public String link_Avatar = "";
	public int level_vip;
	/** XU (vip rooms, typeTable 0). */
	public long money;
	/** CHIP (free rooms, typeTable 1). */
	public long chip;
	/** Mail: one Mail per letter, newest last. */
	public final List<Mail> mails = new ArrayList<Mail>();

	/** One letter in a user's mail box. */
	public static class Mail {
		public int id;
		public String guitu;
		public String guiLuc;
		public String noiDung;
		public boolean isread;
	}

	/** Balance used by a table of the given type: 0 XU, otherwise CHIP. */
	public long balance(int typeTable) {
		return typeTable == 0 ? money : chip;
	}

	/** Adds (or with a negative value takes) money of the given table type. */
	public void addBalance(int typeTable, long value) {
		if (typeTable == 0) {
			money += value;
		} else {
			chip += value;
		}
	}
}
