/*
 * Shows a background and a progress label while the game's asset manager loads. Once loading is
 * done, it opens the server connection and builds the shared resources, each a single time. When
 * the network reports connected, it switches to a new MainScreen. update drives all of this each
 * frame, and draw only renders the stage.
 */
package com.ralvelio.jqkpro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;

public class LoadingScreen extends DefaultScreen {
    Image bkg;
    Label lblWaiting;
    float percent = 0;

    int type;

    boolean isConnect = false;
    boolean isLoad = false;
    /**
     * The field initializer runs after the DefaultScreen constructor, so viewport already exists
     * when the stage is built.
     */
    private Stage stage = new Stage(viewport);

    public LoadingScreen(MainGame game) {
        super(game);
        BaseInfo.gI().game = game;
        Texture t = new Texture(Gdx.files.internal("data/loading.jpg"));
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bkg = new Image(t);
        bkg.setSize(960f, 540f);


        BitmapFont fonttahoma18 = new BitmapFont(Gdx.files.internal(ResourceManager.FONT_TAHOMA18));
        fonttahoma18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Label.LabelStyle ls = new Label.LabelStyle(fonttahoma18, Color.WHITE);
        lblWaiting = new Label("Loading...1%", ls);
        lblWaiting.setWidth(500);
        lblWaiting.setPosition(0, 60);
        lblWaiting.setAlignment(Align.center);

        stage.addActor(bkg);
        stage.addActor(lblWaiting);

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    protected void update(float delta) {
        super.update(delta);
        stage.act();
        // Each frame, the shown value moves 10% of the way toward the real progress: 0.5 toward
        // 1.0 gives 0.55. Above 0.93 it is pinned at 0.99, so the label jumps to 99% and stays
        // there until the screen switches.
        percent = Interpolation.linear.apply(percent, game.manager.getProgress(), 0.1f);
        if (percent > 0.93) {
            percent = 0.99f;
        }
        lblWaiting.setText("Loading..." + (int) (percent * 100) + "%");


        // Flags make the connect and resource-load steps run once, while the connected check
        // repeats every frame until it passes. Resources load before MainScreen is built because
        // its dialogs take their font from ResourceManager.
        if (game.manager.update()) {
            if (!isConnect) {
                NetworkUtil.GI().connect(null);
                game.listernerServer.initConnect();
                isConnect = true;
            }
            if (!isLoad) {
                ResourceManager.shared().getResource(game.manager);
                isLoad = true;
            }

            if (NetworkUtil.GI().connected) {
                game.ui.getRegID();
                game.ui.onGetPhoneCSKH();
                game.mainScreen = new MainScreen(game);
                game.setScreen(game.mainScreen);
            }


        }

    }

    @Override
    protected void draw(float delta) {
        stage.draw();


    }

}
