package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's settings, kept with libGDX Preferences: saved log-in, vibration and sound, plus
 * other keys by name (guest id, server host and port). Every put is flushed at once.
 */
public class MyPref {
	/**
	 * The preferences file name; changing it leaves every saved setting behind.
	 */
	public static final String NAME = "jqkpro";
	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";
	private static final String RUNG = "rung";
	private static final String AMTHANH = "amthanh";

	private Preferences pref;

	public MyPref() {
		pref = Gdx.app.getPreferences(NAME);
	}

	public String getUsername() {
		return pref.getString(USERNAME, "");
	}

	public void putUsername(String username) {
		pref.putString(USERNAME, username);
		// Flushed at once so the value is stored even if the app closes right after.
		pref.flush();
	}

	public String getPassword() {
		return pref.getString(PASSWORD, "");
	}

	public void putPassword(String password) {
		pref.putString(PASSWORD, password);
		pref.flush();
	}

	/** Vibration is on until the player turns it off. */
	public boolean getRung() {
		return pref.getBoolean(RUNG, true);
	}

	public void putRung(boolean rung) {
		pref.putBoolean(RUNG, rung);
		pref.flush();
	}

	/** Sound is on until the player turns it off. */
	public boolean getAmthanh() {
		return pref.getBoolean(AMTHANH, true);
	}

	public void putAmthanh(boolean amthanh) {
		pref.putBoolean(AMTHANH, amthanh);
		pref.flush();
	}

	/** The value kept under key, or "" when there is none. */
	public String getString(String key) {
		return pref.getString(key, "");
	}

	public String getString(String key, String defValue) {
		return pref.getString(key, defValue);
	}

	/**
	 * These keys share the file with the fixed keys above, so a key such as "username" would
	 * overwrite the saved log-in.
	 */
	public void putString(String key, String value) {
		pref.putString(key, value);
		pref.flush();
	}
}
