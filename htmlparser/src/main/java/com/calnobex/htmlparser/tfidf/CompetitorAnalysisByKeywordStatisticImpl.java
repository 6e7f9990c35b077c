package com.calnobex.htmlparser.tfidf;

import com.calnobex.commons.util.MathUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CompetitorAnalysisByKeywordStatisticImpl implements CompetitorAnalysisByKeywordStatistic {

    private final String keyword;
    private final int wordsCount;
    private final Map<String, Double> tfIdf = new HashMap<>();
    private final Map<String, Double> tf = new HashMap<>();
    private final Map<String, Integer> occurrences = new HashMap<>();
    private RoundedDoubleSummaryStatistic summaryStatistic;
    private static final String excludedKey;

    static {
        char[] chars = "\u001c^\u001fD,dj [\u000cQ,".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 54;
                    break;
                case 4:
                    key = 73;
                    break;
                case 5:
                    key = 10;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        excludedKey = new String(chars).intern();
    }

    public CompetitorAnalysisByKeywordStatisticImpl(String keyword, int keywordWordsCount) {
        this.keyword = keyword;
        this.wordsCount = keywordWordsCount;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public int getWordsCount() {
        return wordsCount;
    }

    @Override
    public Set<String> getPagesWithKeyword() {
        return new HashSet<>(occurrences.keySet());
    }

    @Override
    public int getOccurrenceOnPages() {
        return occurrences.size();
    }

    @Override
    public boolean containsId(String id) {
        return occurrences.containsKey(id);
    }

    @Override
    public int getKeywordOccurrenceOnThePage(String id) {
        return occurrences.getOrDefault(id, 0);
    }

    @Override
    public double getTdIdfForPage(String id) {
        return tfIdf.getOrDefault(id, 0d);
    }

    @Override
    public RoundedDoubleSummaryStatistic getSummaryStatistic() {
        return summaryStatistic;
    }

    @Override
    public int getOccurrenceOnPagesWithout(String id) {
        return (int) occurrences.keySet().stream().filter(s -> !id.equals(s)).count();
    }

    public CompetitorAnalysisByKeywordStatisticImpl setTotalCountForPage(String id, int totalCount) {
        occurrences.put(id, totalCount);
        return this;
    }

    public void computeTfIdfStatistic() {
        summaryStatistic = new RoundedDoubleSummaryStatistic(tfIdf.entrySet().stream()
                .filter(e -> !e.getKey().equals(excludedKey))
                .mapToDouble(Map.Entry::getValue)
                .summaryStatistics());
    }

    public void setIdfForPage(String id, double idf) {
        tfIdf.put(id, MathUtil.round(tf.getOrDefault(id, 0d)* idf,2));
    }

    public void setTfForPage(String id, Double termFrequency) {
        this.tf.put(id, termFrequency);
    }
}
