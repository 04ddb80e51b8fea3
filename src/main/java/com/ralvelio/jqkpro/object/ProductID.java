package com.ralvelio.jqkpro.object;

/**
 * An app store product of the top-up dialog: its store id, the XU it buys and its price.
 */
public class ProductID {
	public String productid;
	public long xu;
	public long price;

	/**
	 * productid is the store's key. xu and price are stored as given.
	 */
	public ProductID(String productid, long xu, long price) {
		this.productid = productid;
		this.xu = xu;
		this.price = price;
	}
}
