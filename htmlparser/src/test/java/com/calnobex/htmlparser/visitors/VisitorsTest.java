/*
 * Checks the visitors that collect tag text during an htmlparser parse. Two
 * SingleHtmlElementBodyVisitor instances, one built from an array of tag names and one from a
 * single name, run together in one pass through a MultipleNodeVisitor. A second test checks that
 * Top10Visitor's static check tells a formatting tag from a block tag.
 */
package com.calnobex.htmlparser.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnobex.htmlparser.htmlelements.HTMLElement;

import java.util.List;
import java.util.stream.Collectors;

import org.htmlparser.Parser;
import org.htmlparser.nodes.TagNode;
import org.junit.Test;

public class VisitorsTest {

    @Test
    public void collectsTheTextOfWatchedTags() throws Exception {
        // The names are given in mixed case, yet both still match the lower-case h1 and h2 tags in
        // the markup.
        SingleHtmlElementBodyVisitor headings = new SingleHtmlElementBodyVisitor(new String[]{"H1", "h2"});
        SingleHtmlElementBodyVisitor title = new SingleHtmlElementBodyVisitor("title");
        Parser parser = Parser.createParser("<html><head><title>Page</title></head><body><h1>Main &amp; more</h1>"
                + "<p>skipped</p><h2>Sub\n  heading</h2></body></html>", "UTF-8");
        parser.visitAllNodesWith(new MultipleNodeVisitor(new Top10Visitor[]{headings, title}));

        List<String> texts = headings.getHTMLElements().stream()
                .map(HTMLElement::getStringParameterValue).collect(Collectors.toList());
        // The entity comes out decoded, and the newline with its indent is collapsed to one space.
        // The paragraph text is not collected.
        assertEquals(List.of("Main & more", "Sub heading"), texts);
        assertEquals("Page", title.getHTMLElements().get(0).getStringParameterValue());
    }

    @Test
    public void knowsTextFormattingTags() {
        // Tag nodes are built directly without a parse, since the check reads only the tag name.
        TagNode strong = new TagNode();
        strong.setTagName("strong");
        TagNode div = new TagNode();
        div.setTagName("div");
        assertTrue(Top10Visitor.isTextFormattingTag(strong));
        assertFalse(Top10Visitor.isTextFormattingTag(div));
    }
}
