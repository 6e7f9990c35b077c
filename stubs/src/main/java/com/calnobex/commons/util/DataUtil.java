// Stand-in for the maker's commons library (com.calnobex.commons), which can't be had: only the members this project calls.
package com.calnobex.commons.util;

public final class DataUtil {

    private static final int MAX_LINK_LENGTH = 50;
    private static final String ELLIPSIS = "...";

    private DataUtil() {
    }

    /**
     * @return the link text, cut with an ellipsis when it is too long to display
     */
    public static String shortLink(String link) {
        if (link == null || link.length() <= MAX_LINK_LENGTH) {
            return link;
        }
        return link.substring(0, MAX_LINK_LENGTH - ELLIPSIS.length()) + ELLIPSIS;
    }
}
