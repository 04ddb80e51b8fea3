package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The on-screen keyboard, on MainScreen.stageKeyboard at the bottom of the screen. A text field
 * binds itself (onSetTextField) and opens it (onShow); the keys then edit that field at its
 * cursor. The enter key (labelled as onShow asks, "Next" moving on to the field below) and the
 * hide key dismiss it, which runs the listener given to onShow; onHide from other code closes it
 * without the listener, and a tap outside the keys dismisses it too. A desktop keyboard types into the focused field as libGDX does, and its
 * Enter key works as the enter key here. When the field would sit under the keyboard, the group
 * holding it is lifted while the keyboard is up.
 */
public class Keyboard extends Group {

	/**
	 * KB_H = 5 * 46 + 50 = 280: five key rows and a 50-high strip for the preview line.
	 */
	private static final float KEY_W = 80, KEY_H = 40, GAP = 6, KB_H = 5 * (KEY_H + GAP) + 50;
	private static final String[] LETTER_ROWS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm.@" };
	private static final String[] NUMBER_ROWS = { "123", "456", "789", "0" };

	private final MainGame game;
	private final Group letters = new Group(), numbers = new Group();
	private final Label lblPreview;
	private MyButton btnEnter, btnShift;
	private boolean isUpper;

	private MyTextField textField;
	private boolean isPass;
	private String hint = "";
	private String enterText = "";
	private ChildScrListener listener;
	private boolean isShow;
	private Group movedGroup;
	private float movedBy;
	private final Vector2 tmp = new Vector2();

