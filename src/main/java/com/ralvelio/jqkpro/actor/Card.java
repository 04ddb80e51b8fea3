package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One playing card. Ids 0..51 follow RTL.getCardInfo: suit id / 13 (bi, chuon, ro, co), value
 * id % 13. 52 is a card lying face down; any other id (ArrayCard parks unused slots at 53) is drawn
 * face down too. The deck style (setCardType, picked per game by MainScreen.initCardType) chooses
 * which art a value shows: type 0 counts A,2..K, type 1 counts 3..K,A,2. Each face is the atlas
 * region "card{type}_{id}", the back is "card_back". A chosen card stands raised by RAISE; a
 * "mo" (dimmed) card is drawn darkened, as losers' hands and hover targets are shown.
 */
public class Card extends Actor {

	/** Card size in the 960x540 world, whatever the size of the art. */
	private static final float W = 70f, H = 95f;
	/** How far a chosen card stands above its place in the hand. */
	public static final float RAISE = 20f;
	private static final Color DIM = new Color(0.5f, 0.5f, 0.5f, 1f);

	/**
	 * Static, so one deck style holds for every card on screen at once; it stays 1 until
	 * setCardType changes it.
	 */
	private static int cardType = 1;
	/**
	 * One row per deck style, each created with 52 slots the first time that style is drawn.
	 */
	private static TextureRegion[][] faces = new TextureRegion[2][];
	private static TextureRegion back;
	/** The atlas the regions above were found in; a reloaded atlas empties the cache. */
	private static TextureAtlas cacheAtlas;

	/**
	 * A new card lies face down.
	 */
	private int id = 52;
	public boolean isChoose;
	private boolean isMo;

	public Card() {
		setSize(W, H);
		setTouchable(Touchable.enabled);
	}

	public static float cardWidth() {
		return W;
	}

	public static float cardHeight() {
		return H;
	}

	/** 0 or 1; other values are treated as 1. */
	public static void setCardType(int type) {
		cardType = type == 0 ? 0 : 1;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isMo() {
		return isMo;
	}

	public void setMo(boolean isMo) {
		this.isMo = isMo;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	/** The art for this card's id in the current deck style, looked up once per region. */
	private TextureRegion getRegion() {
		TextureAtlas atlas = ResourceManager.shared().atlasThanbai;
		// Compared by reference, so a reloaded atlas, being a new object, drops every region found
		// in the old one.
		if (atlas != cacheAtlas) {
			faces = new TextureRegion[2][];
			back = null;
			cacheAtlas = atlas;
		}
		// 52, the parking id 53 and any negative id all draw the back.
		if (id < 0 || id > 51) {
			if (back == null) {
				back = atlas.findRegion("card_back");
			}
			return back;
		}
		if (faces[cardType] == null) {
			faces[cardType] = new TextureRegion[52];
		}
		if (faces[cardType][id] == null) {
			// For example, id 14 in type 0 asks for "card0_14". A name the atlas lacks leaves the
			// slot null, so it is looked up again on the next draw.
			faces[cardType][id] = atlas.findRegion("card" + cardType + "_" + id);
		}
		return faces[cardType][id];
	}

	/** The raise is a drawing offset, so ArrayCard can lay the hand out without knowing about it. */
	private float raise() {
		return isChoose ? RAISE : 0;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		if (isMo) {
			batch.setColor(c.r * DIM.r, c.g * DIM.g, c.b * DIM.b, c.a * parentAlpha);
		} else {
			batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		}
		// The raise is scaled with the card, so a scaled hand keeps its chosen cards raised in
		// proportion.
		batch.draw(getRegion(), getX(), getY() + raise() * getScaleY(), getOriginX(), getOriginY(), getWidth(),
				getHeight(), getScaleX(), getScaleY(), getRotation());
		// Reset so the dim tint does not carry on to later actors drawn with the same batch.
		batch.setColor(Color.WHITE);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// A raised card is touched where it is drawn.
		return super.hit(x, y - raise(), touchable);
	}
}
