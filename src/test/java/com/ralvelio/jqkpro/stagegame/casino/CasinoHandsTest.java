/*
 * Integration tests that play one hand each of several card games on the headless client against
 * the in-process server, with a second player driven over a raw socket, and check the results the
 * client shows. Each game test seats both players with sitBoth and then loops over the second
 * player's messages, answering for that player and tapping the client's buttons when its own turn
 * comes. The fields server, hg and b are rebuilt for every test, and the static
 * CardTable.autoStartMs is lowered for the run and restored afterwards, because it outlives the
 * test. One test instead sets table state directly on the render thread, with no second player.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import static com.ralvelio.jqkpro.HeadlessGame.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.HeadlessGame;
import com.ralvelio.jqkpro.RawClient;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.standin.server.CardTable;
import com.ralvelio.jqkpro.standin.server.GameServer;
import com.ralvelio.jqkpro.utils.RTL;

/**
 * One hand of Tiến lên, Phỏm, Xì tố and Ba cây to its results, through the program's stages as it
 * joins them, against a second player the test drives over the socket on the stand-in server; and
 * the rules the client holds: TLMNInput's suggestion against the table cards, and a meld RTL refuses
 * is not laid.
 */
public class CasinoHandsTest {
	private static final long WAIT = 20000;
	private static final String ME = "hme";
	private static final String B = "hbe";
	private GameServer server;
	private HeadlessGame hg;
	private RawClient b;

	@Before
	public void setUp() throws Exception {
		// A short auto-start lets the tables that start by themselves (Xì tố, Ba cây) deal
		// quickly; tearDown puts the static back so later tests see the usual wait.
		CardTable.autoStartMs = 300;
		server = RawClient.startServer();
		hg = HeadlessGame.start();
		hg.waitForLogin();
	}

	@After
	public void tearDown() throws Exception {
		// b stays null when a test never seats the second player, as the suggestion test does, or
		// fails before sitBoth.
		if (b != null) {
			b.close();
		}
		hg.stop();
		server.stop();
		CardTable.autoStartMs = 5000;
	}

	@Test
	public void tienLenHandEndsWhenTheLeaderIsOut() throws Exception {
		final TLMNStage st = hg.game.mainScreen.tlmnStage;
		sitBoth(1, st);
		startAsMaster(st);
		int played = 0;
		while (true) {
			// the program leads its lowest card, the other passes, and the round comes back
			waitVisible(st.btn_danh);
			// A tap on a card that is still moving could miss it, so the hand must settle first.
			waitHandStill(st.players[0].cardHand);
			hg.click(st.players[0].cardHand.getCardbyPos(0));
			hg.click(st.btn_danh);
			Message fire = b.await(CMD.TLMN_FIRE, WAIT);
			assertEquals(ME, fire.reader().readUTF());
			// The byte before the fired cards is their count, so skipping that many bytes leaves
			// the reader on the next byte, read here as the cards the program has left.
			fire.reader().skipBytes(fire.reader().readByte());
			played++;
			if (fire.reader().readByte() == 0) {
				break;
			}
			awaitTurn(B);
			b.send(new Message(CMD.SKIP_TURN));
		}
		// Thirteen single cards led in turn empty the hand, so the loop must run exactly thirteen
		// times.
		assertEquals(13, played);
		Message fin = b.await(CMD.FINISH_GAME, WAIT);
		assertEquals(2, fin.reader().readByte());
		assertEquals(ME, fin.reader().readUTF());
		assertEquals(1, fin.reader().readByte());
		assertTrue(fin.reader().readLong() > 0);
		// The other player only ever passed, so all 13 of its cards must be shown face up once the
		// hand ends.
		hg.waitFor("the result list and the other's cards shown", () -> BaseInfo.gI().infoWin.size() == 2
				&& !st.isStart && st.players[1].cardHand.getSize() == 13 && !st.players[1].cardHand.inone, WAIT);
	}

