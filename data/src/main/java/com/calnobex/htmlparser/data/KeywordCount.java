/*
 * Immutable pair of exact and broad match counts, with their sum, element-wise addition, ordering
 * and value equality. HTMLElementInfo returns EMPTY for keywords it does not know.
 */
package com.calnobex.htmlparser.data;

import org.jetbrains.annotations.NotNull;

public class KeywordCount implements Comparable<KeywordCount> {

    public static final KeywordCount EMPTY;
    private final int exact, broad;

    private static final String[] STRINGS;

    static {
        // decodes the packed string constants
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 19;
        int start = -1;
        while (true) {
            start++;
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 7) {
                    case 0:
                        key = 54;
                        break;
                    case 1:
                        key = 2;
                        break;
                    case 2:
                        key = 30;
                        break;
                    case 3:
                        key = 93;
                        break;
                    case 4:
                        key = 113;
                        break;
                    case 5:
                        key = 29;
                        break;
                    default:
                        key = 65;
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
        // EMPTY is built after STRINGS is filled.
        EMPTY = new KeywordCount(0, 0);
    }

    public static KeywordCount create(int exact, int broad) {
        return new KeywordCount(exact, broad);
    }

    /**
     * Protected, so subclasses can construct; other callers use create.
     */
    protected KeywordCount(int exact, int broad) {
        this.exact = exact;
        this.broad = broad;
    }

    public int getExact() {
        return exact;
    }

    public int getBroad() {
        return broad;
    }

    public int getAll() {
        return exact + broad;
    }

    /**
     * Returns a new instance and changes neither operand; for example, (2, 3) plus (1, 0) gives
     * (3, 3).
     */
    public KeywordCount add(KeywordCount keywordCount) {
        return new KeywordCount(exact + keywordCount.exact, broad + keywordCount.broad);
    }

    @Override
    public String toString() {
        // Text is STRINGS[0], exact, STRINGS[1], broad and a closing brace.
        return new StringBuilder()
                .append(STRINGS[0]).append(exact).append(STRINGS[1]).append(broad).append('}')
                .toString();
    }

    @Override
    public int compareTo(@NotNull KeywordCount o) {
        // Orders by total, then by exact; (1, 4) against (3, 2) ties on 5 and ranks lower on
        // exact. An equal total and exact imply an equal broad, so a result of 0 agrees with
        // equals.
        int cansCompare = Integer.compare(this.getAll(), o.getAll());
        return cansCompare == 0 ? Integer.compare(exact, o.exact) : cansCompare;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance equal a base instance with the same counts.
        if (!(o instanceof KeywordCount)) return false;

        KeywordCount that = (KeywordCount) o;

        if (getExact() != that.getExact()) return false;
        return getBroad() == that.getBroad();
    }

    @Override
    public int hashCode() {
        // Combines both counts with the usual 31 multiplier, consistent with equals.
        int result = getExact();
        result = 31 * result + getBroad();
        return result;
    }
}
