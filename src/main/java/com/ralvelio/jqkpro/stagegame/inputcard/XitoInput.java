/*
 * Turns a click into a flip request while xitoStage.isChooseCard is set: the flag is cleared on
 * the first click so only one request is sent, and SendData.onFlipCard gets 0 or 1 by whether the
 * clicked card sits at position 0 or 1 of arrayCard.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;

public class XitoInput extends ClickListener {

    private ArrayCard arrayCard;
    private Card card;
    private XiToStage xitoStage;

    public XitoInput(XiToStage xitoStage, ArrayCard arrayCard, Card card) {
        super();
        this.arrayCard = arrayCard;
        this.card = card;
        this.xitoStage = xitoStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        if (xitoStage.isChooseCard) {
            xitoStage.isChooseCard = false;
            card.setMo(false);
            // A card at any other position sends nothing, yet the flag is already cleared and
            // setMo(false) applied.
            if (arrayCard.getCardbyPos(0).getId() == card.getId()) {
                SendData.onFlipCard((byte) 0);
            } else if (arrayCard.getCardbyPos(1).getId() == card.getId()) {
                SendData.onFlipCard((byte) 1);
            }
        }
    }
}
