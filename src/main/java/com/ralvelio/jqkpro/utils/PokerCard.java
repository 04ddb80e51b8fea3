package com.ralvelio.jqkpro.utils;

/**
 * Poker hand rules for Mậu binh, Poker and Liêng. Card ids as RTL.getCardInfo reads them: suit
 * id / 13, rank id % 13, where the rank of the Poker and Mậu binh decks (Card type 1) runs 3, 4,
 * ..., K, A, 2 from 0 to 12. Poker order ranks the 2 lowest and the A highest; A-2-3-4-5 is the
 * lowest straight. Suits never decide between two hands.
 * <p>
 * Hand types, the indexes of ResourceManager.typecards / typecardRegions and of the Mậu binh help
 * page: 0 mậu thầu, 1 đôi, 2 thú, 3 sám cô, 4 sảnh, 5 thùng, 6 cù lũ, 7 tứ quý, 8 thùng phá sảnh.
 * Straights and flushes need five cards, so a three-card row is 0, 1 or 3.
 */
public class PokerCard {
	public static final int MAU_THAU = 0;
	public static final int DOI = 1;
	public static final int THU = 2;
	public static final int SAM_CO = 3;
	public static final int SANH = 4;
	public static final int THUNG = 5;
	public static final int CU_LU = 6;
	public static final int TU_QUY = 7;
	public static final int THUNG_PHA_SANH = 8;

	/** Poker value of a card: 0 for the 2 up to 12 for the A. */
	public static int getValue(int id) {
		// Example: rank 11 (the A) gives 12, rank 0 (the 3) gives 1, and rank 12 (the 2) wraps to
		// 0.
		return (id % 13 + 1) % 13;
	}

	/**
	 * Type of the best hand of up to five cards among cards (one hand of 3 or 5, or a Poker hand plus
	 * the table cards).
	 */
	public static int getTypeOfCardsPoker(int[] cards) {
		return evaluate(getBestCards(cards))[0];
	}

	/**
	 * True when hand a beats hand b: a higher type, or the same type with higher values, compared
	 * group by group (the quad, trip or pairs first, then the kickers). A three-card row is compared
	 * with a five-card one on the values both have, so a tie there is not bigger.
	 */
	public static boolean isBiggerArray(int[] a, int[] b) {
		return compare(evaluate(getBestCards(a)), evaluate(getBestCards(b))) > 0;
	}

	/**
	 * The best five cards among cards, or a copy of cards when there are five or fewer.
	 */
	public static int[] getBestCards(int[] cards) {
		if (cards.length <= 5) {
			return cards.clone();
		}
		int n = cards.length;
		int[] best = null;
		int[] bestScore = null;
		// pick is reused for every choice, so the best one is kept as a clone.
		int[] pick = new int[5];
		// every choice of five positions i0 < i1 < ... < i4
		int[] idx = { 0, 1, 2, 3, 4 };
		while (true) {
			for (int k = 0; k < 5; k++) {
				pick[k] = cards[idx[k]];
			}
			int[] score = evaluate(pick);
			// Only a strictly bigger score replaces the best, so among equal hands the first
			// choice found stays.
			if (best == null || compare(score, bestScore) > 0) {
				best = pick.clone();
				bestScore = score;
			}
			int k = 4;
			// Finds the rightmost index not yet at its last place, n - 5 + k. For 7 cards this
			// walks all 21 choices.
			while (k >= 0 && idx[k] == n - 5 + k) {
				k--;
			}
			if (k < 0) {
				break;
			}
			idx[k]++;
			for (int j = k + 1; j < 5; j++) {
				idx[j] = idx[j - 1] + 1;
			}
		}
		return best;
	}

	/**
	 * Cards in a new array, ascending by id % 13 with rank 0 (the A of the Liêng deck, where rank 0
	 * is the A) last, then by suit: 2,3,A and Q,K,A end on the A as LiengStage5.isLieng expects.
	 */
	public static int[] sortValue(int[] cards) {
		int[] sorted = cards.clone();
		for (int i = 1; i < sorted.length; i++) {
			int c = sorted[i];
			int j = i - 1;
			while (j >= 0 && sortKey(sorted[j]) > sortKey(c)) {
				sorted[j + 1] = sorted[j];
				j--;
			}
			sorted[j + 1] = c;
		}
		return sorted;
	}

	private static int sortKey(int id) {
		// Rank 0 maps to 12, so it sorts last, and rank 1 maps to 0. Example: id 13 (rank 0, suit
		// 1) gives 12 * 4 + 1 = 49.
		return ((id % 13 + 12) % 13) * 4 + id / 13;
	}

	/** a followed by b in a new array. */
	public static int[] add2ArrayCard(int[] a, int[] b) {
		int[] all = new int[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	/**
	 * Score of a hand of at most five cards: the type, then the values that decide between hands of
	 * that type, most significant first.
	 */
	static int[] evaluate(int[] cards) {
		int n = cards.length;
		int[] count = new int[13];
		for (int i = 0; i < n; i++) {
			count[getValue(cards[i])]++;
		}
		// values grouped: larger groups first, higher values first within a size
		int[] groups = new int[n];
		int g = 0;
		for (int size = 4; size >= 1; size--) {
			for (int v = 12; v >= 0; v--) {
				if (count[v] == size) {
					groups[g++] = v;
				}
			}
		}
		// Only an empty hand has no group.
		if (g == 0) {
			return new int[] { MAU_THAU };
		}
		int first = count[groups[0]];
		int second = g > 1 ? count[groups[1]] : 0;

		// five different values: a straight and/or a flush
		boolean flush = false;
		int straightHigh = -1;
		if (g == 5) {
			flush = true;
			for (int i = 1; i < n; i++) {
				if (cards[i] / 13 != cards[0] / 13) {
					flush = false;
				}
			}
			// Five different values, sorted high to low, form a straight when the top is 4 above
			// the bottom. For A, 5, 4, 3, 2 the values are 12, 3, 2, 1, 0, so groups[1] is 3.
			if (groups[0] - groups[4] == 4) {
				straightHigh = groups[0];
			} else if (groups[0] == 12 && groups[1] == 3) {
				// A-2-3-4-5: the A counts low, the 5 is the top
				straightHigh = 3;
			}
		}

		int type;
		if (straightHigh >= 0 && flush) {
			type = THUNG_PHA_SANH;
		} else if (first == 4) {
			type = TU_QUY;
		} else if (first == 3 && second == 2) {
			type = CU_LU;
		} else if (flush) {
			type = THUNG;
		} else if (straightHigh >= 0) {
			type = SANH;
		} else if (first == 3) {
			type = SAM_CO;
		} else if (first == 2 && second == 2) {
			type = THU;
		} else if (first == 2) {
			type = DOI;
		} else {
			type = MAU_THAU;
		}

		// A straight is decided by its top value alone.
		if (straightHigh >= 0) {
			return new int[] { type, straightHigh };
		}
		int[] score = new int[g + 1];
		score[0] = type;
		System.arraycopy(groups, 0, score, 1, g);
		return score;
	}

	/** Compares two scores of evaluate over the values both have. */
	static int compare(int[] a, int[] b) {
		// A shorter score decides over its own length only, and a tie there gives 0.
		int len = Math.min(a.length, b.length);
		for (int i = 0; i < len; i++) {
			if (a[i] != b[i]) {
				return a[i] > b[i] ? 1 : -1;
			}
		}
		return 0;
	}
}
