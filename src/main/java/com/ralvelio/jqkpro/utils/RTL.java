/*
 * Finds and arranges phom in a card hand: trips, which are three or more cards of one rank, and
 * straights, which are three or more consecutive cards of one suit. Each card is an int id whose
 * suit is id / 13 and whose rank is id % 13. getTriple and getStraight list the candidate trips
 * and straights. getPhom3 and getPhom3Minh settle cards that fall in both kinds through
 * selectPhomStraight, selectPhomTrip and selectEqua, which lean on comparePhom and on rules about
 * where the cardWin cards may sit; checkPhom, validPhom, checkCardHit and getPhomWithPreCard apply
 * those rules to a hand. getCardHandMinh, sortPhom1 and sortCa build display orderings, and the
 * remaining helpers pass ints around as decimal strings in Vectors. getTriple and getStraight
 * overwrite the static scoreTrip and scoreStraight on every call, including calls made through
 * isPhom.
 */
package com.ralvelio.jqkpro.utils;

import java.util.Vector;

public class RTL {
	/**
	 * Sum of rank + 1 over the cards that the latest getTriple call left out of every trip. Each
	 * getTriple call resets it to 0, and getPhom3 and getPhom3Minh clear it after they pick phom.
	 * Example: ranks 2,2,2,5 leave the 5, giving 6.
	 */
	public static int scoreTrip;
	/**
	 * Same tally for getStraight: rank + 1 summed over the cards of runs shorter than three.
	 * selectEqua compares this with scoreTrip, so whichever getTriple or getStraight call ran last
	 * decides that comparison, including calls made inside isPhom.
	 */
	public static int scoreStraight;

	/**
	 * Indexed by the suit getCardInfo returns (id / 13), so ids 0 to 51 map onto these four names;
	 * getth reads it.
	 */
	static String[] suitNames = { "bi", "chuon", "ro", "co" };

	/**
	 * Returns getPhom3's phom unchanged when cardWin is null. Otherwise it returns null unless
	 * every cardWin card lies in some phom, the phom together hold at least as many cards as the
	 * hand, and each phom holds its cardWin cards only in allowed positions. The per-row rules are
	 * the same as in validPhom.
	 */
	public static int[][] checkPhom(int[] card, int[] cardWin) {
		int[][] phom = getPhom3(card, cardWin);
		if (phom == null) {
			return null;
		} else {
			if (cardWin != null) {
				int len = 0;
				int ncw = 0;

				// ncw counts cardWin hits across all phom and len totals the phom sizes; a cardWin
				// card outside every phom leaves ncw below cardWin.length.
				for (int i = 0; i < phom.length; i++) {
					len += phom[i].length;
					for (int j = 0; j < cardWin.length; j++) {
						if (checkExistCardInPhom(phom[i], cardWin[j]) != -1) {
							ncw++;
						}
					}
				}
				// A non-null but empty cardWin also fails here through ncw == 0, so it returns
				// null, unlike a null cardWin.
				if (ncw < cardWin.length || ncw == 0) {
					return null;
				}
				if (len < card.length) {
					return null;
				}
				// pos collects, as strings, the indexes of cardWin cards within the current
				// straight in ascending index order, so pos1 <= pos2 <= pos3 below.
				Vector pos = new Vector();
				for (int i = 0; i < phom.length; i++) {
					int ndup = 0;

					pos.removeAllElements();
					// A trip may hold at most one cardWin card; the same cap applies to straights
					// of fewer than six cards in the branch below.
					if (checkTrip(phom[i])) {
						for (int j = 0; j < cardWin.length; j++) {
							if (checkExistCardInPhom(phom[i], cardWin[j]) != -1) {
								ndup++;
							}
						}
						if (ndup > 1) {
							return null;
						}

					} else {
						if (phom[i].length < 6) {

							for (int j = 0; j < cardWin.length; j++) {
								if (checkExistCardInPhom(phom[i], cardWin[j]) != -1) {
									ndup++;
								}
							}
							if (ndup > 1) {
								return null;
							}
							continue;
						}
						// A six-card straight may hold two cardWin cards only if one sits in
						// positions 0 to 2 and the other in 3 to 5, which is the only way to cut
						// it into two 3-card straights; three cardWin cards are rejected. Example:
						// positions 1 and 4 pass, positions 3 and 5 fail.
						if (phom[i].length == 6) {
							for (int j = 0; j < phom[i].length; j++) {
								for (int k = 0; k < cardWin.length; k++) {
									if (phom[i][j] == cardWin[k]) {
										pos.addElement(j + "");
										ndup++;
									}
								}
							}
							if (ndup == 3) {
								return null;
							}
							if (ndup > 1) {
								int pos1 = Integer
										.parseInt((String) pos.elementAt(0));
								int pos2 = Integer
										.parseInt((String) pos.elementAt(1));

								if ((pos1 < 3 && pos2 < 3)
										|| (pos1 >= 3 && pos2 >= 3)) {
									return null;
								}
							}

							continue;
						}
						// xet dach len 9
						if (phom[i].length > 6) {
							// Seven to nine cards. Three cardWin cards are allowed only in a
							// nine-card straight, with one in each third (0-2, 3-5, 6-8). Two are
							// rejected if both sit in the first three positions, or both at or
							// beyond position 4, 5 or 6 for lengths 7, 8 and 9. Example, length 8:
							// positions 4 and 5 pass, since a cut before 5 leaves 0-4 and 5-7.
							for (int j = 0; j < phom[i].length; j++) {
								for (int k = 0; k < cardWin.length; k++) {
									if (phom[i][j] == cardWin[k]) {
										pos.addElement(j + "");
										ndup++;
									}
								}
							}
							if (ndup == 3) {
								if (phom[i].length < 9) {
									return null;
								} else {
									int pos1 = Integer
											.parseInt((String) pos.elementAt(0));
									int pos2 = Integer
											.parseInt((String) pos.elementAt(1));
									int pos3 = Integer
											.parseInt((String) pos.elementAt(2));

									if ((pos1 < 3 && pos2 < 3)
											|| (pos1 >= 3 && pos1 < 6 && pos2 < 6 && pos2 >= 3)
											|| (pos1 >= 6 && pos2 >= 6)) {
										return null;
									}
									if ((pos1 < 3 && pos3 < 3)
											|| (pos1 >= 3 && pos1 < 6 && pos3 < 6 && pos3 >= 3)
											|| (pos1 >= 6 && pos3 >= 6)) {
										return null;
									}
									if ((pos2 < 3 && pos3 < 3)
											|| (pos3 >= 3 && pos3 < 6 && pos2 < 6 && pos2 >= 3)
											|| (pos3 >= 6 && pos2 >= 6)) {
										return null;
									}

								}

							} else {
								if (ndup > 1) {

									int pos1 = Integer
											.parseInt((String) pos.elementAt(0));
									int pos2 = Integer
											.parseInt((String) pos.elementAt(1));

									if ((pos1 < 3 && pos2 < 3)) {
										return null;
									}
									if (phom[i].length == 7) {
										if ((pos1 >= 4 && pos2 >= 4)) {
											return null;
										}
										continue;
									}
									if (phom[i].length == 8) {
										if ((pos1 >= 5 && pos2 >= 5)) {
											return null;
										}
										continue;
									}
									if (phom[i].length == 9) {
										if ((pos1 >= 6 && pos2 >= 6)) {
											return null;
										}

										continue;
									}

								}
							}
						}
					}
				}
			} else {
				return phom;
			}
		}
		return phom;
	}

	/**
	 * Settles a trip that overlaps two straights: dup1 is the card it shares with straight1 and
	 * dup2 the card it shares with straight2. If straight1 still yields runs without dup1, those
	 * runs join comparePhom's choice between trip and straight2. Otherwise straight1 is kept whole
	 * and the trip less dup1 is weighed against straight2. comparePhom must return non-null here,
	 * because its length is read.
	 */
	public static int[][] compareTrip2Straight(int[] trip, int[] straight1,
			int[] straight2, int dup1, int dup2, int[] cardWin) {
		int[][] t = getStraight(splitArray(straight1, dup1));
		int[][] result = null;
		if (t != null) {

			for (int i = 0; i < t.length; i++) {
				result = setinfoArray(result, t[i]);
			}
			t = comparePhom(trip, straight2, dup2, cardWin, 1);

			for (int i = 0; i < t.length; i++) {
				result = setinfoArray(result, t[i]);
			}
			return result;
		} else {
			result = setinfoArray(result, straight1);
			t = comparePhom(splitArray(trip, dup1), straight2, dup2, cardWin, 1);

			for (int i = 0; i < t.length; i++) {
				result = setinfoArray(result, t[i]);
			}
			return result;
		}
	}

	/**
	 * U khan: no phom and no two cards that could still join one.
	 */
	public static boolean checkUKhan(int[] card) {
		// Both passes are needed. After sorting by rank, every pair of equal rank is adjacent;
		// after sortType, the closest-ranked pair within each suit is adjacent. Together they
		// catch any two cards of equal rank, or of one suit within two ranks. Example: ids 5 and 7
		// are both suit 0 with ranks 5 and 7, so the hand is not u khan. An empty hand returns
		// true. Note that sort reorders card in place.
		if (!isPhom(card)) {
			int len = card.length;
			int[] temp = sort(card);
			for (int i = 0; i < len - 1; i++) {
				int[] inf = getCardInfo(temp[i]);
				int[] info = getCardInfo(temp[i + 1]);
				if ((info[1] == inf[1])
						|| (abs(inf[1] - info[1]) <= 2 && inf[0] == info[0])) {
					return false;
				}
			}
			// sort color
			temp = sortType(card);
			for (int i = 0; i < len - 1; i++) {
				int[] inf = getCardInfo(temp[i]);
				int[] info = getCardInfo(temp[i + 1]);
				if ((info[1] == inf[1])
						|| (abs(inf[1] - info[1]) <= 2 && inf[0] == info[0])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Linear scan returning on the first match; a must be non-null.
	 */
	public static boolean isContain(int[] a, int v) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] == v)
				return true;
		}
		return false;
	}

	/**
	 * The result is sized a.length - b.length and filled with the cards of a that are not in b. b
	 * is therefore expected to hold only cards of a, each once, and a to hold no repeats. Example:
	 * a = {3,4,5,6} and b = {6} give {3,4,5}. A null b returns a itself, not a copy.
	 */
	public static int[] subTwoArray(int[] a, int[] b) {
		if (a == null) {
			return new int[0];
		}
		if (b == null) {
			return a;
		}
		int[] remain = new int[a.length - b.length];
		int k = 0;
		for (int i = 0; i < a.length; i++) {
			if (!isContain(b, a[i])) {
				remain[k++] = a[i];
			}
		}
		return remain;
	}

	/**
	 * Resolves equal counts of trips and straights, one of each or two of each, that may share
	 * cards. Returns the rows to lay down, or null when no branch sets them.
	 */
	public static int[][] selectEqua(int[][] trip, int[][] straight,
			int[] cardWin, boolean isOther) {
		int[][] result = null;

		int lenStraight = straight.length;
		// One trip and one straight: case1[0] is the card they share, or -1.
		if (lenStraight == 1) {
			int[] case1 = checkDupStraightTrip(trip, straight[0]);
			if (case1[0] != -1) {
				// With at most one cardWin card, both phom are kept when the trip still forms a
				// phom without the shared card (a four-card trip), or when the straight less that
				// card still contains a run, whose first run is used. Otherwise comparePhom picks
				// one, preferring the straight on its ties.
				if (cardWin == null || cardWin.length == 1) {
					// check coi trip co the ha duoc khong
					int[] t = splitArray(trip[0], case1[0]);
					if (isPhom(t)) {
						result = setinfoArray(result, t);
						result = setinfoArray(result, straight[0]);
						return result;
					}

					// check coi straight co the ha duoc k
					int[] t1 = splitArray(straight[0], case1[0]);
					if (isPhom(t1)) {
						result = setinfoArray(result, trip[0]);
						result = setinfoArray(result, getStraight(t1)[0]);
						return result;
					}

					result = comparePhom(trip[0], straight[0], case1[0],
							cardWin, 1);

				} else {

					// Two or more cardWin cards. A four-card trip less the shared card is kept
					// with the straight when that remainder still holds a cardWin card. Otherwise
					// the trip is kept with the first run left in the straight. When no run is
					// left, only the straight is returned.
					int[] tripS = splitArray(trip[0], case1[0]);
					if (trip[0].length == 4
							&& checkExistCardInPhom(tripS, cardWin) != -1) {
						result = setinfoArray(result, tripS);
						result = setinfoArray(result, straight[0]);
						return result;
					}
					int[][] straightS = getStraight(splitArray(straight[0],
							case1[0]));
					if (straightS != null) {
						result = setinfoArray(result, trip[0]);
						result = setinfoArray(result, straightS[0]);

					} else {
						return straight;
					}

				}
			} else {
				// No shared card, so both phom are kept, trip first.
				result = trip;
				result = setinfoArray(result, straight[0]);
			}
		} else if (lenStraight == 2) {

			// trip1, trip2, str1 and str2 hold the first cardWin card found in each phom, or -1;
			// all stay -1 when cardWin is null.
			int trip1 = -1, trip2 = -1, str1 = -1, str2 = -1;
			// case[i] = la trung cua trip[i] voi straight, hoac -1
			int[] case1 = checkDupStraightTrip(trip, straight[0]);
			int[] case2 = checkDupStraightTrip(trip, straight[1]);

			if (cardWin != null) {
				trip1 = checkExistCardInPhom(trip[0], cardWin);
				trip2 = checkExistCardInPhom(trip[1], cardWin);
				str1 = checkExistCardInPhom(straight[0], cardWin);
				str2 = checkExistCardInPhom(straight[1], cardWin);
			}
			// straight[0] meets only trip[1], while straight[1] meets both trips. A four-card
			// trip[1] gives up its shared card, and trip[0] and straight[0] are kept. A three-card
			// trip[1] is weighed against straight[0]; if the straight wins, trip[0] is then
			// weighed against straight[1]. The next three branches are the same case with the
			// trips or straights swapped.
			if (case1[0] == -1 && case1[1] != -1 && case2[0] != -1
					&& case2[1] != -1) {
				if (trip[1].length > 3) {
					result = setinfoArray(result, splitArray(trip[1], case1[1]));
					result = setinfoArray(result, trip[0]);
					result = setinfoArray(result, straight[0]);
				} else {
					result = comparePhom(trip[1], straight[0], case1[1],
							cardWin, 1);
					if (isStraight(result[0])) {
						// xet straight con lai co dup khong
						result = setinfoArray(result, comparePhom(trip[0],
								straight[1], case2[0], cardWin, 1)[0]);
					} else {
						result = setinfoArray(result, trip[0]);
					}
				}
				return result;
			} else if (case1[0] != -1 && case1[1] == -1 && case2[0] != -1
					&& case2[1] != -1) {
				if (trip[0].length > 3) {
					result = setinfoArray(result, splitArray(trip[0], case1[0]));
					result = setinfoArray(result, trip[1]);
					result = setinfoArray(result, straight[0]);
				} else {
					result = comparePhom(trip[0], straight[0], case1[0],
							cardWin, 1);
					if (isStraight(result[0])) {
						// xet straight con lai co dup khong
						result = setinfoArray(result, comparePhom(trip[1],
								straight[1], case2[1], cardWin, 1)[0]);
					} else {
						result = setinfoArray(result, trip[1]);
					}
				}
				return result;
			} else if (case1[0] != -1 && case1[1] != -1 && case2[0] == -1
					&& case2[1] != -1) {
				if (trip[1].length > 3) {
					result = setinfoArray(result, splitArray(trip[1], case2[1]));
					result = setinfoArray(result, trip[0]);
					result = setinfoArray(result, straight[1]);
				} else {
					result = comparePhom(trip[1], straight[1], case2[1],
							cardWin, 1);
					if (isStraight(result[0])) {
						// xet straight con lai co dup khong
						result = setinfoArray(result, comparePhom(trip[0],
								straight[0], case1[0], cardWin, 1)[0]);
					} else {
						result = setinfoArray(result, trip[0]);
					}
				}
				return result;
			} else if (case1[0] != -1 && case1[1] != -1 && case2[0] != -1
					&& case2[1] == -1) {
				if (trip[0].length > 3) {
					result = setinfoArray(result, splitArray(trip[0], case2[0]));
					result = setinfoArray(result, trip[1]);
					result = setinfoArray(result, straight[1]);
				} else {
					result = comparePhom(trip[0], straight[1], case2[0],
							cardWin, 1);
					if (isStraight(result[0])) {
						// xet straight con lai co dup khong
						result = setinfoArray(result, comparePhom(trip[1],
								straight[0], case1[1], cardWin, 1)[0]);
					} else {
						result = setinfoArray(result, trip[1]);
					}
				}
				return result;
			} else if (case1[0] != -1 && case1[1] != -1 && case2[0] != -1
					&& case2[1] != -1) {
				// All four pairs overlap. With two four-card trips, one straight is kept and each
				// trip drops the card it shares with that straight. If straight[1] holds exactly
				// two cardWin cards, straight[0] is kept; otherwise, if straight[0] holds two,
				// straight[1] is kept; otherwise the straight holding more cardWin cards is kept,
				// with ties going to straight[1].
				int lenTrip1 = trip[0].length;
				int lenTrip2 = trip[1].length;
				int ndup1 = 0;
				int ndup2 = 0;
				if (lenTrip1 == 4 && lenTrip2 == 4) {
					if (cardWin != null) {
						for (int i = 0; i < cardWin.length; i++) {
							if (checkExistCardInPhom(straight[0], cardWin[i]) != -1) {
								ndup1++;
							}
							if (checkExistCardInPhom(straight[1], cardWin[i]) != -1) {
								ndup2++;
							}
						}
					}
					if (ndup2 == 2) {
						result = setinfoArray(result,
								splitArray(trip[0], case1[0]));
						result = setinfoArray(result,
								splitArray(trip[1], case1[1]));
						result = setinfoArray(result, straight[0]);
						return result;
					} else if (ndup1 == 2) {
						result = setinfoArray(result,
								splitArray(trip[0], case2[0]));
						result = setinfoArray(result,
								splitArray(trip[1], case2[1]));
						result = setinfoArray(result, straight[1]);
						return result;
					} else {
						if (ndup2 >= ndup1) {
							result = setinfoArray(result,
									splitArray(trip[0], case2[0]));
							result = setinfoArray(result,
									splitArray(trip[1], case2[1]));
							result = setinfoArray(result, straight[1]);
						} else {
							result = setinfoArray(result,
									splitArray(trip[0], case1[0]));
							result = setinfoArray(result,
									splitArray(trip[1], case1[1]));
							result = setinfoArray(result, straight[0]);
						}
					}
					return result;
				} else if (trip1 != -1 && trip2 == -1) {
					// trip 1 co chua card win
					if (trip[0].length == 4) {
						// Only trip[0] holds a cardWin card. A four-card trip[0] wins, returning
						// both trips, when its card shared with straight[0] is a cardWin card or
						// when it holds two or more cardWin cards. Otherwise it drops that card
						// and is weighed against straight[1], and straight[0] is added. A trip[0]
						// of any other size yields to the straights.
						if (checkExistCardInPhom(cardWin, case1[0]) != -1
								|| getNumCardwin(trip[0], cardWin) >= 2) {
							return trip;
						} else {
							int[] temTrip = splitArray(trip[0], case1[0]);
							result = comparePhom(temTrip, straight[1],
									case2[0], cardWin, 0);
							result = setinfoArray(result, straight[0]);
							return result;
						}
					} else {
						return straight;
					}
				} else if (trip1 == -1 && trip2 != -1) {
					// trip 2 co chua card win
					if (trip[1].length == 4) {
						// Same as the branch above, for trip[1].
						if (checkExistCardInPhom(cardWin, case2[0]) != -1
								|| getNumCardwin(trip[1], cardWin) >= 2) {
							return trip;
						} else {
							int[] temTrip = splitArray(trip[1], case1[1]);
							result = comparePhom(temTrip, straight[1],
									case2[1], cardWin, 0);
							result = setinfoArray(result, straight[0]);
							return result;
						}
					}

					return straight;
				} else if (trip1 == -1 && trip2 == -1) {
					// Neither trip holds a cardWin card. With two three-card trips, two three-card
					// straights are returned outright. Otherwise each trip is weighed against a
					// straight, and the other straight less a shared card is added if it is still
					// a straight; the second pairing replaces the first when it also succeeds.
					// With trip sizes 3 and 4, straight[0] less its card shared with the four-card
					// trip is re-split, then straight[1] is tried; if neither yields a run, the
					// two straights are returned.
					int lent1 = trip[0].length;
					int lent2 = trip[1].length;
					if (lent1 < 4 && lent2 < 4) {
						if (straight[0].length <= 3 && straight[1].length <= 3) {
							return straight;
						}
						int[][] temp11 = comparePhom(trip[0], straight[0],
								case1[0], cardWin, 1);
						if (temp11 != null) {
							int[] rest = splitArray(straight[1], case1[1]);
							if (isStraight(rest)) {
								result = setinfoArray(temp11, rest);
							}
						}
						int[][] temp21 = comparePhom(trip[1], straight[1],
								case2[1], cardWin, 1);
						if (temp21 != null) {
							int[] rest = splitArray(straight[0], case1[1]);
							if (isStraight(rest)) {
								result = setinfoArray(temp21, rest);
							}
						}
					} else if (lent1 == 3 && lent2 == 4) {

						int[][] tempSt = getStraight(splitArray(straight[0],
								case1[1]));
						if (tempSt != null) {
							result = tempSt;
							result = setinfoArray(result, straight[1]);
							result = setinfoArray(result,
									splitArray(trip[1], case2[1]));
						} else {
							tempSt = getStraight(splitArray(straight[1],
									case2[1]));
							if (tempSt != null) {
								result = tempSt;
								result = setinfoArray(result, straight[0]);
								result = setinfoArray(result,
										splitArray(trip[1], case1[1]));
							} else {
								return straight;
							}
						}
					} else if (lent1 == 4 && lent2 == 3) {

						int[][] tempSt = getStraight(splitArray(straight[0],
								case1[0]));
						if (tempSt != null) {
							result = tempSt;
							result = setinfoArray(result, straight[1]);
							result = setinfoArray(result,
									splitArray(trip[0], case2[0]));
						} else {
							tempSt = getStraight(splitArray(straight[1],
									case2[0]));
							if (tempSt != null) {
								result = tempSt;
								result = setinfoArray(result, straight[0]);
								result = setinfoArray(result,
										splitArray(trip[0], case1[0]));
							} else {
								return straight;
							}
						}
					}
					return result;
				} else if (str1 == -1 && str2 == -1) {
					// Both trips hold cardWin cards, because the earlier branches took every other
					// trip pattern, and neither straight does, so the trips are returned.
					return trip;
				} else if (trip1 != -1 && trip2 != -1 && str1 != -1
						&& str2 == -1) {
					// Both trips and one straight hold cardWin cards. The straight[0] cards shared
					// with the trips (case1) are removed, and the rest is kept with the trips if
					// it is still a straight. Failing that, straight[1] is tried with case2.
					// Otherwise the trips are returned alone.
					int[] temp = subTwoArray(straight[0], case1);

					if (isStraight(temp)) {
						return setinfoArray(trip, temp);
					} else {
						temp = subTwoArray(straight[1], case2);
						if (isStraight(temp)) {
							return setinfoArray(trip, temp);
						}
						return trip;
					}

				} else if (trip1 != -1 && trip2 != -1 && str1 == -1
						&& str2 != -1) {
					int[] temp = subTwoArray(straight[0], case1);

					if (isStraight(temp)) {
						return setinfoArray(trip, temp);
					} else {
						temp = subTwoArray(straight[1], case2);
						if (isStraight(temp)) {
							return setinfoArray(trip, temp);
						}
						return trip;
					}
				} else if (trip1 == -1 && trip2 != -1 && str1 != -1
						&& str2 != -1 || trip1 != -1 && trip2 == -1 && str1 != -1
						&& str2 != -1) {
					// Both straights hold cardWin cards and just one trip does, so the straights
					// are returned.
					return straight;
				}

				// Reached only when both trips and both straights hold cardWin cards and the trips
				// are not both four cards. Straights win when scoreTrip exceeds scoreStraight,
				// trips otherwise. Those statics hold whatever the latest getTriple and
				// getStraight calls left.
				if (RTL.scoreTrip > RTL.scoreStraight) {
					result = straight;
				} else {
					result = trip;
				}
			} else if (case1[0] != -1 && case1[1] != -1 && case2[0] == -1
					&& case2[1] == -1) {
				// straight[1] shares nothing with either trip, so it joins both trips and
				// straight[0] is dropped.
				result = trip;
				result = setinfoArray(result, straight[1]);
			} else if (case1[0] == -1 && case1[1] == -1 && case2[0] != -1
					&& case2[1] != -1) {
				// Mirror of the case above: straight[0] is free and straight[1] is dropped.
				result = trip;
				result = setinfoArray(result, straight[0]);
			} else if (case1[0] != -1 && case1[1] == -1 && case2[0] == -1
					&& case2[1] != -1) {
				// trip[0] meets only straight[0] and trip[1] meets only straight[1]. comparePhom
				// settles each pair, preferring trips on its ties. The rows are joined only when
				// both pairs give a result; otherwise result stays null.
				int[][] temp11 = comparePhom(trip[0], straight[0], case1[0],
						cardWin, 0);
				int[][] temp21 = comparePhom(trip[1], straight[1], case2[1],
						cardWin, 0);
				if (temp11 != null && temp21 != null) {
					result = temp11;
					if (temp21 != null) {
						for (int i = 0; i < temp21.length; i++) {
							result = setinfoArray(result, temp21[i]);
						}
					}
				}
			} else if (case1[0] == -1 && case1[1] != -1 && case2[0] != -1
					&& case2[1] == -1) {
				// Crossed version: trip[1] meets straight[0] and trip[0] meets straight[1].
				int[][] temp11 = comparePhom(trip[1], straight[0], case1[1],
						cardWin, 0);
				int[][] temp21 = comparePhom(trip[0], straight[1], case2[0],
						cardWin, 0);

				if (temp11 != null && temp21 != null) {
					result = temp11;
					if (temp21 != null) {
						for (int i = 0; i < temp21.length; i++) {
							result = setinfoArray(result, temp21[i]);
						}
					}
				}
			} else if (case1[0] != -1 && case1[1] == -1 && case2[0] != -1
					&& case2[1] == -1) {
				// trip[0] meets both straights while trip[1] meets neither, so the result is both
				// straights plus trip[1].
				result = straight;
				result = setinfoArray(result, trip[1]);
			} else if (case1[0] == -1 && case1[1] != -1 && case2[0] == -1
					&& case2[1] != -1) {
				// Mirror case: both straights plus trip[0].
				result = straight;
				result = setinfoArray(result, trip[0]);
			}
		}
		return result;
	}

