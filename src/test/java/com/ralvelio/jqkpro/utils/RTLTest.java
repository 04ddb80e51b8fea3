package com.ralvelio.jqkpro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The phom rules the Phom table rests on: a phom is 3+ cards of one rank or 3+ consecutive
 * cards of one suit, and each eaten card (card win) must sit in a phom of its own. Expected
 * values come from those rules; card ids are suit * 13 + rank (RTL.getCardInfo).
 */
public class RTLTest {
	/**
	 * Suits 0..3; each suit owns 13 consecutive ids.
	 */
	static final int BI = 0, CHUON = 1, RO = 2, CO = 3;

	/** Card id for rank 1 (A) .. 13 (K) of a suit. */
	static int c(int rank, int suit) {
		// Ranks 1..13 become 0..12, so ids run 0..51: c(5, RO) = 2 * 13 + 4 = 30, c(13, CO) = 51.
		return suit * 13 + rank - 1;
	}

	/**
	 * Varargs gives back the array itself, so a hand passed to RTL more than once is cloned for
	 * each call.
	 */
	static int[] cards(int... ids) {
		return ids;
	}

	/** The phom as sets of card ids, order of phom and of cards ignored. */
	static Set<Set<Integer>> melds(int[][] phom) {
		// Sets drop repeats as well as order: a card or a phom given twice compares equal to a
		// single one, which is why assertNoCardTwice exists.
		Set<Set<Integer>> result = new HashSet<Set<Integer>>();
		for (int[] p : phom) {
			Set<Integer> meld = new HashSet<Integer>();
			for (int id : p) {
				meld.add(id);
			}
			result.add(meld);
		}
		return result;
	}

	static int[][] phom(int[]... phom) {
		return phom;
	}

	/** Fails when a card sits in two of the phom. */
	static void assertNoCardTwice(int[][] phom) {
		Set<Integer> seen = new HashSet<Integer>();
		for (int[] p : phom) {
			for (int id : p) {
				// add is false for a card already seen in an earlier phom.
				assertTrue(seen.add(id));
			}
		}
	}

	@Test
	public void checkPhomWithoutCardWinsGivesEveryPhom() {
		// A null card-win list is accepted and sets no constraint.
		int[][] found = RTL.checkPhom(cards(c(5, BI), c(5, CHUON), c(5, RO), c(7, CO), c(8, CO), c(9, CO)), null);
		assertEquals(melds(phom(cards(c(5, BI), c(5, CHUON), c(5, RO)), cards(c(7, CO), c(8, CO), c(9, CO)))), melds(found));
	}

	@Test
	public void checkPhomRefusesTripHoldingTwoCardWins() {
		int[] trip = cards(c(5, BI), c(5, CHUON), c(5, RO));
		// Two card wins in one three-card trip fail; with one the trip comes back.
		assertNull(RTL.checkPhom(trip.clone(), cards(c(5, BI), c(5, CHUON))));
		assertEquals(melds(phom(trip)), melds(RTL.checkPhom(trip.clone(), cards(c(5, BI)))));
	}

	@Test
	public void checkPhomRefusesCardWinOutsideEveryPhom() {
		// A card win in no phom makes the whole answer null, though the trip is a phom.
		assertNull(RTL.checkPhom(cards(c(5, BI), c(5, CHUON), c(5, RO)), cards(c(9, CO))));
	}

	@Test
	public void checkPhomSixCardStraightTakesOneCardWinPerHalf() {
		// 3..8 of hearts splits only into 3-4-5 and 6-7-8
		int[] straight = cards(c(3, CO), c(4, CO), c(5, CO), c(6, CO), c(7, CO), c(8, CO));
		// 5 and 6 fall in different halves, so the split holds; the answer still gives the run as
		// one six-card phom, since the sets must match exactly.
		assertEquals(melds(phom(straight)), melds(RTL.checkPhom(straight.clone(), cards(c(5, CO), c(6, CO)))));
		// 3 and 5 both sit in 3-4-5, so no split keeps them apart.
		assertNull(RTL.checkPhom(straight.clone(), cards(c(3, CO), c(5, CO))));
		// 6 and 8 both sit in 6-7-8.
		assertNull(RTL.checkPhom(straight.clone(), cards(c(6, CO), c(8, CO))));
	}

