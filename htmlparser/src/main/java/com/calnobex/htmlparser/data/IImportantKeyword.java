/*
 * Exposes a search query together with the competitor pages gathered for it.
 */
package com.calnobex.htmlparser.data;

public interface IImportantKeyword {
    String getQuery();
    Iterable<? extends IPage> getCompetitorsPages();
}
