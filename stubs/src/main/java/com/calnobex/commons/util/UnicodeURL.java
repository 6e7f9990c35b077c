// Stand-in for the maker's commons library (com.calnobex.commons), which can't be had: only the members this project calls.
package com.calnobex.commons.util;

import java.net.MalformedURLException;
import java.net.URL;

public class UnicodeURL {

    private final URL url;

    public UnicodeURL(String spec) throws MalformedURLException {
        this(null, spec);
    }

    /**
     * Resolves the link against the base URL, as java.net.URL does.
     */
    public UnicodeURL(UnicodeURL base, String link) throws MalformedURLException {
        this.url = new URL(base == null ? null : base.url, link);
    }

    @Override
    public String toString() {
        return url.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnicodeURL && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
