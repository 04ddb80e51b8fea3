package com.ralvelio.jqkpro.object;

/**
 * A purchasable item of the in-app purchase dialog: the id passed to onPayment, its name and a
 * caption of what it gives.
 */
public class ProductPurchase {
	public String id;
	public String name;
	public String value;

	/**
	 * id is passed on unchanged. value is a caption, not an amount.
	 */
	public ProductPurchase(String id, String name, String value) {
		this.id = id;
		this.name = name;
		this.value = value;
	}
}
