/*
 * Removes one search history entry when run: it turns off change animations on the list's
 * RecyclerView item animator, then deletes the entry for the current account.
 * SearchHistoryDeleteContainer builds this task after finding a matching row and posts it to its
 * Handler, so the work happens later on that Handler's thread.
 */
package com.baidu.netdisk.ui.search;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;

public class RemoveHistoryItemTask implements Runnable {
  private final ListContainer listContainer;
  private final String historyText;
  private final SearchHistoryDeleteContainer container;

  public RemoveHistoryItemTask(SearchHistoryDeleteContainer container, ListContainer listContainer, String historyText) {
    this.container = container;
    this.listContainer = listContainer;
    this.historyText = historyText;
  }


  @Override public void run() {
    SimpleItemAnimator animator = (SimpleItemAnimator) listContainer.getRecyclerView().getItemAnimator();
    // With change animations off, later item changes in this list do not play RecyclerView's
    // change cross-fade.
    animator.setSupportsChangeAnimations(false);

    // The helper is keyed by the current account's getBduss() value and is given the container's
    // Context for the delete.
    SearchHistoryProviderHelper helper = new SearchHistoryProviderHelper(AccountUtils.getInstance().getBduss());
    helper.deleteHistory(container.getContext(), historyText);
  }
}
