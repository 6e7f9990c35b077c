package com.calnobex.htmlparser.tfidf;

import com.calnobex.commons.util.MathUtil;

import java.util.DoubleSummaryStatistics;

public class RoundedDoubleSummaryStatistic {

    private final double min;
    private final double max;
    private final double average;

    private static final String[] parts;

    public RoundedDoubleSummaryStatistic(DoubleSummaryStatistics summaryStatistics) {
        this(summaryStatistics.getMin(), summaryStatistics.getMax(), summaryStatistics.getAverage());
    }

    public RoundedDoubleSummaryStatistic(double min, double max, double average) {
        this.min = Double.isFinite(min)
                ? MathUtil.round(min,2)
                : 0d;
        this.max = Double.isFinite(max)
                ? MathUtil.round(max,2)
                : 0d;
        this.average = MathUtil.round(average,2);
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getAverage() {
        return average;
    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(min);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(max);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(average);
        return 31 * result + (int) (temp ^ (temp >>> 32));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoundedDoubleSummaryStatistic)) return false;

        RoundedDoubleSummaryStatistic that = (RoundedDoubleSummaryStatistic) o;

        if (Double.compare(that.min, min) != 0) return false;
        if (Double.compare(that.max, max) != 0) return false;
        return Double.compare(that.average, average) == 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(parts[0]);
        sb.append(min);
        sb.append(parts[2]);
        sb.append(max);
        sb.append(parts[1]);
        sb.append(average);
        sb.append('}');
        return sb.toString();
    }

    static {
        String[] obj = new String[3];
        int count = 0;
        String string = "ir 6\ns@\u007fr :\u0002swNp89\u001cowO|!1\u001dbMXf81\u0000+\n\u0017=4.\u000bdE\\xh\u0006\u0017=89\u0016+";
        int stringLen = string.length();
        int stepLen = '"';
        int stringInd = -1;
        while (true) {
            stringInd++;
            char[] ch = string.substring(stringInd, stringInd + stepLen).toCharArray();
            for (int i = 0; i < ch.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 59;
                        break;
                    case 1:
                        key = 29;
                        break;
                    case 2:
                        key = 85;
                        break;
                    case 3:
                        key = 88;
                        break;
                    case 4:
                        key = 110;
                        break;
                    case 5:
                        key = 22;
                        break;
                    default:
                        key = 36;
                        break;
                }
                ch[i] = (char) (ch[i] ^ key);
            }
            obj[count++] = new String(ch).intern();
            // each following part is prefixed by its length
            if ((stringInd += stepLen) < stringLen) {
                stepLen = string.charAt(stringInd);
                continue;
            }
            break;
        }
        parts = obj;
    }
}
