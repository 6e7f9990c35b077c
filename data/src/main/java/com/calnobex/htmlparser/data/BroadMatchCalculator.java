/*
 * Splits a text into one flat word array, with a separator constant after each
 * punctuation-delimited block, and counts how often all of a query's words occur together in that
 * array, in any order. The constructor builds the array once; getQuantity expands the query into
 * one word-form set per query word through Dictionaries and calls indexOf repeatedly. A BitSet
 * shared across those calls marks word positions already used, so no word counts toward two
 * matches. An AtomicInteger also shared across the calls carries the breaks seen so far, and
 * indexOf uses it to turn its returned index back into an array position.
 */
package com.calnobex.htmlparser.data;

import com.calnobex.commons.util.KeywordUtil;
import com.calnobex.htmlparser.dictionaries.Dictionaries;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

// for broad match
public class BroadMatchCalculator {
    /**
     * Filled by the static block; STRINGS[0] is appended after every block of words, and words
     * equal to STRINGS[1] are counted as breaks by indexOf.
     */
    private static final String[] STRINGS;

    static {
        // decodes the packed string constants
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 22;
        int start = -1;
        // Each chunk's chars are XORed with a key chosen by position mod 7; the char after a chunk
        // gives the next chunk's length, and the loop ends when that position reaches the end of
        // packed.
        while (true) {
            start++;
            // start is incremented first, so the first chunk begins at 0 and each later chunk
            // skips its length char.
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 7) {
                    case 0:
                        key = 114;
                        break;
                    case 1:
                        key = 71;
                        break;
                    case 2:
                        key = 19;
                        break;
                    case 3:
                        key = 36;
                        break;
                    case 4:
                        key = 77;
                        break;
                    case 5:
                        key = 101;
                        break;
                    default:
                        key = 71;
                        break;
                }
                chars[k] = (char) (chars[k] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            start += chunkLength;
            if (start >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(start);
        }
        STRINGS = decoded;
    }

    /**
     * All words of the text in order, with the separator constant after each block that had words.
     */
    private final String[] words;

    public BroadMatchCalculator(String text) {
        words = splitToWordArray(text);
    }

    /**
     * A block that yields no words adds nothing, not even a separator.
     */
    private static String[] splitToWordArray(String text) {
        List<String> words = new ArrayList<>();
        for (String block : splitToTextBlocks(text)) {
            List<String> split = KeywordUtil.splitToWords(block);
            if (!split.isEmpty()) {
                words.addAll(split);
                words.add(STRINGS[0]);
            }
        }
        // The last element is dropped only when it equals STRINGS[1].
        if (!words.isEmpty() && words.get(words.size()-1).equals(STRINGS[1])) {
            words.remove(words.size()-1);
        }
        return words.toArray(new String[0]);
    }

    /**
     * Cuts the text at each break char, which is dropped, and skips empty pieces between adjacent
     * breaks; for example, "Hi! Yes.No" gives "Hi" and " Yes.No", because the period is followed
     * by a letter.
     */
    public static List<String> splitToTextBlocks(String text) {
        List<String> blocks = new ArrayList<>();
        int start = 0;
        for (int currentIndex = 0; currentIndex < text.length(); currentIndex++) {
            if (isBreakAt(text, currentIndex)) {
                if (start != currentIndex) {
                    blocks.add(text.substring(start, currentIndex));
                }
                start = currentIndex + 1;
            }
        }
        if (start != text.length()) {
            blocks.add(text.substring(start));
        }
        return blocks;
    }

    private static boolean isBreakAt(String text, int i) {
        switch (text.charAt(i)) {
            case '!':
            case '?':
            case '|':
                return true;
            case '.':
                // A period breaks only when a space follows, so a period inside "3.5" or at the
                // very end of the text stays in its block.
                return i + 1 < text.length() && KeywordUtil.isSpace(text.charAt(i + 1));
            default:
                return false;
        }
    }

    /**
     * Returns quantity of broad matches for the given query.
     *
     * @param query to be searched
     * @return quantity of matches
     */
    public int getQuantity(String query) throws InterruptedException {
        // An empty query, or one that KeywordUtil splits into no words, gives 0.
        int count = 0;
        List<String> queryWordsList = KeywordUtil.splitToWords(query);
        if (!queryWordsList.isEmpty()) {
            int index = 0;
            // allWords, the union of all form sets, is a quick filter for whether a word can
            // belong to any match.
            List<Set<String>> stemmedQuery = Dictionaries.getPhraseWithForms(queryWordsList);
            Set<String> allWords = stemmedQuery.stream().flatMap(Set::stream).collect(Collectors.toSet());
            AtomicInteger offset = new AtomicInteger(0);
            BitSet visited = new BitSet(words.length);
            // indexOf returns the match position minus the accumulated offset and adds the offset
            // back on the next call, so each search resumes one word past the previous match's
            // first word; a match at 5 with one break returns 4, and the next search starts at 4 +
            // 1 + 1 = 6.
            while ((index = indexOf(visited, allWords, stemmedQuery, index, offset)) > -1) {
                count++;
                ++index;
            }
        }
        return count;
    }

    /**
     * Tries each start position from startFrom plus the offset and grows a window from it. Each
     * query slot is filled by a distinct, unused word, and other words are skipped. Returns -1
     * when the words run out.
     */
    public int indexOf(BitSet visited, Set<String> allWords, List<Set<String>> stemmedQuery, int startFrom, AtomicInteger offset) {
        if (words.length == 0) return -1;

        int breakCount = 0;
        // The upper bound leaves room for a match of the query's word count with no skipped words.
        outer:
        for (int i = startFrom + offset.get(); i < (words.length - stemmedQuery.size() + 1); i++) {
            boolean[] found = new boolean[stemmedQuery.size()];
            int[] visitingArr = new int[stemmedQuery.size()];
            String w0 = words[i];
            // Breaks are counted at every start position examined, including those that fail.
            if (w0.equals(STRINGS[1])) breakCount++;
            if (allWords.contains(w0)) {
                // The skip budget starts with the first word's length, although that word is
                // matched again at j = 0.
                int unvisitedWordsLength = w0.length();
                int unvisitingWordsCount = 0;
                for (int j = 0; j < stemmedQuery.size(); j++) {
                    // Once skipped words total 150 chars, this start position is dropped at the
                    // check after the loop.
                    if (unvisitedWordsLength >= 150) break;
                    // j counts filled slots and unvisitingWordsCount counts skipped words; the j--
                    // below undoes the loop's increment after a skip.
                    int index = i + j + unvisitingWordsCount;
                    // Running past the array's end ends the whole search with -1.
                    if (index >= words.length) break outer;

                    String w = words[index];
                    // A break word inside the window discards this start position and moves on to
                    // the next one.
                    if (w.equals(STRINGS[1])) continue outer;

                    // Already-used words and non-query words go to the else branch and use up
                    // budget; a query word whose sets are all filled is skipped without using
                    // budget.
                    if (allWords.contains(w) && !visited.get(index)) {
                        boolean found0 = false;
                        int foundAt0 = 0;
                        for (int k = 0; k < stemmedQuery.size(); k++) {
                            // Greedy: the word fills the first unfilled slot whose form set
                            // contains it.
                            if (stemmedQuery.get(k).contains(w) && !found[k]) {
                                found[k] = true;
                                foundAt0 = k;
                                found0 = true;
                                break;
                            }
                        }
                        if (found0) {
                            assert visitingArr[foundAt0] == 0;
                            visitingArr[foundAt0] = index;
                            continue;
                        }
                    } else {
                        unvisitedWordsLength += w.length();
                    }
                    unvisitingWordsCount++;
                    j--;
                }
                // For example, words [red, big, car] with sets {red} and {car}: index 0 fills slot
                // 0, "big" is skipped with 3 chars of budget used, and index 2 fills slot 1.
                if (unvisitedWordsLength >= 150) continue;

                // Every slot must be filled, or this start position fails.
                for (boolean b : found) {
                    if (!b) continue outer;
                }
                // Marking these positions stops later calls from reusing the words.
                for (int w : visitingArr) {
                    visited.set(w);
                }

                return i - offset.addAndGet(breakCount);
            }
        }
        return -1;
    }
}
