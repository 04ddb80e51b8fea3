/*
 * Base for the game's screens: it fixes a 960x540 world camera and picks a viewport for the
 * window's shape. On each frame it clears the screen, then calls update and then draw. Subclasses
 * supply draw and may override update, and resize keeps the world at 960x540.
 */
package com.ralvelio.jqkpro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvelio.jqkpro.MainGame;

public abstract class DefaultScreen implements Screen {
    public MainGame game;
    public OrthographicCamera camera;
    public Viewport viewport;


    public DefaultScreen(MainGame game) {
        this.game = game;
        camera = new OrthographicCamera();
        // The camera is centred on the world, so world point (480, 270) sits in the middle of the
        // screen.
        camera.setToOrtho(false, 960f, 540f);
        camera.position.set(480, 270, 0);
        camera.update();
        // Only a window whose width/height ratio equals 1.5 exactly, such as 1440x960, stretches
        // the world to fill it. Any other shape uses FillViewport, which keeps the aspect ratio
        // and lets part of the world fall outside the window.
        if ((float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight() == 3 / 2f) {
            viewport = new StretchViewport(960f, 540f, camera);
        } else {
            viewport = new FillViewport(960f, 540f, camera);

        }
    }

    @Override
    public void resize(int width, int height) {
        camera.update();
        viewport.setWorldSize(960f, 540f);
        // The true argument re-centres the camera on the world, at (480, 270).
        viewport.update(width, height, true);

    }

    @Override
    public void render(float delta) {
        try {
            Gdx.graphics.getGL30().glClearColor(0, 0, 0, 0);
            Gdx.graphics.getGL30().glClear(GL30.GL_COLOR_BUFFER_BIT | GL30.GL_DEPTH_BUFFER_BIT);
        } catch (Exception e) {
            // If the GL30 clear throws, the screen is cleared through GL20 to opaque black, colour
            // buffer only. A failure there is swallowed too, so update and draw still run.
            try {
                Gdx.gl.glClearColor(0, 0, 0, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            } catch (Exception e1) {
            }
        }
        update(delta);
        draw(delta);
    }

    protected void update(float delta) {
    }

    protected abstract void draw(float delta);
}
