package com.ralvelio.jqkpro.player;

import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;

/**
 * A Liêng seat: three cards beside the avatar, and the score of the hand shown at the end
 * (diemLieng), worked out when the cards are turned up.
 */
public class LiengPlayer5 extends ABSUser {

    public LiengPlayer5(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    /** Own hand full size above the seat; the others small, towards the middle of the table. */
    @Override
    protected void initCardHand() {
        // The third argument is false only for seat 0. Size 60 and three cards hold for every
        // seat.
        cardHand = new ArrayCard(0, 60, pos != 0, 3, false, false, casinoStage.screen.game);
        switch (pos) {
            case 0:
                cardHand.setPosition(15, 75);
                break;
            case 1:
                cardHand.setPosition(-105, -20);
                break;
            case 2:
                cardHand.setPosition(-105, -42);
                break;
            case 3:
                cardHand.setPosition(190, -42);
                break;
            default:
                // Seat 4 and any higher seat, at seat 1's height on the right side. Seats 2 and 3
                // sit lower, at -42.
                cardHand.setPosition(190, -20);
                break;
        }
    }

    /** A new hand: until its cards are shown the seat has no score, and its name stands there. */
    @Override
    public void setCardHand(int[] card, boolean isDearling, boolean inone, boolean isFlipCard) {
        // Copies the name label's text as it is now, before super.setCardHand runs. Later name
        // changes are not followed.
        diemLieng = lbl_Name.getText().toString();
        super.setCardHand(card, isDearling, inone, isFlipCard);
    }

    @Override
    public void setCardHandInFinishGame(int[] cards) {
        // Worked out from the same cards super then shows, and set before super runs.
        diemLieng = LiengStage5.tinhDiem(cards);
        super.setCardHandInFinishGame(cards);
    }
}
