package com.ralvelio.jqkpro.utils;

/**
 * Tiến lên card suggestions for TLMNInput. Card ids as RTL.getCardInfo reads them: rank id % 13
 * from 0 (the 3) to 11 (the A) and 12 (the 2, highest), suit id / 13 from 0 (bích) to 3 (cơ,
 * highest). A card beats another of lower rank, or of the same rank and lower suit. Sets are
 * singles, pairs, trips, four of a kind, straights of three or more (no 2 in them) and runs of
 * three or more consecutive pairs (no 2); a set beats one of the same shape whose highest card is
 * lower. Hand positions are indexes into the hand array given; ids above 51 and repeats of an id
 * further on are not cards of the hand.
 */
public class TLMNChooseCard {
	private static final int RANK_2 = 12;

	/**
	 * Free lead, two cards chosen: the hand positions of the cards that complete what the two start.
	 * Two cards of one rank start a run of consecutive pairs upwards (at least three pairs), two
	 * cards of neighbouring ranks a straight upwards (at least three cards), each as long as the
	 * hand allows. Null when the hand holds no such run.
	 */
	public static int[] getArrIndexCardNhac(int[] chosen, int[] hand) {
		if (chosen == null || chosen.length != 2) {
			return null;
		}
		int r1 = rank(chosen[0]);
		int r2 = rank(chosen[1]);
		int low = Math.min(r1, r2);
		int high = Math.max(r1, r2);
		// Null when a chosen card is not in the hand.
		int[] used = positionsOf(chosen, hand);
		if (used == null) {
			return null;
		}
		int[] added = new int[0];
		if (low == high) {
			// Stops before RANK_2 because a run never holds a 2.
			for (int r = high + 1; r < RANK_2; r++) {
				int[] pair = lowestOfRank(hand, r, 2, used);
				if (pair == null) {
					break;
				}
				added = concat(added, pair);
				used = concat(used, pair);
			}
			// Four added cards, with the chosen pair, make the minimum of three pairs. Example:
			// two 5s with two 6s and two 7s in hand add those four.
			return added.length >= 4 ? added : null;
		}
		// Only neighbouring ranks below the 2, since no straight holds a 2.
		if (high == low + 1 && high < RANK_2) {
			for (int r = high + 1; r < RANK_2; r++) {
				int[] one = lowestOfRank(hand, r, 1, used);
				if (one == null) {
					break;
				}
				added = concat(added, one);
				used = concat(used, one);
			}
			// One added card gives the three that a straight needs.
			return added.length >= 1 ? added : null;
		}
		return null;
	}

