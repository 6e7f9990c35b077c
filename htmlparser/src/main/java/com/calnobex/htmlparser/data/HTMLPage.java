package com.calnobex.htmlparser.data;

import com.calnobex.commons.util.JsoupUtil;
import com.calnobex.commons.util.StringUtil;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HTMLPage {

    public static final HTMLPage EMPTY = new HTMLPage();

    private final Document document;

    private static final String[] strings;

    // Decodes the XOR-encoded selector and attribute strings
    static {
        String[] decoded = new String[13];
        int count = 0;
        String[] sources = {"w)OpI&Wk%Zx\u000c\u0004}#Jm", "{)]w\u001bq\u0007k%Az\u0004q-Cq\u0004r)Zu\u0007|#@`\u000cv\u0003\u0007|#@`\u000cv\u0003\u0004}#Jm\u0005k%Zx\u000c\u0016r)Zu2v\u0016r)\u0013p\u000ck\u0014m%^`\u0000w\u0019B\u000cw)OpI&Wk%Zx\u000c\u0004}#Jm\u0016r)Zu2v\u0016r)\u0013p\u000ck\u0014m%^`\u0000w\u0019B"};
        int[] firstPartLengths = {12, 11};
        int[] key = {31, 76, 46, 20, 105, 24, 119};
        for (int source = 0; source < sources.length; source++) {
            String encoded = sources[source];
            int partLength = firstPartLengths[source];
            int start = 0;
            while (true) {
                char[] chars = encoded.substring(start, start + partLength).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    chars[j] ^= key[j % key.length];
                }
                decoded[count++] = new String(chars).intern();
                start += partLength;
                if (start >= encoded.length()) {
                    break;
                }
                partLength = encoded.charAt(start);
                start++;
            }
        }
        strings = decoded;
    }

    public static HTMLPage copy(HTMLPage htmlPage, String html) {
        HTMLPage newPage = new HTMLPage();
        newPage.title(htmlPage.title());
        newPage.metaDescription(htmlPage.metaDescription());
        newPage.body(html);
        return newPage;
    }

    public HTMLPage(){
        this("");
    }
    public HTMLPage(String html) {
        this.document = JsoupUtil.parse(html);
    }

    @Nullable
    public String title() {
        Element e = document.selectFirst(strings[0]);
        return e != null ? e.text() : null;
    }

    public boolean title(String title) {

        boolean result;
        if (Objects.equals(this.title(), title)) {
            result = false;
        } else {
            boolean flag = KeywordCount.flag;
            Element titleElement = document.selectFirst(strings[10]);
            if (titleElement != null) {
                titleElement.text(title);
                if (!flag) {
                    return true;
                }
            }

            document.head().appendElement(strings[8]).text(title);
            result = true;
        }

        return result;
    }

    @Nullable
    public String metaDescription() {
        Element e = this.document.selectFirst(strings[9]);
        if (e != null) {
            return e.attr(strings[5]);
        }
        return null;
    }

    public boolean metaDescription(String description) {

        if (Objects.equals(this.metaDescription(), description)) {
            return false;
        }
        Element e = this.document.selectFirst(strings[12]);
        if (e != null) {
            if (!StringUtil.equals(e.attr(strings[6]), description)) {
                e.attr(strings[5], description);
                return true;
            }
        } else if (StringUtil.isNotEmpty(description)) {
            this.document.head().appendElement(strings[4]).attr(strings[3], strings[2]).attr(strings[5], description);
            return true;
        }

        return false;
    }

    @Nullable
    public String body() {
        Element e = this.document.selectFirst(strings[7]);
        return e != null ? e.html() : null;
    }

    public boolean body(String html) {
        boolean same = Objects.equals(this.body(), html);
        boolean flag = KeywordCount.flag;
        if (same) {
            return false;
        } else {
            Element e = this.document.selectFirst(strings[11]);
            if (e != null) {
                e.html(html);
                if (!flag) {
                    return true;
                }
            }
            this.document.appendElement(strings[1]).text(html);
            return true;
        }
    }

    public String html() {
        return this.document.html();
    }

}
