/*
 * Pairs a page id with its total word count; both are fixed at construction and the getters return
 * them unchanged.
 */
package com.calnobex.htmlparser.tfidf;

public class CompetitorAnalysisByPagesStatisticImpl implements CompetitorAnalysisByPageStatistic{
    private final String pageId;

    private final int totalWords;

    /**
     * Neither value is checked, so a null id or a negative count is stored as given.
     */
    public CompetitorAnalysisByPagesStatisticImpl(String pageId, int totalWords) {
        this.pageId = pageId;
        this.totalWords = totalWords;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public int getTotalWords() {
        return totalWords;
    }

}
