package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.clientservice.TableListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.PhomPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.inputcard.PhomInput;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Phỏm table: four seats, nine cards each (ten to the first). On a turn the player draws
 * ("Bốc") or eats the card the previous seat discarded ("Ăn", when RTL finds a meld with it),
 * then discards ("Đánh"); on the fourth turn it lays its melds first ("Hạ", checked with RTL)
 * and may send cards into the others' melds ("Gửi"). preCard/prevPlayer hold the last discard.
 * The lowest points left in hand win.
 */
public class PhomStage extends CasinoStage {

    /** While laying melds several cards of the hand may be chosen (PhomInput). */
    public boolean isHaphom;
    public MyButton btn_boc, btn_an, btn_ha, btn_gui, btn_danh;
    /** What the turn holder does now: 0 draw or eat, 1 discard, 2 lay melds, send, discard. */
    public int phase;
    private String turnNick;

    public PhomStage(MainScreen screen) {
        super(screen);
        // btn_help is pushed behind the other actors of the stage.
        addActor(btn_help);
        btn_help.toBack();
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        initSeats(4);
        layoutFourHands();
        ArrayCard hand = players[0].cardHand;
        // Each card actor of the own hand gets its PhomInput once, here, and not again on later
        // deals.
        for (int i = 0; i < hand.getSizeArrayCard(); i++) {
            hand.getCardbyPos(i).addListener(new PhomInput(this, hand, hand.getCardbyPos(i)));
        }
    }

    @Override
    protected ABSUser newPlayer(int pos) {
        return new PhomPlayer(pos, this);
    }

    @Override
    public void initPos() {
        initPosFourSeats();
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
        btn_boc = addTableButton("Bốc", new Runnable() {
            @Override
            public void run() {
                showTurnButtons(false);
                SendData.onBocBai();
            }
        });
        btn_an = addTableButton("Ăn", new Runnable() {
            @Override
            public void run() {
                onClickAn();
            }
        });
        btn_ha = addTableButton("Hạ", new Runnable() {
            @Override
            public void run() {
                onClickHa();
            }
        });
        btn_gui = addTableButton("Gửi", new Runnable() {
            @Override
            public void run() {
                onClickGui();
            }
        });
        // The buttons form a row from the right edge. Hạ shares Bốc's slot and Gửi shares Ăn's.
        // showTurnButtons never shows both buttons of a pair, since Bốc and Ăn need phase 0 and Hạ
        // and Gửi need phase 2.
        btn_danh.setPosition(960 - btn_danh.getWidth() - 5 + BaseInfo.screenX, 5);
        btn_boc.setPosition(btn_danh.getX() - btn_boc.getWidth() - 5, 5);
        btn_ha.setPosition(btn_boc.getX(), 5);
        btn_an.setPosition(btn_boc.getX() - btn_an.getWidth() - 5, 5);
        btn_gui.setPosition(btn_an.getX(), 5);
    }

    private PhomPlayer me() {
        return (PhomPlayer) players[0];
    }

    private boolean isMyTurn() {
        // turnNick is null between hands, so no turn buttons appear then.
        return isPlaying && turnNick != null && turnNick.equals(BaseInfo.gI().mainInfo.nick);
    }

    /** Buttons for the phase of the own turn; all hidden when it is not the own turn. */
    protected void showTurnButtons(boolean myTurn) {
        btn_boc.setVisible(myTurn && phase == 0);
        // A negative preCard means there is no discard to eat; drawing or eating sets it to -1.
        btn_an.setVisible(myTurn && phase == 0 && preCard >= 0);
        btn_ha.setVisible(myTurn && phase == 2 && !me().daHaPhom);
        btn_gui.setVisible(myTurn && phase == 2 && me().daHaPhom);
        btn_danh.setVisible(myTurn && phase >= 1);
        boolean haPhom = myTurn && phase == 2 && !me().daHaPhom;
        // On leaving meld-laying mode the chosen cards are cleared and the eaten cards are marked
        // again.
        if (isHaphom && !haPhom) {
            players[0].cardHand.reSet();
            me().cardHand.setCardMo(me().getEatCard());
        }
        isHaphom = haPhom;
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        if (btn_danh != null) {
            showTurnButtons(false);
        }
    }

    // ------------------------------------------------------------ rules (RTL)

