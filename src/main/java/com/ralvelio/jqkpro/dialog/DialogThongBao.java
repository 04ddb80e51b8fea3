/*
 * Message dialog backed by a GroupThongBao, with an optional OK listener, an optional timed
 * auto-close and an optional per-call override of background-tap closing.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;

public class DialogThongBao extends BaseDialog {

	public DialogThongBao(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupThongBao(mainGame, this);
	}

	public void onShow(String text, ChildScrListener clickOK) {
		((GroupThongBao) groupDialog).show(text);
		((GroupThongBao) groupDialog).clickOK = clickOK;
		onShow();
	}

	/**
	 * Uses the timed base show, so with timeShow = 3 the dialog calls onHide about 3.5 s after it
	 * pops in.
	 */
	public void onShow(String text, float timeShow, ChildScrListener clickOK) {
		((GroupThongBao) groupDialog).show(text);
		((GroupThongBao) groupDialog).clickOK = clickOK;
		onShow(timeShow);
	}

	/**
	 * clickOK is reset to null so that a listener from an earlier show is not fired by this one.
	 */
	public void onShow(String text) {
		((GroupThongBao) groupDialog).show(text);
		((GroupThongBao) groupDialog).clickOK = null;
		onShow();
	}
	
	public void onShow(String text, boolean clickHide, ChildScrListener clickOK) {
		// The override holds until the next onHide, which sets clickHide back to true.
		this.clickHide = clickHide;
		((GroupThongBao) groupDialog).show(text);
		((GroupThongBao) groupDialog).clickOK = clickOK;
		onShow();
	}

	/**
	 * clickHide is restored right away, although the base hide itself runs on a later frame,
	 * whichever path (tap, timer or caller) led to onHide.
	 */
	@Override
	public void onHide() {
		super.onHide();
		clickHide = true;
	}

}
