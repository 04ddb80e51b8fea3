/*
 * Content panel of a BaseDialog. It builds its children through initGroup and plays the pop-in and
 * pop-out scale animations. The timed variant hands control back to the owning dialog's onHide
 * when it ends. Each of the three animation methods calls clearActions first, so a newer call
 * cancels any animation or pending auto-hide still running.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.MainGame;

public abstract class BaseGroup extends Group {

	public MainGame mainGame;
	public BaseDialog dialog;

	/**
	 * initGroup runs here, before any subclass constructor body or subclass field initialisers.
	 * Children it builds can therefore be overwritten by the subclass's own field initialisers.
	 */
	public BaseGroup(MainGame mainGame, BaseDialog dialog) {
		this.mainGame = mainGame;
		this.dialog = dialog;
		initGroup();
	}

	public abstract void initGroup();

	/**
	 * Pop-in: snaps to scale 0, then grows to 1 in 0.1 s, overshoots to 1.1 in 0.2 s and settles
	 * back to 1 in 0.2 s, 0.5 s in all.
	 */
	public void show() {
		clearActions();
		addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1, 1, 0.1f, Interpolation.linear),
				Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.linear),
				Actions.scaleTo(1, 1, 0.2f, Interpolation.linear)));
	}
	

	/**
	 * One Action instance, reused by every timed show. It returns true so the sequence ends right
	 * after calling dialog.onHide.
	 */
	Action action = new Action() {
		
		@Override
		public boolean act(float delta) {
			dialog.onHide();
			return true;
		}
	};

	/**
	 * With timeShow = 2, the panel finishes popping in at 0.5 s and dialog.onHide is called at 2.5
	 * s.
	 */
	public void show(float timeShow) {
		clearActions();
		addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1, 1, 0.1f, Interpolation.linear),
				Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.linear),
				Actions.scaleTo(1, 1, 0.2f, Interpolation.linear),
				Actions.delay(timeShow), action));
	}

	/**
	 * Pop-out: swells to 1.1 in 0.2 s and shrinks to 0 in 0.1 s, then clears dialog.isShowing a
	 * second time after the 0.3 s.
	 */
	public void hide() {
		clearActions();
		addAction(Actions.sequence(Actions.scaleTo(1, 1, 0),
				Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.linear),
				Actions.scaleTo(0, 0, 0.1f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						dialog.isShowing = false;

					}
				})));
	}

}
