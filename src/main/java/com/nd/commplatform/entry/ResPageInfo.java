/*
 * Carries a page of text as five plain strings: the whole text, a link, and the header, body and
 * footer parts. Nothing here joins the parts into the text or checks that they match it.
 */
package com.nd.commplatform.entry;

/**
 * A text page from the server: header, body, footer and a link.
 */
public class ResPageInfo {
    String text;
    /**
     * Null when no link was set.
     */
    String link;
    String header;
    String body;
    String footer;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
