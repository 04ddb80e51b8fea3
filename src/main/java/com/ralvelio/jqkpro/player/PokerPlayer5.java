package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

/**
 * A Poker seat: two hole cards (PokerStage5 lays them out per seat) and the name of the best hand
 * this seat holds with the board (sp_typeCard), which PokerStage5 also uses for the winner.
 */
public class PokerPlayer5 extends ABSUser {

    public PokerPlayer5(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        sp_typeCard = new Image();
        // The badge lies over the seat, and making it untouchable stops it from taking the seat's
        // clicks.
        sp_typeCard.setTouchable(Touchable.disabled);
        sp_typeCard.setVisible(false);
        addActor(sp_typeCard);
    }

    /** Hand type 0..8 (PokerCard) shown under the seat; other values hide it. */
    @Override
    public void setLoaiBai(int type) {
        // This range check also guards the typecards index. Any out-of-range value, such as -1,
        // just hides the badge.
        if (type < 0 || type > 8) {
            sp_typeCard.setVisible(false);
            return;
        }
        TextureRegionDrawable d = ResourceManager.shared().typecards[type];
        sp_typeCard.setDrawable(d);
        sp_typeCard.setSize(d.getRegion().getRegionWidth(), d.getRegion().getRegionHeight());
        // Centred under the seat origin: a 120-wide badge sits at x -60.
        sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, -10);
        // The badge is shown only while this seat takes part in the hand.
        sp_typeCard.setVisible(isPlaying());
    }
}
