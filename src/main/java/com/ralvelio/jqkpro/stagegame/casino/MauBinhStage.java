/*
 * Drives the Mau Binh table screen: four seats, each with three rows of cards (3, 5 and 5), a turn
 * countdown, and the finish and rearrange buttons for the local seat. Server callbacks inherited
 * from CasinoStage deal hands, restore state on join, reveal rows one by one and settle money.
 * Seat 0 holds the local player's cards, and its cardMauBinh[2], [1] and [0] carry deal slots 0–4,
 * 5–9 and 10–12. When a hand is finished, either by button or by the timer in act(), the sorted
 * rows go back to the server in that same order. The rows are also pulled together into a tighter
 * layout on screen, and spread apart again on rearrange. The isSendCard, isFinishMauBinh and timer
 * fields tie the frame loop to the network callbacks.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.GroupTimer;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.MauBinhPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.utils.PokerCard;

public class MauBinhStage extends CasinoStage {
    /**
     * Horizontal step in pixels for squeezing cards together. In a 5-card row the outer cards move
     * 2 × 14 = 28 and the inner ones 14.
     */
    public static float deltaX = 14;
    /**
     * Vertical step in pixels between rows when they are pulled together. The 3-card row moves 2 ×
     * 45 = 90 and the middle row moves 45.
     */
    public static float deltaY = 45;

    /**
     * Holds the countdown label. Its visibility is the switch act() checks before running the
     * timer logic at all.
     */
    Group gr_time_mb = new Group();
    Label txt_timeMauBinh = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
    public MyButton btn_xeplai, btn_xong;
    /**
     * Badge that onRankMauBinh shows for the row being compared. Its image is picked from
     * chiRegions by chi number.
     */
    Image ani_chi; // ani khi finish
    Image img_chi1, img_chi2, img_chi3, img_lung; // cac mau thau
    /**
     * Set by the first per-row rank message of a round so that the once-only cleanup there is not
     * repeated; resetMB clears it.
     */
    boolean isFinishMauBinh;
    /**
     * Turn length in seconds, from the start message, the join info, or a fixed 60 for spectators.
     */
    int turntimeMB; // khi nhan card
    /**
     * Wall-clock millis when the turn time was received. act() subtracts it from the current time
     * to get elapsed seconds.
     */
    long timeReceiveTurnMB;
    
    
    /**
     * True once the local hand has been sent for this deal. It keeps act() from auto-sending
     * again, and the rearrange button clears it so the timer can send the new order.
     */
    boolean isSendCard;

    /**
     * Builds the overlays that do not depend on seat data: the half-scale timer group, the hidden
     * row badge, and the auto-start timer centred on point (480, 270). The buttons and row-type
     * badges are built later in addButton.
     */
    public MauBinhStage(MainScreen mainScreen) {
        super(mainScreen);
        // gr thong bao time
        txt_timeMauBinh.setWidth(100);
        txt_timeMauBinh.setAlignment(Align.center);
        gr_time_mb.addActor(txt_timeMauBinh);       
        
        gr_time_mb.setScale(0.5f);
        gr_time_mb.setPosition(455, 378);
        this.addActor(gr_time_mb);
        gr_time_mb.setVisible(false);

        // ani finish effect
        ani_chi = new Image(ResourceManager.shared().chiRegions[0]);
        ani_chi.setPosition(480 + ani_chi.getWidth() / 2 + 60, 270 - ani_chi.getHeight() / 2);
        this.addActor(ani_chi);
        ani_chi.setVisible(false);
        
        gr_time_mb.setVisible(false);
        
        // timer dem nguoc auto start
        groupTimer = new GroupTimer();
        groupTimer.setRun(0);
        addActor(groupTimer);
        groupTimer.setPosition(480 - groupTimer.getWidth() / 2 - 4, 270 - groupTimer.getHeight() / 2 + 3);  

        addActor(btn_help);
        // Places the game name two exit-button widths right of the exit button, with the info
        // label 20 px below it; setMaster repeats this.
        lblNamegame.setPosition(btnExit.getX() + btnExit.getWidth() * 2 + 10, btnExit.getY() + 25);
        lblInfo.setPosition(lblNamegame.getX(), btnExit.getY() + 5);

    }

    @Override
    public void initPlayer() {
        // The seat count is also published to BaseInfo, and initPos runs before initGhe and before
        // the players are built, since those read positionPlayer.
        nUsers = 4;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();
        players = new MauBinhPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new MauBinhPlayer(i, this);
            this.addActor(players[i]);
        }
    }

    @Override
    public void initPos() {        
        // Seat 0 is the local seat at the bottom left, 1 the right, 2 the top and 3 the left.
        positionPlayer[0] = new Vector2(95 , 45);
        positionPlayer[1] = new Vector2(730, 250);
        positionPlayer[2] = new Vector2(410, 490);
        positionPlayer[3] = new Vector2(95 , 250);
    }

    /**
     * Shows the hand-type badge for one row. Row 1 is the bottom badge, which setCardHand feeds
     * from deal slots 0–4 (cardMauBinh[2]), and row 3 is the top badge for the 3-card row. Other
     * chi values are ignored, and typeCard must index ResourceManager.typecards.
     */
    public void setLoaiBai(int chi, int typeCard) {
        if (chi == 1) {
            img_chi1.setVisible(true);
            img_chi1.setDrawable(ResourceManager.shared().typecards[typeCard]);
        } else if (chi == 2) {
            img_chi2.setVisible(true);
            img_chi2.setDrawable(ResourceManager.shared().typecards[typeCard]);
        } else if (chi == 3) {
            img_chi3.setVisible(true);
            img_chi3.setDrawable(ResourceManager.shared().typecards[typeCard]);
        }
    }

    /**
     * Shows or hides the badge below the row badges that setCardHand and the rearrange button set
     * when the row strengths are out of order.
     */
    public void setLung(boolean isLung) {
        img_lung.setVisible(isLung);
    }
    
    /**
     * Runs after the base buttons exist and creates the buttons and badge images used here. Every
     * method that touches btn_xong, btn_xeplai or img_chi* relies on it having run.
     */
    @Override
    public void addButton() {
        super.addButton();
        // The finish button sends the hand and hides all row badges. It starts disabled in
        // startTableOk, and the last step of setCardHand enables it once the cards are on the
        // table.
        btn_xong = new MyButton("Xếp xong", ResourceManager.shared().atlasThanbai.findRegion("btn-ingame5"), Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                guiFinalMauBinh();
                btn_xong.setVisible(false);
                img_chi1.setVisible(false);
                img_chi2.setVisible(false);
                img_chi3.setVisible(false);
                img_lung.setVisible(false);
            }
        };
        // Both buttons share one spot at the bottom right, offset by BaseInfo.screenX. Only one of
        // them is visible at a time.
        btn_xong.setPosition(960 - btn_xong.getWidth() - 5 + BaseInfo.screenX, 3);
        btn_xong.setVisible(false);
        this.addActor(btn_xong);

        // The rearrange button undoes a finish locally: it allows a new send, animates the rows
        // back apart, and rechecks the row order for the warning badge.
        btn_xeplai = new MyButton("Xếp lại", ResourceManager.shared().atlasThanbai.findRegion("btn-ingame5"), Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                btn_xeplai.setVisible(false);
                // Without this reset, the timer in act() would never auto-send the reworked hand.
                isSendCard = false;
                moveXepxong(0, false);
                moveXepxong(1, false);
                moveXepxong(2, false);
                img_chi1.setVisible(true);
                img_chi2.setVisible(true);
                img_chi3.setVisible(true);
                // Shows the warning when a lower row beats a higher one: the middle row beats the
                // bottom 5, the 3-card row beats the middle, or the 3-card row beats the bottom 5.
                // setCardHand makes the same three checks.
                if (PokerCard.isBiggerArray(players[0].cardMauBinh[1].getArrayCardAllTrue(), players[0].cardMauBinh[2].getArrayCardAllTrue())
                        || PokerCard.isBiggerArray(players[0].cardMauBinh[0].getArrayCardAllTrue(), players[0].cardMauBinh[1].getArrayCardAllTrue())
                        || PokerCard.isBiggerArray(players[0].cardMauBinh[0].getArrayCardAllTrue(), players[0].cardMauBinh[2].getArrayCardAllTrue())) {
                    setLung(true);
                } else {
                    setLung(false);
                }
            }
        };

        btn_xeplai.setPosition(960 - btn_xeplai.getWidth() - 5 + BaseInfo.screenX, 3);
        btn_xeplai.setVisible(false);
        this.addActor(btn_xeplai);

        // The three row badges stack upward from (665, 45), each 1.5 × its own height above the
        // one before. The warning badge sits 27 px right of and just below the bottom one.
        img_chi1 = new Image(ResourceManager.shared().atlasThanbai.findRegion("mauthau"));
        img_chi2 = new Image(ResourceManager.shared().atlasThanbai.findRegion("mauthau"));
        img_chi3 = new Image(ResourceManager.shared().atlasThanbai.findRegion("mauthau"));
        img_lung = new Image(ResourceManager.shared().atlasThanbai.findRegion("binhlung"));
        img_chi1.setScale(0.5f);
        img_chi2.setScale(0.5f);
        img_chi3.setScale(0.5f);
        img_lung.setScale(0.6f);

        img_chi1.setPosition(665, 45);
        img_chi2.setPosition(img_chi1.getX(), img_chi1.getY() + img_chi1.getHeight() * 1.5f);
        img_chi3.setPosition(img_chi2.getX(), img_chi2.getY() + img_chi2.getHeight() * 1.5f);
        img_lung.setPosition(img_chi1.getX() + 27, img_chi1.getY() - img_lung.getHeight());

        img_chi1.setVisible(false);
        img_chi2.setVisible(false);
        img_chi3.setVisible(false);
        img_lung.setVisible(false);

        this.addActor(img_chi1);
        this.addActor(img_chi2);
        this.addActor(img_chi3);
        this.addActor(img_lung);

    }

    /**
     * Sends the local hand in the layout order and animates the rows together. The send waits
     * until after the movement, so the buttons swap only once the server has been told.
     */
    private void guiFinalMauBinh() {

        // The last card of the 3-card row must be visible and have an id of at most 51. A hand
        // still dealt as placeholder id 52 is not sent.
        if (!players[0].cardMauBinh[0].getCardbyPos(2).isVisible() || players[0].cardMauBinh[0].getCardbyPos(2).getId() > 51) {
            return;
        }
        // Fixed slots: bottom row at 0–4, middle at 5–9, 3-card row at 10–12. A shorter row leaves
        // its trailing slots at 0.
        final int cardFinal[] = new int[13];

        final int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrayCardAllTrue());
        final int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrayCardAllTrue());
        final int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrayCardAllTrue());
        int i = 0;
        for (i = 0; i < chi1.length; i++) {
            cardFinal[i] = chi1[i];
        }
        for (i = 5; i < chi2.length + 5; i++) {
            cardFinal[i] = chi2[i - 5];
        }
        for (i = 10; i < chi3.length + 10; i++) {
            cardFinal[i] = chi3[i - 10];
        }

        // Set before the animation starts, so act() cannot auto-send during the 0.5 s before
        // SendData runs.
        isSendCard = true;

        // Each moveXepxongAction only queues its 0.2 s move on the row and finishes at once. The
        // 0.5 s delay is what lets the moves end before the hand is sent.
        this.addAction(Actions.sequence(Actions.parallel(moveXepxongAction(0, true), moveXepxongAction(1, true), moveXepxongAction(2, true)), Actions.delay(0.5f), new Action() {
            @Override
            public boolean act(float delta) {
                SendData.onFinalMauBinh(cardFinal);
                btn_xong.setVisible(false);
                btn_xeplai.setVisible(true);
                return true;
            }
        }));

    }

    /**
     * Clears the Mau Binh overlays and rows along with the base table data.
     */
    @Override
    public void resetData(){       
        super.resetData();
        resetMB();
    }

    /**
     * Starts a deal for a seated player. The local seat gets the real cards only when seat 0's
     * name is the local nick; every other playing seat gets 13 placeholders.
     */
    @Override
    public void startTableOk(final int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        isSendCard = false;
        isAutoStart = false;
        btn_xeplai.setVisible(false);
        resetMB();
        // A failed read is swallowed and leaves turntimeMB at its previous value.
        try {
            turntimeMB = msg.reader().readByte();
        } catch (Exception e) {
        }
        // turntime is zeroed so the base per-turn timer does not run alongside this stage's own
        // countdown.
        turntime = 0;
        timeReceiveTurnMB = System.currentTimeMillis();
        txt_timeMauBinh.setText(turntimeMB + "");
        gr_time_mb.setVisible(true);

        // Id 52 fills hands whose faces are not known; guiFinalMauBinh and act() refuse to send
        // rows holding it.
        int[] card = new int[13];
        for (int i = 0; i < card.length; i++) {
            card[i] = 52;
        }
        // Seat 0 is handled below because its cards may be real.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setXepXong(1);
                setCardHand(card, i, true);
            }
        }
        // The finish button is visible but disabled until setCardHand's final step enables it, so
        // a half-dealt hand cannot be sent.
        btn_xong.setDisabled(true);
        btn_xong.setVisible(true);
        players[0].setXepXong(1);
        if (players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
            setCardHand(cardHand, 0, true);
        } else {
            setCardHand(card, 0, true);
        }
    }

    /**
     * Start for a spectator. No turn time is read, so the countdown is set to 60 s, and seat 0
     * gets placeholders unless it belongs to the local nick.
     */
    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        resetMB();
        turntime = 0;
        turntimeMB = 60;
        timeReceiveTurnMB = System.currentTimeMillis();
        btn_xeplai.setVisible(false);
        txt_timeMauBinh.setText(turntimeMB + "");
        gr_time_mb.setVisible(true);
        int[] card = new int[13];
        for (int i = 0; i < card.length; i++) {
            card[i] = 52;
        }
        // chia bài úp cho người đang chơi, setxếp xong
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setXepXong(1);
                setCardHand(card, i, true);
            }
        }

        if (!players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
            setCardHand(card, 0, true);
        }
    }

    /**
     * Also hides the finish button whenever the base stage disables the table buttons.
     */
    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_xong.setVisible(false);
    }

    /**
     * Game end is applied on the render thread: the other seats return to their small row layout,
     * and the local rows have setAllMo cleared and are brought above the touch layer, which is
     * hidden.
     */
    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                btn_xeplai.setVisible(false);
                btn_xong.setVisible(false);
                gr_time_mb.setVisible(false);
                ani_chi.setVisible(false);
                // Seat 0 is skipped here because it keeps its full-size layout.
                for (int j = 1; j < players.length; j++) {
                    players[j].setXepXong(0);
                    reSetTypeCard(j);
                    setTypeCard(j, 0, true, true);
                    setTypeCard(j, 1, true, true);
                    setTypeCard(j, 2, true, true);
                }
                players[0].cardMauBinh[0].setAllMo(false);
                players[0].cardMauBinh[1].setAllMo(false);
                players[0].cardMauBinh[2].setAllMo(false);

                players[0].cardMauBinhTouch.setVisible(false);
                players[0].cardMauBinh[0].toFront();
                players[0].cardMauBinh[1].toFront();
                players[0].cardMauBinh[2].toFront();
                players[0].cardMauBinhTouch.toFront();
                img_chi1.setVisible(false);
                img_chi2.setVisible(false);
                img_chi3.setVisible(false);
                img_lung.setVisible(false);
            }
        });

    }

    /**
     * Splits a 13-card hand into rows and fills them one after another as actions on the stage.
     * Slots 0–4 go to cardMauBinh[2], 5–9 to [1] and 10–12 to [0]. For the local nick's own seat
     * it also sets the row badges and the warning. With isDearling true the three rows land 0.5 s
     * apart. The last step always waits 0.5 s, then enables the finish button and, for a viewer,
     * pulls seat 0 together.
     */
    void setCardHand(final int[] cardHand, final int pos, final boolean isDearling) {
        // The rows are emptied first, so a re-deal never shows old cards during the delays.
        players[pos].cardMauBinh[0].setArrCard(new int[0]);
        players[pos].cardMauBinh[1].setArrCard(new int[0]);
        players[pos].cardMauBinh[2].setArrCard(new int[0]);
        // cardHand must hold at least 13 entries, or building these arrays throws.
        final int[] cardChi1 = new int[]{cardHand[0], cardHand[1], cardHand[2], cardHand[3], cardHand[4]};
        final int[] cardChi2 = new int[]{cardHand[5], cardHand[6], cardHand[7], cardHand[8], cardHand[9]};
        final int[] cardChi3 = new int[]{cardHand[10], cardHand[11], cardHand[12]};

        Action action0 = Actions.run(new Runnable() {
            @Override
            public void run() {
                // Only the local player's own seat passes isDearling as the fourth argument and
                // gets badges; other seats always pass false.
                if (pos == 0 && players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                        players[pos].cardMauBinh[2].setArrCard(cardChi1, isDearling, false, isDearling);
                        setLoaiBai(1, PokerCard.getTypeOfCardsPoker(cardChi1));
                } else {
                    players[pos].cardMauBinh[2].setArrCard(cardChi1, isDearling, false,false);
                }
            }
        });

        Action action1 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (pos == 0 && players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                        players[pos].cardMauBinh[1].setArrCard(cardChi2, isDearling, false, isDearling);
                        setLoaiBai(2, PokerCard.getTypeOfCardsPoker(cardChi2));
                } else {
                    players[pos].cardMauBinh[1].setArrCard(cardChi2, isDearling, false,false);
                }
            }
        });

        Action action2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (pos == 0 && players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                        players[pos].cardMauBinh[0].setArrCard(cardChi3, isDearling, false, isDearling);
                        setLoaiBai(3, PokerCard.getTypeOfCardsPoker(cardChi3));
                        // Same three checks as the rearrange button, made on the raw deal order.
                        if (PokerCard.isBiggerArray(cardChi2, cardChi1)
                                || PokerCard.isBiggerArray(cardChi3, cardChi2)
                                || PokerCard.isBiggerArray(cardChi3, cardChi1)) {
                            setLung(true);
                        } else {
                            setLung(false);
                        }
                } else {
                    players[pos].cardMauBinh[0].setArrCard(cardChi3, isDearling, false,false);
                }
            }
        });
        // Example: a fresh deal runs row, 0.5 s, row, 0.5 s, row, 0.5 s, final step, which is 1.5
        // s in all. A join restore with isDearling false runs the rows back to back and waits only
        // 0.5 s before the final step.
        float timeDelay;
        if (isDearling) {
            timeDelay = 0.5f;
        } else {
            timeDelay = 0;
        }

        Action action3 = Actions.run(new Runnable() {
            @Override
            public void run() {
                // A player watching a seat that is not theirs sees seat 0 already pulled together;
                // the local player keeps the spread layout so they can arrange.
                if (!players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                    setPosCard0();
                }
                btn_xong.setDisabled(false);

            }
        });

        this.addAction(Actions.sequence(action0, Actions.delay(timeDelay),
                action1, Actions.delay(timeDelay),
                action2, Actions.delay(0.5f),
                action3));
    }

    /**
     * Restores the local seat for a hand that has already been finished: the rows are filled
     * without dealing effects, then shown pulled together. setPosCard0 runs as the next action, so
     * it finds the cards already present.
     */
    void setCardHandInfomeXX(final int[] cardHand) {
        players[0].cardMauBinh[0].setArrCard(new int[0]);
        players[0].cardMauBinh[1].setArrCard(new int[0]);
        players[0].cardMauBinh[2].setArrCard(new int[0]);
        final int[] cardChi1 = new int[]{cardHand[0], cardHand[1], cardHand[2], cardHand[3], cardHand[4]};
        final int[] cardChi2 = new int[]{cardHand[5], cardHand[6], cardHand[7], cardHand[8], cardHand[9]};
        final int[] cardChi3 = new int[]{cardHand[10], cardHand[11], cardHand[12]};

        Action action3 = Actions.run(new Runnable() {
            @Override
            public void run() {
                setPosCard0();
            }
        });

        Action action0 = new Action() {
            @Override
            public boolean act(float delta) {
                players[0].cardMauBinh[2].setArrCard(cardChi1);
                players[0].cardMauBinh[1].setArrCard(cardChi2);
                players[0].cardMauBinh[0].setArrCard(cardChi3);
                return true;
            }
        };

        this.addAction(Actions.sequence(action0, action3));
    }

    /**
     * A negative amount marks the seat with setSap3chi. Money is shown and flown for both signs.
     */
    @Override
    public void onSapBaChi(String namePlayer, long moneyEarn) {
        super.onSapBaChi(namePlayer, moneyEarn);
        System.out.println("Sap 3 chi: " + namePlayer + ", money: " + moneyEarn);
        if (moneyEarn < 0) {
            players[getPlayer(namePlayer)].setSap3chi(true);
        }
        players[getPlayer(namePlayer)].setMoneyMB(moneyEarn);
        addTweenFlyMoney(players[getPlayer(namePlayer)]);
    }

    /**
     * For the local seat, a hand judged invalid is shown pulled together; setLoaiBai(-1) is passed
     * to that seat's player.
     */
    @Override
    public void onLung(String namePlayer, long moneyEarn) {
        super.onLung(namePlayer, moneyEarn);
        if (getPlayer(namePlayer) == 0) {
            setPosCard0();
        }
        players[getPlayer(namePlayer)].setLoaiBai(-1);
    }

    /**
     * Once rank results arrive, neither finish nor rearrange is offered any more.
     */
    @Override
    public void onRankMauBinh(Message message) {
        super.onRankMauBinh(message);
        btn_xong.setVisible(false);
        btn_xeplai.setVisible(false);
    }

    /**
     * Reveals one row for one player during the comparison. chi is expected to be 1, 2 or 3, since
     * chiRegions is read at chi - 1. It maps to row index 2, 1 or 0: chi 1 is the bottom 5, chi 3
     * the 3-card row.
     */
    @Override
    public void onRankMauBinh(byte chi, String namePlayer, byte typeCard, long moneyEarn, int[] cardChi) {
        super.onRankMauBinh(chi, namePlayer, typeCard, moneyEarn, cardChi);
        gr_time_mb.setVisible(false);
        btn_xeplai.setVisible(false);
        int iCard = 0;
        ani_chi.setVisible(true);
        ani_chi.setDrawable(new TextureRegionDrawable(ResourceManager.shared().chiRegions[chi - 1]));
         if (chi == 1) {
            iCard = 2;
         } else if (chi == 2) {
            iCard = 1;
         } else if (chi == 3) {
            iCard = 0;
         }
       

        final int pl = getPlayer(namePlayer);

        reSetTypeCard(pl);

        // Only the first rank message of a round clears every seat's state and stops the countdown
        // sound; later rows skip it until resetMB.
        if (!isFinishMauBinh) {
            isFinishMauBinh = true;
            gr_time_mb.setVisible(false);
            for (int i = 0; i < players.length; i++) {
                players[i].setXepXong(0);
            }

            BaseInfo.gI().media_countdown.pause();

        }

        // Other seats show the row's real cards.
        if (pl != 0) {
            players[getPlayer(namePlayer)].cardMauBinh[iCard].setArrCard(cardChi);
        }
        // Seat 0 is updated only when it belongs to someone else, since the local player already
        // sees their own cards.
        if (pl == 0 && !players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
            players[getPlayer(namePlayer)].cardMauBinh[iCard].setArrCard(cardChi, false);
        }

        // Money, hand type and row dimming are handled in onSoChiMb.
        onSoChiMb(pl, chi, moneyEarn, typeCard);
    }

    /**
     * Marks the named seat finished with state 2 and hides seat 0's touch layer, whoever sent the
     * message.
     */
    @Override
    public void onFinalMauBinh(String name) {
        super.onFinalMauBinh(name);
        players[getPlayer(name)].setXepXong(2);
        players[0].cardMauBinhTouch.setVisible(false);
           
    }

    /**
     * Shows the final cards of another player, or of seat 0 when it is not the local nick. Because
     * && binds before ||, the local player's own seat is the only one skipped, and an empty array
     * changes nothing. Rows fill without the dealing delay.
     */
    @Override
    public void allCardFinish(String nick, int[] card) {

        if (getPlayer(nick) != 0 || getPlayer(nick) == 0 && !nick.equals(BaseInfo.gI().mainInfo.nick)) {
            if (card.length > 0) {
                setCardHand(card, getPlayer(nick), false);
            }
        }

    }

    /**
     * Lays out one row of one seat. The isSmall branch gives the compact 3- or 5-card width used
     * at game end. Otherwise seat 0 gets wider spacing and other seats are placed relative to
     * their avatar frame. With isSetPos the row is also moved, and each branch ends with
     * reAddAllCard so the cards take the new layout.
     */
    void setTypeCard(final int pos, final int i, final boolean isSmall, final boolean isSetPos) {
        if (isSmall) {
            if (i == 0) {
                if (pos == 1) {
                    players[pos].cardMauBinh[i].setTypeCard(0, (int) (Card.cardWidth() * 3), isSmall);
                } else if (pos == 2) {
                    players[pos].cardMauBinh[i].setTypeCard(0, (int) (Card.cardWidth() * 3), isSmall);
                } else if (pos == 3) {
                    players[pos].cardMauBinh[i].setTypeCard(0, (int) (Card.cardWidth() * 3), isSmall);
                }
                // For seat 0 with the 3-card row, no width is set here before the re-add.
                players[pos].cardMauBinh[i].reAddAllCard();
            } else {
                players[pos].cardMauBinh[i].setTypeCard(0, (int) (Card.cardWidth() * 5), true);
            }
            // Seat 0 uses its x0Small/y0Small slots and hides its touch layer; other seats use
            // XcardMB/YcardMB.
            if (isSetPos) {
                if (pos == 0) {
                    players[pos].cardMauBinhTouch.setVisible(false);
                    players[pos].cardMauBinh[i].setPosition(players[pos].x0Small[i], players[pos].y0Small[i]);
                } else {
                    players[pos].cardMauBinh[i].setPosition(players[pos].XcardMB[i], players[pos].YcardMB[i]);
                }
            }
            players[pos].cardMauBinh[i].reAddAllCard();
        } else {
            if (pos == 0) {
                if (i == 0) {
                    players[pos].cardMauBinh[i].setTypeCard(3, (int) (Card.cardWidth() * 3.6), isSmall);
                } else {
                    players[pos].cardMauBinh[i].setTypeCard(4, (int) Card.cardWidth() * 6, isSmall);
                }

                if (isSetPos) {
                    players[pos].cardMauBinh[i].setPosition(players[pos].XcardMB[i] + 30, 0);
                }
                players[pos].cardMauBinh[i].reAddAllCard();
            } else if (pos == 2) {
                if (i == 0) {
                    players[pos].cardMauBinh[i].setTypeCard(0, (int) Card.cardWidth() * 3, isSmall);
                } else {
                    players[pos].cardMauBinh[i].setTypeCard(0, (int) Card.cardWidth() * 5, isSmall);
                }
                if (isSetPos) {
                    players[pos].cardMauBinh[i].setPosition(-Card.cardWidth() * 0.8f / 2, -players[pos].img_KhungAvatar.getHeight() + 20);
                }
                players[pos].cardMauBinh[i].reAddAllCard();
            } else {
                if (i == 0) {
                    players[pos].cardMauBinh[i].setTypeCard(0, (int) Card.cardWidth() * 3, isSmall);
                } else {
                    players[pos].cardMauBinh[i].setTypeCard(0, (int) Card.cardWidth() * 5, isSmall);
                }
                if (isSetPos) {
                    players[pos].cardMauBinh[i].setPosition(-Card.cardWidth() * 0.8f / 2, players[pos].img_KhungAvatar.getHeight() / 2);
                }

                players[pos].cardMauBinh[i].reAddAllCard();
            }

        }

    }

    /**
     * Puts the local rows back to full size at their XcardMB/YcardMB spots. setAllMo is cleared on
     * each row, and the rows are stacked under the touch layer in order 0, 1, 2. The 3-card row
     * uses 3.6 card widths and the others 6.
     */
    void reSetTypeCard0() {
        players[0].cardMauBinh[0].setTypeCard(3, (int) (Card.cardWidth() * 3.6), false);
        players[0].cardMauBinh[0].setPosition(players[0].XcardMB[0], players[0].YcardMB[0]);
        players[0].cardMauBinh[0].reAddAllCard();

        players[0].cardMauBinh[1].setTypeCard(4, (int) Card.cardWidth() * 6, false);
        players[0].cardMauBinh[1].setPosition(players[0].XcardMB[1], players[0].YcardMB[1]);
        players[0].cardMauBinh[1].reAddAllCard();

        players[0].cardMauBinh[2].setTypeCard(4, (int) Card.cardWidth() * 6, false);
        players[0].cardMauBinh[2].setPosition(players[0].XcardMB[2], players[0].YcardMB[2]);
        players[0].cardMauBinh[2].reAddAllCard();

        players[0].cardMauBinh[0].setAllMo(false);
        players[0].cardMauBinh[1].setAllMo(false);
        players[0].cardMauBinh[2].setAllMo(false);

        players[0].cardMauBinh[0].toFront();
        players[0].cardMauBinh[1].toFront();
        players[0].cardMauBinh[2].toFront();
        players[0].cardMauBinhTouch.toFront();

    }

    /**
     * For other seats, restores each card to scale 0.8 with no running actions, on the render
     * thread, and clears setAllMo on each row at once. Seat 0 is left alone here; reSetTypeCard0
     * covers it.
     */
    void reSetTypeCard(final int pos) {
        if (pos != 0) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < players[pos].cardMauBinh[0].getSize(); i++) {
                        players[pos].cardMauBinh[0].getCardbyPos(i).clearActions();
                        players[pos].cardMauBinh[0].getCardbyPos(i).setScale(0.8f);
                    }
                    for (int i = 0; i < players[pos].cardMauBinh[1].getSize(); i++) {
                        players[pos].cardMauBinh[1].getCardbyPos(i).clearActions();
                        players[pos].cardMauBinh[1].getCardbyPos(i).setScale(0.8f);
                    }
                    for (int i = 0; i < players[pos].cardMauBinh[2].getSize(); i++) {
                        players[pos].cardMauBinh[2].getCardbyPos(i).clearActions();
                        players[pos].cardMauBinh[2].getCardbyPos(i).setScale(0.8f);
                    }
                }

            });
            players[pos].cardMauBinh[0].setAllMo(false);
            players[pos].cardMauBinh[1].setAllMo(false);
            players[pos].cardMauBinh[2].setAllMo(false);
        }
    }

    /**
     * Marks the named seat with setThangTrang using the given hand type.
     */
    @Override
    public void onWinMauBinh(String name, byte typeCard) {
        super.onWinMauBinh(name, typeCard);
        players[getPlayer(name)].setThangTrang(typeCard);
    }

    /**
     * Clears one round's display: badges, overlays, the finish flag, card scales and layouts, all
     * seats' rows, and states. Any exception is printed and the rest of the reset is skipped.
     */
    private void resetMB() {
        try {
            img_chi1.setVisible(false);
            img_chi2.setVisible(false);
            img_chi3.setVisible(false);
            img_lung.setVisible(false);

            players[0].cardMauBinhTouch.setVisible(false);
            players[0].cardMauBinh[2].setAllMo(false);
            players[0].cardMauBinh[1].setAllMo(false);
            players[0].cardMauBinh[0].setAllMo(false);

            gr_time_mb.setVisible(false);

            ani_chi.setVisible(false);

            isFinishMauBinh = false;

            // reSetTypeCard posts its card scaling; the cards are then removed below in the same
            // call.
            for (int i = 0; i < nUsers; i++) {
                reSetTypeCard(i);
            }

            reSetTypeCard0();

            for (int i = 0; i < players.length; i++) {
                players[i].cardMauBinh[0].removeAllCard();
                players[i].cardMauBinh[1].removeAllCard();
                players[i].cardMauBinh[2].removeAllCard();
                players[i].ani_thangtrang.setVisible(false);
                players[i].setXepXong(0);
            }

            btn_xeplai.setVisible(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores other players' progress when joining a table in play. Each of numP entries is a UTF
     * name and a flag: true gives state 1 and false gives state 2. Each seat gets placeholder
     * cards without dealing delays.
     */
    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);

        int[] card = new int[13];
        for (int i = 0; i < card.length; i++) {
            card[i] = 52;
        }

        try {
            for (int i = 0; i < numP; i++) {
                String name = message.reader().readUTF();
                boolean isDangXep = message.reader().readBoolean();
                players[getPlayer(name)].setPlaying(true);
                if (isDangXep) {
                    players[getPlayer(name)].setXepXong(1);
                } else {
                    players[getPlayer(name)].setXepXong(2);
                }
                setCardHand(card, getPlayer(name), false);

            }

            // A time of 0 or less leaves the countdown hidden.
            if (time > 0) {
                turntimeMB = time;
                turntime = 0;
                timeReceiveTurnMB = System.currentTimeMillis();
                txt_timeMauBinh.setText(turntimeMB + "");
                gr_time_mb.setVisible(true);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Restores the local player's own hand after a rejoin. The message is a flag, a byte count,
     * then that many card bytes. If still arranging, the rows are shown spread with the finish
     * button; otherwise they are shown together with the rearrange button.
     */
    @Override
    public void onInfome(Message message) {
        super.onInfome(message);

        try {
            isStart = true;
            players[0].setPlaying(true);
            players[0].setX(positionPlayer[0].x);
            boolean isDangXep = message.reader().readBoolean();
            byte len = message.reader().readByte();

            byte[] c = new byte[len];
            message.reader().read(c, 0, len);
            final int[] cardHand = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                // Card ids are copied from signed bytes, which holds for ids 0–127.
                cardHand[i] = c[i];
            }

            // Seat 0 cards go back to full scale without pending actions; this is posted to the
            // render thread.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < players[0].cardMauBinh[0].getSize(); i++) {
                        players[0].cardMauBinh[0].getCardbyPos(i).clearActions();
                        players[0].cardMauBinh[0].getCardbyPos(i).setScale(1f);
                    }
                    for (int i = 0; i < players[0].cardMauBinh[1].getSize(); i++) {
                        players[0].cardMauBinh[1].getCardbyPos(i).clearActions();
                        players[0].cardMauBinh[1].getCardbyPos(i).setScale(1);
                    }
                    for (int i = 0; i < players[0].cardMauBinh[2].getSize(); i++) {
                        players[0].cardMauBinh[2].getCardbyPos(i).clearActions();
                        players[0].cardMauBinh[2].getCardbyPos(i).setScale(1);
                    }
                }
            });
            btn_xong.setDisabled(false);

            if (isDangXep) {
                players[0].setXepXong(1);
                setCardHand(cardHand, 0, false);
                btn_xong.setVisible(true);
                btn_xeplai.setVisible(false);
            } else {
                players[0].setXepXong(2);
                setCardHandInfomeXX(cardHand);
                btn_xong.setVisible(false);
                btn_xeplai.setVisible(true);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Runs the Mau Binh countdown each frame while the timer group is visible. It updates the
     * label, starts the countdown sound under 10 s, auto-sends the hand at 2 s, and hides the
     * timer at 0.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (gr_time_mb.isVisible()) {
            // Elapsed time is whole seconds from integer division. Example: turntimeMB 60 and
            // 58,500 ms elapsed gives 60 − 58 = 2, which triggers the auto-send.
            final long time = turntimeMB - (System.currentTimeMillis() - timeReceiveTurnMB) / 1000;
            
            // This runs on every frame below 10, so startCountDownAudio is called many times.
            if(time < 10){
                 BaseInfo.gI().startCountDownAudio();
            }

            // Auto-submit when two seconds are left. isSendCard makes sure this fires once per
            // deal, even though act() runs every frame during that second. It is not sent again if
            // the player already pressed the finish button, nor for a hand that is not face-known,
            // as guiFinalMauBinh checks.
            if ((int)(time) == 2 && !isSendCard && players[0].cardMauBinh[0].getCardbyPos(2).isVisible()
                    && players[0].cardMauBinh[0].getCardbyPos(2).getId() <= 51) {
                isSendCard = true;
                final int cardFinal[] = new int[13];

                final int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrayCardAllTrue());
                final int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrayCardAllTrue());
                final int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrayCardAllTrue());
                int i = 0;
                for (i = 0; i < chi1.length; i++) {
                    cardFinal[i] = chi1[i];
                }
                for (i = 5; i < chi2.length + 5; i++) {
                    cardFinal[i] = chi2[i - 5];
                }
                for (i = 10; i < chi3.length + 10; i++) {
                    cardFinal[i] = chi3[i - 10];
                }

                // Unlike guiFinalMauBinh, this sends at once and jumps the rows into their final
                // layout without animation.
                SendData.onFinalMauBinh(cardFinal);
                btn_xong.setVisible(false);
                setPosCard0();
            }
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    txt_timeMauBinh.setText(time + "");
                }
            });

            // Hidden at exactly 0; the visibility check at the top then stops further updates.
            if (time == 0) {
                gr_time_mb.setVisible(false);
                BaseInfo.gI().media_countdown.pause();
            }
        }
    }
    

     
    /**
     * Seconds given by the last auto-start notice; the GroupTimer runs from this value.
     */
    byte time;
    protected GroupTimer groupTimer;
    /**
     * Set when an auto-start countdown begins; startTableOk clears it.
     */
    public boolean isAutoStart; 
    @Override
    public void onTimeAuToStart(byte time){
         super.onTimeAuToStart(time);
         this.time = time;
         isAutoStart = true;
         groupTimer.setRun(time);
    }

    
   

    //Animation
    private void moveXepxong(final int iCardFinal, final boolean isXepXong) {

        // Animates one local row to or from the pulled-together layout. isXepXong true moves the
        // 3-card row down 90 and the middle row down 45; false reverses this. Each card also
        // slides by getdeltaX. When the move ends, the buttons are swapped to match.
        float y = 0;
        if (isXepXong) {
            if (iCardFinal == 0) {
                y = -2 * deltaY;
            } else if (iCardFinal == 1) {
                y = -deltaY;
            } else if (iCardFinal == 2) {
                y = 0;
            }
        } else {
            if (iCardFinal == 0) {
                y = 2 * deltaY;
            } else if (iCardFinal == 1) {
                y = deltaY;
            } else if (iCardFinal == 2) {
                y = 0;
            }

        }

        // Targets come from the row's position when this method runs. Called twice in a row with
        // the same direction, the offsets would add up.
        final Action actions = Actions.parallel(Actions.moveTo(players[0].cardMauBinh[iCardFinal].getX(), players[0].cardMauBinh[iCardFinal].getY() + y, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < players[0].cardMauBinh[iCardFinal].getSize(); i++) {
                    onMoveCard(players[0].cardMauBinh[iCardFinal].getCardbyPos(i), players[0].cardMauBinh[iCardFinal].getCardbyPos(i).getId(), getdeltaX(iCardFinal, isXepXong, i));
                }
            }
        }));

        // Run on the render thread. Clearing the row's actions first drops any half-done move
        // before this one starts.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                players[0].cardMauBinh[iCardFinal].clearActions();
                players[0].cardMauBinh[iCardFinal].addAction(Actions.sequence(actions, new Action() {
                    @Override
                    public boolean act(float delta) {

                        // Example: a spread (false) shows the finish button and hides rearrange.
                        btn_xong.setVisible(!isXepXong);
                        btn_xeplai.setVisible(isXepXong);

                        return true;
                    }
                }));
            }
        });

    }

    /**
     * Builds the same row movement as moveXepxong but returns it as an Action. The Action only
     * adds the movement to the row and finishes straight away, so the caller must wait out the 0.2
     * s itself. The buttons are not touched.
     */
    private Action moveXepxongAction(final int iCardFinal, final boolean isXepXong) {

        float y = 0;
        if (isXepXong) {
            if (iCardFinal == 0) {
                y = -2 * deltaY;
            } else if (iCardFinal == 1) {
                y = -deltaY;
            } else if (iCardFinal == 2) {
                y = 0;
            }
        } else {
            if (iCardFinal == 0) {
                y = 2 * deltaY;
            } else if (iCardFinal == 1) {
                y = deltaY;
            } else if (iCardFinal == 2) {
                y = 0;
            }

        }

        // The target position is fixed here at build time, not when the action later runs.
        final Action actions = Actions.parallel(Actions.moveTo(players[0].cardMauBinh[iCardFinal].getX(), players[0].cardMauBinh[iCardFinal].getY() + y, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < players[0].cardMauBinh[iCardFinal].getSize(); i++) {
                    onMoveCard(players[0].cardMauBinh[iCardFinal].getCardbyPos(i), players[0].cardMauBinh[iCardFinal].getCardbyPos(i).getId(), getdeltaX(iCardFinal, isXepXong, i));
                }
            }
        }));

        return new Action() {
            @Override
            public boolean act(float delta) {
                players[0].cardMauBinh[iCardFinal].addAction(actions);

                return true;
            }
        };
    }

    /**
     * Jumps one local row straight into the pulled-together layout, without animation. Row 0 has 3
     * cards and rows 1 and 2 have 5; each card is moved by getdeltaX(…, true, …).
     */
    private void setXepxong(int iCardFinal) {
        float y = 0;
        
        if (iCardFinal == 0) {
            y = -2 * deltaY;
        } else if (iCardFinal == 1) {
            y = -deltaY;
        } else if (iCardFinal == 2) {
            y = 0;
        }
        
        int size = 0;
        switch (iCardFinal) {
            case 0:
                size = 3;
                break;
            case 1:
                size = 5;
                break;
            case 2:
                size = 5;
                break;
        }
      
        players[0].cardMauBinh[iCardFinal].setPosition(players[0].cardMauBinh[iCardFinal].getX(), players[0].cardMauBinh[iCardFinal].getY() + y);
        for (int i = 0; i < size; i++) {
            players[0].cardMauBinh[iCardFinal].getCardbyPos(i).setPosition(players[0].cardMauBinh[iCardFinal].getCardbyPos(i).getX() + getdeltaX(iCardFinal, true, i), players[0].cardMauBinh[iCardFinal].getCardbyPos(i).getY());
        }
       
    }

    /**
     * On the render thread: sets the card id, plays the dealing sound, and slides the card by
     * deltaX over 0.2 s from wherever it is then.
     */
    private void onMoveCard(final Card card, final int id, final float deltaX) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                card.setId(id);
                BaseInfo.gI().startchiabaiAudio();
                card.clearActions();
                card.addAction(Actions.moveTo(card.getX() + deltaX, card.getY(), 0.2f));
            }
        });
    }

    /**
     * Shows the local seat pulled together in one step: the badges are hidden and the rows
     * re-added. Row y comes from YcardMB minus 90, 45 and 0, and cards shift by the same amounts
     * getdeltaX gives for isXepXong true. Each row must hold its full 3 or 5 cards, since
     * positions 0–4 are read.
     */
    private void setPosCard0() {
        img_chi1.setVisible(false);
        img_chi2.setVisible(false);
        img_chi3.setVisible(false);
        img_lung.setVisible(false);
        players[0].cardMauBinh[0].reAddAllCard();
        players[0].cardMauBinh[1].reAddAllCard();
        players[0].cardMauBinh[2].reAddAllCard();
        

        // Y is set from the fixed YcardMB base, so repeating this does not move rows further.
        players[0].cardMauBinh[0].setY(players[0].YcardMB[0] - deltaY * 2);
        players[0].cardMauBinh[1].setY(players[0].YcardMB[1] - deltaY);
        players[0].cardMauBinh[2].setY(players[0].YcardMB[2]);

        players[0].cardMauBinh[0].getCardbyPos(0).setX(players[0].cardMauBinh[0].getCardbyPos(0).getX() + deltaX);
        players[0].cardMauBinh[0].getCardbyPos(2).setX(players[0].cardMauBinh[0].getCardbyPos(2).getX() - deltaX);

        players[0].cardMauBinh[1].getCardbyPos(0).setX(players[0].cardMauBinh[1].getCardbyPos(0).getX() + deltaX * 2);
        players[0].cardMauBinh[1].getCardbyPos(1).setX(players[0].cardMauBinh[1].getCardbyPos(1).getX() + deltaX);
        players[0].cardMauBinh[1].getCardbyPos(3).setX(players[0].cardMauBinh[1].getCardbyPos(3).getX() - deltaX);
        players[0].cardMauBinh[1].getCardbyPos(4).setX(players[0].cardMauBinh[1].getCardbyPos(4).getX() - deltaX * 2);

        players[0].cardMauBinh[2].getCardbyPos(0).setX(players[0].cardMauBinh[2].getCardbyPos(0).getX() + deltaX * 2);
        players[0].cardMauBinh[2].getCardbyPos(1).setX(players[0].cardMauBinh[2].getCardbyPos(1).getX() + deltaX);
        players[0].cardMauBinh[2].getCardbyPos(3).setX(players[0].cardMauBinh[2].getCardbyPos(3).getX() - deltaX);
        players[0].cardMauBinh[2].getCardbyPos(4).setX(players[0].cardMauBinh[2].getCardbyPos(4).getX() - deltaX * 2);

    }

    /**
     * Horizontal shift for one card when rows are pulled together (true) or spread (false). The
     * middle card never moves. In a 5-card row the positions shift +28, +14, 0, −14, −28 when
     * together, and the opposite when spread. The 3-card row uses +14, 0, −14. Any other posCard
     * gives 0.
     */
    private float getdeltaX(int iCardFinal, boolean isXepXong, int posCard) {
        float x = 0;
        if (iCardFinal == 0) {
            if (posCard == 1) {
                x = 0;
            } else if (posCard == 0) {
                if (isXepXong) {
                    x = deltaX;
                } else {
                    x = -deltaX;
                }
            } else if (posCard == 2) {
                if (isXepXong) {
                    x = -deltaX;
                } else {
                    x = deltaX;
                }
            }

        } else {
            switch (posCard) {
                case 0:
                    if (isXepXong) {
                        x = 2 * deltaX;
                    } else {
                        x = -2 * deltaX;
                    }
                    break;
                case 1:
                    if (isXepXong) {
                        x = deltaX;
                    } else {
                        x = -deltaX;
                    }
                    break;
                case 2:
                    x = 0;
                    break;
                case 3:
                    if (isXepXong) {
                        x = -deltaX;
                    } else {
                        x = deltaX;
                    }
                    break;
                case 4:
                    if (isXepXong) {
                        x = -2 * deltaX;
                    } else {
                        x = 2 * deltaX;
                    }
                    break;
            }
        }
        return x;
    }

    /**
     * Shows one row's result for a seat: money, a flying money effect, the hand type and the
     * dealing sound. For the local seat, all three rows get setAllMo(true), then only the compared
     * row is cleared and brought forward.
     */
    private void onSoChiMb(final int pos, byte chi, long moneyEarn, int typeCard) {
        players[pos].setMoneyMB(moneyEarn);
        addTweenFlyMoney(players[pos]);
        players[pos].setLoaiBai(typeCard);
        BaseInfo.gI().startchiabaiAudio();
        if (pos == 0) {
            players[0].cardMauBinh[0].setAllMo(true);
            players[0].cardMauBinh[1].setAllMo(true);
            players[0].cardMauBinh[2].setAllMo(true);
            // chi 1 clears the bottom 5 (index 2), chi 2 the middle, and chi 3 the 3-card row.
            // After 1.5 s that last row goes to the back and gets setAllMo(true) again.
            switch (chi) {
                case 1:
                    players[0].cardMauBinh[2].setAllMo(false);
                    break;
                case 2:
                    players[0].cardMauBinh[1].setAllMo(false);
                    players[0].cardMauBinh[1].toFront();
                    players[0].cardMauBinh[0].toBack();
                    players[0].cardMauBinh[2].toBack();
                    break;
                case 3:
                    players[0].cardMauBinh[0].setAllMo(false);
                    players[0].cardMauBinh[0].toFront();
                       players[0].cardMauBinh[2].toBack();
                    players[0].cardMauBinh[1].toBack();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            players[0].cardMauBinh[0].addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    players[0].cardMauBinh[0].toBack();
                                    players[0].cardMauBinh[0].setAllMo(true);
                                }
                            })));
                        }
                    });
                    break;
            }
        }
    }
    
     /**
      * The base setMaster may move the labels, so they are put back where the constructor placed
      * them.
      */
     @Override
    public void setMaster(String nick) {
        super.setMaster(nick);                
        lblNamegame.setPosition(btnExit.getX() + 2 * btnExit.getWidth() + 10, btnExit.getY() + 25);
        lblInfo.setPosition(lblNamegame.getX(), btnExit.getY() + 5);
    }
    
    /**
     * Applies a server-sent order of the local hand as a finished layout, only when seat 0 is the
     * local nick.
     */
    @Override
    public void onCardXepMB(int[] cards){
        super.onCardXepMB(cards);                 
        if(players[0].getName().equals(BaseInfo.gI().mainInfo.nick))setCardHandInfomeXX(cards);
       
    }

}
