/*
 * Runs one jsoup CSS query on a parsed document and turns each match into an HTMLElement through
 * createElement. Subclasses either supply only the query and an optional attribute, or override
 * createElement for richer element types.
 */
package com.calnobex.htmlparser.collectors;

import com.calnobex.htmlparser.htmlelements.HTMLElement;
import com.calnobex.htmlparser.htmlelements.impl.HTMLElementImpl;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Collects an HTMLElement for each element that a CSS query selects, in document order: its text, or the value of
 * the given attribute.
 */
abstract class SelectorCollector implements ElementInfoCollector {

    private final String cssQuery;
    /**
     * When this is null, the element's text is used; otherwise the value of this attribute is
     * used.
     */
    private final String attribute;

    SelectorCollector(String cssQuery) {
        this(cssQuery, null);
    }

    SelectorCollector(String cssQuery, String attribute) {
        this.cssQuery = cssQuery;
        this.attribute = attribute;
    }

    @NotNull
    @Override
    public List<HTMLElement> getHTMLElements(Document jsoupDoc) {
        List<HTMLElement> elements = new ArrayList<>();
        // jsoup returns matches in document order; no match gives an empty list, never null.
        for (Element element : jsoupDoc.select(cssQuery)) {
            elements.add(createElement(element));
        }
        return elements;
    }

    protected HTMLElement createElement(Element element) {
        // jsoup's attr yields an empty string for a missing attribute, so a meta tag without
        // content adds an element with empty text.
        return new HTMLElementImpl(attribute == null ? element.text() : element.attr(attribute));
    }
}
