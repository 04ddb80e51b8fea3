// Plain stand-in for push registration (a device service): no push service is contacted; it hands
// out one made-up registration id per run.
package com.ralvelio.jqkpro.standin;

import java.util.UUID;

/**
 * Plain stand-in for registering the device with a push service: returns a made-up id, the same
 * for the whole run.
 */
public class PushStandIn {
	private static final String REG_ID = "standin-" + UUID.randomUUID();

	public static String register() {
		return REG_ID;
	}
}
