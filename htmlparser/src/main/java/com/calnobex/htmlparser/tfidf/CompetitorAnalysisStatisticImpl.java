/*
 * Holds competitor analysis results in two maps, one keyed by keyword and one by page id, and
 * answers each query by looking up the stored per-keyword or per-page object and delegating to it.
 * Both maps are kept by reference exactly as passed to the constructor. The id-to-URL map is
 * assigned separately and must be set before getIdUrlMap is called, since that getter copies it
 * into a new LinkedHashMap.
 */
package com.calnobex.htmlparser.tfidf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompetitorAnalysisStatisticImpl implements CompetitorAnalysisStatistic {
    /**
     * Map keyword -> keyword analysis statistic
     */
    private final Map<String, CompetitorAnalysisByKeywordStatisticImpl> keywordStatisticsMap;
    /**
     * Map page id -> page statistic
     */
    private final Map<String, CompetitorAnalysisByPagesStatisticImpl> pageStatisticsMap;

    private Map<String, String> idUrlMap;

    public CompetitorAnalysisStatisticImpl(final Map<String, CompetitorAnalysisByKeywordStatisticImpl> keywordStatisticsMap,
                                           final Map<String, CompetitorAnalysisByPagesStatisticImpl> pageStatisticsMap) {
        this.keywordStatisticsMap = keywordStatisticsMap;
        this.pageStatisticsMap = pageStatisticsMap;
    }


    @Override
    public Collection<? extends CompetitorAnalysisByKeywordStatistic> getKeywordStatistics() {
        return keywordStatisticsMap.values();
    }

    @Override
    public int getKeywordOccurrenceOnPage(String keyword, String id) {
        // An unknown keyword yields null from the lookup, which is then dereferenced.
        return keywordStatisticsMap.get(keyword).getKeywordOccurrenceOnThePage(id);
    }

    @Override
    public Collection<String> getAllPageIds() {
        // Copies the keys so callers can change the returned list without touching the page map.
        return new ArrayList<>(pageStatisticsMap.keySet());
    }

    @Override
    public CompetitorAnalysisByKeywordStatistic getStatisticForKeyword(String keyword) {
        return keywordStatisticsMap.get(keyword);
    }

    @Override
    public int getTotalKeywordsOnThePage(String pageId) {
        return pageStatisticsMap.get(pageId).getTotalWords();
    }

    @Override
    public void setIdUrlMap(LinkedHashMap<String, String> idUrlMap) {
        this.idUrlMap = idUrlMap;
    }

    @Override
    public LinkedHashMap<String, String> getIdUrlMap() {
        return new LinkedHashMap<>(idUrlMap);
    }
}
