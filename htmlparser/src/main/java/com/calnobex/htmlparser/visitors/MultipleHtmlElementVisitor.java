/*
 * Base for visitors that gather many elements from one parse into a shared list, with a helper
 * that resolves link text against a page URL.
 */
package com.calnobex.htmlparser.visitors;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.htmlparser.htmlelements.HTMLElement;
import com.calnobex.htmlparser.htmlelements.impl.HTMLElementImpl;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.htmlparser.Tag;

public abstract class MultipleHtmlElementVisitor extends Top10Visitor {

	/**
	 * Elements contained from html by this tag
	 */
	protected List<HTMLElement> elements = new ArrayList<HTMLElement>();

	@Override
	public List<HTMLElement> getHTMLElements() throws IllegalStateException {
		// The list starts non-null, so this throws only if a subclass has set it to null.
		if (elements == null) {
			throw new IllegalStateException(
					String.format(MESSAGE_PARTS[0], MESSAGE_PARTS[2], MESSAGE_PARTS[1]));
		}

		return elements;
	}

	/**
	 * The node is unused here and a plain element is returned; overriding subclasses may read the
	 * node to build typed elements.
	 */
	protected HTMLElement createElement(String content, int start, int end,
			Tag node) {
		return new HTMLElementImpl(content, start, end);
	}

	
	/**
	 * A null anchor yields null; otherwise the anchor is resolved relative to url.
	 */
	public static UnicodeURL resolveUrl(UnicodeURL url, String anchor) {
		return anchor == null ? null : resolveInternal(url, anchor);
	}
	
	private static UnicodeURL resolveInternal(UnicodeURL url, String link) {
		UnicodeURL result = null;
		// A malformed combination is caught and turned into a null result, so callers must check
		// for null.
		try {
			result =  new UnicodeURL(url, link);
		} catch (MalformedURLException e) {
		}
		return result;
	}
	
    private static final String[] MESSAGE_PARTS = {"", "", ""};
}
