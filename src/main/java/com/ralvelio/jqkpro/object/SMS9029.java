package com.ralvelio.jqkpro.object;

/**
 * An SMS top-up choice: name is the fee in VND as digits, money the XU it gives, syntax the message
 * text and port the number it is sent to.
 */
public class SMS9029 {
	public String name;
	public long money;
	public String syntax;
	/**
	 * Kept as a number, so leading zeros of the port are not kept.
	 */
	public long port;

	public SMS9029(String name, long money, String syntax, long port) {
		this.name = name;
		this.money = money;
		this.syntax = syntax;
		this.port = port;
	}
}
