/*
 * Reads a page URL, an HTML file and keywords from the command line, runs PageDataCalculator once
 * on them, and prints a report for each HTMLTag value. The report gives the tag's word count, then
 * each keyword's exact count, broad count and TF. The keywords are passed to the calculator and
 * then reused for the lookups, in the order they were given.
 */
package com.calnobex.htmlparser.example;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.htmlparser.data.HTMLElementInfo;
import com.calnobex.htmlparser.data.HTMLTag;
import com.calnobex.htmlparser.data.KeywordCount;
import com.calnobex.htmlparser.data.PageData;
import com.calnobex.htmlparser.data.PageDataCalculator;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Prints the per-tag keyword counts of an HTML page.
 * Arguments: the page URL, the HTML file, then one or more keywords.
 */
public class PageAnalysisExample {

    public static void main(String[] args) throws Exception {
        // The page URL, the file and at least one keyword are required; with fewer arguments the
        // program exits with status 2 before any parsing.
        if (args.length < 3) {
            System.err.println("usage: PageAnalysisExample <page url> <html file> <keyword>...");
            System.exit(2);
        }
        UnicodeURL url = new UnicodeURL(args[0]);
        String html = Files.readString(Path.of(args[1]), StandardCharsets.UTF_8);
        // A view over the arguments from index 2 onward, so every keyword keeps its command-line
        // order, and duplicates are printed twice.
        List<String> keywords = Arrays.asList(args).subList(2, args.length);

        PageData pageData = PageDataCalculator.getInstance().calculate(url, html, keywords);

        for (HTMLTag tag : HTMLTag.values()) {
            HTMLElementInfo info = pageData.getHTMLElementInfo(tag);
            System.out.printf("%s: %d words%n", tag, info.getWordsCount());
            for (String keyword : keywords) {
                // A keyword with no entry for this tag prints 0, 0 and 0.00, because
                // HTMLElementInfo falls back to KeywordCount.EMPTY and to a TF of 0.
                KeywordCount count = info.getKeywordCount(keyword);
                System.out.printf("  %s: exact %d, broad %d, tf %.2f%n",
                        keyword, count.getExact(), count.getBroad(), info.getTF(keyword));
            }
        }
    }
}
