package com.calnobex.htmlparser.htmlelements.impl;

import org.htmlparser.Tag;

public class BoldHTMLElement extends HTMLElementImpl {

	public enum TYPE {
		STRONG,
		B,
		EM;

		public static TYPE getByName(String bold) {
			bold = bold.toUpperCase();
			if (bold.equals(STRONG.toString()))
				return STRONG;
			else if (bold.equals(B.toString()))
				return B;
			else if (bold.equals(EM.toString()))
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
