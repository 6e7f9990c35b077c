/*
 * Holds one HTML-decoded, trimHTML-processed string, offered as is or with tags turned into
 * spaces; equality and hashing use only that string.
 */
package com.calnobex.htmlparser.htmlelements.impl;

import com.calnobex.commons.util.StringUtil;
import com.calnobex.htmlparser.htmlelements.HTMLElement;

import java.util.Objects;

public class HTMLElementImpl extends HTMLElement {

    private final String value;

    public HTMLElementImpl(String value) {
        this.value = StringUtil.trimHTML(value != null ? StringUtil.decode(value) : null);
    }

    /**
     * start and end are not kept, so this equals an element built from the value alone.
     */
    public HTMLElementImpl(String value, int start, int end) {
        this(value);
    }

    @Override
    public String getRawStringParameterValue() {
        return value;
    }

    @Override
    public String getStringParameterValue() {
        // Tags such as "<b>" or "</p >" and any leftover '<' become spaces, so "a<b>c" becomes "a
        // c" before trimHTML; a null value gives "".
        return value == null ? "" : StringUtil.trimHTML(value.replaceAll("</?[a-zA-Z][^<>]*>", " ").replace('<', ' '));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HTMLElementImpl that = (HTMLElementImpl) o;

        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
