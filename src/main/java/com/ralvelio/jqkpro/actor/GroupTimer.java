package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The countdown in the middle of a table (time until the game starts or the arrangement ends):
 * setRun(seconds) shows the number and counts it down once a second; at 0, or after setRun(0),
 * it hides.
 */
public class GroupTimer extends Group {

	private final Label lblTime;
	private float timeLeft;

	public GroupTimer() {
		setTouchable(Touchable.disabled);
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("timer_bg"));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		lblTime = new Label("", ResourceManager.shared().lblStyleTahoma24);
		lblTime.setColor(Color.WHITE);
		lblTime.setSize(getWidth(), getHeight());
		lblTime.setAlignment(Align.center);
		addActor(lblTime);
		setRun(0);
	}

	public void setRun(int seconds) {
		timeLeft = seconds;
		// Zero or a negative count hides the timer and stops the countdown in act.
		setVisible(seconds > 0);
		lblTime.setText(seconds > 0 ? String.valueOf(seconds) : "");
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (timeLeft <= 0) {
			return;
		}
		timeLeft -= delta;
		if (timeLeft <= 0) {
			setRun(0);
		} else {
			// Rounded up: with 2.4 s left it shows 3, so each number stays a full second and 0 is
			// never shown.
			lblTime.setText(String.valueOf((int) Math.ceil(timeLeft)));
		}
	}
}
