package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.TableListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Ba cây table: five seats, three cards each, in each seat's cardHand3Cay (face down at the other
 * seats). After the ante and one round of CasinoToStage's betting the hands are shown with their
 * points (diem: the card values, A 1 and 10-K 0, summed, mod 10); the highest takes the pots.
 */
public class BaCayStage5 extends BetStage5 {

    public BaCayStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        for (int i = 0; i < nUsers; i++) {
            players[i].cardHand3Cay = new ArrayCard(0, 160, i != 0, 3, false, false, screen.game);
            switch (i) {
                case 0:
                    players[i].cardHand3Cay.setPosition(0, 75);
                    break;
                case 1:
                case 2:
                    // Seats 1 and 2 sit on the left (x 96 and 140) and seats 3 and 4 on the right
                    // (x 820 and 864), so the cards go on the side facing the table.
                    players[i].cardHand3Cay.setPosition(190, -35);
                    break;
                default:
                    players[i].cardHand3Cay.setPosition(-230, -35);
                    break;
            }
            players[i].addActor(players[i].cardHand3Cay);
        }
    }

    /** Seats 1 and 2 on the left, 3 and 4 on the right (ABSUser puts their info box inwards). */
    @Override
    public void initPos() {
        positionPlayer[0] = new Vector2(415, 47);
        positionPlayer[1] = new Vector2(96, 220);
        positionPlayer[2] = new Vector2(140, 425);
        positionPlayer[3] = new Vector2(820, 425);
        positionPlayer[4] = new Vector2(864, 220);
    }

    /** Points of a Ba cây hand: Liêng's card sum (J, Q, K count 0) mod 10. */
    public static int tinhDiem(int[] cards) {
        // Example: 7, 8 and 9 sum to 24, which is 4 points.
        return LiengStage5.getScoreFinal(cards) % 10;
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        // Seat 0 is skipped here because it gets its real hand below. 52 stands for a face-down
        // card.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setMoneyChip(BaseInfo.gI().betMoney);
                players[i].cardHand3Cay.setArrCard(new int[]{52, 52, 52}, true, false, false);
            }
        }
        players[0].setMoneyChip(BaseInfo.gI().betMoney);
        players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);
        players[0].diem = tinhDiem(cardHand);
        // the name that the last hand's end brings back must not hide these points
        players[0].clearActions();
        players[0].setInfo(false, false, true, players[0].diem);
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setMoneyChip(BaseInfo.gI().betMoney);
                players[i].cardHand3Cay.setArrCard(new int[]{52, 52, 52}, true, false, false);
            }
        }
    }

    /** A folded hand is dimmed in cardHand3Cay too. */
    @Override
    public void onNickSkip(String id, Message msg) {
        int p = getPlayer(id);
        // An unknown nick gives a negative index, but super is still told of the fold.
        if (p >= 0) {
            players[p].cardHand3Cay.setAllMo(true);
        }
        super.onNickSkip(id, msg);
    }

    /** The reveal: the three cards face up and the points over the seat. */
    @Override
    public void allCardFinish(String nick, int[] card) {
        int p = getPlayer(nick);
        if (p < 0) {
            return;
        }
        // The fold flag is read before setArrCard and applied again after it, so a folded hand
        // stays dimmed once revealed.
        boolean folded = players[p].cardHand3Cay.isAllMo;
        players[p].cardHand3Cay.setArrCard(card);
        players[p].cardHand3Cay.setAllMo(folded);
        players[p].diem = tinhDiem(card);
        players[p].setInfo(false, false, true, players[p].diem + " điểm", true);
    }

    /**
     * The results put the names back (setReady(false)): the seats of the hand whose cards are face
     * up show their points again.
     */
    @Override
    public void onFinishGame(Message msg) {
        // Read before super.onFinishGame, so the seats of the hand that just ended are still known
        // afterwards.
        boolean[] inHand = new boolean[nUsers];
        for (int i = 0; i < nUsers; i++) {
            inHand[i] = players[i].isPlaying();
        }
        super.onFinishGame(msg);
        for (int i = 0; i < nUsers; i++) {
            // A first card below 52 means the hand was revealed. Seats still showing backs keep
            // their names.
            if (inHand[i] && players[i].cardHand3Cay.getArrCardAll()[0] < 52) {
                players[i].setInfo(false, false, true, players[i].diem + " điểm", true);
            }
        }
    }

    /** TABLE_PLAYING game part (as Liêng's): numP x (String nick, byte isSkip (0 folded), long chips). */
    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            // Every record is read even for an unknown nick; skipping one would misalign the rest
            // of the stream.
            for (int i = 0; i < numP; i++) {
                String nick = message.reader().readUTF();
                byte isSkip = message.reader().readByte();
                long chips = message.reader().readLong();
                int p = getPlayer(nick);
                if (p >= 0) {
                    players[p].setMoneyChip(chips);
                    players[p].setPlaying(true);
                    // Backs only; the real cards arrive with allCardFinish.
                    players[p].cardHand3Cay.setArrCard(new int[]{52, 52, 52});
                    players[p].cardHand3Cay.setAllMo(isSkip == 0);
                }
            }
            setTurn(turnName, time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** INFO_ME's own hand: byte n, n bytes into cardHand3Cay with its points, boolean folded. */
    @Override
    protected void readInfoMeHand(DataInputStream in) throws IOException {
        int[] hand = TableListener.readCards(in);
        players[0].cardHand3Cay.setArrCard(hand);
        players[0].diem = tinhDiem(hand);
        players[0].setInfo(false, false, true, players[0].diem);
        // The folded flag follows the cards in the stream, so it must be read after them.
        players[0].cardHand3Cay.setAllMo(in.readBoolean());
    }
}
