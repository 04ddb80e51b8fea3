package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Content panel drawn on one of the two popup arts. It builds the parts such panels share: the
 * frame with its title and close button, the OK/Cancel pair, a captioned field bound to the
 * on-screen keyboard and a page of scrolling text. The buttons call onClose, onOK and onCancel,
 * which close the dialog unless a panel overrides them.
 */
public abstract class BasePopup extends BaseGroup {

	protected Image bkg;
	protected Label lblTitle;
	protected MyButton btnClose;
	protected MyButton btnOK;
	protected MyButton btnCancel;
	/** The tabs of a panel that has them, in their order. */
	protected MyButton[] tabs;

	public BasePopup(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * The small popup (bg_popup1). The panel is 30 taller than the art, leaving margin around it;
	 * the title sits 110 below the art's top.
	 */
	protected void initPopup1(String title) {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
		addActor(bkg);
		// The art stays at (0, 0), so the extra 30 lies above it. The centred origin makes any
		// scaling or rotation turn about the panel's middle.
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);
		lblTitle = addTitle(title, bkg.getY() + bkg.getHeight() - 110);
	}

	/**
	 * The large popup (bg_popup2), as big as the art, with the close button at its top right and
	 * the title level with it.
	 */
	protected void initPopup2(String title) {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup2"));
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(bkg);
		addClose(88, 85);
		// Reads btnClose, so addClose must run first. The title is 3 above the button's bottom.
		lblTitle = addTitle(title, btnClose.getY() + 3);
	}

