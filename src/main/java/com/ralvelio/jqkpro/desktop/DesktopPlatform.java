package com.ralvelio.jqkpro.desktop;

import com.game.vuabai88.utils.FBListener;
import com.facebook.model.GraphUser;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.PlatformInterface;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.standin.AppStoreStandIn;
import com.ralvelio.jqkpro.standin.FacebookStandIn;
import com.ralvelio.jqkpro.standin.PushStandIn;
import com.ralvelio.jqkpro.standin.SmsStandIn;

import java.util.List;
import java.util.UUID;

/**
 * The platform calls on the desktop: log-ins go to the server through SendData; Facebook, the app
 * store, SMS and push registration go to their stand-ins (stubs/.../standin).
 */
public class DesktopPlatform implements PlatformInterface {
	/** Preference key of this device's guest id. */
	public static final String GUEST_ID = "guest_id";

	@Override
	public void onLogin(String user, String pass, byte type, String phone) {
		SendData.onLogin(user, pass, type, phone);
	}

	/** Logs in as this device's guest; the id is made once and kept in the preferences. */
	@Override
	public void onLoginDuKhach() {
		MainGame game = BaseInfo.gI().game;
		// An empty id means none is stored yet. The new one is kept, so later guest log-ins on
		// this device reuse the same id.
		String guestId = game.myPref.getString(GUEST_ID);
		if (guestId.length() == 0) {
			guestId = UUID.randomUUID().toString();
			game.myPref.putString(GUEST_ID, guestId);
		}
		SendData.onLoginDuKhach(guestId);
	}

	@Override
	public void onLoginFacebook() {
		GraphUser me = FacebookStandIn.signIn();
		SendData.onLoginFacebook(me.getId(), me.getName());
	}

	/** The store's products go to BaseInfo.list; MenuStage opens the purchase dialog on the flag. */
	@Override
	public void onShowInAppPurchase() {
		// The list is set before the flag, so whatever acts on the flag finds the products already
		// there.
		BaseInfo.gI().list = AppStoreStandIn.products();
		BaseInfo.gI().isInAppPurchase = true;
	}

	@Override
	public void onPayment(String productId) {
		// Only a refused payment shows a notice here; an accepted one shows nothing from this
		// method.
		if (!AppStoreStandIn.pay(productId)) {
			BaseInfo.gI().game.mainScreen.dialogThongBao.onShow("Giao dịch chưa được thanh toán.");
		}
	}

	@Override
	public void onSendSMS(String content, String number) {
		SmsStandIn.send(content, number);
	}

	@Override
	public void onSendSMS9029(String content, String number) {
		// Sent the same way as onSendSMS; on the desktop there is no separate path.
		SmsStandIn.send(content, number);
	}

	@Override
	public String getRegID() {
		return PushStandIn.register();
	}

	@Override
	public void onGetPhoneCSKH() {
		SendData.onGetPhoneCSKH();
	}

	/** The country code from the setting jqk.country; 0 (the default) shows every top-up tab. */
	@Override
	public int getcountry() {
		// Integer.getInteger reads a JVM system property (-Djqk.country=...); a missing or
		// non-numeric value gives 0.
		return Integer.getInteger("jqk.country", 0);
	}

	@Override
	public void onGetFriendsFB(FBListener listener) {
		FacebookStandIn.friends(listener);
	}

	@Override
	public void onGetInvitableFriendsFB(FBListener listener) {
		FacebookStandIn.invitableFriends(listener);
	}

	@Override
	public void onInviteFriendsFB(List<String> ids) {
		FacebookStandIn.invite(ids);
	}
}
