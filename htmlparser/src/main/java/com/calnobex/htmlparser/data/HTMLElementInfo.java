/*
 * Holds one tag's results: the collected elements, the keyword-to-KeywordInfo map, the word count
 * and the tag text. Each keyword lookup turns the keyword into KeywordUtil's simple form and
 * lower-cases it before reading the map, so map keys must be stored in that form. A keyword that
 * is not in the map yields KeywordCount.EMPTY and a TF of 0, never null.
 */
package com.calnobex.htmlparser.data;

import com.calnobex.commons.util.KeywordUtil;
import com.calnobex.htmlparser.htmlelements.HTMLElement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class HTMLElementInfo {

    /**
     * A shared result with no elements, no keywords, zero words and empty text; its collections
     * cannot be modified.
     */
    public static final HTMLElementInfo EMPTY = new HTMLElementInfo(Collections.emptyList(), Collections.emptyMap(), 0, "");

    /**
     * Keys must be in simple, lower-cased form, or getKeywordInfo will not find them.
     */
    private final Map<String, KeywordInfo> keywordsData;
    private final List<HTMLElement> htmlElements;
    private final int wordsCount;
    private final String tagText;

    /**
     * The list and the map are stored as passed, not copied, so later changes by the caller show
     * through the getters and through equals.
     */
    public HTMLElementInfo(List<HTMLElement> htmlElements, Map<String, KeywordInfo> keywordsData, int wordsCount, String tagText) {
        this.htmlElements = htmlElements;
        this.keywordsData = keywordsData;
        this.wordsCount = wordsCount;
        this.tagText = tagText;
    }

    @Nullable
    public KeywordInfo getKeywordInfo(String keyword) {
        String simpleKeyword = KeywordUtil.toSimpleForm(keyword);
        return keywordsData.get(simpleKeyword.toLowerCase());
    }


    public Map<String, KeywordInfo> getKeywordsData() {
        return keywordsData;
    }

    public Collection<String> getKeywords() {
        return keywordsData.keySet();
    }


    public KeywordCount getKeywordCount(String keyword) {
        KeywordInfo keywordInfo = this.getKeywordInfo(keyword);
        // Falls back to KeywordCount.EMPTY, so callers can read the counts without a null check.
        return keywordInfo != null ? keywordInfo.getCount() : KeywordCount.EMPTY;
    }

    public double getTF(String keyword) {
        KeywordInfo keywordInfo = this.getKeywordInfo(keyword);
        return keywordInfo != null ? keywordInfo.getTf() : 0;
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
        // Two infos are equal only when they are of the exact same class and all four fields
        // match.
        return wordsCount == that.wordsCount && Objects.equals(keywordsData, that.keywordsData) && Objects.equals(htmlElements, that.htmlElements) && Objects.equals(tagText, that.tagText);
    }

    @Override
    public int hashCode() {

        boolean flag = KeywordCount.flag;
        // Hashes the same four fields that equals compares.
        int hash = Objects.hash(this.keywordsData, this.htmlElements, this.wordsCount, this.tagText);
        if (HTMLElement.b != 0) {
            KeywordCount.flag = !flag;
        }

        return hash;
    }

}
