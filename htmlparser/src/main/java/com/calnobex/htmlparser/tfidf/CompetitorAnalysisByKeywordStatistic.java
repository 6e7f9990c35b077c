/*
 * Declares per-keyword competitor statistics: the keyword, the pages containing it, its occurrence
 * and TF-IDF per page, a rounded summary, and counts that leave out one given page.
 */
package com.calnobex.htmlparser.tfidf;

import java.util.Set;

public interface CompetitorAnalysisByKeywordStatistic {
    String getKeyword();

    int getWordsCount();

    Set<String> getPagesWithKeyword();

    int getOccurrenceOnPages();

    boolean containsId(String pageId);

    int getKeywordOccurrenceOnThePage(String pageId);

    double getTdIdfForPage(String pageId);

    RoundedDoubleSummaryStatistic getSummaryStatistic();

    int getOccurrenceOnPagesWithout(String pageId);
}
