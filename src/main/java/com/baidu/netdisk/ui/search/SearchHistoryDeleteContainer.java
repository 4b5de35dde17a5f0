/*
 * Listens for local search-history-delete broadcasts while its view exists. When the deleted text
 * matches a row in the parent list's cursor, it posts a RemoveHistoryItemTask to its Handler.
 * onCreateView registers a SearchHistoryDeleteReceiver and returns no view, and onDestroyView
 * unregisters it. The receiver calls handleDeleteIntent, which checks the action before any rows
 * are scanned.
 */
package com.baidu.netdisk.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;

public class SearchHistoryDeleteContainer extends BaseContainer {
  public BroadcastReceiver deleteReceiver;
  /**
   * Handler() binds to the Looper of the thread that constructs this container, so posted tasks
   * run there.
   */
  public Handler mHandler = new Handler();

  @Override
  public View onCreateView() {
    registerReceiver();
    return null;

  }

  @Override
  public void onDestroyView() {
    unregisterReceiver();
  }

  private void registerReceiver() {
    // This guard keeps a repeated onCreateView from registering a second receiver.
    if (deleteReceiver != null) {
      return;
    }
    deleteReceiver = new SearchHistoryDeleteReceiver(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.baidu.netdisk.action.SEARCH_HISTORY_DELETE");
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(deleteReceiver, intentFilter);
  }

  void handleDeleteIntent(Context context, Intent intent) {
    // A null receiver means the container has already unregistered, so intents that arrive late
    // are dropped.
    if (intent != null && deleteReceiver != null) {
      String historyText = intent.getStringExtra("history_text");
      String action = intent.getAction();

      if (TextUtils.equals(action, "com.baidu.netdisk.action.SEARCH_HISTORY_DELETE")) {
        removeHistoryItem(historyText);
      }
    }

  }

  private void removeHistoryItem(String historyText) {

    // The parent must be a ListContainer whose adapter is a CommonListAdapter holding a Cursor. A
    // null adapter ends the method with nothing removed.
    ListContainer listContainer = (ListContainer) getParent();
    CommonListAdapter ad = (CommonListAdapter) listContainer.getRecyclerView().getAdapter();
    if (ad == null) {
      return;
    }
    Cursor cursor = (Cursor) ad.getListData();
    if (cursor != null && cursor.moveToFirst()) {
      String keyword;
      do {
        // Column 1 is compared with the text, and TextUtils.equals treats two nulls as equal. Only
        // the first match posts a task; if no row matches, nothing is removed.
        keyword = cursor.getString(1);
        if (TextUtils.equals(keyword, historyText)) {
          mHandler.post(new RemoveHistoryItemTask(SearchHistoryDeleteContainer.this,listContainer,historyText));
          return;
        }
      } while (cursor.moveToNext());
    }
  }

  private void unregisterReceiver() {
    if (deleteReceiver == null) {
      return;
    }
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(deleteReceiver);
    // Clearing the field lets a later onCreateView register a receiver again.
    deleteReceiver = null;
  }
}
