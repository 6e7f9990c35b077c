/*
 * Builds four pages from short HTML bodies through PageDataCalculator: the first is keyed
 * current_page and the other three act as competitors. It then checks the TF-IDF statistics that
 * TfIdfModuleStatisticComputer derives for keyword phrases, given the stop words 'the' and 'for'
 * and a set of main keywords. The first test uses the two-argument compute, which drops phrases
 * found on only one competitor page. The second passes false, which the assertions show keeps such
 * phrases.
 */
package com.calnobex.htmlparser.tfidf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.calnobex.htmlparser.data.PageData;
import com.calnobex.htmlparser.data.PageDataCalculator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class TfIdfModuleStatisticComputerTest {

    /**
     * These keywords are passed to every page calculation. They include a phrase that starts with
     * a stop word and one that occurs only on page c.
     */
    private static final List<String> KEYWORDS = List.of("seo tool", "the page analysis", "rare phrase");

    private static Map<String, PageData> pages() throws InterruptedException {
        // LinkedHashMap keeps insertion order, which getAllPageIds is expected to return
        // unchanged.
        Map<String, PageData> pages = new LinkedHashMap<>();
        pages.put("current_page", page("best seo tool for page analysis"));
        pages.put("a", page("seo tool and page analysis"));
        pages.put("b", page("a seo tool does page analysis for the page analysis team"));
        pages.put("c", page("page analysis of a rare phrase"));
        return pages;
    }

    private static PageData page(String body) throws InterruptedException {
        return PageDataCalculator.getInstance().calculate(null, "<body>" + body + "</body>", KEYWORDS);
    }

    @Test
    public void computesTfIdfAcrossCompetitorPages() throws Exception {
        CompetitorAnalysisStatistic statistic = new TfIdfModuleStatisticComputer(List.of("the", "for"))
                .compute(pages(), Set.of("seo tool"));

        assertEquals(List.of("current_page", "a", "b", "c"), statistic.getAllPageIds());
        // Page b's body holds 11 words in total.
        assertEquals(11, statistic.getTotalKeywordsOnThePage("b"));

        // "seo tool": on a and b of three competitor pages, idf = log2(1 + 3 / 2)
        CompetitorAnalysisByKeywordStatistic seoTool = statistic.getStatisticForKeyword("seo tool");
        // 'seo tool' occurs on current_page, a and b, so the count is 3.
        assertEquals(3, seoTool.getOccurrenceOnPages());
        assertEquals(0.57, seoTool.getTdIdfForPage("a"), 0);
        // The same single occurrence scores lower on b, whose text is longer than a's: 0.38
        // against 0.57.
        assertEquals(0.38, seoTool.getTdIdfForPage("b"), 0);
        // Only a and b enter the summary. Their average, (0.57 + 0.38) / 2 = 0.475, rounds to
        // 0.48.
        assertEquals("RoundedDoubleSummaryStatistic{min=0.38, max=0.57, average=0.48}", seoTool.getSummaryStatistic().toString());

        // stop words trimmed: "the page analysis" is counted as "page analysis", twice on b
        assertNull(statistic.getStatisticForKeyword("the page analysis"));
        CompetitorAnalysisByKeywordStatistic pageAnalysis = statistic.getStatisticForKeyword("page analysis");
        assertEquals(2, statistic.getKeywordOccurrenceOnPage("page analysis", "b"));
        assertEquals(0.43, pageAnalysis.getTdIdfForPage("a"), 0);
        // A page id that is absent from the map gives 0 rather than failing.
        assertEquals(0, pageAnalysis.getTdIdfForPage("missing"), 0);

        // a phrase on a single competitor page is dropped
        assertNull(statistic.getStatisticForKeyword("rare phrase"));
    }

    @Test
    public void keepsSinglePagePhrasesWithoutTheTwoPageRule() throws Exception {
        // Passing false keeps phrases found on a single competitor page.
        CompetitorAnalysisStatistic statistic = new TfIdfModuleStatisticComputer(List.of("the", "for"))
                .compute(pages(), Set.of("seo tool", "the page analysis"), false);

        CompetitorAnalysisByKeywordStatistic rare = statistic.getStatisticForKeyword("rare phrase");
        assertNotNull(rare);
        // Only page c holds 'rare phrase'.
        assertEquals(Set.of("c"), rare.getPagesWithKeyword());
        // a main keyword keeps its stop words
        assertEquals(Set.of("b"), statistic.getStatisticForKeyword("the page analysis").getPagesWithKeyword());
    }
}
