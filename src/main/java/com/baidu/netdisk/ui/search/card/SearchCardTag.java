/*
 * Plain holder that pairs a tag's identifier with its display name.
 */
package com.baidu.netdisk.ui.search.card;

public class SearchCardTag {

    public String tagId;

    public String tagName;
}