	/**
	 * get Score.
	 */
	public static int getScoreFinal(int[] src) {
		// Adds rank + 1 per card, so ranks 0 to 12 score 1 to 13; a null array scores 0. Example:
		// ids 0, 14 and 28 have ranks 0, 1 and 2 and score 6.
		int sc = 0;
		if (src == null) {
			return sc;
		} else {
			for (int i = 0; i < src.length; i++) {
				sc += getCardInfo(src[i])[1] + 1;
			}
			return sc;
		}
	}

	/**
	 * check co la nao giong nhau giua straight va tung trip ko ?
	 */
	private static int[] checkDupStraightTrip(int[][] trip, int[] straight) {
		// One entry per trip: the first card duplicateCard finds shared with straight, or -1.
		// Callers treat each entry as that trip's overlap card.
		int[] index = new int[trip.length];
		for (int i = 0; i < trip.length; i++) {
			int dup = duplicateCard(trip[i], straight);

			index[i] = dup;
		}

		return index;
	}

	/**
	 * check co la nao giong nhau giua trip va tung straight ko ?
	 */
	private static int[] checkDupTripStraight(int[][] straight, int[] trip) {
		// Same as checkDupStraightTrip with the roles swapped: one entry per straight, each
		// holding the card it shares with trip, or -1.
		int[] index = new int[straight.length];
		for (int i = 0; i < straight.length; i++) {
			int dup = duplicateCard(straight[i], trip);
			index[i] = dup;
		}
		return index;
	}

	/**
	 * get Triple
	 */
	public static int[][] getTriple(int[] card) {
		// sort orders card by rank in place, so the caller's array is reordered. Cards of one rank
		// are gathered in group, with j counting them. A group of three or more becomes a trip
		// when the rank changes or the last card is reached; smaller groups add their score to
		// scoreTrip. Example: ranks 2,2,2,5 give one trip and scoreTrip 6. Returns null when no
		// trip exists. A one-card hand leaves scoreTrip at 0.
		scoreTrip = 0;
		int[] temp = sort(card);
		int j = 0;
		int[][] result = null;
		int len = temp.length;
		int[] group = null;
		int prevRank = -1;
		for (int i = 0; i < len; i++) {
			int[] info = getCardInfo(temp[i]);
			if (group == null) {
				j++;
				prevRank = info[1];
				group = insertAndSort(group, temp[i]);
			} else {

				// Same rank: extend the group. On the last card the group is closed here, because
				// no later rank change will flush it.
				if (info[1] == prevRank) {
					group = insertAndSort(group, temp[i]);
					j++;
					if (i >= len - 1) {
						if (j > 2) {
							result = setinfoArray(result, group);
						} else {
							scoreTrip += getScoreFinal(group);
						}
					}
				} else {
					// The rank changed: close the previous group, start a new one with this card,
					// and score it at once if it is the last card.
					prevRank = info[1];
					if (j > 2) {
						result = setinfoArray(result, group);
					} else {
						scoreTrip += getScoreFinal(group);

					}
					group = null;
					group = insertArray(group, temp[i]);
					j = 1;

					if (i >= len - 1) {
						scoreTrip += getScoreFinal(group);

					}

				}
			}
		}
		return result;
	}

	/**
	 * get Straight.
	 */
	public static int[][] getStraight(int[] card) {
		// sortType orders ids ascending, which groups the suits and orders the ranks within each.
		// A run grows while the next card has the same suit and an id exactly one higher. Runs of
		// three or more are kept, and shorter runs add to scoreStraight. Example: ids 0,1,2,5 give
		// the run {0,1,2} and scoreStraight 6. For an empty hand sortType returns null, handled by
		// len = 0.
		scoreStraight = 0;
		int[] temp = sortType(card);
		int[][] result = null;
		int len;
		if (temp == null) {
			len = 0;
		} else {
			len = temp.length;
		}
		int[] run = null;
		int prevSuit = -1;
		for (int i = 0; i < len; i++) {
			int[] info = getCardInfo(temp[i]);

			if (run == null) {
				prevSuit = info[0];
				run = insertAndSort(run, temp[i]);
			} else {
				// Testing the suit first keeps ids 12 and 13, which are one apart but in different
				// suits, out of the same run.
				if (info[0] == prevSuit) {
					if (temp[i] - run[run.length - 1] == 1) {
						run = insertAndSort(run, temp[i]);
						if (i >= len - 1) {
							if (run.length > 2) {
								result = setinfoArray(result, run);
							} else {
								scoreStraight += getScoreFinal(run);
							}
							run = null;
						}
					} else {
						// Same suit but a gap: close the run and start a new one. A new single
						// card that is also the last card is scored now.
						prevSuit = info[0];
						if (run.length > 2) {
							result = setinfoArray(result, run);
						} else {
							scoreStraight += getScoreFinal(run);
						}
						run = null;
						run = insertArray(run, temp[i]);
						if (i >= len - 1) {
							scoreStraight += getScoreFinal(run);
						}
					}
				} else {
					prevSuit = info[0];
					if (run.length > 2) {
						result = setinfoArray(result, run);
					} else {
						scoreStraight += getScoreFinal(run);
					}
					run = null;
					run = insertArray(run, temp[i]);
					if (i >= len - 1) {
						scoreStraight += getScoreFinal(run);
					}
				}
			}
		}
		return result;
	}

