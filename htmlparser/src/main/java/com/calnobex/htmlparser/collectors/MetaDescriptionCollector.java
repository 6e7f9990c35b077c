package com.calnobex.htmlparser.collectors;

/**
 * Collects the content of the meta description.
 */
public class MetaDescriptionCollector extends SelectorCollector {

    public MetaDescriptionCollector() {
        super("meta[name=description]", "content");
    }
}
