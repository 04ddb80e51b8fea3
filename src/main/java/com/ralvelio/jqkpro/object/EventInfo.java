package com.ralvelio.jqkpro.object;

/**
 * An event notice in the mail box's event tab (BaseInfo.allEvent).
 */
public class EventInfo {
	public String title;
	public String content;

	/**
	 * Both strings are stored as given, null included.
	 */
	public EventInfo(String title, String content) {
		this.title = title;
		this.content = content;
	}
}
