/*
 * Exposes a page identifier together with the total word count recorded for that page.
 */
package com.calnobex.htmlparser.tfidf;

public interface CompetitorAnalysisByPageStatistic {
    String getPageId();

    int getTotalWords();
}
