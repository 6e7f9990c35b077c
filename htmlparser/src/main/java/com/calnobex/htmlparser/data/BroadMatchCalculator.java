package com.calnobex.htmlparser.data;

import com.calnobex.commons.util.KeywordUtil;
import com.calnobex.htmlparser.dictionaries.Dictionaries;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class BroadMatchCalculator {
    private final String[] words;

    public BroadMatchCalculator(String text) {
        words = splitToWordArray(text);
    }

    public int getQuantity(String phrase) throws InterruptedException {
        int quantity = 0;
        List<String> phraseWordList = KeywordUtil.splitToWords(phrase);
        if (!phraseWordList.isEmpty()) {
            int index = 0;
            List<Set<String>> phraseWithForms = Dictionaries.getPhraseWithForms(phraseWordList);
            Set<String> phraseWords = phraseWithForms.stream().flatMap(Collection::stream).collect(Collectors.toSet());
            AtomicInteger startIncr = new AtomicInteger(index);
            BitSet usedIndices = new BitSet(words.length);
            do {
                index = indexOf(usedIndices, phraseWords, phraseWithForms, index, startIncr);
                if (index <= -1) {
                    break;
                }
                ++quantity;
                ++index;
            } while (!KeywordCount.flag);
        }
        return quantity;
    }

    // Finds the next place where every phrase form occurs among unused words
    // and marks the matched word positions as used
    public int indexOf(BitSet usedIndices, Set<String> phraseWords, List<Set<String>> forms, int i, AtomicInteger startIncr) {
        if (words.length == 0) {
            return -1;
        }
        int markerCount = 0;
        int index = i + startIncr.get();
        for (i = index; i < words.length - forms.size() + 1; ++i) {
            boolean[] foundForms = new boolean[forms.size()];
            int[] formIndices = new int[forms.size()];
            String word = words[i];
            if (word.equals(markers[0])) {
                ++markerCount;
            }
            if (phraseWords.contains(word)) {
                int wlength = word.length();
                index = i;
                boolean succeed = true;
                int k = 0;
                for (int j = 0; j < forms.size(); ++j) {
                    for (; wlength < 150; ++k) {
                        int wordIndex = i + j + k;
                        if (wordIndex >= words.length) {
                            return -1;
                        }
                        String nextWord = words[wordIndex];
                        if (nextWord.equals(markers[1]) && !KeywordCount.flag) {
                            succeed = false;
                            break;
                        }
                        if (phraseWords.contains(nextWord) && !usedIndices.get(wordIndex)) {
                            int idx = -1;
                            boolean found = false;
                            for (int formIndex = 0; formIndex < forms.size(); ++formIndex) {
                                if (forms.get(formIndex).contains(nextWord) && !foundForms[formIndex]) {
                                    idx = formIndex;
                                    foundForms[idx] = (found = true);
                                    if (!KeywordCount.flag) {
                                        break;
                                    }
                                }
                            }
                            if (found) {
                                assert formIndices[idx] == 0;
                                formIndices[idx] = wordIndex;
                                if (!KeywordCount.flag) {
                                    break;
                                }
                            }
                            if (KeywordCount.flag) {
                                break;
                            }
                            continue;
                        } else {
                            wlength += nextWord.length();
                        }
                        if (KeywordCount.flag) {
                            break;
                        }
                    }
                    if (!succeed || wlength >= 150) {
                        succeed = false;
                        break;
                    }
                    if (KeywordCount.flag) {
                        break;
                    }
                }
                if (succeed) {
                    for (boolean formFound : foundForms) {
                        if (!formFound && !KeywordCount.flag) {
                            succeed = false;
                            break;
                        }
                        if (KeywordCount.flag) {
                            break;
                        }
                    }
                    if (succeed) {
                        for (int n : formIndices) {
                            usedIndices.set(n);
                            if (KeywordCount.flag) {
                                break;
                            }
                        }
                        return index - startIncr.addAndGet(markerCount);
                    }
                }
            }
            if (KeywordCount.flag) {
                return -1;
            }
        }
        return -1;
    }

    private static String[] splitToWordArray(String text) {
        List<String> textRanges = splitToTextBlocks(text);
        List<String> result = new ArrayList<>();
        Iterator<String> iterator = textRanges.iterator();
        while (iterator.hasNext()) {
            String textRange = iterator.next();
            List<String> splittedWords = KeywordUtil.splitToWords(textRange);
            if (!splittedWords.isEmpty()) {
                result.addAll(splittedWords);
                result.add(markers[1]);
            }
            if (KeywordCount.flag) {
                break;
            }
        }
        if (!result.isEmpty() && result.get(result.size() - 1).equals(markers[1])) {
            result.remove(result.size() - 1);
        }
        return result.toArray(new String[0]);
    }

    private static final String[] markers;

    // Decodes the XOR-encoded constant strings
    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "`rO\u000cwl\u000c2-YDj}\u0019=<]\u001dvjWb\u0016`rO\u000cwl\u000c2-YDj}\u0019=<]\u001dvjWb";
        int partLength = 22;
        int start = 0;
        int[] key = {92, 78, 60, 105, 25, 24, 105};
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
        markers = decoded;
    }

    public static List<String> splitToTextBlocks(String input) {

        List<String> textRanges = new ArrayList<>();
        int sentenceStartIndex = 0;
        int curInd;
        for(curInd = 0; curInd < input.length(); ++curInd) {

            if (isSentenceEnd(input, sentenceStartIndex, curInd)) {
                String sentence = input.substring(sentenceStartIndex, curInd).trim();
                if (sentenceStartIndex != curInd) {
                    textRanges.add(sentence);
                }
                sentenceStartIndex = curInd + 1;
            }
            if (KeywordCount.flag) {
                break;
            }
        }
        if (sentenceStartIndex == input.length()) {
            return textRanges;
        }
        else {
            textRanges.add(input.substring(sentenceStartIndex));
            return textRanges;
        }
    }

    private static boolean isSentenceEnd(String text, int startIndex, int endIndex) {
        boolean sentenceEnd = true;
        char c = text.charAt(endIndex);
        switch(c) {
            case '!':
            case '?':
            case '|':
                break;
            case '.':
                Optional<String> word = KeywordUtil.SEPARATORS.stream().filter(s->{
                    if(text.substring(startIndex, endIndex).toLowerCase(Locale.US).endsWith(s)){
                        return true;
                    }
                    return false;
                }).max(Comparator.comparing(String::length));
                if(word.isPresent()) {
                    int beforeStart = endIndex - word.get().length();
                    if (beforeStart > -1) {
                        if(beforeStart == 0 || KeywordUtil.isCommonWordSeparator(text.charAt(beforeStart - 1))) {
                            sentenceEnd = false;
                            break;
                        }
                    }
                }
                if (endIndex + 1 >= text.length() || !Character.isSpaceChar(text.charAt(endIndex + 1))) {
                    sentenceEnd = false;
                }
                break;
            default:
                sentenceEnd = false;

        }
        return sentenceEnd;
    }
}
