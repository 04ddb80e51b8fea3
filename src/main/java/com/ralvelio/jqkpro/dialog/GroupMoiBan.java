/*
 * Builds an invite-friends popup: initGroup adds the background, the "MỜI CHƠI" title and a close
 * button that hides the dialog. createScollPane lists one row per InProfile in a vertically
 * scrolling table. Clicking a row sends an invite for that profile's name through
 * SendData.onInviteFriend and removes the row. The field size counts the rows still shown and is
 * shared by every row's click handler. When it reaches zero, the dialog is hidden.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.InProfile;

import java.util.ArrayList;

public class GroupMoiBan extends BaseGroup {
	private Image bkg;
	private MyButton btnClose;
	private Label lblMoichoi;
	private ScrollPane scrollPane;
	/**
	 * This field is reset by each createScollPane call and decremented once per clicked row.
	 */
	int size=0;
	private TextureRegionDrawable rowBkgDrawable = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("tinhan-bg"));
	/**
	 * The row art is taken as the background of each row button, and each row group is sized from
	 * that button.
	 */
	private TextureRegion rowBkg = ResourceManager.shared().atlasThanbai.findRegion("tinhan-bg");

	public GroupMoiBan(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void show(final ArrayList<InProfile> res) {
		createScollPane(res);
	}

	@Override
	public void initGroup() {
		bkg = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);

		this.setSize(bkg.getWidth(), bkg.getHeight() + 30);
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		lblMoichoi = new Label("MỜI CHƠI",
				ResourceManager.shared().lblStyleTahoma24);
		lblMoichoi.setColor(Color.WHITE);
		lblMoichoi.setTouchable(Touchable.disabled);
		lblMoichoi.setWidth(bkg.getWidth());
		lblMoichoi.setAlignment(Align.center);
		addActor(lblMoichoi);
		// The title spans the background's width and sits 110 units below its top edge.
		lblMoichoi.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);

		btnClose = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("close")) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// The close button is inset 87 units from the background's right edge and 75 from its top.
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth()
				- 87, bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 75);
		addActor(btnClose);
	}

	public void createScollPane(final ArrayList<InProfile> res) {
		mainGame.removeActor(scrollPane);
		size=res.size();

		final Group[] groups = new Group[res.size()];

		final Table table = new Table();
		table.align(Align.top | Align.left);
		for (int i = 0; i < res.size(); i++) {
			final InProfile item = res.get(i);

			table.row();
			groups[i] = new Group();
			// A final copy of the loop index lets the anonymous handler find its own row in
			// groups.
			final int index = i;
			MyButton bkgRow = new MyButton("", rowBkg) {
				@Override
				public void precessClicked() {
					SendData.onInviteFriend(item.name);
					// The row is removed from the table, so that row cannot be clicked again. Each
					// row therefore lowers size only once.
					mainGame.removeActor(groups[index]);
					size--;
					table.removeActor(groups[index]);
					// With three profiles, the third invite brings size from 1 to 0 and closes the
					// dialog.
					if (size <=0) {
						dialog.onHide();
					}
				}
			};
			groups[i].addActor(bkgRow);

			Label lblName = new Label(item.name + "",
					ResourceManager.shared().lblStyleTahoma20);
			lblName.setColor(Color.WHITE);
			// An empty displayName falls back to name. A name longer than 18 characters is cut to
			// its first 17 plus "...". For example, a 20-character name becomes 17 characters
			// followed by "...", while an 18-character name is shown whole.
			if (item.displayName.equals(""))
				lblName.setText(item.name.length() > 18 ? item.name.substring(0,17) +"..." : item.name);
			else
				lblName.setText(item.displayName.length() > 18 ? item.displayName.substring(0,17) +"..." : item.displayName);
			groups[i].addActor(lblName);
			lblName.setWidth(250);
			lblName.setAlignment(Align.center);
			lblName.setPosition(0, 10);
			// Both labels ignore touches, so a click anywhere on the row reaches bkgRow.
			lblName.setTouchable(Touchable.disabled);

			Label lblMoney = new Label(item.value,
					ResourceManager.shared().lblStyleTahoma20);
			lblMoney.setColor(Color.WHITE);
			groups[i].addActor(lblMoney);
			lblMoney.setWidth(140);
			lblMoney.setAlignment(Align.center);
			lblMoney.setPosition(250, 10);
			lblMoney.setTouchable(Touchable.disabled);

			// The extra 2 units of height leave a small gap between rows.
			groups[i].setSize(bkgRow.getWidth(), bkgRow.getHeight()+2);
			table.add(groups[i]);
		}

		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);

		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(482, 250);
		// The 482 by 250 pane is centred horizontally on the background, 90 units above its
		// bottom.
		scrollPane.setPosition(bkg.getWidth() / 2 - scrollPane.getWidth() / 2, 90);

		addActor(scrollPane);
	}

}