	/**
	 * Cards on the table, one card chosen at hand position index: the hand positions, that card
	 * first, of the cheapest set of the table's shape that starts from it (its rank for sets of one
	 * rank, its rank as the lowest of a straight or run of pairs) and beats the table. Null when
	 * there is none or the table cards are no set.
	 */
	public static int[] getArrIndexCardNhac(int index, int[] hand, int[] tableCards) {
		if (tableCards == null || tableCards.length == 0 || index < 0 || index >= hand.length
				|| !isCard(hand[index])) {
			return null;
		}
		int n = tableCards.length;
		int top = highest(tableCards);
		// A repeat of the id further on maps back to its first position, the one that is in the
		// hand.
		int start = firstPosition(hand, hand[index]);
		int r = rank(hand[start]);
		int[] used = { start };

		if (isSameRank(tableCards)) {
			// a single card, pairs, trips or four of a kind
			if (n == 1) {
				// A single must be stronger by rank, then by suit.
				return strength(hand[start]) > strength(top) ? used : null;
			}
			int[] others = positionsOfRank(hand, r, used);
			if (others.length < n - 1) {
				return null;
			}
			// the lowest suits of the rank, the last of them raised until the set's top beats
			int[] base = { start };
			for (int i = 0; i < n - 2; i++) {
				base = concat(base, new int[] { others[i] });
			}
			// Example: the table holds a pair topped by the 7 of suit 2, and the hand holds the 7
			// of suits 0, 1 and 3 with suit 0 chosen. Suit 1 is tried and fails, suit 3 beats,
			// giving suits 0 and 3.
			for (int last = n - 2; last < others.length; last++) {
				int[] set = concat(base, new int[] { others[last] });
				if (strength(hand[highestPosition(hand, set)]) > strength(top)) {
					return set;
				}
			}
			return null;
		}
		if (isStraight(tableCards)) {
			// The straight's top card would be the 2 or beyond.
			if (r + n - 1 >= RANK_2) {
				return null;
			}
			int[] set = { start };
			for (int k = 1; k < n; k++) {
				// Lower cards take the lowest suit; only the top card has to beat the table's top.
				int[] one = (k < n - 1) ? lowestOfRank(hand, r + k, 1, used)
						: lowestBeating(hand, r + k, used, top);
				if (one == null) {
					return null;
				}
				set = concat(set, one);
				used = concat(used, one);
			}
			return strength(hand[highestPosition(hand, set)]) > strength(top) ? set : null;
		}
		if (isDoiThong(tableCards)) {
			int pairs = n / 2;
			// The same limit applies to the top pair of the run.
			if (r + pairs - 1 >= RANK_2) {
				return null;
			}
			int[] set = { start };
			// The pair mate of the chosen card.
			int[] mate = lowestOfRank(hand, r, 1, used);
			if (mate == null) {
				return null;
			}
			set = concat(set, mate);
			used = concat(used, mate);
			for (int k = 1; k < pairs; k++) {
				int[] pair;
				if (k < pairs - 1) {
					pair = lowestOfRank(hand, r + k, 2, used);
				} else {
					// the top pair: its lower card, then the lowest card of the rank that beats
					int[] lowCard = lowestOfRank(hand, r + k, 1, used);
					if (lowCard == null) {
						return null;
					}
					int[] highCard = lowestBeating(hand, r + k, concat(used, lowCard), top);
					pair = highCard == null ? null : concat(lowCard, highCard);
				}
				if (pair == null) {
					return null;
				}
				set = concat(set, pair);
				used = concat(used, pair);
			}
			return strength(hand[highestPosition(hand, set)]) > strength(top) ? set : null;
		}
		return null;
	}

	/** One set of the kinds above, what a free lead may play (used by the stand-in TLMN table). */
	public static boolean isSet(int[] cards) {
		if (cards == null || cards.length == 0) {
			return false;
		}
		for (int i = 0; i < cards.length; i++) {
			// Ids above 51, or ids repeated in the set, make no set.
			if (!isCard(cards[i]) || firstPosition(cards, cards[i]) != i) {
				return false;
			}
		}
		return isSameRank(cards) || isStraight(cards) || isDoiThong(cards);
	}

	/** cards answer tableCards: a set of the same shape whose highest card is higher. */
	public static boolean isBigger(int[] cards, int[] tableCards) {
		// Equal length plus the same same-rank and straight kind pins the shape; runs of pairs are
		// the only kind left.
		return isSet(cards) && isSet(tableCards) && cards.length == tableCards.length
				&& isSameRank(cards) == isSameRank(tableCards) && isStraight(cards) == isStraight(tableCards)
				&& strength(highest(cards)) > strength(highest(tableCards));
	}

	/** Rank 0 (3) .. 12 (2). */
	static int rank(int id) {
		return id % 13;
	}

	/** Order of a single card: rank first, then suit. */
	static int strength(int id) {
		// Example: the 3 of suit 0 (id 0) gives 0, and the 2 of suit 3 (id 51) gives 12 * 4 + 3 =
		// 51, the highest.
		return rank(id) * 4 + id / 13;
	}

	private static boolean isCard(int id) {
		return id >= 0 && id <= 51;
	}

	private static int highest(int[] cards) {
		int top = cards[0];
		for (int i = 1; i < cards.length; i++) {
			if (strength(cards[i]) > strength(top)) {
				top = cards[i];
			}
		}
		return top;
	}

