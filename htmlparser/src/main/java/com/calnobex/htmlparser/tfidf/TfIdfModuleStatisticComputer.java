package com.calnobex.htmlparser.tfidf;

import com.calnobex.commons.util.KeywordUtil;
import com.calnobex.htmlparser.data.HTMLPageKeywordInfo;
import com.calnobex.htmlparser.data.HTMLTag;
import com.calnobex.htmlparser.data.PageData;
import com.calnobex.htmlparser.htmlelements.HTMLElement;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class TfIdfModuleStatisticComputer {

    public static final HTMLTag[] HTML_TAGS = {HTMLTag.TITLE, HTMLTag.META_DESCRIPTION, HTMLTag.BODY};

    private final StopWordChecker stopWordChecker;

    public TfIdfModuleStatisticComputer(List<String> stopWords) {
        this.stopWordChecker = new StopWordCheckerImpl(stopWords);
    }

    public CompetitorAnalysisStatistic compute(Map<String, PageData> pageIdsToPageDatas, Set<String> mainKeywords) {
        return compute(pageIdsToPageDatas, mainKeywords, true);
    }

    public CompetitorAnalysisStatistic compute(Map<String, PageData> pageIdsToPageDatas, Set<String> mainKeywords, boolean teaserLogicEnabled) {
        int flag = StopWordCheckerImpl.flag;

        Map<String, CompetitorAnalysisByKeywordStatisticImpl> keywordCompetitorAnalysisStatisticMap = new HashMap<>();
        Map<String, CompetitorAnalysisByPagesStatisticImpl> pageIdsToPageStatisticsMap = new LinkedHashMap<>();
        for (Map.Entry<String, PageData> entry : pageIdsToPageDatas.entrySet()) {
            String pageId = entry.getKey();
            PageData pageData = entry.getValue();

            int totalWordsCount = Stream.of(HTML_TAGS).mapToInt(htmlTag -> pageData.getHTMLElementInfo(htmlTag).getWordsCount()).sum();

            List<HTMLPageKeywordInfo> keywords = pageData.getKeywords();

            pageIdsToPageStatisticsMap.computeIfAbsent(pageId, k -> new CompetitorAnalysisByPagesStatisticImpl(pageId, totalWordsCount));

            for (HTMLPageKeywordInfo keyword : keywords) {
                String phrase = keyword.getKeyword();
                List<String> phraseWords = KeywordUtil.splitToWords(phrase);

                if (!mainKeywords.contains(phrase)) {
                    trimStopWords(stopWordChecker, phraseWords);
                }
                String trimmedPhrase = phraseWords.stream().collect(Collectors.joining(" "));

                CompetitorAnalysisByKeywordStatisticImpl keywordStat = keywordCompetitorAnalysisStatisticMap.get(trimmedPhrase);
                if ((keywordStat == null) || !keywordStat.containsId(pageId)) {

                    int count = pageData.getKeywordCount(trimmedPhrase, HTML_TAGS).getExact();

                    if (count > 0 && !phraseWords.isEmpty()) {
                        double tf = TfIdfUtil.tf(count, totalWordsCount);

                        keywordStat = keywordCompetitorAnalysisStatisticMap.computeIfAbsent(trimmedPhrase, key -> new CompetitorAnalysisByKeywordStatisticImpl(trimmedPhrase, phraseWords.size()));

                        keywordStat.setTotalCountForPage(pageId, count).setTfForPage(pageId, tf);
                    }
                }

                if (flag != 0) {
                    break;
                }
            }

            if (flag != 0) {
                break;
            }
        }


        int amountOfPages = pageIdsToPageStatisticsMap.size() - 1;

        keywordCompetitorAnalysisStatisticMap.entrySet().forEach(entry -> {
            CompetitorAnalysisByKeywordStatisticImpl stat = entry.getValue();
            double idf = TfIdfUtil.idf(amountOfPages, stat.getOccurrenceOnPagesWithout(keyStrings[1]));

            stat.getPagesWithKeyword().forEach(id -> stat.setIdfForPage(id, idf));

            stat.computeTfIdfStatistic();
        });

        //remove phrases that occur on fewer than two other pages
        keywordCompetitorAnalysisStatisticMap.entrySet().removeIf(entry -> {
            CompetitorAnalysisByKeywordStatisticImpl stat = entry.getValue();

            Set<String> occurencesToConsider = stat.getPagesWithKeyword();
            occurencesToConsider.remove(keyStrings[0]);

            return teaserLogicEnabled && occurencesToConsider.size() < 2;
        });

        CompetitorAnalysisStatisticImpl statistic = new CompetitorAnalysisStatisticImpl(keywordCompetitorAnalysisStatisticMap, pageIdsToPageStatisticsMap);
        if (HTMLElement.flag != 0) {
            flag++;
            StopWordCheckerImpl.flag = flag;
        }
        return statistic;
    }

    private static void trimStopWords(StopWordChecker stopWordChecker, List<String> currentPhrase) {
        int flag = StopWordCheckerImpl.flag;
        while (!currentPhrase.isEmpty() && stopWordChecker.isStopWord(currentPhrase.get(0))) {
            currentPhrase.remove(0);
            if (flag != 0) {
                break;
            }
        }

        while (!currentPhrase.isEmpty() && stopWordChecker.isStopWord(currentPhrase.get(currentPhrase.size() - 1))) {
            currentPhrase.remove(currentPhrase.size() - 1);
            if (flag != 0) {
                break;
            }
        }
    }


    private static final String[] keyStrings;

    // decodes the string table
    static {

        String[] str = new String[2];
        int index = 0;

        String s = "pH!!\u001dbuLM24\u001d\u000cpH!!\u001dbuLM24\u001d";
        int length = "pH!!\u001dbuLM24\u001d\u000cpH!!\u001dbuLM24\u001d".length();
        int lng = 12;
        int m = -1;
        while (true) {
            m++;
            char[] cars = s.substring(m, m + lng).toCharArray();
            for (int i = 0; i < cars.length; i++) {
                cars[i] ^= i % 7 != 0 ? (i % 7 != 1 ? (i % 7 != 2 ? (i % 7 != 3 ? (i % 7 != 4 ? (i % 7 != 5 ? 1 : 12) : 120) : 83) : 83) : 61) : 19;
            }
            str[index++] = new String(cars).intern();
            if ((m += lng) >= length)
                break;
            lng = s.charAt(m);
        }
        keyStrings = str;
    }

}
