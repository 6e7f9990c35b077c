/*
 * Wraps an element's content span and records which of STRONG, B or EM produced it, matched
 * regardless of case.
 */
package com.calnobex.htmlparser.htmlelements.impl;

import org.htmlparser.Tag;

public class BoldHTMLElement extends HTMLElementImpl {

	public enum TYPE {
		STRONG,
		B,
		EM;

		public static TYPE getByName(String tagName) {
			// Upper-casing lets lower-case parser names match the constant names; any other name
			// throws IllegalArgumentException, so the constructor fails too.
			tagName = tagName.toUpperCase();
			if (tagName.equals(STRONG.toString()))
				return STRONG;
			else if (tagName.equals(B.toString()))
				return B;
			else if (tagName.equals(EM.toString()))
				return EM;
			else
				throw new IllegalArgumentException();
		}
	}

	private TYPE type;

	public BoldHTMLElement(String content, int start, int end, Tag node) {
		super(content, start, end);

		String tagName = node.getTagName();
		this.type = TYPE.getByName(tagName);
	}

	public TYPE getType() {
		return type;
	}

}
