/*
 * Runs the client side of a betting card table on a libGDX scene2d stage. It lays out fold, check,
 * call and raise buttons, a withdraw button, a call-amount chip and a turn timer, and keeps their
 * text, enabled state and visibility in step with server messages. Bet, call and skip messages add
 * to each seat's chip stake and then pass the turn to the nick read next from the message. At the
 * end of a round, flyMoney sweeps the stakes into moneyTemp and splits them into layered pots in
 * moneyInPot, and winner messages pay those pots out one winner every 1.5 seconds. The raise popup
 * built by showThanhTo lets seat 0 pick an amount bounded by getmoneyTong and moneyMinTo, which
 * setMoneyTruot stores in BaseInfo.moneyto for sending. Text changes are posted with
 * Gdx.app.postRunnable and run later in posting order, while enabled and visible flags change at
 * once.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.Chip;
import com.ralvelio.jqkpro.actor.GroupTimer;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.statics.Res;

import java.util.Vector;

public class CasinoToStage extends CasinoStage {

    /**
     * Play buttons; btn_callany opens the raise popup rather than sending a bet itself.
     */
    protected MyButton btn_check, btn_call, btn_fold;
    protected Label tienTo;
    protected GroupTimer groupTimer;
    /**
     * Counts bets handled by onNickCuoc since the last start; startTableOk and onStartForView
     * reset it to 0.
     */
    protected int betCount;
    /**
     * Amount seat 0 must add to match the highest stake, as last computed by setMoneyCuoc.
     */
    protected long moneyCuoc = 0;
    /**
     * Index into the Res text arrays, and the choice between two action codes in the seat
     * handlers; addButton sets it to 1.
     */
    protected int lanuage;
    /**
     * Scratch value for the smallest allowed raise, overwritten by the raise button, getMaxMoney,
     * setMoneyTruot and showThanhTo, so it only holds the last computation.
     */
    long minMoney;
    /**
     * Layered pots, filled from the lowest index up by flyMoney; addMoneyInPot reads its length,
     * so the array must be allocated before addButton runs.
     */
    protected MoneyInPot[] moneyInPot;
    /**
     * Staging pile at the table center where flyMoney gathers every seat's stake before splitting
     * it into moneyInPot.
     */
    public MoneyInPot moneyTemp;
    protected MyButton btn_callany;

    /**
     * Shown only in the waiting layout, and only for a seated player, not a spectator.
     */
    public MyButton btn_ruttien;
    /**
     * Chip drawn on the call button with the amount a call would put in; it is set to 0 whenever
     * no call is offered.
     */
    protected Chip chip_follow;
    private Label currentMoney;
    private Slider slider;

    protected Label lblThanhto;
    protected Image imgTo;
    private MyButton btn_OK, btn_Close;
    /**
     * True while the raise popup is open; it stops the raise button from building a second popup
     * and is cleared only inside the runnable that hideThanhTo posts.
     */
    boolean isShowThanhTo;
    protected Label txt_moneyCuoc;

    protected Image bkgLabelTo;

    public boolean isAutoStart;

    protected boolean started;

    /**
     * Creates the timer idle (run 0) and centers it on the point (480, 270), moved 4 left and 3
     * up; the help button is sent to the back so other actors draw over it.
     */
    public CasinoToStage(MainScreen screen) {
        super(screen);
        groupTimer = new GroupTimer();
        groupTimer.setRun(0);
        addActor(groupTimer);
        groupTimer.setPosition(480f - groupTimer
                .getWidth() / 2f - 4, 270f
                - groupTimer.getHeight() / 2f + 3);

        addActor(btn_help);
        btn_help.toBack();

        // Places the game name two exit-button widths plus 10 to the right of the exit button;
        // setMaster repeats exactly this placement.
        lblNamegame.setPosition(btnExit.getX() + btnExit.getWidth()
                * 2 + 10, btnExit.getY() + 25);
        lblInfo.setPosition(lblNamegame.getX(), btnExit.getY() + 5);

    }

    @Override
    public void addButton() {
        // lanuage must be set before the button constructors below index the Res text arrays with
        // it.
        super.addButton();
        lanuage = 1;

        // Folding only sends a skip-turn request; the seat's state is changed later in onNickSkip,
        // not here.
        btn_fold = new MyButton(Res.TXT_FOLD[lanuage], ResourceManager.shared().atlasThanbai.findRegion("btn-ingame5"),
                Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                // skip
                SendData.onSendSkipTurn();
            }
        };
        btn_fold.setVisible(true);

        // Check and call send the same onAccepFollow request with no amount; baseSetturn disables
        // whichever one does not fit the current bet.
        btn_check = new MyButton(Res.TXT_CHECK[lanuage], ResourceManager.shared().atlasThanbai
                .findRegion("btn-ingame5"), Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                SendData.onAccepFollow();
            }

        };
        btn_check.setVisible(true);

        btn_call = new MyButton(Res.TXT_CALL[lanuage], ResourceManager.shared().atlasThanbai
                .findRegion("btn-ingame5"), Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                SendData.onAccepFollow();
            }
        };
        btn_call.setVisible(true);

        // The first press opens the raise popup and changes this button's text to the confirm
        // text. Further presses do nothing until hideThanhTo clears isShowThanhTo; the actual send
        // is done by the popup's own OK button.
        btn_callany = new MyButton(Res.TXT_CALL_ANY[lanuage], ResourceManager.shared().atlasThanbai
                .findRegion("btn-ingame5"), Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                if (!isShowThanhTo) {

                    isShowThanhTo = true;

                    // minMoney becomes the smaller of getmoneyTong and moneyMinTo, floored at 0;
                    // e.g. getmoneyTong 800 with moneyMinTo 200 gives 200, and getmoneyTong 150
                    // gives 150.
                    minMoney = getmoneyTong();
                    if (minMoney > BaseInfo.gI().moneyMinTo) {
                        minMoney = BaseInfo.gI().moneyMinTo;
                    }
                    if (minMoney < 0) {
                        minMoney = 0;
                    }

                    if (minMoney > getmoneyTong()) {
                        minMoney = getmoneyTong();
                    }
                    setMoneyTruot(minMoney);

                    // The slider bounds include the call part (highest stake minus seat 0's
                    // stake). With a minimum raise of 200, getmoneyTong 800, highest stake 500 and
                    // own stake 300, the slider runs from 400 to 1000.
                    showThanhTo(minMoney + getMaxChips() - players[0].getMoneyChip(), getmoneyTong() + getMaxChips() - players[0].getMoneyChip());

                    btn_callany.setText(Res.TXT_DONGY[lanuage]);
                }
            }
        };
        btn_callany.setVisible(true);

        btn_ruttien = new MyButton(
                "Rút Tiền",
                ResourceManager.shared().atlasThanbai.findRegion("btn-ingame5"),
                Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                // checkHettien chooses between a confirm dialog that offers the top-up dialog on
                // OK and opening dialogRutTien with the current min and max money.
                if (BaseInfo.gI().checkHettien()) {
                    screen.dialogConfirm.onShow(
                            "Không đủ tiền để rút, bạn có muốn nạp thêm?", "",
                            new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {
                                    if (Res.onClickOk) {
                                        screen.dialogNapTien.onShow(GroupNapTien.TAB_THE_CAO);
                                    }
                                }
                            });
                    screen.dialogRutTien.setZIndex(1000);
                } else {
                    if (players[0].getFolowMoney() < BaseInfo.gI().currentMinMoney) {
                        screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney,
                                BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0, 1);
                    } else {
                        screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney,
                                BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0, 1);
                    }
                }

            }
        };

        chip_follow = new Chip();
        chip_follow.setMoneyChip(0);

        // BaseInfo.screenX moves the withdraw button further left and the fold button further
        // right.
        btn_ruttien.setPosition(5 - BaseInfo.screenX, 0);

        // Fold anchors the button grid: raise sits to its left, call above fold, check above
        // raise, and chip_follow sits on the call button's top edge.
        btn_fold.setPosition(960f - btn_fold.getWidth() - 5
                + BaseInfo.screenX, 5);
        btn_callany.setPosition(btn_fold.getX() - btn_fold.getWidth() - 5,
                btn_fold.getY());

        btn_call.setPosition(btn_fold.getX(), btn_fold.getY()
                + btn_fold.getHeight() + 5);
        btn_check.setPosition(btn_callany.getX(), btn_call.getY());

        chip_follow.setPosition(btn_call.getX() + 10,
                btn_call.getY() + btn_call.getHeight() - 10);
        addActor(btn_fold);
        addActor(btn_check);
        addActor(btn_call);
        addActor(btn_callany);

        addActor(btn_ruttien);
        addActor(chip_follow);

        // Starts in the waiting layout: raise shows the call-any text and is disabled, and the
        // play buttons are hidden.
        showAllButton(true, false, false);
        addMoneyInPot();

    }

    /**
     * Creates one MoneyInPot actor per array slot and positions the first five. It then adds the
     * moneyTemp pile, clears every pile and recomputes the call amount.
     */
    public void addMoneyInPot() {
        for (int i = 0; i < moneyInPot.length; i++) {
            moneyInPot[i] = new MoneyInPot();
            addActor(moneyInPot[i]);
        }

        // An array shorter than five throws here and the exception is swallowed; slots already
        // placed keep their positions and the pile setup below still runs.
        try {
            moneyInPot[0].setPosition(410, 340);
            moneyInPot[1].setPosition(530, 340);
            moneyInPot[2].setPosition(410, 310);
            moneyInPot[3].setPosition(530, 310);
            moneyInPot[4].setPosition(460, 380);

        } catch (Exception e) {
        }

        moneyTemp = new MoneyInPot();
        moneyTemp.setPosition(469.44f, 270f);
        addActor(moneyTemp);
        moneyTemp.resetData();

        if (moneyInPot != null) {
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        }
        setMoneyCuoc(0);

    }

    // tien tren ban
    protected void setMoneyCuoc(long moneyCuoc1) {

        // The argument is always overwritten: the call is recomputed as highest stake minus seat
        // 0's stake, e.g. 500 - 200 = 300. Any exception skips the rest and leaves moneyCuoc
        // unchanged.
        try {

            moneyCuoc1 = getMaxChips() - players[0].getMoneyChip();
            if (moneyCuoc1 == 0) {
                txt_moneyCuoc.setVisible(false);
            } else {
                // On the render thread the chip shows the call capped at seat 0's follow money (a
                // call of 300 with 250 left shows 250), or 0 if the call button is hidden by then.
                final long moneycuoc1 = moneyCuoc1;
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (moneycuoc1 > players[0].getFolowMoney()) {
                            chip_follow.setMoneyChip(players[0].getFolowMoney());
                        } else {
                            chip_follow.setMoneyChip(moneycuoc1);
                        }
                        if (!btn_call.isVisible()) {
                            chip_follow.setMoneyChip(0);
                        }
                        btn_call.setText(Res.TXT_CALL[lanuage]);

                    }
                });

                // Check is disabled when there is something to call. A later showAllButton call
                // re-enables it through enableAllButton(true), which is why baseSetturn disables
                // it again.
                btn_check.setDisabled(true);

            }

            // With no follow money left, every action button is disabled and the chip is cleared.
            if (players[0].getFolowMoney() == 0) {
                enableAllButton(false);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        btn_call.setText(Res.TXT_CALL[lanuage]);
                        chip_follow.setMoneyChip(0);
                    }
                });
            }
            this.moneyCuoc = moneyCuoc1;
        } catch (Exception e) {
        }

    }

    @Override
    public void setTurn(String id, Message msg) {
        super.setTurn(id, msg);
        // Any turn that passes to a nick other than seat 0's closes the raise popup.
        if (!id.equals(BaseInfo.gI().mainInfo.nick)) {
            hideThanhTo();
        }

    }

    @Override
    public void onJoinTableSuccess(String id_master) {
        super.onJoinTableSuccess(id_master);
        // After the base class handles the join, the master flag is cleared on every seat and
        // masterID is emptied, so no seat shows as master.
        for (int i = 0; i < this.nUsers; i++) {
            players[i].setMaster(false);
        }
        masterID = "";

    }

    @Override
    public void onNickSkip(String id, Message msg) {
        super.onNickSkip(id, msg);
        // Marks the skipping seat as out of the hand: action code 5 or 6 depending on lanuage,
        // rank 4, cards set with setAllMo(true), and playing false.
        if (lanuage == 1) {
            players[getPlayer(id)].setAction(5);
        } else {
            players[getPlayer(id)].setAction(6);
        }
        players[getPlayer(id)].setTurn(false, 0);
        players[getPlayer(id)].setRank(4);
        players[getPlayer(id)].cardHand.setAllMo(true);
        players[getPlayer(id)].setPlaying(false);
        // If seat 0 skipped, its buttons go back to the waiting layout through disableAllBtnTable.
        if (getPlayer(id) == 0) {
            disableAllBtnTable();
        }
        try {
            // The message then carries the nick whose turn is next; a read failure is swallowed
            // and setTurn is not called.
            setTurn(msg.reader().readUTF(), msg);
        } catch (Exception e) {
        }

    }

    // ket thuc van
    @Override
    public void onFinishGame(Message msg) {
        // Reads a byte count and then, for each entry, a UTF name, one ignored byte and a long
        // amount. The reads must follow this order exactly, or every later field is misread.
        try {
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;
            byte totalinwind = msg.reader().readByte();

            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < totalinwind; i++) {
                String name = msg.reader().readUTF();
                msg.reader().readByte();
                long money = msg.reader().readLong();
                // Entries are numbered from 1, and only the entry whose name maps to seat 0 is
                // built with the flag true.
                if (getPlayer(name) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1)
                            + ". ", name, money, true));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1)
                            + ". ", name, money, false));
                }
                // Clears ready only on the first playing seat with that name.
                for (int j = 0; j < nUsers; j++) {
                    if (players[j].isPlaying()
                            && players[j].getName().equals(name)) {
                        players[j].setReady(false);
                        break;
                    }

                }
            }

            nickFire = "";
            disableAllBtnTable();
            hideThanhTo();

            for (int j = 0; j < nUsers; j++) {
                if (players[j].isPlaying()) {
                    players[j].setPlaying(false);
                }
                players[j].setTurn(false, 0);
            }

            // ngat audio
            BaseInfo.gI().media_countdown.pause();

        } catch (Exception e) {
            // A read failure part way through skips the rest of the reset, so the flags set at the
            // top stay changed but the buttons and seats keep their state.
            e.printStackTrace();
        }

    }

    @Override
    public void disableAllBtnTable() {
        // After the base class, the buttons return to the waiting layout.
        super.disableAllBtnTable();
        showAllButton(true, false, false);
    }

    // set an hien all button
    protected void enableAllButton(boolean can) {

        // Disabling also sets the call chip to 0; enabling leaves its amount as it is.
        if (can) {
            btn_call.setDisabled(false);
            btn_check.setDisabled(false);
            btn_callany.setDisabled(false);
            btn_fold.setDisabled(false);

        } else {
            btn_fold.setDisabled(true);
            btn_check.setDisabled(true);
            btn_call.setDisabled(true);
            btn_callany.setDisabled(true);
            chip_follow.setMoneyChip(0);
        }
    }

    // nen view thi an tat ca btn
    // bao gom btn to that va sap
    protected void showAllButton(boolean isWait, boolean isCheck,
            boolean isVisible) {

        // Everything is enabled first, so a caller that needs a button disabled must do it after
        // this call, as baseSetturn does.
        enableAllButton(true);

        // Active layout (not waiting, or spectating): raise shows the raise text and is enabled.
        // Waiting layout: raise shows the call-any text and is disabled.
        if (!isWait || BaseInfo.gI().isView) {

            // The text resets run after the current call returns, so a runnable posted later, such
            // as the one in baseSetturn, overrides them.
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    btn_fold.setText(Res.TXT_FOLD[lanuage]);
                    btn_check.setText(Res.TXT_CHECK[lanuage]);
                    btn_call.setText(Res.TXT_CALL[lanuage]);
                    btn_callany.setText(Res.TXT_RAISE[lanuage]);
                    chip_follow.setMoneyChip(0);

                }
            });
            btn_callany.setDisabled(false);
        } else {
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    btn_fold.setText(Res.TXT_FOLD[lanuage]);
                    btn_check.setText(Res.TXT_CHECK[lanuage]);
                    btn_call.setText(Res.TXT_CALL[lanuage]);
                    btn_callany.setText(Res.TXT_CALL_ANY[lanuage]);
                    chip_follow.setMoneyChip(0);

                }
            });
            btn_callany.setDisabled(true);
        }

        chip_follow.setMoneyChip(0);

        // Play buttons are hidden when isVisible is false or for a spectator, and then withdraw
        // shows only for a seated player. Otherwise the four play buttons show and withdraw hides.
        if (!(isVisible) || BaseInfo.gI().isView) {
            btn_fold.setVisible(false);

            btn_check.setVisible(false);
            btn_call.setVisible(false);
            chip_follow.setMoneyChip(0);
            btn_callany.setVisible(false);
            if (!BaseInfo.gI().isView) {
                btn_ruttien.setVisible(true);
            } else {
                btn_ruttien.setVisible(false);
            }
        } else {
            btn_fold.setVisible(true);
            btn_check.setVisible(true);
            btn_call.setVisible(true);
            btn_callany.setVisible(true);
            btn_ruttien.setVisible(false);
        }
    }

    /**
     * Clamps like setMoneyTruot but returns the raise plus the call part instead of storing it.
     * With getmoneyTong 800, moneyMinTo 200, highest stake 500 and own stake 300, a total of 333
     * rounds to 340 and 540 is returned.
     */
    protected long getMaxMoney(long total) {
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo) {
            minMoney = BaseInfo.gI().moneyMinTo;
        }
        if (minMoney < 0) {
            minMoney = 0;
        }

        if (total < minMoney) {
            total = minMoney;
        }

        // Rounding up happens before the cap, so a cap such as 805 can still leave a value that is
        // not a multiple of 10.
        if (total % 10 != 0) {
            total = total - (total % 10) + 10;
        }

        if (total > getmoneyTong()) {
            total = getmoneyTong();
        }
        total = getMaxChips() + total - players[0].getMoneyChip();
        return total;
    }

    protected void setMoneyTruot(long total) {
        // Turns a requested raise into BaseInfo.moneyto: at least minMoney (the smaller of
        // getmoneyTong and moneyMinTo, floored at 0), rounded up to a multiple of 10, and at most
        // getmoneyTong. E.g. with getmoneyTong 500 and moneyMinTo 200, 120 gives 200, 333 gives
        // 340 and 777 gives 500.
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo) {
            minMoney = BaseInfo.gI().moneyMinTo;
        }
        if (minMoney < 0) {
            minMoney = 0;
        }

        if (total < minMoney) {
            total = minMoney;
        }
        if (total % 10 != 0) {
            total = total - (total % 10) + 10;
        }
        if (total > getmoneyTong()) {
            total = getmoneyTong();
        }
        try {

            // moneyto holds only the raise part; the label adds the call part back, while the OK
            // button sends moneyto unchanged.
            BaseInfo.gI().moneyto = total;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    currentMoney.setText(BaseInfo.formatMoney(BaseInfo.gI().moneyto + getMaxChips() - players[0].getMoneyChip()));

                }
            });
        } catch (Exception e) {
        }

    }

    public void drawCardView(ABSUser players) {
    }

    // setLuottoi
    protected void baseSetturn(long total) {
        // setMoneyCuoc ignores total and recomputes the call from the stakes. Here total picks the
        // layout: 0 or less means there is nothing to call, below seat 0's follow money means a
        // plain call, and anything else means calling takes everything.
        setMoneyCuoc(total);
        if (total <= 0) {
            // Nothing to call, so call is disabled and check, raise and fold stay usable.
            showAllButton(false, false, true);
            btn_call.setDisabled(true);
        } else if (total < players[0].getFolowMoney()) {
            // This runnable is posted after those of setMoneyCuoc and showAllButton, so the amount
            // it puts on the chip survives their resets to 0.
            showAllButton(false, false, true);
            btn_check.setDisabled(true);
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    btn_check.setDisabled(true);
                    btn_call.setText(Res.TXT_CALL[lanuage]);
                    chip_follow.setMoneyChip(total);

                }
            });

        } else {
            // Calling would use all of seat 0's follow money, so call shows the all-in text and
            // both check and raise are disabled, both now and after the earlier posted resets.
            showAllButton(false, false, true);
            btn_check.setDisabled(true);
            btn_callany.setDisabled(true);
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    btn_call.setText(Res.TXT_ALLIN[lanuage]);
                    btn_check.setDisabled(true);
                    btn_callany.setDisabled(true);

                    chip_follow.setMoneyChip(0);

                }
            });
        }

        // Raise is also disabled whenever getmoneyTong leaves no room to raise.
        if (getmoneyTong() == 0) {
            btn_callany.setDisabled(true);
        }

    }

    /**
     * Auto-start time as last received in onTimeAuToStart.
     */
    byte time;

    /**
     * Auto-start puts the table in the waiting layout and runs the timer with the received time.
     */
    @Override
    public void onTimeAuToStart(byte time) {
        super.onTimeAuToStart(time);
        isAutoStart = true;
        disableAllBtnTable();
        showAllButton(true, false, false);
        this.time = time;
        groupTimer.setRun(time);
    }

    // largest chip stake on the table

    protected long getMaxChips() {

        // Scans every seat, playing or not, and returns 0 when no seat has chips.
        long max_chips = 0;
        for (int i = 0; i < players.length; i++) {
            if (players[i].getMoneyChip() > max_chips) {
                max_chips = players[i].getMoneyChip();

            }
        }

        return max_chips;
    }

    /**
     * Shows one winner. Every seat's cards are set with setAllMo(true) and re-added and its
     * effects hidden; then the winner's seat gets setAllMo(false) and its highlight, and the
     * winner's share of each pot is paid.
     */
    protected void infoWinPlayer(InfoWinTo info) {

        for (int i = 0; i < players.length; i++) {

            players[i].cardHand.setAllMo(true);
            players[i].img_Xoay.setVisible(false);
            // Failures on sp_typeCard and cardHand3Cay are swallowed, so the loop still reaches
            // every seat.
            try {
                players[i].sp_typeCard.setVisible(false);

            } catch (Exception e) {
            }

            try {
                players[i].cardHand3Cay.setAllMo(true);

            } catch (Exception e) {
            }

            players[i].cardHand.reAddAllCard();
        }

        int poss = getPlayer(info.name);

        // A winner who has left the table by now (poss -1) gets no seat effects and no chip flight.
        if (poss >= 0) {
            if (players[poss].getName().length() > 0) {
                players[poss].img_Xoay.setVisible(true);

            }

            players[poss].cardHand.setAllMo(false);

            try {
                players[poss].cardHand3Cay.setAllMo(false);

            } catch (Exception e) {
            }
        }

        int rank = info.rank;
        if (info.money > 0) {
            // chia tien cac me cho nguoi thang
            for (int i = 0; i < moneyInPot.length; i++) {
                if (moneyInPot[i].moneyInPot != 0) {
                    // Counts winners in infoWinTo with the same rank who are listed in this pot;
                    // the pot is skipped if there are none, or if this winner is not listed in it.
                    int winnersInPot = 0;
                    for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {

                        if (moneyInPot[i].checkExist(BaseInfo.gI().infoWinTo.get(j).name) && BaseInfo.gI().infoWinTo.get(j).rank == rank) {
                            winnersInPot++;
                        }
                    }

                    if (winnersInPot == 0 || !moneyInPot[i].checkExist(info.name)) {
                        continue;
                    }
                    // Integer division: a pot of 1000 with 3 tied winners gives 333 here, and the
                    // remainder is not paid out by this call.
                    long money = moneyInPot[i].moneyInPot / winnersInPot;
                    // Pays this winner one share per pot, stopping at the first match. The share
                    // goes to the winner's seat, or is taken off the pot when the winner has no
                    // seat.
                    for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
                        if (moneyInPot[i].checkExist(BaseInfo.gI().infoWinTo.get(j).name) && BaseInfo.gI().infoWinTo.get(j).rank == rank) {
                            if (poss >= 0) {
                                moneyInPot[i].chiaChipToPlayer(money, players[poss], this);
                            } else {
                                moneyInPot[i].setMoneyInPot(moneyInPot[i].moneyInPot - money);
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Marks this exact object (compared by identity) with rank -1, so later co-winners no
        // longer count it when they divide what is left in each pot.
        for (int i = 0; i < BaseInfo.gI().infoWinTo.size(); i++) {
            if (info == BaseInfo.gI().infoWinTo.get(i)) {
                BaseInfo.gI().infoWinTo.get(i).rank = -1;
                break;
            }
        }

    }

    @Override
    public void onInfoWinPlayer(Vector<InfoWinTo> info) {

        // flyMoney runs before the empty check, so stakes are swept into pots even when the list
        // has no winners.
        BaseInfo.gI().infoWinTo = info;
        flyMoney();

        currentTime = System.currentTimeMillis();
        int sizeWin = info.size();
        if (sizeWin == 0) {
            return;
        }

        // Each winner gets a 1.5 s delay followed by infoWinPlayer, and the sequence runs them in
        // list order; e.g. three winners are shown at 1.5, 3.0 and 4.5 seconds.
        Action[] action = new Action[sizeWin];

        for (int i = sizeWin - 1; i >= 0; i--) {
            final int k = i;
            action[i] = Actions.sequence(Actions.delay(1.5f),
                    Actions.run(new Runnable() {
                @Override
                public void run() {
                    infoWinPlayer(info.get(k));
                }
            }));
        }
        addAction(Actions.sequence(action));

    }

    @Override
    protected void flyMoney() {
        // move dong tien ve giua ban
        BaseInfo.gI().moneyMinTo = BaseInfo.gI().betMoney * 2;

        // moneyMinTo was reset to twice the bet just above, so the next round's minimum raise
        // starts from betMoney * 2; dem is the pot where new money starts.
        int dem = getBeginMoneyInpot();
        // Seats still playing add their stake with isSkip false and seats out of the hand with
        // isSkip true; folded stakes are only capped and never set the layer size.
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                if (players[i].getMoneyChip() > 0) {
                    moneyTemp.addChip(players[i].getMoneyChip(),
                            players[i].getName(), false);
                    players[i].flyMoney();

                }
            } else if (!players[i].isPlaying()
                    && players[i].getMoneyChip() > 0) {
                moneyTemp.addChip(players[i].getMoneyChip(),
                        players[i].getName(), true);
                players[i].flyMoney();
            }
        }

        moneyTemp.setMoneyInPot(moneyTemp.moneyInPot);

        // chia cho cac me
        moneyTemp.clearChipsPlayer();
        // Each pass fills one pot with one layer: moneyT from minIsPlaying is taken from every
        // entry still present, and a folded entry gives at most what it has left. E.g. if moneyT
        // is 100 with playing stakes 100 and 300 and a folded 50, the pot gets 250 and 200 stays
        // for the next pot.
        while (!moneyTemp.chipsPlayer.isEmpty()) {
            // get money min
            long moneyT = moneyTemp.minIsPlaying();
            long tongTien = 0;
            for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
                if (moneyTemp.chipsPlayer.get(i).isSkip) {
                    long moneyTs = moneyT;
                    if (moneyTs > moneyTemp.chipsPlayer.get(i).money) {
                        moneyTs = moneyTemp.chipsPlayer.get(i).money;
                    }
                    tongTien += moneyTs;

                } else {
                    tongTien += moneyT;
                }
            }

            // The layer total is moved first; then each share is recorded in the pot by name and
            // deducted from moneyTemp.
            moneyTemp.chiaChipToChip(tongTien, moneyInPot[dem], this);

            for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
                // chia vao tung me

                if (moneyTemp.chipsPlayer.get(i).isSkip) {
                    long moneyTs = moneyT;
                    if (moneyTs > moneyTemp.chipsPlayer.get(i).money) {
                        moneyTs = moneyTemp.chipsPlayer.get(i).money;
                    }
                    moneyInPot[dem].addChip2(moneyTs,
                            moneyTemp.chipsPlayer.get(i).name, false);
                    moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name,
                            moneyTs);
                } else {
                    moneyInPot[dem].addChip2(moneyT,
                            moneyTemp.chipsPlayer.get(i).name, false);

                    moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name,
                            moneyT);
                }

            }
            // The loop continues while clearChipsPlayer leaves any entries, and each pass moves on
            // to the next pot index.
            moneyTemp.clearChipsPlayer();
            dem++;
        }

    }

    protected long getmoneyTong() {

        // Returns the smaller of seat 0's stack after matching the highest stake and the largest
        // such amount among the other playing seats, floored at 0. E.g. with highest stake 500,
        // seat 0 with follow money 1000 and stake 200 has 700; if the others have 400 and 500, the
        // result is 500.
        long moneyMin = players[0].getFolowMoney() - getMaxChips() + players[0].getMoneyChip();
        long max = 0;
        // Seat 0 is skipped here, and negative amounts never beat the starting 0; with no other
        // playing seat, max stays 0 and so does the result.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                if (players[i].getFolowMoney()
                        - getMaxChips() + players[i].getMoneyChip() >= max) {
                    max = players[i].getFolowMoney()
                            - getMaxChips() + players[i].getMoneyChip();
                }
            }
        }
        if (max < moneyMin) {
            moneyMin = max;
        }

        if (moneyMin < 0) {
            moneyMin = 0;
        }

        return moneyMin;

    }

    public int getBeginMoneyInpot() {
        // Finds the last non-empty pot before the first empty one: 0 if pot 0 is empty, and the
        // last index if every pot is filled. E.g. amounts 300, 120, 0, 0, 0 give 1.
        int dem = 0;
        for (int i = 0; i < moneyInPot.length; i++) {
            if (i == 0 && moneyInPot[i].moneyInPot == 0) {
                dem = i;
                break;
            } else if (moneyInPot[i].moneyInPot == 0) {

                dem = i - 1;
                break;
            } else if (i == moneyInPot.length - 1
                    && moneyInPot[i].moneyInPot != 0) {
                dem = i;
                break;
            }
        }
        // If a seat that is still playing put nothing in this round but is listed in that pot, new
        // money goes to the next pot instead.
        boolean isIncreas = false;
        for (int i = 0; i < this.nUsers; i++) {
            if (players[i].isPlaying() && players[i].getMoneyChip() == 0) {
                for (int j = 0; j < moneyInPot[dem].chipsPlayer.size(); j++) {
                    if (players[i].getName().equals(moneyInPot[dem].chipsPlayer.get(j).name)) {
                        isIncreas = true;
                        break;
                    }
                }
            }

        }

        if (isIncreas) {
            dem = dem + 1;
        }
        return dem;
    }

    /**
     * Builds fresh popup actors on every call and stores them in the fields that hideThanhTo
     * removes; start and stop already include the call part.
     */
    public void showThanhTo(float start, float stop) {
        imgTo = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
        imgTo.setPosition(480f - imgTo.getWidth() / 2, 270f - imgTo.getHeight() / 2);
        addActor(imgTo);

        bkgLabelTo = new Image(ResourceManager.shared().atlasThanbai.findRegion("tien cuoc-bg"));
        bkgLabelTo.setPosition(imgTo.getX() + imgTo.getWidth() / 2 - bkgLabelTo.getWidth() / 2, imgTo.getY() + imgTo.getHeight() / 2 + 40);
        addActor(bkgLabelTo);

        lblThanhto = new Label("Tố Tăng Tiền Cược", ResourceManager.shared().lblStyleTahoma24);

        lblThanhto.setTouchable(Touchable.disabled);
        lblThanhto.setColor(Color.WHITE);
        lblThanhto.setWidth(imgTo.getWidth());
        lblThanhto.setAlignment(Align.center);
        lblThanhto.setPosition(imgTo.getX(), imgTo.getY() + imgTo.getHeight() - 110);
        addActor(lblThanhto);

        // The label first shows start cast to int; setMoneyTruot below replaces the text on the
        // render thread.
        currentMoney = new Label(BaseInfo.formatMoney((int) start), ResourceManager.shared().lblStyleTahoma22);
        currentMoney.setColor(Color.BLACK);
        currentMoney.setSize(bkgLabelTo.getWidth() - 10, bkgLabelTo.getHeight());
        currentMoney.setAlignment(Align.center);
        currentMoney.setPosition(bkgLabelTo.getX() + bkgLabelTo.getWidth() / 2 - currentMoney.getWidth() / 2,
                bkgLabelTo.getY() + bkgLabelTo.getHeight() / 2 - currentMoney.getHeight() / 2);

        addActor(currentMoney);

        // The slider value is truncated to int before use, so step size matters little;
        // the call part is taken off it, and setMoneyTruot re-rounds the raise to 10.
        slider = new Slider(start, stop, 0.9f, false, ResourceManager.shared().skinThanbai);
        slider.setWidth(450);
        slider.setHeight(110);

        slider.setPosition(imgTo.getX() + imgTo.getWidth() / 2 - slider.getWidth() / 2, currentMoney.getY() - slider.getHeight() + 10);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                setMoneyTruot((int) slider.getValue() - getMaxChips() + players[0].getMoneyChip());
            }
        });

        addActor(slider);

        // The popup always opens at the minimum raise, whatever start was passed.
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo) {
            minMoney = BaseInfo.gI().moneyMinTo;
        }
        setMoneyTruot(minMoney);

        btn_OK = new MyButton("TỐ", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
                Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                // Sends -99 together with moneyto, the raise without the call part; the buttons
                // then switch to the waiting layout but stay visible.
                SendData.onCuocXT(-99, BaseInfo.gI().moneyto);
                showAllButton(true, false, true);
                hideThanhTo();
            }
        };

        btn_OK.setPosition(imgTo.getX() + imgTo.getWidth() / 2 - btn_OK.getWidth() / 2, imgTo.getY() + 105);
        addActor(btn_OK);

        btn_Close = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("close")) {
            @Override
            public void precessClicked() {
                hideThanhTo();
            }
        };

        btn_Close.setPosition(imgTo.getX() + imgTo.getWidth() - btn_Close.getWidth() - 87, imgTo.getY() + imgTo.getHeight() - btn_Close.getHeight() - 75);
        addActor(btn_Close);
    }

    public void hideThanhTo() {
        // Removal is posted, so the popup stays until the runnable runs and isShowThanhTo is
        // cleared only then; the null checks cover calls made before any popup was built.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (slider != null) {
                    slider.remove();
                }
                if (currentMoney != null) {
                    currentMoney.remove();
                }
                if (lblThanhto != null) {
                    lblThanhto.remove();

                }
                if (btn_OK != null) {
                    btn_OK.remove();

                }
                if (imgTo != null) {
                    imgTo.remove();

                }
                if (btn_Close != null) {
                    btn_Close.remove();

                }
                if (bkgLabelTo != null) {
                    bkgLabelTo.remove();

                }
                isShowThanhTo = false;

            }
        });
    }

    @Override
    public void resetData() {
        super.resetData();
        // After the base reset, every pot and the staging pile are cleared and the timer is
        // stopped.
        if (moneyInPot != null) {
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        }

        if (moneyTemp != null) {
            moneyTemp.resetData();
        }

        groupTimer.setRun(0);

    }

    @Override
    public void startTableOk(int[] cards, Message msg, String[] playings) {
        super.startTableOk(cards, msg, playings);

        // Stakes are set to 0 before setMoneyCuoc, so the call computes to 0 and the call label is
        // hidden.
        for (int i = 0; i < players.length; i++) {
            players[i].setMoneyChip(0);
        }
        isAutoStart = false;
        setMoneyCuoc(0);
        if (moneyInPot != null) {
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        }
        moneyTemp.resetData();
        showAllButton(true, false, false);

        // The minimum raise restarts at twice the bet, and the bet counter at 0.
        BaseInfo.gI().moneyMinTo = BaseInfo.gI().betMoney * 2;
        betCount = 0;

    }

    @Override
    public void onStartForView(String[] playings, Message msg) {
        // Same reset as startTableOk for a spectator, except that isAutoStart and moneyMinTo are
        // left alone.
        super.onStartForView(playings, msg);

        for (int i = 0; i < players.length; i++) {
            players[i].setMoneyChip(0);
        }
        setMoneyCuoc(0);
        if (moneyInPot != null) {
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        }
        moneyTemp.resetData();
        showAllButton(true, false, false);
        betCount = 0;
    }

    @Override
    public void onNickCuoc(long moneyinpot, long total, long money,
            String id, Message msg) {
        // The minimum raise becomes the larger of twice the bet and total: a bet of 100 with total
        // 150 gives 200, and total 500 gives 500.
        if (BaseInfo.gI().betMoney * 2 >= total) {
            BaseInfo.gI().moneyMinTo = BaseInfo.gI().betMoney * 2;
        } else {
            BaseInfo.gI().moneyMinTo = total;
        }

        // Only a playing seat with that nick gets the stake added, the counter raised and the bet
        // sound played.
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()
                    && players[i].getName().equals(id)) {
                betCount++;
                if (lanuage == 1) {
                    players[i].setAction(7);
                } else {
                    players[i].setAction(8);
                }

                players[i].setMoneyChip(players[i].getMoneyChip() + money);
                BaseInfo.gI().startToAudio();
                break;
            }
        }
        try {
            setTurn(msg.reader().readUTF(), msg);
        } catch (Exception e) {
        }

    }

    @Override
    public void onHaveNickTheo(long money, String id, Message msg) {
        super.onHaveNickTheo(money, id, msg);

        // A zero amount is shown as a check (action 0 or 2) and anything else as a call (3 or 4);
        // either way the amount is added to the seat's stake.
        if (money == 0) {
            if (lanuage == 1) {
                players[getPlayer(id)].setAction(0);
            } else {
                players[getPlayer(id)].setAction(2);
            }
        } else {
            if (lanuage == 1) {
                players[getPlayer(id)].setAction(3);
            } else {
                players[getPlayer(id)].setAction(4);
            }

        }

        players[getPlayer(id)].setMoneyChip(players[getPlayer(id)].getMoneyChip() + money);
        try {
            setTurn(msg.reader().readUTF(), msg);

        } catch (Exception e) {
        }

    }

    Sprite girl;

    @Override
    protected void initBan() {
        super.initBan();

        girl = new Sprite(ResourceManager.shared().atlasThanbai.findRegion("girl"));
        girl.setPosition(table.getX() + table.getWidth() / 2 - girl.getWidth() / 2, table.getY() + table.getHeight() - 70);
    }

    @Override
    protected void drawBan(Batch batch) {
        super.drawBan(batch);
    }

    @Override
    public void setMaster(String id_master) {
        // After the base class sets the master, every master flag and masterID are cleared again,
        // and the labels are placed as in the constructor.
        super.setMaster(id_master);
        masterID = "";
        for (int i = 0; i < nUsers; i++) {
            players[i].setMaster(false);
        }
        lblNamegame.setPosition(btnExit.getX() + 2
                * btnExit.getWidth() + 10, btnExit.getY() + 25);
        lblInfo.setPosition(lblNamegame.getX(), btnExit.getY() + 5);

    }

}
