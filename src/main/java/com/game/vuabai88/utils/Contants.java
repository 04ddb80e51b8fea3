/*
 * Holds fixed English message texts as public static constants, read through the class name
 * without creating an instance. Plain texts can be shown as they are.
 */
package com.game.vuabai88.utils;

public class Contants {
	public final static String post_photo_complete = "post photo complete";
	public static final String network_error =
			"Please check your network connection";
	public static final String error_permission =
			"Please allow us to post on your behalf.";
	public static final String error_fetching_profile =
			"Error fetching your user profile - Please try again";
	public static final String error_server =
			"The server is busy, please retry later.";
	public static final String error_dialog_title =
			"Error";
	public static final String error_dialog_default_text =
			"No response from server.";
	public static final String error_dialog_button_text =
			"OK";
	public static final String error_authentication_reopen =
			"An error occurred, please re-login.";
	/**
	 * The %1$s marker is filled by the first argument of String.format, so this text needs one
	 * value formatted in before display; shown unformatted, the marker appears literally.
	 */
	public static final String error_authentication_retry =
			"An error occurred that requires your attention. %1$s";
	/**
	 * Also expects exactly one format argument for %1$s.
	 */
	public static final String error_bad_request =
			"An error occurred, please contact the developer with the following message: %1$s";
	public static final String error_unknown =
			"An unknown error occurred, please contact the developer with the following message: %1$s";
}
