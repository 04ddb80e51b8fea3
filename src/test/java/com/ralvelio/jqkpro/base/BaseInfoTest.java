/*
 * Checks BaseInfo directly, with no server or render thread: formatMoney on zero, small, grouped
 * and negative amounts, and the checkHettien and checkNumber predicates on a fresh instance. Each
 * predicate test changes one field at a time, so each assertion isolates a single condition.
 */
package com.ralvelio.jqkpro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The money format and the checks the stages gate joining and exchanging on. */
public class BaseInfoTest {

	@Test
	public void formatMoneyGroupsDigitsByThreesWithDots() {
		assertEquals("0", BaseInfo.formatMoney(0));
		assertEquals("999", BaseInfo.formatMoney(999));
		// For example, 1000 has four digits, so one dot goes before the last three.
		assertEquals("1.000", BaseInfo.formatMoney(1000));
		assertEquals("1.234.567", BaseInfo.formatMoney(1234567));
	}

	@Test
	public void formatMoneyKeepsTheSignOutsideTheGroups() {
		assertEquals("-500", BaseInfo.formatMoney(-500));
		assertEquals("-125.000", BaseInfo.formatMoney(-125000));
	}

	@Test
	public void hettienOnlyWhenBothXuAndChipAreGone() {
		BaseInfo info = new BaseInfo();
		// A new BaseInfo is expected to start with no xu and no chip, so it counts as out of both.
		assertTrue(info.checkHettien());
		info.mainInfo.chip = 1;
		assertFalse("chip left", info.checkHettien());
		// chip goes back to 0 so that only money decides the next result.
		info.mainInfo.chip = 0;
		info.mainInfo.money = 1;
		assertFalse("xu left", info.checkHettien());
	}

	@Test
	public void checkNumberTakesOnlyWholeNumbersParseLongReads() {
		BaseInfo info = new BaseInfo();
		assertTrue(info.checkNumber("5000"));
		assertFalse(info.checkNumber(""));
		assertFalse(info.checkNumber("12a"));
		// A leading minus sign is refused, even though it makes a valid long.
		assertFalse(info.checkNumber("-5"));
		assertFalse(info.checkNumber("1234567890123456789"));
	}
}
