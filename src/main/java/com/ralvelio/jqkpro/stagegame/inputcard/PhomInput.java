/*
 * Toggles the clicked card's chosen flag in the hand; while phomStage.isHaphom is false every
 * other chosen card is cleared first, so at most one card stays chosen, and while it is true cards
 * toggle independently.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;

public class PhomInput extends ClickListener {

    private ArrayCard arrayCard;
    private Card card;
    private PhomStage phomStage;

    public PhomInput(PhomStage phomStage, ArrayCard arrayCard, Card card) {
        super();
        this.arrayCard = arrayCard;
        this.card = card;
        this.phomStage = phomStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Read before clearing, because the loop would also clear this card and the toggle would
        // then always select it.
        boolean wasChosen = card.isChoose;

        if (!phomStage.isHaphom) {
            for (int i = 0; i < arrayCard.getSize(); i++) {
                if (arrayCard.getCardbyPos(i).isChoose) {
                    arrayCard.getCardbyPos(i).setChoose(false);
                }
            }
        }
        card.setChoose(!wasChosen);
    }
}
