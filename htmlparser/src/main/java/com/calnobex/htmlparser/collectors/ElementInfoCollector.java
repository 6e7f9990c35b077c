package com.calnobex.htmlparser.collectors;

import com.calnobex.htmlparser.htmlelements.HTMLElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;

/**
 * Collects HTML elements from a parsed document.
 */
public interface ElementInfoCollector {
    /**
     * Collect HTMLElements from given document.
     * @param jsoupDoc parsed Jsoup document
     * @return collected HTMLElements, never null
     */
    @NotNull
    List<HTMLElement> getHTMLElements(Document jsoupDoc);
}
