// Plain stand-in for SMS sending (a device service): nothing is sent; each message is written to
// the console and kept in a list.
package com.ralvelio.jqkpro.standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the phone's SMS sending: prints and keeps each message instead of sending it.
 */
public class SmsStandIn {
	/** Every message "sent", as "number: body". */
	public static final List<String> SENT = new ArrayList<String>();

	public static synchronized void send(String body, String number) {
		SENT.add(number + ": " + body);
		System.out.println("[sms stand-in] to " + number + ": " + body);
	}
}
