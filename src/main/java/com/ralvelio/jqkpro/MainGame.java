package com.ralvelio.jqkpro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.base.MyPref;
import com.ralvelio.jqkpro.clientservice.ListenerServer;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.screens.LoadingScreen;
import com.ralvelio.jqkpro.screens.MainScreen;

/**
 * The libGDX game every screen, stage and dialog receives. create() reads the preferences, sets
 * up the server listener, queues the assets and shows LoadingScreen, which loads them, connects and
 * opens MainScreen.
 */
public class MainGame extends Game {
	public AssetManager manager;
	public MainScreen mainScreen;
	public PlatformInterface ui;
	public ListenerServer listernerServer;
	public MyPref myPref;
	/** The game the player chose: 0 Phom, 1 TLMN, 2 XiTo, 3 MauBinh, 4 BaCay, 5 Lieng, 8 Poker. */
	public int gameID;

	public MainGame(PlatformInterface ui) {
		this.ui = ui;
	}

	@Override
	public void create() {
		// The preferences, listener and asset manager must all exist before setScreen below,
		// because libGDX calls the new screen's show at once.
		myPref = new MyPref();
		listernerServer = new ListenerServer(this);
		manager = new AssetManager();
		// Only queued here; LoadingScreen drives the loading and ResourceManager reads the result.
		manager.load(ResourceManager.ATLAS, TextureAtlas.class);
		manager.load(ResourceManager.FONT_TAHOMA18, BitmapFont.class);
		// Every path in ResourceManager.SOUNDS is queued as a Sound, which libGDX loads whole into
		// memory; the countdown is a Music, which streams.
		for (String sound : ResourceManager.SOUNDS) {
			manager.load(sound, Sound.class);
		}
		manager.load(ResourceManager.MUSIC_COUNTDOWN, Music.class);
		setScreen(new LoadingScreen(this));
	}

	/** Takes an actor off its parent; callers pass what they replace, null the first time. */
	public void removeActor(Actor actor) {
		if (actor != null) {
			actor.remove();
		}
	}

	/** Closing the window also closes the connection, so its reader thread ends with the game. */
	@Override
	public void dispose() {
		super.dispose();
		// super.dispose hides the current screen first; the connection is closed after that.
		NetworkUtil.GI().close();
	}
}
