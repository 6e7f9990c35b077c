/*
 * Records an element's content span and which heading level from H2 to H6 its tag names.
 */
package com.calnobex.htmlparser.htmlelements.impl;

import org.htmlparser.Tag;

public class H2H6HTMLElement extends HTMLElementImpl {

	public enum TYPE {
		H2, H3, H4, H5, H6;

		public static TYPE getByName(String tagName) {
			// Matching here is case-sensitive, so callers must pass upper-case names; anything
			// else, H1 included, throws IllegalArgumentException and aborts construction.
			if (tagName.equals(H2.toString()))
				return H2;
			else if (tagName.equals(H3.toString()))
				return H3;
			else if (tagName.equals(H4.toString()))
				return H4;
			else if (tagName.equals(H5.toString()))
				return H5;
			else if (tagName.equals(H6.toString()))
				return H6;
			else
				throw new IllegalArgumentException();
		}

	}

	private TYPE type;

	public H2H6HTMLElement(String content, int start, int end, Tag node) {
		super(content, start, end);

		String tagName = node.getTagName().toUpperCase(); // upper case

		this.type = TYPE.getByName(tagName);
	}

	public TYPE getType() {
		return type;
	}

}
