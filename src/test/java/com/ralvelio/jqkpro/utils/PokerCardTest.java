package com.ralvelio.jqkpro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Hand types and comparisons of PokerCard on the Mậu binh / Poker deck (rank id % 13: 3 .. K, A, 2;
 * suit id / 13: bích, chuồn, rô, cơ).
 */
public class PokerCardTest {

	/** Card id of a rank ("3".."10", "J", "Q", "K", "A", "2") and a suit 0..3. */
	static int c(String rank, int suit) {
		String[] ranks = { "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2" };
		for (int r = 0; r < ranks.length; r++) {
			if (ranks[r].equals(rank)) {
				// For example, c("A", 2) = 2 * 13 + 11 = 37.
				return suit * 13 + r;
			}
		}
		throw new IllegalArgumentException(rank);
	}

	@Test
	public void helpPageRowsShowTypesEightDownToZero() {
		// the Mậu binh help page's example rows, best hand first
		int[][] rows = { { 46, 47, 48, 49, 50 }, { 11, 24, 37, 50, 49 }, { 24, 37, 50, 36, 49 },
				{ 51, 39, 43, 45, 46 }, { 20, 21, 35, 36, 50 }, { 8, 21, 34, 44, 45 }, { 0, 13, 5, 18, 23 },
				{ 37, 50, 43, 44, 45 }, { 3, 5, 11, 35, 43 } };
		for (int i = 0; i < rows.length; i++) {
			// Row 1 is type 8 and row 9 is type 0. Row 1's ids 46..50 are 10, J, Q, K and A of cơ.
			assertEquals("row " + (i + 1), 8 - i, PokerCard.getTypeOfCardsPoker(rows[i]));
		}
	}

	@Test
	public void threeCardRowIsHighCardPairOrTrips() {
		// Three cards of one suit in sequence still rank as high card, because a row of three has
		// no straight or flush.
		assertEquals(PokerCard.MAU_THAU, PokerCard.getTypeOfCardsPoker(new int[] { c("5", 3), c("6", 3), c("7", 3) }));
		assertEquals(PokerCard.DOI, PokerCard.getTypeOfCardsPoker(new int[] { c("9", 0), c("9", 2), c("K", 1) }));
		assertEquals(PokerCard.SAM_CO, PokerCard.getTypeOfCardsPoker(new int[] { c("2", 0), c("2", 1), c("2", 3) }));
	}

	@Test
	public void aceToFiveIsTheLowestStraight() {
		int[] wheel = { c("A", 0), c("2", 1), c("3", 2), c("4", 3), c("5", 0) };
		int[] sixHigh = { c("2", 1), c("3", 2), c("4", 3), c("5", 0), c("6", 1) };
		assertEquals(PokerCard.SANH, PokerCard.getTypeOfCardsPoker(wheel));
		// The six-high straight beats A-5, so the A counts low here.
		assertTrue(PokerCard.isBiggerArray(sixHigh, wheel));
		// K-A-2-3-4 does not wrap round
		assertEquals(PokerCard.MAU_THAU,
				PokerCard.getTypeOfCardsPoker(new int[] { c("K", 0), c("A", 1), c("2", 2), c("3", 3), c("4", 0) }));
	}

	@Test
	public void strongerTypeWinsAcrossRowSizes() {
		// Mậu binh: a pair in the three-card row over a high-card middle row is a fouled hand
		int[] front = { c("4", 0), c("4", 1), c("9", 2) };
		int[] middle = { c("A", 0), c("K", 1), c("Q", 2), c("9", 3), c("7", 0) };
		int[] back = { c("3", 0), c("3", 1), c("3", 2), c("8", 0), c("8", 1) };
		// A pair beats high card no matter how many cards each row holds.
		assertTrue(PokerCard.isBiggerArray(front, middle));
		assertFalse(PokerCard.isBiggerArray(middle, front));
		assertTrue(PokerCard.isBiggerArray(back, middle));
	}

	@Test
	public void sameTypeIsDecidedByGroupThenKickersAndTiesAreNotBigger() {
		int[] kings = { c("K", 0), c("K", 1), c("3", 2), c("4", 3), c("6", 0) };
		int[] queens = { c("Q", 0), c("Q", 1), c("A", 2), c("J", 3), c("9", 0) };
		assertTrue(PokerCard.isBiggerArray(kings, queens));
		int[] kingsBetterKicker = { c("K", 2), c("K", 3), c("3", 0), c("4", 1), c("7", 0) };
		assertTrue(PokerCard.isBiggerArray(kingsBetterKicker, kings));
		// suits never decide
		int[] kingsOtherSuits = { c("K", 2), c("K", 3), c("3", 0), c("4", 1), c("6", 3) };
		assertFalse(PokerCard.isBiggerArray(kingsOtherSuits, kings));
		assertFalse(PokerCard.isBiggerArray(kings, kingsOtherSuits));
		// a three-card pair of kings equal on its kicker is not bigger than the five-card one
		assertFalse(PokerCard.isBiggerArray(new int[] { c("K", 2), c("K", 3), c("6", 1) }, kings));
	}

	@Test
	public void pokerHandAndTableGiveTheBestFive() {
		int[] hole = { c("9", 3), c("2", 0) };
		int[] table = { c("10", 3), c("J", 3), c("Q", 3), c("K", 3), c("9", 0) };
		int[] all = PokerCard.add2ArrayCard(hole, table);
		assertEquals(PokerCard.THUNG_PHA_SANH, PokerCard.getTypeOfCardsPoker(all));
		// Sorted because getBestCards' order is not fixed. The 9 cơ is kept over the 9 bích
		// because it completes the straight flush.
		int[] best = PokerCard.sortValue(PokerCard.getBestCards(all));
		assertArrayEquals(new int[] { c("9", 3), c("10", 3), c("J", 3), c("Q", 3), c("K", 3) }, best);
	}

	@Test
	public void sortValuePutsRankZeroLast() {
		// on the Liêng deck rank 0 is the A: Q, K, A must end on the A for LiengStage5.isLieng
		assertArrayEquals(new int[] { 11, 25, 0 }, PokerCard.sortValue(new int[] { 0, 25, 11 }));
	}
}
