/*
 * Runs PageDataCalculator on one fixed page that has a title, meta tags, headings, bold, italic,
 * links and an image. It checks the exact and broad keyword counts per tag, word counts, the
 * joined heading text, and how link and image addresses resolve with a page URL and without one.
 */
package com.calnobex.htmlparser.data;

import static org.junit.Assert.assertEquals;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.htmlparser.htmlelements.impl.ImageHTMLElement;
import com.calnobex.htmlparser.htmlelements.impl.LinkHTMLElement;

import java.util.List;

import org.junit.Test;

public class PageDataCalculatorTest {

    private static final String PAGE = "<html><head><title>SEO tool guide</title>"
            + "<meta name=\"description\" content=\"Pick an SEO tool for every page.\">"
            + "<meta name=\"keywords\" content=\"seo tool, pages\"></head><body>"
            + "<h1>SEO tools</h1><h2>First heading</h2><h3>Second heading</h3>"
            + "<p>A good <b>seo tool</b> checks each <i>page</i>. Our pages load fast.</p>"
            + "<a href=\"/pricing\">SEO tool pricing</a> <a href=\"logo\"><img src=\"img/logo.png\" alt=\"seo tools logo\"></a>"
            + "</body></html>";

    /**
     * Compares with KeywordCount.equals, which checks only the exact and broad counts; the message
     * names the tag and the keyword so a failure shows which pair broke.
     */
    private static void assertCount(PageData data, HTMLTag tag, String keyword, int exact, int broad) {
        assertEquals(tag + " " + keyword, KeywordCount.create(exact, broad), data.getKeywordCount(keyword, tag));
    }

    @Test
    public void countsKeywordsPerTag() throws Exception {
        PageData data = PageDataCalculator.getInstance()
                .calculate(new UnicodeURL("https://example.com/blog/post"), PAGE, List.of("SEO tool", "page"));

        assertCount(data, HTMLTag.TITLE, "seo tool", 1, 0);
        assertCount(data, HTMLTag.META_DESCRIPTION, "page", 1, 0);
        // The meta keywords content contains "pages" but not "page" on its own, so it counts as a
        // broad match only.
        assertCount(data, HTMLTag.META_KEYWORDS, "page", 0, 1);
        // "seo tool" occurs as written in the bold text and the first link, giving exact 2; "SEO
        // tools" in the h1 gives the broad 1. The image alt is not part of the body text.
        assertCount(data, HTMLTag.BODY, "seo tool", 2, 1);
        // "page." in the paragraph is the exact match and "pages" the broad one.
        assertCount(data, HTMLTag.BODY, "page", 1, 1);
        assertCount(data, HTMLTag.H1, "seo tool", 0, 1);
        assertCount(data, HTMLTag.LINK, "seo tool", 1, 1);
        assertCount(data, HTMLTag.BOLD, "seo tool", 1, 0);
        assertCount(data, HTMLTag.ITALIC, "page", 1, 0);
        assertCount(data, HTMLTag.IMAGE, "seo tool", 0, 1);
        // A differently cased keyword with a double space still finds the title's "seo tool"
        // entry; the expected string also fixes toString's format.
        assertEquals("KeywordCount{exact=1, broad=0}", data.getKeywordCount("SEO  tool", HTMLTag.TITLE).toString());

        assertEquals(3, data.getWordCount(HTMLTag.TITLE));
        // Word counts add up across tags: 3 title words plus 7 description words ("Pick an SEO
        // tool for every page.") gives 10.
        assertEquals(10, data.getWordCount(HTMLTag.TITLE, HTMLTag.META_DESCRIPTION));
        // 20 = SEO tools (2) + First heading (2) + Second heading (2) + A good seo tool checks
        // each page (7) + Our pages load fast (4) + SEO tool pricing (3).
        assertEquals(20, data.getWordCount(HTMLTag.BODY));
        HTMLElementInfo headings = data.getHTMLElementInfo(HTMLTag.H2H6);
        assertEquals(4, headings.getWordsCount());
        // The h2 and h3 texts are joined in document order, with the separator and trailing space
        // exactly as shown.
        assertEquals("First heading | Second heading ", headings.getTagText());
    }

    @Test
    public void resolvesLinkAndImageAddressesAgainstThePage() throws Exception {
        PageData data = PageDataCalculator.getInstance()
                .calculate(new UnicodeURL("https://example.com/blog/post"), PAGE, List.of("seo"));

        List<?> links = data.getHTMLElementInfo(HTMLTag.LINK).getHtmlElements();
        LinkHTMLElement text = (LinkHTMLElement) links.get(0);
        LinkHTMLElement image = (LinkHTMLElement) links.get(1);
        assertEquals(LinkHTMLElement.TYPE.A, text.getType());
        // "/pricing" resolves against the host root, so the /blog/post path is dropped.
        assertEquals("https://example.com/pricing", text.getAnchorURL().toString());
        assertEquals(LinkHTMLElement.TYPE.IMG, image.getType());
        // The second link has no text, so its image's alt text is used and its type is IMG.
        assertEquals("seo tools logo", image.getStringParameterValue());
        ImageHTMLElement img = (ImageHTMLElement) data.getHTMLElementInfo(HTMLTag.IMAGE).getHtmlElements().get(0);
        // The relative "img/logo.png" resolves against the /blog/ directory of the page path.
        assertEquals("https://example.com/blog/img/logo.png", img.getImageURL().toString());

        // With no page URL, nothing resolves, and the link keeps its raw href, read back through
        // getNoUrl.
        PageData withoutUrl = PageDataCalculator.getInstance().calculate(null, PAGE, List.of("seo"));
        LinkHTMLElement unresolved = (LinkHTMLElement) withoutUrl.getHTMLElementInfo(HTMLTag.LINK).getHtmlElements().get(0);
        assertEquals("/pricing", unresolved.getNoUrl());
    }
}
