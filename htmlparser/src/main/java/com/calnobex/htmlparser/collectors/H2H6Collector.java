package com.calnobex.htmlparser.collectors;

/**
 * Collects each h2 to h6 heading.
 */
public class H2H6Collector extends SelectorCollector {

    public H2H6Collector() {
        super("h2, h3, h4, h5, h6");
    }
}
