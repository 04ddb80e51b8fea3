/*
 * Handles a click on one card of a hand: it toggles the card's chosen flag, dropping earlier
 * choices when the new card does not sit next to them, then may add or remove further choices as a
 * hint. With no stage or no tableArrCard the hint works from the player's own selection through
 * TLMNChooseCard. With cards on the table and nothing chosen before the click, it asks
 * TLMNChooseCard for indices from the clicked card, the hand and tableArrCard and chooses those.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.utils.RTL;
import com.ralvelio.jqkpro.utils.TLMNChooseCard;

public class TLMNInput extends ClickListener {
    ABSUser player;
    private ArrayCard arrayCard;
    private Card card;
    private TLMNStage tlmnStage;

    public TLMNInput(ABSUser player, TLMNStage tlmnStage, ArrayCard arrayCard, Card card) {
        super();
        this.arrayCard = arrayCard;
        this.card = card;
        this.tlmnStage = tlmnStage;
        this.player = player;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only the hand whose player's name equals mainInfo.nick reacts to clicks.
        if (!player.getName().equals(BaseInfo.gI().mainInfo.nick)) return;
        super.clicked(event, x, y);

        // len is the selection size before this click; the table hint below runs only when it was
        // 0.
        int len = 0;
        if (arrayCard != null) {
            if (arrayCard.getArrCardChoose() != null)
                len = arrayCard.getArrCardChoose().length;

            // When adding a card while others are chosen, element 1 of its card info must equal,
            // or differ by one from, that of the first or last chosen card; otherwise the whole
            // hand is unchosen first. Example: ends at 7 and 8 and clicked card 10 differ by 3 and
            // 2, so the selection restarts with 10 alone.
            if (len != 0 &&
                    card.isChoose == false &&
                    RTL.getCardInfo(card.getId())[1]
                            != RTL.getCardInfo(arrayCard.getArrCardChoose()[len - 1])[1] &&
                    RTL.getCardInfo(card.getId())[1]
                            != RTL.getCardInfo(arrayCard.getArrCardChoose()[len - 1])[1] + 1 &&
                    RTL.getCardInfo(card.getId())[1]
                            != RTL.getCardInfo(arrayCard.getArrCardChoose()[len - 1])[1] - 1 &&
                    RTL.getCardInfo(card.getId())[1]
                            != RTL.getCardInfo(arrayCard.getArrCardChoose()[0])[1] &&
                    RTL.getCardInfo(card.getId())[1]
                            != RTL.getCardInfo(arrayCard.getArrCardChoose()[0])[1] + 1 &&
                    RTL.getCardInfo(card.getId())[1]
                            != RTL.getCardInfo(arrayCard.getArrCardChoose()[0])[1] - 1) {
                for (int i = 0; i < arrayCard.getSize(); i++) {
                    arrayCard.getCardbyPos(i).setChoose(false);
                }
            }
            card.setChoose(!card.isChoose);

            // goi y bai
            if (tlmnStage == null || tlmnStage.tableArrCard == null) {
                // Unchoosing the only chosen card leaves no selection, so there is nothing to
                // hint.
                if (arrayCard.getArrCardChoose() == null) {
                    return;
                }
                // nhan doi
                if (arrayCard.getArrCardChoose().length == 2 && card.isChoose) {
                    // With exactly two chosen after selecting, the indices TLMNChooseCard returns
                    // are read as hand positions and chosen too.
                    int[] index = TLMNChooseCard.getArrIndexCardNhac(arrayCard.getArrCardChoose(), arrayCard.getArrayCardAllTrue());
                    if (index != null) {
                        for (int i = 0; i < index.length; i++) {
                            Card cardNhac = arrayCard.getCardbyPos(index[i]);
                            if (cardNhac != null)
                                cardNhac.setChoose(true);
                        }
                        return;
                    }
                } else if (arrayCard.getArrCardChoose().length >= 2 && !card.isChoose) {
                    int indexCardChoose = -1;
                    // Keeps the last matching position; indexes into the id array are used
                    // directly as card positions.
                    for (int i = 0; i < arrayCard.getArrayCardAllTrue().length; i++) {
                        if (arrayCard.getArrayCardAllTrue()[i] == card.getId()) {
                            indexCardChoose = i;
                        }
                    }
                    if (indexCardChoose != -1) {
                        for (int i = indexCardChoose; i < arrayCard.getArrayCardAllTrue().length; i++) {
                            arrayCard.getCardbyPos(i).setChoose(false);
                        }
                        return;
                    }
                }
                return;
            } else if (tlmnStage.tableArrCard.length > 0 && len == 0) { // nhac bai
                int indexCardChoose = -1;
                // Since len was 0, a single chosen card here is the clicked one.
                if (arrayCard.getArrCardChoose() != null && arrayCard.getArrCardChoose().length == 1) {
                    for (int i = 0; i < arrayCard.getArrayCardAllTrue().length; i++) {
                        if (arrayCard.getArrayCardAllTrue()[i] == card.getId()) {
                            indexCardChoose = i;
                        }
                    }
                    if (indexCardChoose != -1) {
                        int[] index = TLMNChooseCard.getArrIndexCardNhac(indexCardChoose, arrayCard.getArrayCardAllTrue(), tlmnStage.tableArrCard);
                        if (index != null) {
                            for (int i = 0; i < index.length; i++) {
                                Card cardNhac = arrayCard.getCardbyPos(index[i]);
                                if (cardNhac != null)
                                    cardNhac.setChoose(true);
                            }
                        }
                        return;
                    }
                }
            }
        }


    }
}
