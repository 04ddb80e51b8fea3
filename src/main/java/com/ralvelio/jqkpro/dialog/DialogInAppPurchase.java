/*
 * Purchase dialog. It hands the product list to a GroupInAppPurchase, which builds its content,
 * and then runs the base deferred show.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.ProductPurchase;

import java.util.ArrayList;

public class DialogInAppPurchase extends BaseDialog {

	public DialogInAppPurchase(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	public void onShow(ArrayList<ProductPurchase> arrProducts) {
		((GroupInAppPurchase) groupDialog).show(arrProducts);
		onShow();
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupInAppPurchase(mainGame, this);
	}

}
