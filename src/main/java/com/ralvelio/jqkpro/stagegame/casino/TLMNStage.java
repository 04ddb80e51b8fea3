package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.clientservice.TableListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.inputcard.TLMNInput;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Tiến lên miền Nam table: four seats, thirteen cards each (deck style 1, 3 lowest and 2 highest).
 * The chosen cards of the own hand go out with "Đánh" (TLMN_FIRE) and fly to the middle
 * (ArrayCard.onfireCardTLMN, which also keeps tableArrCard, the cards TLMNInput suggests against);
 * "Bỏ lượt" passes. When everyone else passed, the table clears and the last player leads. The
 * first player out wins.
 */
public class TLMNStage extends CasinoStage {

    public MyButton btn_danh, btn_boluot;

    public TLMNStage(MainScreen screen) {
        super(screen);
        addActor(btn_help);
        // Sent behind everything already on the stage, so the table's actors draw over the help
        // button.
        btn_help.toBack();
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        initSeats(4);
        layoutFourHands();
        // The own hand's cards carry the suggestions.
        ArrayCard hand = players[0].cardHand;
        for (int i = 0; i < hand.getSizeArrayCard(); i++) {
            hand.getCardbyPos(i).addListener(new TLMNInput(players[0], this, hand, hand.getCardbyPos(i)));
        }
    }

    @Override
    public void initPos() {
        initPosFourSeats();
    }

    /** The last play in full (tableArrCard2) and the one before it, dimmed (tableArrCard1). */
    @Override
    protected void initCardTable() {
        super.initCardTable();
        // Null only on the first call. On later calls the old stacks leave the stage before the
        // new ones replace them, so no copies pile up.
        if (tableArrCard1 != null) {
            tableArrCard1.remove();
            tableArrCard2.remove();
        }
        tableArrCard1 = new ArrayCard(0, 300, true, 13, false, false, screen.game);
        // 480 is the middle of the 960-wide layout the buttons use; the stack starts half a small
        // card's width to the left of it.
        tableArrCard1.setPosition(480 - Card.cardWidth() * ArrayCard.sizeCardSmall / 2, 300);
        tableArrCard2 = new ArrayCard(0, 400, false, 13, false, false, screen.game);
        tableArrCard2.setPosition(480 - Card.cardWidth() / 2, 215);
        addActor(tableArrCard1);
        addActor(tableArrCard2);
    }

    @Override
    public void addButton() {
        super.addButton();
        btn_danh = addTableButton("Đánh", new Runnable() {
            @Override
            public void run() {
                onClickDanh();
            }
        });
        btn_boluot = addTableButton("Bỏ lượt", new Runnable() {
            @Override
            public void run() {
                showTurnButtons(false);
                SendData.onSendSkipTurn();
            }
        });
        // Right-aligned on the 960-wide layout, shifted by BaseInfo.screenX, with a 5-pixel
        // margin. "Bỏ lượt" sits 5 pixels left of "Đánh".
        btn_danh.setPosition(960 - btn_danh.getWidth() - 5 + BaseInfo.screenX, 5);
        btn_boluot.setPosition(btn_danh.getX() - btn_boluot.getWidth() - 5, 5);
    }

    /** Plays the chosen cards; the server checks that they beat the table. */
    public void onClickDanh() {
        int[] chon = players[0].cardHand.getArrCardChoose();
        // Null means no card is chosen. The buttons stay up so the player can choose and try
        // again.
        if (chon == null) {
            screen.toast.showToast("Bạn chưa chọn bài");
            return;
        }
        // Hidden before sending, so a second tap cannot send the same play while the answer is
        // pending.
        showTurnButtons(false);
        SendData.onFireCardTLMN(chon);
    }

    /** "Bỏ lượt" only when there are cards to answer; a leading player must play. */
    protected void showTurnButtons(boolean myTurn) {
        btn_danh.setVisible(myTurn);
        // tableArrCard is null after clearTable, so a player who leads the round sees only "Đánh".
        btn_boluot.setVisible(myTurn && tableArrCard != null);
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        // Null when this runs before addButton has created the buttons.
        if (btn_danh != null) {
            showTurnButtons(false);
        }
    }

    /** A new round: nothing on the table, nobody has passed. */
    private void clearTable() {
        // Nulling tableArrCard also hides "Bỏ lượt" at the next showTurnButtons.
        tableArrCard = null;
        nickFire = "";
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        for (int i = 0; i < players.length; i++) {
            players[i].img_Boluot.setVisible(false);
        }
    }

