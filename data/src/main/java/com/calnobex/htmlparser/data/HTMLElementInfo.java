package com.calnobex.htmlparser.data;

import com.calnobex.htmlparser.htmlelements.HTMLElement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HTMLElementInfo {

    public static final HTMLElementInfo EMPTY = new HTMLElementInfo(Collections.emptyList(), Collections.emptyMap(), 0, "");

    private final Map<String, KeywordInfo> keywordsData;
    private final List<HTMLElement> htmlElements;
    private final int wordsCount;
    private final String tagText;

    public HTMLElementInfo(List<HTMLElement> htmlElements, Map<String, KeywordInfo> keywordsData, int wordsCount, String tagText) {
        this.htmlElements = htmlElements;
        this.keywordsData = keywordsData;
        this.wordsCount = wordsCount;
        this.tagText = tagText;
    }

    /**
     * Returns keyword statistic data. If such keyword is not known, then returns <code>null</code>
     *
     * @param keyword to search
     * @return keyword statistic data
     */
    public KeywordInfo getKeywordInfo(String keyword) {
        return keywordsData.get(keyword.toLowerCase());
    }

    public Map<String, KeywordInfo> getKeywordsData() {
        return keywordsData;
    }

    public Collection<String> getKeywords() {
        return keywordsData.keySet();
    }

    /**
     * Returns keyword count terms. If keyword is unknown then <code>KeywordCount.EMPTY</code> will be returned.
     *
     * @param keyword to search
     * @return keyword quantity
     */
    public KeywordCount getKeywordCount(String keyword) {
        KeywordInfo info = getKeywordInfo(keyword);
        return info != null ? info.getCount() : KeywordCount.EMPTY;
    }

    /**
     * Returns keyword TF (term frequency). If keyword is unknown then <code>0</code> will be returned.
     *
     * @param keyword to search
     * @return TF
     */
    public double getTF(String keyword) {
        KeywordInfo info = getKeywordInfo(keyword);
        return info != null ? info.getTf() : 0;
    }

    public List<? extends HTMLElement> getHtmlElements() {
        return htmlElements;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public String getTagText() {
        return tagText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HTMLElementInfo that = (HTMLElementInfo) o;
        return wordsCount == that.wordsCount &&
                Objects.equals(keywordsData, that.keywordsData) &&
                Objects.equals(htmlElements, that.htmlElements) &&
                Objects.equals(tagText, that.tagText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keywordsData, htmlElements, wordsCount, tagText);
    }
}
