package com.calnobex.htmlparser.collectors;

/**
 * Collects the page title.
 */
public class TitleCollector extends SelectorCollector {

    public TitleCollector() {
        super("title");
    }
}
