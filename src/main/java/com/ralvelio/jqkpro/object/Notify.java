package com.ralvelio.jqkpro.object;

/**
 * A server notice listed by the notify dialog.
 */
public class Notify {
	public String title;
	public String content;

	/**
	 * Title and content are stored as given, null included.
	 */
	public Notify(String title, String content) {
		this.title = title;
		this.content = content;
	}
}
