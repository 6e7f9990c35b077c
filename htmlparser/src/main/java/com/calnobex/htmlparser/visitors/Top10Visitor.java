/*
 * Root type for the parse visitors, requiring each to report the elements it gathered and offering
 * a check for inline text-formatting tags.
 */
package com.calnobex.htmlparser.visitors;

import com.calnobex.commons.util.StringUtil;
import com.calnobex.htmlparser.htmlelements.HTMLElement;

import java.util.Arrays;
import java.util.List;

import org.htmlparser.Tag;
import org.htmlparser.visitors.NodeVisitor;

public abstract class Top10Visitor extends NodeVisitor {

	public abstract List<HTMLElement> getHTMLElements() throws IllegalStateException;

        
	public static boolean isTextFormattingTag(Tag tag) {
		// The match is exact and case-sensitive against the upper-case entries, so a tag name in
		// another case is not recognised.
		return Arrays.binarySearch(TEXT_FORMATTING_TAGS, StringUtil.getStringOrEmpty(tag.getTagName())) >= 0;
	}
	
	// kept in sorted order for the binary search
	private static final String[] TEXT_FORMATTING_TAGS = new String[]{"B", "BIG", "CITE", "CODE", "DFN", "EM", "FONT", "I", "KBD", "S", "SAMP", "SMALL", "STRIKE", "STRONG", "TT", "U", "VAR"};
}