	private static int highestPosition(int[] hand, int[] positions) {
		int best = positions[0];
		for (int i = 1; i < positions.length; i++) {
			if (strength(hand[positions[i]]) > strength(hand[best])) {
				best = positions[i];
			}
		}
		return best;
	}

	private static boolean isSameRank(int[] cards) {
		for (int i = 1; i < cards.length; i++) {
			if (rank(cards[i]) != rank(cards[0])) {
				return false;
			}
		}
		// Five or more cards of one rank are no set of this kind.
		return cards.length <= 4;
	}

	private static int[] sortedRanks(int[] cards) {
		int[] ranks = new int[cards.length];
		for (int i = 0; i < cards.length; i++) {
			ranks[i] = rank(cards[i]);
		}
		java.util.Arrays.sort(ranks);
		return ranks;
	}

	private static boolean isStraight(int[] cards) {
		if (cards.length < 3) {
			return false;
		}
		int[] ranks = sortedRanks(cards);
		for (int i = 1; i < ranks.length; i++) {
			if (ranks[i] != ranks[i - 1] + 1) {
				return false;
			}
		}
		// No straight may hold a 2.
		return ranks[ranks.length - 1] < RANK_2;
	}

	private static boolean isDoiThong(int[] cards) {
		if (cards.length < 6 || cards.length % 2 != 0) {
			return false;
		}
		int[] ranks = sortedRanks(cards);
		for (int i = 0; i < ranks.length; i += 2) {
			// Each even index starts a pair, and each pair is one rank above the one before, as in
			// 3,3,4,4,5,5.
			if (ranks[i] != ranks[i + 1] || (i > 0 && ranks[i] != ranks[i - 2] + 1)) {
				return false;
			}
		}
		return ranks[ranks.length - 1] < RANK_2;
	}

	/** First position of id in hand, or -1; later repeats are slots no longer in the hand. */
	private static int firstPosition(int[] hand, int id) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == id) {
				return i;
			}
		}
		return -1;
	}

	private static boolean isFree(int[] hand, int pos, int[] used) {
		// A slot that repeats an earlier id is not a card of the hand.
		if (!isCard(hand[pos]) || firstPosition(hand, hand[pos]) != pos) {
			return false;
		}
		for (int u : used) {
			if (u == pos) {
				return false;
			}
		}
		return true;
	}

	private static int[] positionsOf(int[] ids, int[] hand) {
		int[] pos = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			pos[i] = firstPosition(hand, ids[i]);
			if (pos[i] < 0) {
				return null;
			}
		}
		return pos;
	}

	/** Free positions of cards of rank r, in suit order. */
	private static int[] positionsOfRank(int[] hand, int r, int[] used) {
		int[] found = new int[0];
		// Suits run 0 to 3, so callers taking the first entries get the lowest suits.
		for (int suit = 0; suit < 4; suit++) {
			int pos = firstPosition(hand, suit * 13 + r);
			if (pos >= 0 && isFree(hand, pos, used)) {
				found = concat(found, new int[] { pos });
			}
		}
		return found;
	}

	/** The count lowest-suited free cards of rank r, or null when the hand has fewer. */
	private static int[] lowestOfRank(int[] hand, int r, int count, int[] used) {
		int[] found = positionsOfRank(hand, r, used);
		if (found.length < count) {
			return null;
		}
		int[] pick = new int[count];
		System.arraycopy(found, 0, pick, 0, count);
		return pick;
	}

	/**
	 * The lowest free card of rank r that beats top, or the lowest of rank r when the rank alone
	 * beats it; null for none.
	 */
	private static int[] lowestBeating(int[] hand, int r, int[] used, int top) {
		int[] found = positionsOfRank(hand, r, used);
		for (int pos : found) {
			if (strength(hand[pos]) > strength(top)) {
				return new int[] { pos };
			}
		}
		return null;
	}

	private static int[] concat(int[] a, int[] b) {
		int[] all = new int[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}
}
