/*
 * Records an element's content span and whether its tag was EM or I.
 */
package com.calnobex.htmlparser.htmlelements.impl;

import org.htmlparser.Tag;

public class ItalicHTMLElement extends HTMLElementImpl {

   public enum TYPE {
      EM,
      I;

      public static TYPE getByName(String tagName) {
         // Upper-casing first makes the match case-insensitive; names other than em and i throw
         // IllegalArgumentException, which the constructor lets propagate.
         tagName = tagName.toUpperCase();
         if (tagName.equals(EM.toString()))
            return EM;
         else if (tagName.equals(I.toString()))
            return I;
         else
            throw new IllegalArgumentException();
      }
   }

   private TYPE type;

   public ItalicHTMLElement(String content, int start, int end, Tag node) {
      super(content, start, end);

      String tagName = node.getTagName();
      this.type = TYPE.getByName(tagName);
   }

   public TYPE getType() {
      return type;
   }

}