    /** One meld exactly: RTL finds a single trip or straight made of all of cards. */
    public static boolean isPhom(int[] cards) {
        if (cards == null || cards.length < 3) {
            return false;
        }
        // RTL works on a copy, so the caller's array is untouched.
        int[][] p = RTL.checkPhom(cards.clone(), null);
        // A single meld of three cards passes. Six cards that split into two melds give two rows
        // and fail.
        return p != null && p.length == 1 && p[0].length == cards.length;
    }

    /**
     * The melds to lay: of the chosen cards (all of them must form melds RTL accepts, holding every
     * eaten card), or with none chosen those RTL picks from the hand. Null when RTL refuses.
     */
    public static int[][] chonPhom(int[] hand, int[] eat, int[] chon) {
        if (chon == null) {
            // RTL's melds are flattened into one chosen list and run through the same checks as a
            // manual choice.
            int[][] p = RTL.getPhom3(hand.clone(), eat == null ? null : eat.clone());
            if (p == null) {
                return null;
            }
            int[] all = null;
            for (int[] m : p) {
                all = RTL.mergeArray(all, m);
            }
            return chonPhom(hand, eat, all);
        }
        int[] eatIn = null;
        if (eat != null) {
            for (int c : eat) {
                // Every eaten card must be among the chosen ones, otherwise nothing is laid.
                if (!RTL.isContain(chon, c)) {
                    return null;
                }
                eatIn = RTL.insertArray(eatIn, c);
            }
        }
        int[][] phom = RTL.checkPhom(chon.clone(), eatIn);
        if (phom == null) {
            return null;
        }
        for (int[] m : phom) {
            if (!isPhom(m)) {
                return null;
            }
        }
        // Every chosen card must land in a meld. For example, with four chosen and one meld of
        // three, 3 != 4 gives null.
        return RTL.countCardInPhom(phom) == chon.length ? phom : null;
    }

    /** RTL's eat check: with no eaten card yet it looks for the card inside the hand's melds. */
    public static boolean canEat(int[] hand, int[] eat, int card) {
        if (eat == null || eat.length == 0) {
            // With no eaten card yet, the candidate is added to the hand before the search.
            return RTL.getPhomWithPreCard(RTL.insertArray(hand, card), null, card);
        }
        return RTL.getPhomWithPreCard(hand.clone(), eat.clone(), card);
    }

    // ------------------------------------------------------------ own actions

    public void onClickAn() {
        if (preCard < 0) {
            return;
        }
        if (!canEat(me().cardHand.getArrCardAll(), me().getEatCard(), preCard)) {
            screen.toast.showToast("Không ăn được lá " + RTL.getth(preCard));
            return;
        }
        // The buttons stay hidden until the next TURN shows them again.
        showTurnButtons(false);
        SendData.onAnBai();
    }

    /** Lays the chosen melds (or RTL's choice when none is chosen); a meld RTL refuses is not sent. */
    public void onClickHa() {
        int[] hand = me().cardHand.getArrCardAll();
        int[] chon = me().cardHand.getArrCardChoose();
        int[][] phom = chonPhom(hand, me().getEatCard(), chon);
        if (phom == null) {
            // A manual choice that fails stops here. With nothing chosen and no meld found, an
            // empty list is sent, which lays nothing.
            if (chon != null) {
                screen.toast.showToast("Phỏm không hợp lệ");
                return;
            }
            phom = new int[0][];
            screen.toast.showToast(RTL.checkUKhan(hand.clone()) ? "Ù khan" : "Móm");
        }
        btn_ha.setVisible(false);
        SendData.onHaPhom(phom);
    }

    /** Sends the one chosen card into the first meld of another seat that takes it. */
    public void onClickGui() {
        int[] chon = me().cardHand.getArrCardChoose();
        if (chon == null || chon.length != 1) {
            screen.toast.showToast("Chọn một lá để gửi");
            return;
        }
        int c = chon[0];
        // The card must be free to leave the hand, the same rule as for a discard.
        if (RTL.checkCardHit(me().cardHand.getArrCardAll(), me().getEatCard(), c)) {
            // The search starts at seat 1, so the own melds are never targets. The first meld that
            // accepts the card gets it.
            for (int i = 1; i < nUsers; i++) {
                ArrayCard[] melds = players[i].cardPhom;
                for (int k = 0; k < melds.length; k++) {
                    // Empty meld slots are skipped.
                    if (melds[k].getSize() > 0 && isPhom(RTL.insertArray(melds[k].getArrCardAll(), c))) {
                        SendData.onGuiPhom(c, players[i].getName(), k);
                        return;
                    }
                }
            }
        }
        screen.toast.showToast("Không gửi được lá " + RTL.getth(c));
    }

