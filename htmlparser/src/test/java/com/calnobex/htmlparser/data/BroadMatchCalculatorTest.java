package com.calnobex.htmlparser.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BroadMatchCalculatorTest {

    @Test
    public void countsWordFormsWithinSentencesOnly() throws Exception {
        // "seo. tool" is split by a sentence end; "e.g." ends no sentence
        BroadMatchCalculator calculator = new BroadMatchCalculator("our seo. tool kits for seo, e.g. tools! seo pages");
        assertEquals(1, calculator.getQuantity("seo tool"));
        assertEquals(2, calculator.getQuantity("tool"));
        assertEquals(0, calculator.getQuantity("page analysis"));
    }
}
