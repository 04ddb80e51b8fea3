package com.ralvelio.jqkpro.object;

/**
 * Scratch-card rate: a card of menhgia VND gives xu XU.
 */
public class TyGia {
	public long menhgia;
	public long xu;

	/**
	 * Both amounts are stored as given. No ratio is worked out here.
	 */
	public TyGia(long menhgia, long xu) {
		this.menhgia = menhgia;
		this.xu = xu;
	}
}
