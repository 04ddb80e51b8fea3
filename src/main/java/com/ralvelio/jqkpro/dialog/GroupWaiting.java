package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Busy panel: a spinning wheel and a "please wait" line, shown while a request is on its way.
 * It has no button; the code that gets the answer closes it.
 */
public class GroupWaiting extends BaseGroup {

	public GroupWaiting(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image xoay = new Image(ResourceManager.shared().atlasThanbai.findRegion("xoay"));
		xoay.setTouchable(Touchable.disabled);
		Label lblWait = new Label("Vui lòng chờ...", ResourceManager.shared().lblStyleTahoma20);
		lblWait.setColor(Color.WHITE);
		lblWait.setTouchable(Touchable.disabled);
		lblWait.setAlignment(Align.center);

		// At least 200 wide so the text line fits; the height is the wheel, the label and a
		// 10-pixel gap.
		setSize(Math.max(xoay.getWidth(), 200), xoay.getHeight() + lblWait.getHeight() + 10);
		setOrigin(getWidth() / 2, getHeight() / 2);

		// The wheel is centred across the panel and sits 10 above the text line.
		xoay.setPosition(getWidth() / 2 - xoay.getWidth() / 2, lblWait.getHeight() + 10);
		// The origin is at the wheel's centre, so it spins in place and not around its corner.
		xoay.setOrigin(xoay.getWidth() / 2, xoay.getHeight() / 2);
		// One full turn per second, for as long as the panel lives.
		xoay.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
		addActor(xoay);

		// The label is as wide as the panel, so its centre alignment centres the text in the
		// panel.
		lblWait.setWidth(getWidth());
		lblWait.setPosition(0, 0);
		addActor(lblWait);
	}
}
