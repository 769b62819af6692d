/*
 * Maps one RSS item element to plain strings through Simple XML annotations; every field is
 * optional, so a missing element leaves its getter returning null.
 */
package com.galterix.generalappnew.data.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * One item of an RSS 2.0 feed: title, link, description and the full content:encoded text.
 */
@Root(name = "item", strict = false)
public class Article {
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "link", required = false)
    private String link;
    @Element(name = "description", required = false, data = true)
    private String description;
    /**
     * Matches the item's content:encoded element through its namespace, not a plain encoded
     * element; data = true writes the text back as CDATA.
     */
    @Element(name = "encoded", required = false, data = true)
    @Namespace(reference = "http://purl.org/rss/1.0/modules/content/", prefix = "content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
