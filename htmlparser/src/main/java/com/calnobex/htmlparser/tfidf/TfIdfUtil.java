package com.calnobex.htmlparser.tfidf;

import com.calnobex.htmlparser.data.HTMLTag;
import com.calnobex.htmlparser.data.PageData;

import java.util.Collection;

public final class TfIdfUtil {

    /**
     * Sentinel for an unavailable tf; tfIdf passes it through rather than scaling it.
     */
    public static final double NA_TF_IDF = -1;

    private TfIdfUtil(){

    }

    /**
     * @param tf  logarithmically normalized tf
     * @param idf idf for term
     * @return tf idf
     */
    public static double tfIdf(double tf, double idf) {
        // Only this overload checks the sentinel; the occurrence-based one does not.
        return (tf == NA_TF_IDF) ? NA_TF_IDF : tf * idf;
    }

    /**
     * Вычисляет логарифмически нормализованый tf
     *
     * @param occurrence  количество вхождений
     * @param total       общее количество слов
     * @return логарифмически нормализованый tf
     */
    public static double tf(long occurrence, long total) {
        // No occurrences means tf 0, which also avoids log(0).
        if (occurrence == 0) {
            return 0;
        }
        // Equals log(2 * occurrence) / log(total), with total raised to at least 2 so the divisor
        // is never zero; e.g. occurrence 4, total 100 gives log 8 / log 100 ≈ 0.45.
        return (Math.log(2) + Math.log(occurrence)) / Math.log(Math.max(total, 2));
    }

    public static double tfIdf(long occurrence, long total, double idf) {
        return tf(occurrence, total) * idf;
    }

    public static double idf(Collection<PageData> pages, HTMLTag htmlTag, String keyword) {
        final int pagesSize = pages.size();
        final int pagesWithKeyword = (int) pages.stream()
                .filter(page -> page.getKeywordCount(keyword, htmlTag).getAll() > 0)
                .count();
        return idf(pagesSize, pagesWithKeyword);
    }

    /**
     * idf(t, D) = log2( 1 + N / |{d : t in d}| )
     * <p>
     * Где:
     * * N - Всего документов в корпусе;
     * * |{d : t in d}| - количество документов в корпусе, где встречается ключевое слово (терм)
     *
     * @param documents  всего документов
     * @param occurrence количество документов с ключевым словом
     * @return idf
     */
    public static double idf(int documents, int occurrence) {
        // Zero documents or zero matching documents are both treated as 1, avoiding division by
        // zero; e.g. documents 8, occurrence 2 gives log2(5) ≈ 2.32.
        documents = (documents == 0) ? 1 : documents;
        occurrence = (occurrence == 0) ? 1 : occurrence;
        return (Math.log(1 + (Math.max(documents, 1.0) / Math.max(occurrence, 1.0)))) / Math.log(2);
    }

    public static double round(double value) {
        return roundToPlaces(value, 2);
    }

    private static double roundToPlaces(double value, int places) {
        // Rounds half up through Math.round; e.g. 2.345 becomes 234.5 then 235, giving 2.35.
        final long factor = (long) Math.pow(10, places);
        value = value * factor;
        final long tmp = Math.round(value);
        return (double) tmp / factor;
    }

}
