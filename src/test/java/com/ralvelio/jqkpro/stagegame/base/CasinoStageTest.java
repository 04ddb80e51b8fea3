package com.ralvelio.jqkpro.stagegame.base;

import static com.ralvelio.jqkpro.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.HeadlessGame;
import com.ralvelio.jqkpro.RawClient;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.player.MauBinhPlayer;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;
import com.ralvelio.jqkpro.stagegame.inputcard.MauBinhInput;
import com.ralvelio.jqkpro.standin.server.BetTable;
import com.ralvelio.jqkpro.standin.server.CardTable;
import com.ralvelio.jqkpro.standin.server.GameServer;
import com.ralvelio.jqkpro.standin.server.MauBinhTable;
import com.ralvelio.jqkpro.utils.PokerCard;
import com.ralvelio.jqkpro.utils.RTL;

/**
 * A hand of Poker, Liêng and Mậu binh from the deal to the results, the program ("tam") sitting
 * at the table with a second player ("binh") the test drives over the socket, against the
 * stand-in server on loopback; and the rules the tables rest on: the seat veil, a raise within
 * and past getMaxMoney, a raise over a call, a tied winner and a side pot, a Liêng win by a fold,
 * one's own Liêng points into the next hand, a winner who leaves before the payout, an all-in
 * Xì tố pot, a leaver's Mậu binh rows, a Mậu binh drop and a refused drag, and a fouled Mậu binh
 * arrangement that is never sent.
 */
public class CasinoStageTest {
    /**
     * Each wait gives up after 20 s. Whole hands get three times that.
     */
    private static final long WAIT = 20000;
    private GameServer server;
    private HeadlessGame hg;
    private RawClient bo;
    private int table;

    @Before
    public void setUp() throws Exception {
        // The table timers are static. Shortened before the server starts so hands start and run
        // out quickly; each setUp sets them again, undoing the longer run-out one test uses.
        CardTable.autoStartMs = 300;
        BetTable.runOutMs = 100;
        MauBinhTable.chiMs = 100;
        server = RawClient.startServer();
        hg = HeadlessGame.start();
        hg.waitForLogin();
    }

    @After
    public void tearDown() throws Exception {
        // bo is null if join never reached binh's log-in.
        if (bo != null) {
            bo.close();
        }
        if (hg != null) {
            hg.stop();
        }
        server.stop();
    }

    @Test
    public void pokerHandChecksDownToShowdown() throws Exception {
        CasinoToStage stage = join(8, StateGame.POKER5);
        // binh's avatar dims the table; its Thông tin button closes the popups and the veil
        hg.onRender(() -> hg.game.mainScreen.dialogNofify.onHide());
        hg.waitFor("the log-in notice gone", () -> hg.game.mainScreen.dialogNofify.getStage() == null, WAIT);
        hg.click(stage.players[1].img_KhungAvatar);
        hg.onRender(() -> assertTrue(stage.players[1].bkgFull.isVisible()));
        hg.click(stage.players[1].btn_Info);
        hg.onRender(() -> assertFalse(stage.players[1].bkgFull.isVisible()));
        Thread boPlays = follow();
        playUntilFinish(stage, boPlays);
        hg.waitFor("the results", () -> !stage.isStart && BaseInfo.gI().infoWin.size() == 2, WAIT);
        // A hand played to the showdown shows all five table cards.
        hg.onRender(() -> assertEquals(5, stage.cardTable.getSize()));
        assertResultsSettled(stage);
    }

