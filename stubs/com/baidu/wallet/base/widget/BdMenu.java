/*
 * Stand-in for the wallet SDK's pop-up menu: its entries in a list dialog; a tap hands the entry
 * to the listener.
 */
package com.baidu.wallet.base.widget;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BdMenu {

    private final Context context;
    private final List<BdMenuItem> items = new ArrayList<>();
    private BdMenuItem.OnItemClickListener listener;

    public BdMenu(Context context) {
        this.context = context;
    }

    public void add(int itemId, String title) {
        items.add(new BdMenuItem(itemId, title));
    }

    public void setOnItemClickListener(BdMenuItem.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        new AlertDialog.Builder(context).setItems(titles, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(items.get(which));
            }
        }).show();
    }
}
