// Stand-in for the maker's commons library (com.calnobex.commons), which can't be had: only the members this project calls.
package com.calnobex.commons.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MathUtil {

    private MathUtil() {
    }

    /**
     * @return the value rounded half up to the given number of decimal places
     */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
