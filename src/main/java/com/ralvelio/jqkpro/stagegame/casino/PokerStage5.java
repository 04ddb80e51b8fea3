/*
 * Runs a five-seat poker table on CasinoToStage, with up to five shared board cards held in
 * cardTable. Server messages drive it: a start clears the board and deals two cards per seat (real
 * ones only to seat 0), onAddCardTbl grows the board, and infoWinPlayer reveals a winner's hand
 * and marks the cards that formed it. After each board change the local seat's hand type is
 * recomputed from its own cards plus the board. resetAllCardPlayer runs on start, rejoin and reset
 * to restore each seat's card layout, passing a different flag for the seat named with the local
 * nick.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.player.PokerPlayer5;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoToStage;
import com.ralvelio.jqkpro.utils.PokerCard;

import java.io.IOException;

public class PokerStage5 extends CasinoToStage {

    public PokerStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // nUsers is set after super.initPlayer returns and sizes moneyInPot and players;
        // BaseInfo.numberPlayer is kept equal to it.
        nUsers = 5;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        players = new PokerPlayer5[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new PokerPlayer5(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void initPos() {
        positionPlayer[0] = new Vector2(415, 47);
        positionPlayer[1] = new Vector2(728, 220);
        positionPlayer[2] = new Vector2(678, 425);
        positionPlayer[3] = new Vector2(140, 425);
        positionPlayer[4] = new Vector2(96, 220);
    }

    @Override
    protected void initCardTable() {
        super.initCardTable();
        // The board is created for five cards, and its x is derived from Card.cardWidth() so the
        // placement follows the card size.
        cardTable = new ArrayCard(0, 150, true, 5, false, false, screen.game);
        cardTable.setPosition(480 - Card.cardWidth() / 2.0f - 5, 260f);
        addActor(cardTable);
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);

        // Choose marks are cleared while the old board cards still exist, before removeAllCard
        // empties the board and the layouts are reset for the new deal.
        for (int i = 0; i < cardTable.getSize(); i++) {
            cardTable.getCardbyPos(i).setChoose(false);
        }
        resetAllCardPlayer();
        cardTable.setAllMo(false);
        cardTable.removeAllCard();
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                // Other playing seats get two cards of id 52, while seat 0 gets its real cards,
                // with the last flag true.
                players[i].setCardHand(new int[]{52, 52}, true, false, false);
            }
        }
        players[0].setCardHand(cardHand, true, false, true);
    }

    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        try {
            if (isStart) {
                long moneyCuoc = message.reader().readLong();
                // Nicks are compared ignoring case here.
                if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
                    if (players[0].getFolowMoney() == 0) {
                        SendData.onAccepFollow();
                    } else {
                        baseSetturn(moneyCuoc);
                    }
                } else {
                    if (players[0].isPlaying()) {
                        showAllButton(true, true, true);
                    } else {
                        showAllButton(true, false, false);
                    }
                    enableAllButton(false);
                    setMoneyCuoc(moneyCuoc);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {

            // Layouts are reset before any read. After the player entries, the board size is read
            // as an int, followed by one byte per card.
            resetAllCardPlayer();
            String playingName[] = new String[numP];
            for (int i = 0; i < numP; i++) {
                playingName[i] = message.reader().readUTF();
                byte isSkip = message.reader().readByte();
                long chips = message.reader().readLong();
                players[getPlayer(playingName[i])].setMoneyChip(chips);
                players[getPlayer(playingName[i])].setPlaying(true);
                players[getPlayer(playingName[i])].cardHand.setArrCard(new int[]{52, 52}, false, false, false);
                if (isSkip == 0) {
                    players[getPlayer(playingName[i])].cardHand.setAllMo(true);
                }
            }
            //card table;
            int size = message.reader().readInt();
            int card[] = new int[size];
            for (int i = 0; i < size; i++) {
                card[i] = message.reader().readByte();
            }
            cardTable.setArrCard(card, false, false, false);
            // The pot section is a count, then for each pot an amount and the names sharing it.
            // Each name gets amount / count by integer division, and the exact total is set
            // afterward: 1000 shared by 3 names adds 333 each, and the pot shows 1000. Pot i
            // writes to moneyInPot[i], so at most five pots fit.
            byte len1 = message.reader().readByte();
            for (int i = 0; i < len1; i++) {
                long money = message.reader().readLong();
                byte len2 = message.reader().readByte();
                for (int j = 0; j < len2; j++) {
                    String name = message.reader().readUTF();
                    moneyInPot[i].addChip2(money / len2, name, false);
                }
                moneyInPot[i].setmMoneyInPotNonModifier(money);
            }
            // Any read error is swallowed, so a truncated message skips this turn update.
            setTurn(turnName, time);
        } catch (Exception e) {

        }
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        // Clears the board as a start does, but every playing seat, seat 0 included, gets id-52
        // cards.
        for (int i = 0; i < cardTable.getSize(); i++) {
            cardTable.getCardbyPos(i).setChoose(false);
        }
        resetAllCardPlayer();
        cardTable.setAllMo(false);
        cardTable.removeAllCard();
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[]{52, 52}, true, false, false);
            }
        }
    }

    @Override
    public void onInfo(Message msg) {
        try {
            // Reads nicksb, then nickbb, then a pot amount; the local moneyInPot hides the field
            // of the same name.
            String nicksb = msg.reader().readUTF();
            String nickbb = msg.reader().readUTF();
            long moneyInPot = msg.reader().readLong();
            if (players[0].isPlaying()) {
                //xet tren ban tay;
                int cardhand[] = PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(), cardTable.getArrCardAll());
                players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(cardhand));
            }
            // The nickbb seat shows two thirds of the pot and the nicksb seat one third, by
            // integer division: 300 gives 200 and 100, while 100 gives 66 and 33.
            players[getPlayer(nickbb)].setMoneyChip(moneyInPot * 2 / 3);
            players[getPlayer(nicksb)].setMoneyChip(moneyInPot / 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAddCardTbl(Message message) {
        super.onAddCardTbl(message);
        try {
            // The message carries the whole board. A size of 3 replaces the board and reveals each
            // card through onMoCard, and any other size appends only the ids past the current
            // board size. For example, a board of 3 and a message of 4 adds only card[3].
            int size = message.reader().readInt();
            int card[] = new int[size];
            for (int i = 0; i < size; i++) {
                card[i] = message.reader().readByte();
            }
            // flyMoney runs only when the board in the message has at least three cards.
            if (size >= 3) {
                flyMoney();
            }
            BaseInfo.gI().startchiabaiAudio();
            if (size == 3) {
                cardTable.setArrCard(card, false, false, false);
                for (int i = 0; i < cardTable.getSize(); i++) {
                    onMoCard(cardTable.getCardbyPos(i), cardTable.getCardbyPos(i).getId());
                }
            } else {
                for (int i = cardTable.getSize(); i < size; i++) {
                    cardTable.addCard(card[i]);
                    onMoCard(cardTable.getCardbyPos(i), cardTable.getCardbyPos(i).getId());
                }
            }
            // The hand type is recomputed from seat 0's cards plus the updated board.
            if (players[0].isPlaying()) {
                //xet tren ban tay;
                int cardhand[] = PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(), cardTable.getArrCardAll());
                players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(cardhand));

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onInfome(Message message) {
        try {
            // Unlike InfoCardPlayerInTbl, this message gives the board size as a byte, read after
            // seat 0's cards.
            resetAllCardPlayer();
            isStart = true;
            players[0].setPlaying(true);
            int sizeCardHand = message.reader().readByte();
            int cardHand[] = new int[sizeCardHand];
            for (int j = 0; j < sizeCardHand; j++) {
                cardHand[j] = message.reader().readByte();
            }
            players[0].cardHand.setArrCard(cardHand);
            //card table;
            int size = message.reader().readByte();
            int card[] = new int[size];
            for (int i = 0; i < size; i++) {
                card[i] = message.reader().readByte();
            }
            cardTable.setArrCard(card, false, false, false);
            boolean upBai = message.reader().readBoolean();
            if (upBai) {
                players[0].cardHand.setAllMo(true);
            }
            String turnvName = message.reader().readUTF();
            int turnvTime = message.reader().readInt();
            long money = message.reader().readLong();
            long moneyC = message.reader().readLong();
            message.reader().readLong();
            players[0].setMoneyChip(moneyC);
            setTurn(turnvName, turnvTime);
            if (turnvName.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
                baseSetturn(money);
            } else {
                if (players[0].isPlaying()) {
                    showAllButton(true, true, true);
                } else {
                    showAllButton(true, false, false);
                }
                setMoneyCuoc(money);
            }
        } catch (Exception e) {
        }

    }

    /**
     * setTurn-independent layout: every seat gets setTypeCard(0, 50, true) except the one whose
     * name is the local nick. The offsets place the hands left of seats 1 and 2, which sit on the
     * right of the table, and right of seats 3 and 4.
     */
    private void resetAllCardPlayer() {
        for (int i = 0; i < nUsers; i++) {
            if (players[i].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                players[i].cardHand.setTypeCard(0, 50, false);
            } else {
                players[i].cardHand.setTypeCard(0, 50, true);
            }
            switch (i) {
                case 0:
                    players[i].cardHand.setPosition(15, 75);
                    break;
                case 1:
                    players[i].cardHand.setPosition(-105, -20);
                    break;
                case 2:
                    players[i].cardHand.setPosition(-105, -42);
                    break;
                case 3:
                    players[i].cardHand.setPosition(190, -42);
                    break;
                case 4:
                    players[i].cardHand.setPosition(190, -20);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void infoWinPlayer(InfoWinTo infoWin) {
        super.infoWinPlayer(infoWin);
        int poss = getPlayer(infoWin.name);
        if (poss < 0) {
            // the winner has left the table: no seat and no hand to mark
            return;
        }
        players[poss].cardHand.setAllMo(true);
        // When arrCard holds more than five ids, its last five are the marked cards: seven ids
        // give k = 2 and mark the ids at indices 2 to 6. With five or fewer, the hand only gets
        // setAllMo(false).
        int k = infoWin.arrCard.length - 5;
        if (k > 0) {
            // typeCard selects a row of typecardRegions only in the range 0..8. The label is
            // centred on the seat at y -10 and shown only when the seat has a name.
            if (infoWin.typeCard >= 0 && infoWin.typeCard <= 8) {
                TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[infoWin.typeCard][0]);
                players[poss].sp_typeCard.setDrawable(textDraw);
                players[poss].sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(),
                        textDraw.getRegion().getRegionHeight());
                players[poss].sp_typeCard.setPosition(-players[poss].sp_typeCard.getWidth() / 2, -10);
                if (players[poss].getName().length() > 0) {
                    players[poss].sp_typeCard.setVisible(true);
                }

            }
            //lat bai;
            cardTable.setAllMo(true);
            // The whole board gets setAllMo(true) and is re-added. Each marked id found on the
            // board, or in the winner's hand, is then set back with setMo(false) and
            // setChoose(true). CheckInArr keeps getCardbyID from being asked for an id that is not
            // in that array.
            cardTable.reAddAllCard();
            for (int j = k; j < infoWin.arrCard.length; j++) {
                if (CheckInArr(infoWin.arrCard[j], cardTable.getArrCardAll())) {
                    cardTable.getCardbyID(infoWin.arrCard[j]).setMo(false);
                    cardTable.getCardbyID(infoWin.arrCard[j]).setChoose(true);
                }
            }
            for (int i = k; i < infoWin.arrCard.length; i++) {
                if (CheckInArr(infoWin.arrCard[i], players[poss].cardHand.getArrCardAll())) {
                    players[poss].cardHand.getCardbyID(infoWin.arrCard[i]).setMo(false);
                    players[poss].cardHand.getCardbyID(infoWin.arrCard[i]).setChoose(true);
                }
            }
        } else {
            players[poss].cardHand.setAllMo(false);
        }

    }

    @Override
    public void resetData() {
        // Board choose marks are cleared before the cards are removed, and then the seat layouts
        // are reset.
        super.resetData();
        for (int i = 0; i < cardTable.getSize(); i++) {
            cardTable.getCardbyPos(i).setChoose(false);
        }
        cardTable.setAllMo(false);
        cardTable.removeAllCard();

        resetAllCardPlayer();
    }

}
