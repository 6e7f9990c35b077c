// Stand-in for the maker's commons library (com.calnobex.commons), which can't be had: only the members this project calls.
package com.calnobex.commons.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class KeywordUtil {

    /**
     * Lower-case abbreviations, without their final dot, after which a '.' ends no sentence.
     */
    public static final Collection<String> SEPARATORS = Set.of("e.g", "i.e", "etc", "mr", "mrs", "ms", "dr", "vs", "st", "jr");

    private KeywordUtil() {
    }

    /**
     * @return a new, mutable list of the words of the text in order: runs of letters or digits
     */
    public static List<String> splitToWords(String text) {
        List<String> words = new ArrayList<>();
        int start = -1;
        for (int i = 0; i <= text.length(); i++) {
            boolean separator = i == text.length() || isCommonWordSeparator(text.charAt(i));
            if (!separator && start < 0) {
                start = i;
            } else if (separator && start >= 0) {
                words.add(text.substring(start, i));
                start = -1;
            }
        }
        return words;
    }

    public static boolean isCommonWordSeparator(char c) {
        return !Character.isLetterOrDigit(c);
    }

    /**
     * @return the words of the text joined by single spaces
     */
    public static String toSimpleForm(String text) {
        return String.join(" ", splitToWords(text));
    }
}
