/*
 * Represents a link or image span holding either a URL object or a shortened raw link string, plus
 * whether it came from an A or IMG tag.
 */
package com.calnobex.htmlparser.htmlelements.impl;

import com.calnobex.commons.util.DataUtil;
import com.calnobex.commons.util.UnicodeURL;

public class LinkHTMLElement extends HTMLElementImpl {

	private final UnicodeURL anchorURL;
	/**
	 * Each constructor sets this field or anchorURL and nulls the other, so callers check which
	 * one is present.
	 */
	private final String noUrl;

	public enum TYPE {
		A, IMG;

		/**
		 * Upper-cases first, so "a" and "img" match; any other name throws
		 * IllegalArgumentException.
		 */
		public static TYPE getByName(String tagName) {
			tagName = tagName.toUpperCase();
			if (tagName.equals(A.toString()))
				return A;
			else if (tagName.equals(IMG.toString()))
				return IMG;
			else
				throw new IllegalArgumentException();
		}
	}

	private TYPE type;

	public LinkHTMLElement(String content, int linkstart, int linkend,
			UnicodeURL anchorURL, TYPE type) {
		super(content, linkstart, linkend);
		this.anchorURL = anchorURL;
		this.noUrl = null;
		this.type = type;
	}

	public LinkHTMLElement(String content, int linkstart, int linkend,
			String noUrl, TYPE type) {
		super(content, linkstart, linkend);
		this.anchorURL = null;
		// Stores the string as returned by DataUtil.shortLink, not as given.
		this.noUrl = DataUtil.shortLink(noUrl);
		this.type = type;
	}

	public UnicodeURL getAnchorURL() {
		return anchorURL;
	}
	
	public String getNoUrl(){
		return noUrl;
	}

	public TYPE getType() {
		return type;
	}

}
