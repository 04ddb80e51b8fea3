// Plain stand-in for the app store (in-app purchase): it lists the game's products and answers
// every purchase as unpaid; no store is contacted and nothing is charged.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.object.ProductPurchase;

import java.util.ArrayList;

/**
 * Plain stand-in for the app store: the product list the store would return and a purchase
 * that always comes back unpaid.
 */
public class AppStoreStandIn {

	/** The products as the store lists them (ids as GroupInapp buys them). */
	public static ArrayList<ProductPurchase> products() {
		ArrayList<ProductPurchase> list = new ArrayList<ProductPurchase>();
		list.add(new ProductPurchase("thanbaiinapp1", "80K XU", "0.99 USD"));
		list.add(new ProductPurchase("thanbaiinapp2", "170K XU", "1.99 USD"));
		list.add(new ProductPurchase("thanbaiinapp3", "440K XU", "4.99 USD"));
		list.add(new ProductPurchase("thanbaiinapp4", "900K XU", "9.99 USD"));
		return list;
	}

	/** Buys a product; the stand-in store never takes payment, so the answer is unpaid (false). */
	public static boolean pay(String productId) {
		System.out.println("[app store stand-in] purchase of " + productId + " left unpaid");
		return false;
	}
}
