/*
 * Decodes the leading fields of each table message in the order the server wrote them. It then
 * dispatches by command, either to the current CasinoStage or, for game-specific commands,
 * straight to the named stage of MainScreen. onMessage only defers the work, and handle does the
 * reading and the switching. Stage methods that receive m read on after the fields taken here, so
 * the count and order of reads in each case must match the server's layout exactly. onJoinTable
 * replaces curentCasino, so messages handled after it reach the new stage. readPlayer and
 * readCards decode the records that several cases repeat.
 */
package com.ralvelio.jqkpro.clientservice;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

/**
 * Table messages from the server (commands 70..99, and the TLMN/Phom/XiTo/BaCay ones): each is read
 * and handed to the open table (MainScreen.curentCasino) in one runnable on the render thread, in
 * the order they arrived. The stages read their own part of a message after what is read here;
 * the layouts are in CMD.
 */
public class TableListener {

    /**
     * Called from the network side; the parameters are final so the anonymous runnable can capture
     * them.
     */
    public static void onMessage(final MainGame game, final Message m) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Any exception, such as an IOException from a truncated message, is printed and
                // swallowed, so one bad message does not stop the runnables queued after it.
                try {
                    handle(game, m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Java evaluates arguments left to right, so each call's argument list below is also the wire
     * order of its fields.
     */
    static void handle(MainGame game, Message m) throws IOException {
        DataInputStream r = m.reader();
        // Captured before the switch, so for JOIN_TABLE this is the stage being replaced; that is
        // why onJoinTable reads curentCasino again after setCasino.
        CasinoStage c = game.mainScreen.curentCasino;
        switch (m.command) {
            case CMD.JOIN_TABLE:
                onJoinTable(game, r);
                break;
            case CMD.EXIT_TABLE:
                c.onExitTable();
                break;
            case CMD.KICK: {
                String text = r.readUTF();
                c.onExitTable();
                game.mainScreen.dialogThongBao.onShow(text);
                break;
            }
            case CMD.READY:
                c.setReady(r.readUTF(), r.readBoolean());
                break;
            // The nick list decides the path: if this client's nick is in it, startTableOk gets
            // the dealt cards; otherwise onStartForView runs. Example: 3 nicks, none equal to
            // mainInfo.nick, so isPlay stays false and the client only watches. The cards are read
            // either way so the stage's own reads start after them.
            case CMD.START_GAME: {
                // Counts are single signed bytes, so a list holds at most 127 entries.
                String[] nicks = new String[r.readByte()];
                boolean isPlay = false;
                for (int i = 0; i < nicks.length; i++) {
                    nicks[i] = r.readUTF();
                    isPlay |= nicks[i].equals(BaseInfo.gI().mainInfo.nick);
                }
                int[] cards = readCards(r);
                if (isPlay) {
                    c.startTableOk(cards, m, nicks);
                } else {
                    c.onStartForView(nicks, m);
                }
                break;
            }
            case CMD.CHAT_TABLE:
                c.onChat(r.readUTF(), r.readUTF());
                break;
            case CMD.USER_JOIN:
                c.onUserJoin(readPlayer(r));
                break;
            // The leaver's nick is followed by the table master's nick, and setMaster is applied
            // on every exit.
            case CMD.USER_EXIT:
                c.onUserExit(r.readUTF());
                c.setMaster(r.readUTF());
                break;
            case CMD.TABLE_PLAYING:
                c.InfoCardPlayerInTbl(m, r.readUTF(), r.readInt(), r.readByte());
                break;
            case CMD.INFO_ME:
                c.onInfome(m);
                break;
            case CMD.TURN:
                c.setTurn(r.readUTF(), m);
                break;
            // A count byte, then that many nick and money pairs, each updating one seat.
            case CMD.TABLE_MONEY: {
                byte n = r.readByte();
                for (int i = 0; i < n; i++) {
                    c.setMoneyPlayer(r.readUTF(), r.readLong());
                }
                break;
            }
            case CMD.AUTO_START:
                c.onTimeAuToStart(r.readByte());
                break;
            case CMD.FINISH_GAME:
                c.onFinishGame(m);
                break;
            // A count byte, then for each player a nick followed by its card list.
            case CMD.SHOW_CARDS: {
                byte n = r.readByte();
                for (int i = 0; i < n; i++) {
                    c.allCardFinish(r.readUTF(), readCards(r));
                }
                break;
            }
            // Each record is nick, byte, long, byte and card list, in InfoWinTo's constructor
            // order; all records are gathered before the stage gets the list.
            case CMD.INFO_WIN: {
                Vector<InfoWinTo> info = new Vector<InfoWinTo>();
                byte n = r.readByte();
                for (int i = 0; i < n; i++) {
                    info.add(new InfoWinTo(r.readUTF(), r.readByte(), r.readLong(), r.readByte(), readCards(r)));
                }
                c.onInfoWinPlayer(info);
                break;
            }
            case CMD.INFO_POKER:
                c.onInfo(m);
                break;
            case CMD.ADD_CARD_TBL:
                c.onAddCardTbl(m);
                break;
            case CMD.RANK_MAUBINH:
                c.onRankMauBinh(m);
                break;
            case CMD.SAP_BA_CHI:
                c.onSapBaChi(r.readUTF(), r.readLong());
                break;
            case CMD.LUNG:
                c.onLung(r.readUTF(), r.readLong());
                break;
            case CMD.SKIP_TURN:
                c.onNickSkip(r.readUTF(), m);
                break;
            // The nick is read into a local first because on the wire it comes before the long,
            // while onHaveNickTheo takes the long first.
            case CMD.ACCEP_FOLLOW: {
                String nick = r.readUTF();
                c.onHaveNickTheo(r.readLong(), nick, m);
                break;
            }
            // Same reason as above: the nick comes before the three longs on the wire but is the
            // last argument.
            case CMD.CUOC_XT: {
                String nick = r.readUTF();
                c.onNickCuoc(r.readLong(), r.readLong(), r.readLong(), nick, m);
                break;
            }
            case CMD.FINAL_MAUBINH:
                c.onFinalMauBinh(r.readUTF());
                break;
            case CMD.WIN_MAUBINH:
                c.onWinMauBinh(r.readUTF(), r.readByte());
                break;
            case CMD.CARD_XEP_MB:
                c.onCardXepMB(readCards(r));
                break;
            // Both nicks and the item id are read before the check, keeping the stream in place; a
            // negative seat index for either nick skips the throw.
            case CMD.NEM_DAOCU: {
                int from = c.getPlayer(r.readUTF());
                int to = c.getPlayer(r.readUTF());
                byte id = r.readByte();
                if (from >= 0 && to >= 0) {
                    c.players[to].infoDaocuUser.onNem(c.players[from], id);
                }
                break;
            }

            // These commands go to the named game stage rather than to c, so they reach that stage
            // whichever stage is current.
            case CMD.TLMN_FIRE:
                game.mainScreen.tlmnStage.onFireCard(m);
                break;
            case CMD.PHOM_DANH:
                game.mainScreen.phomStage.onDanhBai(m);
                break;
            case CMD.PHOM_BOC:
                game.mainScreen.phomStage.onBocBai(m);
                break;
            case CMD.PHOM_AN:
                game.mainScreen.phomStage.onAnBai(m);
                break;
            case CMD.PHOM_HA:
                game.mainScreen.phomStage.onHaPhom(m);
                break;
            case CMD.PHOM_GUI:
                game.mainScreen.phomStage.onGuiPhom(m);
                break;
            case CMD.FLIP_CARD:
                game.mainScreen.xitoStage.onFlipCard(m);
                break;
            case CMD.XITO_ADD_CARD:
                game.mainScreen.xitoStage.onAddCard(m);
                break;

            // Unknown commands are ignored and their payload is left unread.
            default:
                break;
        }
    }

    /**
     * JOIN answer: the table's settings go to MainGame and BaseInfo, the game's stage opens and
     * its seats fill; isView when this client has no seat.
     */
    static void onJoinTable(MainGame game, DataInputStream r) throws IOException {
        // Every field of the JOIN layout must be read, even when only stored, to reach the player
        // list in the right place.
        BaseInfo bi = BaseInfo.gI();
        game.gameID = r.readByte();
        // The int table id is narrowed to short, so values outside -32768..32767 wrap.
        bi.idTable = (short) r.readInt();
        bi.typeTable = r.readByte();
        long bet = r.readLong();
        // The current limits start equal to the table's minimum and maximum money.
        bi.needMoney = bi.currentMinMoney = r.readLong();
        bi.maxMoney = bi.currentMaxMoney = r.readLong();
        bi.maxUser = r.readByte();
        int timeTurn = r.readByte();
        String master = r.readUTF();
        PlayerInfo[] list = new PlayerInfo[r.readByte()];
        // Starts true and is cleared only when this client's nick is in the list; a list of 4
        // seats without it leaves the client viewing.
        bi.isView = true;
        for (int i = 0; i < list.length; i++) {
            list[i] = readPlayer(r);
            if (list[i].nick.equals(bi.mainInfo.nick)) {
                bi.isView = false;
            }
        }
        // Order matters: dialogs close, setCasino switches curentCasino to this game's stage, and
        // only then is the new stage fetched and filled. Seats are filled before the table info is
        // set, and onJoinTableSuccess runs last.
        game.mainScreen.disableAllDialog2();
        game.mainScreen.setCasino(game.gameID, 0);
        CasinoStage c = game.mainScreen.curentCasino;
        c.initInfoPlayers(list);
        c.setTableInfo(bet, timeTurn);
        c.onJoinTableSuccess(master);
    }

    /**
     * Nine fields in PlayerInfo's constructor order: two strings, byte, int, string, long, two
     * booleans, byte.
     */
    static PlayerInfo readPlayer(DataInputStream r) throws IOException {
        return new PlayerInfo(r.readUTF(), r.readUTF(), r.readByte(), r.readInt(), r.readUTF(), r.readLong(),
                r.readBoolean(), r.readBoolean(), r.readByte());
    }

    /** byte n, then n card ids (bytes); the table stages read their card lists with it too. */
    public static int[] readCards(DataInputStream r) throws IOException {
        // Card ids are read as signed bytes, so they fall in -128..127.
        int[] cards = new int[r.readByte()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = r.readByte();
        }
        return cards;
    }
}
