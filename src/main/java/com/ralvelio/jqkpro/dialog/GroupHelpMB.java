/*
 * Builds a slide-in help panel that lists nine sample five-card hands, each row showing its cards
 * and an image picked from the hand type that PokerCard reports. The constructor lays out a
 * background and a translucent overlay whose click calls onHide, starts hidden through onHide, and
 * then calls createScroll, which has createRow fill listgroup before each row is placed in a
 * vertically scrolling table. onShow and onHide slide the group with a 0.5 s moveTo, and a
 * trailing one-shot action updates isShow only once the move has finished.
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
import com.ralvelio.jqkpro.utils.PokerCard;

import java.util.ArrayList;

public class GroupHelpMB extends Group{
	private ScrollPane scrollPane;
	private boolean isShow;
	private ArrayList<Group> listgroup;
	private Image bkg;
	public GroupHelpMB() {
		// Called before any Card is constructed in createRow, so every card in these rows is built
		// after this setting.
		Card.setCardType(1);
		isShow=false;
		listgroup=new ArrayList<Group>();
		Image img=new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting2"));
		// These are scale factors, not a size: the region is drawn 960 by 540 times its own pixel
		// size.
		img.setScale(960f, 540f);
		// Keeps the region's colour and only sets alpha to 0.7 so what lies behind stays visible.
		img.setColor(img.getColor().r,img.getColor().g,img.getColor().b,0.7f);
		img.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				onHide();
			}
		});
		bkg=new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting"));
		bkg.setSize(550f, 480f);
		// The group takes the 550 by 480 background size, which createScroll later reads to size
		// the pane.
		setSize(bkg.getWidth(), bkg.getHeight());
		addActor(bkg);
		// Added after bkg so it draws above it; the scroll pane added in createScroll draws above
		// both and receives touches first.
		addActor(img);
		// Queues the slide-out at construction, so the panel ends invisible with isShow false
		// until onShow is called.
		onHide();
		createScroll();
	}
	public void onShow() {
		setVisible(true);
		// Starts one panel width to the left of the origin so the move slides it in from the left
		// edge.
		setPosition(-getWidth(), 0f);
		this.addAction(Actions.sequence(Actions.moveTo(0 - BaseInfo.screenX, 0f, 0.5f),new Action(){

			@Override
			public boolean act(float delta) {
				// Runs only after moveTo completes, so isShow stays false for the whole 0.5 s
				// slide-in.
				isShow=true;
				return true;
			}
			
		}));
	}

	public void onHide() {
		// Does not reset position or visibility first; the slide starts wherever the group
		// currently is.
		this.addAction(Actions.sequence(Actions.moveTo(-getWidth(), 0f, 0.5f),new Action(){

			@Override
			public boolean act(float delta) {
				setVisible(false);
				isShow=false;
				return true;
			}
			
		}));
	}
	public boolean isShow() {
		return isShow;
	}
	
	private void createScroll() {
		Table table=new Table();
		// Rows may grow vertically and are spaced 2 units apart.
		table.pad(0f).defaults().expandY().space(2);
		createRow();
		for (int i = 0; i < listgroup.size(); i++) {
			table.row();
			table.add(listgroup.get(i));
		}
		scrollPane=new ScrollPane(table,ResourceManager.shared().skinThanbai);
		// Horizontal scrolling is off; only vertical scrolling is allowed.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setPosition(0f, 0f);
		scrollPane.setSize(getWidth()+50f, getHeight());
		addActor(scrollPane);
	}
	/**
	 * Each row pairs five card ids with five flags; boolean arrays start all false, so only the
	 * indexes set here pass true to setMo, and rows appear in the order they are added.
	 */
	private void createRow() {
		RowGroup row=new RowGroup();
		int [] ids1={46,47,48,49,50};
		boolean[] mo1=new boolean[5];
		row.setValue(ids1, mo1);
		listgroup.add(row);
		RowGroup row2=new RowGroup();
		int [] ids2={11,24,37,50,49};
		boolean[] mo2=new boolean[5];
		mo2[4]=true;
		row2.setValue(ids2, mo2);
		listgroup.add(row2);
		RowGroup row3=new RowGroup();
		int [] ids3={24,37,50,36,49};
		boolean[] mo3=new boolean[5];
		row3.setValue(ids3, mo3);
		listgroup.add(row3);
		RowGroup row4=new RowGroup();
		int [] ids4={51,39,43,45,46};
		boolean[] mo4=new boolean[5];
		row4.setValue(ids4, mo4);
		listgroup.add(row4);
		RowGroup row5=new RowGroup();
		int [] ids5={20,21,35,36,50};
		boolean[] mo5=new boolean[5];
		row5.setValue(ids5, mo5);
		listgroup.add(row5);
		RowGroup row6=new RowGroup();
		int [] ids6={8,21,34,44,45};
		boolean[] mo6=new boolean[5];
		mo6[3]=true;
		mo6[4]=true;
		row6.setValue(ids6, mo6);
		listgroup.add(row6);
		RowGroup row7=new RowGroup();
		int [] ids7={0,13,5,18,23};
		boolean[] mo7=new boolean[5];
		mo7[4]=true;
		row7.setValue(ids7, mo7);
		listgroup.add(row7);
		RowGroup row8=new RowGroup();
		int [] ids8={37,50,43,44,45};
		boolean[] mo8=new boolean[5];
		mo8[2]=true;
		mo8[3]=true;
		mo8[4]=true;
		row8.setValue(ids8, mo8);
		listgroup.add(row8);
		RowGroup row9=new RowGroup();
		int [] ids9={3,5,11,35,43};
		boolean[] mo9=new boolean[5];
		row9.setValue(ids9, mo9);
		listgroup.add(row9);
	}
	/**
	 * A single row: five cards side by side followed by the hand-type image, filled in by
	 * setValue.
	 */
	class RowGroup extends Group{
		Card card1,card2,card3,card4,card5;
		Image typecard;
		public RowGroup() {
			typecard=new Image(ResourceManager.shared().atlasThanbai.findRegion("mauthau"));
			typecard.setTouchable(Touchable.disabled);
			typecard.setScale(0.7f);
			card1=new Card();
			card2=new Card();
			card3=new Card();
			card4=new Card();
			card5=new Card();
			// Width uses the image's unscaled width although it is drawn at 0.7, plus a 50-unit
			// margin.
			setSize(card1.getWidth()*5+typecard.getWidth()+50f, card1.getHeight());
			card1.setPosition(10f, 0f);
			card2.setPosition(card1.getX()+card1.getWidth(), card1.getY());
			card3.setPosition(card2.getX()+card2.getWidth(), card2.getY());
			card4.setPosition(card3.getX()+card3.getWidth(), card3.getY());
			card5.setPosition(card4.getX()+card4.getWidth(), card4.getY());
			// Scaling grows from the bottom-left corner, so the scaled height 0.7·h is used to
			// centre it: a card height of 100 and an image height of 40 give y = 50 − 14 = 36.
			typecard.setPosition(card5.getX()+card5.getWidth()+30f, card5.getY()+card5.getHeight()/2-typecard.getHeight()*0.7f/2);
			addActor(typecard);
			addActor(card1);
			addActor(card2);
			addActor(card3);
			addActor(card4);
			addActor(card5);
		}
		/**
		 * Both arrays must hold at least five entries or indexing throws; the hand type is
		 * computed from the ids alone and ignores the flags.
		 */
		public void setValue(int [] value,boolean[] cardmo) {
			card1.setId(value[0]);
			card1.setMo(cardmo[0]);
			card2.setId(value[1]);
			card2.setMo(cardmo[1]);
			card3.setId(value[2]);
			card3.setMo(cardmo[2]);
			card4.setId(value[3]);
			card4.setMo(cardmo[3]);
			card5.setId(value[4]);
			card5.setMo(cardmo[4]);
			setLoaibai(PokerCard.getTypeOfCardsPoker(value));
		}
		/**
		 * Codes 0 to 8 each pick an atlas region; any other value leaves the current drawable,
		 * which starts as "mauthau".
		 */
		private void setLoaibai(int loaibai) {
			switch (loaibai) {
			case 0:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("mauthau")));
				break;
			case 1:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("doi")));
				break;
			case 2:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("thu")));
				break;
			case 3:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("samco")));
				break;
			case 4:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("sanh")));
				break;
			case 5:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("thung")));
				break;
			case 6:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("culu")));
				break;
			case 7:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("tuquy")));
				break;
			case 8:
				typecard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("thungphasanh")));
				break;
			}
		}
	}
}