	/**
	 * isTrip
	 */
	public static boolean isTrip(int[] card) {
		// Null, or fewer than three cards, is never a trip; otherwise every card must share the
		// first card's rank, so four cards of one rank also count.
		if (card == null || card.length < 3) {
			return false;
		}
		int[] info = getCardInfo(card[0]);
		// cards in phom must be same
		for (int i = 1; i < card.length; i++) {
			if (info[1] != getCardInfo(card[i])[1]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * isStraight
	 */
	public static boolean isStraight(int[] card) {
		// Each card must be the next rank of the same suit as the one before it, so order matters:
		// {0,1,2} passes, while {2,1,0} and {0,2,1} fail. Unlike checkStraight, this compares
		// ranks and suits rather than raw ids.
		if (card == null || card.length < 3) {
			return false;
		}
		// cards in phom must be consecutive ranks of one suit
		for (int i = 0; i < card.length - 1; i++) {
			int[] info1 = getCardInfo(card[i]);
			int[] info2 = getCardInfo(card[i + 1]);
			if ((info1[1] > info2[1]) || ((abs(info2[1] - info1[1])) > 1)
					|| (info1[1] == info2[1]) || (info1[0] != info2[0])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * check an xong co phom tron voi card win.
	 */
	public static boolean getPhomWithPreCard(int[] cards, int[] cardWin,
			int preCard) {
		// trip and straight describe cards as given. newcard is cards plus preCard minus the
		// cardWin cards, and newtrip and newstraight are the phom it forms. The outcome depends on
		// the number of cardWin cards: none, one, or more than one, which always gives false.
		int[][] trip = getTriple(cards);
		int[][] straight = getStraight(cards);
		int[] newcard = null;
		if (cardWin != null) {
			newcard = subTwoArray(insertArray(cards, preCard), cardWin);
		}
		// phom sinh ra sau khi bo card win
		int[][] newtrip = (newcard == null) ? null : getTriple(newcard);
		int[][] newstraight = (newcard == null) ? null : getStraight(newcard);

		int sizeCardwin = (cardWin == null) ? 0 : cardWin.length;
		int sizeTrip = (trip == null) ? 0 : trip.length;
		int sizeStraight = (straight == null) ? 0 : straight.length;
		switch (sizeCardwin) {
		// No cardWin cards: true only if cards already include preCard inside one of their trips
		// or straights.
		case 0:
			// khong co card win: la boc phai nam trong mot phom
			for (int i = 0; i < sizeTrip; i++) {
				if (checkExistCardInPhom(trip[i], preCard) != -1) {
					return true;
				}
			}
			for (int i = 0; i < sizeStraight; i++) {
				if (checkExistCardInPhom(straight[i], preCard) != -1) {
					return true;
				}
			}

			break;

		// One cardWin card. preCard must sit in a phom of newcard, and the phom of cards that
		// holds the cardWin card must still be able to coexist with it. For each, the last trip or
		// straight found is the one used.
		case 1:
			// card win chi co 1 la
			int[] tripConatanCardwin1 = null;
			int[] strConatanCardwin1 = null;
			int[] tripConatanpre = null;
			int[] strConatanpre = null;

			int n = (newtrip == null) ? 0 : newtrip.length;
			for (int i = 0; i < n; i++) {
				if (checkExistCardInPhom(newtrip[i], preCard) != -1) {
					tripConatanpre = newtrip[i];
				}
			}
			n = newstraight == null ? 0 : newstraight.length;

			for (int i = 0; i < n; i++) {
				if (checkExistCardInPhom(newstraight[i], preCard) != -1) {
					strConatanpre = newstraight[i];
				}
			}
			// preCard forms no phom once the cardWin card is set aside.
			if (tripConatanpre == null && strConatanpre == null) {
				return false;
			}

			n = (trip == null) ? 0 : trip.length;
			for (int i = 0; i < n; i++) {
				if (checkExistCardInPhom(trip[i], cardWin) != -1) {
					tripConatanCardwin1 = trip[i];
				}
			}

			n = (straight == null) ? 0 : straight.length;
			for (int i = 0; i < n; i++) {
				if (checkExistCardInPhom(straight[i], cardWin) != -1) {
					strConatanCardwin1 = straight[i];
				}
			}
			// The cardWin card is in a trip. Against a trip holding preCard, the two trips must
			// differ in rank. Against a straight holding preCard, a shared card is allowed only if
			// the trip is still a trip without it, which needs four cards.
			if (tripConatanCardwin1 != null && strConatanCardwin1 == null) {
				if (tripConatanpre != null && strConatanpre == null) {
					return getCardInfo(tripConatanCardwin1[0])[1] != getCardInfo(tripConatanpre[0])[1];
				} else {
					if (strConatanpre != null && tripConatanpre == null) {
						int[] dup = checkDupTripStraight(
								new int[][] { tripConatanCardwin1 },
								strConatanpre);
						return (dup[0] == -1) ? true : isTrip(subTwoArray(
								tripConatanCardwin1, dup));
					} else {
						// preCard sits in both a new trip and a new straight. No overlap between
						// the cardWin trip and that straight passes. Otherwise, if removing the
						// shared card breaks the trip, the two trips must differ in rank; if the
						// trip survives, the check passes.
						int[] duptrip = checkDupTripStraight(
								new int[][] { tripConatanCardwin1 },
								strConatanpre);

						if (duptrip[0] == -1) {
							return true;
						}
						if (!isTrip(subTwoArray(tripConatanCardwin1, duptrip))) {
							return getCardInfo(tripConatanCardwin1[0])[1] != getCardInfo(tripConatanpre[0])[1];
						} else {
							return true;
						}
					}
				}
			} else {
				// The cardWin card is in a straight. A card shared with the preCard phom is
				// allowed only if the straight is still a straight without it, which holds for an
				// end card of four or more: {0,1,2,3} without 3 passes, without 1 fails. When
				// preCard is in both kinds and removing the card breaks the straight, the two
				// straights must share no card.
				if (tripConatanCardwin1 == null && strConatanCardwin1 != null) {
					if (tripConatanpre != null && strConatanpre == null) {
						int[] dup = checkDupStraightTrip(
								new int[][] { strConatanCardwin1 },
								tripConatanpre);

						return (dup[0] == -1) ? true : isStraight(subTwoArray(strConatanCardwin1, dup));
					} else {
						if (strConatanpre != null && tripConatanpre == null) {
							int[] dup = checkDupTripStraight(
									new int[][] { strConatanCardwin1 },
									strConatanpre);
							return (dup[0] == -1) ? true : isStraight(subTwoArray(strConatanCardwin1, dup));
						} else {
							int[] duptrip = checkDupStraightTrip(
									new int[][] { strConatanCardwin1 },
									tripConatanpre);

							if (duptrip[0] == -1) {
								return true;
							}
							if (!isStraight(subTwoArray(strConatanCardwin1, duptrip))) {
								return duplicateCard(strConatanCardwin1, strConatanpre) == -1;
							} else {
								return true;
							}
						}
					}
				}
			}
			// Reached when the cardWin card lies in both a trip and a straight of cards, or in
			// neither; the result is false.
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Chon cac phom de ha tu bai tren tay.
	 */
	public static int[][] getPhom3(int[] card, int[] cardWin) {
		// trip and straight are computed on the same hand, so a card can appear in both lists.
		// When only one list exists, it is returned as is.
		int[][] result = null;
		int[][] trip = getTriple(card);
		int[][] straight = getStraight(card);
		if (trip == null && straight == null) {
			return null;
		} else if (trip == null && straight != null) {
			return straight;
		} else if (trip != null && straight == null) {
			return trip;
		} else {
			int lenTrip = (trip == null) ? 0 : trip.length;
			int lenStraight = (straight == null) ? 0 : straight.length;
			// neu straight va trip dau tien chung chat thi thu tach lai straight
			if (lenTrip >= 1 && lenStraight == 1) {

				// With a single straight: value is the rank of the first card in trip[0] that
				// shares a suit with the straight's first card. If such a card exists, trip[0] has
				// fewer than four cards and trip[0] holds a cardWin card, the straights are
				// recomputed on the hand without trip[0]. They are adopted when that gives two
				// runs, or one run while there are two trips.
				int[] info = getCardInfo(straight[0][0]);
				int[] phom = trip[0];
				int value = -1;
				for (int i = 0; i < phom.length; i++) {
					int[] infor2 = getCardInfo(phom[i]);
					if (infor2[0] == info[0]) {
						value = infor2[1];
						break;
					}
				}
				if (value != -1 && trip[0].length < 4
						&& checkExistCardInPhom(trip[0], cardWin) != -1) {
					int[] card2 = subTwoArray(card, trip[0]);
					int[][] straight2 = getStraight(card2);

					if (straight2 != null && straight2.length == 2) {
						straight = straight2;
						lenTrip = trip.length;
						lenStraight = straight.length;
					}
					if (straight2 != null && lenTrip == 2
							&& straight2.length == 1) {
						straight = straight2;
						lenTrip = trip.length;
						lenStraight = straight.length;
					}
				}

			}

			// Three or more of each: the kind covering more cards in its first three rows wins,
			// trips on a tie. Example: trips of 3+3+4 = 10 cards against straights of 3+3+3 = 9
			// keep the trips.
			if (lenTrip > 2 && lenStraight > 2) {
				int totalTrip = 0;
				int totalStraight = 0;
				for (int i = 0; i < 3; i++) {
					totalTrip += trip[i].length;
					totalStraight += straight[i].length;
				}
				return (totalStraight > totalTrip) ? straight : trip;
			}
			// Since both lists exist, the tests below reduce to two cases. With both counts at
			// most two, a select method decides. Otherwise the kind with three or more rows is
			// returned.
			if (lenTrip <= 2 || lenStraight >= 2) {
				if (lenTrip < 2 && lenStraight > 2) {
					trip = straight;
				} else if (lenStraight <= 2 && (lenTrip != 0 || lenStraight <= 0)) {
					if (lenTrip <= 2 && (lenStraight != 0 || lenTrip <= 0)) {
						// More straights means two straights and one trip, more trips means the
						// reverse, and equal counts mean one or two of each.
						if (lenStraight > lenTrip) {
							result = selectPhomStraight(straight, trip[0], cardWin);
						} else if (lenStraight < lenTrip) {
							// Any exception from selectPhomTrip leaves result null, so the method
							// then returns null.
							try {
								result = selectPhomTrip(trip, straight[0], cardWin);
							} catch (Exception e) {

							}

						} else {
							result = selectEqua(trip, straight, cardWin, false);
						}
						// Callers reading the statics after getPhom3 see 0 whenever a select
						// method ran.
						scoreTrip = 0;
						scoreStraight = 0;
						trip = result;
					}
				} else {
					trip = straight;
				}
			}
			return trip;

		}

	}

	/**
	 * getth
	 */
	public static String getth(int id) {
		// Label of rank + 1, a dash, then the suit name from suitNames: id 27 gives 2-ro.
		return (getCardInfo(id)[1] + 1) + "-" + suitNames[getCardInfo(id)[0]];
	}

	/**
	 * get card from player
	 */
	public static int[][] getCardFromPlayer(int[] cardHand, int[] cardWin,
			int card) {
		// Adds card to both the hand and the cardWin list before asking getPhom3 for phom, so card
		// is treated as one more cardWin card. Returns null when no phom forms or when validPhom
		// rejects the cardWin placement. insertArray drops repeats, so a card already present is
		// not doubled.
		int[] temp = insertArray(cardHand, card);
		int[][] phom = RTL.getPhom3(temp,
				insertArray(cardWin, card));
		if (phom == null) {
			return null;
		} else {
			if (!validPhom(phom, insertArray(cardWin, card))) {
				return null;
			}
		}
		return phom;
	}

	/**
	 * check xem card win co nam trong bo ko, 2 card win khong cung 3 la dau
	 * hoac 3 la cuoi.
	 */
	public static boolean checkCardWin(int[] src, int[] cardWin) {
		// firstThree and lastThree hold positions, not cards; for a three-card src they are the
		// same set.
		int[] firstThree = new int[] { 0, 1, 2 };
		int len = src.length;
		int[] lastThree = new int[] { len - 1, len - 2, len - 3 };
		if (cardWin == null) {
			return false;
		} else {

			// Exactly two cardWin cards: false if neither is in src, or if both sit within the
			// first three or within the last three positions. Example: in a six-card src, cardWin
			// cards at positions 1 and 4 pass, while 0 and 2 fail. If only one of the two is in
			// src, it is not rejected here.
			if (cardWin.length == 2) {

				int dup1 = checkExistCardInPhom(src, cardWin[0]);
				int dup2 = checkExistCardInPhom(src, cardWin[1]);
				if (dup1 == -1 && dup2 == -1) {
					return false;
				}

				int d1 = checkExistCardInPhom(firstThree, dup1);
				int d2 = checkExistCardInPhom(firstThree, dup2);
				int d3 = checkExistCardInPhom(lastThree, dup1);
				int d4 = checkExistCardInPhom(lastThree, dup2);
				if ((d1 != -1 && d2 != -1) || (d3 != -1 && d4 != -1)) {
					return false;
				}
			}
			// Other counts: a single cardWin card must be in src, while zero, or three or more,
			// pass with no check.
			return cardWin.length != 1
					|| checkExistCardInPhom(src, cardWin[0]) != -1;
		}
	}

	/**
	 * check xem co cho an la c hay ko
	 */
	public static boolean checkCardHit(int[] card, int[] cardWin, int c) {

		// With no hand or no cardWin list the card passes, and a cardWin card itself never passes.
		// Otherwise the phom from getPhom3 decide, and a card outside every phom passes.
		if (card == null || cardWin == null) {
			return true;
		}

		if (checkExistCardInPhom(cardWin, c) != -1) {
			return false;
		}
		int[][] phom = RTL.getPhom3(card, cardWin);
		if (phom == null) {
			return true;
		} else {
			int isPhom = -1;
			for (int i = 0; i < phom.length; i++) {
				if (checkExistCardInPhom(phom[i], c) != -1) {
					isPhom = i;
					break;
				}

			}
			if (isPhom != -1) {
				// tempArr is the phom that holds c, minus c.
				int[] tempArr = splitArray(phom[isPhom], c);
				if (isPhom(tempArr)) {

					// What is left still holds a phom, and a remainder that is a trip passes.
					if (checkTrip(tempArr)) {
						return true;
					} else if (!checkStraight(tempArr)) {
						int[][] tempStraig = getStraight(tempArr);

						if (tempStraig == null) {
							return false;
						} else {
							int nCardWin = 0;
							if (tempStraig.length == 1) {
								if (tempStraig[0].length < cardWin.length * 3)
									return false;
							}
							if (cardWin != null) {
								for (int i = 0; i < tempStraig.length; i++) {
									int ncw = 0;

									for (int j = 0; j < cardWin.length; j++) {
										if (checkExistCardInPhom(tempStraig[i], cardWin[j]) != -1) {
											ncw++;
											nCardWin++;

										}
									}
									// A run of six or more holding two cardWin cards passes only
									// for the position pairs c1, c2 listed below. Example: in six
									// cards, positions 1 and 4 pass, while 4 and 5 fall through
									// every test to false.
									if (ncw > 1 && tempStraig[i].length >= 6) {
										int c1 = checkExistCardInPhom(tempStraig[i], cardWin[0]);
										int c2 = checkExistCardInPhom(tempStraig[i], cardWin[1]);
										int l = tempStraig[i].length;
										if (c1 <= 2 && c2 > 2) {
											return true;
										} else if (c2 <= 2 && c1 > 2) {
											return true;
										} else if (c1 == 3 && (c2 > 3 || c2 < 3)) {
											return true;
										} else if (c2 == 3 && (c1 > 3 || c1 < 3)) {
											return true;
										} else if (c1 == 4 && (c2 > 4 && l > 6 || c2 < 4)) {
											return true;
										} else if (c2 == 4 && (c1 > 4 && l > 6 || c1 < 4)) {
											return true;
										} else if (c1 > 4 && c2 < 4 && l > 7) {
											return true;
										} else if (c2 > 4 && c1 < 4 && l > 7) {
											return true;
										}
										return false;
									}

								}

								return nCardWin >= cardWin.length;
							} else {

								return true;
							}
						}

					}
					// The remainder is consecutive, so c was an end card. When that drops a
					// straight of six or more below six cards, the remainder may hold at most one
					// cardWin card. Otherwise a phom that held a cardWin card must still meet
					// checkCardWin.
					if (phom[isPhom].length >= 6 && tempArr.length < 6) {
						if (cardWin != null) {
							int ncard = 0;
							for (int i = 0; i < cardWin.length; i++) {
								if (checkExistCardInPhom(tempArr, cardWin[i]) != -1) {
									ncard++;
								}
							}
							return ncard <= 1;
						} else {
							return true;
						}
					}
					if (checkExistCardInPhom(phom[isPhom], cardWin) != -1) {
						return checkCardWin(tempArr, cardWin);
					} else {
						return true;
					}

				} else {
					// bo la c thi phom khong con la phom
					tempArr = splitArray(card, c);
					// Removing c broke its phom, so the whole hand without c is read again; false
					// if no phom remain.
					int[][] p = getPhom3(tempArr, cardWin);

					// khong ha duoc
					if (p == null) {

						return false;
					}
					// kiem tra so la giua p va card win
					int lenWin = cardWin.length;
					int lenP = p.length;
					// Three cardWin cards need at least three phom. With two cardWin cards and one
					// phom, that phom must hold both and have six or more cards. With one cardWin
					// card, some phom must hold it.
					if (lenWin == 3 && lenP < 3) {
						return false;
					} else {
						if (lenWin < 3) {

							if (lenWin == 2) {
								if (lenP == 1) {
									int check1 = checkExistCardInPhom(p[0], cardWin[0]);
									int check2 = checkExistCardInPhom(p[0], cardWin[1]);
									if ((check1 == -1 && check2 == -1) || (check1 == -1 && check2 != -1) || (check1 != -1 && check2 == -1)) {

										return false;
									} else if (check1 != -1 && check2 != -1 && p[0].length < 6) {

										return false;
									}
								} else if (lenP == 2) {

									// With two phom, each of the four tests below returns false
									// unless both cards it checks are present in the rows it
									// checks. The first two tests also need six or more cards in
									// that row.
									int check1 = checkExistCardInPhom(p[0], cardWin[0]);
									int check2 = checkExistCardInPhom(p[0], cardWin[1]);
									if ((check1 == -1 && check2 == -1) || (check1 == -1 && check2 != -1) || (check1 != -1 && check2 == -1)) {

										return false;
									} else if (check1 != -1 && check2 != -1 && p[0].length < 6) {

										return false;
									}
									// kt tiep p[1];
									check1 = checkExistCardInPhom(p[1], cardWin[0]);
									check2 = checkExistCardInPhom(p[1], cardWin[1]);
									if ((check1 == -1 && check2 == -1) || (check1 == -1 && check2 != -1) || (check1 != -1 && check2 == -1)) {

										return false;
									} else if (check1 != -1 && check2 != -1 && p[1].length < 6) {

										return false;
									}
									// kiem tra card win 1 o p1, card win2 o p2
									check1 = checkExistCardInPhom(p[0], cardWin[0]);
									check2 = checkExistCardInPhom(p[1], cardWin[1]);
									if ((check1 == -1 && check2 == -1) || (check1 == -1 && check2 != -1) || (check1 != -1 && check2 == -1)) {

										return false;
									}
									// kt card win 1 o p2, card win2 o p1
									check1 = checkExistCardInPhom(p[1], cardWin[0]);
									check2 = checkExistCardInPhom(p[0], cardWin[1]);
									if ((check1 == -1 && check2 == -1) || (check1 == -1 && check2 != -1) || (check1 != -1 && check2 == -1)) {

										return false;
									}
								}
							} else if (lenWin == 1) {
								// neu co 1 card win
								if (lenP == 1) {
									// One cardWin card must lie in the only phom, or in either of
									// two phom; three or more phom pass.
									int check1 = checkExistCardInPhom(p[0], cardWin[0]);

									if ((check1 == -1)) {

										return false;
									}
								} else if (lenP == 2) {
									int check1 = checkExistCardInPhom(p[0], cardWin[0]);
									int check2 = checkExistCardInPhom(p[1], cardWin[0]);

									if ((check1 == -1 && check2 == -1)) {

										return false;
									}
								}

							}

						}
					}
				}

			}

		}
		return true;
	}

	/**
	 * selectPhomStraight
	 */
	public static int[][] selectPhomStraight(int[][] straight, int[] trip,
			int[] cardWin) {
		// Two straights and one trip, as passed by getPhom3. case1[i] is the card straight[i]
		// shares with the trip, or -1. haveCardWin is the trip's first cardWin card. card1 and
		// card2 are the positions in cardWin of the shared cards, not -1 only when the shared card
		// is a cardWin card. strai1 and strai2 are the first cardWin card in each straight.
		int[][] result = null;
		int[] case1 = checkDupTripStraight(straight, trip);

		int haveCardWin = -1;
		int card1 = -1;
		int card2 = -1;
		int strai1 = -1;
		int strai2 = -1;
		if (cardWin != null) {
			haveCardWin = checkExistCardInPhom(trip, cardWin);
			card1 = checkExistCardInPhom(cardWin, case1[0]);
			card2 = checkExistCardInPhom(cardWin, case1[1]);
			strai1 = checkExistCardInPhom(straight[0], cardWin);
			strai2 = checkExistCardInPhom(straight[1], cardWin);
		}
		// No overlap: both straights plus the trip.
		if (case1[0] == -1 && case1[1] == -1) {
			// neu straight khong co gi chung voi trip
			result = straight;
			result = setinfoArray(result, trip);
			return result;
		} else {
			// The trip meets both straights.
			if (case1[0] != -1 && case1[1] != -1) {
				// 2 phom straight chung trip
				if (trip.length == 3) {
					// A three-card trip with no cardWin card: temp1 and temp2 are the straights
					// without their shared card. Each branch keeps a straight whose remainder
					// still forms a phom, weighing the trip against the other straight. When
					// nothing fits, both straights are kept whole.
					if (haveCardWin == -1) {
						int[] temp1 = splitArray(straight[0], case1[0]);
						int[] temp2 = splitArray(straight[1], case1[1]);
						if (strai1 != -1 && strai2 != -1) {
							// 2 phom straight chua card win
							if (isPhom(temp1)) {
								// straight[0] still forms a phom without its shared card, so
								// comparePhom settles the trip against straight[1], preferring the
								// straight, and straight[0]'s remainder is added.
								result = setinfoArray(comparePhom(trip, straight[1],
										case1[1], cardWin, 1), temp1);

							} else if (isPhom(temp2)) {
								result = comparePhom(trip, straight[0], case1[0], cardWin,
										1);
								result = setinfoArray(result, temp2);
							} else {
								return straight;
							}
							return result;
						} else if (strai1 != -1) {
							// straight 1 chua card win
							if (isPhom(temp1)) {
								result = setinfoArray(comparePhom(trip, straight[1],
										case1[1], cardWin, 1), temp1);
								return result;
							}

						} else if (strai2 != -1) {
							// straight 2 co cardwin
							if (isPhom(temp2)) {
								result = comparePhom(trip, straight[0], case1[0], cardWin,
										1);
								result = setinfoArray(result, temp2);
								return result;
							}

						} else if (strai1 == -1 && strai2 == -1) {
							// ca 2 straight k chua card win
							if (isPhom(temp1) && isPhom(temp2)) {
								result = setinfoArray(result, temp1);
								result = setinfoArray(result, temp2);
								result = setinfoArray(result, trip);
								return result;
							} else if (isPhom(temp1)) {
								result = setinfoArray(comparePhom(trip, straight[1],
										case1[1], cardWin, 1), temp1);
								return result;
							} else if (isPhom(temp2)) {
								result = comparePhom(trip, straight[0], case1[0], cardWin,
										1);
								result = setinfoArray(result, temp2);
								return result;
							}

						}

						return straight;

					} else {

						// A three-card trip holding a cardWin card: the straights are re-split
						// into runs tempSt1 and tempSt2 without their shared cards, so the trip
						// can keep those cards.
						int[] temp1 = splitArray(straight[0], case1[0]);
						int[] temp2 = splitArray(straight[1], case1[1]);
						int[][] tempSt1 = getStraight(temp1);
						int[][] tempSt2 = getStraight(temp2);

						// Neither straight holds a cardWin card: every surviving run plus the
						// trip.
						if (strai1 == -1 && strai2 == -1) {
							// 2 straight khong chua card win, trip co
							if (tempSt1 != null) {

								result = tempSt1;
							}

							if (tempSt2 != null) {

								for (int i = 0; i < tempSt2.length; i++) {
									result = setinfoArray(result, tempSt2[i]);
								}

							}
							result = setinfoArray(result, trip);

							return result;

						} else if (strai1 != -1 && strai2 != -1) {
							// 2 straight chua card win
							if (card1 != -1) {
								// Both shared cards are cardWin cards, so the trip takes neither
								// and both straights are kept.
								if (card2 != -1) {
									return straight;
								} else {
									// Only straight[0]'s shared card is a cardWin card. The trip
									// is kept with both re-split runs when both exist. With only
									// tempSt1, the straights are kept. With no tempSt1,
									// comparePhom weighs the trip against straight[0] and
									// straight[1] is added.
									if (tempSt1 != null) {

										if (tempSt2 != null) {
											result = setinfoArray(result, trip);
											result = setinfoArray(result,
													tempSt1[0]);
											result = setinfoArray(result,
													tempSt2[0]);
											return result;
										}
										return straight;

									}
									result = comparePhom(trip, straight[0],
											case1[0], cardWin, 1);
									result = setinfoArray(result, straight[1]);
									return result;

								}

							} else if (card2 != -1) {
								// straight[1]'s shared card is a cardWin card. With both runs, the
								// trip and the runs are kept. With only tempSt2, the straights are
								// kept. Otherwise the trip is weighed against straight[1] and
								// straight[0] is added.
								if (tempSt1 != null) {

									if (tempSt2 != null) {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt1[0]);
										result = setinfoArray(result, tempSt2[0]);
										return result;
									}

								} else {
									if (tempSt2 != null) {
										return straight;
									}
								}
								result = comparePhom(trip, straight[1],
										case1[1], cardWin, 1);
								result = setinfoArray(result, straight[0]);
								return result;
							} else {
								// Neither shared card is a cardWin card: the trip is kept only
								// when both straights re-split; otherwise the straights are kept.
								if (tempSt1 != null) {

									if (tempSt2 != null) {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt1[0]);
										result = setinfoArray(result, tempSt2[0]);
										return result;
									}
								}
								return straight;
							}

						} else if (strai1 != -1 && strai2 == -1) {
							// straight 1 chua card win, straight 2 khong
							if (card1 != -1) {

								// Only straight[0] holds a cardWin card, and its shared card is
								// one. The trip stays when straight[0] still re-splits, joined by
								// straight[1]'s run if it has one; otherwise the straights are
								// kept.
								if (tempSt1 != null) {

									if (tempSt2 != null) {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt1[0]);
										result = setinfoArray(result, tempSt2[0]);
										return result;
									}

									result = setinfoArray(result, trip);
									result = setinfoArray(result, tempSt1[0]);
									return result;
								}
								return straight;

							} else {
								// The same, but with no run left in straight[0], comparePhom
								// decides between the trip and straight[0] and straight[1] is not
								// added.
								if (tempSt1 != null) {

									if (tempSt2 != null) {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt1[0]);
										result = setinfoArray(result, tempSt2[0]);
									} else {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt1[0]);
									}
									return result;
								}

								result = comparePhom(trip, straight[0],
										case1[0], cardWin, 1);
								return result;
							}
						} else if (strai1 == -1 && strai2 != -1) {
							// straight 2 chua card win, straight 1 khong
							if (card2 != -1) {
								// Mirror of the two branches above, for straight[1] holding the
								// cardWin card.
								if (tempSt2 != null) {

									if (tempSt1 != null) {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt1[0]);
										result = setinfoArray(result, tempSt2[0]);
									} else {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt2[0]);
									}
									return result;

								}
								return straight;
							} else {
								if (tempSt2 != null) {

									if (tempSt1 != null) {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt1[0]);
										result = setinfoArray(result, tempSt2[0]);
									} else {
										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt2[0]);
									}
									return result;
								}
								result = comparePhom(trip, straight[1],
										case1[1], cardWin, 1);
								return result;
							}

						}
						return result;
					}
				} else {
					// trip 4 la: kiem tra la dau o straight 1 hay straight 2

					int[] temp1 = splitArray(straight[0], case1[0]);
					// A four-card trip, which can spare one shared card and still be a trip. With
					// no cardWin card in either straight: the straight that re-splits keeps its
					// run, the other straight stays whole, and the trip gives up the card it
					// shares with the whole one. If both re-split, the trip stays whole. If
					// neither does, straight[1] is kept with the trip less its card shared with
					// straight[1].
					int[] temp2 = splitArray(straight[1], case1[1]);
					int[][] tempSt1 = getStraight(temp1);
					int[][] tempSt2 = getStraight(temp2);
					if (strai1 == -1 && strai2 == -1) {
						if (tempSt1 != null && tempSt2 == null) {
							result = setinfoArray(result, tempSt1[0]);
							result = setinfoArray(result, straight[1]);
							result = setinfoArray(result, splitArray(trip,
									case1[1]));
							return result;
						} else {
							if (tempSt1 == null && tempSt2 != null) {
								result = setinfoArray(result, tempSt2[0]);
								result = setinfoArray(result, straight[0]);
								result = setinfoArray(result, splitArray(trip,
										case1[0]));
								return result;
							} else {
								if (tempSt1 == null && tempSt2 == null) {
									result = setinfoArray(result, straight[1]);
									result = setinfoArray(result, splitArray(trip,
											case1[1]));
									return result;
								} else {
									if (tempSt1 != null && tempSt2 != null) {
										result = setinfoArray(result, tempSt2[0]);
										result = setinfoArray(result, tempSt1[0]);
										result = setinfoArray(result, trip);
										return result;
									}
								}
							}
						}
					}

					// Both straights hold cardWin cards. If either shared card is a cardWin card
					// and exactly one straight re-splits, its runs join the other straight and the
					// trip less the card it shares with that straight; otherwise the straights are
					// returned. If neither shared card is a cardWin card, comparePhom decides
					// between the trip and straight[0] alone.
					if (strai1 != -1 && strai2 != -1) {
						if (card1 != -1 || card2 != -1) {
							if (tempSt1 != null && tempSt2 == null) {
								for (int i = 0; i < tempSt1.length; i++) {
									result = setinfoArray(result, tempSt1[i]);
								}
								result = setinfoArray(result, splitArray(trip,
										case1[1]));
								result = setinfoArray(result, straight[1]);
								return result;
							}
							if (tempSt1 == null && tempSt2 != null) {
								for (int i = 0; i < tempSt2.length; i++) {
									result = setinfoArray(result, tempSt2[i]);
								}
								result = setinfoArray(result, splitArray(trip,
										case1[0]));
								result = setinfoArray(result, straight[0]);
								return result;
							}
							return straight;
						} else {
							result = comparePhom(trip, straight[0], case1[0],
									cardWin, 1);
							return result;
						}
					} else {
						// Only straight[0] holds a cardWin card. When card1 is set, the trip stays
						// whole if both straights re-split; otherwise it gives up the card shared
						// with the straight kept whole. If neither re-splits, the trip less its
						// straight[0] card is weighed against straight[1]. When card1 is not set,
						// straight[0] is kept, and the trip less that card goes with straight[1]'s
						// run or is weighed against straight[1].
						if (strai1 != -1 && strai2 == -1) {
							if (card1 != -1) {
								if (tempSt1 != null) {
									if (tempSt2 != null) {

										result = setinfoArray(result, trip);
										result = setinfoArray(result, tempSt1[0]);
										result = setinfoArray(result, tempSt2[0]);
										return result;
									}

									result = setinfoArray(result, splitArray(trip,
											case1[1]));
									result = setinfoArray(result, straight[1]);
									result = setinfoArray(result, tempSt1[0]);
									return result;
								}

								if (tempSt2 != null) {
									result = setinfoArray(result, splitArray(trip,
											case1[0]));
									result = setinfoArray(result, straight[0]);
									result = setinfoArray(result, tempSt2[0]);
									return result;
								}

								result = comparePhom(splitArray(trip, case1[0]),
										straight[1], case1[1], cardWin, 1);
								result = setinfoArray(result, straight[0]);
								return result;

							} else {
								if (tempSt2 != null) {
									result = setinfoArray(result, splitArray(trip, case1[0]));
									result = setinfoArray(result, tempSt2[0]);
								} else {
									result = comparePhom(splitArray(trip, case1[0]),
											straight[1], case1[1], cardWin, 1);
								}
								result = setinfoArray(result, straight[0]);

								return result;

							}
						} else {
							// Mirror of the branch above, for straight[1] holding the cardWin
							// card.
							if (strai1 == -1 && strai2 != -1) {
								if (card2 != -1) {

									if (tempSt2 != null) {
										if (tempSt1 != null) {

											result = setinfoArray(result, trip);
											result = setinfoArray(result,
													tempSt1[0]);
											result = setinfoArray(result,
													tempSt2[0]);
											return result;
										}

										result = setinfoArray(result, splitArray(trip, case1[0]));
										result = setinfoArray(result,
												straight[0]);
										result = setinfoArray(result, tempSt2[0]);
										return result;
									}

									if (tempSt1 != null) {
										result = setinfoArray(result, splitArray(
												trip, case1[1]));
										result = setinfoArray(result, straight[1]);
										result = setinfoArray(result, tempSt1[0]);
										return result;
									}

									result = comparePhom(splitArray(trip, case1[1]),
											straight[0], case1[0], cardWin, 1);
									result = setinfoArray(result, straight[1]);
									return result;

								} else {
									if (tempSt1 != null) {
										result = setinfoArray(result, splitArray(trip, case1[1]));
										result = setinfoArray(result, tempSt1[0]);
									} else {
										result = comparePhom(splitArray(trip, case1[1]),
												straight[0], case1[0], cardWin, 1);

									}
									result = setinfoArray(result, straight[1]);
									return result;
								}

							}
						}
					}
				}
			} else if (case1[0] != -1) {
				// chi straight 1 chung la voi trip
				int[] temp = splitArray(straight[0], case1[0]);
				// Only straight[0] meets the trip, and straight[1] is kept in every outcome below.
				// A trip holding a cardWin card is kept: a three-card trip whole, with
				// straight[0]'s first remaining run if any; a four-card trip less the shared card,
				// beside straight[0]. Otherwise a five-card straight[0] keeps its remaining run
				// with the trip, and other lengths let comparePhom decide.
				if (haveCardWin != -1) {
					if (trip.length == 3) {
						if (isPhom(temp)) {
							result = setinfoArray(result, getStraight(temp)[0]);
						}
						result = setinfoArray(result, trip);
						result = setinfoArray(result, straight[1]);
					} else if (trip.length == 4) {
						result = setinfoArray(result, splitArray(trip, case1[0]));
						result = setinfoArray(result, straight[0]);
						result = setinfoArray(result, straight[1]);
					}
				} else if (straight[0].length == 5) {
					int[][] nStraight = getStraight(temp);
					if (nStraight != null) {
						result = setinfoArray(result, trip);
						result = setinfoArray(result, straight[1]);
						result = setinfoArray(result, nStraight[0]);
					}
				} else {
					result = comparePhom(trip, straight[0], case1[0], cardWin, 1);
					result = setinfoArray(result, straight[1]);
				}
			} else if (case1[1] != -1) {
				// chi straight 2 chung la voi trip
				int[] temp = splitArray(straight[1], case1[1]);
				// Mirror of the branch above, for straight[1].
				if (haveCardWin != -1) {
					if (trip.length == 3) {
						if (isPhom(temp)) {
							result = setinfoArray(result, getStraight(temp)[0]);
						}
						result = setinfoArray(result, trip);
						result = setinfoArray(result, straight[0]);
					} else if (trip.length == 4) {
						result = setinfoArray(result, splitArray(trip, case1[1]));
						result = setinfoArray(result, straight[0]);
						result = setinfoArray(result, straight[1]);
					}
				} else if (straight[1].length == 5) {
					int[][] nStraight = getStraight(temp);
					if (nStraight != null) {
						result = setinfoArray(result, trip);
						result = setinfoArray(result, straight[0]);
						result = setinfoArray(result, nStraight[0]);
					}
				} else {
					result = comparePhom(trip, straight[1], case1[1], cardWin, 1);
					result = setinfoArray(result, straight[0]);
				}
			}
		}

