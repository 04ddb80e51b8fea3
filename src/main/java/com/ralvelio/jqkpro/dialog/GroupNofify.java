package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.Notify;

import java.util.Vector;

/**
 * Server notifications, one tab per notice (its title on the tab, its text below). The tabs are
 * built by createTabNoti when the server sends them; onShow opens the first.
 */
public class GroupNofify extends BaseGroup {

	private Vector<Notify> arrNotify = new Vector<Notify>();
	private MyButton[] tabs = new MyButton[0];
	private ScrollPane scrollTabs;
	private Label lblContent;
	private ScrollPane scrollContent;
	private float tabY;

	public GroupNofify(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup2"));
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(bkg);

		MyButton btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 88,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 85);
		addActor(btnClose);

		Label title = new Label("THÔNG BÁO", ResourceManager.shared().lblStyleTahoma24);
		title.setTouchable(Touchable.disabled);
		title.setWidth(bkg.getWidth());
		title.setAlignment(Align.center);
		title.setColor(Color.WHITE);
		title.setPosition(0, btnClose.getY() + 3);
		addActor(title);

		lblContent = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblContent.setColor(Color.WHITE);
		lblContent.setWrap(true);
		lblContent.setAlignment(Align.topLeft);
		scrollContent = new ScrollPane(lblContent);
		scrollContent.setScrollingDisabled(true, false);
		// The tabs sit under the title and the text fills the rest down to the panel's margin.
		tabY = btnClose.getY() - ResourceManager.shared().atlasThanbai.findRegion("btn_popup3").getRegionHeight() - 8;
		scrollContent.setSize(655, tabY - 8 - 86);
		scrollContent.setPosition(64, 86);
		addActor(scrollContent);
	}

	/**
	 * Replaces the tabs with one per notice, in the order given.
	 */
	public void createTabNoti(Vector<Notify> arrNotify) {
		this.arrNotify = arrNotify;
		mainGame.removeActor(scrollTabs);
		Table table = new Table();
		table.align(Align.left);
		tabs = new MyButton[arrNotify.size()];
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			tabs[i] = new MyButton(arrNotify.get(i).title, ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
					ResourceManager.shared().fonttahoma18, Color.WHITE) {
				@Override
				public void precessClicked() {
					showTab(index);
				}
			};
			tabs[i].setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai
					.findRegion("btn_popup4")));
			table.add(tabs[i]).padRight(3);
		}
		scrollTabs = new ScrollPane(table);
		scrollTabs.setScrollingDisabled(false, true);
		scrollTabs.setSize(655, tabs.length > 0 ? tabs[0].getHeight() : 0);
		scrollTabs.setPosition(64, tabY);
		addActor(scrollTabs);
	}

	public void onShow() {
		if (tabs.length > 0) {
			showTab(0);
		} else {
			lblContent.setText("Không có thông báo nào.");
		}
	}

	private void showTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setDisabled(i == index, true);
		}
		lblContent.setText(arrNotify.get(index).content);
		lblContent.setWidth(scrollContent.getWidth() - 10);
		scrollContent.layout();
		scrollContent.setScrollY(0);
	}
}
