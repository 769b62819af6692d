/*
 * Reads a whole RSS document into a nested Channel whose inline item list becomes the article
 * list.
 */
package com.galterix.generalappnew.data.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * An RSS 2.0 feed as Simple XML reads it: the channel's items.
 */
@Root(name = "rss", strict = false)
public class RSSFeed {
    /**
     * Required by default, so a document without a channel element fails to parse.
     */
    @Element(name = "channel")
    private Channel channel;

    public List<Article> getArticleList() {
        return channel.articles;
    }

    @Root(name = "channel", strict = false)
    static class Channel {
        /**
         * inline = true reads item elements straight inside channel with no wrapper; when there
         * are none the list may stay null.
         */
        @ElementList(inline = true, entry = "item", required = false)
        List<Article> articles;
    }
}