	@Test
	public void checkPhomNineCardStraightTakesOneCardWinPerThird() {
		// 2..10 of clubs holds three card wins only as 2-3-4, 5-6-7, 8-9-10
		int[] straight = new int[9];
		for (int i = 0; i < 9; i++) {
			// straight[0] is the 2 of clubs, straight[8] the 10.
			straight[i] = c(i + 2, CHUON);
		}
		// 4, 5 and 8 fall one in each third; the run comes back as one nine-card phom.
		assertEquals(melds(phom(straight)),
				melds(RTL.checkPhom(straight.clone(), cards(c(4, CHUON), c(5, CHUON), c(8, CHUON)))));
		// Three card wins need three phom, and nine cards split into threes only one way, where 6
		// and 7 share 5-6-7.
		assertNull(RTL.checkPhom(straight.clone(), cards(c(2, CHUON), c(6, CHUON), c(7, CHUON))));
	}

	@Test
	public void getPhom3GivesSharedCardToThePhomLeavingFewerPoints() {
		// 5 of diamonds fits the trip of fives and the run 5-6-7 of diamonds: the run leaves
		// 5+5+9 points on the hand, the trip 6+7+9
		int[][] found = RTL.getPhom3(cards(c(5, BI), c(5, CHUON), c(5, RO), c(6, RO), c(7, RO), c(9, CO)), null);
		// Only the run comes back; the two other fives are no phom on their own.
		assertEquals(melds(phom(cards(c(5, RO), c(6, RO), c(7, RO)))), melds(found));
	}

	@Test
	public void getPhom3SplitsFourOfAKindToKeepTheStraight() {
		// Four fives as one phom would leave the 6 and 7 of diamonds loose; giving the 5 of
		// diamonds to the run keeps both phom with no card over.
		int[][] found = RTL.getPhom3(cards(c(5, BI), c(5, CHUON), c(5, RO), c(5, CO), c(6, RO), c(7, RO)), null);
		assertEquals(melds(phom(cards(c(5, BI), c(5, CHUON), c(5, CO)), cards(c(5, RO), c(6, RO), c(7, RO)))), melds(found));
	}

	/**
	 * Only overlap is asserted; which phom each hand gives is left open.
	 */
	@Test
	public void getPhom3TwoTripsSharingBothStraightsLayNoCardTwice() {
		// four sevens, 5-6-7 of spades, 3..7 of clubs: the sevens give the 7 of spades away
		assertNoCardTwice(RTL.getPhom3(cards(c(5, BI), c(5, CHUON), c(5, RO), c(7, BI), c(7, CHUON), c(7, RO),
				c(7, CO), c(6, BI), c(3, CHUON), c(4, CHUON), c(6, CHUON)), null));
		// four fives, 5..8 of spades, 5-6-7 of clubs: the fives give the 5 of clubs away
		assertNoCardTwice(RTL.getPhom3(cards(c(5, BI), c(5, CHUON), c(5, RO), c(5, CO), c(6, BI), c(7, BI),
				c(8, BI), c(6, CHUON), c(7, CHUON), c(7, RO)), null));
		// four fives, 5-6-7 of spades, 3..7 of clubs: the 5 of spades stays in one phom
		assertNoCardTwice(RTL.getPhom3(cards(c(5, BI), c(5, CHUON), c(5, RO), c(5, CO), c(6, BI), c(7, BI),
				c(3, CHUON), c(4, CHUON), c(6, CHUON), c(7, CHUON), c(7, RO)), null));
		// card win 7 of spades in the four sevens; 5..8 of clubs loses its 7, not the 7 of spades
		assertNoCardTwice(RTL.getPhom3(cards(c(5, BI), c(5, CHUON), c(5, RO), c(6, BI), c(6, CHUON), c(7, BI),
				c(7, CHUON), c(7, RO), c(7, CO), c(8, CHUON)), cards(c(7, BI))));
		// three jacks, three kings, J-Q-K of clubs, 10..K of hearts: the king of clubs stays in one phom
		assertNoCardTwice(RTL.getPhom3(cards(c(11, CHUON), c(11, RO), c(11, CO), c(13, CHUON), c(13, RO),
				c(13, CO), c(12, CHUON), c(10, CO), c(12, CO)), null));
	}

	@Test
	public void straightNeedsOneSuit() {
		// Ranks 3-4-5 follow on, but the 4 is a spade among hearts.
		assertFalse(RTL.validPhom(phom(cards(c(3, CO), c(4, BI), c(5, CO))), null));
	}

	@Test
	public void attachCardGivesEveryLayCardThatFitsAPhom() {
		int[][] run = phom(cards(c(3, CO), c(4, CO), c(5, CO)));
		// The answer holds only the lay cards that fit, not the phom.
		assertArrayEquals(cards(c(6, CO)), RTL.attachCard(run, cards(c(6, CO))));
		// a run takes a card at either end
		assertArrayEquals(cards(c(2, CO), c(6, CO)), RTL.attachCard(run, cards(c(2, CO), c(6, CO))));
	}

