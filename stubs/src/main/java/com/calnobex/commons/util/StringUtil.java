// Stand-in for the maker's commons library (com.calnobex.commons), which can't be had: only the members this project calls.
package com.calnobex.commons.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.jsoup.parser.Parser;

public final class StringUtil {

    public static final NumberFormat NUMBER_0_0_FORMAT = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String getStringOrEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * @return the text with its HTML entities decoded
     */
    public static String decode(String html) {
        return Parser.unescapeEntities(html, false);
    }

    /**
     * @return the text with each run of white space, no-break space included, made one space, and trimmed
     */
    public static String trimHTML(String text) {
        return text == null ? null : text.replaceAll("[\\s\\u00A0]+", " ").trim();
    }

    public static Set<String> toLowerCase(Collection<String> strings) {
        Set<String> result = new HashSet<>();
        for (String s : strings) {
            result.add(s.toLowerCase());
        }
        return result;
    }
}
