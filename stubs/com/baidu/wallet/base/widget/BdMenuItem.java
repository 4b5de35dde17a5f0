/*
 * Stand-in for the wallet SDK's menu entry: an id and a title.
 */
package com.baidu.wallet.base.widget;

public class BdMenuItem {

    public interface OnItemClickListener {

        void onClick(BdMenuItem item);
    }

    private final int itemId;
    private final String title;

    public BdMenuItem(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
