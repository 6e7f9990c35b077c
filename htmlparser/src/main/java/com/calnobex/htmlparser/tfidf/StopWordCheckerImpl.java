/*
 * Decides whether a term is a stop word by combining two checks: exact, case-sensitive membership
 * in a fixed list, or a length-and-letters test.
 */
package com.calnobex.htmlparser.tfidf;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StopWordCheckerImpl implements StopWordChecker {

    private final ListStopWordChecker listChecker;
    private final MinLengthStopWordChecker shortWordChecker;

    private static class MinLengthStopWordChecker implements StopWordChecker {
        private final int minLength;

        private MinLengthStopWordChecker(int minLength) {
            this.minLength = minLength;
        }

        @Override
        public boolean isStopWord(String term) {
            // With minLength 3, "ab" and "123" are stop words, while "a1b" passes unless listed.
            return term.length() < minLength || term.chars().noneMatch(Character::isLetter);
        }
    }

    private static class ListStopWordChecker implements StopWordChecker {
        private final Set<String> stopWords;

        private ListStopWordChecker(List<String> stopWords) {
            // Copied into a HashSet for constant-time lookups; a null list throws.
            this.stopWords = new HashSet<>(stopWords);
        }

        @Override
        public boolean isStopWord(String term) {
            return stopWords.contains(term);
        }
    }

    public StopWordCheckerImpl(List<String> stopWords){
        listChecker = new ListStopWordChecker(stopWords);
        shortWordChecker = new MinLengthStopWordChecker(3);
    }

    @Override
    public boolean isStopWord(String term) {
        // The list is checked first; a null term passes it but then throws in the length check.
        return listChecker.isStopWord(term)
                || shortWordChecker.isStopWord(term);
    }

    public static int flag;
}
