package com.facebook.model;

/**
 * Plain stand-in for the Facebook SDK's GraphUser (a Facebook user as the Graph API returns it),
 * which Maven serves only as an Android archive that a plain Maven build cannot compile against.
 * It holds only the members the project calls.
 */
public interface GraphUser {

	/** The user's Facebook id. */
	public String getId();

	/** The user's full name. */
	public String getName();
}
