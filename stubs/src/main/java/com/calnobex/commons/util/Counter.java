// Stand-in for the maker's commons library (com.calnobex.commons), which can't be had: only the members this project calls.
package com.calnobex.commons.util;

public class Counter {

    private int count;

    public void increment(int amount) {
        count += amount;
    }

    public int getCount() {
        return count;
    }
}
