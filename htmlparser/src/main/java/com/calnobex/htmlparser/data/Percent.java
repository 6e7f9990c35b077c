/*
 * Holds a count paired with a percentage and renders them as text; ordering and equality go by the
 * percentage alone, and a bare Double may stand in as the other side.
 */
package com.calnobex.htmlparser.data;

import com.calnobex.commons.util.StringUtil;

public class Percent implements Comparable<Object> {
	
	public static final String EMPTY_VALUE = "-"; 

	private final int value;
	private final double percent;

	public Percent(int value, double percent) {
		this.value = value;
		this.percent = percent;
	}

	public int getValue() {
		return value;
	}

	public double getPercent() {
		return percent;
	}

	public int compareTo(Object o) {
		// Accepts either a Double or another Percent; any other argument fails the cast with
		// ClassCastException.
		double percentToCompare = o instanceof Double ? (Double)o : ((Percent)o).percent;
		// A NaN percent gives 1 against anything, itself included, since both comparisons are
		// false.
		return percent < percentToCompare ? -1 : percent == percentToCompare ? 0 : 1;
	}
	
	public boolean equals(Object o) {
		return (o instanceof Percent || o instanceof Double) && compareTo(o) == 0;
	}
	
	public String format(boolean hasValue) {
		String result = "";
		// NaN and zero give an empty string; with value 3 and hasValue set, the result is the
		// formatted percent, then '%', then " (3)".
		if (!Double.isNaN(percent) && percent != 0) {
			result = StringUtil.NUMBER_0_0_FORMAT.format(percent) + '%';
			if (hasValue)
				result += valueLabel + value + ')';
		}
		return result;
	}
	
	public static String formatToString(Percent value, boolean hasValue) {
		String result = EMPTY_VALUE;
		if (value != null) {
			result = value.format(hasValue);
			// An empty result (zero or NaN percent) falls back to the dash placeholder, as does a
			// null argument.
			if (StringUtil.isEmpty(result))
				result = EMPTY_VALUE;
		}
		return result;
	}
	
	private static final String valueLabel = " (";
	
	public String toString() {
		return format(true);
	}

}