	@Test
	public void tienLenSuggestsThePairThatBeatsTheTable() throws Exception {
		final TLMNStage st = hg.game.mainScreen.tlmnStage;
		// 3 bích, 5 bích, 5 rô, 7 chuồn in hand; a pair of 4 on the table
		final int[] hand = { 0, 2, 28, 17 };
		// State is set on the render thread so the stage is never changed while it draws; the
		// nick, game id and seat are faked without any server traffic.
		hg.onRender(() -> {
			BaseInfo.gI().mainInfo.nick = ME;
			hg.game.gameID = 1;
			hg.game.mainScreen.setCasino(1, 0);
			st.players[0].CreateInfoPlayer(new PlayerInfo(ME, "", (byte) 0, 1, "", 1000, false, false, 0));
			st.players[0].setCardHand(hand, false, false, false);
			st.tableArrCard = new int[] { 1, 14 };
		});
		hg.click(st.players[0].cardHand.getCardbyPos(1));
		// The choice is sorted before comparing because only the cards matter, not their order: 5
		// bích (2) and 5 rô (28), the pair that beats the 4s (1, 14).
		int[] chosen = hg.onRender(() -> st.players[0].cardHand.getArrCardChoose());
		assertArrayEquals(new int[] { 2, 28 }, RTL.sort(chosen));
	}

	@Test
	public void phomHandLaysMeldsRtlAcceptsAndRanksThePointsLeft() throws Exception {
		final PhomStage st = hg.game.mainScreen.phomStage;
		sitBoth(0, st);
		// The other's hand is tracked here: a card is added on each of its draws, its laid melds
		// and discards are removed, and it always discards its first card.
		int[] bHand = startAsMaster(st);
		boolean triedBadMeld = false;
		int meLaid = -1;
		while (true) {
			// next reads every message in order, so no draw, meld or turn of the other player is
			// lost.
			Message m = b.next(WAIT);
			DataInputStream r = m.reader();
			if (m.command == CMD.FINISH_GAME) {
				r.readByte();
				assertNotNull(r.readUTF());
				break;
			} else if (m.command == CMD.PHOM_BOC && r.readUTF().equals(B)) {
				bHand = RTL.insertArray(bHand, r.readByte());
			} else if (m.command == CMD.PHOM_HA) {
				String nick = r.readUTF();
				int k = r.readByte();
				for (int i = 0; i < k; i++) {
					int[] meld = new int[r.readByte()];
					for (int j = 0; j < meld.length; j++) {
						meld[j] = r.readByte();
					}
					if (nick.equals(B)) {
						bHand = RTL.subTwoArray(bHand, meld);
					}
				}
				if (nick.equals(ME)) {
					meLaid = k;
				}
			} else if (m.command == CMD.TURN) {
				String nick = r.readUTF();
				// Phase 0 means draw; any other phase discards, and phase 2 is treated as the turn
				// at which melds can be laid.
				int phase = r.readByte();
				if (nick.equals(B)) {
					if (phase == 0) {
						b.send(new Message(CMD.PHOM_BOC));
					} else {
						Message d = new Message(CMD.PHOM_DANH);
						d.writer().writeByte(bHand[0]);
						bHand = RTL.subTwoArray(bHand, new int[] { bHand[0] });
						b.send(d);
					}
				} else if (phase == 0) {
					waitVisible(st.btn_boc);
					hg.click(st.btn_boc);
				} else {
					waitVisible(st.btn_danh);
					waitHandStill(st.players[0].cardHand);
					// The refused meld is tried only once per hand.
					if (phase == 2 && !triedBadMeld) {
						triedBadMeld = true;
						int[] bad = notAMeld(hg.onRender(() -> st.players[0].cardHand.getArrayCardAllTrue()),
								st.players[0].cardHand.getSize());
						for (int pos : bad) {
							hg.click(st.players[0].cardHand.getCardbyPos(pos));
						}
						hg.click(st.btn_ha);
						// A refusal sends no message to wait on, so a fixed pause lets the client
						// react before the state is checked.
						Thread.sleep(300);
						hg.onRender(() -> {
							assertFalse(((com.ralvelio.jqkpro.player.PhomPlayer) st.players[0]).daHaPhom);
							assertEquals(0, st.players[0].cardPhom[0].getSize());
							assertTrue(st.btn_ha.isVisible());
						});
						// The same positions are tapped again to undo the choice before btn_ha is
						// tapped a second time.
						for (int pos : bad) {
							hg.click(st.players[0].cardHand.getCardbyPos(pos));
						}
						hg.click(st.btn_ha);
						hg.waitFor("the melds laid", () -> ((com.ralvelio.jqkpro.player.PhomPlayer) st.players[0]).daHaPhom, WAIT);
						waitHandStill(st.players[0].cardHand);
					}
					hg.click(st.players[0].cardHand.getCardbyPos(0));
					hg.click(st.btn_danh);
				}
			}
		}
		// meLaid stays -1 unless a PHOM_HA for the program arrived; a count of 0 still passes.
		assertTrue("the program laid (or declared none)", meLaid >= 0);
		final int laid = meLaid;
		hg.waitFor("the results and the hands left", () -> BaseInfo.gI().infoWin.size() == 2 && !st.isStart
				&& countMelds(st.players[0].cardPhom) == laid && !st.players[1].cardHand.inone, WAIT);
	}

