/*
 * Builds a product-purchase popup whose background and OK button are set up in initGroup, and
 * whose list is filled by show or createScollPane. The OK button hides the owning dialog. Each
 * list row shows a product's name and value and has an "Add" button that calls
 * mainGame.ui.onPayment with the product id, marks the button "Added", disables it and hides the
 * dialog. The list is a vertically scrolling table whose height depends on how many products there
 * are.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProductPurchase;

import java.util.ArrayList;

public class GroupInAppPurchase extends BaseGroup {
	private MyButton btnOK;
	private ScrollPane scrollPane;

	public GroupInAppPurchase(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void show(ArrayList<ProductPurchase> res) {
		createScollPane(res);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);

		// The group is 30 units taller than the background image, and its origin is the centre.
		this.setSize(bkg.getWidth(), bkg.getHeight() + 30);
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		btnOK = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("btn2")) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// The OK button is centred horizontally, 5 units above the group's bottom edge.
		btnOK.setPosition(this.getWidth() / 2 - btnOK.getWidth() / 2, 5);
		addActor(btnOK);

	}

	public void createScollPane(ArrayList<ProductPurchase> res) {
		// The previous pane is passed to mainGame.removeActor before a new one is built; on the
		// first call this value is null.
		mainGame.removeActor(scrollPane);

		Group[] groups = new Group[res.size()];

		Table table = new Table();
		table.pad(10f).defaults().expandY().space(1);
		for (int i = 0; i < res.size(); i++) {
			final ProductPurchase item = res.get(i);

			table.row();
			groups[i] = new Group();

			MyButton bkgRow = new MyButton("OK",
					ResourceManager.shared().atlasThanbai.findRegion("khung_chua_loa"), 18)
			{
				@Override
				public void precessClicked() {

				}
			};
			bkgRow.setWidth(537.6f);
			bkgRow.setHeight(48.600002f);
			groups[i].addActor(bkgRow);

			Label lblName = new Label(item.name + "",
					ResourceManager.shared().skinThanbai);
			groups[i].addActor(lblName);
			lblName.setPosition(38.399998f, 10.8f);

			Label lblMoney = new Label(item.value,
					ResourceManager.shared().skinThanbai);
			groups[i].addActor(lblMoney);
			lblMoney.setPosition(192, 10.8f);

			final TextButton btnInvite = new TextButton("Add",
					ResourceManager.shared().skinThanbai);
			btnInvite.setName(item.name);
			btnInvite.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// The text check means onPayment runs only while the label still reads "Add".
					// Relabelling the button to "Added" keeps a second click from starting another
					// payment.
					if (btnInvite.getText().toString().equals("Add")) {
						mainGame.ui.onPayment(item.id);
					}
					btnInvite.setText("Added");
					btnInvite.setDisabled(true);
					dialog.onHide();
				}
			});
			btnInvite.setWidth(96);
			btnInvite.setHeight(48.600002f);
			btnInvite.setPosition(422.4f, -1);
			groups[i].addActor(btnInvite);

			// Each row group is 547.2 by 43.2, while the row background and button are 48.6 tall.
			// Cells pack closer than the art's height.
			groups[i].setSize(547.2f, 43.2f);
			table.add(groups[i]);
		}

		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		// Horizontal scrolling is off and vertical scrolling is on.
		scrollPane.setScrollingDisabled(true, false);
		// The top of the pane stays at y = 270 in both branches. For two products the height is
		// 16.2 + 2 × 48.6 = 113.4, placed at y = 156.6. For three or more, the fixed 194.4 at y =
		// 75.6 also reaches 270.
		if (res.size() < 3) {
			scrollPane.setSize(547.2f, 16.199999f + 48.600002f * (res.size()));
			scrollPane.setPosition(15.360001f, 270 - scrollPane.getHeight());
		} else {
			scrollPane.setSize(547.2f, 194.40001f);
			scrollPane.setPosition(15.360001f, 75.6f);
		}
		addActor(scrollPane);
	}

}