    @Override
    public void startTableOk(int[] cards, Message msg, String[] playings) {
        super.startTableOk(cards, msg, playings);
        clearTable();
        layoutFourHands();
        // RTL.sort gets a copy, so the array passed in stays as it came.
        players[0].setCardHand(RTL.sort(cards.clone()), true, false, false);
        // Seat 0 already holds the real hand; every other playing seat gets 13 face-down cards.
        for (int i = 1; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(backs(13), true, true, false);
            }
        }
    }

    @Override
    public void onStartForView(String[] playings, Message msg) {
        super.onStartForView(playings, msg);
        clearTable();
        layoutFourHands();
        // Starts at seat 0: a viewer holds no hand of its own, so every playing seat shows backs.
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(backs(13), true, true, false);
            }
        }
    }

    /** TURN's game part: boolean newRound (the table was cleared, the turn holder leads). */
    @Override
    public void setTurn(String nick, Message msg) {
        super.setTurn(nick, msg);
        try {
            // The table is cleared before showTurnButtons runs, so the new leader gets no "Bỏ
            // lượt".
            if (msg.reader().readBoolean()) {
                clearTable();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        showTurnButtons(isPlaying && nick.equals(BaseInfo.gI().mainInfo.nick));
    }

    /**
     * TLMN_FIRE: String nick, byte n, n bytes, byte cards left. The cards fly from the hand to the
     * table; a face-down stack is set to the count left once they landed.
     */
    public void onFireCard(Message m) throws IOException {
        String nick = m.reader().readUTF();
        int[] cards = TableListener.readCards(m.reader());
        // All fields are read before the seat check, so an unknown nick still consumes the whole
        // message.
        final int left = m.reader().readByte();
        int p = getPlayer(nick);
        if (p < 0) {
            return;
        }
        nickFire = nick;
        final ABSUser pl = players[p];
        pl.setTurn(false, 0);
        pl.cardHand.reSet();
        pl.cardHand.onfireCardTLMN(cards);
        // The previous play is dimmed as the new one lands.
        tableArrCard1.setAllMo(true);
        // Only hands shown as one stack get the face-down count. The delay of Res.speedCard + 0.3
        // = 0.6 s lets the fired cards land first.
        if (pl.cardHand.inone) {
            addAction(Actions.sequence(Actions.delay(Res.speedCard + 0.3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    pl.cardHand.setArrCard(backs(left), false, true, false);
                    pl.setSobai(left);
                }
            })));
        }
    }

    /** SKIP_TURN: the passer gets the "bỏ lượt" badge; the next turn follows in msg. */
    @Override
    public void onNickSkip(String id, Message msg) {
        super.onNickSkip(id, msg);
        int p = getPlayer(id);
        if (p >= 0) {
            players[p].img_Boluot.setVisible(true);
        }
        try {
            // setTurn reads the newRound flag from this same message, so SKIP_TURN carries the
            // next nick immediately followed by that flag.
            setTurn(msg.reader().readUTF(), msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishGame(Message msg) {
        super.onFinishGame(msg);
        showTurnButtons(false);
    }

    /** The cards left at the end, face up and spread out. */
    @Override
    public void allCardFinish(String nick, int[] card) {
        int p = getPlayer(nick);
        // Seat 0 keeps its own layout; only the other seats' hands are spread.
        if (p > 0) {
            // the right-hand seat spreads leftwards, towards the table
            players[p].cardHand.setTypeCard(p == 1 ? 2 : 1, 200, true);
        }
        super.allCardFinish(nick, card);
    }

    /**
     * TABLE_PLAYING game part: numP x (String nick, byte cards left), then the cards on the table
     * (byte n, n bytes; none when the round is open).
     */
    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            DataInputStream in = message.reader();
            // The layout comes first so the hands set below take the four-seat positions.
            layoutFourHands();
            for (int i = 0; i < numP; i++) {
                String nick = in.readUTF();
                int left = in.readByte();
                int p = getPlayer(nick);
                if (p >= 0) {
                    players[p].setPlaying(true);
                    players[p].setCardHand(backs(left), false, true, false);
                }
            }
            int[] table = TableListener.readCards(in);
            // Cleared after the seats are read and before the table is set, because clearTable
            // nulls tableArrCard.
            clearTable();
            // An empty table means an open round: tableArrCard stays null and the turn holder
            // leads.
            if (table.length > 0) {
                tableArrCard = table;
                tableArrCard2.setArrCard(table);
            }
            setTurn(turnName, time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** INFO_ME game part: the own hand (byte n, n bytes). */
    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            // Marked playing before the hand is set, as TABLE_PLAYING does for the other seats.
            players[0].setPlaying(true);
            players[0].setCardHand(RTL.sort(TableListener.readCards(message.reader())), false, false, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        // Null before initCardTable has run, when there is no table to clear.
        if (tableArrCard1 != null) {
            clearTable();
        }
    }
}
