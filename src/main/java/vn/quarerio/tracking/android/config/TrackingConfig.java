/*
 * Loads a Properties set once per process and exposes it through a lazily created singleton. It
 * reads a class-loader resource first and falls back to the app's assets if that yields no
 * entries. Loading also sets the static debug flag, which gates log(). The static initializer
 * builds the seven-entry strings table before any other member runs: the asset name, debug value,
 * resource name, debug key, log prefix, log tag and expected signature are read from it by index.
 * verifySignature compares the package's signing certificates against the last of these entries.
 */
package vn.quarerio.tracking.android.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class TrackingConfig {

	private static TrackingConfig instance;
	private static final Properties properties = new Properties();
	/**
	 * Static guard, so loading runs at most once per class load even when every read fails.
	 */
	private static boolean loaded = false;
	/**
	 * Set from the loaded properties, and public so callers can also change it directly.
	 */
	public static boolean debug = false;
	private static final String[] strings;

	private TrackingConfig(Context mContext) {
		loadProperties(mContext);
	}

	/**
	 * Synchronized, so concurrent first calls create a single instance. Only the first caller's
	 * Context is used for loading, and later Context arguments are ignored.
	 */
	public static synchronized TrackingConfig getInstance(Context mContext) {
		if (instance != null) {
			return instance;
		}
		TrackingConfig.instance = new TrackingConfig(mContext);
		return TrackingConfig.instance;
	}

	public static void log(String message) {
		if (TrackingConfig.debug) {
			// Uses index 5 as the log tag and puts index 4 in front of the message.
			Log.d(strings[5], strings[4] + message);
		}
	}

	private synchronized void loadProperties(Context mContext) {
		if (loaded) {
			return;
		}
		// Set before reading, so a failed read is not retried on a later call.
		loaded = true;
		// Any failure here, including a missing resource, is swallowed and leaves properties
		// empty.
		try (InputStream is = mContext.getClassLoader().getResourceAsStream(strings[2])) {
			properties.load(is);
		} catch (Exception ex) {
		}
		// The asset named by index 0 is read only when the class-loader source produced no
		// entries.
		if (properties.isEmpty()) {
			try (InputStream is = mContext.getAssets().open(strings[0])) {
				properties.load(is);
			} catch (Exception ex) {
			}
		}
		// A missing key returns null, which never equals index 1, so debug stays false.
		TrackingConfig.debug = strings[1].equals(properties.getProperty(strings[3]));
	}

	/**
	 * Returns the shared static object itself, so any change a caller makes is seen by every other
	 * caller.
	 */
	public Properties getProperties() {
		return properties;
	}

	/**
	 * Returns true as soon as one certificate's char-string form equals index 6. A lookup
	 * exception or no match gives false.
	 */
	public static boolean verifySignature(Context mContext) {
		String correctSignature = strings[6];
		try {
			Signature[] sigs = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			for (Signature sig : sigs) {
				if (correctSignature.equals(sig.toCharsString())) {
					return true;
				}
			}
		} catch (Exception ex) {
			// Nothing to do
		}
		return false;
	}

	static {
		// Each entry is XORed character by character with a key chosen by position mod 5.
		// Positions 0 to 4 use 116, 108, 33, 37 and 87, then the cycle repeats, so position 7 uses
		// 33. Applying the same key again restores the input.
		String[] decodedStrings = new String[7];
		int i = 0;
		String temp = "";
		// 0
		temp = "";

		char[] chars = temp.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			char ch = chars[j];
			int key = 0;
			switch (j % 5) {
				case 1:
					key = 108;
					break;
				case 2:
					key = 33;
					break;
				case 0:
					key = 116;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 87;
					break;
			}
			chars[j] = (char) (ch ^ key);
		}
		// Interned, so equal text shares one String instance.
		decodedStrings[i++] = new String(chars).intern();
		// 1
		temp = "";

		chars = temp.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			char ch = chars[j];
			int key = 0;
			switch (j % 5) {
				case 1:
					key = 108;
					break;
				case 2:
					key = 33;
					break;
				case 0:
					key = 116;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 87;
					break;
			}
			chars[j] = (char) (ch ^ key);
		}
		decodedStrings[i++] = new String(chars).intern();
		// 2
		temp = "";

		chars = temp.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			char ch = chars[j];
			int key = 0;
			switch (j % 5) {
				case 1:
					key = 108;
					break;
				case 2:
					key = 33;
					break;
				case 0:
					key = 116;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 87;
					break;
			}
			chars[j] = (char) (ch ^ key);
		}
		decodedStrings[i++] = new String(chars).intern();
		// 3
		temp = "";

		chars = temp.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			char ch = chars[j];
			int key = 0;
			switch (j % 5) {
				case 1:
					key = 108;
					break;
				case 2:
					key = 33;
					break;
				case 0:
					key = 116;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 87;
					break;
			}
			chars[j] = (char) (ch ^ key);
		}
		decodedStrings[i++] = new String(chars).intern();
		// 4
		temp = "";

		chars = temp.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			char ch = chars[j];
			int key = 0;
			switch (j % 5) {
				case 1:
					key = 108;
					break;
				case 2:
					key = 33;
					break;
				case 0:
					key = 116;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 87;
					break;
			}
			chars[j] = (char) (ch ^ key);
		}
		decodedStrings[i++] = new String(chars).intern();
		// 5
		temp = "";

		chars = temp.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			char ch = chars[j];
			int key = 0;
			switch (j % 5) {
				case 1:
					key = 108;
					break;
				case 2:
					key = 33;
					break;
				case 0:
					key = 116;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 87;
					break;
			}
			chars[j] = (char) (ch ^ key);
		}
		decodedStrings[i++] = new String(chars).intern();
		// 6
		temp = "";

		chars = temp.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			char ch = chars[j];
			int key = 0;
			switch (j % 5) {
				case 1:
					key = 108;
					break;
				case 2:
					key = 33;
					break;
				case 0:
					key = 116;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 87;
					break;
			}
			chars[j] = (char) (ch ^ key);
		}
		decodedStrings[i++] = new String(chars).intern();
		// Assigned only after all seven slots are filled, in index order 0 to 6.
		strings = decodedStrings;
	}
}