    /** Discards the one chosen card, unless it holds a meld with an eaten card together. */
    public void onClickDanh() {
        int[] chon = me().cardHand.getArrCardChoose();
        if (chon == null || chon.length != 1) {
            screen.toast.showToast("Chọn một lá để đánh");
            return;
        }
        int c = chon[0];
        if (!RTL.checkCardHit(me().cardHand.getArrCardAll(), me().getEatCard(), c)) {
            screen.toast.showToast("Không được đánh lá " + RTL.getth(c));
            return;
        }
        showTurnButtons(false);
        SendData.onDanhBai(c);
    }

    // ------------------------------------------------------------ table events

    @Override
    public void startTableOk(int[] cards, Message msg, String[] playings) {
        super.startTableOk(cards, msg, playings);
        // Cleared so no turn buttons show until the first TURN of the hand.
        turnNick = null;
        phase = 0;
        layoutFourHands();
        // The own hand is kept sorted. The other seats get nine backs.
        players[0].setCardHand(RTL.sort(cards.clone()), true, false, false);
        // Seat 0 holds its real cards, so the backs start at seat 1. A viewer has no own hand, so
        // onStartForView deals from 0.
        dealOthers(1);
    }

    @Override
    public void onStartForView(String[] playings, Message msg) {
        super.onStartForView(playings, msg);
        turnNick = null;
        layoutFourHands();
        dealOthers(0);
    }

