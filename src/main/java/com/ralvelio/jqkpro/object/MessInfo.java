package com.ralvelio.jqkpro.object;

/**
 * A letter in the mail box (BaseInfo.allMess): sender, time sent ("yyyy-MM-dd ..."), text and 0
 * while unread.
 */
public class MessInfo {
	public int id;
	public String guitu;
	public String guiLuc;
	public String noiDung;
	public byte isread;

	/**
	 * All fields are stored as given. guiLuc is not parsed here.
	 */
	public MessInfo(int id, String guitu, String guiLuc, String noiDung, byte isread) {
		this.id = id;
		this.guitu = guitu;
		this.guiLuc = guiLuc;
		this.noiDung = noiDung;
		this.isread = isread;
	}
}
