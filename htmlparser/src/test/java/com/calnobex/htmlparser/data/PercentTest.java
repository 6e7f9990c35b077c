/*
 * Checks that Percent formatting adds the count in parentheses only when asked, and that a zero
 * percent or a null Percent gives Percent.EMPTY_VALUE.
 */
package com.calnobex.htmlparser.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PercentTest {

    @Test
    public void formatsPercentWithAndWithoutValue() {
        assertEquals("12.5% (3)", new Percent(3, 12.5).format(true));
        assertEquals("12.5%", new Percent(3, 12.5).format(false));
        assertEquals(Percent.EMPTY_VALUE, Percent.formatToString(new Percent(0, 0), true));
        assertEquals(Percent.EMPTY_VALUE, Percent.formatToString(null, true));
    }
}
