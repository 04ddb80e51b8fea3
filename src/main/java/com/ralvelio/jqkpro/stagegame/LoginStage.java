/*
 * Builds the login screen and handles its input: a background, a version label, username and
 * password fields and a column of buttons, all laid out in a 960x540 coordinate space. Elements
 * anchored to the left edge are shifted by BaseInfo.screenX one way and right-anchored elements
 * the other way, so both edges stay on screen when the device aspect differs. The text fields open
 * the screen's shared keyboard. The guest, account and Facebook buttons show the waiting dialog,
 * start a login through screen.game.ui and set whether the menu's btnBanbe is visible. The back
 * key asks for confirmation before shutting the game down.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;

public class LoginStage extends GameStage {

	private Image background;

	private Group groupScreen;

	private Label lblTengame;
	private MyTextField txtUsername, txtPassword;

	private MyButton btnChoiNgay, btnLogin, btnLoginFB, btnTrogiup,
			btnNumPhone, btnSetting;

	public LoginStage(MainScreen screen) {
		super(screen);

		// tiLeTmp converts device pixels to design units along the axis that limits the fit: a
		// 1024x768 screen (0.75 > 0.5625) gives 960/1024 = 0.9375, while 2340x1080 (0.46) gives
		// 540/1080 = 0.5.
		float tiLeMau = 540f / 960f;
		float tiLePhoneTmp = (float) Gdx.graphics.getHeight()
				/ Gdx.graphics.getWidth();
		float tiLeTmp;
		if (tiLeMau > tiLePhoneTmp) {
			tiLeTmp = 960f / Gdx.graphics.getWidth();
		} else
			tiLeTmp = 540f / Gdx.graphics.getHeight();

		float tiLePhone = (float) Gdx.graphics.getWidth()
				/ Gdx.graphics.getHeight();

		// An exact 3:2 screen such as 960x640 gets no offset; otherwise the viewport's left offset
		// in pixels is scaled by tiLeTmp into design units, while screenY keeps the raw pixel
		// value.
		if (tiLePhone == 1.5f) {
			BaseInfo.screenX = 0;
			BaseInfo.screenY = 0;
		} else {
			BaseInfo.screenX = screen.viewport.getScreenX() * tiLeTmp;
			BaseInfo.screenY = screen.viewport.getScreenY();
		}
		// tạo background
		Texture _texture = new Texture(Gdx.files.internal("data/login.png"));
		// Linear filtering keeps the background smooth when the viewport scales it.
		_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background = new Image(_texture);

		groupScreen = new Group();

		lblTengame = new Label("Ver " + Res.version,
				ResourceManager.shared().lblStyleTahoma18);

		txtUsername = new MyTextField("",
				ResourceManager.shared().txtStyleLogin);
		txtUsername.setSize(299, 71);
		txtUsername.next(false);
		txtUsername.setMessageText("  Tên đăng nhập");
		// The field is only prefilled when a username was saved earlier.
		if (screen.game.myPref.getUsername().length() > 0) {
			txtUsername.setText(screen.game.myPref.getUsername());
		}
		txtUsername.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The keyboard is added, bound to this field, and then shown over groupScreen, in
				// that order; its dismiss callback does nothing.
				screen.keyboard.onAddKeyBoard();
				screen.keyboard.onSetTextField(txtUsername, false,
						"  Tên đăng nhập");
				screen.keyboard.onShow("Next", false, groupScreen, false,
						new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
							}
						});
			}
		});

		txtPassword = new MyTextField("",
				ResourceManager.shared().txtStyleLogin);
		txtPassword.setSize(txtUsername.getWidth(), txtUsername.getHeight());
		txtPassword.setPasswordCharacter('*');
		txtPassword.setPasswordMode(true);
		txtPassword.setMessageText("  Mật khẩu");
		if (screen.game.myPref.getPassword().length() > 0) {
			txtPassword.setText(screen.game.myPref.getPassword());
		}
		txtPassword.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.keyboard.onAddKeyBoard();
				screen.keyboard.onSetTextField(txtPassword, true, "  Mật khẩu");
				screen.keyboard.onShow("", false, groupScreen, false,
						new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
							}
						});
			}
		});

		btnChoiNgay = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("btn_choingay_login")) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				screen.game.ui.onLoginDuKhach();
				screen.menu.btnBanbe.setVisible(false);
			}
		};

		btnLogin = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("btn_log")) {
			@Override
			public void precessClicked() {
				// Both fields must be non-empty, or a notice is shown and no login starts.
				if (txtUsername.getText().length() > 0
						&& txtPassword.getText().length() > 0) {
					screen.dialogWaitting.onShow();
					// Credentials go into the BaseInfo singleton before onLogin is called, which
					// receives them along with a zero byte and an empty string.
					BaseInfo.gI().username = txtUsername.getText();
					BaseInfo.gI().pass = txtPassword.getText();
					screen.game.ui.onLogin(BaseInfo.gI().username,
							BaseInfo.gI().pass, (byte) 0, "");
					// Both values are written to preferences in the same click that calls onLogin,
					// whatever the login's outcome.
					screen.game.myPref.putUsername(txtUsername.getText());
					screen.game.myPref.putPassword(txtPassword.getText());
					screen.menu.btnBanbe.setVisible(false);
				} else {
					screen.dialogThongBao.onShow(
							"Bạn chưa nhập tên đăng nhập hoặc mật khẩu", null);
				}
			}
		};

		btnLoginFB = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("btn_login_fb")) {
			@Override
			public void precessClicked() {
				// The flag is set before the Facebook login starts. Only this path makes btnBanbe
				// visible; the guest and account paths hide it.
				BaseInfo.isLoginFB = true;
				screen.dialogWaitting.onShow();
				screen.game.ui.onLoginFacebook();
				screen.menu.btnBanbe.setVisible(true);
			}
		};

		btnTrogiup = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("btn-login")) {
			@Override
			public void precessClicked() {
				// The isShowing check stops a second click from reopening a dialog that is already
				// open.
				if (!screen.dialogHuongDan.isShowing)
					screen.dialogHuongDan.onShow();
			}
		};
		Image icon_help = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("icon_tro giup"));
		// The icon ignores touches, so clicks on it fall through to the button underneath.
		icon_help.setTouchable(Touchable.disabled);
		btnTrogiup.addActor(icon_help);
		// The icon is centred 4 units above the button's centre. The button is only positioned
		// further down, after this is computed.
		icon_help.setPosition(btnTrogiup.getX(Align.center),
				btnTrogiup.getY(Align.center) + 4, Align.center);

		btnNumPhone = new MyButton("",
				ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
			}
		};
		btnNumPhone.setSize(230, 38);
		// This sets y = 540 - 38 - 15 = 487. Subtracting screenX moves this left-edge element
		// along with the visible area.
		btnNumPhone.setPosition(20 - BaseInfo.screenX,
				540 - btnNumPhone.getHeight() - 15);
		btnNumPhone.setAlign(Align.left);

		btnSetting = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("btn-login")) {
			@Override
			public void precessClicked() {
				if (!screen.dialogSetting.isShowing) {
					screen.dialogSetting.onShow();
				}
			}
		};
		Image icon_setting = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("icon_setting"));
		icon_setting.setTouchable(Touchable.disabled);
		btnSetting.addActor(icon_setting);
		icon_setting.setPosition(btnSetting.getX(Align.center),
				btnSetting.getY(Align.center) + 4, Align.center);

		lblTengame.setPosition(20 - BaseInfo.screenX, 470);
		// With a 299x71 field this is x = 571 + screenX and y = 540 - 177.5 + 45 = 407.5. Adding
		// screenX keeps the right-hand column inside the screen.
		txtUsername.setPosition(
				960 - txtUsername.getWidth() - 90 + BaseInfo.screenX, 540
						- 2.5f * txtUsername.getHeight() + 45);
		// The password field sits directly under the username field, one field height (71) lower.
		// Login, Facebook and guest follow below with 5-unit gaps, then settings 10 below, with
		// help to its right overlapping by 4.
		txtPassword.setPosition(txtUsername.getX(), txtUsername.getY()
				- txtUsername.getHeight());
		btnLogin.setPosition(txtPassword.getX() + 2, txtPassword.getY()
				- btnLogin.getHeight() - 5);
		btnLoginFB.setPosition(btnLogin.getX(),
				btnLogin.getY() - btnLoginFB.getHeight() - 5);
		btnChoiNgay.setPosition(btnLoginFB.getX(), btnLoginFB.getY()
				- btnChoiNgay.getHeight() - 5);

		btnSetting.setPosition(btnLogin.getX(),
				btnChoiNgay.getY() - btnSetting.getHeight() - 10);

		btnTrogiup.setPosition(
				btnSetting.getX() + btnSetting.getWidth() - 4, btnSetting.getY());

		// Insertion order is draw order, so the background is added first to stay behind every
		// control.
		groupScreen.addActor(background);
		groupScreen.addActor(btnNumPhone);
		groupScreen.addActor(lblTengame);
		groupScreen.addActor(txtUsername);
		groupScreen.addActor(txtPassword);
		groupScreen.addActor(btnLogin);
		groupScreen.addActor(btnLoginFB);
		groupScreen.addActor(btnChoiNgay);
		groupScreen.addActor(btnTrogiup);
		groupScreen.addActor(btnSetting);

		addActor(groupScreen);

		// The vibration and sound settings are loaded from preferences into BaseInfo when the
		// stage is built.
		BaseInfo.gI().isRung = screen.game.myPref.getRung();
		BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
	}


	@Override
	public void draw() {
		super.draw();
		// After every draw, the button text is reset to "Hỗ trợ: " followed by Res.TXT_PhoneNumber
		// whenever getText() is not that same object.
		if (btnNumPhone.getText() != Res.TXT_PhoneNumber) {
			btnNumPhone.setText("Hỗ trợ: " + Res.TXT_PhoneNumber);
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Only the back key is handled, and false is always returned, so the key is never marked
		// as consumed.
		switch (keyCode) {
		case Keys.BACK:
			screen.dialogConfirm.onShow("Bạn có muốn thoát game?",
					"THOÁT GAME", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							// Res.onClickOk is read when the dialog closes. The network is closed
							// first, the asset manager is disposed only if screen.game exists, and
							// the app exits last.
							if (Res.onClickOk) {
								NetworkUtil.GI().close();
								if (screen.game != null) {
									screen.game.manager.dispose();
								}
								Gdx.app.exit();
							}
						}
					});
		}
		return false;
	}
}
