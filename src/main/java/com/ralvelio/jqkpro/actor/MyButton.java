package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The button every screen uses: a background region with an optional centred caption. A click runs
 * precessClicked, unless the button is disabled. Disabled buttons are greyed, or, with
 * setDisabled(disabled, true), show the image given to setImgDisable (the look of a selected tab).
 * Other actors (icons) can be added on top with addActor.
 */
public abstract class MyButton extends Group {

	private Image background;
	private Label label;
	private Drawable imgUp;
	private Drawable imgDisable;
	private boolean disabled;

	public MyButton(TextureRegion region) {
		this("", region, ResourceManager.shared().fonttahoma18, Color.WHITE);
	}

	public MyButton(String text, TextureRegion region) {
		this(text, region, ResourceManager.shared().fonttahoma18, Color.WHITE);
	}

	public MyButton(String text, TextureRegion region, Color color) {
		this(text, region, ResourceManager.shared().fonttahoma18, color);
	}

	/**
	 * fontSize picks the tahoma font: 22 or more gives the 22 font, anything else the 18 font.
	 */
	public MyButton(String text, TextureRegion region, int fontSize) {
		this(text, region, fontSize >= 22 ? ResourceManager.shared().fonttahoma22
				: ResourceManager.shared().fonttahoma18, Color.WHITE);
	}

	public MyButton(String text, TextureRegion region, BitmapFont font, Color color) {
		imgUp = new TextureRegionDrawable(region);
		background = new Image(imgUp);
		// The background and caption ignore touches, so a hit inside the bounds lands on the group
		// itself and reaches the click listener below.
		background.setTouchable(Touchable.disabled);
		addActor(background);

		// The style colour stays white and the tint comes from setColor, so color is shown as
		// given.
		label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
		label.setColor(color);
		label.setAlignment(Align.center);
		label.setTouchable(Touchable.disabled);
		addActor(label);

		// The button takes the region's pixel size; setSize also sizes the background and caption
		// through sizeChanged.
		setSize(region.getRegionWidth(), region.getRegionHeight());
		// With the origin at the centre, scaling or rotating the button works about its middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setTouchable(Touchable.enabled);

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The listener stays attached while disabled; only this flag keeps precessClicked
				// from running.
				if (!disabled) {
					precessClicked();
				}
			}
		});
	}

	/** What a click on the button does. */
	public abstract void precessClicked();

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Background and caption follow the button's size, e.g. after setSize(230, 38).
		if (background != null) {
			background.setSize(getWidth(), getHeight());
			label.setSize(getWidth(), getHeight());
		}
	}

	/** A disabled button ignores clicks and is drawn greyed. */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
		// Restores imgUp, so a button that showed imgDisable returns to its normal image here.
		background.setDrawable(imgUp);
		background.setColor(disabled ? Color.GRAY : Color.WHITE);
	}

	/**
	 * With useImage the disabled look is the image from setImgDisable instead of the grey tint (a
	 * tab button shows the selected tab this way); without such an image it falls back to grey.
	 */
	public void setDisabled(boolean disabled, boolean useImage) {
		if (!useImage || imgDisable == null) {
			setDisabled(disabled);
			return;
		}
		this.disabled = disabled;
		// White, so the disabled image is not greyed as well.
		background.setColor(Color.WHITE);
		background.setDrawable(disabled ? imgDisable : imgUp);
	}

	public void setImgDisable(Drawable imgDisable) {
		this.imgDisable = imgDisable;
	}

	public String getText() {
		return label.getText().toString();
	}

	public void setText(String text) {
		label.setText(text);
	}

	/** Aligns the caption inside the button, e.g. Align.left. */
	public void setAlign(int align) {
		label.setAlignment(align);
	}
}
