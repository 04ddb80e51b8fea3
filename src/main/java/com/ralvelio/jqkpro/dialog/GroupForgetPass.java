/*
 * Builds the forgot-password popup: a username field, an OK button that sends a password-recovery
 * request for that name, and a cancel button. Tapping the field binds it to the main screen's
 * shared on-screen keyboard. OK and cancel both close the dialog afterwards.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;

public class GroupForgetPass extends BaseGroup {

	private Label lblUsername;

	private MyTextField txtUsername;

	private MyButton btnOK;
	private MyButton btnCancel;

	public GroupForgetPass(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);

	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		// The group is 30 px taller than the background image, so its origin, set at half its
		// size, sits 15 px above the image's centre.
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("LẤY LẠI MẬT KHẨU", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setColor(Color.WHITE);
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setWidth(getWidth());
		lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
		lblTitle.setAlignment(Align.center);
		lblTitle.setWrap(true);
		addActor(lblTitle);

		// LBL Tên đăng nhập
		lblUsername = new Label("Tên đăng nhập:", ResourceManager.shared().lblStyleTahoma20);
		lblUsername.setColor(Color.WHITE);
		lblUsername.setPosition(120, bkg.getHeight() / 2 + 15);
		addActor(lblUsername);

		txtUsername = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtUsername.setSize(220, 56);
		txtUsername.setPosition(270, lblUsername.getY() - lblUsername.getHeight() / 2 - 5);
		txtUsername.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Each click re-attaches the keyboard, points it at txtUsername with the hint text
				// and shows it. The dismiss listener is empty, so closing the keyboard triggers
				// nothing here.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtUsername, false, "Tên đăng nhập");
				mainGame.mainScreen.keyboard.onShow("", false, GroupForgetPass.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				});
			}
		});
		addActor(txtUsername);

		btnOK = new MyButton("ĐỒNG Ý", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				// Null and empty text are rejected, but a name made only of spaces passes through
				// to the request.
				if (txtUsername.getText() == null || txtUsername.getText().equals("")) {
					mainGame.mainScreen.dialogThongBao.onShow("Nhập vào tên đăng nhập!");
				} else {
					// The recovery message is built from the typed name and passed to connect, and
					// the waiting dialog opens right after.
					NetworkUtil.GI()
							.connect(SendData.onGetMessagePass(txtUsername.getText()));
					mainGame.mainScreen.dialogWaitting.onShow();
				}
				// This runs on both branches, so after the empty-name notice the user must reopen
				// this dialog to try again.
				dialog.onHide();
			}
		};
		addActor(btnOK);

		btnCancel = new MyButton("HỦY", ResourceManager.shared().atlasThanbai.findRegion("btn_popup2")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		addActor(btnCancel);

		// Cancel sits two of its own widths plus 20 px from the left edge, and OK follows 8 px to
		// its right at the same height.
		btnCancel.setPosition(bkg.getX() + btnCancel.getWidth() * 2 + 20, bkg.getY() + btnCancel.getHeight() + 55);
		btnOK.setPosition(btnCancel.getX() + btnCancel.getWidth() + 8, btnCancel.getY());
	}
}
