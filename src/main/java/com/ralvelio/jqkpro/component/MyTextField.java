package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * The text field of the log-in screen and the dialogs. The game types into it with its own
 * on-screen keyboard (actor.Keyboard, bound by the field's click listener), so it never opens the
 * device's keyboard; a desktop keyboard types into it as into any TextField.
 */
public class MyTextField extends TextField {

	public MyTextField(String text, TextFieldStyle style) {
		super(text, style);
		// show ignores visible and always hides the device keyboard, since the game's Keyboard
		// does the typing.
		setOnscreenKeyboard(new OnscreenKeyboard() {
			@Override
			public void show(boolean visible) {
				// The game's Keyboard shows itself when the field is clicked; the device's stays
				// closed.
				Gdx.input.setOnscreenKeyboardVisible(false);
			}
		});
	}
}
