/*
 * Lets the local player, players[0] of the stage, rearrange the three rows of cardMauBinh by
 * dragging one card onto another. dragStart snapshots the row ids into chi1, chi2 and chi3, hides
 * the pressed card and shows the shared floating card cardMauBinhTouch in its place. drag moves
 * that floating card and marks with setMo(true) each row card lying under its alignment-1 point.
 * dragStop swaps ids with the first marked card, animates the floating card back and refreshes the
 * hand labels through setLoaiBai. After a drop, rows of 3, 5 and 5 cards are kept, and any other
 * shape is rolled back to the snapshot.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.utils.PokerCard;

public class MauBinhInput extends DragListener {

    /**
     * The card this listener drags; its position seeds the floating card in dragStart.
     */
    Card card;
    MauBinhStage maubinhStage;
    /**
     * Offset from the pointer to the floating card's position, taken in dragStart so drag keeps
     * the grab point fixed instead of snapping the card's corner to the pointer.
     */
    public float xTouch;
    public float yTouch;
    /**
     * Set in dragStart and never cleared here, so it keeps pointing at the last dragged card.
     */
    public Card draggedCard;
    /**
     * Snapshot of row ids taken in dragStart: chi1 holds row 2, chi2 row 1 and chi3 row 0;
     * dragStop writes them back when the rows end in any shape other than 3, 5 and 5 cards.
     */
    int[] chi1, chi2, chi3;

    public MauBinhInput(final Card card, MauBinhStage maubinhStage) {
        super();
        this.card = card;
        this.maubinhStage = maubinhStage;
        chi1 = new int[5];
        chi2 = new int[5];
        chi3 = new int[3];
        // Every slot starts at 52 until the first accepted dragStart copies real ids in.
        for (int i = 0; i < 5; i++) {
            chi1[i] = 52;
            chi2[i] = 52;
        }
        for (int i = 0; i < 3; i++) {
            chi3[i] = 52;
        }
    }

    @Override
    public void dragStart(InputEvent event, float x, float y, int pointer) {
        /**
         * set visble cac quan bai
         */
        for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
            // Runs before any gate, so even a refused drag re-shows a card hidden by an earlier
            // drag.
            for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j).setVisible(true);
            }
        }

        // Drags are accepted only when row 2 holds at least five cards and btn_xong is showing;
        // drag and dragStop repeat this gate.
        if (maubinhStage.players[0].cardMauBinh[2].getSize() < 5 || !maubinhStage.btn_xong.isVisible()) {
            return;
        }

        // Only the first pointer drags; extra touches are ignored.
        if (pointer > 0)
            return;

        // Ids are copied before anything moves; rows 2 and 1 are read at positions 0 to 4 and row
        // 0 at 0 to 2, so they must hold at least that many cards here.
        for (int i = 0; i < 5; i++) {
            chi1[i] = maubinhStage.players[0].cardMauBinh[2].getCardbyPos(i).getId();
        }

        for (int i = 0; i < 5; i++) {
            chi2[i] = maubinhStage.players[0].cardMauBinh[1].getCardbyPos(i).getId();
        }

        for (int i = 0; i < 3; i++) {
            chi3[i] = maubinhStage.players[0].cardMauBinh[0].getCardbyPos(i).getId();
        }
        /**
         * Thuc hien dragstart
         */

        maubinhStage.players[0].cardMauBinhTouch.clearActions();
        // Adds the parent's position to the card's own, placing the floating card over the pressed
        // card one level up the actor tree.
        maubinhStage.players[0].cardMauBinhTouch.setPosition(card.getX() + card.getParent().getX(), card.getY() + card.getParent().getY());
        yTouch = y - maubinhStage.players[0].cardMauBinhTouch.getY();
        xTouch = x - maubinhStage.players[0].cardMauBinhTouch.getX();
        // The floating card takes the pressed card's id; dragStop reads it back as the dragged id.
        maubinhStage.players[0].cardMauBinhTouch.setId(card.getId());
        maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
        draggedCard = card;
        // Hiding the real card leaves only the floating copy on screen while dragging.
        card.setVisible(false);
        super.dragStart(event, x, y, pointer);
    }

    @Override
    public void dragStop(InputEvent event, float x, float y, int pointer) {
        super.dragStop(event, x, y, pointer);

        if (pointer > 0)
            return;

        // The same gate as dragStart and drag, so a refused drag does not roll the rows back.
        if (maubinhStage.players[0].cardMauBinh[2].getSize() < 5 || !maubinhStage.btn_xong.isVisible()) {
            return;
        }

        if (draggedCard == null) {
            return;
        }

        // Re-shows the card hidden in dragStart before looking for a drop target.
        draggedCard.setVisible(true);

        if (maubinhStage.players[0].cardMauBinhTouch == null) {
            return;
        }

        maubinhStage.players[0].cardMauBinhTouch.setVisible(false);

        // Stops at the first marked card in row order 0, 1, 2, so at most one swap happens even
        // when several cards are marked.
        swap:
        for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
            for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                Card target = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
                if (target.isMo()) {
                    target.setMo(false);
                    // Example: dragging id 10 onto id 30 gives draggedCard id 30 and target id 10
                    // at once, while the floating card, now showing 30, flies back to
                    // draggedCard's slot.
                    int id1 = target.getId();
                    int id2 = maubinhStage.players[0].cardMauBinhTouch.getId();
                    draggedCard.setId(id1);
                    target.setId(id2);

                    maubinhStage.players[0].cardMauBinhTouch.setId(id1);
                    BaseInfo.gI().startchiabaiAudio();

                    // The floating card is re-shown at the drop point and draggedCard hidden, so
                    // the move below shows the target's old card travelling into the dragged slot;
                    // the run action then swaps their visibility back after 0.15 s.
                    maubinhStage.players[0].cardMauBinhTouch.clearActions();
                    maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
                    draggedCard.setVisible(false);

                    Action action0 = Actions.moveTo(
                            draggedCard.getX() + draggedCard.getParent().getX(),
                            draggedCard.getY() + draggedCard.getParent().getY(),
                            0.15f);

                    Action action1 = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
                            draggedCard.setVisible(true);
                        }
                    });

                    maubinhStage.players[0].cardMauBinhTouch.addAction(Actions.sequence(action0, action1));

                    // Row labels and the setLung flag are recomputed only when a swap happened.
                    setLoaiBai(); // hien thi loai bai
                    break swap;
                }
            }
        }

        // Clears every mark, the floating and dragged cards included, so no highlight outlives the
        // drop.
        if (maubinhStage.players[0].cardMauBinhTouch != null)
            maubinhStage.players[0].cardMauBinhTouch.setMo(false);

        if (draggedCard != null)
            draggedCard.setMo(false);

        maubinhStage.players[0].cardMauBinh[0].setAllMo(false);
        maubinhStage.players[0].cardMauBinh[1].setAllMo(false);
        maubinhStage.players[0].cardMauBinh[2].setAllMo(false);

		/*
         * ket thuc phase drag drop quan bai
		 */

        if (maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue().length == 3
                && maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue().length == 5
                && maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue().length == 5) {
            // Rows of 3, 5 and 5 cards are complete, so each row is reset from its own current
            // ids; otherwise the ids from dragStart are written back below.
            maubinhStage.players[0].cardMauBinh[0].setArrCard(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue());
            maubinhStage.players[0].cardMauBinh[1].setArrCard(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue());
            maubinhStage.players[0].cardMauBinh[2].setArrCard(maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue());

            if (maubinhStage.players[0].cardMauBinhTouch != null)
                maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
            return;
        }
        maubinhStage.players[0].cardMauBinh[0].setArrCard(chi3);
        maubinhStage.players[0].cardMauBinh[1].setArrCard(chi2);
        maubinhStage.players[0].cardMauBinh[2].setArrCard(chi1);

        if (maubinhStage.players[0].cardMauBinhTouch != null)
            maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
    }

    @Override
    public void drag(InputEvent event, float x, float y, int pointer) {
        super.drag(event, x, y, pointer);

        if (pointer > 0)
            return;

        if (maubinhStage.players[0].cardMauBinh[2].getSize() < 5 || !maubinhStage.btn_xong.isVisible()) {
            return;
        }

        // Example: with offset (12, 20) from dragStart and the pointer at (100, 80), the floating
        // card is placed at (88, 60).
        maubinhStage.players[0].cardMauBinhTouch.setPosition(x - xTouch, y - yTouch);

		/*
         * check card dragdrop voi cac card khac
		 * */

        for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
            for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                Card target = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
                // These locals shadow the fields and hold the floating card's point for alignment
                // 1, re-read for each target.
                float xTouch = maubinhStage.players[0].cardMauBinhTouch.getX(1);
                float yTouch = maubinhStage.players[0].cardMauBinhTouch.getY(1);
                // Target position one level up the actor tree, matching how dragStart placed the
                // floating card.
                float xTarget = target.getParent().getX() + target.getX();
                float yTarget = target.getParent().getY() + target.getY();
                // Strict comparisons mean a point exactly on a card's edge marks nothing; every
                // card is tested, so overlapping cards can all be marked and dragStop takes the
                // first.
                if (xTouch > xTarget && xTouch < xTarget + Card.cardWidth() && yTouch > yTarget && yTouch < yTarget + Card.cardHeight()) {
                    target.setMo(true);
                } else {
                    target.setMo(false);
                }
            }
        }
    }

    /**
     * Swaps one card between two rows with animation: each moved card starts at its old spot,
     * converted into its new parent's space, and slides to its new laid-out position over 1 s.
     */
    private void addToCardFromCard(ArrayCard arrC1, ArrayCard arrC2, int idCard1, int idCard2) {
        // A missing id falls back to the row's first card for the start position, while the
        // removal and insertion below still use the given ids.
        Card card1 = arrC1.getCardbyID(idCard1);
        // An empty row aborts before anything is changed.
        if (arrC1.getSize() == 0) {
            return;
        }
        if (card1 == null) {
            card1 = arrC1.getCardbyPos(0);
        }
        Card card2 = arrC2.getCardbyID(idCard2);
        if (arrC2.getSize() == 0) {
            return;
        }
        if (card2 == null) {
            card2 = arrC2.getCardbyPos(0);
        }

        // Old positions are taken relative to players[0] before the rows change.
        float xBegin = maubinhStage.players[0].getX() + card1.getX();
        float yBegin = maubinhStage.players[0].getY() + card1.getY();
        float xBegin2 = maubinhStage.players[0].getX() + card2.getX();
        float yBegin2 = maubinhStage.players[0].getY() + card2.getY();

        // idCard1 moves to arrC2 and idCard2 to arrC1; the moved cards' new laid-out positions
        // become the animation targets.
        arrC1.removeCardByID(idCard1);
        arrC2.addCard(idCard1);
        arrC2.removeCardByID(idCard2);
        arrC1.addCard(idCard2);

        Card cardMove = arrC2.getCardbyID(idCard1);
        // If the moved id is not found, the row's last card is animated instead.
        if (cardMove == null) {
            cardMove = arrC2.getCardbyPos(arrC2.getSize() - 1);
        }
        // Converts the saved position into the new parent's coordinates, so the card starts where
        // it was seen before moving rows.
        xBegin = xBegin - cardMove.getParent().getX();
        yBegin = yBegin - cardMove.getParent().getY();
        float xEnd = cardMove.getX();
        float yEnd = cardMove.getY();

        cardMove.setPosition(xBegin, yBegin);
        cardMove.addAction(Actions.moveTo(xEnd, yEnd, 1.0f));

        cardMove = arrC1.getCardbyID(idCard2);
        if (cardMove == null) {
            cardMove = arrC1.getCardbyPos(arrC1.getSize() - 1);
        }
        xBegin2 = xBegin2 - cardMove.getParent().getX();
        yBegin2 = yBegin2 - cardMove.getParent().getY();
        xEnd = cardMove.getX();
        yEnd = cardMove.getY();

        cardMove.setPosition(xBegin2, yBegin2);
        cardMove.addAction(Actions.moveTo(xEnd, yEnd, 1.0f));
    }

    /**
     * Labels slot 1 with row 2's hand type, slot 2 with row 1's and slot 3 with row 0's, then sets
     * setLung true when isBiggerArray ranks row 1 over row 2, row 0 over row 1 or row 0 over row
     * 2, that is whenever a lower-index row outranks a higher-index one.
     */
    public void setLoaiBai() {
        maubinhStage.setLoaiBai(1, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue()));
        maubinhStage.setLoaiBai(2, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue()));
        maubinhStage.setLoaiBai(3, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue()));
        if (PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue())
                || PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue())
                || PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue())) {
            maubinhStage.setLung(true);
        } else {
            maubinhStage.setLung(false);
        }
    }
}
