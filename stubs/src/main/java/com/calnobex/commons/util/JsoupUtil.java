// Stand-in for the maker's commons library (com.calnobex.commons), which can't be had: only the members this project calls.
package com.calnobex.commons.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class JsoupUtil {

    private JsoupUtil() {
    }

    public static Document parse(String html) {
        return Jsoup.parse(html);
    }

    public static void removeNoScript(Document document) {
        document.select("noscript").remove();
    }

    public static void removeSvgInner(Document document) {
        document.select("svg").forEach(Element::empty);
    }
}