	/**
	 * The small popup with a text between its title and its buttons: OK alone in the middle when
	 * textCancel is null, else the OK/Cancel pair. Returns the text's label.
	 */
	protected Label initMessage(String title, String textOK, String textCancel) {
		initPopup1(title);
		Label lblContent = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblContent.setColor(Color.WHITE);
		lblContent.setTouchable(Touchable.disabled);
		lblContent.setWrap(true);
		lblContent.setAlignment(Align.center);
		addActor(lblContent);

		if (textCancel == null) {
			btnOK = newButtonOK(textOK);
			// Bottom at 55 plus a button's height above the art's bottom, the same row addButtons
			// gives with margin 55.
			btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, bkg.getY() + btnOK.getHeight() + 55);
			addActor(btnOK);
		} else {
			// Also sets btnOK, which the text's position below reads in both branches.
			addButtons(textOK, textCancel, 55);
		}
		// The text fills the space between the buttons and the title.
		lblContent.setPosition(100, btnOK.getY() + btnOK.getHeight() + 10);
		// The height is the gap from 10 above the buttons to 10 below the title. Margins of 100 on
		// both sides give the art's width minus 200.
		lblContent.setSize(bkg.getWidth() - 200, lblTitle.getY() - 10 - lblContent.getY());
		return lblContent;
	}

	/**
	 * A white title, centred across the panel at height y.
	 */
	protected Label addTitle(String text, float y) {
		Label title = new Label(text, ResourceManager.shared().lblStyleTahoma24);
		title.setColor(Color.WHITE);
		title.setTouchable(Touchable.disabled);
		// Spanning the whole panel with centred text keeps the title centred whatever its length.
		// The panel's size must already be set.
		title.setWidth(getWidth());
		title.setAlignment(Align.center);
		title.setPosition(bkg.getX(), y);
		addActor(title);
		return title;
	}

	/**
	 * The close button, right and top in from the art's top-right corner.
	 */
	protected MyButton addClose(float right, float top) {
		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {
			@Override
			public void precessClicked() {
				onClose();
			}
		};
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - right,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - top);
		addActor(btnClose);
		return btnClose;
	}

	protected MyButton newButtonOK(String text) {
		return new MyButton(text, ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				onOK();
			}
		};
	}

	/**
	 * OK and Cancel side by side in the middle, Cancel on the left. The row's bottom is margin plus
	 * a button's height above the art's bottom.
	 */
	protected void addButtons(String textOK, String textCancel, float margin) {
		btnOK = newButtonOK(textOK);
		addActor(btnOK);

		btnCancel = new MyButton(textCancel, ResourceManager.shared().atlasThanbai.findRegion("btn_popup2")) {
			@Override
			public void precessClicked() {
				onCancel();
			}
		};
		addActor(btnCancel);
		// Cancel's right edge is 4 left of the centre and OK's left edge 4 right of it, an 8 gap.
		// E.g. margin 35 and a 60-high button put the row's bottom 95 above the art's bottom.
		btnCancel.setPosition(getWidth() / 2 - btnCancel.getWidth() - 4, bkg.getY() + btnCancel.getHeight() + margin);
		btnOK.setPosition(getWidth() / 2 + 4, btnCancel.getY());
	}

	/**
	 * The three defaults only close the dialog; panels override the ones that must act.
	 */
	protected void onClose() {
		dialog.onHide();
	}

	protected void onOK() {
		dialog.onHide();
	}

	protected void onCancel() {
		dialog.onHide();
	}

	/**
	 * A white caption at (x, y).
	 */
	protected Label addLabel(String text, float x, float y) {
		Label lbl = new Label(text, ResourceManager.shared().lblStyleTahoma20);
		lbl.setColor(Color.WHITE);
		lbl.setPosition(x, y);
		addActor(lbl);
		return lbl;
	}

	/**
	 * A field that binds the on-screen keyboard when touched: hint shows in the keyboard's preview
	 * line, isPass types '*', isNumber gives the digit keys, and afterTyping (when not null) runs
	 * when the player dismisses the keyboard. The caller sizes, places and adds it.
	 */
	protected MyTextField newTextField(final boolean isPass, final String hint, final boolean isNumber,
			final ChildScrListener afterTyping) {
		final MyTextField txt = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		if (isPass) {
			txt.setPasswordCharacter('*');
			txt.setPasswordMode(true);
		}
		txt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The keyboard is added, then bound to this field, then shown, with this panel
				// passed along and afterTyping run on dismissal.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txt, isPass, hint);
				mainGame.mainScreen.keyboard.onShow("", isNumber, BasePopup.this, true, afterTyping);
			}
		});
		return txt;
	}

	/**
	 * A caption at (labelX, y) and txt beside it at x 270, width wide and 50 high, centred on the
	 * caption's line.
	 */
	protected MyTextField addField(String caption, float labelX, float y, float width, MyTextField txt) {
		Label lbl = addLabel(caption, labelX, y);
		txt.setSize(width, 50);
		// Centres the field on the caption's line. E.g. a 24-high caption at y 200 puts the
		// 50-high field at y 187.
		txt.setPosition(270, y + lbl.getHeight() / 2 - txt.getHeight() / 2);
		addActor(txt);
		return txt;
	}

	/**
	 * A page of wrapped text, 655 wide and height high at (64, 86), that scrolls up and down. Its
	 * label is the pane's actor.
	 */
	protected ScrollPane addTextPage(float height) {
		Label lbl = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lbl.setColor(Color.WHITE);
		lbl.setWrap(true);
		lbl.setAlignment(Align.topLeft);
		ScrollPane page = new ScrollPane(lbl);
		// Scrolls vertically only; long lines wrap to the page's width instead.
		page.setScrollingDisabled(true, false);
		page.setSize(655, height);
		page.setPosition(64, 86);
		addActor(page);
		return page;
	}

	/**
	 * Puts text on a page from addTextPage and scrolls it back to the top.
	 */
	protected void showText(ScrollPane page, String text) {
		Label lbl = (Label) page.getActor();
		lbl.setText(text);
		// A wrapped label needs its width before layout can work out its height. This one is 10
		// narrower than the page.
		lbl.setWidth(page.getWidth() - 10);
		// Layout recomputes the scroll range for the new text; only then does scrolling to 0 land
		// on the top.
		page.layout();
		page.setScrollY(0);
	}

	/**
	 * Top of a row of tabs under the large popup's title.
	 */
	protected float tabRowY() {
		// Tabs placed at this y end 8 below the close button's bottom. Needs btnClose, so only
		// after initPopup2.
		return btnClose.getY() - ResourceManager.shared().atlasThanbai.findRegion("btn_popup3").getRegionHeight() - 8;
	}

	/**
	 * A tab (btn_popup3, btn_popup4 while it is the open one); a press calls showTab(index).
	 */
	protected MyButton newTab(String text, final int index) {
		MyButton tab = new MyButton(text, ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				showTab(index);
			}
		};
		// The disabled look marks the open tab, since showTab disables exactly that one.
		tab.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai
				.findRegion("btn_popup4")));
		return tab;
	}

	/**
	 * Marks tabs[index] as the open one; a panel with tabs overrides this to show that tab's page
	 * as well.
	 */
	protected void showTab(int index) {
		// An index outside tabs leaves every tab enabled. tabs must be set before any tab is
		// pressed.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setDisabled(i == index, true);
		}
	}
}
