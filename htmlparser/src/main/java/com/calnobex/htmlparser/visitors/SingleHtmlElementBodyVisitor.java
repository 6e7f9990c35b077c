/*
 * Collects the text of each occurrence of a set of watched tags, one element per occurrence. An
 * opening watched tag starts capture, text nodes append to the buffer while it is open, and the
 * matching end tag emits an element with its span and resets. A watched tag that opens while
 * another is open is not captured separately.
 */
package com.calnobex.htmlparser.visitors;

import com.calnobex.commons.util.StringUtil;
import com.calnobex.htmlparser.htmlelements.HTMLElement;
import com.calnobex.htmlparser.htmlelements.impl.HTMLElementImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.htmlparser.Tag;
import org.htmlparser.Text;

public class SingleHtmlElementBodyVisitor extends SingleHtmlElementVisitor {
	
	private Set<String> tagNames;
	
    private Tag openTag;
    private List<HTMLElement> elements = new ArrayList<HTMLElement>();
   
    public SingleHtmlElementBodyVisitor(String[] tagNames) {
    	super();
    	// Names are lower-cased once so lookups can lower-case the parsed tag name and compare
    	// regardless of case.
    	this.tagNames = StringUtil.toLowerCase(Arrays.asList(tagNames));
    }
    
    public SingleHtmlElementBodyVisitor(String tagName) {
    	this(new String[]{tagName});
    }
    
    @Override
    public void visitTag(Tag tag) {
    	// Only one tag is captured at a time; any tag seen while one is open is skipped.
    	if (openTag != null)
    		return;
    	
    	if (!isWatchedTag(tag))
    		return;
    	
    	openTag = tag;
    	// A fresh buffer per occurrence is needed because visitEndTag nulls content after
    	// emitting.
    	content = new StringBuilder();
    }
    
    @Override
    public void visitEndTag(Tag tag) {
    	if (openTag == null)
    		return;
    	
    	// The first end tag with the open tag's name, ignoring case, closes the capture; e.g. in
    	// <div><div>a</div>b</div> the inner end tag closes it, so the element holds only "a".
    	if (!openTag.getTagName().equalsIgnoreCase(tag.getTagName()))
    		return;
    	
    	// Positions come from the open tag: when it has an end tag, the span runs from the opening
    	// tag's end to the end tag's start.
    	setPositions(openTag);
    	elements.add(new HTMLElementImpl(content.toString(), start, this.end));
    	openTag = null;
    	content = null;
    }
    
    @Override
    public void visitStringNode(Text text) {
    	if (openTag == null)
    		return;
    	
    	if (openTag.getTagName() == null)
    		return;
    	
    	if (!tagNames.contains(openTag.getTagName().toLowerCase()))
    		return;
    	
    	// Add the node text to our content.
    	content.append(text.getText());
    	
    	setPositions(openTag);
    }
    
    @Override
    public List<HTMLElement> getHTMLElements() throws IllegalStateException {
		if (elements == null) {
			throw new IllegalStateException(
					String.format(MESSAGE_PARTS[0], MESSAGE_PARTS[1], MESSAGE_PARTS[2]));
		}
		
		return elements;
    }
    
    private boolean isWatchedTag(Tag tag) {
    	if (tag.getTagName() == null)
    		return false;
    	return tagNames.contains(tag.getTagName().toLowerCase());
    }

    private static final String[] MESSAGE_PARTS = {"", "", ""};
}