    @Test
    public void liengHandWithRaiseCappedByMaxMoney() throws Exception {
        final CasinoToStage stage = join(5, StateGame.LIENG5);
        // START_GAME is read before follow() starts, so binh's dealt cards are not consumed by
        // that thread.
        Message start = bo.await(CMD.START_GAME, WAIT);
        final int[] boCards = startCards(start);
        Thread boPlays = follow();
        hg.waitFor("tam's turn", () -> stage.players[0].isTurn(), WAIT);
        // Both brought 5000 and put in the 100 ante: 4900 each behind, nothing to call.
        hg.onRender(() -> {
            assertEquals(4900, stage.getmoneyTong());
            // Below the cap the amount comes back adjusted, 1234 as 1240. Above it, the 4900
            // behind is returned.
            assertEquals(1240, stage.getMaxMoney(1234));
            assertEquals(4900, stage.getMaxMoney(1000000));
        });
        hg.click(stage.btn_callany);
        // A slider far past the cap. The raise actually sent must be the capped 4900.
        hg.onRender(() -> stage.setMoneyTruot(1000000));
        // currentTime changes when the next turn starts, so it is read before the tap.
        final long since = hg.onRender(() -> stage.currentTime);
        hg.click((MyButton) field(stage, "btn_OK"));
        hg.waitFor("binh's turn", () -> stage.currentTime != since, WAIT);
        playUntilFinish(stage, boPlays);
        hg.waitFor("the results", () -> !stage.isStart && BaseInfo.gI().infoWin.size() == 2, WAIT);
        // CUOC_XT reads as nick, a long, then the raise. find gives a copy, so reading it here
        // consumes nothing.
        Message raise = find(CMD.CUOC_XT);
        raise.reader().readUTF();
        raise.reader().readLong();
        assertEquals(4900, raise.reader().readLong());
        // The points shown on binh's seat equal those computed from the cards binh was dealt.
        hg.onRender(() -> assertEquals(LiengStage5.tinhDiem(boCards), stage.players[1].diemLieng));
        assertResultsSettled(stage);
    }

