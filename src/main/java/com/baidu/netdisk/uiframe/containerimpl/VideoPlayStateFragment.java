/*
 * Keeps the list's playing-card marker in step with the video service. A PlayChangeReceiver for
 * the play-change local broadcast is registered when the view is created and unregistered when it
 * is destroyed. Each broadcast path reaches updatePlayingCard, which clears the loaded flag on the
 * cursor cards and sets it on the card whose cloud file path matches. Only rows whose flag changes
 * are refreshed.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.uiframe.card.CommonCardInfo;
import com.baidu.netdisk.uiframe.cardimpl.CursorCardState;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;

import java.util.List;

/**
 * 视频播放状态控制实现
 */
public class VideoPlayStateFragment extends BaseContainer {
    public ListContainer listContainer;

    /**
     * Non-null exactly while registered, which lets registration and unregistration be called more
     * than once without harm.
     */
    public BroadcastReceiver playChangeReceiver;

    @Override
    public View onCreateView() {
        // Assigned before registerReceiver, so a broadcast cannot reach updatePlayingCard while
        // listContainer is still null.
        listContainer = (ListContainer) getParent();
        registerReceiver();
        return null;
    }

    @Override
    public void onDestroyView() {
        unregisterReceiver();
    }

    private void registerReceiver() {
        // Without this guard, a repeated onCreateView would overwrite the field with a second
        // receiver, and the first could no longer be unregistered.
        if (playChangeReceiver != null) {
            return;
        }
        playChangeReceiver = new PlayChangeReceiver(this);
        final IntentFilter filter = new IntentFilter("com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_CHANGE_PLAY");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(playChangeReceiver, filter);

    }

    /**
     * 取消注册
     */
    private void unregisterReceiver() {
        if (playChangeReceiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(playChangeReceiver);
        // Cleared so that the next onCreateView registers again.
        playChangeReceiver = null;
    }

    /**
     * 更新播放卡片
     */
    private void updatePlayingCard(String path) {
        CommonListAdapter adapter = (CommonListAdapter) listContainer.getRecyclerView().getAdapter();
        // Items whose data is not a CursorCardState are skipped below.
        List<CommonCardInfo> cardList = (List<CommonCardInfo>) adapter.getListData();

        // An empty or missing list has no card to mark.
        if (cardList == null || cardList.size() == 0) {
            return;
        }

        for (CommonCardInfo commonCardInfo: cardList
             ) {
            if (!(commonCardInfo.getData() instanceof CursorCardState)) {
                continue;
            }
            CursorCardState cardState = (CursorCardState)commonCardInfo.getData();
            //取消之前的卡片状态
            if (cardState != null && cardState.cursorItem != null) {
                // Only cards that were loaded are reset and refreshed, so unchanged rows are not
                // rebound.
                if ((cardState.loaded)) {
                    cardState.loaded = false;
                    adapter.notifyItemChanged(cardState.cursorItem.mPosition);
                }
            }
            //设置正在播放的卡片状态
            if (cardState != null
                    && cardState.cursorItem != null
                    && cardState.cursorItem.mCloudFile != null) {
                // Example: card A is loaded and the path matches card B, so A is set false and
                // refreshed, then B is set true and refreshed. If the path matches A again, A is
                // refreshed twice. An empty path leaves every card cleared.
                if (!TextUtils.isEmpty(path) && cardState.cursorItem.mCloudFile.getFilePath().equals(path)) {
                    cardState.loaded = true;
                    adapter.notifyItemChanged(cardState.cursorItem.mPosition);
                }
            }
        }
    }

    /**
     * 播放状态变化
     */
    public static void onPlayChanged(VideoPlayStateFragment fragment, String path) {
        // Public static entry point, since PlayChangeReceiver cannot call the private
        // updatePlayingCard directly.
        fragment.updatePlayingCard(path);
    }

}
