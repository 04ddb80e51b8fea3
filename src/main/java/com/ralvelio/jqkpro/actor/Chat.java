package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The table chat panel (the chat button of a table opens it with onShow). The player picks one
 * of the ready lines or types one; it goes to the table with SendData.onChatTable and the panel
 * closes. Everyone's lines come back from the server and show in the seats' GroupChat bubbles
 * (CasinoStage.onChat).
 */
public class Chat extends Group {

	private static final String[] LINES = { "Chào cả nhà!", "Nhanh lên nào!", "Bài đẹp quá!",
			"Chơi hay lắm!", "Đen quá!", "Cảm ơn nhé!" };
	private static final float W = 460, H = 340;

	private final MainGame game;
	private final MyTextField txtChat;

	public Chat(MainGame game) {
		this.game = game;
		setSize(960, 540);

		// A click on the dimmed table around the panel closes it.
		Image bkgFull = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting"));
		// Reaches 50 past every edge of the 960x540 world (-50..1010 across, -50..590 up), so the
		// dim cover overhangs the panel's whole stage.
		bkgFull.setSize(1060, 640);
		bkgFull.setPosition(-50, -50);
		bkgFull.setColor(1, 1, 1, 0.5f);
		bkgFull.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				onHide();
			}
		});
		addActor(bkgFull);

		Group panel = new Group();
		// Centred: x = 480 - 230 = 250, y = 270 - 170 = 100.
		panel.setBounds(480 - W / 2, 270 - H / 2, W, H);
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("rec1"));
		bkg.setSize(W, H);
		panel.addActor(bkg);

		Label title = new Label("CHAT", ResourceManager.shared().lblStyleTahoma24);
		title.setColor(Color.WHITE);
		title.setBounds(0, H - 45, W, 40);
		title.setAlignment(Align.center);
		panel.addActor(title);

		MyButton btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {
			@Override
			public void precessClicked() {
				onHide();
			}
		};
		btnClose.setPosition(W - btnClose.getWidth() - 5, H - btnClose.getHeight() - 5);
		panel.addActor(btnClose);

		for (int i = 0; i < LINES.length; i++) {
			final String line = LINES[i];
			MyButton btn = new MyButton(line, ResourceManager.shared().atlasThanbai.findRegion("btn2")) {
				@Override
				public void precessClicked() {
					send(line);
				}
			};
			btn.setSize(205, 42);
			// Two columns 225 apart and rows 52 apart from the top: the six lines take rows at y
			// 235, 183 and 131.
			btn.setPosition(15 + (i % 2) * 225, H - 105 - (i / 2) * 52);
			panel.addActor(btn);
		}

		txtChat = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtChat.setMaxLength(60);
		txtChat.setMessageText("Nhập nội dung chat");
		txtChat.setBounds(15, 20, 310, 48);
		txtChat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Keyboard keyboard = Chat.this.game.mainScreen.keyboard;
				keyboard.onAddKeyBoard();
				keyboard.onSetTextField(txtChat, false, "Nhập nội dung chat");
				// The keyboard may lift this whole group to keep the field in view, and it gets no
				// listener, so dismissing it leaves the chat open.
				keyboard.onShow("", false, Chat.this, true, null);
			}
		});
		panel.addActor(txtChat);

		MyButton btnSend = new MyButton("GỬI", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1")) {
			@Override
			public void precessClicked() {
				send(txtChat.getText());
			}
		};
		btnSend.setSize(110, 48);
		btnSend.setPosition(W - 125, 20);
		panel.addActor(btnSend);

		addActor(panel);
		setVisible(false);
	}

	/** Opens the panel over the table, on the dialog stage. */
	public void onShow() {
		// Added to the dialog stage once; later opens reuse it, and toFront keeps it above dialogs
		// added since.
		if (getStage() != game.mainScreen.stageDialog) {
			game.mainScreen.stageDialog.addActor(this);
		}
		setPosition(0, 0);
		toFront();
		setVisible(true);
	}

	public void onHide() {
		// The keyboard goes first, so any lift it gave this group is undone before the position is
		// reset.
		game.mainScreen.keyboard.onHide();
		setPosition(0, 0);
		setVisible(false);
	}

	/** Sends a non-blank line to the table and closes the panel. */
	private void send(String text) {
		// Blank lines are ignored and the panel stays open.
		if (text == null || text.trim().length() == 0) {
			return;
		}
		SendData.onChatTable(text.trim());
		// The field is emptied only after a send, including when a ready line was picked.
		txtChat.setText("");
		onHide();
	}
}
