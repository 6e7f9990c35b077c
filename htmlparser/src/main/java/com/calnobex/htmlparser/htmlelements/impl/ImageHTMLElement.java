/*
 * Adds an image reference to an HTML element: each constructor stores either a UnicodeURL or a
 * plain string and leaves the other null. Equality needs the same class, the same inherited value
 * and both references equal, and hashCode mixes the same three parts.
 */
package com.calnobex.htmlparser.htmlelements.impl;

import com.calnobex.commons.util.UnicodeURL;

import java.util.Objects;

public class ImageHTMLElement extends HTMLElementImpl {

    private final UnicodeURL imageURL;
    private final String imageNoUrl;

    public ImageHTMLElement(String parameter, UnicodeURL imageURL) {
        super(parameter);
        this.imageURL = imageURL;
        this.imageNoUrl = null;
    }

    /**
     * For an image given as a string rather than a UnicodeURL; getImageURL then returns null.
     */
    public ImageHTMLElement(String parameter, String imageNoUrl) {
        super(parameter);
        this.imageNoUrl = imageNoUrl;
        this.imageURL = null;
    }

    public UnicodeURL getImageURL() {
        return imageURL;
    }

    public String getImageNoUrl() {
        return imageNoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        ImageHTMLElement imageHTMLElement = (ImageHTMLElement) o;

        return Objects.equals(imageURL, imageHTMLElement.imageURL) && Objects.equals(imageNoUrl, imageHTMLElement.imageNoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), imageURL, imageNoUrl);
    }
}
