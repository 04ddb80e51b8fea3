/*
 * Holds the loaded assets as public fields of a lazily created single instance. getResource may
 * run only after the AssetManager has finished loading these paths, since manager.get throws for a
 * file that is not loaded. It pulls the atlas, font, sounds and music, then derives scaled fonts,
 * label and text-field styles, and per-game region tables from the atlas, and finally builds a
 * Skin over the same atlas. region turns any missing atlas name into an IllegalStateException, so
 * a wrong name fails during loading rather than as a null later.
 */
package com.ralvelio.jqkpro.controller;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.base.BaseInfo;

/**
 * The loaded art, fonts, styles and sounds every screen reads. MainGame queues the files below,
 * LoadingScreen lets the AssetManager load them and then calls getResource once.
 */
public class ResourceManager {
	/**
	 * These paths are AssetManager keys; they must equal the paths queued for loading, or
	 * manager.get fails.
	 */
	public static final String ATLAS = "atlas/thanbai.atlas";
	public static final String FONT_TAHOMA18 = "font/fonttahoma/tahoma18.fnt";
	public static final String SOUND_CHIABAI = "sound/chiabai.wav";
	public static final String SOUND_WIN = "sound/win.wav";
	public static final String SOUND_LOST = "sound/lost.wav";
	public static final String SOUND_TO = "sound/to.wav";
	/**
	 * Only the Sound paths; the countdown is loaded separately as Music.
	 */
	public static final String[] SOUNDS = { SOUND_CHIABAI, SOUND_WIN, SOUND_LOST, SOUND_TO };
	public static final String MUSIC_COUNTDOWN = "sound/countdown.wav";
	/** How many built-in avatars there are; avatar ids 1..AVATARS pick avatars[id - 1]. */
	public static final int AVATARS = 10;

	private static ResourceManager instance;

	public TextureAtlas atlasThanbai;
	public Skin skinThanbai;
	public BitmapFont fonttahoma18, fonttahoma22;
	public LabelStyle lblStyleTahoma16, lblStyleTahoma18, lblStyleTahoma20, lblStyleTahoma22,
			lblStyleTahoma24, lblStyleArial18, lblStyleMoneyYellow;
	public TextFieldStyle txtStyleLogin, txtStyleTaoBan;
	public TextureRegion[] avatars;
	/** Game titles: 0 TLMN, 1 Phom, 2 Poker, 3 XiTo, 4 Lieng, 5 BaCay, 6 MauBinh. */
	public TextureRegionDrawable[] tengame;
	/** Action badges by id (row id / 3, column id % 3), as ABSUser.setAction reads them. */
	public TextureRegion[][] actionRegions;
	/** Result badges: [0][0] first, [0][1] win, [1][0] lose (ABSUser.setRank). */
	public TextureRegion[][] thangRegions;
	/** Mau binh row badges, chi 1..3 at index chi - 1. */
	public TextureRegion[] chiRegions;
	/** Hand types by PokerCard.getTypeOfCardsPoker, 0 high card .. 8 straight flush. */
	public TextureRegionDrawable[] typecards;
	public TextureRegion[][] typecardRegions;
	public Sound soundChiabai, soundWin, soundLost, soundTo;

	public static ResourceManager shared() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void getResource(AssetManager manager) {
		atlasThanbai = manager.get(ATLAS, TextureAtlas.class);
		fonttahoma18 = manager.get(FONT_TAHOMA18, BitmapFont.class);
		// The filter is set on the shared glyph texture, so every scaled copy, which reuses the
		// same region, is smoothed too.
		fonttahoma18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fonttahoma22 = scaled(22);

		lblStyleTahoma16 = new LabelStyle(scaled(16), Color.WHITE);
		lblStyleTahoma18 = new LabelStyle(fonttahoma18, Color.WHITE);
		lblStyleTahoma20 = new LabelStyle(scaled(20), Color.WHITE);
		lblStyleTahoma22 = new LabelStyle(fonttahoma22, Color.WHITE);
		lblStyleTahoma24 = new LabelStyle(scaled(24), Color.WHITE);
		// This style also uses the tahoma font; it is a separate object from lblStyleTahoma18 with
		// the same settings.
		lblStyleArial18 = new LabelStyle(fonttahoma18, Color.WHITE);
		lblStyleMoneyYellow = new LabelStyle(fonttahoma22, Color.YELLOW);

		txtStyleLogin = textFieldStyle("txt_login");
		txtStyleTaoBan = textFieldStyle("txt_taoban");

		// Atlas region avatarN lands at index N-1; for example, avatar id 3 reads avatars[2],
		// which holds region avatar3.
		avatars = new TextureRegion[AVATARS];
		for (int i = 0; i < AVATARS; i++) {
			avatars[i] = region("avatar" + (i + 1));
		}
		String[] titles = { "tengame_tlmn", "tengame_phom", "tengame_poker", "tengame_xito",
				"tengame_lieng", "tengame_bacay", "tengame_maubinh" };
		tengame = new TextureRegionDrawable[titles.length];
		for (int i = 0; i < titles.length; i++) {
			tengame[i] = new TextureRegionDrawable(region(titles[i]));
		}
		actionRegions = new TextureRegion[3][3];
		// Nine regions action0..action8 fill the 3x3 grid row by row; for example, action5 lands
		// at [1][2] because 5 / 3 = 1 and 5 % 3 = 2.
		for (int i = 0; i < 9; i++) {
			actionRegions[i / 3][i % 3] = region("action" + i);
		}
		// The rows differ in length: the second row has only [1][0].
		thangRegions = new TextureRegion[][] { { region("thang_nhat"), region("thang_thang") },
				{ region("thang_thua") } };
		chiRegions = new TextureRegion[] { region("chi1"), region("chi2"), region("chi3") };
		String[] types = { "mauthau", "doi", "thu", "samco", "sanh", "thung", "culu", "tuquy",
				"thungphasanh" };
		typecards = new TextureRegionDrawable[types.length];
		// Each hand type's region is looked up once, kept in a one-column row and wrapped by a
		// drawable at the same index; index 0 is mauthau and index 8 is thungphasanh, in the order
		// of the types array.
		typecardRegions = new TextureRegion[types.length][1];
		for (int i = 0; i < types.length; i++) {
			typecardRegions[i][0] = region(types[i]);
			typecards[i] = new TextureRegionDrawable(typecardRegions[i][0]);
		}

		// Built after the atlas and base font exist, since the skin uses both.
		skinThanbai = createSkin();

		soundChiabai = manager.get(SOUND_CHIABAI, Sound.class);
		soundWin = manager.get(SOUND_WIN, Sound.class);
		soundLost = manager.get(SOUND_LOST, Sound.class);
		soundTo = manager.get(SOUND_TO, Sound.class);
		// The countdown music is stored on BaseInfo rather than in a field here.
		BaseInfo.gI().media_countdown = manager.get(MUSIC_COUNTDOWN, Music.class);
	}

