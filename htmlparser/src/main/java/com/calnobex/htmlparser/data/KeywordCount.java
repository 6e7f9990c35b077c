package com.calnobex.htmlparser.data;

import org.jetbrains.annotations.NotNull;

public class KeywordCount implements Comparable<KeywordCount> {

    private static final String[] strings;

    // Decodes the XOR-encoded constant strings
    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "\u0001;;S\u001b\u0013k\u000917J\u0000\u001aj2?!PI\u0008f~ V\u001b\u0000kw";
        int partLength = 19;
        int start = 0;
        int[] key = {74, 94, 66, 36, 116, 97, 15};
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
        strings = decoded;
    }

    public static final KeywordCount EMPTY = new KeywordCount(0, 0);

    public static KeywordCount create(int exact, int broad) {
        return new KeywordCount(exact, broad);
    }

    private final int exact;
    private final int broad;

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
        return this.exact + this.broad;
    }

    public KeywordCount add(KeywordCount anotherCount) {
        return new KeywordCount(this.exact + anotherCount.exact, this.broad + anotherCount.broad);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(strings[0]).append(this.exact);
        builder.append(strings[1]).append(this.broad).append('}');
        return builder.toString();

    }

    @Override
    public int compareTo(@NotNull KeywordCount o) {

            int result = Integer.compare(this.getAll(), o.getAll());
            return result == 0 ? Integer.compare(this.exact, o.exact) : result;

    }

    @Override
    public boolean equals(Object o) {

            if (this == o) {
                return true;
            } else if (!(o instanceof KeywordCount)) {
                return false;
            } else {
                KeywordCount that = (KeywordCount)o;
                if (this.getExact() != that.getExact()) {
                    return false;
                } else {
                    return this.getBroad() == that.getBroad();
                }
            }

    }

    @Override
    public int hashCode() {

            return 31 * this.getExact() + this.getBroad();

    }

    public static boolean flag;
}
