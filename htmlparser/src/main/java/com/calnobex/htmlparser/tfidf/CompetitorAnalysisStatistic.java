/*
 * Read access to keyword statistics across pages: per-keyword statistics, a keyword's occurrences
 * and the total keywords on a page identified by id. Also holds a settable, insertion-ordered
 * id-to-URL map.
 */
package com.calnobex.htmlparser.tfidf;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Competitor analysis statistics, by keyword and by page id.
 */
public interface CompetitorAnalysisStatistic {
    Collection<? extends CompetitorAnalysisByKeywordStatistic> getKeywordStatistics();

    int getKeywordOccurrenceOnPage(String keyword, String id);

    Collection<String> getAllPageIds();

    CompetitorAnalysisByKeywordStatistic getStatisticForKeyword(String keyword);

    int getTotalKeywordsOnThePage(String pageId);

    void setIdUrlMap(LinkedHashMap<String, String> idUrlMap);

    LinkedHashMap<String, String> getIdUrlMap();
}
