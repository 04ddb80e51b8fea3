/*
 * Keeps a hand of playing cards as a scene2d group built on a fixed pool of maxCard Card actors
 * created up front, so showing a hand reassigns ids to the first pooled actors instead of adding
 * or removing actors. The id list arrIntCard is the source of truth. Every mutator edits it and
 * then calls a reAddAllCard variant, which rescales the pool, copies ids onto actors in order,
 * hides the unused tail and lays the visible cards out by type. The setArrCard overloads load a
 * whole hand, optionally with a staggered deal animation from a fixed screen point. onfireCard and
 * onfireCardTLMN animate played cards away and drop each id from the list when its move ends; when
 * mainGame.gameID is 1 they also drive the current casino stage's table hands.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

import java.util.Vector;

/**
 * Cards are placed in this group's local space, so a layout around x = 0 puts them relative to
 * wherever the group itself is positioned.
 */
public class ArrayCard extends Group {


    /**
     * When true every visible card is placed at (0, 0), so the hand is drawn as one stack; the
     * dealing setArrCard overloads overwrite it from their argument.
     */
    public boolean inone;
    /**
     * Set by onfireCard and onfireCardTLMN: true when a played id was not found in this hand and
     * the first pooled actor was animated instead.
     */
    boolean isUp;

    /**
     * Pool of Card actors with maxCard entries; index i shows arrIntCard.get(i) while i is below
     * getSize() and is hidden otherwise.
     */
    private Vector<Card> arrCard;
    /**
     * Ids of the cards currently in the hand, in display order; getSize() is its length and every
     * layout reads it.
     */
    private Vector<Integer> arrIntCard;

    /**
     * Width budget in local units: spacing shrinks to maxW / n once n full-width cards no longer
     * fit, and types 3 and 4 always use it.
     */
    private float maxW;
    private int maxCard;
    /**
     * Width of one card at the current scale, used as the spacing while the hand fits in maxW.
     */
    private float wCard;
    private int type;    // 0: centered, 1: from the origin rightwards, 2: ending at the origin, 3/4: like 0/1 but spread over maxW
    private MainGame mainGame;

    /**
     * Spacing between neighbouring card origins computed by the most recent layout.
     */
    private float disCard;
    private boolean isSmall = false;
    /**
     * Scale applied to every pooled card when isSmall is set; wCard is reduced by the same factor.
     */
    public final static float sizeCardSmall = 0.8f;
    public boolean isTouch = false;
    /**
     * Last value passed to setAllMo.
     */
    public boolean isAllMo;

    /**
     * Creates all maxCard actors at once with the placeholder id 53, hidden and optionally scaled
     * down, so later layouts never allocate actors; holding more than maxCard ids later makes the
     * pool lookups throw. When isTouch is false each card ignores input.
     */
    public ArrayCard(int type, int maxW, boolean isSmall, int maxCard, boolean inone, boolean isTouch, MainGame mainGame) {

        this.type = type;
        this.maxW = maxW;
        this.isSmall = isSmall;
        this.maxCard = maxCard;
        this.mainGame = mainGame;

        if (this.isSmall) {
            wCard = Card.cardWidth() * sizeCardSmall;
        } else {
            wCard = Card.cardWidth();
        }
        this.inone = inone;

        arrCard = new Vector<Card>();
        for (int i = 0; i < maxCard; i++) {
            Card card = new Card();
            card.setId(53);
            card.setVisible(false);
            if (this.isSmall) {
                card.setScale(sizeCardSmall);//nho
            }
            if (!isTouch) {
                card.setTouchable(Touchable.disabled);
            }
            arrCard.add(card);
            addActor(card);
        }

        arrIntCard = new Vector<Integer>();
        isAllMo = false;
    }

    /**
     * Changes layout mode, width budget and card size but moves nothing; the new values take
     * effect on the next reAddAllCard call, which also reapplies the scale to the whole pool.
     */
    public void setTypeCard(int type, int maxW, boolean isSmall) {
        this.type = type;
        this.maxW = maxW;
        this.isSmall = isSmall;
        if (this.isSmall) {
            wCard = Card.cardWidth() * sizeCardSmall;
        } else {
            wCard = Card.cardWidth();
        }
    }

