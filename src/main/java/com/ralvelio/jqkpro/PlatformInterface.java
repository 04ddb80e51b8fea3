package com.ralvelio.jqkpro;

import com.game.vuabai88.utils.FBListener;

import java.util.List;

/**
 * What the game asks of the device it runs on: log-in (own account, guest, Facebook), the app
 * store, SMS, push registration and the support number. Each start (desktop, phone) implements it
 * and hands it to MainGame as game.ui.
 */
public interface PlatformInterface {

	/**
	 * Logs in with an account. type 0 is a plain log-in; type 1 also sends the phone number the
	 * player typed in GroupNhapSDT.
	 */
	public void onLogin(String user, String pass, byte type, String phone);

	/** Logs in as a guest with the id this device keeps. */
	public void onLoginDuKhach();

	/** Signs in with Facebook, then logs in to the game server with that account. */
	public void onLoginFacebook();

	/** Asks the app store for its products; they come back in BaseInfo.list. */
	public void onShowInAppPurchase();

	/** Buys the app store product with this id. */
	public void onPayment(String productId);

	/** Sends an SMS with this body to this number. */
	public void onSendSMS(String content, String number);

	/** Sends a top-up SMS (the 9029 service) with this body to this number. */
	public void onSendSMS9029(String content, String number);

	/** Registers the device for push messages and returns its registration id. */
	public String getRegID();

	/** Asks the server for the support phone number (shown from Res.TXT_PhoneNumber). */
	public void onGetPhoneCSKH();

	/** The country code that picks the top-up tabs: 0 shows the local ones, others the store only. */
	public int getcountry();

	/** Fetches the signed-in player's Facebook friends who play; they come back to listener. */
	public void onGetFriendsFB(FBListener listener);

	/** Fetches the Facebook friends who can be invited; they come back to listener. */
	public void onGetInvitableFriendsFB(FBListener listener);

	/** Sends the game's Facebook invitation to these friends (their InvitableData.id tokens). */
	public void onInviteFriendsFB(List<String> ids);
}
