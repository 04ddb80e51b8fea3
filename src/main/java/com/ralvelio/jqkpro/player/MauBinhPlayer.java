package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.inputcard.MauBinhInput;
import com.ralvelio.jqkpro.utils.PokerCard;

/**
 * A Mậu binh seat: the three rows cardMauBinh[0] (three-card row, on top), [1] (middle) and [2]
 * (first row, at the bottom). Seat 0 shows them full size, spread for arranging, and every card
 * there drags (MauBinhInput) by way of the floating cardMauBinhTouch; other seats show them small
 * beside the avatar. XcardMB/YcardMB keep each row's place, x0Small/y0Small seat 0's small place.
 */
public class MauBinhPlayer extends ABSUser {

    public MauBinhPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        // Card width is read once. Every row width and offset below comes from it.
        float w = Card.cardWidth();
        XcardMB = new float[3];
        YcardMB = new float[3];
        x0Small = new float[3];
        y0Small = new float[3];
        cardMauBinh = new ArrayCard[3];
        if (pos == 0) {
            // Rows 1 and 2 start at x 150 and spread five cards over 6 card widths; row 0 is
            // centred on their middle card. The arranging gap is deltaY plus half a card.
            XcardMB[2] = XcardMB[1] = 150;
            // Example: with w = 60, row 0 starts at 150 + 144 = 294.
            XcardMB[0] = XcardMB[1] + 2.4f * w;
            YcardMB[2] = -35;
            // Example: with a card height of 80, rows 2, 1 and 0 sit at -35, 5 + deltaY and 45 + 2
            // * deltaY.
            YcardMB[1] = YcardMB[2] + MauBinhStage.deltaY + Card.cardHeight() / 2;
            YcardMB[0] = YcardMB[1] + MauBinhStage.deltaY + Card.cardHeight() / 2;
            // Row 0 rounds after multiplying, rows 1 and 2 truncate w first. Example: w = 45.5
            // gives 163 and 270.
            cardMauBinh[0] = new ArrayCard(3, (int) (w * 3.6f), false, 3, false, true, casinoStage.screen.game);
            cardMauBinh[1] = new ArrayCard(4, (int) w * 6, false, 5, false, true, casinoStage.screen.game);
            cardMauBinh[2] = new ArrayCard(4, (int) w * 6, false, 5, false, true, casinoStage.screen.game);
            for (int i = 0; i < 3; i++) {
                x0Small[i] = XcardMB[0];
                // This puts all three small rows at row 0's x. Worked through, they sit at
                // YcardMB[2] + card height, + half a card height, and + 0 for rows 0, 1 and 2.
                y0Small[i] = YcardMB[i] - (2 - i) * MauBinhStage.deltaY;
            }
        } else {
            // Small rows 20 apart, clear of seat 0's rows and of each other: seats 1 and 3 above
            // their avatars, seat 2 to the right of its avatar at the top.
            float x = pos == 1 ? -60 : pos == 2 ? 230 : 195;
            float y = pos == 2 ? -70 : 50;
            for (int i = 0; i < 3; i++) {
                XcardMB[i] = x;
                // Row 0 at y + 40, row 1 at y + 20, row 2 at y.
                YcardMB[i] = y + (2 - i) * 20;
                // (int) w truncates before multiplying. Row 0 gets 3 cards and rows 1 and 2 get 5.
                cardMauBinh[i] = new ArrayCard(0, (int) w * (i == 0 ? 3 : 5), true, i == 0 ? 3 : 5,
                        false, false, casinoStage.screen.game);
            }
        }
        // The lower rows draw over the upper ones, whose card corners stay visible above them.
        for (int i = 0; i < 3; i++) {
            cardMauBinh[i].setPosition(XcardMB[i], YcardMB[i]);
            addActor(cardMauBinh[i]);
        }
        // Added after the rows, so it draws above them. Untouchable, so it never catches touches
        // meant for the cards under it.
        cardMauBinhTouch = new Card();
        cardMauBinhTouch.setTouchable(Touchable.disabled);
        cardMauBinhTouch.setVisible(false);
        addActor(cardMauBinhTouch);
        if (pos == 0) {
            for (int i = 0; i < 3; i++) {
                // One listener for each card present now. casinoStage must be a MauBinhStage here,
                // or the cast throws ClassCastException.
                for (int j = 0; j < cardMauBinh[i].getSizeArrayCard(); j++) {
                    Card card = cardMauBinh[i].getCardbyPos(j);
                    card.addListener(new MauBinhInput(card, (MauBinhStage) casinoStage));
                }
            }
        }
        // Empty and hidden until setLoaiBai gives it a picture.
        sp_typeCard = new Image();
        sp_typeCard.setTouchable(Touchable.disabled);
        sp_typeCard.setVisible(false);
        addActor(sp_typeCard);
        ani_thangtrang = new Image(ResourceManager.shared().atlasThanbai.findRegion("thangtrang"));
        ani_thangtrang.setTouchable(Touchable.disabled);
        // Centred horizontally on the seat's origin, 20 above it.
        ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2, 20);
        ani_thangtrang.setVisible(false);
        addActor(ani_thangtrang);
        sap3chi = new Image(ResourceManager.shared().atlasThanbai.findRegion("sap3chi"));
        sap3chi.setTouchable(Touchable.disabled);
        // Centred on the seat's origin.
        sap3chi.setPosition(-sap3chi.getWidth() / 2, -sap3chi.getHeight() / 2);
        sap3chi.setVisible(false);
        addActor(sap3chi);
    }

    /**
     * Type (PokerCard 0..8) of the row being compared, shown under the seat; -1 shows a fouled
     * arrangement ("binhlung").
     */
    @Override
    public void setLoaiBai(int type) {
        if (type == -1) {
            sp_typeCard.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("binhlung")));
        } else if (type >= 0 && type <= 8) {
            sp_typeCard.setDrawable(ResourceManager.shared().typecards[type]);
        } else {
            sp_typeCard.setVisible(false);
            return;
        }
        // Sized to the picture itself, so each type keeps its own size, centred 45 below the seat.
        sp_typeCard.setSize(sp_typeCard.getDrawable().getMinWidth(), sp_typeCard.getDrawable().getMinHeight());
        sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, -45);
        sp_typeCard.setVisible(true);
    }

    /** Won at once with a special hand (WIN_MAUBINH). */
    @Override
    public void setThangTrang(int type) {
        ani_thangtrang.setVisible(true);
        // An out-of-range type hides the type label while the win picture stays shown.
        setLoaiBai(type);
    }

    @Override
    public void setSap3chi(boolean is3chi) {
        sap3chi.setVisible(is3chi);
    }

    /**
     * An arrangement as SendData.onFinalMauBinh sends it (0-4 first row, 5-9 middle, 10-12
     * three-card row) is fouled when a row beats one below it.
     */
    public static boolean isLung(int[] cards) {
        // With fewer than 13 entries copyOfRange fills the missing places with 0, and it throws
        // once a start index passes the end.
        int[] chi1 = java.util.Arrays.copyOfRange(cards, 0, 5);
        int[] chi2 = java.util.Arrays.copyOfRange(cards, 5, 10);
        int[] chi3 = java.util.Arrays.copyOfRange(cards, 10, 13);
        return PokerCard.isBiggerArray(chi2, chi1) || PokerCard.isBiggerArray(chi3, chi2)
                || PokerCard.isBiggerArray(chi3, chi1);
    }

    /** The rows leave with the player. */
    @Override
    public void setExit() {
        // super first, then the rows are emptied.
        super.setExit();
        for (ArrayCard row : cardMauBinh) {
            row.removeAllCard();
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        // Only the win and three-row pictures are hidden here.
        ani_thangtrang.setVisible(false);
        sap3chi.setVisible(false);
    }
}
