package com.calnobex.htmlparser.visitors;

import com.calnobex.htmlparser.htmlelements.HTMLElement;
import com.calnobex.htmlparser.htmlelements.impl.HTMLElementImpl;

import org.htmlparser.Tag;

public abstract class SingleHtmlElementVisitor extends Top10Visitor {

	/**
	 * content of the elemnt
	 */
	protected StringBuilder content = new StringBuilder();
	/**
	 * start position of the element content (end of the opening tag, or start
	 * of the tag when it has no end tag)
	 */
	protected int start;
	/**
	 * end position of the element content (start of the end tag, or end of
	 * the tag when it has no end tag)
	 */
	protected int end;

	/**
	 * @return <code>HTMLElement</code> representing the element found or
	 *         <code>null</code> if the element was not found
	 */
	protected HTMLElement createHtmlElement() {
		if (content.length() == 0 && start == 0 && end == 0)
			return null;
		else
			return new HTMLElementImpl(content.toString(), start, end);

	}

	/**
	 * @param tag
	 *            parsed tag
	 */
	protected void setPositions(Tag tag) {
		Tag endTag = tag.getEndTag();

		this.start = endTag == null ? tag.getStartPosition() : tag.getEndPosition();
		this.end = endTag == null ? tag.getEndPosition() : endTag.getStartPosition();
	}

}
