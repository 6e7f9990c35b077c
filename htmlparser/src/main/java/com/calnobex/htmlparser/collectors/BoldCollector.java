package com.calnobex.htmlparser.collectors;

/**
 * Collects each bold element, b and strong.
 */
public class BoldCollector extends SelectorCollector {

    public BoldCollector() {
        super("b, strong");
    }
}
