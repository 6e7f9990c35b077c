package com.calnobex.htmlparser.collectors;

/**
 * Collects the content of the meta keywords.
 */
public class MetaKeywordsCollector extends SelectorCollector {

    public MetaKeywordsCollector() {
        super("meta[name=keywords]", "content");
    }
}
