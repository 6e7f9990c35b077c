package com.calnobex.htmlparser.collectors;

/**
 * Collects each italic element, i and em.
 */
public class ItalicElementCollector extends SelectorCollector {

    public ItalicElementCollector() {
        super("i, em");
    }
}
