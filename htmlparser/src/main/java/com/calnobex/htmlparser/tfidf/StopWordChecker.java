/*
 * Decides whether a given word counts as a stop word.
 */
package com.calnobex.htmlparser.tfidf;

public interface StopWordChecker {
    boolean isStopWord(String word);
}
