package com.ralvelio.jqkpro.statics;

/**
 * Constants and shared flags. The TXT_ captions of the betting tables are indexed by language:
 * 0 English, 1 Vietnamese (CasinoToStage.lanuage).
 */
public class Res {
	public static final String version = "1.0";

	/** Customer support number shown on the login screen; the platform fills it in. */
	public static String TXT_PhoneNumber = "";

	/** Answer of the last confirm dialog: true when it closed through OK. */
	public static boolean onClickOk;

	/** Seconds a card takes to fly to its place. */
	public static final float speedCard = 0.3f;

	/**
	 * Every TXT_ array needs both language entries, 0 and 1, since callers index it by language.
	 */
	public static final String[] TXT_FOLD = { "Fold", "Bỏ" };
	public static final String[] TXT_CHECK = { "Check", "Xem" };
	public static final String[] TXT_CALL = { "Call", "Theo" };
	public static final String[] TXT_CALL_ANY = { "Call any", "Theo hết" };
	public static final String[] TXT_RAISE = { "Raise", "Tố" };
	public static final String[] TXT_ALLIN = { "All in", "All in" };
	public static final String[] TXT_DONGY = { "OK", "Đồng ý" };
}
