package com.ralvelio.jqkpro.object;

/**
 * A player the table master can invite (GroupMoiBan): nick, display name and a caption of their
 * money.
 */
public class InProfile {
	public String name;
	public String displayName;
	/**
	 * value is a ready caption, not a number, and is shown as given.
	 */
	public String value;

	public InProfile(String name, String displayName, String value) {
		this.name = name;
		this.displayName = displayName;
		this.value = value;
	}
}
