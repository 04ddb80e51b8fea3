package com.ralvelio.jqkpro.object;

/**
 * A reward in the exchange dialog (BaseInfo.giftTheCao / giftPhanQua): it costs price XU and needs a
 * balance of at least balance XU; links is the address of its picture, empty for none. A scratch
 * card also carries its network (telco, e.g. "VMS") and its face value in VND (cost).
 */
public class GiftInfo {
	public int id;
	public String name;
	public long price;
	public long balance;
	public String links;
	/**
	 * telco and cost are not constructor arguments. They stay "" and 0 until set.
	 */
	public String telco = "";
	public long cost;

	public GiftInfo(int id, String name, long price, long balance, String links) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.balance = balance;
		this.links = links;
	}
}
