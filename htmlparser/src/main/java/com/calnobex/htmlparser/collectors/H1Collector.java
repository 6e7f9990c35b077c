package com.calnobex.htmlparser.collectors;

/**
 * Collects each h1 heading.
 */
public class H1Collector extends SelectorCollector {

    public H1Collector() {
        super("h1");
    }
}