		return result;
	}

	/**
	 * selectPhomTrip: 2 bo trip va 1 straight.
	 */
	public static int[][] selectPhomTrip(int[][] trip, int[] straight,
			int[] cardWin) {
		// Two trips and one straight. A null trip list returns just the straight, and a null
		// straight returns the trips.
		int[][] result = null;

		if (trip == null) {
			result = setinfoArray(result, straight);
			return result;
		} else {
			if (straight == null) {
				return trip;
			} else {

				// check xem straight co dau voi trip nao ko
				int[] dup = checkDupStraightTrip(trip, straight);
				// dup[i] is the card trip[i] shares with the straight, or -1. card1 and card2 are
				// the positions of those cards in cardWin, haveCardWin is the straight's first
				// cardWin card, and trip1 and trip2 are each trip's first cardWin card. All stay
				// -1 with no cardWin list.
				int card1 = -1;
				int card2 = -1;
				int haveCardWin = -1;
				int trip1 = -1;
				int trip2 = -1;
				if (cardWin != null) {
					card1 = checkExistCardInPhom(cardWin, dup[0]);
					card2 = checkExistCardInPhom(cardWin, dup[1]);
					haveCardWin = checkExistCardInPhom(straight, cardWin);
					trip1 = checkExistCardInPhom(trip[0], cardWin);
					trip2 = checkExistCardInPhom(trip[1], cardWin);
				}

				int kTrip = getCardInfo(trip[1][0])[1];

				int kStraight = getCardInfo(straight[straight.length - 1])[1];

				int lenTrip1 = trip[0].length;
				int lenTrip2 = trip[1].length;
				// The straight holds no cardWin card. Branches split by which trips it meets and
				// which trips hold cardWin cards.
				if (haveCardWin == -1) {
					// straight khong chua card win
					if (dup[0] != -1) {
						// The straight meets both trips. If neither trip holds a cardWin card, two
						// four-card trips each drop their shared card and the straight stays. A
						// three-card trip is weighed against the straight, preferring trips, while
						// the four-card one drops its card. Two three-card trips win outright.
						if (dup[1] != -1) {
							// dup voi ca 2 trip
							if (trip1 == -1 && trip2 == -1) {
								// ko trip nao co card win
								if (trip[0].length == 4
										&& trip[1].length == 4) {
									result = setinfoArray(result,
											splitArray(trip[0], dup[0]));
									result = setinfoArray(result,
											splitArray(trip[1], dup[1]));
									result = setinfoArray(result, straight);
									return result;
								} else if (trip[0].length == 3
										&& trip[1].length == 4) {
									result = comparePhom(trip[0], straight,
											dup[0], cardWin, 0);
									result = setinfoArray(result,
											splitArray(trip[1], dup[1]));
									return result;
								} else if (trip[0].length == 4
										&& trip[1].length == 3) {
									result = comparePhom(trip[1], straight,
											dup[1], cardWin, 0);
									result = setinfoArray(result,
											splitArray(trip[0], dup[0]));
									return result;
								}
								return trip;
							} else if (trip1 != -1 && trip2 != -1) {
								// ca 2 trip co card win
								if (lenTrip1 == 3 && lenTrip2 == 3) {
									// Both trips hold cardWin cards. Two three-card trips win. Two
									// four-card trips drop their shared cards and keep the
									// straight. With one of each, the four-card trip is weighed
									// against the straight less the three-card trip's shared card,
									// preferring the straight.
									return trip;
								} else if (lenTrip1 == 4 && lenTrip2 == 4) {
									result = setinfoArray(result, straight);
									result = setinfoArray(result,
											splitArray(trip[0], dup[0]));
									result = setinfoArray(result,
											splitArray(trip[1], dup[1]));

									return result;
								} else if (lenTrip1 == 3 && lenTrip2 == 4) {
									result = comparePhom(trip[1], splitArray(
											straight, dup[0]), dup[1], cardWin,
											1);
									result = setinfoArray(result, trip[0]);
									return result;

								} else if (lenTrip1 == 4 && lenTrip2 == 3) {
									result = comparePhom(trip[0], splitArray(
											straight, dup[1]), dup[0], cardWin,
											1);
									result = setinfoArray(result, trip[1]);
									return result;
								} else {
									// Trip sizes other than three or four: the straight less both
									// shared cards is re-split and both trips are added.
									int[] temp = splitArray(straight, dup[0]);
									result = getStraight(splitArray(temp,
											dup[1]));

									result = setinfoArray(result, trip[0]);
									result = setinfoArray(result, trip[1]);
									return result;
								}
							} else if (trip1 != -1 && trip2 == -1) {
								// chi trip 1 co card win
								if (lenTrip1 == 3 && lenTrip2 == 4) {
									// Only trip[0] holds a cardWin card, and a three-card trip[0]
									// is never split. A four-card trip[1] is weighed against the
									// straight less trip[0]'s shared card.
									result = comparePhom(trip[1], splitArray(
											straight, dup[0]), dup[1], cardWin,
											1);
									result = setinfoArray(result, trip[0]);
									return result;
								} else if (lenTrip1 == 4 && lenTrip2 == 4) {
									result = setinfoArray(result, straight);
									result = setinfoArray(result,
											splitArray(trip[0], dup[0]));
									result = setinfoArray(result,
											splitArray(trip[1], dup[1]));
									return result;
								} else if (lenTrip1 == 3 && lenTrip2 == 3) {
									return trip;
								} else if (lenTrip1 == 4 && lenTrip2 == 3) {
									result = comparePhom(trip[1], straight,
											dup[1], cardWin, 1);
									result = setinfoArray(result, splitArray(
											trip[0], dup[0]));
									return result;
								}
							} else if (trip1 == -1 && trip2 != -1) {
								// chi trip 2 co card win
								if (lenTrip2 == 3 && lenTrip1 == 4) {
									// Only trip[1] holds a cardWin card. With two three-card
									// trips, comparePhom picks between trip[0] and the straight
									// less trip[1]'s card, preferring trips, and trip[1] gives up
									// its shared card only when a straight was chosen.
									result = comparePhom(trip[0], splitArray(
											straight, dup[1]), dup[0], cardWin,
											1);
									result = setinfoArray(result, trip[1]);
									return result;
								} else if (lenTrip2 == 4 && lenTrip1 == 4) {
									result = setinfoArray(result, straight);
									result = setinfoArray(result,
											splitArray(trip[1], dup[1]));
									result = setinfoArray(result,
											splitArray(trip[0], dup[0]));
									return result;
								} else if (lenTrip2 == 3 && lenTrip1 == 3) {
									result = comparePhom(trip[0], splitArray(
											straight, dup[1]), dup[0], cardWin,
											0);
									if (!isTrip(result[0])) {
										result = setinfoArray(
												result,
												splitArray(trip[1], dup[1]));
									} else {
										result = setinfoArray(result, trip[1]);
									}
									return result;
								} else if (lenTrip2 == 4 && lenTrip1 == 3) {
									result = comparePhom(trip[0], straight,
											dup[0], cardWin, 0);
									// result.length > 1 means comparePhom kept both the straight
									// and a trip remainder.
									if (result.length > 1) {
										result = setinfoArray(
												result,
												splitArray(trip[1], dup[1]));
									} else {
										// xem thu ra straight hay trip
										if (!checkStraight(result[0])) {
											result = setinfoArray(result,
													trip[1]);
										} else {
											result = setinfoArray(
													result,
													splitArray(trip[1], dup[1]));
										}
									}
									return result;
								}
							} else {
								if (kTrip >= kStraight) {
									result = comparePhom(trip[0], splitArray(
											straight, dup[1]), dup[0], cardWin,
											1);
									result = setinfoArray(result, trip[1]);
								} else {
									result = comparePhom(trip[1], splitArray(
											straight, dup[0]), dup[1], cardWin,
											1);
									result = setinfoArray(result, trip[0]);
								}
							}
						} else {
							// chi dup voi trip 1
							if (trip1 != -1) {
								// The straight meets only trip[0], which holds a cardWin card. A
								// three-card trip[0] stays and the straight is re-split without
								// the shared card; a four-card trip[0] drops that card instead.
								// Without a cardWin card in trip[0], comparePhom decides between
								// trip[0] and the straight.
								if (trip[0].length == 3) {
									result = getStraight(splitArray(straight, dup[0]));
									result = setinfoArray(result, trip[0]);
									result = setinfoArray(result, trip[1]);
								} else {
									result = setinfoArray(result, straight);
									result = setinfoArray(result,
											splitArray(trip[0], dup[0]));
									result = setinfoArray(result, trip[1]);
								}

								return result;

							} else {
								result = comparePhom(trip[0], straight, dup[0],
										cardWin, 1);
								result = setinfoArray(result, trip[1]);
								return result;
							}
						}

					} else {
						if (dup[1] != -1) {
							// chi dup voi trip 2
							if (trip2 != -1) {
								// Mirror of the branch above, for trip[1].
								if (trip[1].length == 3) {
									result = getStraight(splitArray(straight, dup[1]));
									result = setinfoArray(result, trip[0]);
									result = setinfoArray(result, trip[1]);
								} else {
									result = setinfoArray(result, straight);
									result = setinfoArray(result,
											splitArray(trip[1], dup[1]));
									result = setinfoArray(result, trip[0]);
								}
								return result;
							}
							result = comparePhom(trip[1], straight, dup[1],
									cardWin, 1);
							result = setinfoArray(result, trip[0]);
						} else {
							// No shared cards: both trips and the straight.
							result = trip;
							result = setinfoArray(result, straight);
						}
					}
				} else {
					// straight co chua card win
					if (dup[0] == -1 && dup[1] == -1) {
						// The straight holds a cardWin card. With no overlap, all three phom are
						// kept.
						result = trip;
						result = setinfoArray(result, straight);
					} else if (dup[0] != -1 && dup[1] != -1) {
						if (trip1 == -1 && trip2 == -1) {
							// Neither trip holds a cardWin card. First choice is a straight that
							// survives losing both shared cards. Next, one that survives losing
							// dup[0], with trip[1] weighed against it, or losing dup[1], with
							// trip[0] weighed against it. Otherwise just the straight.
							int[] tempSp1 = splitArray(straight, dup[0]);
							int[] tempSp2 = splitArray(straight, dup[1]);
							int[] tempSp3 = splitArray(splitArray(straight, dup[0]), dup[1]);
							boolean isStr1 = isStraight(tempSp1);
							boolean isStr2 = isStraight(tempSp2);
							if (isStraight(tempSp3)) {
								result = trip;
								result = setinfoArray(result, tempSp3);
							} else if (isStr1) {
								result = comparePhom(trip[1],
										tempSp1, dup[1], cardWin,
										1);
								result = setinfoArray(result,
										trip[0]);
							} else if (isStr2) {
								result = comparePhom(trip[0],
										tempSp2, dup[0], cardWin,
										1);
								result = setinfoArray(result,
										trip[1]);
							} else {
								result = setinfoArray(result, straight);
							}

						} else if (trip1 != -1 && trip2 != -1) {
							// card win nam trong ca 2 trip
							if (card1 == -1 && card2 == -1) {
								// la dau khong phai card win
								if (lenTrip1 == 4 && lenTrip2 == 3) {
									// All three hold cardWin cards and neither shared card is one.
									// Each four-card trip drops its shared card, a three-card trip
									// stays whole, and the straight is kept only when it stays a
									// straight without the three-card trip's card. Two three-card
									// trips leave result null.
									result = setinfoArray(result, splitArray(trip[0], dup[0]));
									result = setinfoArray(result, trip[1]);
									int[] splitStraight = splitArray(
											straight, dup[1]);
									if (isStraight(splitStraight)) {
										result = setinfoArray(result,
												splitStraight);
									}
								}
								if (lenTrip1 == 3 && lenTrip2 == 4) {
									result = setinfoArray(result, splitArray(trip[1], dup[1]));
									result = setinfoArray(result, trip[0]);
									int[] splitStraight = splitArray(
											straight, dup[0]);
									if (isStraight(splitStraight)) {
										result = setinfoArray(result,
												splitStraight);
									}
								}
								if (lenTrip1 == 4 && lenTrip2 == 4) {
									result = setinfoArray(result, splitArray(trip[1], dup[1]));
									result = setinfoArray(result, splitArray(trip[0], dup[0]));
									result = setinfoArray(result,
											straight);
								}
								return result;
							} else if (card1 != -1 && card2 == -1) {

								// trip[0]'s shared card is a cardWin card, so trip[0] keeps it. A
								// three-card trip[1] means the trips are returned. For sizes 3 and
								// 4, a four-card straight is split only if it stays a straight
								// without dup[0]. Otherwise trip[1] is weighed against the
								// straight, and trip[0] gives up dup[0] only if a chosen row took
								// it.
								if ((lenTrip1 == 3 && lenTrip2 == 3)
										|| (lenTrip2 == 3)) {
									return trip;
								}
								if (lenTrip1 == 3 && lenTrip2 == 4) {

									if (straight.length == 4) {
										int[] splitStraight = splitArray(
												straight, dup[0]);
										if (isStraight(splitStraight)) {
											result = setinfoArray(
													result,
													splitStraight);
											result = setinfoArray(
													result,
													splitArray(trip[1],
															dup[1]));
											result = setinfoArray(
													result, trip[0]);

										} else {
											return trip;
										}
									} else {
										return trip;
									}
									return result;
								}
								result = comparePhom(trip[1], straight,
										dup[1], cardWin, 1);
								int[] temp1;
								boolean check = false;
								for (int i = 0; i < result.length; i++) {
									if (checkExistCardInPhom(
											result[i],
											dup[0]) != -1) {
										check = true;
										break;
									}
								}
								if (check) {
									temp1 = splitArray(trip[0], dup[0]);
								} else {
									temp1 = trip[0];
								}
								if (isPhom(temp1)) {
									result = setinfoArray(result, temp1);
								}
								return result;
							} else if (card1 == -1 && card2 != -1) {

								// Mirror of the branch above, for trip[1]'s shared card being the
								// cardWin card.
								if (lenTrip1 == 3 && lenTrip2 == 3
										|| (lenTrip1 == 3)) {
									return trip;
								}
								if (lenTrip1 == 4 && lenTrip2 == 3) {
									if (straight.length == 4) {
										int[] splitStraight = splitArray(
												straight, dup[1]);
										if (isStraight(splitStraight)) {
											result = setinfoArray(
													result,
													splitStraight);
											result = setinfoArray(
													result,
													splitArray(trip[0],
															dup[0]));
											result = setinfoArray(
													result, trip[1]);

										} else {
											return trip;
										}

									} else {
										return trip;
									}
									return result;
								}
								result = comparePhom(trip[0], straight,
										dup[0], cardWin, 1);
								int[] temp1;
								boolean check = false;
								for (int i = 0; i < result.length; i++) {
									if (checkExistCardInPhom(result[i],
											dup[1]) != -1) {
										check = true;
										break;
									}
								}
								if (check) {
									temp1 = splitArray(trip[1], dup[1]);
								} else {
									temp1 = trip[1];
								}
								if (isPhom(temp1)) {
									result = setinfoArray(result, temp1);
								}
								return result;
							}
							return trip;
						} else if (trip1 != -1 && trip2 == -1) {
							// Only trip[0] holds a cardWin card, and its shared card is one. With
							// two three-card trips: if the straight less both shared cards is
							// still a straight, both trips and the whole straight are returned;
							// otherwise trip[0] joins the first run left after dup[0].
							if (card1 != -1) {
								if (lenTrip1 == 3 && lenTrip2 == 3) {
									int[] strCut = subTwoArray(
											straight, dup);
									if (isStraight(strCut)) {
										result = trip;
										result = setinfoArray(result, straight);
										return result;
									}
									int[][] strT = getStraight(splitArray(
											straight, dup[0]));
									if (strT != null) {
										result = setinfoArray(result, strT[0]);
									}
									result = setinfoArray(result, trip[0]);
									return result;
								} else if (lenTrip1 == 4
										&& lenTrip2 == 4) {
									result = setinfoArray(result,
											straight);
									result = setinfoArray(
											result,
											splitArray(trip[0], dup[0]));
									result = setinfoArray(
											result,
											splitArray(trip[1], dup[1]));
									return result;
								} else if (lenTrip1 == 3 && lenTrip2 == 4) {
									result = comparePhom(trip[0],
											straight, dup[0], cardWin,
											1);
									if (result.length > 1) {
										result = setinfoArray(result,
												splitArray(trip[1],
														dup[1]));
									} else {
										if (checkTrip(result[0])) {
											result = setinfoArray(
													result, trip[1]);
										} else {
											result = setinfoArray(
													result,
													splitArray(
															trip[1],
															dup[1]));

										}
									}
									return result;

								} else if (lenTrip1 == 4
										&& lenTrip2 == 3) {
									result = comparePhom(trip[1],
											straight, dup[1], cardWin,
											1);
									if (result.length > 1) {
										result = setinfoArray(result,
												splitArray(trip[0],
														dup[0]));
									} else {
										if (checkTrip(result[0])) {
											result = setinfoArray(
													result, trip[0]);
										} else {
											result = setinfoArray(
													result,
													splitArray(
															trip[0],
															dup[0]));

										}
									}
									return result;
								}
							}

							// trip[0]'s shared card is not a cardWin card. A three-card trip[0]
							// ends the search with both trips. A four-card trip[0] either drops
							// dup[0] beside the whole straight and a four-card trip[1], or stays
							// whole while a three-card trip[1] is weighed against the straight.
							if (card1 == -1) {
								if (lenTrip1 == 3) {
									return trip;
								} else if (lenTrip1 == 4) {
									if (lenTrip2 == 3) {
										result = comparePhom(trip[1],
												straight, dup[1],
												cardWin, 1);
										if (result.length > 1) {

											result = setinfoArray(
													result,
													splitArray(
															trip[0],
															dup[0]));
										} else {
											if (checkTrip(result[0])) {
												result = setinfoArray(
														result,
														trip[0]);
											} else {
												result = setinfoArray(
														result,
														splitArray(
																trip[0],
																dup[0]));

											}
										}
										return result;
									} else if (lenTrip2 == 4) {
										result = setinfoArray(result,
												straight);
										result = setinfoArray(
												result,
												splitArray(trip[0],
														dup[0]));
										result = setinfoArray(
												result,
												splitArray(trip[1],
														dup[1]));
										return result;
									}
								}
							}
						} else if (trip1 == -1 && trip2 != -1) {

							// Mirror branches for trip[1]. With card2 set and trip sizes 4 and 3,
							// trip[0] stays whole only when neither row chosen by comparePhom
							// holds dup[0].
							if (card2 != -1) {

								if ((lenTrip2 == 3 && lenTrip1 == 3)) {
									int[] strCut = subTwoArray(
											straight, dup);
									if (isStraight(strCut)) {
										result = trip;
										result = setinfoArray(result, straight);
										return result;
									}
									int[][] strT = getStraight(splitArray(
											straight, dup[1]));
									if (strT != null) {
										result = setinfoArray(result, strT[0]);
									}
									result = setinfoArray(result, trip[1]);
									return result;
								} else if (lenTrip2 == 4
										&& lenTrip1 == 4) {
									result = setinfoArray(result,
											straight);
									result = setinfoArray(
											result,
											splitArray(trip[0], dup[0]));
									result = setinfoArray(
											result,
											splitArray(trip[1], dup[1]));
									return result;
								} else if (lenTrip2 == 3 && lenTrip1 == 4) {
									result = comparePhom(trip[1],
											straight, dup[1], cardWin,
											1);
									if (result.length > 1) {
										if (checkExistCardInPhom(
												result[0], dup[0]) == -1
												&& checkExistCardInPhom(
														result[1],
														dup[0]) == -1) {
											result = setinfoArray(
													result, trip[0]);
										} else {
											result = setinfoArray(
													result,
													splitArray(
															trip[0],
															dup[0]));
										}
									} else {
										if (checkTrip(result[0])) {
											result = setinfoArray(
													result, trip[0]);
										} else {
											result = setinfoArray(
													result,
													splitArray(
															trip[0],
															dup[0]));

										}
									}
									return result;
								} else if (lenTrip2 == 4 && lenTrip1 == 3) {
									result = comparePhom(trip[0],
											straight, dup[0], cardWin,
											1);
									if (result.length > 1) {
										if (checkExistCardInPhom(
												result[0], dup[1]) == -1
												&& checkExistCardInPhom(
														result[1],
														dup[1]) == -1) {
											result = setinfoArray(
													result, trip[1]);
										} else {
											result = setinfoArray(
													result,
													splitArray(
															trip[1],
															dup[1]));
										}
									} else {
										if (checkTrip(result[0])) {
											result = setinfoArray(
													result, trip[1]);
										} else {
											result = setinfoArray(
													result,
													splitArray(
															trip[1],
															dup[1]));

										}
									}
									return result;

								}
							}
							// trip[1]'s shared card is not a cardWin card. Two three-card trips
							// return only comparePhom's choice between trip[1] and the straight.
							if (card2 == -1) {

								if (lenTrip2 == 3 && lenTrip1 == 3) {
									result = comparePhom(trip[1],
											straight, dup[1], cardWin,
											1);
									return result;
								}
								if (lenTrip2 == 3 && lenTrip1 == 4) {
									result = comparePhom(trip[1],
											straight, dup[1], cardWin,
											1);
									if (result.length > 1) {
										result = setinfoArray(
												result,
												splitArray(trip[0],
														dup[0]));
									} else {
										if (checkTrip(result[0])) {
											result = setinfoArray(
													result, trip[0]);
										} else {
											result = setinfoArray(
													result,
													splitArray(
															trip[0],
															dup[0]));

										}
									}
									return result;

								} else if (lenTrip2 == 4) {
									if (lenTrip1 == 3) {
										result = comparePhom(trip[0],
												straight, dup[0],
												cardWin, 1);
										if (result.length > 1) {
											result = setinfoArray(
													result,
													splitArray(
															trip[1],
															dup[1]));
										} else {
											if (checkTrip(result[0])) {
												result = setinfoArray(
														result,
														trip[1]);
											} else {
												result = setinfoArray(
														result,
														splitArray(
																trip[1],
																dup[1]));

											}
										}
										return result;

									} else if (lenTrip1 == 4) {
										result = setinfoArray(result,
												straight);
										result = setinfoArray(
												result,
												splitArray(trip[0],
														dup[0]));
										result = setinfoArray(
												result,
												splitArray(trip[1],
														dup[1]));
										return result;
									}
								}
							}
						}
					}
					// The straight holds a cardWin card and meets only trip[0].
					if (dup[0] != -1 && dup[1] == -1) {
						// chi dup voi trip 1
						if (trip1 == -1) {
							// trip[0] holds no cardWin card. If the straight still re-splits
							// without dup[0], trip[0], that first run and trip[1] are kept.
							// Otherwise, with card1 set, comparePhom decides; without it, the
							// whole straight and trip[1] stay, plus a four-card trip[0] less
							// dup[0].
							int[][] temSt = getStraight(splitArray(straight, dup[0]));
							if (card1 != -1) {
								if (temSt != null) {
									result = setinfoArray(result, trip[0]);
									result = setinfoArray(result, temSt[0]);
									result = setinfoArray(result, trip[1]);
									return result;
								} else {
									result = comparePhom(trip[0],
											straight, dup[0], cardWin,
											1);
									result = setinfoArray(result,
											trip[1]);
									return result;
								}
							} else {
								if (temSt != null) {
									result = setinfoArray(result, trip[0]);
									result = setinfoArray(result, temSt[0]);
									result = setinfoArray(result, trip[1]);
									return result;
								} else {
									result = setinfoArray(result, trip[1]);
									result = setinfoArray(result, straight);
									if (trip[0].length == 4) {
										result = setinfoArray(result, splitArray(trip[0], dup[0]));
									}
									return result;
								}
							}

						} else {
							// trip[0] holds a cardWin card. A four-card trip[0] drops dup[0]
							// beside the whole straight and trip[1]. Otherwise the straight's
							// remaining run joins both trips, or comparePhom decides between
							// trip[0] and the straight.
							int[][] temSt = getStraight(splitArray(straight, dup[0]));
							if (card1 != -1) {
								if (trip[0].length == 4) {
									result = setinfoArray(result, trip[1]);
									result = setinfoArray(result, splitArray(trip[0], dup[0]));
									result = setinfoArray(result, straight);
									return result;
								} else if (temSt != null) {
									result = setinfoArray(result, trip[1]);
									result = setinfoArray(result, temSt[0]);
									result = setinfoArray(result, trip[0]);
									return result;
								} else {
									result = comparePhom(trip[0],
											straight, dup[0], cardWin,
											1);
									result = setinfoArray(result,
											trip[1]);
									return result;
								}
							} else {
								if (trip[0].length == 4) {
									result = setinfoArray(result, trip[1]);
									result = setinfoArray(result, splitArray(trip[0], dup[0]));
									result = setinfoArray(result, straight);
									return result;
								} else if (temSt != null) {
									result = setinfoArray(result, trip[1]);
									result = setinfoArray(result, temSt[0]);
									result = setinfoArray(result, trip[0]);
									return result;
								} else {
									result = comparePhom(trip[0],
											straight, dup[0], cardWin,
											1);
									result = setinfoArray(result,
											trip[1]);
									return result;
								}
							}

						}
					} else if (dup[0] == -1 && dup[1] != -1) {
						// chi dup voi trip 2
						if (trip2 == -1) {
							// Mirror of the two branches above, for a straight that meets only
							// trip[1].
							int[][] temSt = getStraight(splitArray(straight, dup[1]));
							if (card2 != -1) {
								if (temSt != null) {
									result = setinfoArray(result, trip[1]);
									result = setinfoArray(result, temSt[0]);
									result = setinfoArray(result, trip[0]);
									return result;
								} else {
									result = comparePhom(trip[1],
											straight, dup[1], cardWin,
											1);
									result = setinfoArray(result,
											trip[0]);
									return result;
								}

							} else {
								if (temSt != null) {
									result = setinfoArray(result, trip[1]);
									result = setinfoArray(result, temSt[0]);
									result = setinfoArray(result, trip[0]);
									return result;
								} else {
									result = setinfoArray(result, trip[0]);
									result = setinfoArray(result, straight);
									if (trip[1].length == 4) {
										result = setinfoArray(result, splitArray(trip[1], dup[1]));
									}
									return result;
								}
							}

						} else {
							int[][] temSt = getStraight(splitArray(straight, dup[1]));
							if (card1 != -1) {
								if (trip[1].length == 4) {
									result = setinfoArray(result, trip[0]);
									result = setinfoArray(result, splitArray(trip[1], dup[1]));
									result = setinfoArray(result, straight);
								} else {
									if (temSt != null) {
										result = setinfoArray(result, trip[0]);
										result = setinfoArray(result, temSt[0]);
										result = setinfoArray(result, trip[1]);
									} else {
										result = comparePhom(trip[1],
												straight, dup[1], cardWin,
												1);
										result = setinfoArray(result,
												trip[0]);
									}
								}
								return result;
							} else {
								if (trip[1].length == 4) {
									result = setinfoArray(result, trip[0]);
									result = setinfoArray(result, splitArray(trip[1], dup[1]));
									result = setinfoArray(result, straight);
								} else {
									if (temSt != null) {
										result = setinfoArray(result, trip[0]);
										result = setinfoArray(result, temSt[0]);
										result = setinfoArray(result, trip[1]);
									} else {
										result = comparePhom(trip[1],
												straight, dup[1], cardWin,
												1);
										result = setinfoArray(result,
												trip[0]);
									}
								}
								return result;

							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * kiem tra card co trong bo ko
	 */
	private static boolean checkDupCardWin_Card(int[] src, int[] arrCheck, int cardCheck) {
		// True when src holds cardCheck together with some arrCheck card in an allowed shape. A
		// run of consecutive ids under six cards, or a trip, needs both present; a longer run
		// defers to checkSub. A null arrCheck, or an src that is neither shape, gives false.
		boolean result = false;

		if (arrCheck != null) {
			int stPhom = checkExistCardInPhom(src, arrCheck);
			int checkCard = checkExistCardInPhom(src, cardCheck);
			if (checkStraight(src)) {
				if (src.length < 6) {
					if (stPhom != -1 && checkCard != -1) {
						result = true;
					} else {
						result = false;
					}
				} else {
					boolean sub = checkSub(src, arrCheck, cardCheck);
					if ((src.length == 6 || src.length >= 9) && sub) {
						result = true;
					} else {
						if (src.length > 6 && src.length < 9 && sub) {
							result = true;
						} else {
							result = false;
						}
					}
				}
			} else {
				if (checkTrip(src)) {
					if (stPhom != -1 && checkCard != -1) {
						result = true;
					} else {
						result = false;
					}
				}
			}
		}
		return result;
	}

	/**
	 * kiem tra la trong cac phom con cua straight dai
	 */
	private static boolean checkSub(int[] src, int[] arrCheck, int cardCheck) {

		// kt is cardCheck's position in src. k1 starts as the value returned by the array overload
		// of checkExistCardInPhom.
		if (!checkStraight(src)) {
			return false;
		}
		int kt = checkExistCardInPhom(src, cardCheck);
		int k1 = checkExistCardInPhom(src, arrCheck);

		// Six or nine cards: looks at the first two 3-card windows from each end. Returns true if
		// one window holds cardCheck plus an arrCheck card, or holds both of two arrCheck cards.
		// For nine cards the windows cover all three thirds, with 3 to 5 seen twice.
		if (src.length == 6 || src.length == 9) {
			// kiem tra tung phom 3 la tu dau va tu cuoi
			int[][] subArray = new int[2][3];
			int[][] subArray1 = new int[2][3];
			int cWin1 = -1, cWin2 = -1;
			for (int i = 0; i < 2; i++) {
				subArray[i][0] = src[0 + i * 3];
				subArray[i][1] = src[1 + i * 3];
				subArray[i][2] = src[2 + i * 3];
				subArray1[i][0] = src[src.length - 1 - i * 3];
				subArray1[i][1] = src[src.length - 2 - i * 3];
				subArray1[i][2] = src[src.length - 3 - i * 3];

				if (arrCheck.length == 2) {
					cWin1 = checkExistCardInPhom(subArray[i], arrCheck[0]);
					cWin2 = checkExistCardInPhom(subArray[i], arrCheck[1]);
				}

				int check1 = checkExistCardInPhom(subArray[i], cardCheck);
				int check3 = checkExistCardInPhom(subArray[i], arrCheck);
				if ((check1 != -1 && check3 != -1) || (cWin1 != -1 && cWin2 != -1)) {
					return true;
				}
				cWin1 = -1;
				cWin2 = -1;
				if (arrCheck.length == 2) {
					cWin1 = checkExistCardInPhom(subArray1[i], arrCheck[0]);
					cWin2 = checkExistCardInPhom(subArray1[i], arrCheck[1]);
				}
				int check2 = checkExistCardInPhom(subArray1[i], cardCheck);
				int check4 = checkExistCardInPhom(subArray1[i], arrCheck);
				if ((check2 != -1 && check4 != -1) || (cWin1 != -1 && cWin2 != -1)) {
					return true;
				}
			}
			return false;
		} else {
			// Two arrCheck cards in a straight of other lengths: lengths 7 and 8 pass. Above nine,
			// k1 and k2 become the positions of the two cards, and the chain rejects combinations
			// by where they and kt fall. Example: k1 = 1, k2 = 4 and kt = 7 fail at the first
			// test.
			if (arrCheck.length == 2) {
				if (src.length > 9) {
					k1 = checkExistCardInPhom(src, arrCheck[0]);
					int k2 = checkExistCardInPhom(src, arrCheck[1]);

					if (k1 <= 2) {
						if (k2 <= 5 && kt > 5) {
							return false;
						} else if (k2 == 6 && (kt > 6 || (kt < 6 && kt > 2))) {
							return false;
						}
						return k2 <= 6 || kt > 6 || kt <= 2;
					} else if (k2 <= 2) {
						if (k1 <= 5 && kt > 5) {
							return false;
						} else if (k1 == 6 && (kt > 6 || (kt < 6 && kt > 2))) {
							return false;
						}
						return k1 <= 6 || kt > 6 || kt <= 2;
					} else if (k1 == 3) {
						if (k2 <= 2 && kt > 5) {
							return false;
						} else if (k2 == 6 && (kt <= 2 || kt > 6)) {
							return false;
						}
						return k2 <= 6 || (kt > 2 && (kt <= 3 || kt > 6));
					} else if (k2 == 3) {
						if (k1 <= 2 && kt > 5) {
							return false;
						} else if (k1 == 6 && (kt <= 2 || kt > 6)) {
							return false;
						}
						return k1 <= 6 || (kt > 2 && (kt <= 3 || kt > 6));
					} else if (k1 > 2 && k1 <= 5) {
						if (k2 > 5 && kt <= 2) {
							return false;
						} else if (k2 <= 2 && kt > 5) {
							return false;
						}
						return k2 != 6 || (kt > 2 && kt <= 6);
					} else if (k2 > 2 && k2 <= 5) {
						if (k1 > 5 && kt <= 2) {
							return false;
						} else if (k1 <= 2 && kt > 5) {
							return false;
						} else if (k1 == 6 && (kt <= 2 || kt > 6)) {
							return false;
						}
						return k1 <= 6 || kt > 6 || kt <= 5;
					} else if (k1 == 6) {
						if (k2 < 4 && kt > 6) {
							return false;
						}
						return k2 <= 6 || kt >= 4;
					} else if (k2 == 6) {
						if (k1 < 4 && kt > 6) {
							return false;
						}
						return k1 <= 6 || kt >= 4;
					} else if (k1 > 6) {
						if (k2 <= 2 && kt > 2 && kt <= 6) {
							return false;
						} else if (k2 == 3 && (kt <= 2 || (kt > 3 && kt <= 6))) {
							return false;
						}
						return k2 <= 3 || kt > 3;
					} else if (k2 > 6) {
						if (k1 <= 2 && kt > 2 && kt <= 6) {
							return false;
						} else if (k1 == 3 && (kt <= 2 || (kt > 3 && kt <= 6))) {
							return false;
						}
						return k1 <= 3 || kt > 3;
					}
				} else if (src.length < 9) {
					return true;
				}
			} else {

				// One arrCheck card. For seven or eight cards, the result is false when kt and k1
				// fall on opposite sides of the cut after 2, 3 or 4, and true if either is -1. For
				// longer src, cuts after 2 through 7 are tested. Example, seven cards: kt = 4 and
				// k1 = 5 fail, while kt = 5 and k1 = 6 pass. Other cases end false.
				if (src.length >= 6) {
					if (src.length == 6) {
						if (kt != -1 && k1 != -1
								&& ((kt > 2 && k1 <= 2) || (kt <= 2 && k1 > 2))) {
							return false;
						}
					} else if (src.length > 6 && src.length < 9) {
						if (arrCheck.length == 1) {
							if (kt == -1 || k1 == -1) {
								return true;
							}
							if ((kt > 2 && k1 <= 2) || (kt <= 2 && k1 > 2)) {
								return false;
							} else if ((kt > 3 && k1 <= 3) || (kt <= 3 && k1 > 3)) {
								return false;
							} else if ((kt > 4 && k1 <= 4) || (kt <= 4 && k1 > 4)) {
								return false;
							} else {
								return true;
							}
						}

					} else if (src.length >= 9) {
						if (arrCheck.length == 1) {
							if (kt == -1 || k1 == -1) {
								return true;
							}
							if (((kt > 6 && k1 <= 6) || (kt <= 6 && k1 > 6)) | (kt > 7 && k1 <= 7) || (kt <= 7 && k1 > 7)) {
								return false;
							} else if ((kt > 5 && k1 <= 5) || (kt <= 5 && k1 > 5)) {
								return false;
							} else if ((kt > 2 && k1 <= 2) || (kt <= 2 && k1 > 2)) {
								return false;
							} else if ((kt > 3 && k1 <= 3) || (kt <= 3 && k1 > 3)) {
								return false;
							} else if ((kt > 4 && k1 <= 4) || (kt <= 4 && k1 > 4)) {
								return false;
							} else {
								return true;
							}
						}

					}

				}
			}
		}
		return false;
	}

	/**
	 * kt cac la lien tiep nhau (theo id).
	 */
	private static boolean checkStraight(int[] card) {
		// Compares only raw ids, each one above or below its neighbour, so {11,12,13} passes even
		// though getCardInfo puts 13 in the next suit. Zero or one card passes.
		boolean result = true;
		int length = card.length;
		int value;
		for (int i = 0; i < length - 1; i++) {
			value = abs(card[i] - card[i + 1]);
			if (value > 1 || value == 0) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * check trip.
	 */
	private static boolean checkTrip(int[] card) {
		// Same test as isTrip without the null check: three or more cards sharing one rank.
		int length = card.length;
		int[] info;
		int[] info1;
		if (length < 3) {
			return false;
		}

		for (int i = 0; i < length - 1; i++) {
			info = getCardInfo(card[i]);
			info1 = getCardInfo(card[i + 1]);
			if (info[1] != info1[1]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * gop 2 mang, bo la trung.
	 */
	public static int[] mergeArray(int[] src, int[] des) {
		// Union keeping first-seen order: the distinct cards of src, then the cards of des not yet
		// present. A null src returns des itself without removing repeats, and a null des returns
		// src unchanged. Example: {1,2,2} and {2,3} give {1,2,3}.
		if (des != null) {
			if (src == null) {
				src = des;
			} else {
				if (des != null && src != null) {
					Vector<String> temp = new Vector<String>();
					for (int i = 0; i < src.length; i++) {
						if (!temp.contains(src[i] + "")) {
							temp.addElement(src[i] + "");
						}
					}
					for (int i = 0; i < des.length; i++) {
						if (!temp.contains(des[i] + "")) {
							temp.addElement(des[i] + "");
						}
					}
					src = RTL.vector2Array(temp);
				} else {
					src = null;
				}
			}
		}
		return src;
	}

	/**
	 * gop 2 mang, bo la trung va la -1.
	 */
	public static int[] mergeArray2(int[] src, int[] des) {
		// Like mergeArray, but also drops -1 entries, only when both arrays are non-null: {1,-1}
		// and {-1,4} give {1,4}. A null src returns des with its -1 entries.
		if (des != null) {
			if (src == null) {
				src = des;
			} else {
				if (des != null && src != null) {
					Vector<String> temp = new Vector<String>();
					for (int i = 0; i < src.length; i++) {
						if (!temp.contains(src[i] + "") && src[i] != -1) {
							temp.addElement(src[i] + "");
						}
					}
					for (int i = 0; i < des.length; i++) {
						if (!temp.contains(des[i] + "") && des[i] != -1) {
							temp.addElement(des[i] + "");
						}
					}
					src = RTL.vector2Array(temp);
				} else {
					src = null;
				}
			}
		}
		return src;
	}

	/**
	 * Them mot phom vao danh sach phom.
	 */
	private static int[][] setinfoArray(int[][] des, int[] src) {
		// Appends src as a new last row. When des exists, each row and src go through trimArray,
		// so repeats are dropped and src must not be null. The first row of a new list is stored
		// as given.
		int[][] temp = null;
		if (des != null) {
			temp = new int[des.length + 1][];
			for (int i = 0; i < des.length; i++) {
				temp[i] = trimArray(des[i]);
			}
			temp[des.length] = trimArray(src);
		} else {
			temp = new int[][] { src };
		}
		return temp;
	}

	/**
	 * Parses each string back to an int, so every element must be a decimal number, which is the
	 * form the helpers here store.
	 */
	public static int[] vector2Array(Vector<String> card) {
		int[] result = new int[card.size()];
		for (int i = 0; i < card.size(); i++) {
			result[i] = Integer.parseInt(card.elementAt(i));
		}
		return result;
	}

	/**
	 * Appends c, then trimArray removes repeats keeping the first copy, so adding a card already
	 * present returns the same cards in a new array. A null card gives {c}.
	 */
	public static int[] insertArray(int[] card, int c) {
		int[] temp = null;
		Vector<String> v = new Vector<String>();
		if (card != null) {
			for (int i = 0; i < card.length; i++) {
				v.addElement(card[i] + "");
			}
			v.addElement(c + "");
			temp = vector2Array(v);
		} else {
			temp = new int[] { c };
		}
		if (temp != null) {
			temp = trimArray(temp);
		}

		return temp;
	}

	/**
	 * Appends c without removing repeats; a null card gives {c}.
	 */
	public static String[] insertArray(String[] card, String c) {
		String[] temp = null;
		if (card != null) {
			int len = card.length + 1;
			temp = new String[(len)];
			for (int i = 0; i < len - 1; i++) {
				temp[i] = card[i];
			}
			temp[len - 1] = c;
		} else {
			temp = new String[] { c };

		}

		return temp;
	}

	/**
	 * Expects card in ascending order. c goes before the first larger element and trimArray drops
	 * repeats, so the result stays ascending and distinct. Example: {1,5,9} with 6 gives
	 * {1,5,6,9}, and with 5 gives {1,5,9}.
	 */
	public static int[] insertAndSort(int[] card, int c) {

		int[] temp = null;
		if (card != null) {
			temp = new int[card.length + 1];
			Vector<String> v = new Vector<String>();
			boolean addOk = false;
			for (int i = 0; i < card.length; i++) {
				if (!v.contains(card[i] + "")) {
					if (card[i] > c && !addOk) {
						v.addElement(c + "");
						addOk = true;
					}
					v.addElement(card[i] + "");
				}
			}
			if (!addOk) {
				v.addElement(c + "");
			}
			temp = RTL.vector2Array(v);

		} else {
			temp = new int[] { c };
		}
		if (temp != null) {
			temp = trimArray(temp);
		}
		return temp;

	}

	/**
	 * Places c before the first card of higher rank (compared with getCardInfo, not by id) and
	 * keeps repeats. Example: {13,14,15} with 16 gives {13,14,15,16}, a straight; with 3, also
	 * rank 3, c is appended and the suits are mixed.
	 */
	public static int[] insertCard(int[] card, int c) {

		int[] cInfo = getCardInfo(c);
		int[] temp = null;
		if (card != null) {
			int len = card.length + 1;
			temp = new int[len];
			for (int i = 0; i < len - 1; i++) {
				int[] info = getCardInfo(card[i]);
				if (info[1] > cInfo[1]) {
					temp[i] = c;
					for (int j = i + 1; j < len; j++) {
						temp[j] = card[j - 1];
					}
					return temp;
				} else {
					temp[i] = card[i];
				}

			}
			temp[len - 1] = c;

		} else {
			temp = new int[] { c };

		}

		return temp;
	}

	/**
	 * kiem tra co ton tai card trong cards, tra ve vi tri hoac -1.
	 */
	public static int checkExistCardInPhom(int[] cards, int card) {
		// Returns the position of card, or -1, including for a null cards; the array overload
		// below returns a card instead.
		if (cards != null) {
			for (int i = 0; i < cards.length; i++) {
				if (card == cards[i]) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * String version: returns the position of card, or -1. card must be non-null, because equals
	 * is called on it.
	 */
	public static int checkExistCardInPhom(String[] cards, String card) {
		if (cards != null) {
			for (int i = 0; i < cards.length; i++) {
				if (card.equals(cards[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Tra ve la dau tien cua cardsTest co trong cardSrc, hoac -1.
	 */
	public static int checkExistCardInPhom(int[] cardSrc, int[] cardsTest) {
		// Returns the first card of cardSrc, in cardSrc order, that is also in cardsTest; this is
		// a card, not a position. A null cardsTest gives -1, and cardSrc must be non-null. Callers
		// compare the result with -1, which no id from 0 to 51 equals.
		if (cardsTest != null) {
			for (int i = 0; i < cardSrc.length; i++) {
				for (int j = 0; j < cardsTest.length; j++) {
					if (cardsTest[j] == cardSrc[i]) {
						return cardsTest[j];
					}
				}
			}
		}
		return -1;
	}

	/**
	 * kiem tra co phom (trip or straight)
	 */
	public static boolean isPhom(int[] card) {
		// True if card contains any trip or straight, not only if card is one: {0,1,2,30} counts.
		// It overwrites scoreTrip and scoreStraight, and getTriple's sort reorders card.
		if (getTriple(card) != null || getStraight(card) != null) {
			return true;
		}
		return false;
	}

	/**
	 * xoa 1 la khoi mang
	 */
	public static int[] splitArray(int[] card, int t) {
		// Rebuilds card without any copy of t through insertAndSort, so the result is ascending
		// and distinct. It is null when card is null or holds only t. Passing t = -1 just sorts.
		// Example: {29,3,16} minus 16 gives {3,29}.
		int[] tem = null;
		if (card != null) {
			for (int i = 0; i < card.length; i++) {
				if (card[i] != t) {
					tem = insertAndSort(tem, card[i]);
				}
			}
		} else {
			return tem;
		}
		return tem;
	}

	/**
	 * Returns the phom whose flag alone is set. When both flags are set, the straight wins unless
	 * scoreTrip is higher; with neither set, the result is null.
	 */
	public static int[] compareArray(int[] trip, int[] straight,
			boolean dupTrip, boolean dupStraight, int scoreTrip,
			int scoreStraight) {
		if (dupTrip && !dupStraight) {
			return trip;
		} else if (!dupTrip && dupStraight) {
			return straight;
		} else if (dupTrip && dupStraight) {
			return scoreTrip <= scoreStraight ? straight : trip;
		} else {
			return null;
		}
	}

	/**
	 * Compare trip with straight. return the best phom
	 */
	public static int[][] comparePhom(int[] trip, int[] straight, int dup,
			int[] cardWin, int tripOrStraight) {
		// tripOrStraight = 0 => trip
		// = 1 => straight

		int[][] temp = null;
		// Settles a trip and a straight that share the card dup, returning the rows to keep, or
		// null when neither is a phom. tripOrStraight only breaks three-against-three ties: 0
		// keeps the trip and 1 the straight.
		int len1 = trip.length;
		int len2 = straight.length;
		if ((len1 < 3 && len2 < 3) || (!isPhom(trip) && !isPhom(straight))) {
			temp = null;
		} else if (len1 >= 3 && isPhom(trip)) {
			if (len2 >= 3 && isPhom(straight)) {
				int scTrip = getScore(trip);
				int scStraight = getScore(straight);
				// dupTrip and dupStraight are checkCardWin results, which are false for a null
				// cardWin.
				boolean dupTrip = checkCardWin(trip, cardWin);
				boolean dupStraight = checkCardWin(straight, cardWin);
				if (len1 == len2) {
					// Three against three. When both pass checkCardWin, the higher getScore wins
					// and ties go to the straight: three rank-4 cards score 15, as does the
					// straight of ranks 3, 4, 5, so the straight is kept. Otherwise the one that
					// passes is kept, else tripOrStraight decides.
					if (len1 == 3) {
						if (cardWin != null) {
							if ((dupTrip) && (dupStraight)) {
								scTrip = getScore(trip);
								scStraight = getScore(straight);
								if (scTrip > scStraight) {
									temp = setinfoArray(temp, trip);
									return temp;
								} else {
									temp = setinfoArray(temp, straight);
									return temp;
								}
							}

							if (checkCardWin(trip, cardWin)) {
								temp = setinfoArray(temp, trip);
								return temp;
							} else if (checkCardWin(straight, cardWin)) {
								temp = setinfoArray(temp, straight);
								return temp;
							}

						}
						if (tripOrStraight == 0) {
							temp = setinfoArray(temp, trip);
						} else {
							temp = setinfoArray(temp, straight);
						}

					} else {
						// Equal lengths above three: keep the straight and the trip less dup,
						// which is still a trip.
						temp = setinfoArray(temp, straight);
						temp = setinfoArray(temp, splitArray(trip, dup));
					}

				} else {
					if (len1 < len2) {
						// A three-card trip against a longer straight, where t is the straight
						// less dup. If the straight passes checkCardWin, it is split when t is
						// still consecutive and kept whole otherwise. A trip that passes is kept
						// alone.
						if (len1 == 3) {
							// tru di la dau de kt straight con lai.
							int[] t = splitArray(straight, dup);
							if (dupStraight) {
								if (checkStraight(t)) {
									temp = setinfoArray(setinfoArray(temp, t),
											trip);
								} else {
									temp = setinfoArray(temp, straight);
								}
								return temp;
							} else if (dupTrip) {
								temp = setinfoArray(temp, trip);
								return temp;
							} else {
								// chua la nao chua card win.
								if (!(checkStraight(t))) {
									int[][] straights = getStraight(t);
									if (straights == null) {
										scTrip = getScore(trip);
										scStraight = getScore(straight);
										temp = setinfoArray(temp, scTrip <= scStraight ? straight : trip);
									} else {
										if (dupStraight
												&& !checkCardWin(straights[0],
														cardWin)) {
											temp = setinfoArray(temp, straight);
										} else {
											temp = setinfoArray(setinfoArray(
													temp, straights[0]), trip);
										}
									}
								} else {
									temp = setinfoArray(
											setinfoArray(temp, trip), t);
									return temp;
								}
								return temp;

							}

						} else {
							// A trip of four or more against a longer straight: the straight stays
							// and the trip gives up dup.
							temp = setinfoArray(temp, straight);
							temp = setinfoArray(temp, splitArray(trip, dup));
						}

					} else {
						// len1 > len2.
						temp = setinfoArray(temp, straight);
						temp = setinfoArray(temp, splitArray(trip, dup));
					}
				}
			} else {
				temp = setinfoArray(temp, trip);
			}

		} else {
			// The trip is not a phom, so by the first test the straight is one.
			temp = setinfoArray(temp, straight);
		}
		return temp;
	}

	/**
	 * tim cac la gui duoc vao cac phom
	 */
	public static int[] attachCard(int[][] phom, int[] layCard) {
		// Tries each lay card against each phom using insertCard, which places by rank. A card
		// that makes the phom a trip or straight is recorded and removed from temp, and j--
		// rechecks the index the next card shifted into. The phom rows are not extended, so each
		// card is tested against the original phom. Example: phom {14,15,16} takes both 13 and 17.
		// Returns null if none attach; layCard must be non-null when phom is.
		int[] result = null;
		int[] temp = layCard;
		if (phom != null) {
			int lenPhom = phom.length;
			for (int i = 0; i < lenPhom; i++) {
				for (int j = 0; j < temp.length; j++) {
					int[] temPhom = insertCard(phom[i], temp[j]);
					if (isTrip(temPhom) || isStraight(temPhom)) {
						result = insertArray(result, temp[j]);
						temp = subTwoArray(temp, new int[] { temp[j] });
						j--;
					}
				}
			}
		} else {
			return result;
		}
		return result;

	}

	/**
	 * check all rows have the same second element as the first row.
	 */
	private static boolean checkLoop(int[][] arr, int length) {
		// length must not exceed arr.length, and each checked row needs at least two entries; a
		// length of 0 or 1 returns true.
		for (int j = 1; j < length; j++) {
			if (arr[0][1] != arr[j][1]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * sap xep theo chat, trong moi chat tang dan.
	 */
	public static int[] sortType(int[] card) {
		// Collects the cards of suit 0, then suits 1, 2 and 3, each added through insertAndSort
		// over the whole result. Since suit is id / 13, this gives ascending id order with repeats
		// dropped. Cards outside suits 0 to 3 are dropped, and an empty hand returns null.
		int len = card.length;
		int[] temp = null;
		int start = 0;
		while (start < 4) {
			for (int i = 0; i < len; i++) {
				if (getCardInfo(card[i])[0] == start) {
					temp = insertAndSort(temp, card[i]);
				}
			}
			start++;
		}
		return temp;
	}

	/**
	 * Same sum as getScoreFinal, rank + 1 per card, without the null check.
	 */
	private static int getScore(int[] card) {
		int score = 0;
		for (int i = 0; i < card.length; i++) {
			score += getCardInfo(card[i])[1] + 1;
		}
		return score;
	}

	/**
	 * tra ve la dau tien trung nhau giua 2 mang, hoac -1.
	 */
	public static int duplicateCard(int[] card1, int[] card2) {
		// Returns the first shared value, scanning the longer array in its own order (card1 when
		// the lengths are equal), or -1 if there is none.
		int len1 = card1.length;
		int len2 = card2.length;
		if (len1 >= len2) {
			for (int i = 0; i < len1; i++) {
				for (int j = 0; j < len2; j++) {
					if (card1[i] == card2[j]) {
						return card1[i];
					}
				}
			}
		}
		if (len2 >= len1) {
			for (int i = 0; i < len2; i++) {
				for (int j = 0; j < len1; j++) {
					if (card2[i] == card1[j]) {
						return card2[i];
					}
				}
			}
		}
		return -1;
	}

	/**
	 * bo cac la trung.
	 */
	public static int[] trimArray(int[] array) {
		// Keeps the first copy of each value in order: {5,1,5,2} gives {5,1,2}. array must be
		// non-null.
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < array.length; i++) {
			if (!temp.contains(array[i] + "")) {
				temp.addElement(array[i] + "");
			}
		}
		return vector2Array(temp);
	}

	/**
	 * sort ngang: cac phom truoc, bai le sau.
	 */
	public static int[] sortPhom(int[] card, int[][] phom) {
		// The phom cards come first, in row order without repeats, followed by the hand's other
		// cards in their original order. Example: card {9,0,1,2} with phom {{0,1,2}} gives
		// {0,1,2,9}. A null phom returns card without repeats.
		int[] result = null;

		if (phom != null) {
			for (int i = 0; i < phom.length; i++) {
				result = mergeArray(result, phom[i]);
			}
			Vector<String> v = new Vector<String>();
			for (int i = 0; i < result.length; i++) {
				v.addElement(result[i] + "");
			}
			for (int i = 0; i < card.length; i++) {
				if (!v.contains(card[i] + "")) {
					v.addElement(card[i] + "");
				}
			}
			result = vector2Array(v);
		} else {
			result = card;
		}
		return trimArray(result);
	}

	// hàm lấy suit và số là phần nguyên và phần dư

	public static int[] getCardInfo(int i) {
		// Index 0 is the suit (id / 13, which is 0 to 3 for ids 0 to 51) and index 1 the rank (id
		// % 13, 0 to 12). Example: 27 gives suit 2 and rank 1.
		int[] info = new int[2];
		info[0] = i / 13;
		info[1] = i % 13;
		return info;
	}

	public static int abs(int x) {
		return (x <= 0) ? -x : x;
	}

	/**
	 * Selection sort on rank only, in place, so the caller's array is reordered and returned.
	 * Cards of equal rank come out in no guaranteed suit order, because the swaps are not stable.
	 */
	public static int[] sort(int[] arr) {
		int i, j, min, temp;
		int length = arr.length;
		for (i = 0; i < length - 1; i++) {
			min = i;
			for (j = i + 1; j < length; j++) {
				if (getCardInfo(arr[j])[1] < getCardInfo(arr[min])[1]) {
					min = j;
				}
			}
			temp = arr[i];
			arr[i] = arr[min];
			arr[min] = temp;
		}
		return arr;
	}

	/**
	 * Each int becomes its decimal string, the form every Vector here uses so that contains and
	 * remove compare by value. A null array gives an empty Vector.
	 */
	public static Vector<String> Array2Vector(int[] array) {
		Vector<String> temp = new Vector<String>();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				temp.add(array[i] + "");
			}
		} else {
			return temp;
		}
		return temp;
	}

	/**
	 * Flattens the rows in order; array and every row must be non-null.
	 */
	public static Vector<String> Array2Vector(int[][] array) {
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[i].length; j++) {
				temp.add(array[i][j] + "");
			}
		}
		return temp;
	}

	public static int countCardInPhom(int[][] phom) {
		// Total cards over all rows; a null phom gives 0.
		int count = 0;
		if (phom != null) {
			for (int i = 0; i < phom.length; i++) {
				for (int j = 0; j < phom[i].length; j++) {
					count++;
				}
			}
		} else {
			return count;
		}
		return count;
	}

	/**
	 * Xoa cac la cua phom khoi bai.
	 */
	public static Vector<String> removePhomInCards(int[] card, int[][] phom) {
		// Vector.remove drops only the first matching string, so each phom card removes one copy
		// from the hand, and phom cards not in card are ignored.
		Vector<String> temp = RTL.Array2Vector(card);
		for (int i = 0; i < phom.length; i++) {
			for (int j = 0; j < phom[i].length; j++) {
				temp.remove(phom[i][j] + "");
			}
		}
		return temp;
	}

	public static int[][] getCardHandMinh(int[] phom1, int[] phom2,
			int[] phom3, int[] card, int[] cardWin) {
		// Builds hand layouts for phom1, and also for phom2 when the two overlap. Without overlap,
		// phom2 is ignored and phom3, if given, goes with phom1. With overlap, phom1 alone is used
		// when it holds a cardWin card that phom2 lacks. Otherwise the layouts for phom1 and for
		// phom2 are joined.
		int c = RTL.duplicateCard(phom1, phom2);
		if (c == -1) {
			if (phom3 == null) {
				int[][] phom = { phom1 };
				return getCardHandMinhSimple(card, phom);
			} else {
				int[][] phom = { phom1, phom3 };
				return getCardHandMinhSimple(card, phom);
			}
		} else {
			// The array overload of checkContains returns the first cardWin card found in phom1,
			// so cardWin must be non-null on this path.
			if (checkContains(phom1, cardWin) != -1) {
				if (checkContains(phom2, checkContains(phom1, cardWin))) {

					if (phom3 == null) {

						int[][] phom = { phom2 };
						int[][] phomminh = { phom1 };

						return concactArrayMinh(
								getCardHandMinhSimple(card, phomminh),
								getCardHandMinhSimple(card, phom));
					} else {
						// phom3 joins phom2's layout only when they share nothing. If phom3
						// overlaps phom2 and holds no cardWin card, phom2 is laid alone; if it
						// holds one, only phom1's layout is built.
						if (checkContains(phom3, phom2) == -1) {
							int[][] phom = { phom2, phom3 };
							int[][] phomminh = { phom1, phom3 };

							return concactArrayMinh(
									getCardHandMinhSimple(card, phomminh),
									getCardHandMinhSimple(card, phom));
						} else if (checkContains(phom3, cardWin) == -1) {
							int[][] phom = { phom2 };
							int[][] phomminh = { phom1, phom3 };

							return concactArrayMinh(
									getCardHandMinhSimple(card, phomminh),
									getCardHandMinhSimple(card, phom));
						} else {
							int[][] phomminh = { phom1, phom3 };
							return getCardHandMinhSimple(card, phomminh);
						}
					}

				} else {
					if (phom3 == null) {
						int[][] phom = { phom1 };
						return getCardHandMinhSimple(card, phom);
					} else {
						int[][] phom = { phom1, phom3 };
						return getCardHandMinhSimple(card, phom);
					}
				}
			} else {
				if (phom3 == null) {
					int[][] phom = { phom2 };
					int[][] phomminh = { phom1 };

					return concactArrayMinh(
							getCardHandMinhSimple(card, phomminh),
							getCardHandMinhSimple(card, phom));
				} else {
					if (checkContains(phom3, phom2) == -1) {
						int[][] phom = { phom2, phom3 };
						int[][] phomminh = { phom1, phom3 };

						return concactArrayMinh(
								getCardHandMinhSimple(card, phomminh),
								getCardHandMinhSimple(card, phom));
					} else if (checkContains(phom3, cardWin) == -1) {
						int[][] phom = { phom2 };
						int[][] phomminh = { phom1, phom3 };
						return concactArrayMinh(
								getCardHandMinhSimple(card, phomminh),
								getCardHandMinhSimple(card, phom));
					} else {
						int[][] phomminh = { phom1, phom3 };
						return getCardHandMinhSimple(card, phomminh);
					}
				}
			}
		}

	}

	/**
	 * kiem tra cardCheck co trong card ko
	 */
	public static boolean checkContains(int[] card, int cardCheck) {
		// Tests membership through the string Vector; a null card gives an empty Vector and so
		// false.
		Vector<String> cardVector = Array2Vector(card);
		return cardVector.contains(cardCheck + "");
	}

	/**
	 * tra ve la dau tien cua cardCheck co trong card, k co tra ve -1
	 */
	public static int checkContains(int[] card, int[] cardCheck) {
		// Returns the first cardCheck card, in cardCheck order, found in card, or -1. This order
		// differs from the array overload of checkExistCardInPhom, which follows the source array.
		Vector<String> cardVector = Array2Vector(card);
		for (int i = 0; i < cardCheck.length; i++) {
			if (cardVector.contains(cardCheck[i] + "")) {
				return cardCheck[i];
			}
		}
		return -1;
	}

	public static int[][] getCardHandMinhSimple(int[] card, int[][] phom) {
		// Every row starts with the phom cards flattened in order, followed by the cards left
		// after removePhomInCards. With more than two left, row 0 keeps them in hand order, row 1
		// uses sortCa type 0 and row 2 type 1; otherwise there is one row. Example: card
		// {0,1,2,20,33,5} with phom {{0,1,2}} leaves {20,33,5}, so row 0 is {0,1,2,20,33,5}.
		Vector<String> temp = removePhomInCards(card, phom);
		int[][] minh;
		if (temp.size() > 2) {
			minh = new int[3][];
			Vector<String> temp20 = Array2Vector(phom);
			Vector<String> temp21 = Array2Vector(phom);
			Vector<String> temp22 = Array2Vector(phom);

			int[] minh21 = RTL.sortCa(RTL.vector2Array(temp), 0);

			for (int i = 0; i < minh21.length; i++) {
				temp21.add(minh21[i] + "");
			}

			minh[1] = RTL.vector2Array(temp21);

			int[] minh22 = RTL.sortCa(RTL.vector2Array(temp), 1);
			for (int i = 0; i < minh22.length; i++) {
				temp22.add(minh22[i] + "");
			}
			minh[2] = RTL.vector2Array(temp22);
			int[] minh20 = RTL.vector2Array(temp);
			for (int i = 0; i < minh20.length; i++) {
				temp20.add(minh20[i] + "");
			}
			minh[0] = RTL.vector2Array(temp20);
		} else {
			minh = new int[1][];
			Vector<String> temp20 = Array2Vector(phom);
			int[] minh20 = RTL.vector2Array(temp);
			for (int i = 0; i < minh20.length; i++) {
				temp20.add(minh20[i] + "");
			}
			minh[0] = RTL.vector2Array(temp20);
		}
		return minh;
	}

	/**
	 * concat array.
	 */
	public static int[][] concactArrayMinh(int[][] array1, int[][] array2) {
		// Row arrays are shared with the inputs, not copied; a null side returns the other
		// unchanged.
		if (array1 != null) {

			if (array2 != null) {
				int[][] minh = new int[array1.length + array2.length][];
				for (int i = 0; i < array1.length; i++) {
					minh[i] = array1[i];
				}
				for (int i = 0; i < array2.length; i++) {
					minh[i + array1.length] = array2[i];
				}
				return minh;
			} else {
				return array1;
			}
		} else {
			return array2;
		}

	}

	/**
	 * s1 va s2 cung tong id
	 */
	public static boolean compare2Straight(int[] s1, int[] s2) {
		// For runs of consecutive ids, equal length and equal id sum mean the same run, since a
		// run of n cards starting at s sums to n*s + n(n-1)/2: {0,1,2} sums to 3 and {13,14,15} to
		// 42.
		if (s1.length == s2.length) {
			int sum1 = 0, sum2 = 0;

			for (int i = 0; i < s2.length; i++) {
				sum1 += s1[i];
				sum2 += s2[i];
			}

			if (sum1 == sum2) {
				return true;
			}
		}
		return false;
	}

	/**
	 * t1 t2 cung cac la
	 */
	public static boolean compare2Trip(int[] t1, int[] t2) {
		// Compares both arrays element by element after sortType puts them in ascending id order.
		if (t1.length == t2.length) {
			int[] sorted1 = sortType(t1);
			int[] sorted2 = sortType(t2);
			for (int i = 0; i < sorted2.length; i++) {
				if (sorted1[i] != sorted2[i])
					return false;
			}

			return true;
		}
		return false;
	}

	public static int[][] sortPhom1(int[] card, int[][] phom, int[] cardWin) {

		// Collects candidate orderings of the hand and removes duplicate rows with optimized. The
		// hand's own trips t and straights s supply the other phom that getCardHandMinh tests for
		// overlap: a laid trip is paired with the first straight and a laid straight with the
		// first trip. With two laid phom, each is paired with the first one or two phom of the
		// opposite kind.
		int[][] t = getTriple(card);
		int[][] s = getStraight(card);
		if (phom != null) {
			if (phom.length == 1) {

				if (isTrip(phom[0])) {
					if (s != null) {
						return optimized(getCardHandMinh(phom[0], s[0], null,
								card, cardWin));
					} else {
						return optimized(getCardHandMinhSimple(card, phom));
					}
				}

				else {
					if (t != null) {
						return optimized(getCardHandMinh(phom[0], t[0], null,
								card, cardWin));
					} else {
						return optimized(getCardHandMinhSimple(card, phom));
					}
				}

			} else {
				if (isTrip(phom[0])) {
					if (isTrip(phom[1])) {
						if (s != null) {
							if (s.length == 1) {
								return optimized(concactArrayMinh(
										getCardHandMinh(phom[0], s[0], phom[1],
												card, cardWin), getCardHandMinh(
												phom[1], s[0], phom[0], card,
												cardWin)));
							} else {
								int[][] minh = getCardHandMinh(phom[0], s[0],
										phom[1], card, cardWin);
								minh = concactArrayMinh(minh, getCardHandMinh(
										phom[1], s[0], phom[0], card, cardWin));
								minh = concactArrayMinh(minh, getCardHandMinh(
										phom[0], s[1], phom[1], card, cardWin));
								return optimized(concactArrayMinh(minh,
										getCardHandMinh(phom[1], s[1],
												phom[0], card, cardWin)));
							}

						} else {
							return optimized(getCardHandMinhSimple(card, phom));
						}
					} else {
						if (s != null) {
							if (s.length == 1) {
								// compare2Straight skips a pairing where the hand's straight is
								// the laid straight itself.
								if (!compare2Straight(phom[1], s[0])) {
									return optimized(getCardHandMinh(phom[0],
											s[0], phom[1], card, cardWin));
								} else {
									return optimized(getCardHandMinhSimple(
											card, phom));
								}
							} else {
								int[][] minh;
								if (!compare2Straight(phom[1], s[0])) {
									minh = getCardHandMinh(phom[0], s[0],
											phom[1], card, cardWin);
								} else {
									minh = getCardHandMinhSimple(card, phom);
								}
								if (!compare2Straight(phom[1], s[1])) {
									minh = concactArrayMinh(minh,
											getCardHandMinh(phom[0], s[1],
													phom[1], card, cardWin));
								} else {
									minh = concactArrayMinh(minh,
											getCardHandMinhSimple(card, phom));
								}
								return optimized(minh);
							}

						} else {
							return optimized(getCardHandMinhSimple(card, phom));
						}
					}

				} else {
					if (isStraight(phom[1])) {
						if (t != null) {
							if (t.length == 1) {
								return optimized(concactArrayMinh(
										getCardHandMinh(phom[0], t[0],
												phom[1], card, cardWin),
										getCardHandMinh(phom[1], t[0], phom[0],
												card, cardWin)));
							} else {
								int[][] minh = getCardHandMinh(phom[0], t[0],
										phom[1], card, cardWin);
								minh = concactArrayMinh(minh, getCardHandMinh(
										phom[1], t[0], phom[0], card, cardWin));
								minh = concactArrayMinh(minh, getCardHandMinh(
										phom[0], t[1], phom[1], card, cardWin));
								return optimized(concactArrayMinh(minh,
										getCardHandMinh(phom[1], t[1],
												phom[0], card, cardWin)));
							}

						} else {
							return optimized(getCardHandMinhSimple(card, phom));
						}
					} else {
						if (t != null) {
							if (t.length == 1) {
								// compare2Trip skips a pairing where the hand's trip is the laid
								// trip itself.
								if (!compare2Trip(phom[1], t[0])) {
									return optimized(getCardHandMinh(phom[0],
											t[0], phom[1], card, cardWin));
								} else {
									return optimized(getCardHandMinhSimple(
											card, phom));
								}
							} else {
								int[][] minh;
								if (!compare2Trip(phom[1], t[0])) {
									minh = getCardHandMinh(phom[0], t[0],
											phom[1], card, cardWin);
								} else {
									minh = getCardHandMinhSimple(card, phom);
								}
								if (!compare2Trip(phom[1], t[1])) {
									minh = concactArrayMinh(minh,
											getCardHandMinh(phom[0], t[1],
													phom[1], card, cardWin));
								} else {
									minh = concactArrayMinh(minh,
											getCardHandMinhSimple(card, phom));
								}
								return optimized(minh);
							}

						} else {
							return optimized(getCardHandMinhSimple(card, phom));
						}
					}

				}
			}

		} else {
			// No phom: three whole-hand orderings, which optimized reduces to the distinct ones.
			int[][] minh = new int[3][];
			minh[0] = RTL.trimArray(card); // bo la trung
			minh[1] = RTL.sortCa(card, 0); // sort ngang
			minh[2] = RTL.sortCa(card, 1); // sort doc
			return optimized(minh);
		}

	}

	/**
	 * remove all
	 */
	public static int[] removeCard(int[] card, int idcard) {
		// Removes every copy of idcard: each pass drops one copy, and card.length passes are
		// enough. Example: {4,7,4} without 4 gives {7}.
		Vector<String> remaining = RTL.Array2Vector(card);
		for (int i = 0; i < card.length; i++) {
			if (remaining.contains(idcard + "")) {
				remaining.remove(idcard + "");
			}
		}
		return RTL.vector2Array(remaining);
	}

	/**
	 * check duplicate va xoa hang duplicate.
	 */
	public static int[][] optimized(int[][] card) {
		// Rows are compared through card2String, so equal content in the same order counts as a
		// repeat, and the first copy keeps its place. Example: {1,2},{3},{1,2} gives {1,2},{3}.
		// Row arrays are reused, not copied.
		if (card != null) {
			Vector<String> seen = new Vector<String>();
			Vector<Integer> duplicateIndexes = new Vector<Integer>();

			// luu index cac hang trung
			for (int i = 0; i < card.length; ++i) {
				String s = card2String(card[i]);
				if (!seen.contains(s)) {
					seen.add(s);
				} else {
					duplicateIndexes.add(Integer.valueOf(i));
				}
			}

			// tao mang moi vs size = total-dup
			int[][] result = new int[card.length - duplicateIndexes.size()][];

			// copy
			int count = 0;
			for (int i = 0; i < card.length; ++i) {
				// duplicateIndexes holds Integers, so contains(i) boxes i and compares by value.
				if (!duplicateIndexes.contains(i)) {
					result[count++] = card[i];
				}
			}
			return result;
		}
		return null;

	}

	/**
	 * Noi cac id la thanh chuoi, moi id theo sau dau phay
	 */
	public static String card2String(int[] card) {
		// The comma after every id, including the last, keeps rows distinct: {1,23} gives 1,23,
		// while {12,3} gives 12,3,.
		if (card == null) {
			return null;
		} else {
			String s = "";
			for (int i = 0; i < card.length; ++i) {
				s += Integer.toString(card[i]) + ",";
			}
			return s;
		}
	}

	/**
	 * Get Phom ha
	 */
	public static int[][] getPhomHa(int[] card, int[] cardWin) {
		// Reads up to two phom from fixed positions of a hand already laid out with its phom
		// first. It probes whether leading slices of 3, 4 or more cards are trips or straights and
		// stretches each slice as far as it holds. Slices out of range come back null and fail
		// isTrip and isStraight, so probes past the end just fail.
		int[] phom1 = null;
		int[] phom2 = null;

		if (isTrip(getArraybyIndex(card, 0, 3))) {
			if (isStraight(getArraybyIndex(card, 3, 3))) {

				// A trip at 0-2 followed by a straight at 3-5. When card 3 fits both a four-card
				// trip and a four-card straight, cardWin decides: two cardWin cards of one rank
				// leave the trip at three cards and give card 3 to the straight; otherwise the
				// trip takes it. Example: {0,13,26,39,40,41} has six cards, so the four-card
				// straight probe fails and the result is {0,13,26},{39,40,41}.
				if (isStraight(getArraybyIndex(card, 3, 4))) {
					if (isTrip(getArraybyIndex(card, 0, 4))) {
						if (cardWin != null) {
							if (cardWin.length == 2) {
								if (cardWin[0] % 13 == cardWin[1] % 13) {
									phom1 = getArraybyIndex(card, 0, 3);
									if (isStraight(getArraybyIndex(card, 3, 5))) {
										phom2 = getArraybyIndex(card, 3, 5);
									} else {
										phom2 = getArraybyIndex(card, 3, 4);

									}

								} else {
									phom1 = getArraybyIndex(card, 0, 4);
									if (isStraight(getArraybyIndex(card, 4, 4))) {
										phom2 = getArraybyIndex(card, 4, 4);
									} else {
										phom2 = getArraybyIndex(card, 4, 3);
									}
								}
							} else {
								phom1 = getArraybyIndex(card, 0, 4);
								if (isStraight(getArraybyIndex(card, 4, 4))) {
									phom2 = getArraybyIndex(card, 4, 4);
								} else {
									phom2 = getArraybyIndex(card, 4, 3);
								}
							}
						} else {
							phom1 = getArraybyIndex(card, 0, 4);
							if (isStraight(getArraybyIndex(card, 4, 4))) {
								phom2 = getArraybyIndex(card, 4, 4);
							} else {
								phom2 = getArraybyIndex(card, 4, 3);
							}
						}
					} else {
						if (isStraight(getArraybyIndex(card, 3, 5))) {
							phom1 = getArraybyIndex(card, 0, 3);
							phom2 = getArraybyIndex(card, 3, 5);
						} else {
							phom1 = getArraybyIndex(card, 0, 3);
							phom2 = getArraybyIndex(card, 3, 4);
						}
					}
				} else {
					phom1 = getArraybyIndex(card, 0, 3);
					phom2 = getArraybyIndex(card, 3, 3);
				}

			} else {

				// Slice 3-5 is not a straight. A four-card trip is taken, then a straight of 3 to
				// 5 cards after it; otherwise a three-card trip followed by a trip or straight
				// starting at 3.
				if (isTrip(getArraybyIndex(card, 0, 4))) {

					phom1 = getArraybyIndex(card, 0, 4);
					if (isStraight(getArraybyIndex(card, 4, 3))) {
						if (isStraight(getArraybyIndex(card, 4, 4))) {

							if (isStraight(getArraybyIndex(card, 4, 5))) {
								phom2 = getArraybyIndex(card, 4, 5);
							} else {
								phom2 = getArraybyIndex(card, 4, 4);
							}
						} else {
							phom2 = getArraybyIndex(card, 4, 3);
						}
					}
				} else {
					phom1 = getArraybyIndex(card, 0, 3);
					if (isTrip(getArraybyIndex(card, 3, 3))) {
						if (isTrip(getArraybyIndex(card, 3, 4))) {
							phom2 = getArraybyIndex(card, 3, 4);
						} else {
							phom2 = getArraybyIndex(card, 3, 3);
						}
					} else if (isStraight(getArraybyIndex(card, 3, 3))) {
						if (isStraight(getArraybyIndex(card, 3, 4))) {
							if (isStraight(getArraybyIndex(card, 3, 5))) {
								phom2 = getArraybyIndex(card, 3, 5);
							} else {
								phom2 = getArraybyIndex(card, 3, 4);
							}
						} else {
							phom2 = getArraybyIndex(card, 3, 3);
						}
					}
				}

			}

		} else {
			// The hand starts with a straight, extended while the probes hold, up to eight cards
			// when no trip follows. When a trip follows and a boundary card fits both, two cardWin
			// cards of one rank give that card to the straight.
			if (isStraight(getArraybyIndex(card, 0, 3))) {
				if (isTrip(getArraybyIndex(card, 3, 3))) {
					if (isTrip(getArraybyIndex(card, 3, 4))) {
						if (isStraight(getArraybyIndex(card, 0, 4))) {
							if (cardWin != null) {
								if (cardWin.length == 2) {
									if (cardWin[0] % 13 == cardWin[1] % 13) {
										phom1 = getArraybyIndex(card, 0, 4);
										phom2 = getArraybyIndex(card, 4, 3);

									} else {
										phom1 = getArraybyIndex(card, 0, 3);
										phom2 = getArraybyIndex(card, 3, 4);
									}
								} else {
									phom1 = getArraybyIndex(card, 0, 3);
									phom2 = getArraybyIndex(card, 3, 4);
								}
							} else {
								phom1 = getArraybyIndex(card, 0, 3);
								phom2 = getArraybyIndex(card, 3, 4);
							}

						}

					} else {
						phom1 = getArraybyIndex(card, 0, 3);
						phom2 = getArraybyIndex(card, 3, 3);
					}

				} else if (isStraight(getArraybyIndex(card, 0, 4))) {
					if (isTrip(getArraybyIndex(card, 4, 3))) {
						if (isTrip(getArraybyIndex(card, 4, 4))) {
							if (isStraight(getArraybyIndex(card, 0, 5))) {
								if (cardWin != null) {
									if (cardWin.length == 2) {
										if (cardWin[0] % 13 == cardWin[1] % 13) {
											phom1 = getArraybyIndex(card, 0, 5);
											phom2 = getArraybyIndex(card, 5, 3);

										} else {
											phom1 = getArraybyIndex(card, 0, 4);
											phom2 = getArraybyIndex(card, 4, 4);
										}
									} else {
										phom1 = getArraybyIndex(card, 0, 4);
										phom2 = getArraybyIndex(card, 4, 4);
									}
								} else {
									phom1 = getArraybyIndex(card, 0, 4);
									phom2 = getArraybyIndex(card, 4, 4);
								}
							}
						} else {
							phom1 = getArraybyIndex(card, 0, 4);
							phom2 = getArraybyIndex(card, 4, 3);
						}

					} else if (isStraight(getArraybyIndex(card, 0, 5))) {
						if (isTrip(getArraybyIndex(card, 5, 3))) {
							phom1 = getArraybyIndex(card, 5, 3);
							phom2 = getArraybyIndex(card, 0, 5);
						} else if (isStraight(getArraybyIndex(card, 0, 6))) {
							if (isStraight(getArraybyIndex(card, 0, 7))) {
								if (isStraight(getArraybyIndex(card, 0, 8))) {
									phom1 = getArraybyIndex(card, 0, 8);
								} else {
									phom1 = getArraybyIndex(card, 0, 7);
								}
							} else {
								phom1 = getArraybyIndex(card, 0, 6);
							}
						} else {

							phom1 = getArraybyIndex(card, 0, 5);
							if (isStraight(getArraybyIndex(card, 5, 3))) {
								phom2 = getArraybyIndex(card, 5, 3);
							}
						}

					} else {
						phom1 = getArraybyIndex(card, 0, 4);
						if (isStraight(getArraybyIndex(card, 4, 3))) {
							if (isStraight(getArraybyIndex(card, 4, 4))) {
								phom2 = getArraybyIndex(card, 4, 4);
							} else {
								phom2 = getArraybyIndex(card, 4, 3);
							}

						}

					}
				} else {
					phom1 = getArraybyIndex(card, 0, 3);
					if (isStraight(getArraybyIndex(card, 3, 3))) {
						phom2 = getArraybyIndex(card, 3, 3);
					}
				}
			}
		}
		// One row when only phom1 was found; null when the hand starts with neither kind.
		if (phom1 == null) {
			return null;
		} else if (phom2 == null) {
			int[][] result = { phom1 };
			return result;
		} else {
			int[][] result = { phom1, phom2 };
			return result;
		}
	}

	/**
	 * lay doan mang tu begin, dai length; null neu khong du la.
	 */
	public static int[] getArraybyIndex(int[] card, int begin, int length) {
		// Copies card[begin .. begin+length-1]; returns null when card is null or too short, which
		// the probes in getPhomHa rely on.
		int[] part = null;
		if (card != null && card.length >= begin + length) {
			part = new int[length];
			for (int i = 0; i < length; i++) {
				part[i] = card[i + begin];
			}
		}
		return part;
	}

	/**
	 * Nhu getPhom3, khong xet card win khi tach lai straight va tra ve phom
	 * theo thu tu nguoc lai.
	 */
	public static int[][] getPhom3Minh(int[] card, int[] cardWin) {
		// Differs from getPhom3 in two ways. The straight re-split runs whenever trip[0] shares a
		// suit with the straight's first card, without the trip-size or cardWin tests. And the
		// rows a select method returns are reversed, so the last chosen phom comes first.
		int[][] result = null;
		int[][] trip = getTriple(card);
		int[][] straight = getStraight(card);
		if (trip == null && straight == null) {
			return null;
		} else if (trip == null && straight != null) {
			return straight;
		} else if (trip != null && straight == null) {
			return trip;
		} else {
			int lenTrip = (trip == null) ? 0 : trip.length;
			int lenStraight = (straight == null) ? 0 : straight.length;
			// neu straight va trip dau tien chung chat thi thu tach lai straight
			if (lenTrip >= 1 && lenStraight == 1) {

				int[] info = getCardInfo(straight[0][0]);
				int[] phom = trip[0];
				int value = -1;
				for (int i = 0; i < phom.length; i++) {
					int[] infor2 = getCardInfo(phom[i]);
					if (infor2[0] == info[0]) {
						value = infor2[1];
						break;
					}
				}
				if (value != -1) {
					int[] card2 = subTwoArray(card, trip[0]);
					int[][] straight2 = getStraight(card2);

					if (straight2 != null && straight2.length == 2) {
						straight = straight2;
						lenTrip = trip.length;
						lenStraight = straight.length;
					}
					if (straight2 != null && lenTrip == 2
							&& straight2.length == 1) {
						straight = straight2;
						lenTrip = trip.length;
						lenStraight = straight.length;
					}
				}

			}

			if (lenTrip > 2 && lenStraight > 2) {
				int totalTrip = 0;
				int totalStraight = 0;
				for (int i = 0; i < 3; i++) {
					totalTrip += trip[i].length;
					totalStraight += straight[i].length;
				}
				return (totalStraight > totalTrip) ? straight : trip;
			}
			if (lenTrip <= 2 || lenStraight >= 2) {
				if (lenTrip < 2 && lenStraight > 2) {
					trip = straight;
				} else if (lenStraight <= 2 && (lenTrip != 0 || lenStraight <= 0)) {
					if (lenTrip <= 2 && (lenStraight != 0 || lenTrip <= 0)) {

						if (lenStraight > lenTrip) {
							result = selectPhomStraight(straight, trip[0], cardWin);
						} else if (lenStraight < lenTrip) {
							// An exception from selectPhomTrip is printed and result stays null,
							// so null is returned.
							try {
								result = selectPhomTrip(trip, straight[0], cardWin);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							result = selectEqua(trip, straight, cardWin, false);

						}
						scoreTrip = 0;
						scoreStraight = 0;
						if (result != null) {

							int[][] reversed = new int[result.length][];
							int count = 0;
							for (int i = result.length - 1; i >= 0; i--) {

								reversed[count] = result[i];
								count++;
							}
							trip = reversed;
						} else {
							trip = result;
						}
					}
				} else {
					trip = straight;
				}
			}
			return trip;
		}

	}

	/**
	 * @param type
	 *            0 => sort ngang; 1 => sort doc
	 */
	public static int[] sortCa(int[] card, int type) {
		// Moves cards with no partner nearby to the end, keeping their original order. Type 0
		// keeps in place the cards with a same-rank neighbour. Type 1 keeps cards that have a
		// same-suit card within two places and two ranks, then orders them with sortType. Fewer
		// than three cards return card itself. Example, type 0: {5,0,13,9} gives {0,13,5,9}.
		if (card.length >= 3) {
			Vector<String> remaining = RTL.Array2Vector(card);
			Vector<String> picked = new Vector<String>();

			if (type == 0) {
				// la khong canh la cung so thi dua ra cuoi
				for (int i = 0; i < card.length; i++) {
					if (!isInCaNgang(i, card)) {
						picked.add((card[i] + ""));
						// remove(Object) drops the first matching string, which is this card when
						// the ids are distinct.
						remaining.remove(card[i] + "");
					}

				}
			} else {
				// la khong gan la cung chat thi dua ra cuoi
				for (int i = 0; i < card.length; i++) {
					if (!isInCaDoc(i, card)) {
						picked.add(card[i] + "");
						remaining.remove(card[i] + "");
					}

				}

				remaining = RTL.Array2Vector(RTL.sortType(RTL.vector2Array(remaining)));
			}
			for (int i = 0; i < picked.size(); i++) {
				remaining.add(picked.elementAt(i));
			}
			int[] sorted = new int[remaining.size()];
			for (int i = 0; i < remaining.size(); i++) {
				sorted[i] = Integer.parseInt(remaining.elementAt(i));
			}
			return sorted;
		} else {
			return card;
		}

	}

	/**
	 * la id co canh la cung so ko
	 */
	public static boolean isInCaNgang(int id, int[] card) {
		// id is a position in card, not a card id. Returns true when the card just before or after
		// it has the same rank (value % 13).
		for (int i = 0; i < card.length; i++) {
			if (abs(i - id) <= 1 && i != id) {
				if ((card[id] % 13) == (card[i] % 13)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * la id co gan la cung chat, lech so toi da 2 ko
	 */
	public static boolean isInCaDoc(int id, int[] card) {
		// id is a position in card. Returns true when a card up to two places away has the same
		// suit (value / 13) and is at most two ranks apart.
		for (int i = 0; i < card.length; i++) {
			if (abs(i - id) <= 2 && (i != id)) {
				if (card[i] / 13 == card[id] / 13
						&& abs(card[i] % 13 - card[id] % 13) <= 2) {
					return true;

				}
			}
		}
		return false;
	}

	private static int getNumCardwin(int[] src, int[] cardWin) {

		// Counts the src cards that match any cardWin card, counting repeats. A null src or
		// cardWin raises a NullPointerException, which is caught to return the count so far, 0.
		int n = 0;
		try {
			int arlen = src.length;
			for (int i = 0; i < arlen; i++) {
				for (int j = 0; j < cardWin.length; j++) {
					if (src[i] == cardWin[j]) {
						n++;
					}
				}
			}
			return n;
		} catch (Exception ex) {
			return n;
		}
	}

	public static boolean validPhom(int[][] phom, int[] cardWin) {
		// Every row must pass isTrip or isStraight. With a cardWin list, the same placement rules
		// as checkPhom then apply to these rows; a null cardWin passes once the rows are valid.
		int cardCount = 0;
		for (int i = 0; i < phom.length; i++) {
			cardCount += phom[i].length;
			if (!(isTrip(phom[i]) || isStraight(phom[i]))) {
				return false;
			}
		}
		if (cardWin != null) {
			int len = 0;
			int ncw = 0;
			for (int i = 0; i < phom.length; i++) {
				len += phom[i].length;
				for (int j = 0; j < cardWin.length; j++) {
					if (checkExistCardInPhom(phom[i], cardWin[j]) != -1) {
						ncw++;
					}
				}
			}
			if (ncw < cardWin.length || ncw == 0) {
				return false;
			}
			if (len < cardCount) {
				return false;
			}
			// Same per-row cardWin placement tests as in checkPhom, returning false where
			// checkPhom returns null.
			Vector pos = new Vector();
			for (int i = 0; i < phom.length; i++) {
				int ndup = 0;

				pos.removeAllElements();
				if (checkTrip(phom[i])) {
					for (int j = 0; j < cardWin.length; j++) {
						if (checkExistCardInPhom(phom[i], cardWin[j]) != -1) {
							ndup++;
						}
					}
					if (ndup > 1) {
						return false;
					}

				} else {
					if (phom[i].length < 6) {

						for (int j = 0; j < cardWin.length; j++) {
							if (checkExistCardInPhom(phom[i], cardWin[j]) != -1) {
								ndup++;
							}
						}
						if (ndup > 1) {
							return false;
						}
						continue;
					}
					if (phom[i].length == 6) {
						for (int j = 0; j < phom[i].length; j++) {
							for (int k = 0; k < cardWin.length; k++) {
								if (phom[i][j] == cardWin[k]) {
									pos.addElement(j + "");
									ndup++;
								}
							}
						}
						if (ndup == 3) {
							return false;
						}
						if (ndup > 1) {
							int pos1 = Integer
									.parseInt((String) pos.elementAt(0));
							int pos2 = Integer
									.parseInt((String) pos.elementAt(1));

							if ((pos1 < 3 && pos2 < 3)
									|| (pos1 >= 3 && pos2 >= 3)) {
								return false;
							}
						}

						continue;
					}
					// xet dach len 9
					if (phom[i].length > 6) {
						for (int j = 0; j < phom[i].length; j++) {
							for (int k = 0; k < cardWin.length; k++) {
								if (phom[i][j] == cardWin[k]) {
									pos.addElement(j + "");
									ndup++;
								}
							}
						}
						if (ndup == 3) {
							if (phom[i].length < 9) {
								return false;
							} else {
								int pos1 = Integer
										.parseInt((String) pos.elementAt(0));
								int pos2 = Integer
										.parseInt((String) pos.elementAt(1));
								int pos3 = Integer
										.parseInt((String) pos.elementAt(2));

								if ((pos1 < 3 && pos2 < 3)
										|| (pos1 >= 3 && pos1 < 6 && pos2 < 6 && pos2 >= 3)
										|| (pos1 >= 6 && pos2 >= 6)) {
									return false;
								}
								if ((pos1 < 3 && pos3 < 3)
										|| (pos1 >= 3 && pos1 < 6 && pos3 < 6 && pos3 >= 3)
										|| (pos1 >= 6 && pos3 >= 6)) {
									return false;
								}
								if ((pos2 < 3 && pos3 < 3)
										|| (pos3 >= 3 && pos3 < 6 && pos2 < 6 && pos2 >= 3)
										|| (pos3 >= 6 && pos2 >= 6)) {
									return false;
								}

							}

						} else {
							if (ndup > 1) {

								int pos1 = Integer
										.parseInt((String) pos.elementAt(0));
								int pos2 = Integer
										.parseInt((String) pos.elementAt(1));

								if ((pos1 < 3 && pos2 < 3)) {
									return false;
								}
								if (phom[i].length == 7) {
									if ((pos1 >= 4 && pos2 >= 4)) {
										return false;
									}
									continue;
								}
								if (phom[i].length == 8) {
									if ((pos1 >= 5 && pos2 >= 5)) {
										return false;
									}
									continue;
								}
								if (phom[i].length == 9) {
									if ((pos1 >= 6 && pos2 >= 6)) {
										return false;
									}

									continue;
								}

							}
						}
					}
				}
			}
			return true;
		} else {
			return true;
		}
	}
}
