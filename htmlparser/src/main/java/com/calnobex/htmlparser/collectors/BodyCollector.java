package com.calnobex.htmlparser.collectors;

/**
 * Collects the body, its whole text as one element.
 */
public class BodyCollector extends SelectorCollector {

    public BodyCollector() {
        super("body");
    }
}
