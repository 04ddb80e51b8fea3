package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The chat bubble over a seat. ABSUser puts it on the dialog stage; CasinoStage.onChat fills it
 * with setChat, places it at the seat and hides it again after a few seconds. The bubble grows
 * with the line up to MAX_W wide, wrapping longer lines.
 */
public class GroupChat extends Group {

	private static final float MAX_W = 220f, PAD = 10f;
	private final Image bkg;
	private final Label lblChat;

	public GroupChat() {
		setTouchable(Touchable.disabled);
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("chat_bubble"));
		addActor(bkg);
		lblChat = new Label("", ResourceManager.shared().lblStyleTahoma16);
		lblChat.setColor(Color.BLACK);
		lblChat.setAlignment(Align.center);
		addActor(lblChat);
	}

	/** Shows text in the bubble, which is centred horizontally on the group's position. */
	public void setChat(String text) {
		// Measured unwrapped first, because a wrapping Label gives no natural width of its own.
		lblChat.setWrap(false);
		lblChat.setText(text);
		float w = Math.min(lblChat.getPrefWidth(), MAX_W);
		lblChat.setWrap(true);
		// The width is set before asking for the height, so the wrapped line count is measured at
		// w.
		lblChat.setWidth(w);
		float h = lblChat.getPrefHeight();
		lblChat.setSize(w, h);
		lblChat.setPosition(-w / 2, PAD);
		bkg.setSize(w + 2 * PAD, h + 2 * PAD);
		bkg.setPosition(-w / 2 - PAD, 0);
	}
}
