package com.ralvelio.jqkpro.moibanbefb;

/**
 * A Facebook friend who can be invited to the game: the invite token Facebook hands out for that
 * friend, the name to show and the url of the friend's picture.
 */
public class InvitableData {
	/**
	 * doMoi sends this token in the invite list.
	 */
	public String id;
	public String name;
	public String url;

	public InvitableData(String id, String name, String url) {
		this.id = id;
		this.name = name;
		this.url = url;
	}
}
