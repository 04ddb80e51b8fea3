/*
 * Base for the game's modal dialogs. Each dialog is a 960x540 window holding a dimmed background
 * image, with a subclass-built content group centred on top. Showing and hiding are posted to the
 * render thread with Gdx.app.postRunnable, so they take effect on a later frame, not during the
 * call. The content group plays the scale animations. isShowing tracks state for callers, and
 * clickHide decides whether a tap on the background closes the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class BaseDialog extends Dialog {
	protected MainGame mainGame;
	/**
	 * Set as soon as a show runs and cleared at once by onHide. BaseGroup.hide clears it again
	 * when its animation ends.
	 */
	public boolean isShowing = false;
	/**
	 * Subclasses that set this to false in their constructor do so after this constructor has run,
	 * so the assignment here only sets the default.
	 */
	protected boolean clickHide = true;

	public BaseDialog(Window.WindowStyle windowStyle, MainGame mainGame) {
		super("", windowStyle);
		this.mainGame = mainGame;
		setSize(960, 540);
		clickHide = true;
		Image imgBkg = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("bkgwaiting"));
		// The image is 100 px wider and taller than the window. Centring gives (480 - 530, 270 -
		// 320) = (-50, -50), so it overhangs each edge by 50 px.
		imgBkg.setSize(1060, 640);
		imgBkg.setColor(imgBkg.getColor().r, imgBkg.getColor().g,
				imgBkg.getColor().b, 0.9f);
		imgBkg.setPosition(960 / 2f - imgBkg.getWidth() / 2, 540 / 2f
				- imgBkg.getHeight() / 2f);
		imgBkg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// A tap anywhere on the background closes the dialog unless clickHide is false.
				if (clickHide)
					onHide();
			}
		});
		Group group = new Group();
		group.setSize(960, 540);
		group.addActor(imgBkg);
		add(group);

		// initGroup runs inside this constructor, before the subclass constructor body. It must
		// assign groupDialog, or the centring below throws a NullPointerException.
		initGroup();
		groupDialog.setPosition(getWidth() / 2f - groupDialog.getWidth() / 2f,
				getHeight() / 2f - groupDialog.getHeight() / 2f);
		addActor(groupDialog);
	}

	protected BaseGroup groupDialog;

	public abstract void initGroup();

	/**
	 * The on-screen keyboard is hidden before the dialog is added to stageDialog, the stage shared
	 * by all dialogs.
	 */
	public void onShow() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				groupDialog.show();
				isShowing = true;
				mainGame.mainScreen.keyboard.onHide();
				show(mainGame.mainScreen.stageDialog);
			}
		});
	}

	/**
	 * The same as onShow(), except that the group calls onHide by itself after the pop-in
	 * animation plus timeShow seconds.
	 */
	public void onShow(final float timeShow) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				groupDialog.show(timeShow);
				isShowing = true;
				mainGame.mainScreen.keyboard.onHide();
				show(mainGame.mainScreen.stageDialog);
			}
		});
	}

	/**
	 * isShowing is cleared at once, but the hide is deferred. If the on-screen keyboard is showing
	 * at that point, the dialog stays up, isShowing is set again and nothing is retried.
	 */
	public void onHide() {
		isShowing = false;
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (!mainGame.mainScreen.keyboard.isShow()) {
					groupDialog.hide();
					hide();
					mainGame.mainScreen.keyboard.onHide();
				} else {
					isShowing = true;
				}
			}
		});

	}
}
