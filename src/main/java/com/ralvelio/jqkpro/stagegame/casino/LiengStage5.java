/*
 * Runs a five-seat Liêng table on top of CasinoToStage: it builds five LiengPlayer5 seats at fixed
 * screen points and overrides the handlers that read server Messages for a turn, a start, a rejoin
 * and the end of a hand, reading each field in the order the message carries it. Seat 0 is the
 * local player throughout: only its real cards are read, and its score label is computed on the
 * client, while other seats get placeholder cards. The static helpers from tinhDiem down rank a
 * three-card hand, checking Sáp, then Liêng, then Ảnh, and falling back to points.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.player.LiengPlayer5;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoToStage;
import com.ralvelio.jqkpro.utils.PokerCard;

public class LiengStage5 extends CasinoToStage {

    public LiengStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    public void initPlayer() {
        // nUsers is set to 5 only after super.initPlayer returns, and the moneyInPot and players
        // arrays are then sized from it; BaseInfo.numberPlayer is kept equal so code reading the
        // shared info sees the same seat count.
        super.initPlayer();
        nUsers = 5;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        players = new LiengPlayer5[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new LiengPlayer5(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void initPos() {
        // Seat 0 sits lowest on screen (libGDX y grows upward), seats 1 and 2 on the right, seats
        // 3 and 4 on the left; each index matches players[i].
        positionPlayer[0] = new Vector2(415, 47);
        positionPlayer[1] = new Vector2(728, 220);
        positionPlayer[2] = new Vector2(678, 425);
        positionPlayer[3] = new Vector2(140, 425);
        positionPlayer[4] = new Vector2(96, 220);
    }

    @Override
    public void resetData() {
        super.resetData();
    }

    @Override
    public void setTurn(String nick, Message message) {
        // super.setTurn handles its part of the message first; the bet amount is read after it,
        // and only while isStart is true.
        super.setTurn(nick, message);
        try {
            if (isStart) {
                long moneyCuoc = message.reader().readLong();
                if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    // When the local seat's follow amount is zero it answers at once with
                    // SendData.onAccepFollow instead of passing the bet to baseSetturn.
                    if (players[0].getFolowMoney() == 0) {
                        SendData.onAccepFollow();
                    } else {
                        baseSetturn(moneyCuoc);
                    }
                } else {
                    // On another player's turn all three buttons are shown only if the local seat
                    // is in the hand (otherwise just the first), and enableAllButton(false) keeps
                    // them inert.
                    if (players[0].isPlaying()) {
                        showAllButton(true, true, true);
                    } else {
                        showAllButton(true, false, false);
                    }
                    enableAllButton(false);
                    setMoneyCuoc(moneyCuoc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishGame(Message message) {
        try {
            // The hand flags are cleared before any read, so they are reset even if reading the
            // results throws.
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;
            // Each result entry is a nick, one unused byte and a long amount; entries are numbered
            // from 1 in message order, so the third gets "3. ", and flagged true when the nick
            // maps to seat 0.
            int total = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < total; i++) {
                String nick = message.reader().readUTF();
                message.reader().readByte();
                long money = message.reader().readLong();
                if (getPlayer(nick) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nick, money, true));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nick, money, false));
                }
                for (int j = 0; j < nUsers; j++) {
                    // Only a seat still marked playing under that name is un-readied, and the
                    // search stops at the first match.
                    if (players[j].isPlaying() && players[j].getName().equals(nick)) {
                        players[j].setReady(false);
                        break;
                    }
                }
            }
            nickFire = "";
            disableAllBtnTable();
            hideThanhTo();
            //cap nhat thong tin;
            for (int i = 0; i < nUsers; i++) {
                if (players[i].isPlaying()) {
                    if (!players[i].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                        players[i].setInfo(false, false, true, players[i].diemLieng, true);
                    } else {
                        players[i].setInfo(false, false, true, tinhDiem(players[i].cardHand.getArrayCardAllTrue()), true);
                    }
                    players[i].setPlaying(false);
                }
                players[i].setTurn(false, 0);
            }
            BaseInfo.gI().media_countdown.pause();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        // Seat 0 gets the real cards from the start message and a chip amount equal to the table
        // bet.
        players[0].setCardHand(cardHand, true, false, false);
        players[0].setMoneyChip(BaseInfo.gI().betMoney);
        // the name that the last hand's end brings back must not hide these points
        players[0].clearActions();
        players[0].setInfo(false, false, true, tinhDiem(cardHand));
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                // Other playing seats receive three cards of id 52 each, not real card ids.
                players[i].setCardHand(new int[]{52, 52, 52}, true, false, false);
                players[i].setMoneyChip(BaseInfo.gI().betMoney);
            }
        }
        turntime = 0;
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[]{52, 52, 52}, true, false, false);
            }
        }
        turntime = 0;
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        // Rebuilds a hand in progress: each of the numP entries is a nick, a skip byte and a chip
        // amount, and a skip byte of 0 calls setAllMo(true) on that seat's cards. Read errors are
        // swallowed, so a failed read skips the turn update.
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            String playingName[] = new String[numP];
            for (int i = 0; i < numP; i++) {
                playingName[i] = message.reader().readUTF();
                byte isSkip = message.reader().readByte();
                long chips = message.reader().readLong();
                players[getPlayer(playingName[i])].setMoneyChip(chips);
                players[getPlayer(playingName[i])].setPlaying(true);
                players[getPlayer(playingName[i])].cardHand.setArrCard(new int[]{52, 52, 52}, false, false, false);
                if (isSkip == 0) {
                    players[getPlayer(playingName[i])].cardHand.setAllMo(true);
                }
            }
            setTurn(turnName, time);

        } catch (Exception e) {
        }
    }

    @Override
    public void onInfome(Message message) {
        try {
            // Read order is the hand size byte, that many card bytes, a boolean that triggers
            // setAllMo(true), the turn nick, the turn time, the bet, seat 0's chips and one unused
            // long.
            isStart = true;
            players[0].setPlaying(true);
            int sizeCardHand = message.reader().readByte();
            int cardHand[] = new int[sizeCardHand];
            for (int j = 0; j < sizeCardHand; j++) {
                cardHand[j] = message.reader().readByte();
            }
            players[0].cardHand.setArrCard(cardHand);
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
            if (turnvName.equals(BaseInfo.gI().mainInfo.nick)) {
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
     * Sorts with PokerCard.sortValue and then checks the strongest category first. Example: values
     * 5, 9 and 13 fit no category, so the points are 5 + 9 + 0 = 14 and the label is "4 điểm".
     */
    public static String tinhDiem(int[] cardhand) {
        int[] arrCard2 = PokerCard.sortValue(cardhand);
        if (isSap(arrCard2)) {
            return "Sáp";
        }
        if (isLieng(arrCard2)) {
            return "Liêng";
        }
        if (isHinh(arrCard2)) {
            return "Ảnh";
        }
        return getScoreFinal(cardhand) % 10 + " điểm";
    }

    /**
     * check hinh (all face cards)
     *
     * @param cardhand cardhand
     * @return true if every card is J, Q or K else false
     */
    public static boolean isHinh(int[] cardhand) {

        // An empty array returns true, since no card fails the test.
        for (int i = 0; i < cardhand.length; i++) {
            if (getValue(cardhand[i]) < 11) {
                return false;
            }
        }
        return true;
    }

    /**
     * check lieng
     *
     * @param cardhand cardhand
     * @return true if so lieng else false
     */
    public static boolean isLieng(int[] cardhand) {
        if (cardhand == null || cardhand.length < 3) {
            return false;
        }
        // Depends on the order sortValue gives: the sequences 2-3-1 and 12-13-1 are accepted as
        // written. Otherwise every neighbouring pair must differ by exactly one, so 7, 8, 9 passes
        // and 7, 8, 10 fails.
        if (getValue(cardhand[0]) == 2 && getValue(cardhand[1]) == 3 && getValue(cardhand[2]) == 1) {
            return true;
        } else if (getValue(cardhand[0]) == 12 && getValue(cardhand[1]) == 13 && getValue(cardhand[2]) == 1) {
            return true;
        } else {
            for (int i = 0; i < cardhand.length - 1; i++) {
                int value1 = getValue(cardhand[i]);
                int value2 = getValue(cardhand[i + 1]);
                if (Math.abs(value2 - value1) > 1 || value2 == value1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * tinh tong diem
     *
     * @param src cardHand
     * @return number of Score
     */
    public static int getScoreFinal(int[] src) {
        if (src == null) {
            return 0;
        }
        int sc = 0;
        for (int i = 0; i < src.length; i++) {
            // Values 11 to 13 add nothing and the others add their value, so an ace adds 1.
            sc += getValue(src[i]) > 10 ? 0 : getValue(src[i]);
        }
        return sc;
    }

    /**
     * get value of card
     *
     * @param i card
     * @return value card
     */
    public static int getValue(int i) {
        // Maps an id to 1..13 by remainder, so 0 gives 1 and 25 gives 13; ids 13 apart share a
        // value.
        return (i % 13) + 1;
    }

    /**
     * check sap
     *
     * @param cardhand cardhand
     * @return true if so Sap else false
     */
    public static boolean isSap(int[] cardhand) {
        // Every value is compared with the first card's; an empty array returns true without
        // reading cardhand[0].
        for (int i = 0; i < cardhand.length; i++) {
            if (getValue(cardhand[i]) != getValue(cardhand[0])) {
                return false;
            }
        }
        return true;
    }

}