	/** The styles the files take from the skin by name: "default" and "taoban-horizontal". */
	private Skin createSkin() {
		// A Skin built from an atlas also resolves the atlas's region names, so widgets can ask it
		// for drawables by name.
		Skin skin = new Skin(atlasThanbai);
		skin.add("default", fonttahoma18, BitmapFont.class);
		skin.add("default", new LabelStyle(fonttahoma18, Color.WHITE));
		TextButtonStyle button = new TextButtonStyle(drawable("btn1"), drawable("btn2"), null,
				fonttahoma18);
		skin.add("default", button);
		ScrollPaneStyle scroll = new ScrollPaneStyle();
		scroll.vScrollKnob = drawable("scroll_knob");
		scroll.hScrollKnob = drawable("scroll_knob");
		skin.add("default", scroll);
		// Selected items are yellow, unselected items white, and rec3 is the selection highlight.
		ListStyle list = new ListStyle(fonttahoma18, Color.YELLOW, Color.WHITE, drawable("rec3"));
		list.background = drawable("rec1");
		skin.add("default", list);
		// The select box reuses the same scroll and list styles that the skin registers as
		// defaults.
		skin.add("default", new SelectBoxStyle(fonttahoma18, Color.WHITE, drawable("rec1"), scroll,
				list));
		// Registered under -horizontal names because libGDX's Slider looks up its style as the
		// given name plus "-horizontal" for a horizontal slider.
		skin.add("default-horizontal", new SliderStyle(drawable("slider_bg"),
				drawable("slider_knob")));
		skin.add("taoban-horizontal", new SliderStyle(drawable("slider_taoban_bg"),
				drawable("slider_knob")));
		return skin;
	}

	private TextFieldStyle textFieldStyle(String background) {
		TextFieldStyle style = new TextFieldStyle(fonttahoma18, Color.BLACK, drawable("cursor"),
				drawable("selection"), padded(background));
		// A second padded drawable is made for the focused state; the message font and colour draw
		// the hint text while the field is empty.
		style.focusedBackground = padded(background);
		style.messageFont = fonttahoma18;
		style.messageFontColor = Color.GRAY;
		return style;
	}

	/** A field background whose text starts 10 in from either edge. */
	private TextureRegionDrawable padded(String name) {
		TextureRegionDrawable d = drawable(name);
		// TextField places its text inside the drawable's left and right widths, which gives the
		// 10-unit inset.
		d.setLeftWidth(10);
		d.setRightWidth(10);
		return d;
	}

	/** A copy of the tahoma font drawn at size px instead of 18. */
	private BitmapFont scaled(int size) {
		// The copy shares the 18 font's font file and glyph page, and only its scale changes; for
		// example, size 24 gives a scale of 24 / 18 ≈ 1.33.
		BitmapFont font = new BitmapFont(fonttahoma18.getData().fontFile, fonttahoma18.getRegion(),
				false);
		font.getData().setScale(size / 18f);
		return font;
	}

	private TextureRegion region(String name) {
		TextureRegion region = atlasThanbai.findRegion(name);
		// findRegion returns null for an unknown name.
		if (region == null) {
			throw new IllegalStateException("atlas region missing: " + name);
		}
		return region;
	}

	private TextureRegionDrawable drawable(String name) {
		// Each call wraps the region in a new drawable, so padding set on one drawable leaves the
		// others unchanged.
		return new TextureRegionDrawable(region(name));
	}
}