    /**
     * Appends id at the end of the hand and relays out the whole hand at once, so the new card is
     * placed after the existing ones.
     */
    public void addCard(int id) {
        arrIntCard.add(id);
        reAddAllCard();
    }

    /**
     * Same as addCard(int), but positions are recomputed only when setpos is true; otherwise the
     * newly shown card stays wherever its pooled actor was last left.
     */
    public void addCard(int id, boolean setpos) {
        arrIntCard.add(id);
        reAddAllCard(setpos);
    }

    /**
     * Searches only the first getSize() pooled actors, the ones currently showing ids, so hidden
     * actors with stale ids are never matched; returns the first match or null. An exception from
     * the lookup, such as an index past the pool when the hand outgrows maxCard, is swallowed and
     * also yields null.
     */
    public Card getCardbyID(int id) {
        try {
            for (int i = 0; i < arrIntCard.size(); i++) {
                if (arrCard.get(i).getId() == id) {
                    return arrCard.get(i);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the pooled actor at pos whether or not it is visible; pos must be below maxCard, or
     * Vector.get throws.
     */
    public Card getCardbyPos(int pos) {
        return arrCard.get(pos);
    }

    /**
     * Removes only the first occurrence of id, then relays out. Because ids are copied onto actors
     * by index, every later id moves down one actor: removing 7 from [3, 7, 9] leaves actor 1
     * showing 9 and actor 2 hidden. Nothing happens when id is absent.
     */
    public void removeCardByID(int id) {
        for (int i = 0; i < arrIntCard.size(); i++) {
            if (arrIntCard.get(i) == id) {
                arrIntCard.remove(i);
                reAddAllCard();

                break;
            }
        }
    }

    /**
     * Positions at or past the hand size are ignored; a negative pos is not checked and makes
     * Vector.remove throw.
     */
    public void removeCardByPos(int pos) {
        if (pos < arrIntCard.size()) {
            arrIntCard.remove(pos);
            reAddAllCard();
        }
    }

    /**
     * Main layout pass: rescales every pooled card, copies ids onto the first getSize() actors and
     * shows them, hides the rest, then places the visible cards by inone or type. Any exception,
     * such as the hand holding more ids than maxCard, is printed and stops the pass where it
     * occurs, leaving the later steps undone.
     */
    public void reAddAllCard() {
        try {

            // xet lai kich thuoc
            for (int i = 0; i < maxCard; i++) {
                if (isSmall) {
                    arrCard.get(i).setScale(sizeCardSmall);
                } else {
                    arrCard.get(i).setScale(1f);
                }
            }

            // xet id va hien thi
            for (int i = 0; i < arrIntCard.size(); i++) {

                arrCard.get(i).setId(arrIntCard.get(i));
                arrCard.get(i).setVisible(true);
            }
            // Actors past the hand keep their old ids and positions; only their visibility
            // changes.
            for (int i = arrIntCard.size(); i < maxCard; i++) {
                arrCard.get(i).setVisible(false);
            }
           
        	// Stacked mode skips the type layouts entirely.
        	if (inone) {
            	for (int i = 0; i < arrIntCard.size(); i++) {

                    arrCard.get(i).setPosition(0, 0);
                }
            	return;
            }
            // centered on the origin
            if (type == 0) {
                // Cards sit a full width apart while they fit; otherwise they overlap evenly. For
                // example, maxW 300 with 5 cards of width 80 gives a spacing of 60.
                if (maxW >= arrIntCard.size() * wCard) {
                    disCard = wCard;
                } else {
                    disCard = maxW / arrIntCard.size();
                }
                // positon center of point 0, so have to plus or minus a half
                // bet each card
                if (arrIntCard.size() % 2 == 0) {
                    // With an even count n / 2 is exact, so the first offset is half a step off a
                    // whole step: 4 cards 10 apart get x values -15, -5, 5, 15.
                    for (int i = 0; i < arrIntCard.size(); i++) {

                        arrCard.get(i).setPosition(-(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard, 0);
                    }
                } else {
                    // With an odd count integer division drops the half, so the middle card lands
                    // on 0: 3 cards 10 apart get -10, 0, 10.
                    for (int i = 0; i < arrIntCard.size(); i++) {

                        arrCard.get(i).setPosition(-(arrIntCard.size() / 2) * disCard + i * disCard, 0);
                    }
                }
            } // from the origin rightwards
            else if (type == 1) {
                if (maxW >= arrIntCard.size() * wCard) {
                    disCard = wCard;
                } else {
                    disCard = maxW / arrIntCard.size();
                }
                // 3 cards 10 apart get x values 0, 10, 20.
                for (int i = 0; i < arrIntCard.size(); i++) {

                    arrCard.get(i).setPosition(i * disCard, 0);
                }
            } // last card at the origin
            else if (type == 2) {
                if (maxW >= arrIntCard.size() * wCard) {
                    disCard = wCard;
                } else {
                    disCard = maxW / arrIntCard.size();
                }
                for (int i = 0; i < arrIntCard.size(); i++) {

                    // getSize() equals arrIntCard.size() here, so the last card's x is 0 and the
                    // earlier ones run left: 3 cards 10 apart get -20, -10, 0.
                    arrCard.get(i).setPosition(-(getSize() - 1) * disCard + i * disCard, 0);
                }

            } // centered, spread over maxW

            else if (type == 3) {
                // There is no fit check: the spacing always divides maxW by the count, so a small
                // hand is spread wider than a card. An empty hand gives a non-finite float
                // quotient instead of an exception, and no card is positioned.
                disCard = maxW / arrIntCard.size();
                // positon center of point 0, so have to plus or minus a half
                // bet each card
                if (arrIntCard.size() % 2 == 0) {
                    for (int i = 0; i < arrIntCard.size(); i++) {

                        arrCard.get(i).setPosition(-(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard, 0);
                    }
                } else {
                    for (int i = 0; i < arrIntCard.size(); i++) {

                        arrCard.get(i).setPosition(-(arrIntCard.size() / 2) * disCard + i * disCard, 0);
                    }
                }
            } else if (type == 4) {// from the origin, spread over maxW
                // Same forced spread as type 3, but starting at 0: maxW 200 with 4 cards gives 0,
                // 50, 100, 150.
                disCard = maxW / arrIntCard.size();
                for (int i = 0; i < arrIntCard.size(); i++) {
                    arrCard.get(i).setPosition(i * disCard, 0);
                }
            }
        } catch (Exception e) {
            // The catch keeps a layout error from reaching the caller; it is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Same pass as reAddAllCard(), except that positions are touched only when setpos is true;
     * ids, scale and visibility are always updated.
     */
    public void reAddAllCard(boolean setpos) {
        try {

            // xet lai kich thuoc
            for (int i = 0; i < maxCard; i++) {
                if (isSmall) {
                    arrCard.get(i).setScale(sizeCardSmall);
                } else {
                    arrCard.get(i).setScale(1f);
                }
            }

            // xet id va hien thi
            for (int i = 0; i < arrIntCard.size(); i++) {

                arrCard.get(i).setId(arrIntCard.get(i));
                arrCard.get(i).setVisible(true);
            }
            for (int i = arrIntCard.size(); i < maxCard; i++) {
                arrCard.get(i).setVisible(false);
            }
            // With setpos false every visible actor keeps its previous position, including an
            // actor made visible in this pass.
            if (setpos) {
                if (inone) {
                	for (int i = 0; i < arrIntCard.size(); i++) {

                        arrCard.get(i).setPosition(0, 0);
                    }
                	return;
                }
                
                // centered on the origin
                if (type == 0) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = maxW / arrIntCard.size();
                    }
                    // positon center of point 0, so have to plus or minus a
                    // half bet each card
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {

                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard, 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {

                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2) * disCard + i * disCard, 0);
                        }
                    }
                } // from the origin rightwards
                else if (type == 1) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = maxW / arrIntCard.size();
                    }
                    for (int i = 0; i < arrIntCard.size(); i++) {

                        arrCard.get(i).setPosition(i * disCard, 0);
                    }
                } // last card at the origin
                else if (type == 2) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = maxW / arrIntCard.size();
                    }
                    for (int i = 0; i < arrIntCard.size(); i++) {

                        arrCard.get(i).setPosition(-(getSize() - 1) * disCard + i * disCard, 0);
                    }

                } // centered, spread over maxW

                else if (type == 3) {
                    disCard = maxW / arrIntCard.size();
                    // positon center of point 0, so have to plus or minus a
                    // half bet each card
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {

                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard, 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {

                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2) * disCard + i * disCard, 0);
                        }
                    }
                } else if (type == 4) {// from the origin, spread over maxW
                    disCard = maxW / arrIntCard.size();
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(i * disCard, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by setArrCard(int[], int[]). Besides the usual pass, it clears the mo flag on every
     * visible card and sets it on those whose id appears in cardMo. Here the inone stack and the
     * type layouts are exclusive branches rather than an early return.
     */
    public void reAddAllCard(int[] cardMo) {
        try {
            // xet lai kich thuoc
            for (int i = 0; i < maxCard; i++) {
                if (isSmall) {
                    arrCard.get(i).setScale(sizeCardSmall);
                } else {
                    arrCard.get(i).setScale(1f);
                }
            }

            // xet id va hien thi
            for (int i = 0; i < arrIntCard.size(); i++) {
                arrCard.get(i).setId(arrIntCard.get(i));
                arrCard.get(i).setVisible(true);
                // Clearing first means a card stays marked only if it is listed in this call's
                // cardMo.
                arrCard.get(i).setMo(false);
            }


            // Null or empty cardMo leaves all visible cards unmarked. Each card is checked against
            // every entry, so duplicates in cardMo do no harm.
            if (cardMo != null && cardMo.length > 0) {
                for (int i = 0; i < arrIntCard.size(); i++) {
                    for (int j = 0; j < cardMo.length; j++) {
                        if (arrCard.get(i).getId() == cardMo[j]) {
                            arrCard.get(i).setMo(true);
                        }
                    }
                }

            }
            // Hidden actors keep whatever mo flag they already had.
            for (int i = arrIntCard.size(); i < maxCard; i++) {
                arrCard.get(i).setVisible(false);
            }
            if (inone) {
                for (int i = 0; i < arrIntCard.size(); i++) {

                    arrCard.get(i).setPosition(0, 0);
                }
                

            } else {
                // centered on the origin
                if (type == 0) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = maxW / arrIntCard.size();
                    }
                    // positon center of point 0, so have to plus or minus a
                    // half bet each card
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard, 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2) * disCard + i * disCard, 0);
                        }
                    }
                } // from the origin rightwards
                else if (type == 1) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = maxW / arrIntCard.size();
                    }
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(i * disCard, 0);
                    }
                } // last card at the origin
                else if (type == 2) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = maxW / arrIntCard.size();
                    }
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(-(getSize() - 1) * disCard + i * disCard, 0);
                    }
                } // centered, spread over maxW
                else if (type == 3) {
                    disCard = maxW / arrIntCard.size();
                    // positon center of point 0, so have to plus or minus a
                    // half bet each card
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard, 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2) * disCard + i * disCard, 0);
                        }
                    }
                } else if (type == 4) {// from the origin, spread over maxW
                    disCard = maxW / arrIntCard.size();
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(i * disCard, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves the given cards to the table, then removes them from this hand.
     */
    public void onfireCard(final int[] cards) {

        // Null cards does nothing. For each id the matching visible actor is moved, or the first
        // pooled actor when the id is not in this hand. The removal runs when that move finishes,
        // not now, so getSize() is unchanged when this method returns.
        if (cards != null) {
            if (mainGame.gameID == 1) {

                // Records the played ids on the current casino stage before any animation starts.
                mainGame.mainScreen.curentCasino.tableArrCard = cards;

            }
            int size = cards.length;
            for (int i = 0; i < cards.length; i++) {
                Card card = getCardbyID(cards[i]);

                // This local copy shadows the field, so the fallback case can subtract a smaller
                // width from the default target.
                float wCard = this.wCard;
                isUp = false;
                // When the id is missing from the hand, actor 0 is used instead with the width
                // scaled by sizeCardSmall.
                if (card == null) {
                    card = arrCard.get(0);
                    isUp = true;
                    wCard = this.wCard * sizeCardSmall;
                }

                if (card == null) {
                    return;
                }


                // Captured from the actor rather than from cards[i], so in the fallback case the
                // id removed later is the one actor 0 shows at this moment.
                final int id = card.getId();
                final int index = i;

                // Default target is a fixed screen point (480, 270) converted into this group's
                // local space through the parent's and the group's own offsets.
                float xEnd = 480f - getParent().getX() - getX() - wCard;
                float yEnd = 270f - getParent().getY() - getY();

                // For gameID 1 the destination is the matching slot of the stage's tableArrCard2
                // instead of the fixed screen point.
                if (mainGame.gameID == 1) {
                    // Only on the first card: the previous table cards in tableArrCard2 are copied
                    // into tableArrCard1, the new cards are loaded into tableArrCard2 so its slots
                    // have positions to aim at, and tableArrCard2 stays hidden until the last card
                    // lands.
                    if (index == 0) {
                        if (mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll() != null)
                            mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(
                                    mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll(), false, false, false);
                        mainGame.mainScreen.curentCasino.tableArrCard2.setArrCard(
                                cards, false, false, false);
                        mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(false);
                    }
                    // Uses the same index as in cards, so the i-th played card flies to the i-th
                    // table slot.
                    Card tableCard = mainGame.mainScreen.curentCasino.tableArrCard2.getCardbyPos(index);

                    // Both groups' offsets are applied so the table slot is expressed in this
                    // group's local space. Ids 0 to 51 are aimed lower by cardHeight / 1.15; other
                    // ids aim at the slot itself.
                    if (id <= 51 && id >= 0) {
                        xEnd = tableCard.getParent().getX() + tableCard.getX() - getParent().getX() - getX();
                        yEnd = tableCard.getParent().getY() + tableCard.getY() - getParent().getY() - getY() - Card.cardHeight()
                                / 1.15f;
                    } else {
                        xEnd = tableCard.getParent().getX() + tableCard.getX() - getParent().getX() - getX();
                        yEnd = tableCard.getParent().getY() + tableCard.getY() - getParent().getY() - getY();
                    }
                }

                // moveTo places the card's origin on the target over Res.speedCard seconds.
                Action moveAction = Actions.moveTo(xEnd, yEnd, Res.speedCard);

                // Runs after the move: drops the id from this hand, which relays out the remaining
                // cards, and when the last card of the play lands it reveals tableArrCard2 with
                // the loaded cards.
                final Action removeAction = Actions.run(new Runnable() {

                    @Override
                    public void run() {

                        removeCardByID(id);
                        if (index == size - 1 && mainGame.gameID == 1) {
                            mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(true);
                        }
                    }
                });


                final Card tmpCard = card;
                // Actions are attached on the render thread in a later frame; clearActions first
                // cancels any animation still running on that actor, such as a deal move.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        tmpCard.clearActions();
                        tmpCard.addAction(Actions.sequence(moveAction, removeAction));

                    }
                });


            }

        }

    }


    /**
     * Variant of onfireCard: the card is moved by its center rather than its origin, shrinks to a
     * fixed factor at the same time, and uses offset table targets and a move 0.1 s longer.
     */
    public void onfireCardTLMN(final int[] cards) {

        if (cards != null) {
            if (mainGame.gameID == 1) {

                mainGame.mainScreen.curentCasino.tableArrCard = cards;

            }
            final int size = cards.length;
            for (int i = 0; i < cards.length; i++) {
                Card card = getCardbyID(cards[i]);

                float wCard = this.wCard;
                isUp = false;
                if (card == null) {
                    card = arrCard.get(0);
                    isUp = true;
                    wCard = this.wCard * sizeCardSmall;
                }
                if (card == null) {
                    return;
                }

                final Card tmpCard = card;
                final int id = card.getId();
                final int index = i;
                float xEnd = 480f - getParent().getX() - getX() - wCard;
                float yEnd = 270f - getParent().getY() - getY();

                if (mainGame.gameID == 1) {
                    if (index == 0) {
                        if (mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll() != null)
                            mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(
                                    mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll(), false, false, false);
                        mainGame.mainScreen.curentCasino.tableArrCard2.setArrCard(
                                cards, false, false, false);
                        mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(false);
                    }
                    Card tableCard = mainGame.mainScreen.curentCasino.tableArrCard2.getCardbyPos(index);

                    if (id <= 51 && id >= 0) {
                        // A single card aims half a card width plus 5 right of the slot origin.
                        // With several cards there is an extra nudge of +5 for the first and -2
                        // per index after it, so for indexes 0 to 3 the added offsets are +5, -2,
                        // -4, -6.
                        if (size == 1) {
                            xEnd = tableCard.getParent().getX() + tableCard.getX() - getParent().getX() - getX() + Card.cardWidth() / 2f + 5;
                        } else {
                            xEnd = tableCard.getParent().getX() + tableCard.getX() - getParent().getX() - getX() + Card.cardWidth() / 2f + 5 + (i == 0 ? 5 : i * -2);
                        }
                        // The vertical target is the slot origin plus half a card height minus 45,
                        // again in this group's local space.
                        yEnd = tableCard.getParent().getY() + tableCard.getY() - getParent().getY() - getY() + Card.cardHeight() / 2f - 45;
                    } else {
                        xEnd = tableCard.getParent().getX() + tableCard.getX() - getParent().getX() - getX();
                        yEnd = tableCard.getParent().getY() + tableCard.getY() - getParent().getY() - getY();
                    }
                }
                // scaleTo with no duration completes on its first frame, so inside the parallel
                // the shrink is immediate while the move runs.
                final Action scale = Actions.scaleTo(0.86956525f, 0.86956525f);
                final Action moveAction = Actions.moveToAligned(xEnd, yEnd, Align.center, Res.speedCard + 0.1f);
                // A bare Action whose act returns true finishes on its first frame, so the removal
                // runs once, right after the move.
                final Action removeAction = new Action() {

                    @Override
                    public boolean act(float delta) {

                        removeCardByID(id);
                        if (index == size - 1 && mainGame.gameID == 1) {
                            mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(true);
                        }

                        return true;
                    }
                };

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        tmpCard.clearActions();
                        tmpCard.addAction(Actions.sequence(Actions.parallel(moveAction, scale), removeAction));

                    }
                });

            }

        }

    }










    /**
     * Collects the ids of chosen cards among the visible actors and sorts them with RTL.sort.
     * Unlike getArrCardAll, it returns null rather than an empty array when nothing is chosen.
     */
    public int[] getArrCardChoose() {
        int[] arr = null;

        for (int i = 0; i < getSize(); i++) {
            if (arrCard.get(i).isChoose)
                arr = RTL.insertArray(arr, arrCard.get(i).getId());
        }
        if (arr != null) {
            arr = RTL.sort(arr);
        }

        return arr;
    }


    /**
     * Reads the id of every pooled actor, hidden ones included, without sorting; hidden slots
     * report the last id they showed or the initial 53.
     */
    public int[] getArrayCardAllTrue() {
        int[] arr = null;
        for (int i = 0; i < arrCard.size(); i++) {
            arr = RTL.insertArray(arr, arrCard.get(i).getId());
        }

        if (arr == null) {
            arr = new int[0];
        }

        return arr;
    }


    /**
     * Builds the hand's ids from arrIntCard and sorts them with RTL.sort, so the order can differ
     * from display order; an empty hand yields an empty array.
     */
    public int[] getArrCardAll() {
        int[] arr = null;

        for (int i = 0; i < getSize(); i++) {
            arr = RTL.insertArray(arr, arrIntCard.get(i));
        }
        if (arr != null) {
            arr = RTL.sort(arr);
        }

        if (arr == null) {
            arr = new int[0];
        }

        return arr;
    }

    /**
     * Replaces the hand. The clear plus reAddAllCard hides every actor first, then each add relays
     * out, so loading n cards runs n + 1 layouts. cards must not be null.
     */
    public void setArrCard(int[] cards) {
        arrIntCard.clear();
        reAddAllCard();
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i]);
        }
    }

    /**
     * Same replacement, but every pass honors setpos, so with false the loaded cards keep their
     * actors' previous positions.
     */
    public void setArrCard(int[] cards, boolean setpos) {
        arrIntCard.clear();
        reAddAllCard(setpos);
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i], setpos);
        }
    }

    /**
     * Adds through addCard, which relays out after each id, then makes one more pass that also
     * applies the mo flags from cardMo.
     */
    public void setArrCard(int[] cards, int[] cardMo) {
        arrIntCard.clear();
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i]);
        }
        reAddAllCard(cardMo);
    }

    /**
     * Null loads an empty hand and an empty array clears it; neither path changes inone. Otherwise
     * inone is stored first so the layout in setArrCard(int[]) uses it, and the laid-out positions
     * become the deal targets.
     */
    public void setArrCard(int[] cards, boolean isDearling, final boolean inone, final boolean isFlipCard) {

        if (cards == null) {
            setArrCard(new int[0]);

        } else if (cards.length == 0) {
            setArrCard(cards);

        } else {

            this.inone = inone;
            setArrCard(cards);
            float scale = 1f;
            if (isSmall) {
                scale = sizeCardSmall;
            }

            // All cards start invisible at scale 0; without dealing they are simply restored to
            // their normal scale below.
            for (int i = 0; i < getSize(); i++) {
                arrCard.get(i).setScale(0);
            }
            for (int i = 0; i < getSize(); i++) {
                final int index = i;
                if (isDearling) {

                    final Card card = getCardbyPos(i);

                    // The start point is the fixed screen point (480, 270) with the card centered
                    // on it, converted into local space like the targets in onfireCard.
                    final float xBegin = 480f - card.getWidth() / 2 - getParent().getX() - getX();
                    final float yBegin = 270f - getParent().getY() - getY() - card.getHeight() / 2;

                    // Read after the layout and before any action runs, so each card flies back to
                    // its own slot.
                    final float xEnd = card.getX();
                    final float yEnd = card.getY();

                    // Scaling from 0 to 0 over 0.1 * i seconds changes nothing visible and acts as
                    // a stagger: card 0 starts at once, card 3 after 0.3 s.
                    Action a0 = Actions.scaleTo(0, 0, 0.1f * i, Interpolation.circle);

                    final float scaleValue = scale;
                    // When the stagger ends, the card jumps to the start point at normal size and
                    // plays the dealing sound. After the last card of a stacked hand, the owning
                    // player's card-count label is updated, or hidden on a PhomStage.
                    final Action a1 = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            card.setScale(scaleValue);
                            card.setPosition(xBegin, yBegin);
                            BaseInfo.gI().startchiabaiAudio();
                            // getSize() is evaluated when this runs, so it reflects the hand at
                            // that moment rather than at scheduling.
                            if (index == getSize() - 1 && inone) {
                                for (int ii = 0; ii < mainGame.mainScreen.curentCasino.nUsers; ii++) {
                                    if (mainGame.mainScreen.curentCasino.players[ii].cardHand == ArrayCard.this) {
                                        if ((mainGame.mainScreen.curentCasino instanceof PhomStage)) {
                                            mainGame.mainScreen.curentCasino.players[ii].lbl_SoBai.setVisible(false);
                                            mainGame.mainScreen.curentCasino.players[ii].bkg_sobai.setVisible(false);
                                        } else {
                                            mainGame.mainScreen.curentCasino.players[ii].setSobai(getSize());
                                            mainGame.mainScreen.curentCasino.players[ii].lbl_SoBai.setVisible(true);
                                            mainGame.mainScreen.curentCasino.players[ii].bkg_sobai.setVisible(true);
                                        }
                                    }
                                }
                            }
                        }
                    });

                    // Flies from the start point back to the slot captured above over
                    // Res.speedCard seconds with a circle curve.
                    Action a2 = Actions.moveTo(xEnd, yEnd, Res.speedCard, Interpolation.circle);

                    Action action = Actions.sequence(a0, a1, a2);
                    card.addAction(action);

                } else {
                    arrCard.get(i).setScale(scale);
                }

            }
        }
    }

    /**
     * Same deal as the four-argument overload. Mo flags are applied through setArrCard(int[],
     * int[]) and again by setCardMo as each card lands, and the stagger and move use linear timing
     * instead of the circle curve.
     */
    public void setArrCard(int[] cards, int[] cardMo, boolean isDearling, final boolean inone, final boolean isFlipCard) {

        if (cards == null) {
            setArrCard(new int[0]);

        } else if (cards.length == 0) {
            setArrCard(cards);

        } else {

            this.inone = inone;
            setArrCard(cards, cardMo);
            float scale = 1f;
            if (isSmall) {
                scale = sizeCardSmall;
            }

            for (int i = 0; i < getSize(); i++) {
                arrCard.get(i).setScale(0);
            }
            for (int i = 0; i < getSize(); i++) {
                final int index = i;
                if (isDearling) {

                    final Card card = getCardbyPos(i);

                    final float xBegin = 480f - card.getWidth() / 2 - getParent().getX() - getX();
                    final float yBegin = 270f - getParent().getY() - getY() - card.getHeight() / 2;

                    final float xEnd = card.getX();
                    final float yEnd = card.getY();

                    Action a0 = Actions.scaleTo(0, 0, 0.1f * i);

                    final float scaleValue = scale;
                    final Action a1 = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            card.setScale(scaleValue);
                            card.setPosition(xBegin, yBegin);
                            BaseInfo.gI().startchiabaiAudio();
                            if (index == getSize() - 1 && inone) {
                                for (int ii = 0; ii < mainGame.mainScreen.curentCasino.nUsers; ii++) {
                                    if (mainGame.mainScreen.curentCasino.players[ii].cardHand == ArrayCard.this) {
                                        if ((mainGame.mainScreen.curentCasino instanceof PhomStage)) {
                                            mainGame.mainScreen.curentCasino.players[ii].lbl_SoBai.setVisible(false);
                                            mainGame.mainScreen.curentCasino.players[ii].bkg_sobai.setVisible(false);
                                        } else {
                                            mainGame.mainScreen.curentCasino.players[ii].setSobai(getSize());
                                            mainGame.mainScreen.curentCasino.players[ii].lbl_SoBai.setVisible(true);
                                            mainGame.mainScreen.curentCasino.players[ii].bkg_sobai.setVisible(true);

                                        }
                                    }
                                }
                            }
                        }
                    });

                    Action a2 = Actions.moveTo(xEnd, yEnd, Res.speedCard);

                    // Mo flags are applied once more as each card lands.
                    Action action = Actions.sequence(a0, a1, a2, Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            // setCardMo ignores null or empty input, so in that case the flags
                            // from the earlier pass stay.
                            setCardMo(cardMo);

                        }
                    }));
                    card.addAction(action);

                } else {
                    arrCard.get(i).setScale(scale);
                }

            }
        }
    }

    /**
     * Touches the whole pool, hidden actors included, and records the value in isAllMo.
     */
    public void setAllMo(boolean isMo) {
        isAllMo = isMo;
        for (int i = 0; i < arrCard.size(); i++) {
            arrCard.get(i).setMo(isMo);
        }
    }

    /**
     * Null or empty input does nothing and leaves the current flags. Otherwise every flag is
     * cleared, and only listed ids found in the visible hand are marked; unknown ids are skipped.
     */
    public void setCardMo(int[] cards) {
        if (cards != null && cards.length > 0) {
            setAllMo(false);
            for (int i = 0; i < cards.length; i++) {
                if (getCardbyID(cards[i]) != null) {
                    getCardbyID(cards[i]).setMo(true);
                }
            }
        }
    }

    public void setCardMoByID(int id, boolean isMo) {
        // The lookup is not checked here, so an id not in the hand makes getCardbyID return null
        // and this call throws.
        getCardbyID(id).setMo(isMo);
    }

    /**
     * xoa toan bo card
     */
    public void removeAllCard() {
        // Runs a full layout with an empty hand, which hides every pooled actor; the actors keep
        // their old ids.
        arrIntCard.clear();
        reAddAllCard();
    }

    public int getSize() {
        // Number of cards in the hand, not the pool size; getSizeArrayCard gives the pool size.
        return arrIntCard.size();
    }

    public int getSizeArrayCard() {
        return arrCard.size();
    }

    public void reSet() {
        // Clears the mo and chosen flags on every pooled actor but leaves ids and positions as
        // they are; isAllMo becomes false through setAllMo.
        setAllMo(false);
        for (int i = 0; i < arrCard.size(); i++) {
            arrCard.get(i).setChoose(false);
        }
    }

	 
}