	@Test
	public void checkUKhanNeedsNoPairAndNoSameSuitCardsWithinTwoRanks() {
		// same-suit cards here are 3+ ranks apart (2 and 5 of clubs the closest)
		assertTrue(RTL.checkUKhan(cards(c(1, BI), c(2, CHUON), c(3, RO), c(4, CO), c(5, CHUON),
				c(6, BI), c(7, RO), c(8, CO), c(9, CHUON), c(10, BI))));
		// 7 and 9 of diamonds wait for the 8
		assertFalse(RTL.checkUKhan(cards(c(1, BI), c(2, CHUON), c(3, RO), c(4, CO), c(5, CHUON),
				c(6, BI), c(7, RO), c(8, CO), c(9, RO), c(10, BI))));
		// a pair of aces waits for a third
		assertFalse(RTL.checkUKhan(cards(c(1, BI), c(1, CHUON), c(3, RO), c(4, CO), c(6, BI),
				c(7, RO), c(9, CHUON), c(10, BI), c(12, CO), c(13, CHUON))));
	}

	@Test
	public void getPhomWithPreCardWithoutCardWinNeedsEatenCardInPhom() {
		// The 9 of hearts ends 7-8-9 of hearts; the 9 of spades below fits no phom, so false.
		assertTrue(RTL.getPhomWithPreCard(cards(c(7, CO), c(8, CO), c(9, CO), c(2, BI)), null, c(9, CO)));
		assertFalse(RTL.getPhomWithPreCard(cards(c(7, CO), c(8, CO), c(9, BI), c(2, BI)), null, c(9, BI)));
	}

	@Test
	public void getPhomWithPreCardKeepsEatenCardApartFromCardWin() {
		int[] win = cards(c(5, BI));
		// card win in the trip of fives, eaten 9 of hearts ends the run 7-8-9
		assertTrue(RTL.getPhomWithPreCard(
				cards(c(5, BI), c(5, CHUON), c(5, RO), c(7, CO), c(8, CO), c(9, CO)), win, c(9, CO)));
		// eaten fourth five lands in the card win's phom: four of a kind is one phom
		assertFalse(RTL.getPhomWithPreCard(cards(c(5, BI), c(5, CHUON), c(5, RO), c(5, CO)), win, c(5, CO)));
	}

	@Test
	public void getPhomWithPreCardAcceptsSecondStraightBesideCardWinStraight() {
		// Card win 5 of hearts keeps 5-6-7; the eaten jack of spades makes the separate run 9-10-J
		// of spades.
		assertTrue(RTL.getPhomWithPreCard(cards(c(5, CO), c(6, CO), c(7, CO), c(9, BI), c(10, BI), c(11, BI)),
				cards(c(5, CO)), c(11, BI)));
		// eaten 8 of hearts only lengthens the card win's run to four cards
		assertFalse(RTL.getPhomWithPreCard(cards(c(5, CO), c(6, CO), c(7, CO), c(8, CO)), cards(c(5, CO)), c(8, CO)));
		// eaten 9 of diamonds makes both three nines and 8-9-10 of diamonds
		assertTrue(RTL.getPhomWithPreCard(cards(c(5, CO), c(6, CO), c(7, CO), c(9, BI), c(9, CHUON), c(8, RO),
				c(10, RO)), cards(c(5, CO)), c(9, RO)));
	}

	@Test
	public void checkCardHitKeepsCardWinsInPhom() {
		// Trip of fives holding card win 5 of spades, plus the loose 9 of hearts.
		int[] hand = cards(c(5, BI), c(5, CHUON), c(5, RO), c(9, CO));
		int[] win = cards(c(5, BI));
		// Hitting the card win itself is refused.
		assertFalse(RTL.checkCardHit(hand.clone(), win, c(5, BI)));
		assertTrue(RTL.checkCardHit(hand.clone(), win, c(9, CO)));
		// Hitting another five leaves a pair, so the card win has no phom.
		assertFalse(RTL.checkCardHit(hand.clone(), win, c(5, CHUON)));
		// a four of a kind spares one card
		assertTrue(RTL.checkCardHit(cards(c(5, BI), c(5, CHUON), c(5, RO), c(5, CO), c(9, CO)), win, c(5, CHUON)));
	}

	@Test
	public void checkCardHitLooksForAnotherPhomForTheCardWin() {
		// without the 5 of hearts the 3 of hearts is left alone ...
		assertFalse(RTL.checkCardHit(cards(c(3, CO), c(4, CO), c(5, CO), c(6, CO), c(7, CO), c(11, RO)),
				cards(c(3, CO)), c(5, CO)));
		// ... unless two other threes take it in
		assertTrue(RTL.checkCardHit(cards(c(3, CO), c(4, CO), c(5, CO), c(3, BI), c(3, CHUON), c(11, RO)),
				cards(c(3, CO)), c(5, CO)));
	}
}