	public Keyboard(MainGame game) {
		this.game = game;
		setSize(960, KB_H);
		// Only the keys and the catcher take touches; the group's own bounds do not.
		setTouchable(Touchable.childrenOnly);
		// An unseen catcher over the rest of the screen: a tap outside the keys dismisses the
		// keyboard first (so a dialog's buttons, which BaseDialog keeps up while it shows, are
		// reached with the keyboard closed).
		Image catcher = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting"));
		// Starts at the keyboard's top edge and covers everything above it, screenX + 50 past each
		// side; alpha 0 hides it, but it still takes touches.
		catcher.setBounds(-BaseInfo.screenX - 50, KB_H, 960 + 2 * BaseInfo.screenX + 100, 540);
		catcher.setColor(1, 1, 1, 0);
		catcher.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				dismiss();
			}
		});
		addActor(catcher);
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("keyboard_bg"));
		// Reaches past the 960 design width on wide screens, as the stages do.
		bkg.setBounds(-BaseInfo.screenX, 0, 960 + 2 * BaseInfo.screenX, KB_H);
		addActor(bkg);

		lblPreview = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblPreview.setBounds(20, KB_H - 42, 920, 36);
		lblPreview.setAlignment(Align.left);
		addActor(lblPreview);

		buildLetters();
		buildNumbers();
		addActor(letters);
		addActor(numbers);
		setVisible(false);
	}

	private float rowY(int row) {
		// Rows count down from under the preview strip: row 0 at y 184, row 4 at y 0.
		return KB_H - 50 - (row + 1) * (KEY_H + GAP);
	}

	/** Left edge of a row of n keys centred on the screen. */
	private float rowX(int n) {
		// Example: ten keys span 10 * 86 - 6 = 854, so the row starts at 53.
		return 480 - (n * (KEY_W + GAP) - GAP) / 2;
	}

	/**
	 * Digits, then three letter rows; the shift key opens the last letter row and backspace
	 * closes it; the bottom row holds hide, space and enter.
	 */
	private void buildLetters() {
		for (int r = 0; r < LETTER_ROWS.length; r++) {
			String row = LETTER_ROWS[r];
			// The last row leaves room for shift and backspace at its ends.
			float x0 = r == 3 ? rowX(row.length() + 2) + KEY_W + GAP : rowX(row.length());
			for (int i = 0; i < row.length(); i++) {
				MyButton key = charKey(row.charAt(i));
				key.setPosition(x0 + i * (KEY_W + GAP), rowY(r));
				letters.addActor(key);
			}
		}
		btnShift = new MyButton("ABC", region(), ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				setUpper(!isUpper);
			}
		};
		btnShift.setName("key_shift");
		btnShift.setBounds(rowX(LETTER_ROWS[3].length() + 2), rowY(3), KEY_W, KEY_H);
		letters.addActor(btnShift);
		MyButton space = charKey(' ');
		space.setText("");
		space.setBounds(rowX(5), rowY(4), 5 * KEY_W + 4 * GAP, KEY_H);
		letters.addActor(space);
		float left = rowX(LETTER_ROWS[3].length() + 2);
		// The slot after the nine letters, at left + 10 * 86, holds backspace.
		float right = left + (LETTER_ROWS[3].length() + 1) * (KEY_W + GAP);
		// Bottom row: hide at the left end, and the two-key-wide enter ending at the right edge of
		// backspace.
		addCommonKeys(letters, right, rowY(3), left, rowY(4), right - KEY_W - GAP, rowY(4));
	}

	/** A phone keypad: 1-9 in three rows, 0 under the 8; backspace and enter beside it. */
	private void buildNumbers() {
		float x0 = rowX(4);
		for (int r = 0; r < NUMBER_ROWS.length; r++) {
			String row = NUMBER_ROWS[r];
			for (int i = 0; i < row.length(); i++) {
				MyButton key = charKey(row.charAt(i));
				key.setName("num_" + row.charAt(i));
				// The single key of the last row sits in the middle column, under the 8.
				int col = row.length() == 1 ? 1 : i;
				key.setPosition(x0 + col * (KEY_W + GAP), rowY(r));
				numbers.addActor(key);
			}
		}
		// A fourth column beside 1 2 3 holds backspace; enter covers columns 2 and 3 beside the 0.
		float right = x0 + 3 * (KEY_W + GAP);
		addCommonKeys(numbers, right, rowY(0), x0, rowY(3), right - KEY_W - GAP, rowY(3));
	}

	/** Backspace, hide and enter keys of one key set; the enter key's label follows onShow. */
	private void addCommonKeys(Group set, float xDel, float yDel, float xHide, float yHide, float xEnter, float yEnter) {
		MyButton del = new MyButton("Xóa", region(), ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				deleteChar();
			}
		};
		del.setName(set == letters ? "key_del" : "num_del");
		del.setBounds(xDel, yDel, KEY_W, KEY_H);
		set.addActor(del);
		MyButton hide = new MyButton("Ẩn", region(), ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				dismiss();
			}
		};
		hide.setName(set == letters ? "key_hide" : "num_hide");
		hide.setBounds(xHide, yHide, KEY_W, KEY_H);
		set.addActor(hide);
		MyButton enter = new MyButton("OK", region(), ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				enter();
			}
		};
		enter.setName(set == letters ? "key_enter" : "num_enter");
		enter.setBounds(xEnter, yEnter, 2 * KEY_W + GAP, KEY_H);
		set.addActor(enter);
		if (set == letters) {
			// The number set's enter key is found by its name in onShow instead.
			btnEnter = enter;
		}
	}

	private TextureRegion region() {
		return ResourceManager.shared().atlasThanbai.findRegion("keyboard_key");
	}

	private MyButton charKey(final char c) {
		MyButton key = new MyButton(String.valueOf(c), region(), ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				typeChar(isUpper ? Character.toUpperCase(c) : c);
			}
		};
		key.setName("key_" + c);
		key.setSize(KEY_W, KEY_H);
		return key;
	}

	private void setUpper(boolean upper) {
		isUpper = upper;
		btnShift.setText(upper ? "abc" : "ABC");
		for (String row : LETTER_ROWS) {
			for (int i = 0; i < row.length(); i++) {
				// Digits, '.' and '@' stay as they are under toUpperCase.
				MyButton key = letters.findActor("key_" + row.charAt(i));
				key.setText(String.valueOf(upper ? Character.toUpperCase(row.charAt(i)) : row.charAt(i)));
			}
		}
	}

	/** Puts the keyboard on the keyboard stage (once); it stays hidden until onShow. */
	public void onAddKeyBoard() {
		Stage stage = game.mainScreen.stageKeyboard;
		if (getStage() != stage) {
			stage.addActor(this);
		}
		toFront();
	}

	/**
	 * Binds field: keys edit it from now on. isPass shows the typed text as '*' in the preview
	 * line, hint is shown there while the field is empty.
	 */
	public void onSetTextField(MyTextField field, boolean isPass, String hint) {
		// Only the bound field keeps the Enter listener.
		if (textField != null && textField != field) {
			textField.setTextFieldListener(null);
		}
		textField = field;
		this.isPass = isPass;
		this.hint = hint == null ? "" : hint;
		// Enter on a desktop keyboard submits like the enter key here.
		field.setTextFieldListener(new TextField.TextFieldListener() {
			@Override
			public void keyTyped(TextField f, char c) {
				// Enter does nothing while the keyboard is closed.
				if ((c == '\r' || c == '\n') && isShow && f == textField) {
					enter();
				}
			}
		});
		if (field.getStage() != null) {
			field.getStage().setKeyboardFocus(field);
		}
		updatePreview();
	}

	public void onShow(String enterText, boolean isNumber, Group group, ChildScrListener listener) {
		onShow(enterText, isNumber, group, true, listener);
	}

	/**
	 * Opens the keyboard for the bound field. enterText labels the enter key ("" gives OK; "Next"
	 * moves on to the next field instead of closing); isNumber shows the digit keys only; with
	 * isMove, group is lifted so the field stays above the keyboard; listener runs when the user
	 * dismisses the keyboard.
	 */
	public void onShow(String enterText, boolean isNumber, Group group, boolean isMove, ChildScrListener listener) {
		// The earlier lift is undone first, or a second onShow would measure an already lifted
		// field and lift the group twice.
		restoreGroup();
		this.enterText = enterText == null ? "" : enterText;
		this.listener = listener;
		String label = this.enterText.length() > 0 ? this.enterText : "OK";
		btnEnter.setText(label);
		((MyButton) numbers.findActor("num_enter")).setText(label);
		letters.setVisible(!isNumber);
		numbers.setVisible(isNumber);
		setUpper(false);
		if (isMove && group != null && textField != null && textField.getStage() != null) {
			float fieldY = textField.localToStageCoordinates(tmp.set(0, 0)).y;
			// Keeps the field's bottom 10 above the keyboard: a field at y 100 lifts the group by
			// 290 - 100 = 190.
			if (fieldY < KB_H + 10) {
				movedGroup = group;
				movedBy = KB_H + 10 - fieldY;
				group.moveBy(0, movedBy);
			}
		}
		// Slides up from below only when it was closed; a repeated onShow leaves it in place.
		if (!isShow) {
			clearActions();
			setPosition(0, -KB_H);
			addAction(Actions.moveTo(0, 0, 0.2f));
		}
		isShow = true;
		setVisible(true);
		updatePreview();
	}

	/** Closes the keyboard without running the listener. */
	public void onHide() {
		if (!isShow) {
			return;
		}
		isShow = false;
		// Dropped so a later dismiss cannot run the listener of an earlier onShow.
		listener = null;
		restoreGroup();
		clearActions();
		setVisible(false);
	}

	public boolean isShow() {
		return isShow;
	}

	private void restoreGroup() {
		if (movedGroup != null) {
			movedGroup.moveBy(0, -movedBy);
			movedGroup = null;
			movedBy = 0;
		}
	}

	/** Closed by the user: hide, then run the listener once. */
	private void dismiss() {
		// Copied first because onHide clears it.
		ChildScrListener l = listener;
		onHide();
		if (l != null) {
			l.onChildScrDismiss();
		}
	}

	private void enter() {
		MyTextField current = textField;
		if ("Next".equals(enterText) && current != null && current.getStage() != null) {
			ChildScrListener l = listener;
			// next(false) moves the stage's keyboard focus to the following field, if there is
			// one.
			current.next(false);
			// On the last field focus does not move, and enter closes the keyboard as usual.
			if (current.getStage().getKeyboardFocus() instanceof MyTextField
					&& current.getStage().getKeyboardFocus() != current) {
				// Go on with the field below, keeping the keyboard up.
				MyTextField next = (MyTextField) current.getStage().getKeyboardFocus();
				onSetTextField(next, next.isPasswordMode(), next.getMessageText());
				// The new field's enter key reads OK and closes the keyboard. The listener runs
				// now and stays set, so a later dismiss runs it again.
				this.enterText = "";
				btnEnter.setText("OK");
				if (l != null) {
					l.onChildScrDismiss();
				}
				return;
			}
		}
		dismiss();
	}

	private void typeChar(char c) {
		if (textField == null || textField.isDisabled()) {
			return;
		}
		String text = textField.getText();
		// A max length of 0 means no limit; at the limit further keys are ignored.
		if (textField.getMaxLength() > 0 && text.length() >= textField.getMaxLength()) {
			return;
		}
		// Clamped, because the cursor can lie past the end of the text.
		int cursor = Math.min(textField.getCursorPosition(), text.length());
		textField.setText(text.substring(0, cursor) + c + text.substring(cursor));
		textField.setCursorPosition(cursor + 1);
		// Shift holds for one letter, as on a phone.
		if (isUpper) {
			setUpper(false);
		}
		updatePreview();
	}

	private void deleteChar() {
		if (textField == null || textField.isDisabled()) {
			return;
		}
		String text = textField.getText();
		int cursor = Math.min(textField.getCursorPosition(), text.length());
		if (cursor > 0) {
			textField.setText(text.substring(0, cursor - 1) + text.substring(cursor));
			textField.setCursorPosition(cursor - 1);
		}
		updatePreview();
	}

	private void updatePreview() {
		String text = textField == null ? "" : textField.getText();
		if (text.length() == 0) {
			lblPreview.setText(hint);
			lblPreview.setColor(Color.GRAY);
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < text.length(); i++) {
				// One '*' per character, so the preview keeps the text's length.
				sb.append(isPass ? '*' : text.charAt(i));
			}
			lblPreview.setText(sb);
			lblPreview.setColor(Color.WHITE);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The field may also change from a desktop keyboard.
		if (isShow) {
			updatePreview();
		}
	}
}
