package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.ralvelio.jqkpro.MainGame;

/**
 * Starts the game in a 960x540 desktop window. libGDX internal files resolve against the working
 * directory, then the classpath, where the build puts assets/; the server address comes from the
 * settings jqk.host and jqk.port. A desktop keyboard has no back key: Escape is the game's BACK.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("JQK Pro");
		config.setWindowedMode(960, 540);
		config.setForegroundFPS(60);
		// Subclassed only to supply the key-mapping input below; everything else is the stock
		// desktop application.
		new Lwjgl3Application(new MainGame(new DesktopPlatform()), config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public int getGdxKeyCode(int lwjglKeyCode) {
						int key = super.getGdxKeyCode(lwjglKeyCode);
						// Escape reaches the game as BACK, so the back handling the screens
						// already have also works from a keyboard. Every other key passes through
						// unchanged.
						return key == Keys.ESCAPE ? Keys.BACK : key;
					}
				};
			}
		};
	}
}
