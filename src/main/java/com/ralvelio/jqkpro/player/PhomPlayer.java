package com.ralvelio.jqkpro.player;

import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.utils.RTL;

/**
 * A Phỏm seat: besides the hand it shows the cards this player discarded, the cards it ate (face
 * up, for the other seats) and up to three laid melds (ABSUser.cardPhom). It fills ABSUser's Phỏm
 * hooks: drawing (addToCardHand), eating (onEatCard, getEatCard) and melds (setCardPhom,
 * addCardPhom, getAllCardPhom).
 */
public class PhomPlayer extends ABSUser {

    /** Cards discarded this hand, oldest first; the last one is what the next seat may eat. */
    public ArrayCard cardDanh;
    /** Eaten cards shown face up at the other seats; the own seat keeps them in the hand. */
    public ArrayCard cardAn;
    /** Eaten cards (RTL's "card win"), null when none. */
    private int[] eatCards;
    /** True once this seat has laid its melds this hand (even none: "móm"). */
    public boolean daHaPhom;

    public PhomPlayer(int pos, PhomStage phomStage) {
        super(pos, phomStage);
    }

    /** Built from ABSUser's constructor, so no field initialisers for these. */
    @Override
    protected void initPlayer() {
        // Seat 0 is always this client's seat, and that seat keeps eaten cards inside its hand
        // instead of a face-up row.
        boolean own = pos == 0;
        cardDanh = new ArrayCard(1, 120, true, 13, false, false, casinoStage.screen.game);
        cardAn = new ArrayCard(1, 90, true, 13, false, false, casinoStage.screen.game);
        // One row per laid meld; setCardPhom fills the first empty row.
        cardPhom = new ArrayCard[3];
        for (int i = 0; i < cardPhom.length; i++) {
            cardPhom[i] = new ArrayCard(1, 90, true, 13, false, false, casinoStage.screen.game);
        }
        // Rows relative to the avatar centre, kept on the table side of each seat.
        switch (pos) {
            case 0:
                cardDanh.setPosition(70, 70);
                for (int i = 0; i < 3; i++) {
                    // Own-seat meld rows start at x 260 and step 130: 260, 390 and 520.
                    cardPhom[i].setPosition(260 + i * 130, 70);
                }
                break;
            case 1:
                cardDanh.setPosition(-260, 40);
                cardAn.setPosition(-260, -120);
                for (int i = 0; i < 3; i++) {
                    // The rows start at x -360 and step 100: -360, -260 and -160, all on the table
                    // side of the right-hand seat.
                    cardPhom[i].setPosition(-260 + i * 100 - 100, -50);
                }
                break;
            case 2:
                cardDanh.setPosition(-230, -110);
                cardAn.setPosition(60, 0);
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setPosition(-40 + i * 100, -110);
                }
                break;
            default:
                cardDanh.setPosition(60, 40);
                cardAn.setPosition(60, -120);
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setPosition(60 + i * 100, -50);
                }
                break;
        }
        addActor(cardDanh);
        // cardAn is never on stage for seat 0, so onEatCard must not put the own seat's eaten
        // cards there.
        if (!own) {
            addActor(cardAn);
        }
        for (int i = 0; i < cardPhom.length; i++) {
            addActor(cardPhom[i]);
        }
    }

    /** The hand belongs to this client (seat 0 of a seated player), so its cards are known. */
    public boolean isOwnHand() {
        // This is a name match, not a seat check, so a client watching from seat 0 does not count
        // as the owner.
        return getName().equals(BaseInfo.gI().mainInfo.nick);
    }

    /** A drawn card: the own hand gets it sorted in; another seat gets one more face-down card. */
    @Override
    public void addToCardHand(int card, boolean isTouch) {
        if (isOwnHand()) {
            addToCard(cardHand, card, true, isTouch, true);
            markEaten();
        } else {
            // 52 is the face-down id, so another seat only gains a card back.
            addToCard(cardHand, 52, true, isTouch, false);
        }
    }

    /** card comes off the previous seat's discards (the stage took it there) into this seat. */
    @Override
    public void onEatCard(int card) {
        // The card is recorded at every seat and before the branch, so getEatCard includes it and
        // markEaten dims it.
        eatCards = RTL.insertArray(eatCards, card);
        if (isOwnHand()) {
            addToCard(cardHand, card, false, true, true);
            markEaten();
        } else {
            cardAn.addCard(card);
        }
    }

    @Override
    public int[] getEatCard() {
        return eatCards;
    }

    /** Eaten cards in the own hand are drawn dimmed, so the player sees which ones are bound. */
    public void markEaten() {
        // Every dim mark is cleared before the eaten cards are marked, so a card that left the
        // hand cannot leave a mark behind.
        cardHand.setAllMo(false);
        cardHand.setCardMo(eatCards);
    }

    /**
     * Lays one meld in the next free row and takes its cards out of the hand (an eaten card comes
     * out of cardAn at another seat, the rest out of its face-down cards).
     */
    @Override
    public void setCardPhom(int[] phom) {
        daHaPhom = true;
        for (int i = 0; i < cardPhom.length; i++) {
            // Only the first empty row takes the meld. If all three rows are full, the cards still
            // go into allCardPhom and leave the hand, but no row shows them.
            if (cardPhom[i].getSize() == 0) {
                // The copy is sorted for display, so phom itself stays as passed and is merged
                // into allCardPhom in that form.
                cardPhom[i].setArrCard(RTL.sort(phom.clone()));
                break;
            }
        }
        allCardPhom = RTL.mergeArray(allCardPhom, phom);
        for (int c : phom) {
            // At another seat each card comes out of cardAn if it was eaten there, and otherwise
            // one face-down card is taken.
            removeFromHand(c);
        }
        if (isOwnHand()) {
            // The hand has changed, so the dimmed marks are set again.
            markEaten();
        }
    }

    /** Cards another player sent (gửi) into this seat's melds: each goes to the meld it fits. */
    @Override
    public void addCardPhom(int[] cards) {
        for (int c : cards) {
            for (int i = 0; i < cardPhom.length; i++) {
                // A card joins the first non-empty row that is still a meld with it added. A card
                // that fits no row is not recorded at all.
                if (cardPhom[i].getSize() > 0 && PhomStage.isPhom(RTL.insertArray(cardPhom[i].getArrCardAll(), c))) {
                    cardPhom[i].setArrCard(RTL.sort(RTL.insertArray(cardPhom[i].getArrCardAll(), c)));
                    allCardPhom = RTL.insertArray(allCardPhom, c);
                    break;
                }
            }
        }
    }

    @Override
    public int[] getAllCardPhom() {
        return allCardPhom;
    }

    /** Takes card c out of what this seat holds. */
    public void removeFromHand(int c) {
        if (isOwnHand()) {
            cardHand.removeCardByID(c);
        } else if (cardAn.getCardbyID(c) != null) {
            cardAn.removeCardByID(c);
        } else if (cardHand.getSize() > 0) {
            // Another seat's hand holds only backs, so any back stands for c. An empty hand is
            // left as it is.
            cardHand.removeCardByPos(0);
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        // null again means nothing has been eaten this hand.
        eatCards = null;
        allCardPhom = null;
        daHaPhom = false;
        cardDanh.removeAllCard();
        cardAn.removeAllCard();
        for (int i = 0; i < cardPhom.length; i++) {
            // The dim marks are cleared along with the cards, so the next hand's rows start
            // undimmed.
            cardPhom[i].setAllMo(false);
            cardPhom[i].removeAllCard();
        }
    }
}
