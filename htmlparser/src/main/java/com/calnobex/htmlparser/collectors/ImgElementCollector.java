/*
 * Turns each img element into an ImageHTMLElement that holds its alt text and its src, resolved
 * against the page URL where possible.
 */
package com.calnobex.htmlparser.collectors;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.htmlparser.htmlelements.HTMLElement;
import com.calnobex.htmlparser.htmlelements.impl.ImageHTMLElement;
import com.calnobex.htmlparser.visitors.MultipleHtmlElementVisitor;

import org.jsoup.nodes.Element;

/**
 * Collects each image with its alt text and its source resolved against the page URL.
 */
public class ImgElementCollector extends SelectorCollector {

    private final UnicodeURL pageUrl;

    public ImgElementCollector(UnicodeURL pageUrl) {
        super("img");
        this.pageUrl = pageUrl;
    }

    @Override
    protected HTMLElement createElement(Element element) {
        String alt = element.attr("alt");
        String src = element.attr("src");
        // When resolveUrl yields null, the element keeps the raw src string instead of a URL, so
        // the image is still collected.
        UnicodeURL url = MultipleHtmlElementVisitor.resolveUrl(pageUrl, src);
        return url != null ? new ImageHTMLElement(alt, url) : new ImageHTMLElement(alt, src);
    }
}
