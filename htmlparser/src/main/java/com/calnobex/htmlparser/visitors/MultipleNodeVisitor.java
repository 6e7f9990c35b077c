/*
 * Fans each parse callback out to a fixed array of visitors, so one pass over the document feeds
 * them all. Each callback reaches the visitors in array order, meaning earlier visitors see every
 * node first.
 */
package com.calnobex.htmlparser.visitors;

import org.htmlparser.Remark;
import org.htmlparser.Tag;
import org.htmlparser.Text;
import org.htmlparser.visitors.NodeVisitor;

public class MultipleNodeVisitor extends NodeVisitor {

	private final NodeVisitor[] visitors;

	/**
	 * The array is stored as given, not copied, so later changes to it affect dispatch.
	 */
	public MultipleNodeVisitor(Top10Visitor[] visitors) {
		this.visitors = visitors;
	}

	@Override
	public void beginParsing() {
		for (NodeVisitor visitor : visitors) {
			visitor.beginParsing();
		}
	}

	@Override
	public void visitTag(Tag node) {
		for (NodeVisitor visitor : visitors) {
			visitor.visitTag(node);
		}
	}

	@Override
	public void visitEndTag(Tag node) {
		for (NodeVisitor visitor : visitors) {
			visitor.visitEndTag(node);
		}
	}

	@Override
	public void visitStringNode(Text string) {
		for (NodeVisitor visitor : visitors) {
			visitor.visitStringNode(string);
		}
	}

	@Override
	public void visitRemarkNode(Remark remark) {
		for (NodeVisitor visitor : visitors) {
			visitor.visitRemarkNode(remark);
		}
	}

	@Override
	public void finishedParsing() {
		for (NodeVisitor visitor : visitors) {
			visitor.finishedParsing();
		}
	}

}
