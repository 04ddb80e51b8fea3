package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.TableListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.inputcard.XitoInput;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Xì tố table: five seats. Each player gets two cards and picks the one to show (XitoInput, while
 * isChooseCard): the other stays face down (dimmed in the own hand) for the whole hand. Once all
 * chose, CasinoToStage's betting rounds run, a new face-up card to everyone between them, up to
 * five cards; the best Poker hand (PokerCard, on the server) takes the pots.
 */
public class XiToStage extends BetStage5 {

    /** The two dealt cards wait for the choice of the one to show. */
    public boolean isChooseCard;

    public XiToStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        layoutHands();
        ArrayCard hand = players[0].cardHand;
        for (int i = 0; i < hand.getSizeArrayCard(); i++) {
            hand.getCardbyPos(i).addListener(new XitoInput(this, hand, hand.getCardbyPos(i)));
        }
    }

    @Override
    public void initPos() {
        // Seats go round from the own seat at the bottom: right, upper right, upper left, left.
        positionPlayer[0] = new Vector2(415, 47);
        positionPlayer[1] = new Vector2(728, 220);
        positionPlayer[2] = new Vector2(678, 425);
        positionPlayer[3] = new Vector2(140, 425);
        positionPlayer[4] = new Vector2(96, 220);
    }

    /** Own cards full size beside the avatar; the others small, towards the table centre. */
    private void layoutHands() {
        for (int i = 0; i < nUsers; i++) {
            // With inone off, every hand shows its cards side by side.
            players[i].cardHand.inone = false;
            if (i == 0) {
                players[i].cardHand.setTypeCard(1, 260, false);
                players[i].cardHand.setPosition(-40, 75);
            } else {
                players[i].cardHand.setTypeCard(1, 130, true);
                // Seats 1 and 2 sit on the right, so their cards go left of the avatar; seats 3
                // and 4 get theirs to the right. Both sides face the centre.
                players[i].cardHand.setPosition(i <= 2 ? -190 : 100, -35);
            }
        }
    }

    /** Everyone antes the stake; the own two cards come dimmed until one is chosen to show. */
    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        layoutHands();
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setMoneyChip(BaseInfo.gI().betMoney);
                if (i > 0) {
                    drawCardView(players[i]);
                }
            }
        }
        // Set after the loop, which skips seat 0 for drawCardView, so the real cards are not
        // replaced by backs.
        players[0].setCardHand(cardHand, true, false, false);
        players[0].cardHand.setAllMo(true);
        // Set last; from here XitoInput takes the choice of the card to show.
        isChooseCard = true;
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        layoutHands();
        // A viewer has no cards to choose.
        isChooseCard = false;
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setMoneyChip(BaseInfo.gI().betMoney);
                drawCardView(players[i]);
            }
        }
    }

    /** Another player's two cards as the table sees them until one is shown: face down. */
    @Override
    public void drawCardView(ABSUser player) {
        player.setCardHand(new int[]{52, 52}, true, false, false);
    }

    /**
     * FLIP_CARD answer: byte n, n x (String nick, byte shown card). Each hand becomes the hidden
     * card then the shown one; in the own hand the hidden card stays dimmed.
     */
    public void onFlipCard(Message m) throws IOException {
        isChooseCard = false;
        int n = m.reader().readByte();
        for (int i = 0; i < n; i++) {
            String nick = m.reader().readUTF();
            int shown = m.reader().readByte();
            int p = getPlayer(nick);
            if (p < 0) {
                continue;
            }
            int[] hand = players[p].cardHand.getArrCardAll();
            // Only the own two-card hand knows its hidden card. Every other hand gets a face-down
            // card in front of the shown one.
            if (nick.equals(BaseInfo.gI().mainInfo.nick) && hand.length == 2) {
                int hidden = hand[0] == shown ? hand[1] : hand[0];
                // Hidden card first, the same order readInfoMeHand relies on when it dims position
                // 0.
                players[p].cardHand.setArrCard(new int[]{hidden, shown});
                players[p].cardHand.setAllMo(false);
                players[p].cardHand.setCardMoByID(hidden, true);
            } else {
                players[p].cardHand.setArrCard(new int[]{52, shown});
            }
        }
    }

    /**
     * XITO_ADD_CARD: byte n, n x (String nick, byte card): the bets go to the pot and a face-up
     * card joins each hand still in.
     */
    public void onAddCard(Message m) throws IOException {
        // The round's bets go to the pot before the new card arrives, and every turn timer stops
        // because the betting round is over.
        flyMoney();
        for (int i = 0; i < players.length; i++) {
            players[i].setTurn(false, 0);
        }
        BaseInfo.gI().startchiabaiAudio();
        int n = m.reader().readByte();
        for (int i = 0; i < n; i++) {
            String nick = m.reader().readUTF();
            int card = m.reader().readByte();
            int p = getPlayer(nick);
            if (p >= 0) {
                players[p].addToCard(players[p].cardHand, card, true, false, false);
            }
        }
    }

    /** The hands shown at the end, all face up. */
    @Override
    public void allCardFinish(String nick, int[] card) {
        int p = getPlayer(nick);
        if (p >= 0) {
            players[p].cardHand.setArrCard(card);
            players[p].cardHand.setAllMo(false);
        }
    }

    @Override
    public void onFinishGame(Message msg) {
        super.onFinishGame(msg);
        isChooseCard = false;
    }

    /**
     * TABLE_PLAYING game part: numP x (String nick, byte isSkip (0 folded), long chips, byte n,
     * n bytes cards as the table sees them, 52 face down).
     */
    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            DataInputStream in = message.reader();
            layoutHands();
            for (int i = 0; i < numP; i++) {
                String nick = in.readUTF();
                byte isSkip = in.readByte();
                long chips = in.readLong();
                int[] cards = TableListener.readCards(in);
                // All fields are read even for an unknown nick, so the next player's fields start
                // at the right byte.
                int p = getPlayer(nick);
                if (p >= 0) {
                    players[p].setMoneyChip(chips);
                    players[p].setPlaying(true);
                    players[p].cardHand.setArrCard(cards);
                    // isSkip 0 means folded: the whole hand is dimmed.
                    if (isSkip == 0) {
                        players[p].cardHand.setAllMo(true);
                    }
                }
            }
            setTurn(turnName, time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** INFO_ME's own hand: byte n, n bytes (hidden card first, dimmed), boolean folded. */
    @Override
    protected void readInfoMeHand(DataInputStream in) throws IOException {
        players[0].cardHand.setArrCard(TableListener.readCards(in));
        // Position 0 holds the hidden card.
        players[0].cardHand.getCardbyPos(0).setMo(true);
        // True when this player folded.
        if (in.readBoolean()) {
            players[0].cardHand.setAllMo(true);
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        isChooseCard = false;
        // Null before initPlayer has run.
        if (players != null) {
            layoutHands();
        }
    }
}
