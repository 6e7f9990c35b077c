/*
 * Gives a page's URL, its raw content, and parsed info for one HTML tag; that parsing may throw
 * ParserException.
 */
package com.calnobex.htmlparser.data;

import com.calnobex.commons.util.UnicodeURL;

import org.htmlparser.util.ParserException;

public interface IPage {
    UnicodeURL getPageUrl();
    String getPageContent();
    HTMLElementInfo getTags(HTMLTag tag) throws ParserException;
}
