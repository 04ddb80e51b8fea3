/*
 * Builds the reward-exchange popup: a fixed frame with a title, two tab buttons and a close
 * button, plus a scrollable grid of gift tiles that is rebuilt whenever the tab changes. onShow
 * and both tabs go through init, which reads either BaseInfo's card-gift list or its item-gift
 * list and lays out one clickable tile per entry. Clicking a tile compares the player's money with
 * balance plus price, then either shows a notice or asks for confirmation before sending the
 * exchange request. locMenhGia and getMenhGia work out which fixed denominations appear among the
 * card gifts whose telco is "VMS".
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.DauGia;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupDoiThuong extends BaseGroup {

	private Image bkg;
	private MyButton btnClose;
	private TextButton btnThe20;

	private TextButton btnThe50;
	private TextButton btnThe100;
	private TextButton btnThe200;
	private TextButton btnThe500;

	private MyButton btn_the_cao;
	private MyButton btn_vat_pham;

	private ScrollPane scrollPane;
	ArrayList<DauGia> arrDauGia = new ArrayList<DauGia>();

	/**
	 * One image loader is shared by every tile this group builds, across all rebuilds.
	 */
	private HttpImageNew http;

	public GroupDoiThuong(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);

		http = new HttpImageNew();
	}

	/**
	 * Opens on the card tab; initGroup must already have run, because init uses the tab buttons
	 * and bkg.
	 */
	public void onShow() {
		init(true);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup2"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label title = new Label("ĐỔI THƯỞNG", ResourceManager.shared().lblStyleTahoma24);
		title.setColor(Color.WHITE);
		title.setTouchable(Touchable.disabled);
		title.setWidth(getWidth());
		title.setAlignment(Align.center);
		addActor(title);

		btn_vat_pham = new MyButton("VẬT PHẨM", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3")) {

			@Override
			public void precessClicked() {
				init(false);
			}
		};
		btn_vat_pham.setImgDisable(new TextureRegionDrawable(
				ResourceManager.shared().atlasThanbai.findRegion("btn_popup4")));
		addActor(btn_vat_pham);

		btn_the_cao = new MyButton("THẺ CÀO", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3")) {
			@Override
			public void precessClicked() {
				init(true);
			}
		};
		btn_the_cao.setImgDisable(new TextureRegionDrawable(
				ResourceManager.shared().atlasThanbai.findRegion("btn_popup4")));
		addActor(btn_the_cao);

		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};

		// The tab row sits 125 px below the top of the frame, with the item tab 5 px right of the
		// card tab; the title is then placed 3 px above the close button's bottom.
		btn_the_cao.setPosition(bkg.getX() + 90, getHeight() - btn_the_cao.getHeight() - 125);
		btn_vat_pham.setPosition(btn_the_cao.getX() + btn_the_cao.getWidth() + 5, btn_the_cao.getY());
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 90,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 85);
		title.setPosition(0, btnClose.getY() + 3);

		addActor(btnClose);
	}

	/**
	 * thecao picks the data source: true reads giftTheCao and false reads giftPhanQua. The table
	 * and scroll pane are created fresh on every call, so the tiles reflect the lists as they are
	 * at that moment.
	 */
	private void init(boolean thecao) {
		mainGame.removeActor(scrollPane);
		// The tab for the list being shown is disabled and the other is enabled, so the two tabs
		// are always in opposite states.
		btn_the_cao.setDisabled(thecao, true);
		btn_vat_pham.setDisabled(!thecao, true);

		Table table = new Table();
		table.pad(5).defaults().expandY().space(5);
		int size;

		if (thecao)
			size = BaseInfo.gI().giftTheCao.size();
		else
			size = BaseInfo.gI().giftPhanQua.size();

		// A new row starts at every index divisible by 3, giving three tiles per row: seven gifts
		// produce rows of 3, 3 and 1.
		for (int i = 0; i < size; i++) {
			if (i % 3 == 0) {
				table.row();
			}
			final Group group = new Group();
			GiftInfo info;
			if (thecao)
				info = BaseInfo.gI().giftTheCao.get(i);
			else
				info = BaseInfo.gI().giftPhanQua.get(i);

			// This final copy lets the anonymous click handler below capture this iteration's
			// gift.
			final GiftInfo info1 = info;

			MyButton bkgRow = new MyButton(
					ResourceManager.shared().atlasThanbai.findRegion("khung_chua_thong_tin_thuong")) {
				@Override
				public void precessClicked() {
					// The player needs balance plus price: with balance 100000 and price 50000 the
					// player is told 150000 XU is needed.
					if (BaseInfo.gI().mainInfo.money < info1.balance + info1.price) {
						long money = info1.balance + info1.price;
						mainGame.mainScreen.dialogThongBao.onShow(
								"Bạn cần phải có ít nhất " + BaseInfo.formatMoney(money) + " XU để đổi lấy phần quà này");
					} else {
						mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn đổi " + BaseInfo.formatMoney(info1.price)
								+ " XU lấy " + info1.name, "", new ChildScrListener() {
									// The request is sent only after the confirm dialog closes,
									// and only if Res.onClickOk is true at that moment; the
									// message quotes the price alone, not balance plus price.
									@Override
									public void onChildScrDismiss() {
										if (Res.onClickOk) {
											SendData.onSendGift(info1.id, info1.price);
										}
									}
								});
					}

				}
			};
			bkgRow.setPosition(0, 0);

			Image img_nen = new Image(
					ResourceManager.shared().atlasThanbai.findRegion("Khung_chua_thong_tin_the_nap"));
			img_nen.setPosition(bkgRow.getWidth() / 2 - img_nen.getWidth() / 2,
					bkgRow.getHeight() - img_nen.getHeight() - 5);
			img_nen.setTouchable(Touchable.disabled);
			bkgRow.addActor(img_nen);

			group.addActor(bkgRow);

			// Tiles with an empty link get no picture, only the frame and the price label.
			if (info.links.length() > 0) {

				// The Image starts empty and is passed to requestGift together with the link. It
				// covers the tile except 5 px at each side and 25 px at the bottom, which leaves
				// room for the price label.
				final Image img = new Image();
				img.setTouchable(Touchable.disabled);
				http.requestGift(info.links, img);
				if (thecao) {
					img.setPosition(bkgRow.getX() + 5, bkgRow.getY() + 25);
					img.setSize(bkgRow.getWidth() - 10, bkgRow.getHeight() - 30);
				} else {
					img.setPosition(bkgRow.getX() + 5, bkgRow.getY() + 25);
					img.setSize(bkgRow.getWidth() - 10, bkgRow.getHeight() - 30);
				}
				img.setTouchable(Touchable.disabled);

				group.addActor(img);
			}

			Label lblMoney = new Label(BaseInfo.formatMoney(info.price) + " XU",
					ResourceManager.shared().lblStyleArial18);
			lblMoney.setColor(Color.BLACK);
			lblMoney.setTouchable(Touchable.disabled);
			lblMoney.setWidth(bkgRow.getWidth());
			lblMoney.setPosition(0, 0);
			lblMoney.setWrap(true);
			lblMoney.setAlignment(Align.center);

			group.addActor(lblMoney);
			// The extra 20 px in width and height spaces the tiles apart inside their table cells.
			group.setSize(bkgRow.getWidth() + 20, bkgRow.getHeight() + 20);

			table.add(group);
		}
		scrollPane = new ScrollPane(table);
		// Horizontal scrolling is off, so extra rows scroll vertically. The pane is 80 px narrower
		// and 270 px shorter than the frame, centred horizontally and raised 90 px from its
		// bottom.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(bkg.getWidth() - 80, bkg.getHeight() - 270);
		scrollPane.setPosition(bkg.getX() + bkg.getWidth() / 2 - scrollPane.getWidth() / 2, bkg.getY() + 90);

		addActor(scrollPane);

	}

	/**
	 * Shows each of the five denomination buttons only when its exact value (20000, 50000, 100000,
	 * 200000 or 500000) appears in getMenhGia, and hides it otherwise; duplicate values make no
	 * difference.
	 */
	public void locMenhGia() {
		boolean is20 = false;
		boolean is50 = false;
		boolean is100 = false;
		boolean is200 = false;
		boolean is500 = false;

		// getMenhGia builds a new list on every call, so this loop rebuilds it for the size check
		// and for each comparison.
		for (int i = 0; i < getMenhGia().size(); i++) {
			// The Long element is unboxed for == against the long literal, so the values are
			// compared numerically.
			if (getMenhGia().get(i) == 20000l) {
				is20 = true;
			}
			if (getMenhGia().get(i) == 50000l) {
				is50 = true;
			}
			if (getMenhGia().get(i) == 100000l) {
				is100 = true;
			}
			if (getMenhGia().get(i) == 200000l) {
				is200 = true;
			}
			if (getMenhGia().get(i) == 500000l) {
				is500 = true;
			}
		}
		if (is20) {
			btnThe20.setVisible(true);
		} else
			btnThe20.setVisible(false);
		if (is50) {
			btnThe50.setVisible(true);
		} else
			btnThe50.setVisible(false);
		if (is100) {
			btnThe100.setVisible(true);
		} else
			btnThe100.setVisible(false);
		if (is200) {
			btnThe200.setVisible(true);
		} else
			btnThe200.setVisible(false);
		if (is500) {
			btnThe500.setVisible(true);
		} else
			btnThe500.setVisible(false);
	}

	/**
	 * Collects the cost of every card gift whose telco equals "VMS", in list order and keeping
	 * duplicates. It returns null when giftTheCao is null and an empty list when nothing matches.
	 */
	public ArrayList<Long> getMenhGia() {
		ArrayList<Long> menhgia = new ArrayList<>();
		if (BaseInfo.gI().giftTheCao == null) {
			menhgia = null;
		} else {
			for (int i = 0; i < BaseInfo.gI().giftTheCao.size(); i++) {
				if (BaseInfo.gI().giftTheCao.get(i).telco.equals("VMS")) {
					menhgia.add(BaseInfo.gI().giftTheCao.get(i).cost);
				}
			}
		}

		return menhgia;
	}

}