	@Test
	public void xiToHandShowsAChosenCardThenBetsToFiveCards() throws Exception {
		final XiToStage st = hg.game.mainScreen.xitoStage;
		sitBoth(2, st);
		b.await(CMD.START_GAME, WAIT);
		hg.waitFor("the choice of the card to show", () -> st.isChooseCard, WAIT);
		waitHandStill(st.players[0].cardHand);
		// The id is read on the render thread; the final check expects this card at position 1 of
		// the five.
		final int shown = hg.onRender(() -> st.players[0].cardHand.getCardbyPos(0).getId());
		hg.click(st.players[0].cardHand.getCardbyPos(0));
		// The other player sends its own choice, and the FLIP_CARD that comes back must start with
		// the byte 2.
		Message flip = new Message(CMD.FLIP_CARD);
		flip.writer().writeByte(1);
		b.send(flip);
		Message f = b.await(CMD.FLIP_CARD, WAIT);
		assertEquals(2, f.reader().readByte());
		betUntilShowdown(st);
		hg.waitFor("five cards each and the winner", () -> st.players[0].cardHand.getSize() == 5
				&& st.players[0].cardHand.getCardbyPos(1).getId() == shown
				&& BaseInfo.gI().infoWin.size() == 2 && BaseInfo.gI().infoWinTo.size() >= 1, WAIT);
	}

	@Test
	public void baCayHandShowsEachHandsPoints() throws Exception {
		final BaCayStage5 st = hg.game.mainScreen.bacayStage5;
		sitBoth(4, st);
		Message start = b.await(CMD.START_GAME, WAIT);
		DataInputStream r = start.reader();
		// START_GAME carries a byte count of nicks, the nicks, then a byte count and the
		// receiver's own cards; only the cards are kept.
		for (int i = r.readByte(); i > 0; i--) {
			r.readUTF();
		}
		final int[] bCards = new int[r.readByte()];
		for (int i = 0; i < bCards.length; i++) {
			bCards[i] = r.readByte();
		}
		betUntilShowdown(st);
		final int seatB = hg.onRender(() -> st.getPlayer(B));
		hg.waitFor("the other's three cards and points", () -> RTL.isContain(
				st.players[seatB].cardHand3Cay.getArrCardAll(), bCards[0])
				&& st.players[seatB].diem == BaCayStage5.tinhDiem(bCards)
				&& BaseInfo.gI().infoWin.size() == 2 && st.players[seatB].lbl_sodiem.isVisible()
				&& st.players[seatB].lbl_sodiem.getText().toString().equals(st.players[seatB].diem + " điểm"), WAIT);
		// in the next hand one's own points outlast the name that the last hand's end brings back
		b.await(CMD.START_GAME, WAIT);
		hg.waitFor("the next hand", () -> st.isStart, WAIT);
		hg.onRender(() -> {
			// the 5 s wait, then its end
			st.players[0].act(6f);
			st.players[0].act(0f);
			assertTrue(st.players[0].lbl_sodiem.isVisible());
		});
	}

	/* ---------------- helpers ---------------- */

	/** The program logs in and sits first at a table of the game, then the other player. */
	private void sitBoth(int gameId, final CasinoStage st) throws Exception {
		// Logging in through SendData on the render thread keeps the client's own sending path in
		// the test.
		hg.onRender(() -> SendData.onLogin(ME, "matkhau", (byte) 1, "0987654321"));
		hg.waitFor("the menu", () -> hg.game.mainScreen.stateGame == StateGame.MENU, WAIT);
		// The program joins first, so it sits in seat 0 as master, and the other's seat index must
		// then be above 0.
		final int id = server.tablesOf(gameId, 1).get(0).id;
		hg.onRender(() -> SendData.onJoinTablePlay(ME, id, "", -1));
		hg.waitFor("the table", () -> hg.game.mainScreen.curentCasino == st
				&& ME.equals(st.players[0].getName()), WAIT);
		b = new RawClient(server.getPort());
		b.login(B, "matkhau");
		Message join = new Message(CMD.JOIN_TABLE_PLAY);
		join.writer().writeUTF(B);
		join.writer().writeInt(id);
		join.writer().writeUTF("");
		// The four fields follow the arguments of onJoinTablePlay: nick, table id, an empty string
		// and -1.
		join.writer().writeLong(-1);
		b.send(join);
		b.await(CMD.JOIN_TABLE, WAIT);
		hg.waitFor("the other seated", () -> st.getPlayer(B) > 0, WAIT);
	}

