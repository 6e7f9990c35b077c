/*
 * Tests HTMLPage's title, meta description and body getters and setters on a complete page, on a
 * bare fragment and on a copy. Each setter returns true only when it changes the page.
 */
package com.calnobex.htmlparser.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HTMLPageTest {

    @Test
    public void editsAPageThatHasTitleDescriptionAndBody() {
        HTMLPage page = new HTMLPage("<html><head><title>Old title</title><meta name=\"description\" content=\"Old text\">"
                + "</head><body><p>Old body</p></body></html>");
        assertEquals("Old title", page.title());
        assertEquals("Old text", page.metaDescription());
        assertEquals("<p>Old body</p>", page.body());

        // Setting an unchanged title returns false and leaves the page untouched.
        assertFalse(page.title("Old title"));
        assertTrue(page.title("New title"));
        assertTrue(page.metaDescription("New text"));
        assertTrue(page.body("<p>New body</p>"));
        assertEquals("New title", page.title());
        assertEquals("New text", page.metaDescription());
        assertEquals("<p>New body</p>", page.body());
        // Splitting on "<title>" and subtracting one counts the title elements, which shows the
        // old title was edited in place and no second one was appended.
        assertEquals(1, page.html().split("<title>").length - 1);
    }

    @Test
    public void addsTitleAndDescriptionToAPageThatLacksThem() {
        HTMLPage page = new HTMLPage("<p>Text</p>");
        assertNull(page.title());
        assertNull(page.metaDescription());
        // An empty description on a page without one returns false and adds no meta element.
        assertFalse(page.metaDescription(""));

        assertTrue(page.title("A title"));
        assertTrue(page.metaDescription("A description"));
        assertEquals("A title", page.title());
        assertEquals("A description", page.metaDescription());
        // The appended meta element carries both the name and the content attribute.
        assertTrue(page.html().contains("<meta name=\"description\" content=\"A description\">"));
    }

    @Test
    public void copyKeepsTitleAndDescriptionWithANewBody() {
        HTMLPage page = new HTMLPage("<title>T</title><meta name=\"description\" content=\"D\"><p>Old</p>");
        HTMLPage copy = HTMLPage.copy(page, "<p>New</p>");
        assertEquals("T", copy.title());
        assertEquals("D", copy.metaDescription());
        assertEquals("<p>New</p>", copy.body());
        // The copy gets its own body; the source page keeps its old one.
        assertEquals("<p>Old</p>", page.body());
    }
}
