/*
 * Builds the layout once in initGroup and refills it from a MainInfo on every onShow call, so one
 * panel serves any player whose info arrives. initGroup must run before onShow, because onShow
 * writes to the labels, the avatar image, the VIP stars and the three buttons created there. Each
 * edit button hides this dialog before it opens its own dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.object.MainInfo;

/**
 * Profile panel: avatar, names, XU, CHIP and VIP stars of a player. For the player's own profile it
 * also offers the display-name, avatar and password dialogs; another player's profile (from a
 * seat's info button) shows without them.
 */
public class GroupThongTin extends BasePopup {

	private Image avata;
	private Label lblNick, lblDisplayName, lblID, lblXu, lblChip;
	private LevelVip levelVip;
	MyButton btnDatTen, btnAvatar, btnChangePass;

	public GroupThongTin(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup2("THÔNG TIN");

		Image khungAvata = new Image(ResourceManager.shared().atlasThanbai.findRegion("avatar_menu"));
		khungAvata.setTouchable(Touchable.disabled);
		// The frame's top sits 30 below the close button, and the avatar, the VIP stars and the
		// text column are all placed from the frame, so moving the frame moves all of them.
		khungAvata.setPosition(110, btnClose.getY() - khungAvata.getHeight() - 30);
		addActor(khungAvata);

		avata = new Image(ResourceManager.shared().avatars[0]);
		avata.setTouchable(Touchable.disabled);
		// Shrunk by 10 and offset by 5 so the picture sits 5 inside each edge of the frame; a
		// 120x120 frame gives a 110x110 avatar at the frame's corner plus 5.
		avata.setSize(khungAvata.getWidth() - 10, khungAvata.getHeight() - 10);
		avata.setPosition(khungAvata.getX() + 5, khungAvata.getY() + 5);
		addActor(avata);

		levelVip = new LevelVip();
		levelVip.setPosition(khungAvata.getX(), khungAvata.getY() - levelVip.getHeight() - 10);
		addActor(levelVip);

		float x = khungAvata.getX() + khungAvata.getWidth() + 40;
		float y = khungAvata.getY() + khungAvata.getHeight() - 30;
		// Five lines, 40 apart, start 30 below the frame's top: nick at y, display name at y-40,
		// down to CHIP at y-160.
		lblNick = newLine(x, y);
		lblDisplayName = newLine(x, y - 40);
		lblID = newLine(x, y - 80);
		lblXu = newLine(x, y - 120);
		lblChip = newLine(x, y - 160);

		btnDatTen = new MyButton("ĐỔI TÊN", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				mainGame.mainScreen.dialogDatTen.onShow();
			}
		};
		btnAvatar = new MyButton("ĐỔI AVATAR", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				mainGame.mainScreen.dialogAvatar.onShow();
			}
		};
		btnChangePass = new MyButton("ĐỔI MẬT KHẨU", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				mainGame.mainScreen.dialogChangePass.onShow();
			}
		};
		// With btnAvatar's width w as the step, the first button starts at centre-1.5w-5 and the
		// next at centre-0.5w, so the middle button's centre lands on the panel's centre.
		btnDatTen.setPosition(getWidth() / 2 - btnAvatar.getWidth() * 1.5f - 5, 95);
		btnAvatar.setPosition(btnDatTen.getX() + btnDatTen.getWidth() + 5, btnDatTen.getY());
		btnChangePass.setPosition(btnAvatar.getX() + btnAvatar.getWidth() + 5, btnDatTen.getY());
		addActor(btnDatTen);
		addActor(btnAvatar);
		addActor(btnChangePass);
	}

	/**
	 * Labels start empty and are filled by onShow; not touchable, so clicks pass through them.
	 */
	private Label newLine(float x, float y) {
		Label lbl = addLabel("", x, y);
		lbl.setTouchable(Touchable.disabled);
		return lbl;
	}

	public void onShow(MainInfo info) {
		lblNick.setText("Tên đăng nhập: " + info.nick);
		// Both a null and an empty display name fall back to the login name.
		lblDisplayName.setText("Tên hiển thị: " + (info.displayname == null || info.displayname.equals("")
				? info.nick : info.displayname));
		lblID.setText("ID: " + info.userID);
		lblXu.setText("XU: " + BaseInfo.formatMoney(info.money));
		lblChip.setText("CHIP: " + BaseInfo.formatMoney(info.chip));
		levelVip.setNumStar(info.level_vip);
		// Same rule as the menu: id 0 takes the picture at link_Avatar (or the first avatar when
		// there is none), other ids are 1-based into ResourceManager.avatars.
		if (info.idAvata == 0) {
			// The default picture is set before any download, so the previous player's picture is
			// not left showing.
			avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
			if (info.link_Avatar != null && !info.link_Avatar.equals("")) {
				new HttpImageNew().requestAvata(null, info.link_Avatar, avata, info.nick);
			}
		} else {
			// For example, idAvata 3 takes avatars[2].
			avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[info.idAvata - 1]));
		}
		// A null nick counts as someone else's profile, so all three edit buttons stay hidden.
		boolean mine = info.nick != null && info.nick.equals(BaseInfo.gI().mainInfo.nick);
		btnDatTen.setVisible(mine);
		btnAvatar.setVisible(mine);
		// A Facebook account has no password of its own to change.
		btnChangePass.setVisible(mine && !BaseInfo.isLoginFB);
	}
}
