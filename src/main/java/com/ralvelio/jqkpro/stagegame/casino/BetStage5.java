package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoToStage;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Five-seat betting table on plain ABSUser seats (Xì tố, Ba cây), the client side of the server's
 * BetTable: the seats with their pots and chairs, the TURN game part (long moneyCuoc) and the turn
 * part of INFO_ME, as LiengStage5 reads them. The game stage lays out its cards and reads its own
 * hand.
 */
public abstract class BetStage5 extends CasinoToStage {

    public BetStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // One pot slot per seat; this must match the five seats below.
        moneyInPot = new MoneyInPot[5];
        initSeats(5);
    }

    /** TURN's game part: long moneyCuoc, what the turn holder must put in to call. */
    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        try {
            // The long is read only while isStart is set; before the start, TURN's game part is
            // left unread.
            if (isStart) {
                long moneyCuoc = message.reader().readLong();
                if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    // When the own seat has nothing more to add, the call is accepted at once
                    // instead of showing the betting buttons.
                    if (players[0].getFolowMoney() == 0) {
                        SendData.onAccepFollow();
                    } else {
                        baseSetturn(moneyCuoc);
                    }
                } else {
                    // On another seat's turn the buttons are shown but disabled. A seat out of the
                    // hand sees only the first one.
                    if (players[0].isPlaying()) {
                        showAllButton(true, true, true);
                    } else {
                        showAllButton(true, false, false);
                    }
                    enableAllButton(false);
                    setMoneyCuoc(moneyCuoc);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** INFO_ME's own hand: byte n, n bytes hand, boolean folded, into this game's cards. */
    protected abstract void readInfoMeHand(DataInputStream in) throws IOException;

    /**
     * INFO_ME game part (as Liêng's): the own hand (readInfoMeHand), String turn, int time,
     * long moneyCuoc, long chips, long unused.
     */
    @Override
    public void onInfome(Message message) {
        try {
            isStart = true;
            players[0].setPlaying(true);
            DataInputStream in = message.reader();
            // The own hand comes first in INFO_ME, so it must be read before the turn fields.
            readInfoMeHand(in);
            String turnvName = in.readUTF();
            int turnvTime = in.readInt();
            long money = in.readLong();
            long moneyC = in.readLong();
            in.readLong();
            players[0].setMoneyChip(moneyC);
            // This overload takes the time directly and does not read a TURN game part from a
            // message.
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
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
