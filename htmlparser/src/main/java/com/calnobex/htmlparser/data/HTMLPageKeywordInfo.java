/*
 * Pairs a keyword string with its KeywordInfo in final fields; equality and hashing compare both
 * by value, so equal pairs collapse into one entry in hash-based collections.
 */
package com.calnobex.htmlparser.data;

import java.util.Objects;

public class HTMLPageKeywordInfo {

  private final String keyword;
  private final KeywordInfo info;

  public HTMLPageKeywordInfo(String keyword, KeywordInfo info) {
    this.keyword = keyword;
    this.info = info;
  }

  public String getKeyword() {
    return keyword;
  }

  public KeywordInfo getKeywordInfo() {
    return info;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    HTMLPageKeywordInfo that = (HTMLPageKeywordInfo) o;
    // Objects.equals tolerates null in either field, so two pairs with null keywords and equal
    // info count as equal.
    return Objects.equals(keyword, that.keyword) && Objects.equals(info, that.info);
  }

  @Override
  public int hashCode() {
    return Objects.hash(keyword, info);
  }
}
