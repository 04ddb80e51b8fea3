package com.ralvelio.jqkpro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Tiến lên suggestions as TLMNInput asks for them: hand positions into the whole card pool of the
 * hand (ArrayCard.getArrayCardAllTrue()).
 */
public class TLMNChooseCardTest {

	/** Card id of a rank ("3".."10", "J", "Q", "K", "A", "2") and a suit 0 bích .. 3 cơ. */
	static int c(String rank, int suit) {
		// Ids come from PokerCardTest, so both tests share one card numbering.
		return PokerCardTest.c(rank, suit);
	}

	// positions 0..12
	private final int[] hand = { c("3", 0), c("4", 1), c("5", 0), c("6", 2), c("7", 1), c("7", 3),
			c("9", 0), c("9", 2), c("10", 1), c("10", 3), c("J", 0), c("J", 1), c("2", 3) };

	@Test
	public void twoNeighboursOnAFreeLeadExtendTheStraightUpwards() {
		// Only positions to add come back; the chosen cards at 1 and 2 are not among them.
		int[] chosen = { c("4", 1), c("5", 0) };
		// 6 and the lower 7; the 9s are past the gap at 8
		assertArrayEquals(new int[] { 3, 4 }, TLMNChooseCard.getArrIndexCardNhac(chosen, hand));
	}

	@Test
	public void twoCardsWithNothingToCompleteGiveNull() {
		// the 7s are a pair but no pair of 8s follows
		assertNull(TLMNChooseCard.getArrIndexCardNhac(new int[] { c("7", 1), c("7", 3) }, hand));
		// A then 2: a straight never holds the 2
		assertNull(TLMNChooseCard.getArrIndexCardNhac(new int[] { c("A", 1), c("2", 3) },
				new int[] { c("A", 1), c("2", 3), c("3", 0) }));
	}

	@Test
	public void aPairStartsARunOfConsecutivePairs() {
		int[] chosen = { c("9", 0), c("9", 2) };
		// Positions 8..11 are the 10s and the jacks: three pairs 9-10-J with the chosen 9s.
		assertArrayEquals(new int[] { 8, 9, 10, 11 }, TLMNChooseCard.getArrIndexCardNhac(chosen, hand));
	}

	/**
	 * The int overload takes the clicked hand position, and the answer includes it: 9 bích at 6, 5
	 * bích at 2.
	 */
	@Test
	public void oneCardOverATableSetPicksTheSameShapeThatBeatsIt() {
		// pair of 7s with the 7 cơ on the table: the 9s beat it
		assertArrayEquals(new int[] { 6, 7 },
				TLMNChooseCard.getArrIndexCardNhac(6, hand, new int[] { c("7", 0), c("7", 3) }));
		// straight 4-5-6 topped by the 6 cơ: 5, 6 rô and the lower 7 beat it
		assertArrayEquals(new int[] { 2, 3, 4 },
				TLMNChooseCard.getArrIndexCardNhac(2, hand, new int[] { c("4", 0), c("5", 1), c("6", 3) }));
	}

	@Test
	public void suitDecidesBetweenSetsOfTheSameRank() {
		// the 7 chuồn alone cannot beat the 7 rô, so the pair takes the 7 cơ as its top
		assertArrayEquals(new int[] { 4, 5 },
				TLMNChooseCard.getArrIndexCardNhac(4, hand, new int[] { c("7", 0), c("7", 2) }));
		// Null though the 7 cơ at position 5 alone beats the 7 rô: the clicked 7 chuồn cannot, and
		// no other single is offered.
		assertNull(TLMNChooseCard.getArrIndexCardNhac(4, hand, new int[] { c("7", 2) }));
	}

	@Test
	public void nothingBeatsTheTableGivesNull() {
		// three pairs 10-J-Q on the table: from the 9 the hand's run 9-10-J stays below it
		assertNull(TLMNChooseCard.getArrIndexCardNhac(6, hand,
				new int[] { c("10", 0), c("10", 2), c("J", 2), c("J", 3), c("Q", 0), c("Q", 1) }));
	}
}