	/** The other gets ready, the program (master) starts; the other's own cards are returned. */
	private int[] startAsMaster(final CasinoStage st) throws Exception {
		Message ready = new Message(CMD.READY);
		ready.writer().writeBoolean(true);
		b.send(ready);
		// The start button only helps once the other player is ready, so both are awaited before
		// the tap.
		hg.waitFor("the other ready", () -> st.players[st.getPlayer(B)].isReady() && st.btn_start.isVisible(), WAIT);
		hg.click(st.btn_start);
		Message start = b.await(CMD.START_GAME, WAIT);
		DataInputStream r = start.reader();
		for (int i = r.readByte(); i > 0; i--) {
			r.readUTF();
		}
		int[] cards = new int[r.readByte()];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = r.readByte();
		}
		return cards;
	}

	/** Betting: each turn is checked or called, the program's by its button, until the winners. */
	private void betUntilShowdown(final CasinoStage st) throws Exception {
		while (true) {
			Message m = b.next(WAIT);
			DataInputStream r = m.reader();
			String next;
			// INFO_WIN ends the betting; TURN gives the next player directly, and ACCEP_FOLLOW
			// gives it after a nick and a long.
			if (m.command == CMD.INFO_WIN) {
				return;
			} else if (m.command == CMD.TURN) {
				next = r.readUTF();
			} else if (m.command == CMD.ACCEP_FOLLOW) {
				r.readUTF();
				r.readLong();
				next = r.readUTF();
			} else {
				continue;
			}
			if (next.equals(B)) {
				b.send(new Message(CMD.ACCEP_FOLLOW));
			} else if (next.equals(ME)) {
				hg.waitFor("the program's turn", () -> st.players[0].isTurn()
						&& (enabled(st, "btn_check") || enabled(st, "btn_call")), WAIT);
				// Check is preferred; call is used only when check is not enabled.
				hg.click((Actor) field(st, enabled(st, "btn_check") ? "btn_check" : "btn_call"));
				// Waiting until the turn has passed makes sure the tap was handled before the next
				// message is read.
				hg.waitFor("the move sent", () -> !st.players[0].isTurn(), WAIT);
			}
		}
	}

	private void awaitTurn(String nick) throws IOException {
		while (true) {
			Message t = b.await(CMD.TURN, WAIT);
			// TURN messages for other players are skipped until the asked-for nick comes.
			if (t.reader().readUTF().equals(nick)) {
				return;
			}
		}
	}

	private void waitVisible(final Actor a) {
		hg.waitFor("a button to show", () -> a.isVisible(), WAIT);
	}

	/** Waits until no card of the hand moves (dealt or drawn cards land before a tap). */
	private void waitHandStill(final ArrayCard hand) {
		hg.waitFor("the hand to settle", () -> {
			for (int i = 0; i < hand.getSize(); i++) {
				Card c = hand.getCardbyPos(i);
				// A card that has actions or is scaled is still being dealt or drawn in.
				if (c.hasActions() || c.getScaleX() != 1f) {
					return false;
				}
			}
			// An empty hand does not count as settled, so the wait lasts until cards arrive.
			return hand.getSize() > 0;
		}, WAIT);
	}

	/** Three hand positions whose cards are no meld for RTL. */
	private static int[] notAMeld(int[] slots, int size) {
		// Triples are tried in position order and the first that isPhom rejects is returned, so
		// slots must be indexed by hand position; a hand of fewer than three cards reaches the
		// throw.
		for (int i = 0; i < size; i++) {
			for (int j = i + 1; j < size; j++) {
				for (int k = j + 1; k < size; k++) {
					if (!PhomStage.isPhom(new int[] { slots[i], slots[j], slots[k] })) {
						return new int[] { i, j, k };
					}
				}
			}
		}
		throw new AssertionError("every three cards a meld");
	}

	private static int countMelds(ArrayCard[] melds) {
		int n = 0;
		for (ArrayCard a : melds) {
			if (a.getSize() > 0) {
				n++;
			}
		}
		return n;
	}

	private static boolean enabled(Object stage, String button) {
		MyButton btn = (MyButton) field(stage, button);
		// disabled is read through field, and a button counts as enabled only when it is also
		// visible.
		return btn.isVisible() && !(Boolean) field(btn, "disabled");
	}

}
