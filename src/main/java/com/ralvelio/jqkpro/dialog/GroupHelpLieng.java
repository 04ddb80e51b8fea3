/*
 * Builds a help panel for Liêng that slides in from the left and lists four example three-card
 * hands, each beside an image naming its hand type. A dimming overlay inside the panel hides it
 * when clicked. onShow and onHide animate the position over half a second and update isShow only
 * once each animation ends. The rows are fixed at construction: createRow fills listgroup and
 * createScroll stacks the rows in a vertical scroll pane.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

import java.util.ArrayList;

public class GroupHelpLieng extends Group {
	private ScrollPane scrollPane;
	private boolean isShow;

	private ArrayList<Group> listgroup;
	private Image bkg;

	public GroupHelpLieng() {
		// setCardType is a static call on Card, and it is made before any Card in the rows is
		// created.
		Card.setCardType(1);
		isShow = false;
		listgroup = new ArrayList<Group>();
		Image img = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting2"));
		// setScale multiplies the region's size by 960 and 540 rather than setting the size
		// directly, and the 0.7 alpha lets the scene show through.
		img.setScale(960, 540);
		img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.7f);
		img.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				onHide();
			}
		});

		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting"));
		bkg.setSize(430, 480);

		setSize(bkg.getWidth(), bkg.getHeight());

		addActor(bkg);
		addActor(img);

		// The panel starts hidden: it slides to x = -width and becomes invisible once the move
		// finishes.
		onHide();

		createScroll();
	}

	public void onHide() {
		// The trailing Action returns true so it runs only once, turning off visibility and isShow
		// after the 0.5 s slide ends.
		addAction(Actions.sequence(Actions.moveTo(-getWidth(), 0, 0.5f), new Action() {
			@Override
			public boolean act(float delta) {
				GroupHelpLieng.this.setVisible(false);
				isShow = false;
				return true;
			}
		}));
	}

	public void onShow() {

		setVisible(true);
		// The panel jumps to just past the left edge before sliding to x = -BaseInfo.screenX;
		// isShow stays false until that slide completes.
		setPosition(-getWidth(), 0);
		addAction(Actions.sequence(Actions.moveTo(0 - BaseInfo.screenX, 0, 0.5f), new Action() {
			@Override
			public boolean act(float delta) {
				isShow = true;
				return true;
			}
		}));
	}

	public boolean isShow() {
		return isShow;
	}

	public void createScroll() {
		Table table = new Table();
		table.pad(0).defaults().expandY().space(2);

		createRow();

		for (int i = 0; i < listgroup.size(); i++) {
			table.row();
			table.add(listgroup.get(i));
		}

		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setPosition(0, 0);
		// The pane is 50 px wider than the 430 px panel and scrolls only vertically.
		scrollPane.setSize(getWidth() + 50, getHeight());
		addActor(scrollPane);
	}

	private void createRow() {

		RowGroup row1;
		RowGroup row2;
		RowGroup row3;
		RowGroup row4;

		row1 = new RowGroup();

		// Each row gets three card ids with all mo flags false. The codes passed to setLoaibai
		// follow its switch, so the rows show, from top to bottom, sáp, liêng, ảnh and 9 điểm.
		int[] ids1 = { 24, 37, 50 };
		boolean[] mo1 = { false, false, false };
		row1.setValue(ids1, mo1);
		row1.setLoaibai(0);
		listgroup.add(row1);

		row2 = new RowGroup();
		int[] ids2 = { 20, 21, 35 };
		boolean[] mo2 = { false, false, false };
		row2.setValue(ids2, mo2);
		row2.setLoaibai(2);
		listgroup.add(row2);

		row3 = new RowGroup();
		int[] ids3 = { 47, 49, 34 };
		boolean[] mo3 = { false, false, false };
		row3.setValue(ids3, mo3);
		row3.setLoaibai(1);
		listgroup.add(row3);

		row4 = new RowGroup();
		int[] ids4 = { 39, 43, 45 };
		boolean[] mo4 = { false, false, false };
		row4.setValue(ids4, mo4);
		row4.setLoaibai(3);
		listgroup.add(row4);

	}

	class RowGroup extends Group {
		Image typecard;
		Card card1;
		Card card2;
		Card card3;

		public RowGroup() {
			typecard = new Image(ResourceManager.shared().atlasThanbai.findRegion("lieng_lieng"));
			typecard.setTouchable(Touchable.disabled);
			typecard.setScale(0.7f);
			card1 = new Card();
			card2 = new Card();
			card3 = new Card();

			// The row width is three card widths plus the unscaled type-image width plus 50 px.
			// The cards sit edge to edge from x = 10, and the type image starts 30 px past the
			// third card, centred vertically using its height scaled by 0.7.
			setSize(card1.getWidth() * 3 + typecard.getWidth() + 50, card1.getHeight());

			card1.setPosition(10, 0);
			card2.setPosition(card1.getX() + card1.getWidth(), card1.getY());
			card3.setPosition(card2.getX() + card2.getWidth(), card2.getY());
			typecard.setPosition(card3.getX() + card3.getWidth() + 30,
					card3.getY() + card3.getHeight() / 2 - typecard.getHeight() * 0.7f / 2);

			addActor(typecard);
			addActor(card1);
			addActor(card2);
			addActor(card3);
		}

		/**
		 * Both arrays need at least three entries; only indices 0 to 2 are read.
		 */
		public void setValue(int[] cardid, boolean[] cardmo) {
			card1.setId(cardid[0]);
			card1.setMo(cardmo[0]);
			card2.setId(cardid[1]);
			card2.setMo(cardmo[1]);
			card3.setId(cardid[2]);
			card3.setMo(cardmo[2]);
		}

		/**
		 * Codes other than 0 to 3 leave the current drawable in place, which is lieng_lieng from
		 * the constructor unless an earlier call changed it.
		 */
		public void setLoaibai(int loaibai) {
			switch (loaibai) {
			case 0: // Sáp liềng
				typecard.setDrawable(
						new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("sap_lieng")));
				break;
			case 1: // Ảnh liềng
				typecard.setDrawable(
						new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("anh_lieng")));
				break;
			case 2: // Liềng
				typecard.setDrawable(
						new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("lieng_lieng")));
				break;
			case 3: // 9 điểm
				typecard.setDrawable(
						new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("9_diem_lieng")));
				break;
			}
		}
	}
}
