package com.calnobex.htmlparser.collectors;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.htmlparser.htmlelements.HTMLElement;
import com.calnobex.htmlparser.htmlelements.impl.LinkHTMLElement;
import com.calnobex.htmlparser.visitors.MultipleHtmlElementVisitor;

import org.jsoup.nodes.Element;

/**
 * Collects each link with its text and its address resolved against the page URL; a link whose content is an image
 * gives the image's alt text.
 */
public class LinkTextCollector extends SelectorCollector {

    private final UnicodeURL pageUrl;

    public LinkTextCollector(UnicodeURL pageUrl) {
        super("a[href]");
        this.pageUrl = pageUrl;
    }

    @Override
    protected HTMLElement createElement(Element element) {
        String text = element.text();
        LinkHTMLElement.TYPE type = LinkHTMLElement.TYPE.A;
        Element image = element.selectFirst("img");
        if (text.isBlank() && image != null) {
            text = image.attr("alt");
            type = LinkHTMLElement.TYPE.IMG;
        }
        String href = element.attr("href");
        UnicodeURL url = MultipleHtmlElementVisitor.resolveUrl(pageUrl, href);
        return url != null ? new LinkHTMLElement(text, 0, 0, url, type) : new LinkHTMLElement(text, 0, 0, href, type);
    }
}