    private void dealOthers(int from) {
        for (int i = from; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(backs(9), true, true, false);
            }
        }
    }

    /** TURN's game part: byte phase. */
    @Override
    public void setTurn(String nick, Message msg) {
        super.setTurn(nick, msg);
        try {
            // phase must be read before showTurnButtons, which depends on it and on turnNick.
            phase = msg.reader().readByte();
        } catch (IOException e) {
            e.printStackTrace();
        }
        turnNick = nick;
        showTurnButtons(isMyTurn());
    }

    /** PHOM_DANH: String nick, byte card. The card flies off the hand onto that seat's discards. */
    public void onDanhBai(Message m) throws IOException {
        String nick = m.reader().readUTF();
        int card = m.reader().readByte();
        int p = getPlayer(nick);
        if (p < 0) {
            return;
        }
        final PhomPlayer pl = (PhomPlayer) players[p];
        pl.setTurn(false, 0);
        if (pl.isOwnHand()) {
            pl.cardHand.reSet();
            pl.cardHand.onfireCard(new int[]{card});
            // the hand closes up once the card has flown; the eaten ones are marked again then
            addAction(Actions.sequence(Actions.delay(Res.speedCard + 0.1f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    pl.markEaten();
                }
            })));
        } else {
            // Another seat's hand loses one back card.
            pl.cardHand.onfireCard(new int[]{52});
        }
        pl.cardDanh.addCard(card);
        // This discard becomes the card the next seat may eat.
        preCard = card;
        prevPlayer = p;
    }

    /** PHOM_BOC: String nick, byte card (52 for another seat). */
    public void onBocBai(Message m) throws IOException {
        String nick = m.reader().readUTF();
        int card = m.reader().readByte();
        int p = getPlayer(nick);
        if (p >= 0) {
            players[p].addToCardHand(card, true);
        }
        preCard = -1;
    }

    /** PHOM_AN: String nick, String from, byte card: the card leaves from's discards. */
    public void onAnBai(Message m) throws IOException {
        String nick = m.reader().readUTF();
        String from = m.reader().readUTF();
        int card = m.reader().readByte();
        int f = getPlayer(from);
        if (f >= 0) {
            ((PhomPlayer) players[f]).cardDanh.removeCardByID(card);
        }
        int p = getPlayer(nick);
        if (p >= 0) {
            players[p].onEatCard(card);
        }
        preCard = -1;
    }

    /** PHOM_HA: String nick, byte k, k melds (byte len, len bytes); none laid is "móm". */
    public void onHaPhom(Message m) throws IOException {
        String nick = m.reader().readUTF();
        // All k melds are read even for an unknown nick, so the stream stays aligned.
        int k = m.reader().readByte();
        int p = getPlayer(nick);
        PhomPlayer pl = p >= 0 ? (PhomPlayer) players[p] : null;
        for (int i = 0; i < k; i++) {
            int[] meld = TableListener.readCards(m.reader());
            if (pl != null) {
                pl.setCardPhom(meld);
            }
        }
        if (pl != null) {
            // Set even when k is 0, so Hạ is not offered again and Gửi takes its place.
            pl.daHaPhom = true;
            if (k == 0) {
                pl.setInfo(false, false, true, "Móm", true);
            }
            if (p == 0) {
                showTurnButtons(isMyTurn());
            }
        }
    }

    /** PHOM_GUI: String nick, byte card, String to, byte meld: the card joins to's meld. */
    public void onGuiPhom(Message m) throws IOException {
        String nick = m.reader().readUTF();
        int card = m.reader().readByte();
        String to = m.reader().readUTF();
        m.reader().readByte();
        int p = getPlayer(nick);
        if (p >= 0) {
            ((PhomPlayer) players[p]).removeFromHand(card);
            if (p == 0) {
                players[0].cardHand.reSet();
                me().cardHand.setCardMo(me().getEatCard());
            }
        }
        int t = getPlayer(to);
        if (t >= 0) {
            players[t].addCardPhom(new int[]{card});
        }
    }

    @Override
    public void onFinishGame(Message msg) {
        super.onFinishGame(msg);
        turnNick = null;
        showTurnButtons(false);
    }

    /** The hand left at the end, face up, with its points. */
    @Override
    public void allCardFinish(String nick, int[] card) {
        int p = getPlayer(nick);
        if (p < 0) {
            return;
        }
        if (p != 0) {
            // the right-hand seat spreads leftwards, towards the table
            players[p].cardHand.setTypeCard(p == 1 ? 2 : 1, 150, true);
        }
        super.allCardFinish(nick, card);
        // The points are RTL's score of the cards left in hand.
        players[p].setInfo(false, false, true, RTL.getScoreFinal(card) + " điểm", true);
    }

    /**
     * TABLE_PLAYING game part: numP x (String nick, byte cards in hand, discards, eaten, byte k,
     * k melds; each card list byte len, len bytes), byte phase.
     */
    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            DataInputStream in = message.reader();
            layoutFourHands();
            for (int i = 0; i < numP; i++) {
                String nick = in.readUTF();
                int nHand = in.readByte();
                int[] danh = TableListener.readCards(in);
                int[] an = TableListener.readCards(in);
                int k = in.readByte();
                int p = getPlayer(nick);
                PhomPlayer pl = p >= 0 ? (PhomPlayer) players[p] : null;
                if (pl != null) {
                    pl.setPlaying(true);
                    pl.setCardHand(backs(nHand), false, true, false);
                    pl.cardDanh.setArrCard(danh);
                    for (int c : an) {
                        pl.onEatCard(c);
                    }
                    if (danh.length > 0) {
                        // Each seat with discards overwrites preCard, so the last such seat in the
                        // list sets the card that can be eaten.
                        preCard = danh[danh.length - 1];
                        prevPlayer = p;
                    }
                }
                for (int j = 0; j < k; j++) {
                    int[] meld = TableListener.readCards(in);
                    if (pl != null) {
                        // The melds fill slots 0 to k-1 directly.
                        pl.cardPhom[j].setArrCard(meld);
                        pl.daHaPhom = true;
                    }
                }
            }
            // phase follows all the seat records.
            phase = in.readByte();
            // Set here because this path does not go through setTurn(String, Message).
            turnNick = turnName;
            setTurn(turnName, time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** INFO_ME game part: the own hand, then the eaten cards in it. */
    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            players[0].setPlaying(true);
            players[0].setCardHand(RTL.sort(TableListener.readCards(message.reader())), false, false, false);
            for (int c : TableListener.readCards(message.reader())) {
                // Eaten cards are taken out of the plain hand and passed to onEatCard.
                players[0].cardHand.removeCardByID(c);
                players[0].onEatCard(c);
            }
            showTurnButtons(isMyTurn());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        // The meld-laying mode and the phase start fresh for each hand.
        isHaphom = false;
        phase = 0;
    }
}
