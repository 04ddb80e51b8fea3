package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.object.Notify;

import java.util.Vector;

/**
 * Server notifications, one tab per notice (its title on the tab, its text below). The tabs are
 * built by createTabNoti when the server sends them; onShow opens the first.
 */
public class GroupNofify extends BasePopup {

	private Vector<Notify> arrNotify = new Vector<Notify>();
	private ScrollPane scrollTabs;
	private Label lblContent;
	private ScrollPane scrollContent;
	private float tabY;

	public GroupNofify(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup2("THÔNG BÁO");

		// An empty array, not null, so onShow works before the server's first list.
		tabs = new MyButton[0];
		// The tabs sit under the title and the text fills the rest down to the panel's margin.
		tabY = tabRowY();
		scrollContent = addTextPage(tabY - 8 - 86);
		lblContent = (Label) scrollContent.getActor();
	}

	/**
	 * Replaces the tabs with one per notice, in the order given.
	 */
	public void createTabNoti(Vector<Notify> arrNotify) {
		// The vector is kept as given; the tabs index into it by position.
		this.arrNotify = arrNotify;
		// The previous tab row is taken away before the new one is built.
		mainGame.removeActor(scrollTabs);
		Table table = new Table();
		table.align(Align.left);
		tabs = new MyButton[arrNotify.size()];
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = newTab(arrNotify.get(i).title, i);
			table.add(tabs[i]).padRight(3);
		}
		scrollTabs = new ScrollPane(table);
		// Scrolls sideways only, for more tabs than fit in 655.
		scrollTabs.setScrollingDisabled(false, true);
		// One tab high, or 0 when there are no notices.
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

	@Override
	protected void showTab(int index) {
		super.showTab(index);
		// index must lie within arrNotify, which createTabNoti gives as many entries as tabs.
		showText(scrollContent, arrNotify.get(index).content);
	}
}
