package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.object.ProductPurchase;
import com.ralvelio.jqkpro.object.TyGia;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Shared state of the running client: the player, the table being joined, the lists and flags the
 * server sends, the money format and the sounds. One instance, gI().
 */
public class BaseInfo {
	private static BaseInfo instance;

	/** How far the real screen edges reach past the 960x540 design space, set by LoginStage. */
	public static float screenX, screenY;
	public static boolean isLoginFB = false;

	public MainGame game;

	// the player
	public MainInfo mainInfo = new MainInfo();
	public String username = "";
	public String pass = "";
	public int soTinNhan;

	// the table being joined or played
	public long needMoney;
	public long maxMoney;
	public int maxUser;
	public int typeTable;
	public short idTable;
	public boolean choinhanh;
	public int numberPlayer;
	public long betMoney;
	public long currentMinMoney;
	public long currentMaxMoney;
	public long moneyMinTo;
	public long moneyto;
	/** True while the player only watches the table. */
	public boolean isView;

	// lists the server fills
	public ArrayList<EventInfo> allEvent = new ArrayList<EventInfo>();
	public ArrayList<MessInfo> allMess = new ArrayList<MessInfo>();
	public ArrayList<GiftInfo> giftPhanQua = new ArrayList<GiftInfo>();
	public ArrayList<GiftInfo> giftTheCao = new ArrayList<GiftInfo>();
	public ArrayList<TyGia> list_tygia = new ArrayList<TyGia>();
	/** The app store's products, shown once isInAppPurchase is set. */
	public ArrayList<ProductPurchase> list = new ArrayList<ProductPurchase>();
	public Vector<InfoWin> infoWin = new Vector<InfoWin>();
	public Vector<InfoWinTo> infoWinTo = new Vector<InfoWinTo>();

	// settings the server sends
	/** Top-up ways: 0 hides the card tab, 3 the SMS tab, 5 both; 10 sends top-up to the app store. */
	public int isCharging;
	/** 0 hides the rewards button. */
	public int isDoiThuong;
	/** 0 hides coin-to-chip, 1 chip-to-coin, 2 both exchange tabs. */
	public int isHidexuchip;
	public boolean isInAppPurchase;
	public boolean isHideTabeFull;
	/**
	 * The exchange rates stay 1 until TOPUP_INFO sets them.
	 */
	public long tyle_chip_sang_xu = 1;
	public long tyle_xu_sang_chip = 1;
	public long sms10, sms15;
	public String syntax10 = "", syntax15 = "";
	public String port10 = "", port15 = "";

	// preferences
	public boolean isRung = true;
	public boolean isAmThanh = true;

	public Music media_countdown;

	public static BaseInfo gI() {
		if (instance == null) {
			instance = new BaseInfo();
		}
		return instance;
	}

	/**
	 * Groups the digits by threes with dots, e.g. 1234567 gives "1.234.567" and -5000 gives
	 * "-5.000".
	 */
	public static String formatMoney(long money) {
		// Works on the digits as text, so Long.MIN_VALUE, which has no positive long counterpart,
		// formats too.
		String digits = Long.toString(money);
		String sign = "";
		if (digits.startsWith("-")) {
			sign = "-";
			digits = digits.substring(1);
		}
		StringBuilder sb = new StringBuilder(digits);
		// Inserts from the right, so the indexes still to come do not shift: "1234567" gets a dot
		// at 4, then at 1. Three digits or fewer get none.
		for (int i = digits.length() - 3; i > 0; i -= 3) {
			sb.insert(i, '.');
		}
		return sign + sb;
	}

	/** True when the player has neither XU (money) nor CHIP left, so only a top-up helps. */
	public boolean checkHettien() {
		// Zero or a negative amount counts as empty for both.
		return mainInfo.money <= 0 && mainInfo.chip <= 0;
	}

	/** True for a whole number of 1 to 18 digits, so Long.parseLong takes it. */
	public boolean checkNumber(String text) {
		// At most 18 digits always fits in a long, whose limit has 19. No sign and no empty string
		// are accepted, but leading zeros pass.
		return text != null && text.matches("[0-9]{1,18}");
	}

	public void startchiabaiAudio() {
		play(ResourceManager.shared().soundChiabai);
	}

	public void startWinAudio() {
		play(ResourceManager.shared().soundWin);
	}

	public void startLostAudio() {
		play(ResourceManager.shared().soundLost);
	}

	public void startToAudio() {
		play(ResourceManager.shared().soundTo);
	}

	/** Restarts the countdown clip from its beginning; callers pause it when the turn ends. */
	public void startCountDownAudio() {
		if (isAmThanh && media_countdown != null) {
			// stop comes first, so play restarts from the beginning even while the clip is
			// running.
			media_countdown.stop();
			media_countdown.play();
		}
	}

	private void play(Sound sound) {
		// Silent when sound is off or the sound is not loaded.
		if (isAmThanh && sound != null) {
			sound.play();
		}
	}
}
