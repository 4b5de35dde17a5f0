/*
 * Search-word item: type selects the click action in SearchWordActions, and extraInfo carries its
 * type-specific payload.
 */
package com.baidu.netdisk.ui.search.card;

import java.io.Serializable;

public class SearchWordItemInfo implements Serializable {

    public static final int HISTORY_ITEM = 0;

    public static final int ADDRESS_ITEM = 1;

    public static final int THINGS_ITEM = 2;

    public static final int TIME_ITEM = 3;

    public int type;

    public String text;

    public Object extraInfo;

}