    @Test
    public void raiseOverACallSendsTheRaiseAlone() throws Exception {
        final CasinoToStage stage = join(5, StateGame.LIENG5);
        // binh raises 1000 on its first turn; tam checks first where it acts first
        Thread boRaises = new Thread(() -> {
            try {
                // Messages are skipped until one gives the turn to binh. nextTurn returns null for
                // other messages.
                while (!"binh".equals(nextTurn(bo.next(WAIT)))) {
                    // up to binh's turn
                }
                Message raise = new Message(CMD.CUOC_XT);
                raise.writer().writeInt(-99);
                raise.writer().writeLong(1000);
                bo.send(raise);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        boRaises.start();
        hg.waitFor("tam's turn", () -> stage.players[0].isTurn(), WAIT);
        // tam checks only when it owes nothing, that is when it acts before binh.
        if (hg.onRender(() -> stage.getMaxChips() == stage.players[0].getMoneyChip())) {
            hg.click(stage.btn_check);
        }
        boRaises.join(WAIT);
        // After binh's raise of 1000, tam owes exactly 1000.
        hg.waitFor("tam owes 1000", () -> stage.players[0].isTurn()
                && stage.getMaxChips() - stage.players[0].getMoneyChip() == 1000, WAIT);
        // the slider reads call plus raise: 3000 is a raise of 2000
        hg.click(stage.btn_callany);
        hg.onRender(() -> ((Slider) field(stage, "slider")).setValue(3000));
        hg.click((MyButton) field(stage, "btn_OK"));
        while (true) {
            Message m = bo.next(WAIT);
            // tam's own CUOC_XT is found among the table's messages. Its raise is 3000 less the
            // 1000 call.
            if (m.command == CMD.CUOC_XT && "tam".equals(m.reader().readUTF())) {
                m.reader().readLong();
                assertEquals(2000, m.reader().readLong());
                return;
            }
        }
    }

    @Test
    public void tiedWinnerTakesNoShareOfASidePotItIsNotIn() throws Exception {
        final CasinoToStage stage = join(8, StateGame.POKER5);
        hg.onRender(() -> {
            // tam went all in for 1000; binh and an went on into a side pot; tam and binh tie
            for (MoneyInPot p : stage.moneyInPot) {
                p.resetData();
            }
            for (String nick : new String[] { "tam", "binh", "an" }) {
                stage.moneyInPot[0].addChip(1000, nick, false);
            }
            stage.moneyInPot[1].addChip(500, "binh", false);
            stage.moneyInPot[1].addChip(500, "an", false);
            // Pot 0 holds 3000 and pot 1 holds 1000. tam's 1500 is half of pot 0 and comes from
            // pot 0 only, leaving 1500 there and pot 1 whole.
            InfoWinTo tam = new InfoWinTo("tam", 1, 1500, 0, new int[0]);
            BaseInfo.gI().infoWinTo = new Vector<>(Arrays.asList(tam, new InfoWinTo("binh", 1, 2500, 0, new int[0])));
            stage.infoWinPlayer(tam);
            assertEquals(1500, stage.moneyInPot[0].moneyInPot);
            assertEquals(1000, stage.moneyInPot[1].moneyInPot);
        });
    }

    @Test
    public void liengOwnPointsOutlastTheLastHandsName() throws Exception {
        final CasinoToStage stage = join(5, StateGame.LIENG5);
        playUntilFinish(stage, follow());
        // in the next hand one's own points outlast the name that the last hand's end brings back
        hg.waitFor("the next hand", () -> stage.isStart && stage.players[0].lbl_sodiem.isVisible(), WAIT);
        hg.onRender(() -> {
            // the 5 s wait, then its end
            stage.players[0].act(6f);
            stage.players[0].act(0f);
            assertTrue(stage.players[0].lbl_sodiem.isVisible());
        });
    }

    @Test
    public void liengWinByFoldShowsTheWinnersName() throws Exception {
        final CasinoToStage stage = join(5, StateGame.LIENG5);
        Thread boPlays = follow();
        hg.waitFor("tam's turn", () -> stage.players[0].isTurn(), WAIT);
        hg.click(stage.btn_fold);
        // boPlays ends when binh receives FINISH_GAME.
        boPlays.join(WAIT);
        // binh's cards were not shown: its seat shows no score but its name
        hg.waitFor("binh's name at the results", () -> !stage.isStart && stage.players[1].lbl_sodiem.getText()
                .toString().equals(stage.players[1].lbl_Name.getText().toString()), WAIT);
    }

    @Test
    public void winnerWhoLeavesBeforeThePayoutLeavesTheTablePlaying() throws Exception {
        // at Poker the payout runs through PokerStage5's marks as well as the base's
        final CasinoToStage stage = join(8, StateGame.POKER5);
        Thread boPlays = follow();
        hg.waitFor("tam's turn", () -> stage.players[0].isTurn(), WAIT);
        hg.click(stage.btn_fold);
        boPlays.join(WAIT);
        // binh wins and leaves as soon as the winners come, within the payout's 1.5 s delay
        bo.await(CMD.INFO_WIN, WAIT);
        bo.send(new Message(CMD.EXIT_TABLE));
        hg.waitFor("binh's payout, paid with binh gone", () -> stage.getPlayer("binh") < 0
                && BaseInfo.gI().infoWinTo.get(0).rank == -1, WAIT);
        // its share still left the pots, as the next winners' shares count on
        hg.onRender(() -> {
            for (MoneyInPot p : stage.moneyInPot) {
                // With binh gone, every pot is still emptied by the payout.
                assertEquals(0, p.moneyInPot);
            }
        });
        // binh sits again, so two players are seated and the next hand starts by itself.
        boSits();
        hg.waitFor("the next hand", () -> stage.isStart, WAIT);
    }

    @Test
    public void xiToAllInRunOutPotsWhatWasBet() throws Exception {
        // the cards dealt out one apart by more than the chips' 0.6 s flight to the pot
        BetTable.runOutMs = 1000;
        final XiToStage stage = join(2, StateGame.XITO);
        bo.await(CMD.START_GAME, WAIT);
        // The card is tapped only after its deal animation ends, so the tap lands where it is
        // drawn.
        hg.waitFor("the deal", () -> stage.isChooseCard && !stage.players[0].cardHand.getCardbyPos(0).hasActions(), WAIT);
        hg.click(stage.players[0].cardHand.getCardbyPos(0));
        Message flip = new Message(CMD.FLIP_CARD);
        flip.writer().writeByte(1);
        bo.send(flip);
        Thread boPlays = follow();
        hg.waitFor("tam's turn", () -> stage.players[0].isTurn(), WAIT);
        hg.click(stage.btn_callany);
        hg.onRender(() -> stage.setMoneyTruot(1000000));
        hg.click((MyButton) field(stage, "btn_OK"));
        // Run-out at 1 s a card takes longer than one wait.
        boPlays.join(3 * WAIT);
        // both went all in with the 5000 they brought
        hg.waitFor("the pot the winners take", () -> {
            long inPots = 0;
            for (MoneyInPot p : stage.moneyInPot) {
                inPots += p.moneyInPot;
            }
            // 10000 is the two buy-ins of 5000 each.
            return BaseInfo.gI().infoWinTo.size() > 0 && inPots == 10000;
        }, WAIT);
    }

    @Test
    public void mauBinhHandComparesRowsToResults() throws Exception {
        final MauBinhStage stage = startMauBinh();
        int[] boCards = startCards(bo.await(CMD.START_GAME, WAIT));
        Message f = new Message(CMD.FINAL_MAUBINH);
        // A count of 13, then binh's cards in their row order.
        f.writer().writeByte(13);
        for (int c : arrange(boCards, false)) {
            f.writer().writeByte(c);
        }
        bo.send(f);
        handIn(stage, false);
        // The rank and the end of the game arrive in this order.
        bo.await(CMD.RANK_MAUBINH, WAIT);
        bo.await(CMD.FINISH_GAME, WAIT);
        hg.waitFor("the results", () -> !stage.isStart && BaseInfo.gI().infoWin.size() == 2, WAIT);
        assertResultsSettled(stage);
        // binh leaves before the next hand: its rows go with it
        hg.onRender(() -> assertEquals(5, stage.players[1].cardMauBinh[2].getSize()));
        bo.send(new Message(CMD.EXIT_TABLE));
        hg.waitFor("binh's rows gone", () -> stage.getPlayer("binh") < 0
                && stage.players[1].cardMauBinh[2].getSize() == 0, WAIT);
    }

    @Test
    public void mauBinhDropSwapsWithOneCardAndARefusedDragChangesNothing() throws Exception {
        final MauBinhStage stage = startMauBinh();
        hg.onRender(() -> {
            ABSUser me = stage.players[0];
            // The first card of row 2 is dragged over the first card of row 0 and of row 1.
            Card dragged = me.cardMauBinh[2].getCardbyPos(0);
            Card first = me.cardMauBinh[0].getCardbyPos(0);
            Card second = me.cardMauBinh[1].getCardbyPos(0);
            int d = dragged.getId(), f = first.getId(), s = second.getId();
            // dropped where it covers a card of row 0 and one of row 1: it swaps with the first
            drag(dragged, () -> {
                // Both targets are set with setMo(true) during the drag, standing for the cards
                // the drop covers.
                first.setMo(true);
                second.setMo(true);
            });
            assertTrue(RTL.isContain(me.cardMauBinh[0].getArrayCardAllTrue(), d));
            assertTrue(RTL.isContain(me.cardMauBinh[1].getArrayCardAllTrue(), s));
            assertTrue(RTL.isContain(me.cardMauBinh[2].getArrayCardAllTrue(), f));
            // with four cards in row 2 a drag is refused, and its end leaves the rows as they are
            me.cardMauBinh[2].setArrCard(Arrays.copyOf(me.cardMauBinh[2].getArrayCardAllTrue(), 4));
            drag(dragged, () -> { });
            assertEquals(4, me.cardMauBinh[2].getSize());
        });
    }

    @Test
    public void fouledMauBinhArrangementIsNotSent() throws Exception {
        final MauBinhStage stage = startMauBinh();
        handIn(stage, true);
        hg.waitFor("the notice", () -> hg.game.mainScreen.dialogThongBao.isShowing, WAIT);
        try {
            // If nothing arrives in 1.5 s, the arrangement is taken as not sent.
            bo.await(CMD.FINAL_MAUBINH, 1500);
            fail("a fouled arrangement reached the server");
        } catch (SocketTimeoutException expected) {
            // nothing sent
        }
    }

    /* ------------------------------ helpers ------------------------------ */

    /**
     * Logs the program in as "tam" and sits it at the first free-room table of the game (so it
     * sits first), then "binh" over the socket.
     */
    private <T extends CasinoStage> T join(int gameID, StateGame state) throws Exception {
        // tam logs in directly with a phone number, without going through the log-in screens.
        hg.onRender(() -> SendData.onLogin("tam", "matkhau", (byte) 1, "0912345678"));
        hg.waitFor("the menu", () -> hg.game.mainScreen.stateGame == StateGame.MENU, WAIT);
        hg.onRender(() -> SendData.onJoinGame(gameID));
        hg.waitFor("the room", () -> hg.game.mainScreen.stateGame == StateGame.ROOM, WAIT);
        // The table id comes from the server, so binh joins the table that tam sits at.
        table = server.tablesOf(gameID, 1).get(0).id;
        hg.onRender(() -> SendData.onJoinTablePlay("tam", table, "", 5000));
        hg.waitFor("the table", () -> hg.game.mainScreen.stateGame == state
                && "tam".equals(hg.game.mainScreen.curentCasino.players[0].getName()), WAIT);
        bo = new RawClient(server.getPort());
        bo.login("binh", "matkhau");
        Message m = new Message(CMD.JOIN_GAME);
        m.writer().writeByte(gameID);
        bo.send(m);
        bo.await(CMD.JOIN_ROOM, WAIT);
        boSits();
        @SuppressWarnings("unchecked")
        T stage = (T) hg.game.mainScreen.curentCasino;
        // binh must take seat 1; the tests read its seat by that index.
        hg.waitFor("bo seated", () -> stage.getPlayer("binh") == 1, WAIT);
        return stage;
    }

    /** binh, in the room, sits at the table with 5000. */
    private void boSits() throws IOException {
        Message m = new Message(CMD.JOIN_TABLE_PLAY);
        m.writer().writeUTF("binh");
        m.writer().writeInt(table);
        m.writer().writeUTF("");
        m.writer().writeLong(5000);
        bo.send(m);
        bo.await(CMD.JOIN_TABLE, WAIT);
    }

    /** binh answers each of its turns with a check or call, until the hand ends. */
    private Thread follow() {
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Message m = bo.next(WAIT);
                    // The thread ends here. playUntilFinish keeps playing for as long as it is
                    // alive.
                    if (m.command == CMD.FINISH_GAME) {
                        return;
                    }
                    if ("binh".equals(nextTurn(m))) {
                        // An ACCEP_FOLLOW with no body is binh's check or call.
                        bo.send(new Message(CMD.ACCEP_FOLLOW));
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }

    /** Who moves next by a turn or a move message; null for other messages. */
    private static String nextTurn(Message m) throws IOException {
        // The fields before the next player's nick differ by command and are read past in order.
        DataInputStream r = m.reader();
        switch (m.command) {
            case CMD.TURN:
                return r.readUTF();
            case CMD.SKIP_TURN:
                r.readUTF();
                return r.readUTF();
            case CMD.ACCEP_FOLLOW:
                r.readUTF();
                r.readLong();
                return r.readUTF();
            case CMD.CUOC_XT:
                r.readUTF();
                r.readLong();
                r.readLong();
                r.readLong();
                return r.readUTF();
            default:
                return null;
        }
    }

    /** The program checks or calls on each of its turns until binh has seen the results. */
    private void playUntilFinish(final CasinoToStage stage, Thread boPlays) throws Exception {
        // Limit on the whole hand, over and above the wait for each move.
        long end = System.currentTimeMillis() + 3 * WAIT;
        while (boPlays.isAlive()) {
            assertTrue("the hand did not end", System.currentTimeMillis() < end);
            boolean turn = hg.onRender(() -> stage.players[0].isTurn());
            if (turn) {
                final long since = hg.onRender(() -> stage.currentTime);
                // Call when tam owes chips, check otherwise.
                boolean toCall = hg.onRender(() -> stage.getMaxChips() > stage.players[0].getMoneyChip());
                hg.click(toCall ? stage.btn_call : stage.btn_check);
                // the move's answer sets the next turn (currentTime) or ends the hand
                hg.waitFor("the move", () -> stage.currentTime != since || !stage.isStart, WAIT);
            }
            Thread.sleep(30);
        }
    }

    /**
     * The results the program shows are what the server settled: tam's line is its balance change
     * and its seat shows its new money at the table; nothing was made or lost.
     */
    private void assertResultsSettled(final CasinoStage stage) {
        // Both players start with 100000 chips, so their changes must cancel out. For example,
        // +4900 for tam means -4900 for binh.
        final long tamNet = server.user("tam").chip - 100000;
        assertEquals(0, tamNet + server.user("binh").chip - 100000);
        // Seat 0 on the server's table is tam, who sat first.
        final long seat = ((CardTable) server.tableById(table).handler()).seats[0].money;
        hg.waitFor("tam's money at the table", () -> stage.players[0].getFolowMoney() == seat, WAIT);
        hg.onRender(() -> {
            for (com.ralvelio.jqkpro.object.InfoWin w : BaseInfo.gI().infoWin) {
                if (w.isMe) {
                    assertEquals(tamNet, w.money);
                }
            }
        });
    }

    /** A drag of card through its MauBinhInput; over runs between its start and its stop. */
    private static void drag(Card card, Runnable over) {
        // Every MauBinhInput on the card gets the start and the stop. over runs between them.
        for (EventListener l : card.getListeners()) {
            if (l instanceof MauBinhInput) {
                ((MauBinhInput) l).dragStart(new InputEvent(), 0, 0, 0);
                over.run();
                ((MauBinhInput) l).dragStop(new InputEvent(), 0, 0, 0);
            }
        }
    }

    private Message find(byte cmd) {
        for (Message m : bo.received) {
            if (m.command == cmd) {
                // A copy, so its reader starts at the beginning each time.
                return new Message(cmd, m.getData());
            }
        }
        throw new AssertionError("bo never got " + cmd);
    }

    private static int[] startCards(Message start) throws IOException {
        DataInputStream r = start.reader();
        // START_GAME carries a count of nicks and the nicks, then a count of cards and one byte
        // per card.
        int n = r.readByte();
        for (int i = 0; i < n; i++) {
            r.readUTF();
        }
        int[] cards = new int[r.readByte()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = r.readByte();
        }
        return cards;
    }

    /**
     * The best five, the best five of the rest, the last three: never fouled. Fouled swaps the two
     * five-card rows.
     */
    private static int[] arrange(int[] cards, boolean fouled) {
        int[] chi1 = PokerCard.getBestCards(cards);
        int[] rest = without(cards, chi1);
        int[] chi2 = PokerCard.getBestCards(rest);
        int[] chi3 = without(rest, chi2);
        // Fouled puts the second-best five ahead of the best five.
        return fouled ? PokerCard.add2ArrayCard(PokerCard.add2ArrayCard(chi2, chi1), chi3)
                : PokerCard.add2ArrayCard(PokerCard.add2ArrayCard(chi1, chi2), chi3);
    }

    private static int[] without(int[] all, int[] some) {
        // Drops every card of all that appears in some. Cards in one deal are distinct.
        return Arrays.stream(all).filter(c -> Arrays.stream(some).noneMatch(s -> s == c)).toArray();
    }

    /** Mậu binh with the program as master: binh gets ready, the program starts, the deal lands. */
    private MauBinhStage startMauBinh() throws Exception {
        final MauBinhStage stage = join(3, StateGame.MAUBINH);
        Message ready = new Message(CMD.READY);
        ready.writer().writeBoolean(true);
        bo.send(ready);
        // The start button shows to the master only once binh is ready.
        hg.waitFor("bo ready", () -> stage.players[1].isReady() && stage.btn_start.isVisible(), WAIT);
        hg.click(stage.btn_start);
        // Dealt means three cards in row 0 and no animation still running on the stage.
        hg.waitFor("the deal", () -> stage.btn_xong.isVisible() && stage.players[0].cardMauBinh[0].getSize() == 3
                && !stage.getRoot().hasActions(), WAIT);
        return stage;
    }

    /** Lays the dealt hand out in the three rows, as dragging would, and presses "Xếp xong". */
    private void handIn(final MauBinhStage stage, final boolean fouled) {
        // Rows 2, 1 and 0 joined in that order make the 13 dealt cards.
        final int[] rows = arrange(hg.onRender(() -> PokerCard.add2ArrayCard(PokerCard.add2ArrayCard(
                stage.players[0].cardMauBinh[2].getArrayCardAllTrue(),
                stage.players[0].cardMauBinh[1].getArrayCardAllTrue()),
                stage.players[0].cardMauBinh[0].getArrayCardAllTrue())), fouled);
        // Two five-card rows of exactly the same values cannot be fouled by swapping them.
        assumeTrue(MauBinhPlayer.isLung(rows) == fouled);
        hg.onRender(() -> {
            // Row 2 takes the first five of the arrangement, row 1 the next five, and row 0 the
            // last three.
            stage.players[0].cardMauBinh[2].setArrCard(Arrays.copyOfRange(rows, 0, 5));
            stage.players[0].cardMauBinh[1].setArrCard(Arrays.copyOfRange(rows, 5, 10));
            stage.players[0].cardMauBinh[0].setArrCard(Arrays.copyOfRange(rows, 10, 13));
        });
        hg.click(stage.btn_xong);
    }

}
