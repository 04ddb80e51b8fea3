package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralvelio.jqkpro.MainGame;

/**
 * Starts the game in a 960x540 desktop window. libGDX internal files resolve against the working
 * directory, then the classpath, where the build puts assets/; the server address comes from the
 * settings jqk.host and jqk.port.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("JQK Pro");
		config.setWindowedMode(960, 540);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MainGame(new DesktopPlatform()), config);
	}
}
