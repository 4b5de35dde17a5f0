/*
 * Forwards every broadcast it receives to the SearchHistoryDeleteContainer that created it; that
 * container checks the action and whether it is still registered.
 */
package com.baidu.netdisk.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SearchHistoryDeleteReceiver  extends BroadcastReceiver {

  private final SearchHistoryDeleteContainer container;

  public SearchHistoryDeleteReceiver(SearchHistoryDeleteContainer container){
    this.container = container;
  }

  @Override public void onReceive(Context context, Intent intent) {
    container.handleDeleteIntent(context, intent);
  }
}
