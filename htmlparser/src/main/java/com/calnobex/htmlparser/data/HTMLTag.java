/*
 * The page parts for which keyword and word counts are kept.
 */
package com.calnobex.htmlparser.data;

public enum HTMLTag {
    TITLE,
    META_DESCRIPTION,
    META_KEYWORDS,
    BODY,
    H1,
    H2H6,
    LINK,
    BOLD,
    ITALIC,
    IMAGE
}
