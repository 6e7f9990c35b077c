/*
 * Holds a KeywordCount with a double tf value in final fields, compared by value over both.
 */
package com.calnobex.htmlparser.data;

import java.util.Objects;

public class KeywordInfo {

  private final KeywordCount count;
  private final double tf;

  public KeywordInfo(KeywordCount count, double tf) {
    this.count = count;
    this.tf = tf;
  }

  public KeywordCount getCount() {
    return count;
  }

  public double getTf() {
    return tf;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    KeywordInfo that = (KeywordInfo) o;
    // Double.compare rather than == treats NaN as equal to NaN and 0.0 as unequal to -0.0,
    // matching hashCode, which hashes the boxed tf.
    return Double.compare(that.tf, tf) == 0 && Objects.equals(count, that.count);
  }

  @Override
  public int hashCode() {
    return Objects.hash(count, tf);
  }
}
