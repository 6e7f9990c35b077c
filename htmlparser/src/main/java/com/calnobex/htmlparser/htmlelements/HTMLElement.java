package com.calnobex.htmlparser.htmlelements;

public abstract class HTMLElement {

    /**
     * @return html-decoded, trimmed and without tags string value
     */
    public abstract String getStringParameterValue();

    /**
     * @return html-decoded, trimmed string value
     */
    public abstract String getRawStringParameterValue();

    public static int b;

    public static int flag;
}
