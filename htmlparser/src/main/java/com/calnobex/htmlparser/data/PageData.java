/*
 * Bundles a page's keyword entries with per-tag element info and answers word and keyword totals
 * over a chosen set of tags. The constructor keeps the given list and map as they are, so later
 * changes to them show through the unmodifiable views the getters return. Tags with no entry in
 * the map count as HTMLElementInfo.EMPTY.
 */
package com.calnobex.htmlparser.data;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

public class PageData {

    public static final PageData EMPTY = new PageData(Collections.emptyList(), Collections.emptyMap());

    private final List<HTMLPageKeywordInfo> keywords;
    private final Map<HTMLTag, HTMLElementInfo> htmlElementsInfo;

    public PageData(List<HTMLPageKeywordInfo> keywords, Map<HTMLTag, HTMLElementInfo> htmlElementsInfo) {
        this.keywords = keywords;
        this.htmlElementsInfo = htmlElementsInfo;
    }

    public List<HTMLPageKeywordInfo> getKeywords() {
        return Collections.unmodifiableList(keywords);
    }

    public Map<HTMLTag, HTMLElementInfo> getHTMLElementsInfo() {
        return Collections.unmodifiableMap(htmlElementsInfo);
    }

    public HTMLElementInfo getHTMLElementInfo(HTMLTag tag) {
        return htmlElementsInfo.getOrDefault(tag, HTMLElementInfo.EMPTY);
    }

    /**
     * With no tags the sum starts and ends at 0; a listed tag that is missing from the map adds
     * whatever HTMLElementInfo.EMPTY reports.
     */
    public int getWordCount(HTMLTag... tags) {
        return Stream.of(tags)
                .map(
                        tag -> htmlElementsInfo.getOrDefault(tag, HTMLElementInfo.EMPTY)
                                .getWordsCount()
                ).reduce(0, Integer::sum);
    }

    /**
     * Sums exact and broad counts separately through KeywordCount.add, so counts (1,2) and (3,0)
     * give (4,2); with no tags the result is KeywordCount.EMPTY.
     */
    public KeywordCount getKeywordCount(String keyword, HTMLTag... tags) {
        return Stream.of(tags)
                .map(
                        tag -> htmlElementsInfo.getOrDefault(tag, HTMLElementInfo.EMPTY)
                        .getKeywordCount(keyword))
                .reduce(KeywordCount.EMPTY, KeywordCount::add);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a plain PageData.
        if (o == null || getClass() != o.getClass()) return false;
        PageData pageData = (PageData) o;
        return Objects.equals(keywords, pageData.keywords) && Objects.equals(htmlElementsInfo, pageData.htmlElementsInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keywords, htmlElementsInfo);
    }

    public static int counter;
}
