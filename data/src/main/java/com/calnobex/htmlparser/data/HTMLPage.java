/*
 * Wraps a jsoup Document parsed through JsoupUtil and reads or replaces three of its parts, each
 * found with a selector from STRINGS. Each setter first compares the new value with its getter's
 * result and returns false when nothing would change. Otherwise it edits the element it finds or
 * appends a new one, and returns true. copy builds a page from an empty string and passes the
 * source's values and a new body through those setters.
 */
package com.calnobex.htmlparser.data;

import com.calnobex.commons.util.JsoupUtil;
import com.calnobex.commons.util.StringUtil;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HTMLPage {

    public static final HTMLPage EMPTY;

    private static final String[] STRINGS;

    static {
        // decodes the packed string constants
        String[] decoded = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 7;
        int start = -1;
        boolean secondPart = false;
        // Same XOR and chunk-length scheme as the other classes, run over two packed sources; the
        // second one starts with a chunk length of 5 and fills the rest of the 13 slots.
        while (true) {
            start++;
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 7) {
                    case 0:
                        key = 35;
                        break;
                    case 1:
                        key = 75;
                        break;
                    case 2:
                        key = 92;
                        break;
                    case 3:
                        key = 77;
                        break;
                    case 4:
                        key = 52;
                        break;
                    case 5:
                        key = 90;
                        break;
                    default:
                        key = 60;
                        break;
                }
                chars[k] = (char) (chars[k] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            start += chunkLength;
            // More chunks remain in the current source.
            if (start < packedLength) {
                chunkLength = packed.charAt(start);
                continue;
            }
            // After the second source the loop stops; after the first, it switches sources.
            if (secondPart) {
                break;
            }
            // the remaining constants are packed separately
            secondPart = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 5;
            start = -1;
        }
        STRINGS = decoded;
        EMPTY = new HTMLPage();
    }

    /**
     * Changed in place by the setters, so html() reflects every earlier change.
     */
    private final Document document;

    public HTMLPage() {
        this("");
    }

    public HTMLPage(String html) {
        document = JsoupUtil.parse(html);
    }

    @Nullable
    public String title() {
        Element elementById = document.selectFirst(STRINGS[5]);
        return elementById != null ? elementById.text() : null;
    }

    /**
     * Returns true when the document changed; when no element matches, a new one holding the text
     * is appended to the head.
     */
    public boolean title(String newTitle) {
        if (Objects.equals(title(), newTitle)) {
            return false;
        }
        Element title = document.selectFirst(STRINGS[2]);
        if (title != null) {
            title.text(newTitle);
        } else {
            Element head = document.head();
            head.appendElement(STRINGS[11]).text(newTitle);
        }
        return true;
    }

    @Nullable
    public String metaDescription() {
        Element elementById = document.selectFirst(STRINGS[12]);
        return elementById != null ? elementById.attr(STRINGS[0]) : null;
    }

    /**
     * Returns true only when the attribute is set or a new element is appended.
     */
    public boolean metaDescription(String newMetaDescription) {
        if (Objects.equals(metaDescription(), newMetaDescription)) {
            return false;
        }
        Element meta = document.selectFirst(STRINGS[4]);
        if (meta != null) {
            if (!StringUtil.equals(meta.attr(STRINGS[10]), newMetaDescription)) {
                meta.attr(STRINGS[0], newMetaDescription);
                return true;
            }
        }
        else {
            // With no matching element and an empty value, nothing is added and false is returned.
            if (StringUtil.isNotEmpty(newMetaDescription)) {
                Element head = document.head();
                head.appendElement(STRINGS[7]).attr(STRINGS[6], STRINGS[1]).attr(STRINGS[0], newMetaDescription);
                return true;
            }
        }
        return false;
    }

    @Nullable
    public String body() {
        Element body = document.selectFirst(STRINGS[9]);
        return body != null ? body.html() : null;
    }

    /**
     * An existing element's inner content is parsed as HTML.
     */
    public boolean body(String newBody) {
        if (Objects.equals(body(), newBody)) {
            return false;
        }
        Element body = document.selectFirst(STRINGS[3]);
        if (body != null) {
            body.html(newBody);
        } else {
            // The fallback uses text(), so any markup in newBody is stored as literal text rather
            // than elements.
            document.appendElement(STRINGS[8]).text(newBody);
        }
        return true;
    }

    public String html() {
        return document.html();
    }

    /**
     * Values equal to the fresh page's current ones are left unchanged because each setter returns
     * early.
     */
    public static HTMLPage copy(HTMLPage page, String newBody) {
        HTMLPage copy = new HTMLPage();
        copy.title(page.title());
        copy.metaDescription(page.metaDescription());
        copy.body(newBody);
        return copy;
    }
}
